/*
 * Defines the shared contract for option item rows. Each subclass wraps a view binding's root and
 * implements bind, which draws an OptionItemInfo and wires two optional callbacks: one takes a
 * list of ids, and the other takes ids plus an integer. OptionItemAdapter holds its rows through
 * this type so it can mix row layouts.
 */
package app.options.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import app.options.model.OptionItemInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseOptionViewHolder extends RecyclerView.ViewHolder {

    public BaseOptionViewHolder(@NotNull ViewBinding viewBinding) {
        super(viewBinding.getRoot());
        Intrinsics.checkNotNullParameter(viewBinding, "binding");
    }

    /**
     * Fills omitted callbacks with null using the mask: bit 2 clears onSelectionChanged and bit 4
     * clears onValueChanged. For example, mask 6 calls bind(info, null, null). A non-null last
     * argument throws before anything is bound.
     */
    public static void bind$default(BaseOptionViewHolder baseOptionViewHolder, OptionItemInfo optionItemInfo, Function1 onSelectionChanged, Function2 onValueChanged, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bind");
        }
        if ((i & 2) != 0) {
            onSelectionChanged = null;
        }
        if ((i & 4) != 0) {
            onValueChanged = null;
        }
        baseOptionViewHolder.bind(optionItemInfo, onSelectionChanged, onValueChanged);
    }

    public abstract void bind(@NotNull OptionItemInfo data, @Nullable Function1<? super List<Long>, Unit> onSelectionChanged, @Nullable Function2<? super List<Long>, ? super Integer, Unit> onValueChanged);
}
