package app.media.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The job: preloading a video puts its first bytes into the cache, under the video's key. */
    @Test
    public void cachePreloadsTheFirstBytesOfTheVideo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Cache cache = PreLoader.Companion.createCache(context, folder.newFolder("cache"), 1 << 20, 0, null);
        byte[] video = new byte[5000];
        CacheDataSource.Factory factory = PreLoader.Companion.createDataSourceFactory(
                cache, () -> new ByteArrayDataSource(video), "video-1", Long.MIN_VALUE);
        Uri uri = Uri.parse("https://cdn/v/1.mp4?token=abc");
        PreLoader preLoader = new PreLoader(1);

        preLoader.cache("video-1", uri, 1000, Long.MIN_VALUE, factory);
        long deadline = System.currentTimeMillis() + 60000;
        while (!preLoader.isCached("video-1") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }

        assertTrue(preLoader.isCached("video-1"));
        String key = CacheKeyFactory.buildCacheKey(uri, "video-1");
        assertEquals(1000, cache.getCachedBytes(key, 0, 5000));
        preLoader.remove("video-1");
        assertFalse(preLoader.isCached("video-1"));
    }

    @Test
    public void keysDropTheQueryAndCarryTheMediaId() {
        Uri uri = Uri.parse("https://cdn/v/1.mp4?token=abc");
        CacheKeyFactory keys = CacheKeyFactory.INSTANCE;
        assertEquals("https://cdn/v/1.mp4", keys.createCacheKey(uri));
        String key = CacheKeyFactory.buildCacheKey(uri, "m 1");
        assertEquals("m 1", keys.extractQueryParameter(key));
        assertEquals("m 1", keys.getCacheKey(key));
        // Without a media id the key is the bare URI and groups nothing.
        assertNull(keys.getCacheKey(CacheKeyFactory.buildCacheKey(uri, null)));
    }
}
