/*
 * Draws one option as a single text row and reports taps on it. bind first sets the formatted text
 * and enabled state, then installs a click handler that captures the option bound in that call.
 */
package app.options.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.extensions.ViewUtils;
import app.options.model.OptionInfo;
import app.options.model.OptionTextFormatter;
import app.calredex.viewer.NonBreakingHyphenTransformationMethod;
import app.ui.binding.SingleTextBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OptionViewHolder extends RecyclerView.ViewHolder {

    public OptionViewHolder(@NotNull SingleTextBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    /**
     * Mask bit 2 replaces onOptionClick with null, while the option itself is passed through
     * unchanged.
     */
    public static void bind$default(OptionViewHolder optionViewHolder, OptionInfo optionInfo, Function1 onOptionClick, int i, Object obj) {
        if ((i & 2) != 0) {
            onOptionClick = null;
        }
        optionViewHolder.bind(optionInfo, onOptionClick);
    }

    @NotNull
    private final SingleTextBinding binding;

    private final void bindOptionClick(@Nullable final Function1<? super OptionInfo, Unit> onOptionClick, @NotNull final OptionInfo optionInfo) {
        TextView textView = binding.tvOptions;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvOptions");
        ViewUtils.setOnClick(textView, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                if (null != onOptionClick) {
                    // The callback receives a copy built by OptionInfo.copy$default with true as
                    // its third argument, not the bound instance. A null callback makes the tap a
                    // no-op.
                    onOptionClick.invoke(OptionInfo.copy$default(optionInfo, null, null, true, 0, false, null, 59, null));
                }
            }
        });
    }

    private final void bindOptionText(OptionInfo optionInfo) {
        // The text is displayed through NonBreakingHyphenTransformationMethod, and the enabled
        // flag mirrors the option's own state.
        binding.tvOptions.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);
        binding.tvOptions.setText(OptionTextFormatter.format(optionInfo));
        binding.tvOptions.setEnabled(optionInfo.isEnabled());
    }

    public final void bind(@NotNull OptionInfo optionInfo, @Nullable Function1<? super OptionInfo, Unit> onOptionClick) {
        Intrinsics.checkNotNullParameter(optionInfo, "data");
        bindOptionText(optionInfo);
        bindOptionClick(onOptionClick, optionInfo);
    }
}
