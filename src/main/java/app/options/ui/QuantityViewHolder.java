/*
 * Draws an option item row with a title, an editable quantity, a price line, minus and plus
 * buttons, and a removal button, and turns user actions into callbacks. bind fills the text, shows
 * the removal button only for removable items, then attaches listeners that capture the item bound
 * in that call. Button taps report the item's selected ids with the stored quantity minus or plus
 * one. Removal reports only the ids, and leaving the quantity field reports the typed number. The
 * holder stores no quantity, so the shown number changes only when bind runs again or the user
 * types.
 */
package app.options.ui;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.navercorp.android.selective.livecommerceviewer.R;
import app.extensions.StringExtensionKt;
import app.extensions.TimeExtKt;
import app.extensions.ViewUtils;
import logging.AppLogger;
import app.options.model.OptionItemHelper;
import app.options.model.OptionItemInfo;
import app.calredex.viewer.NonBreakingHyphenTransformationMethod;
import app.ui.binding.OptionQuantityBinding;
import app.ui.util.ResourceUtil;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QuantityViewHolder extends BaseOptionViewHolder {

    public QuantityViewHolder(@NotNull OptionQuantityBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    @NotNull
    private final OptionQuantityBinding binding;

    private final void bindCloseButton(OptionItemInfo optionItemInfo) {
        AppCompatImageView appCompatImageView = binding.ivCloe;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivCloe");
        ViewUtils.setVisible(appCompatImageView, optionItemInfo.isRemovable());
    }

    private final void bindListeners(final Function2<? super List<Long>, ? super Integer, Unit> onValueChanged, final OptionItemInfo optionItemInfo, final Function1<? super List<Long>, Unit> onSelectionChanged) {
        // The focus listener acts only on focus loss, and the editor listener acts only on the
        // Done action.
        binding.etQuantity.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(this, onValueChanged, optionItemInfo, view, hasFocus));
        binding.etQuantity.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(this, textView, actionId, keyEvent));
        AppCompatImageView appCompatImageView = binding.ivMinus;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivMinus");
        ViewUtils.setOnClick(appCompatImageView, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                if (null != onValueChanged) {
                    // Sends the bound quantity minus one, taken from the item rather than the edit
                    // text. There is no range check here, so a quantity of 1 sends 0 and a
                    // quantity of 0 sends -1.
                    onValueChanged.invoke(optionItemInfo.getSelectedIds(), Integer.valueOf(optionItemInfo.getQuantity() - 1));
                }
            }
        });
        AppCompatImageView appCompatImageView2 = binding.ivPlus;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.ivPlus");
        ViewUtils.setOnClick(appCompatImageView2, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                if (null != onValueChanged) {
                    // Sends the bound quantity plus one, ignoring any unsaved text in the field.
                    // For example, 5 sends 6.
                    onValueChanged.invoke(optionItemInfo.getSelectedIds(), Integer.valueOf(optionItemInfo.getQuantity() + 1));
                }
            }
        });
        AppCompatImageView appCompatImageView3 = binding.ivCloe;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "binding.ivCloe");
        ViewUtils.setOnClick(appCompatImageView3, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                if (null != onSelectionChanged) {
                    // Removal reports only the selected ids through onSelectionChanged, with no
                    // quantity.
                    onSelectionChanged.invoke(optionItemInfo.getSelectedIds());
                }
            }
        });
    }

    private static final void onFocusChanged(QuantityViewHolder quantityViewHolder, Function2<? super List<Long>, ? super Integer, Unit> onValueChanged, OptionItemInfo optionItemInfo, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(quantityViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(optionItemInfo, "$data");
        // Gaining focus does nothing; the value is committed only when the field loses focus.
        if (hasFocus) {
            return;
        }
        try {
            Editable text = quantityViewHolder.binding.etQuantity.getText();
            // The raw text goes through keepAlphanumeric before toIntOrNull. Any result that does
            // not parse as an int, including an overflow such as 3000000000, becomes 0 and is
            // still sent.
            Integer parsed = StringsKt.toIntOrNull(StringExtensionKt.keepAlphanumeric(text != null ? text.toString() : null));
            int quantity = parsed != null ? parsed.intValue() : 0;
            if (null != onValueChanged) {
                onValueChanged.invoke(optionItemInfo.getSelectedIds(), quantity);
            }
        } catch (NumberFormatException e) {
            AppLogger appLogger = AppLogger.INSTANCE;
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            appLogger.log(tag, tag + " > bindingListener > input:" + quantityViewHolder.binding.etQuantity.getText() + " is not Number", e);
        }
    }

    private static final boolean onEditorAction(QuantityViewHolder quantityViewHolder, TextView textView, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(quantityViewHolder, "this$0");
        // Only the Done action is consumed: it hides the keyboard and returns true. Other actions
        // return false so default handling continues.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        ViewUtils.hideKeyboard(quantityViewHolder.binding.etQuantity);
        return true;
    }

    private final void bindQuantity(OptionItemInfo optionItemInfo) {
        long price = OptionItemHelper.getPrice(optionItemInfo);
        binding.tvTitle.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);
        binding.tvTitle.setText(OptionItemHelper.formatTitle(optionItemInfo));
        TextView quantityText = binding.etQuantity;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        Object[] formatArgs = new Object[1];
        formatArgs[0] = optionItemInfo.getQuantity();
        // The quantity is shown with grouping separators for the default locale, for example 1200
        // as 1,200 in an English locale. This is the same text the focus-loss path later reads
        // back.
        String format = String.format("%,d", Arrays.copyOf(formatArgs, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        quantityText.setText(format);
        // The price comes from OptionItemHelper.getPrice, is grouped by formatThousands, and fills
        // the totalCountFormat string.
        binding.tvPrice.setText(ResourceUtil.getFormattedString(R.string.totalCountFormat, TimeExtKt.formatThousands(Long.valueOf(price))));
    }

    @Override
    public void bind(@NotNull OptionItemInfo optionItemInfo, @Nullable Function1<? super List<Long>, Unit> onSelectionChanged, @Nullable Function2<? super List<Long>, ? super Integer, Unit> onValueChanged) {
        Intrinsics.checkNotNullParameter(optionItemInfo, "data");
        // Text and the removal button are set first. Each call then attaches fresh listeners that
        // capture this item and these callbacks.
        bindQuantity(optionItemInfo);
        bindCloseButton(optionItemInfo);
        bindListeners(onValueChanged, optionItemInfo, onSelectionChanged);
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * The simple class name, used as the log tag for parse failures.
     */
    private static final String TAG = QuantityViewHolder.class.getSimpleName();

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
