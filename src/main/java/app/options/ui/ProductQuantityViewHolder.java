/*
 * Shows one editable quantity row and reports quantity changes. bind writes the current quantity
 * into the edit text with digit grouping and attaches listeners. When the field loses focus the
 * typed text is parsed, and the minus and plus icons compute one less or one more than the bound
 * quantity. Each result goes to onValueChanged together with the Quantity's ids. The holder keeps
 * no number of its own: the icons work from the bound Quantity, and the shown value is rewritten
 * only when bind runs again.
 */
package app.options.ui;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.extensions.StringExtensionKt;
import app.extensions.ViewUtils;
import app.ui.binding.InputRowBinding;

import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.List;

import logging.AppLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.options.model.OptionItemInfo;
import model.Quantity;

public final class ProductQuantityViewHolder extends BaseOptionViewHolder {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * The simple class name, used as the log tag for parse errors.
     */
    private static final String TAG = ProductQuantityViewHolder.class.getSimpleName();
    @NotNull
    private final InputRowBinding binding;

    private static void onFocusChanged(
            ProductQuantityViewHolder productQuantityViewHolder, final Function2<? super List<Long>, ? super Integer, Unit> onValueChanged, final Quantity quantity, View view, boolean hasFocus) {
        // Only the loss of focus triggers a report, so the value is sent once the user leaves the
        // field rather than on every keystroke.
        if (hasFocus) return;
        try {
            Editable editable = productQuantityViewHolder.binding.editText.getText();
            // The raw text, which bindQuantity may have written with grouping separators, passes
            // through keepAlphanumeric before parsing.
            String string = StringExtensionKt.keepAlphanumeric(editable != null ? editable.toString() : null);
            Integer number = StringsKt.toIntOrNull(string);
            // If the filtered text is not an int, including a number too large for int, the
            // reported value is 0 rather than skipped.
            int parsedQuantity = number != null ? number.intValue() : 0;
            // A null callback means nothing is reported, but the listeners are still installed.
            if (onValueChanged != null) {
                onValueChanged.invoke(quantity.getIds(), parsedQuantity);
            }
        } catch (NumberFormatException numberFormatException) {
            AppLogger appLogger = AppLogger.INSTANCE;
            String string = TAG;
            Intrinsics.checkNotNullExpressionValue(string, "TAG");
            final Editable text = productQuantityViewHolder.binding.editText.getText();
            appLogger.error(string, TAG + " > bindingListener > input:" + text + " is not Number", numberFormatException);
        }
    }

    private static boolean onEditorAction(
            ProductQuantityViewHolder productQuantityViewHolder,
            TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the done action is consumed, and it hides the keyboard. Other codes return
        // false so default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false;
        ViewUtils.hideKeyboard(productQuantityViewHolder.binding.editText);
        return true;
    }

    private void bindListeners(
            final Function2<? super List<Long>, ? super Integer, Unit> onValueChanged, final Quantity quantity) {
        this.binding.editText.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            public final void onFocusChange(View view, boolean hasFocus) {
                // The Quantity captured here is the one from this bind, so later events report
                // that bind's ids.
                ProductQuantityViewHolder.onFocusChanged(ProductQuantityViewHolder.this, onValueChanged, quantity, view, hasFocus);
            }
        });
        this.binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener(){

            public boolean onEditorAction(
                    TextView textView, int actionId, KeyEvent keyEvent) {
                return ProductQuantityViewHolder.onEditorAction(ProductQuantityViewHolder.this, textView, actionId, keyEvent);
            }
        });
        AppCompatImageView appCompatImageView = this.binding.ivMinus;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivMinus");

        class MinusAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                decrement();
                return Unit.INSTANCE;
            }

            public final void decrement() {
                if (onValueChanged != null) {
                    // The new value is the bound quantity minus one, whatever the field currently
                    // shows: a bound 3 reports 2, and a bound 0 reports -1.
                    onValueChanged.invoke(quantity.getIds(), quantity.getQuantity() - 1);
                }
            }

            MinusAction() {
                super(0);
            }
        }
        // Each icon gets its own action built from this bind's callback and Quantity.
        ViewUtils.setOnClickAction(appCompatImageView, new MinusAction());
        AppCompatImageView appCompatImageView2 = this.binding.ivPlus;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.ivPlus");

        class PlusAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                increment();
                return Unit.INSTANCE;
            }

            public final void increment() {
                if (onValueChanged != null) {
                    // Likewise the bound quantity plus one: a bound 3 reports 4.
                    onValueChanged.invoke(quantity.getIds(), quantity.getQuantity() + 1);
                }
            }

            PlusAction() {
                super(0);
            }
        }
        ViewUtils.setOnClickAction(appCompatImageView2, new PlusAction());
    }

    private void bindQuantity(Quantity quantity) {
        TextView textView = this.binding.editText;
        int n = quantity.getQuantity();
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // %,d groups digits by the default locale, so 1234567 shows as 1,234,567 in a locale that
        // uses commas.
        String string = String.format("%,d", Arrays.copyOf(new Object[]{n}, 1));
        Intrinsics.checkNotNullExpressionValue(string, "format(format, *args)");
        textView.setText((CharSequence) string);
    }

    @Override
    public void bind(@NotNull OptionItemInfo data, @Nullable Function1<? super List<Long>, Unit> onSelectionChanged, @Nullable Function2<? super List<Long>, ? super Integer, Unit> onValueChanged) {
        Intrinsics.checkNotNullParameter(data, "data");
        // data serves as the Quantity for both the text and the listeners.
        this.bindQuantity(data);
        this.bindListeners(onValueChanged, data);
    }

    public ProductQuantityViewHolder(@NotNull InputRowBinding inputRowBinding) {
        super(inputRowBinding);
        Intrinsics.checkNotNullParameter(inputRowBinding, "binding");
        this.binding = inputRowBinding;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
