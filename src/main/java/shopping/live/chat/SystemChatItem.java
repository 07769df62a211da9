/*
 * Represents a plain system message row in the chat list. It stores the message and takes its
 * creation time as its id. On bind it writes the text, the non-breaking hyphen transformation and
 * the chat text size into the view. Equality, hashing, toString and copy use the message alone, so
 * equal items can still carry different ids.
 */
package shopping.live.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.extensions.ContextExtensionKt;
import app.extensions.TextViewExtensionKt;

import app.calredex.viewer.NonBreakingHyphenTransformationMethod;

import app.ui.binding.TextOnlyBinding2;

import com.navercorp.android.selective.livecommerceviewer.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import adapter.BaseItem;
import adapter.BaseViewHolder;

public final class SystemChatItem extends BaseItem<TextOnlyBinding2> implements ChatItem {

    @NotNull
    private final String message;

    /**
     * Creation time in milliseconds, which the adapter compares as the row id; messages created in
     * the same millisecond therefore count as one row.
     */
    private final long timestampMillis;

    public SystemChatItem(@NotNull String message) {
        super(R.layout.item_system_chat, null, null, 6, null);

        Intrinsics.checkNotNullParameter(message, "message");

        this.message = message;
        this.timestampMillis = System.currentTimeMillis();
    }

    @Override
    public void bind(@NotNull BaseViewHolder holder, @NotNull TextOnlyBinding2 binding, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");

        TextView textView = binding.textView;
        textView.setText(message);
        textView.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);

        Context context = binding.textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Text size is read in pixels from the chat_text_size dimension on each bind, using the
        // view's own context so it follows that context's resources.
        TextViewExtensionKt.setTextSizePx(binding.textView, ContextExtensionKt.getDimenPixels(context, R.dimen.chat_text_size));
    }

    @Override
    public long getId() {
        return timestampMillis;
    }

    @Override
    @NotNull
    public TextOnlyBinding2 createBinding(@NotNull View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");

        TextOnlyBinding2 textOnlyBinding = TextOnlyBinding2.bind(view);
        Intrinsics.checkNotNullExpressionValue(textOnlyBinding, "bind(view)");
        return textOnlyBinding;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }

    @NotNull
    public final SystemChatItem copy(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return new SystemChatItem(message);
    }

    // Arguments whose bit is set in mask are taken from the given item.
    public static SystemChatItem copy$default(SystemChatItem systemChatItem, String message, int mask, Object marker) {
        // Only bit 1 is read: when set, the given message is replaced by this item's, so the call
        // returns an item with the same text and a new id.
        if ((mask & 1) != 0) {
            message = systemChatItem.message;
        }
        return systemChatItem.copy(message);
    }

    @NotNull
    public final String component1() {
        return this.message;
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerSystemChatItem(message=" + this.message + ")";
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemChatItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ((SystemChatItem) obj).message)) {
            return false;
        }
        return true;
    }
}
