package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import app.media.DefaultPlayerFactory;
import app.media.LiveThumbnail;
import app.media.Media;
import app.media.MediaResource;
import app.media.PlayerConfig;
import app.player.Player;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Live thumbnails come from the largest thumbnail set, by whole second, and a loaded one is served from the cache. */
@RunWith(RobolectricTestRunner.class)
public class CachedThumbnailLoaderTest {
    private final List<String> requested = new ArrayList<>();
    private final Bitmap picture = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);

    private static LiveThumbnail thumbnails(String template, int sizeHint) {
        return new LiveThumbnail(template, sizeHint, 0L, "{t}", Collections.emptyMap());
    }

    @Before
    public void installPlayer() {
        Player.companion.install(new PlayerConfig(RuntimeEnvironment.getApplication(), 0, "TEST", new DefaultPlayerFactory()));
    }

    @Test
    public void theLargestSetIsLoadedOnceAPosition() {
        CachedThumbnailLoader loader = new CachedThumbnailLoader((uri, callback) -> {
            requested.add(uri);
            callback.invoke(picture, null);
        });
        MediaResource resource = new MediaResource(null, null, null, null, Arrays.asList(
                thumbnails("https://thumb.example/small_{t}.jpg", 160),
                thumbnails("https://thumb.example/large_{t}.jpg", 640)), Collections.emptyList());
        Media media = new Media.MediaBuilder().mediaResource(resource).build();
        List<Bitmap> answers = new ArrayList<>();

        loader.loadThumbnail(media, 90_500L, (bitmap, error) -> { answers.add(bitmap); return null; });
        loader.loadThumbnail(media, 90_900L, (bitmap, error) -> { answers.add(bitmap); return null; });

        assertEquals(Collections.singletonList("https://thumb.example/large_90.jpg"), requested);
        assertEquals(2, answers.size());
        assertSame(picture, answers.get(1));
    }

    @Test
    public void aFullCacheDropsTheLeastRecentlyUsedPicture() {
        CachedThumbnailLoader loader = new CachedThumbnailLoader((uri, callback) -> {
            requested.add(uri);
            callback.invoke(picture, null);
        });
        MediaResource resource = new MediaResource(null, null, null, null, Collections.singletonList(
                thumbnails("https://thumb.example/live_{t}.jpg", 640)), Collections.emptyList());
        Media media = new Media.MediaBuilder().mediaResource(resource).build();

        // One more second than the cache holds (100 pictures): the first one is dropped and asked again.
        for (int second = 0; second <= 100; second++) {
            loader.loadThumbnail(media, second * 1000L, (bitmap, error) -> null);
        }
        loader.loadThumbnail(media, 0L, (bitmap, error) -> null);

        assertEquals(102, requested.size());
        assertEquals("https://thumb.example/live_0.jpg", requested.get(101));
    }
}
