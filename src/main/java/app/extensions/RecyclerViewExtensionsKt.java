/*
 * Static helpers for RecyclerView and its ViewHolder. They turn off change animations, convert dp
 * to pixels and clear item decorations. They also run an action when a downward scroll comes
 * within ten items of the list end. The helpers share no state, and each takes its receiver as the
 * first parameter.
 */
package app.extensions;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RecyclerViewExtensionsKt {
    public static final void disableItemAnimations(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        // Returning true lets the animator rebind a changed item in the same holder instead of
        // cross-fading an old and a new holder, so change animations stop; add, move and remove
        // animations stay as DefaultItemAnimator does them.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NotNull RecyclerView.ViewHolder viewHolder) {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                return true;
            }
        });
    }

    public static final int dpToPx(@NotNull RecyclerView.ViewHolder viewHolder, int value) {
        Intrinsics.checkNotNullParameter(viewHolder, "<this>");
        // Multiplies by the display density and truncates toward zero: 10 dp at density 2.75 gives
        // 27.5, stored as 27 px.
        return (int) (value * viewHolder.itemView.getContext().getResources().getDisplayMetrics().density);
    }

    public static final void removeAllItemDecorations(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        // Remove from the end so the remaining indices stay valid.
        for (int i = itemDecorationCount - 1; i >= 0; i--) {
            recyclerView.removeItemDecorationAt(i);
        }
    }

    public static final void onReachBottom(@NotNull final RecyclerView recyclerView, @NotNull final Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        // Each call registers a new listener that stays until removed, so calling this twice on
        // one list runs the action twice per qualifying scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView scrolledView, int dx, int dy) {
                int lastPosition;
                Intrinsics.checkNotNullParameter(scrolledView, "recyclerView");
                super.onScrolled(scrolledView, dx, dy);
                // Upward scrolls with negative dy are ignored, while a dy of zero, as sent after a
                // layout pass, still runs the check.
                if (dy < 0) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int spanCount = staggeredGridLayoutManager.getSpanCount();
                    int[] positions = new int[spanCount];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(positions);
                    // Only the first and last spans are compared: with three spans reporting 40,
                    // 45 and 43, the result is max(40, 43) = 43.
                    lastPosition = Math.max(positions[0], positions[spanCount - 1]);
                } else if (layoutManager instanceof LinearLayoutManager) {
                    lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else {
                    // Any other layout manager removes this listener, so the action never fires
                    // for that list afterwards; -1 is RecyclerView.NO_POSITION, which the find
                    // methods also return when nothing is visible.
                    recyclerView.removeOnScrollListener(this);
                    lastPosition = -1;
                }
                if (lastPosition == -1) {
                    return;
                }
                RecyclerView.Adapter adapter = scrolledView.getAdapter();
                // Fires while at most ten items remain past the last visible position: with 100
                // items and position 90 the gap is 10 and the action runs, while at 89 the gap is
                // 11 and it does not. Every further scroll event inside that window fires it
                // again.
                if (adapter == null || adapter.getItemCount() - lastPosition > 10.0f) {
                    return;
                }
                action.invoke();
            }
        });
    }
}
