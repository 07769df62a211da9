/*
 * Tests whether a point lies inside a view's hit rectangle, which getHitRect gives in the parent's
 * coordinates. A view with both width and height zero, as before layout, counts as containing
 * every point.
 */
package app.extensions;

import android.graphics.Rect;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewHitTestKt {
    public static final boolean containsPoint(@NotNull View view, int x, int y) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (view.getWidth() == 0 && view.getHeight() == 0) {
            return true;
        }
        Rect rect = new Rect();
        view.getHitRect(rect);
        return rect.contains(x, y);
    }
}
