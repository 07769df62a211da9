package multiview;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import app.player.MediaPlayerImpl;
import app.player.PlayerAction;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.NmssTrack;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiViewFrameDispatcherTest {

    /**
     * The job: the engine hands multiview track entries and rendered frames to its frame tracker, which reports
     * each frame's release time with the track in effect at the frame's presentation time to the listener the
     * player set; a repeated track id keeps its first time, an earlier time starts the history over.
     */
    @Test
    public void framesReportTheTrackInEffectAtTheirPresentationTime() {
        MediaPlayerImpl engine = new MediaPlayerImpl(RuntimeEnvironment.getApplication(), null, null, null, null,
                Looper.getMainLooper(), null);
        List<String> reported = new ArrayList<>();
        engine.sendAction(new PlayerAction(PlayerAction.MULTIVIEW_FRAME_METADATA,
                (FrameMetadataListener) (releaseTimeNs, trackId) -> reported.add(releaseTimeNs + ":" + trackId)));
        Format format = new Format.Builder().build();

        engine.onMetadata(new Metadata(new NmssTrack("cam1", 100), new NmssTrack("cam2", 200), new NmssTrack("cam2", 300)));
        engine.onVideoFrameAboutToBeRendered(50, 1, format, null);
        engine.onVideoFrameAboutToBeRendered(150, 2, format, null);
        engine.onVideoFrameAboutToBeRendered(250, 3, format, null);
        assertEquals(List.of("2:cam1", "3:cam2"), reported);

        // Playback went back: an entry older than the newest one drops the history.
        engine.onMetadata(new Metadata(new NmssTrack("cam3", 120)));
        engine.onVideoFrameAboutToBeRendered(110, 4, format, null);
        engine.onVideoFrameAboutToBeRendered(250, 5, format, null);
        assertEquals(List.of("2:cam1", "3:cam2", "5:cam3"), reported);
    }
}
