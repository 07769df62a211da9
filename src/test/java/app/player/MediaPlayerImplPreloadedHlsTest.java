package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads2.VideoTrack;
import app.media.Dimension;
import app.media.HdrFormat;
import app.media.ManifestResource;
import app.media.MediaStreamSet;
import app.media.PlayerFeature;
import app.media.StreamSource;
import app.media.TestPlayerConf;
import app.util.TrackSelectionKt;

import com.google.android.exoplayer2.source.hls.HlsManifest;

import hls.HlsVariant;
import hls.SegmentInfo;
import hls.StreamType;
import media.variant.HlsManifestParam;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerImplPreloadedHlsTest {

    /**
     * A VOD whose HLS playlists come with its play info (HLS_FAST_CONVERT) plays from them: the engine's playlist
     * tracker builds the master and media playlists from the templates and fetches none (the host here answers nothing).
     */
    @Test
    public void aFastConvertVodPlaysThePlaylistsOfItsTemplates() throws InterruptedException {
        TestPlayerConf.install();
        String master = "http://127.0.0.1:1/vod/master.m3u8";
        String media = "http://127.0.0.1:1/vod/720p.m3u8";
        HlsVariant variant = new HlsVariant(media, StreamType.VIDEO,
                new VideoTrack("720p", 2000000, 1280, 720, 0f, 0, 0, false, "", null, null, null, HdrFormat.NONE), 3,
                new SegmentInfo("seg_%05d.ts", Arrays.asList("6.006", "4.5,"), 100));
        ManifestResource templates = new ManifestResource(null,
                Collections.singletonList(new HlsManifestParam(master, 3, Collections.singletonMap(media, variant))), false);
        StreamSource stream = TrackSelectionKt.videoStream$default(master, 720, false, null, 8, null);
        MediaState source = new DefaultMediaStreamSource(
                Collections.singletonList(new MediaStreamSet(Collections.singletonList(stream), "set")), null, null, null,
                false, new HashMap<>(), stream, new HashMap<>(), -1, Collections.singleton(PlayerFeature.HLS_FAST_CONVERT),
                templates, null, null, new Dimension());
        List<PlayerState> states = new ArrayList<>();
        MediaPlayerImpl engine = new MediaPlayerImpl(RuntimeEnvironment.getApplication(), null, null, null, null,
                Looper.getMainLooper(), null);
        engine.setStateListener(state -> {
            states.add(state);
            return Unit.INSTANCE;
        });

        engine.prepare(source, PlaybackConfigs.defaultConfig(), true);
        HlsManifest manifest = null;
        for (int i = 0; i < 1000 && manifest == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            for (PlayerState state : states) {
                if (state instanceof PlayerState.ManifestLoaded) manifest = (HlsManifest) ((PlayerState.ManifestLoaded) state).getManifest();
            }
        }
        assertNotNull("the timeline of the templates' playlists", manifest);
        assertEquals(media, manifest.multivariantPlaylist.variants.get(0).url.toString());
        assertEquals(2, manifest.mediaPlaylist.segments.size());
        assertEquals(10_506_000L, manifest.mediaPlaylist.durationUs);
        engine.release();
    }
}
