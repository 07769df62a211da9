package app.hls.concat;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import app.player.DataFetcher;

import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataFetcherSourceTest {

    private static String readAll(DataSource source, Uri uri) throws Exception {
        try {
            source.open(new DataSpec(uri));
            return new String(DataSourceUtil.readToEnd(source), StandardCharsets.UTF_8);
        } finally {
            source.close();
        }
    }

    /** A data fetcher answers playlist requests itself and passes the rest, with the user data, to the wrapped source. */
    @Test
    public void aFetcherAnswersOrPassesTheRequestOn() throws Exception {
        DataSource.Factory upstream = () -> new ByteArrayDataSource("segment".getBytes(StandardCharsets.UTF_8));
        List<Object> seenExtras = new ArrayList<>();
        DataFetcher fetcher = (request, executeRequest) -> {
            seenExtras.add(request.getExtras().get("drm"));
            if (request.getUri().getPath().endsWith(".m3u8")) {
                byte[] body = "#EXTM3U\n".getBytes(StandardCharsets.UTF_8);
                return new DataFetcher.DataResponse(request, new ByteArrayInputStream(body), body.length,
                        Collections.emptyMap(), null);
            }
            return null;
        };
        DataSource.Factory factory = new ViewerViewModel.Factory(upstream, fetcher, Collections.singletonMap("drm", "widevine"));

        assertEquals("#EXTM3U\n", readAll(factory.createDataSource(), Uri.parse("https://cdn.example.com/a.m3u8")));
        assertEquals("segment", readAll(factory.createDataSource(), Uri.parse("https://cdn.example.com/a.ts")));
        assertEquals(java.util.Arrays.asList("widevine", "widevine"), seenExtras);
    }
}
