package app.ui;

import android.graphics.Bitmap;

import app.media.Media;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * A loader of a media's thumbnail at a playback position: it fetches the picture through its
 * {@link ImageLoader} and answers the callback with the bitmap or the error.
 */
public abstract class ContentProtection {
    @NotNull
    private final ImageLoader imageLoader;

    protected ContentProtection(@NotNull ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @NotNull
    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Loads the thumbnail of {@code media} at {@code position} (ms). */
    public abstract void loadThumbnail(@NotNull Media media, long position,
                                       @NotNull Function2<? super Bitmap, ? super Exception, Unit> callback);
}
