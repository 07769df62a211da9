/*
 * Represents one coloured notice row in the chat list. It holds a message and a colour and records
 * its creation time as its id. On bind it writes the text, colour, non-breaking hyphen
 * transformation and chat text size into the view. Equality, hashing, toString, the componentN
 * accessors and copy act on message and colour only, so two notices with the same message and
 * colour are equal even when their ids differ.
 */
package shopping.live.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.extensions.ContextExtensionKt;
import app.extensions.TextViewExtensionKt;

import app.calredex.viewer.NonBreakingHyphenTransformationMethod;

import app.ui.binding.TextOnlyBinding;

import com.navercorp.android.selective.livecommerceviewer.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import adapter.BaseItem;
import adapter.BaseViewHolder;

public final class NoticeChatItem extends BaseItem<TextOnlyBinding> implements ChatItem {

    @NotNull
    private final String message;

    @ColorInt
    private final int colorInt;

    /**
     * Creation time in milliseconds, used as the list id; two notices made in the same millisecond
     * share an id, and the adapter treats them as one row.
     */
    private final long timestampMillis;

    public NoticeChatItem(@NotNull String message, @ColorInt int colorInt) {
        super(R.layout.item_notice_chat, null, null, 6, null);

        Intrinsics.checkNotNullParameter(message, "message");

        this.message = message;
        this.colorInt = colorInt;
        this.timestampMillis = System.currentTimeMillis();
    }

    @Override
    public void bind(@NotNull BaseViewHolder holder, @NotNull TextOnlyBinding binding, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");

        TextView textView = binding.textView;
        textView.setText(message);
        // Colour is set on every bind because views are recycled and would otherwise keep a
        // previous row's colour.
        textView.setTextColor(colorInt);
        textView.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

        Context context = binding.textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        TextViewExtensionKt.setTextSizePx(binding.textView, ContextExtensionKt.getDimenPixels(context, R.dimen.chat_text_size));
    }

    @Override
    public long getId() {
        return timestampMillis;
    }

    @Override
    @NotNull
    public TextOnlyBinding createBinding(@NotNull View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");

        TextOnlyBinding textOnlyBinding = TextOnlyBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(textOnlyBinding, "bind(view)");
        return textOnlyBinding;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    public final int getColorInt() {
        return this.colorInt;
    }

    @NotNull
    public final NoticeChatItem copy(@NotNull String message, @ColorInt int colorInt) {
        Intrinsics.checkNotNullParameter(message, "message");
        return new NoticeChatItem(message, colorInt);
    }

    // Arguments whose bit is set in mask are taken from the given item.
    public static NoticeChatItem copy$default(NoticeChatItem noticeChatItem, String message, int colorInt, int mask, Object marker) {
        // Bit 1 keeps the message and bit 2 the colour; for example mask 2 with message "Hi"
        // yields a notice reading "Hi" in the original colour.
        if ((mask & 1) != 0) {
            message = noticeChatItem.message;
        }
        if ((mask & 2) != 0) {
            colorInt = noticeChatItem.colorInt;
        }
        return noticeChatItem.copy(message, colorInt);
    }

    public final int component2() {
        return this.colorInt;
    }

    @NotNull
    public final String component1() {
        return this.message;
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerNoticeChatItem(message=" + this.message + ", colorInt=" + this.colorInt + ")";
    }

    @Override
    public int hashCode() {
        // Example: a message hashing to 10 with colour 5 gives 10 * 31 + 5 = 315; the timestamp is
        // left out to match equals.
        return (this.message.hashCode() * 31) + this.colorInt;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoticeChatItem)) {
            return false;
        }
        NoticeChatItem noticeChatItem = (NoticeChatItem) obj;
        if (!Intrinsics.areEqual(this.message, noticeChatItem.message)) {
            return false;
        }
        if (this.colorInt != noticeChatItem.colorInt) {
            return false;
        }
        return true;
    }
}
