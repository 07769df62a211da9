package app.hls.concat;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import ads2.VideoTrack;
import app.media.HdrFormat;
import app.media.ManifestResource;
import app.media.PlayerFeature;
import app.media.TestPlayerConf;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;

import hls.HlsVariant;
import hls.SegmentInfo;
import hls.StreamType;
import media.variant.HlsManifestParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class HlsPlaylistResolverTest {
    private static String load(DataSource.Factory factory, String uri) throws IOException {
        DataSource source = factory.createDataSource();
        try {
            source.open(new DataSpec(Uri.parse(uri)));
            return new String(DataSourceUtil.readToEnd(source), StandardCharsets.UTF_8);
        } finally {
            source.close();
        }
    }

    /** With HLS_TEMPLATE, the master and media playlists of a template manifest are written, not requested. */
    @Test
    public void templateManifestIsWrittenAsMasterAndMediaPlaylists() throws Exception {
        TestPlayerConf.install();
        String master = "http://127.0.0.1:1/vod/master.m3u8";
        String media = "http://127.0.0.1:1/vod/720p.m3u8";
        HlsVariant variant = new HlsVariant(media, StreamType.VIDEO,
                new VideoTrack("720p", 2000000, 1280, 720, 0f, 0, 0, false, "", null, "avc1.64001f", null, HdrFormat.NONE), 3,
                new SegmentInfo("seg_%05d.ts", Arrays.asList("6.006", "4.5"), 100));
        ManifestResource resource = new ManifestResource(null,
                Collections.singletonList(new HlsManifestParam(master, 3, Collections.singletonMap(media, variant))), false);
        DataSource.Factory factory = MediaSourceFactory.createDataSourceFactory(RuntimeEnvironment.getApplication(), null,
                null, -1, 0L, null, null, false, false, resource, null, null, null, null,
                EnumSet.of(PlayerFeature.HLS_TEMPLATE), null, null, null, Collections.emptyMap());

        assertEquals("#EXTM3U\n#EXT-X-VERSION:3\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720,CODECS=\"avc1.64001f\"\n" + media + "\n",
                load(factory, master + "?token=1"));
        assertEquals("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:7\n#EXT-X-MEDIA-SEQUENCE:100\n"
                + "#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:6.006,\nseg_00100.ts\n#EXTINF:4.5,\nseg_00101.ts\n#EXT-X-ENDLIST\n",
                load(factory, media));
    }
}
