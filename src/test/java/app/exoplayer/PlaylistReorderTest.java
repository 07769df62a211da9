package app.exoplayer;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.media.PlayerFeature;

@RunWith(RobolectricTestRunner.class)
public class PlaylistReorderTest {

    /**
     * The engine's HLS parser factory gets the playback's initial bandwidth; with HLS_MANIFEST_REORDER the variant nearest
     * that bandwidth moves first (the others keep their order), so playback starts there.
     */
    @Test
    public void theVariantNearestTheInitialBandwidthMovesFirst() throws Exception {
        String master = "#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.4d401e\"\n360.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1600000,RESOLUTION=1280x720,CODECS=\"avc1.4d401f\"\n720.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=5000000,RESOLUTION=1920x1080,CODECS=\"avc1.640028\"\n1080.m3u8\n";
        PlaylistLoaderFactory factory = new PlaylistLoaderFactory(Collections.singleton(PlayerFeature.HLS_MANIFEST_REORDER), null, 1_500_000, 0L, 0L);

        HlsMultivariantPlaylist playlist = (HlsMultivariantPlaylist) factory.createPlaylistParser()
                .parse(Uri.parse("https://cdn.example.com/live/master.m3u8"), new ByteArrayInputStream(master.getBytes(StandardCharsets.UTF_8)));

        assertEquals(1_600_000, playlist.variants.get(0).format.bitrate);
        assertEquals(800_000, playlist.variants.get(1).format.bitrate);
        assertEquals(5_000_000, playlist.variants.get(2).format.bitrate);
    }
}
