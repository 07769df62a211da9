package app.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import app.media.StreamSource;
import app.util.TrackSelectionKt;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The platform MediaPlayer engine: it prepares a stream and reports how much of it is buffered. */
@RunWith(RobolectricTestRunner.class)
public class OemPlayerTest {

    @Test
    public void fullyBufferedContentEstimatesTheWholeDuration() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "https://localhost/clip.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(600000, 0));
        StreamSource stream = TrackSelectionKt.videoStream(url, 720, false, null);
        MediaState source = new DefaultMediaStreamSource(Collections.singletonList(TrackSelectionKt.streamSet(0, Collections.singletonList(stream))),
                null, null, null, false, null, stream, null, 0, null, null, null, null, null, 16382 & ~64, null);
        OemPlayer player = new OemPlayer(context, null);
        player.prepare(source, PlaybackConfigs.defaultConfig(), true);
        shadowOf(Looper.getMainLooper()).idle();
        Field listener = OemPlayer.class.getDeclaredField("listener");
        listener.setAccessible(true);

        ((MediaPlayer.OnBufferingUpdateListener) listener.get(player)).onBufferingUpdate(null, 100);
        assertEquals(600000L, player.getBufferedDurationEstimate());
        player.release();
    }
}
