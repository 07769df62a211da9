/*
 * Shows chat items in a RecyclerView list, matching old and new entries by their ChatItem id and
 * sending a click on any row to one shared callback. When fade-in is on, each view attached to the
 * window fades in after a delay that grows by 50 ms per attached view, so rows appear one after
 * another.
 */
package shopping.live.chat;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.navercorp.android.selective.livecommerceviewer.ui.common.chat.ShoppingLiveViewerChatListViewHelper;

import app.extensions.ViewUtils;

import app.ui.util.ViewAnimations;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.DebugLogger;

import org.jetbrains.annotations.NotNull;

import adapter.BaseAdapter;
import adapter.BaseItem;
import adapter.BaseViewHolder;

public final class ChatListAdapter extends BaseAdapter {

    private static final long fadeStepMillis = 50L;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private static final DiffUtil.ItemCallback<BaseItem<?>> diffCallback = new DiffUtil.ItemCallback<BaseItem<?>>() {
        @Override
        public boolean areItemsTheSame(@NotNull BaseItem<?> oldItem, @NotNull BaseItem<?> newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            // Items that are not ChatItem map to null, so two such items compare as the same item,
            // while a ChatItem never matches a non-ChatItem.
            ChatItem oldChatItem = oldItem instanceof ChatItem ? (ChatItem) oldItem : null;
            ChatItem newChatItem = newItem instanceof ChatItem ? (ChatItem) newItem : null;
            return Intrinsics.areEqual(oldChatItem != null ? Long.valueOf(oldChatItem.getId()) : null, newChatItem != null ? Long.valueOf(newChatItem.getId()) : null);
        }

        @Override
        public boolean areContentsTheSame(@NotNull BaseItem<?> oldItem, @NotNull BaseItem<?> newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Content equality is just id equality, so an item whose id stays the same but whose
            // text changes is not rebound by the diff.
            return areItemsTheSame(oldItem, newItem);
        }
    };

    @NotNull
    private final Function0<Unit> onClick;
    private boolean fadeInEnabled;
    /**
     * Starts at fadeStepMillis and is reset only when fade-in is enabled, so while enabled it
     * keeps growing across scrolls and rebinding.
     */
    private long nextFadeDelay;

    public ChatListAdapter(@NotNull Function0<Unit> onClick) {
        super(diffCallback);
        this.onClick = onClick;
        nextFadeDelay = fadeStepMillis;
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        super.onBindViewHolder(holder, position);

        View root = holder.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "holder.binding.root");
        // Installed on every bind because holders are reused; the listener ignores the item and
        // position and just runs onClick.
        ViewUtils.setDebouncedClick$default(root, 0L, () -> {
            onClick.invoke();
            return Unit.INSTANCE;
        }, 1, null);
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (fadeInEnabled) {
            int index = holder.getAdapterPosition();
            {
                String tag = ShoppingLiveViewerChatListViewHelper.Companion.getTag();
                DebugLogger.log(tag, tag + " > [fade in] position:" + index + " > itemCount:" + getItemCount());
            }

            ViewAnimations.INSTANCE.fadeIn(holder.itemView, nextFadeDelay);

            // Example: after fade-in is enabled, three attached views fade in at 50, 100 and 150
            // ms, and a fourth at 200 ms.
            nextFadeDelay = nextFadeDelay + fadeStepMillis;
        }
    }

    public final void setFadeInEnabled(boolean fadeInEnabled) {
        // Disabling leaves the delay where it was; the next enable restarts it at 50 ms.
        if (fadeInEnabled) {
            nextFadeDelay = fadeStepMillis;
        }
        this.fadeInEnabled = fadeInEnabled;
    }

    public final boolean isFadeInEnabled() {
        return fadeInEnabled;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshItems() {
        notifyDataSetChanged();
    }
}
