package app.hls.concat;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import app.media.ManifestResource;
import app.media.PlayerFeature;
import app.media.TestPlayerConf;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HeldManifestSourceTest {
    /** With HLS_TEMPLATE, a manifest the media already holds (keyed by the query-less uri) is served without a request. */
    @Test
    public void heldManifestIsServedWithoutARequest() throws Exception {
        TestPlayerConf.install();
        Uri uri = Uri.parse("http://127.0.0.1:1/live/master.m3u8?token=1");
        Map<String, InputStream> held = new HashMap<>();
        held.put(MediaSourceFactory.getCacheKeyFactory().generateKey(uri),
                new ByteArrayInputStream("#EXTM3U\n".getBytes(StandardCharsets.UTF_8)));
        DataSource source = MediaSourceFactory.createDataSourceFactory(RuntimeEnvironment.getApplication(), null, null,
                -1, 0L, null, null, false, false, new ManifestResource(held, null, false), null, null, null, null,
                EnumSet.of(PlayerFeature.HLS_TEMPLATE), null, null, null, Collections.emptyMap()).createDataSource();
        try {
            source.open(new DataSpec(uri));
            assertEquals("#EXTM3U\n", new String(DataSourceUtil.readToEnd(source), StandardCharsets.UTF_8));
        } finally {
            source.close();
        }
    }
}
