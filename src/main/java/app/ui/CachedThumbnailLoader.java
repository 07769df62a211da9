/*
 * Loads live-thumbnail bitmaps for a media position through the image loader given to the
 * superclass, and keeps recent results in an LRU cache keyed by URI string. Each call first picks
 * the media's live thumbnail with the largest size hint. If that source differs from the one
 * picked last time, the whole cache is emptied. The position is turned into a URI, and the
 * callback is answered from the cache on a hit. On a miss, the loader is asked, and the result is
 * cached on success before it is forwarded.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

import app.media.Media;
import app.media.LiveThumbnail;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CachedThumbnailLoader extends ContentProtection {

    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden, which it is not here, so
     * this limit is 100 bitmaps.
     */
    private static final int CACHE_SIZE = 100;
    @NotNull
    public static final Companion Companion = new Companion(null);
    private final LruCache<String, Bitmap> cache = new LruCache<>(CACHE_SIZE);
    /**
     * Source that the cached bitmaps belong to; it is null before the first load or when the media
     * has no live thumbnails.
     */
    private LiveThumbnail selectedThumbnail;

    public static final class Companion {
        private Companion() {
        }

        /* synthetic */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public CachedThumbnailLoader(@NotNull ImageLoader imageLoader) {
        super(imageLoader);
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
    }

    /**
     * Compares by equality: an equal source keeps the cache, while any different one, null
     * included, evicts every entry.
     */
    private final void setSelectedThumbnail(LiveThumbnail mediaSource) {
        if (!Intrinsics.areEqual(selectedThumbnail, mediaSource)) {
            selectedThumbnail = mediaSource;
            clearCache();
        }
    }

    @Override
    public void loadThumbnail(@NotNull Media media, long position,
                              @NotNull final Function2<? super Bitmap, ? super Exception, Unit> callback) {
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // 값이 가장 큰 썸네일을 선택합니다.
        Iterator iterator = ((Iterable) media.getMediaResource().getLiveThumbnails()).iterator();
        Object next;
        // An empty list leaves null. Otherwise only a strictly larger hint replaces the current
        // pick, so ties keep the earlier one: hints 2, 5, 5 select the second element.
        if (!iterator.hasNext()) {
            next = null;
        } else {
            next = iterator.next();
            if (iterator.hasNext()) {
                int maxValue = ((LiveThumbnail) next).getSizeHint();
                do {
                    Object next2 = iterator.next();
                    int nextValue = ((LiveThumbnail) next2).getSizeHint();
                    if (maxValue < nextValue) {
                        next = next2;
                        maxValue = nextValue;
                    }
                } while (iterator.hasNext());
            }
        }
        setSelectedThumbnail((LiveThumbnail) next);
        LiveThumbnail thumbnail = selectedThumbnail;
        Uri uri;
        String uriString;
        // Milliseconds truncate to whole seconds, so 2500 becomes 2. With no thumbnail or a null
        // URI, the key falls back to an empty string and goes through the same cache-then-load
        // path.
        if (thumbnail == null || (uri = thumbnail.toUri((int) TimeUnit.MILLISECONDS.toSeconds(position))) == null || (uriString = uri.toString()) == null) {
            uriString = "";
        }
        Intrinsics.checkNotNullExpressionValue(uriString, "liveThumbnail?.toUri(Tim\u2026oInt())?.toString() ?: \"\"");
        final String uri2 = uriString;
        Bitmap bitmap = cache.get(uri2);
        // A hit invokes the callback synchronously, before loadThumbnail returns, with no error.
        if (bitmap != null) {
            callback.invoke(bitmap, null);
        } else {
            final class ThumbnailCallback extends Lambda implements Function2 {
                ThumbnailCallback() {
                    super(2);
                }

                public final void onBitmapLoaded(@NotNull Bitmap loaded, @Nullable Exception e) {
                    Intrinsics.checkNotNullParameter(loaded, "bitmap");
                    // Only error-free results are cached, but the callback receives the bitmap and
                    // the error either way.
                    if (e == null) {
                        // The cache keeps CACHE_SIZE entries: when it is full, put evicts the
                        // least recently used one.
                        // The key is captured at request time, so a result that arrives after
                        // clearCache is still stored under its own URI.
                        cache.put(uri2, loaded);
                    }
                    callback.invoke(loaded, e);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    onBitmapLoaded((Bitmap) o, (Exception) o1);
                    return Unit.INSTANCE;
                }
            }
            // On a miss, the request is handed to the loader, and the cache is filled whenever the
            // loader calls back.
            getImageLoader().loadBitmap(uri2, new ThumbnailCallback());
        }
    }

    private final void clearCache() {
        cache.evictAll();
    }
}
