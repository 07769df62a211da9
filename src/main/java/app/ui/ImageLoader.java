package app.ui;

import android.graphics.Bitmap;

import oy.Function2;
import px.Unit;
import w20.NotNull;

public interface ImageLoader {
    /**
     * Callers treat a null exception as a successful load.
     */
    void loadBitmap(@NotNull String uri, @NotNull Function2<? super Bitmap, ? super Exception, Unit> callback);
}
