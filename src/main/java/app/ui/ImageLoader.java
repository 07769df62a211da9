/*
 * Loads a bitmap from a URI string, reporting it or an exception to a callback.
 */
package app.ui;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public interface ImageLoader {
    void loadBitmap(@NotNull String uri, @NotNull Function2<? super Bitmap, ? super Exception, Unit> callback);
}
