/*
 * Lists option items with quantity controls, choosing one of two row layouts per item.
 * getItemViewType maps each OptionItemInfo to an ItemViewType ordinal, and onCreateViewHolder
 * turns that ordinal into a ProductQuantityViewHolder or a QuantityViewHolder. onBindViewHolder
 * then hands every row the same two callbacks through the BaseOptionViewHolder contract.
 * ListAdapter diffing decides which rows are rebound when a new list is submitted.
 */
package app.options.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;

import shop.delivery.SupplementType;
import app.options.model.OptionItemInfo;
import app.ui.binding.InputRowBinding;
import app.ui.binding.OptionQuantityBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OptionItemAdapter extends ListAdapter<OptionItemInfo, BaseOptionViewHolder> {

    public OptionItemAdapter() {
        this(null, null, 3, null);
    }

    @Nullable
    private final Function1<? super List<Long>, Unit> onSelectionChanged;

    @Nullable
    private final Function2<? super List<Long>, ? super Integer, Unit> onValueChanged;

    /**
     * Mask bit 1 nulls onSelectionChanged and bit 2 nulls onValueChanged. The no-argument
     * constructor passes 3, leaving both null.
     */
    public OptionItemAdapter(Function1 onSelectionChanged, Function2 onValueChanged, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : onSelectionChanged, (i & 2) != 0 ? null : onValueChanged);
    }

    public OptionItemAdapter(@Nullable Function1<? super List<Long>, Unit> onSelectionChanged, @Nullable Function2<? super List<Long>, ? super Integer, Unit> onValueChanged) {
        super((DiffUtil.ItemCallback) ProductDiffCallbacks.getQuantityDiffCallback());
        this.onSelectionChanged = onSelectionChanged;
        this.onValueChanged = onValueChanged;
    }

    @Override
    public void onBindViewHolder(@NotNull BaseOptionViewHolder baseOptionViewHolder, int i) {
        Intrinsics.checkNotNullParameter(baseOptionViewHolder, "holder");
        Object ingredientInfo = getItem(i);
        Intrinsics.checkNotNullExpressionValue(ingredientInfo, "getItem(position)");
        // Bound through the base type, so either row kind receives the same pair of callbacks.
        baseOptionViewHolder.bind((OptionItemInfo) ingredientInfo, this.onSelectionChanged, this.onValueChanged);
    }

    @Override
    @NotNull
    public BaseOptionViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        BaseOptionViewHolder baseOptionViewHolder;
        // Only the SIMPLE ordinal (1) gets the InputRowBinding layout. Every other view type,
        // including NORMAL (0), falls through to the OptionQuantityBinding layout.
        if (i == ItemViewType.SIMPLE.ordinal()) {
            Object companion = ProductQuantityViewHolder.Companion;
            InputRowBinding inputRowBinding = InputRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inputRowBinding, "inflate(\n               …lse\n                    )");
            baseOptionViewHolder = new ProductQuantityViewHolder(inputRowBinding);
        } else {
            Object companion = QuantityViewHolder.Companion;
            OptionQuantityBinding optionQuantityBinding = OptionQuantityBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(optionQuantityBinding, "inflate(\n               …lse\n                    )");
            baseOptionViewHolder = new QuantityViewHolder(optionQuantityBinding);
        }
        return baseOptionViewHolder;
    }

    @Override
    public int getItemViewType(int i) {
        OptionItemInfo optionItemInfo = getItem(i);
        // SIMPLE is chosen only for a non-custom item whose supplement type is SINGLE. For
        // example, a custom SINGLE item yields NORMAL, and so does a non-custom item of any other
        // type. The returned ordinal must match the check in onCreateViewHolder.
        return (optionItemInfo.isCustom() || optionItemInfo.getSupplementType() != SupplementType.SINGLE) ? ItemViewType.NORMAL.ordinal() : ItemViewType.SIMPLE.ordinal();
    }
}
