/*
 * Lists option groups as expandable sections. ListAdapter diffs each OptionGroupInfo list, and
 * each row is an OptionGroupViewHolder over a RecyclerGroupBinding. Binding hands the row two
 * shared callbacks. The option callback flows down into each group's nested OptionAdapter, and the
 * index callback fires when a group's own row is tapped.
 */
package app.options.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.options.model.OptionGroupInfo;
import app.options.model.OptionInfo;
import app.ui.binding.RecyclerGroupBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OptionGroupAdapter extends ListAdapter<OptionGroupInfo, OptionGroupViewHolder> {

    public OptionGroupAdapter() {
        this(null, null, 3, null);
    }

    @Nullable
    private final Function1<? super OptionInfo, Unit> onOptionClick;

    @Nullable
    private final Function1<? super Integer, Unit> onIndexClick;

    /**
     * Mask bit 1 nulls onOptionClick and bit 2 nulls onIndexClick. The no-argument constructor
     * passes 3, so both callbacks are null.
     */
    public OptionGroupAdapter(Function1 onOptionClick, Function1 onIndexClick, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : onOptionClick, (i & 2) != 0 ? null : onIndexClick);
    }

    public OptionGroupAdapter(@Nullable Function1<? super OptionInfo, Unit> onOptionClick, @Nullable Function1<? super Integer, Unit> onIndexClick) {
        super((DiffUtil.ItemCallback) ProductDiffCallbacks.getProductDiffCallback());
        this.onOptionClick = onOptionClick;
        this.onIndexClick = onIndexClick;
    }

    @Override
    public void onBindViewHolder(@NotNull OptionGroupViewHolder optionGroupViewHolder, int i) {
        Intrinsics.checkNotNullParameter(optionGroupViewHolder, "holder");
        Object optionInfo = getItem(i);
        Intrinsics.checkNotNullExpressionValue(optionInfo, "getItem(position)");
        // Both callbacks are passed on every bind, so a recycled holder receives this adapter's
        // callbacks together with its new group.
        optionGroupViewHolder.bind((OptionGroupInfo) optionInfo, this.onOptionClick, this.onIndexClick);
    }

    @Override
    @NotNull
    public OptionGroupViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated unattached because RecyclerView adds the row to the parent itself.
        RecyclerGroupBinding recyclerGroupBinding = RecyclerGroupBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(recyclerGroupBinding, "inflate(\n               …      false\n            )");
        return new OptionGroupViewHolder(recyclerGroupBinding);
    }
}
