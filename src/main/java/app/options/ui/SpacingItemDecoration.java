/*
 * Adds a fixed gap below every item in a RecyclerView.
 */
package app.options.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Only the bottom offset is set, in pixels, and it applies to every item including the
        // last. For example, spacing 16 leaves 16 px under each row and nothing above the first.
        outRect.bottom = spacing;
    }

    private final int spacing;

    public SpacingItemDecoration(int i) {
        spacing = i;
    }
}
