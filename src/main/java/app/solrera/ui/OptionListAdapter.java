/*
 * Shows selectable options under a header row in a RecyclerView and reports taps on options to a
 * callback. setOptions replaces the contents with a header entry at position 0 followed by the
 * given options, so the item count is the number of options plus one. Position 0 gets the header
 * view type and every later position the item type. View types are enum ordinals, mapped back to a
 * factory that builds the holder. Clicks are resolved to a position when they happen, and a click
 * on the header or on any position outside the list is ignored.
 */
package app.solrera.ui;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.extensions.ViewUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OptionListAdapter extends RecyclerView.Adapter<OptionViewHolder> {

    @NotNull
    private final List<CalreDexViewerOptionItem> items = new ArrayList<>();

    @NotNull
    private final Function1<CalreDexViewerOptionItem, Unit> onItemClick;

    public OptionListAdapter(@NotNull Function1<? super CalreDexViewerOptionItem, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = (Function1<CalreDexViewerOptionItem, Unit>) onItemClick;
    }

    @Override
    @NotNull
    public OptionViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is an OptionViewType ordinal produced by getItemViewType, so values()[viewType]
        // recovers the enum whose factory creates the matching holder.
        OptionViewHolder holder = (OptionViewHolder) OptionViewType.values()[viewType].getFactory().invoke(parent);
        ViewUtils.setOnClick(holder.itemView, () -> {
            // The position is read when the click happens, not when the holder is created, so a
            // recycled holder reports the row it currently shows.
            notifyItemClicked(holder.getPosition());
            return Unit.INSTANCE;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NotNull OptionViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder gets the whole list and its index, and picks its own entry.
        holder.bind(holder, i, this.items);
    }

    @Override
    public int getItemViewType(int i) {
        return (i == 0 ? OptionViewType.TYPE_HEADER : OptionViewType.TYPE_ITEM).ordinal();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setOptions(@NotNull String optionHeader, @NotNull List<CalreDexViewerOptionItem> items) {
        Intrinsics.checkNotNullParameter(optionHeader, "optionHeader");
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        // Putting the header first keeps list index equal to adapter position. Example: three
        // options make four rows, and a tap on row 2 delivers the second option.
        this.items.add(0, new CalreDexViewerOptionItem(optionHeader, null, false, null, null, null, 62, null));
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public static final void handleItemClick(OptionListAdapter adapter, int i) {
        adapter.notifyItemClicked(i);
    }

    private void notifyItemClicked(int i) {
        if (i == 0) {
            return;
        }

        Function1<CalreDexViewerOptionItem, Unit> function1 = this.onItemClick;
        // getOrNull turns an out-of-range position such as -1 into null instead of an exception,
        // and the click is dropped.
        CalreDexViewerOptionItem item = CollectionsKt.getOrNull(this.items, i);
        if (item == null) {
            return;
        }

        function1.invoke(item);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
