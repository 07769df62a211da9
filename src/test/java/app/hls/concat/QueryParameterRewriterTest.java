package app.hls.concat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueryParameterRewriterTest {

    /** Same-named parameters are replaced, other parameters of the uri stay, new ones are appended. */
    @Test
    public void setsQueryParametersOnTheRequestUri() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", "new");
        params.put("cdn", "b");
        DataSpec spec = new DataSpec(Uri.parse("https://example.invalid/live/playlist.m3u8?token=old&seg=3"));

        Uri rewritten = new QueryParameterRewriter(params).resolveDataSpec(spec).uri;

        assertEquals("/live/playlist.m3u8", rewritten.getPath());
        assertEquals("new", rewritten.getQueryParameter("token"));
        assertEquals(1, rewritten.getQueryParameters("token").size());
        assertEquals("3", rewritten.getQueryParameter("seg"));
        assertEquals("b", rewritten.getQueryParameter("cdn"));
    }

    @Test
    public void emptyMapLeavesTheRequestAlone() {
        DataSpec spec = new DataSpec(Uri.parse("https://example.invalid/a.ts?x=1"));
        assertSame(spec, new QueryParameterRewriter(Collections.emptyMap()).resolveDataSpec(spec));
    }
}
