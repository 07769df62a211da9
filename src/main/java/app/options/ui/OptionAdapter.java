/*
 * Shows a group's options as single-line text rows. ListAdapter diffs each submitted OptionInfo
 * list, and every row is an OptionViewHolder built on a SingleTextBinding. Every bound row gets
 * the one click callback given at construction.
 */
package app.options.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.options.model.OptionInfo;
import app.ui.binding.SingleTextBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OptionAdapter extends ListAdapter<OptionInfo, OptionViewHolder> {

    public OptionAdapter() {
        this(null, 1, null);
    }

    @Nullable
    private final Function1<? super OptionInfo, Unit> onOptionClick;

    /**
     * Mask bit 1 replaces the callback with null. The no-argument constructor passes mask 1, so
     * its rows do nothing when tapped.
     */
    public OptionAdapter(Function1 onOptionClick, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : onOptionClick);
    }

    public OptionAdapter(@Nullable Function1<? super OptionInfo, Unit> onOptionClick) {
        super((DiffUtil.ItemCallback) ProductDiffCallbacks.getProductInfoDiffCallback());
        this.onOptionClick = onOptionClick;
    }

    @Override
    public void onBindViewHolder(@NotNull OptionViewHolder optionViewHolder, int i) {
        Intrinsics.checkNotNullParameter(optionViewHolder, "holder");
        // getItem reads the list last applied by submitList. The value is held as Object here and
        // cast back to OptionInfo before binding.
        Object productInfo = getItem(i);
        Intrinsics.checkNotNullExpressionValue(productInfo, "getItem(position)");
        optionViewHolder.bind((OptionInfo) productInfo, this.onOptionClick);
    }

    @Override
    @NotNull
    public OptionViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToParent false because RecyclerView adds the row to the parent
        // itself.
        SingleTextBinding singleTextBinding = SingleTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(singleTextBinding, "inflate(\n               …      false\n            )");
        return new OptionViewHolder(singleTextBinding);
    }
}
