package app.hls2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HlsPlaylistRulesTest {

    private static final String PLAYLIST = "#EXTM3U\n#EXT-X-PROGRAM-DATE-TIME:2024\n#EXTINF:4.0,\nseg1.ts\n"
            + "#EXT-X-PROGRAM-DATE-TIME:2025\n#EXTINF:4.0,\nseg2.ts\n";

    /** The job: a playlist served through the data source chain comes out with the exclusive tag stripped. */
    @Test
    public void playlistSourceServesTheFilteredPlaylist() throws Exception {
        DataSource upstream = new ByteArrayDataSource("upstream".getBytes(StandardCharsets.UTF_8));
        DataSource.Factory factory = new HlsPlaylistSource.Factory(() -> upstream, UriFilter.m3u8UriFilter,
                uri -> PLAYLIST, Collections.singletonList(new PlaylistTagStripper(new String[]{"#EXT-X-PROGRAM-DATE-TIME"})));
        DataSource source = factory.createDataSource();
        Uri uri = Uri.parse("https://host/live/index.m3u8?token=1");

        source.open(new DataSpec(uri));
        String body = new String(DataSourceUtil.readToEnd(source), StandardCharsets.UTF_8);
        // Only the first occurrence of the tag goes.
        String expected = "#EXTM3U\n#EXTINF:4.0,\nseg1.ts\n#EXT-X-PROGRAM-DATE-TIME:2025\n#EXTINF:4.0,\nseg2.ts\n";
        assertEquals(expected, body);
        assertEquals(String.valueOf(expected.getBytes(StandardCharsets.UTF_8).length),
                source.getResponseHeaders().get("content-length").get(0));
        assertEquals(uri, source.getUri());
        source.close();

        // A segment is not a playlist: it goes to upstream.
        DataSource segment = factory.createDataSource();
        segment.open(new DataSpec(Uri.parse("https://host/live/seg1.ts")));
        assertEquals("upstream", new String(DataSourceUtil.readToEnd(segment), StandardCharsets.UTF_8));
    }

    @Test
    public void stripperLeavesTextWithoutSegmentsAndTagsOnALastLine() {
        PlaylistTagStripper stripper = new PlaylistTagStripper(new String[]{"#EXT-X-A"});
        String master = "#EXTM3U\n#EXT-X-A:1\nvariant.m3u8\n";
        assertSame(master, stripper.filter(master));
        // A tag without a newline after it stays.
        assertEquals("#EXTINF:1,\n#EXT-X-A:1", stripper.filter("#EXTINF:1,\n#EXT-X-A:1"));
    }

    @Test
    public void m3u8AndKeyMatchingLooksAtThePathOnly() {
        assertTrue(HlsUtil.isM3u8MimeType("application/x-mpegURL"));
        assertFalse(HlsUtil.isM3u8MimeType("video/mp4"));
        assertFalse(HlsUtil.isM3u8MimeType(null));
        assertTrue(HlsUtil.isM3u8Uri(Uri.parse("https://h/a/INDEX.M3U8?x=1")));
        assertFalse(HlsUtil.isM3u8Uri(Uri.parse("https://h/a/index.ts?f=m3u8")));
        assertTrue(HlsUtil.isKeyUri(Uri.parse("https://h/a/aes.key")));
        assertFalse(HlsUtil.isKeyUri(null));
    }

    @Test
    public void noGeneratedBodyFallsBackToUpstream() throws Exception {
        DataSource upstream = new ByteArrayDataSource("upstream".getBytes(StandardCharsets.UTF_8));
        // The interceptor gives up (null), so upstream answers and no generated headers are reported.
        HlsPlaylistSource source = new HlsPlaylistSource(upstream, UriFilter.m3u8UriFilter, uri -> PLAYLIST,
                Collections.singletonList(text -> null));
        source.open(new DataSpec(Uri.parse("https://host/index.m3u8")));
        assertEquals("upstream", new String(DataSourceUtil.readToEnd(source), StandardCharsets.UTF_8));
        assertNull(source.getResponseHeaders().get("Content-Type"));
    }
}
