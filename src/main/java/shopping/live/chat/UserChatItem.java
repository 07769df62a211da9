/*
 * Represents a chat message sent by a user. It wraps a CreateChatResult together with a user id
 * string and an optional long-click action, and on bind it asks the result for its display text
 * using the view's context and that user id. Its list id comes from the result's timestamp, so
 * unlike the notice and system rows, a copy built from the same result keeps the same id. Equality
 * and hashing cover the result, the user id and the long-click action.
 */
package shopping.live.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.extensions.ContextExtensionKt;
import app.extensions.TextViewExtensionKt;

import app.calredex.viewer.NonBreakingHyphenTransformationMethod;

import app.ui.binding.TextViewBinding;

import com.navercorp.android.selective.livecommerceviewer.R;

import chat.CreateChatResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import adapter.BaseItem;
import adapter.BaseViewHolder;

public final class UserChatItem extends BaseItem<TextViewBinding> implements ChatItem {

    @NotNull
    private final CreateChatResult result;

    @NotNull
    private final String userId;

    /**
     * Also passed to the base constructor. The getOnLongClick override returns this stored value,
     * and getLongClickAction, equals, hashCode, toString and copy$default all go through that
     * getter.
     */
    @Nullable
    private final Function1<BaseItem<?>, Boolean> onLongClick;
    private final long timestampMillis;

    public UserChatItem(@NotNull CreateChatResult result, @NotNull String userId, @Nullable Function1<? super BaseItem<?>, Boolean> onLongClick) {
        super(R.layout.item_user_chat, null, onLongClick, 2, null);

        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(userId, "userId");

        this.result = result;
        this.userId = userId;
        // The cast only narrows the wildcard parameter type to the field's type; the same object
        // is stored.
        this.onLongClick = (Function1<BaseItem<?>, Boolean>) (Function1) onLongClick;
        Long timestamp = result.getTimestamp();
        // A missing timestamp becomes 0, so every such item shares id 0 and the adapter's diff
        // treats them as one row.
        this.timestampMillis = timestamp != null ? timestamp : 0;
    }

    @Override
    public void bind(@NotNull BaseViewHolder holder, @NotNull TextViewBinding binding, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(binding, "binding");

        TextView textView = binding.label;
        textView.setTransformationMethod(NonBreakingHyphenTransformationMethod.INSTANCE);
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Text is recomputed from the result on each bind, so the displayed line depends on the
        // context and the user id passed in.
        textView.setText(result.toDisplayText(context, userId));

        Context context2 = binding.label.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        TextViewExtensionKt.setTextSizePx(binding.label, ContextExtensionKt.getDimenPixels(context2, R.dimen.chat_text_size));
    }

    @Override
    @Nullable
    public Function1<BaseItem<?>, Boolean> getOnLongClick() {
        return onLongClick;
    }

    @Override
    public long getId() {
        return timestampMillis;
    }

    @Override
    @NotNull
    public TextViewBinding createBinding(@NotNull View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");

        TextViewBinding textViewBinding = TextViewBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(textViewBinding, "bind(view)");
        return textViewBinding;
    }

    @NotNull
    public final CreateChatResult getResult() {
        return this.result;
    }

    @NotNull
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final Function1<BaseItem<?>, Boolean> getLongClickAction() {
        return getOnLongClick();
    }

    @NotNull
    public final UserChatItem copy(@NotNull CreateChatResult result, @NotNull String userId, @Nullable Function1<? super BaseItem<?>, Boolean> onLongClick) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(userId, "userId");
        return new UserChatItem(result, userId, onLongClick);
    }

    // Arguments whose bit is set in mask are taken from the given item.
    public static UserChatItem copy$default(UserChatItem userChatItem, CreateChatResult result, String userId, Function1<? super BaseItem<?>, Boolean> onLongClick, int mask, Object marker) {
        // Bits 1, 2 and 4 select the result, user id and long-click action from this item; for
        // example mask 6 keeps the user id and action and uses the new result.
        if ((mask & 1) != 0) {
            result = userChatItem.result;
        }
        if ((mask & 2) != 0) {
            userId = userChatItem.userId;
        }
        if ((mask & 4) != 0) {
            onLongClick = userChatItem.getOnLongClick();
        }
        return userChatItem.copy(result, userId, onLongClick);
    }

    @Override
    @NotNull
    public String toString() {
        CreateChatResult createChatResult = this.result;
        String userId = this.userId;
        Function1<BaseItem<?>, Boolean> onLongClickAction = getOnLongClick();
        return "CalreDexViewerUserChatItem(result=" + createChatResult + ", userId=" + userId + ", onLongClick=" + onLongClickAction + ")";
    }

    @Override
    public int hashCode() {
        // Example: result hash 1, user id hash 2 and no action give (1 * 31 + 2) * 31 + 0 = 1023.
        return (((this.result.hashCode() * 31) + this.userId.hashCode()) * 31) + (getOnLongClick() == null ? 0 : getOnLongClick().hashCode());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserChatItem)) {
            return false;
        }
        UserChatItem userChatItem = (UserChatItem) obj;
        if (!Intrinsics.areEqual(this.result, userChatItem.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, userChatItem.userId)) {
            return false;
        }
        // Action objects are compared with their own equals, and two null actions count as equal.
        if (!Intrinsics.areEqual(getOnLongClick(), userChatItem.getOnLongClick())) {
            return false;
        }
        return true;
    }

    /**
     * Returns the same result object as getResult; getUserIdText below likewise mirrors getUserId.
     */
    @NotNull
    public final CreateChatResult getResultData() {
        return this.result;
    }

    @NotNull
    public final String getUserIdText() {
        return this.userId;
    }
}
