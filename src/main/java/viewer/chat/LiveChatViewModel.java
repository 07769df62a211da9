package viewer.chat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.extensions.BooleanExtensionKt;

import app.calredex.viewer.CalreDexEventTracker;

import collection.BoundedChatList;

import adapter.BaseItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import live.model.FlickingLogCode;
import live.model.LiveViewIcon;

import org.jetbrains.annotations.NotNull;

/**
 * Chat list state for the live viewer. All setters use setValue, so they must run on the main
 * thread.
 */
public final class LiveChatViewModel {

    /**
     * 최대 채팅 수
     */
    public static final int MAX_CHAT_COUNT = 1000;
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Set by appendChats and consumed by at most one hidden onNewChat call.
     */
    private boolean notifyPending;

    private boolean refreshing;

    @NotNull
    private final MutableLiveData<BoundedChatList<BaseItem<?>>> mutableMessages = new MutableLiveData<>();

    @NotNull
    private final LiveData<BoundedChatList<BaseItem<?>>> messages = this.mutableMessages;

    @NotNull
    private final MediatorLiveData<Unit> mutableScrollToBottom = new MediatorLiveData<>();

    @NotNull
    private final LiveData<Unit> scrollToBottom = this.mutableScrollToBottom;

    @NotNull
    private final MutableLiveData<Integer> mutableNewChatCount = new MutableLiveData<>();

    @NotNull
    private final LiveData<Integer> newChatCount = this.mutableNewChatCount;

    @NotNull
    private final MutableLiveData<Integer> mutablePendingCount = new MutableLiveData<>();

    @NotNull
    private final LiveData<Integer> pendingCount = this.mutablePendingCount;

    @NotNull
    private final MutableLiveData<Boolean> mutableVisible = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> visible;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public LiveChatViewModel() {
        // Observers see only changes, but isVisibleNow reads the raw value.
        LiveData<Boolean> distinctVisible = Transformations.distinctUntilChanged(this.mutableVisible);
        Intrinsics.checkNotNullExpressionValue(distinctVisible, "distinctUntilChanged(this)");
        this.visible = distinctVisible;
    }

    public final void appendChats(@NotNull List<? extends BaseItem<?>> list, boolean notifyPending) {
        Intrinsics.checkNotNullParameter(list, "value");
        // An empty batch returns before notifyPending is touched, so the previous flag stays.
        if (list.isEmpty()) {
            return;
        }
        this.notifyPending = notifyPending;
        List<BaseItem<?>> currentChats = this.mutableMessages.getValue();
        if (currentChats == null) {
            currentChats = new ArrayList<>();
        }
        // A fresh list each time makes observers receive a new instance. 990 existing plus 20 new
        // items offer 1010 to a capacity of 1000.
        BoundedChatList<BaseItem<?>> boundedChatList = new BoundedChatList<>(1000);
        boundedChatList.addAll(currentChats);
        boundedChatList.addAll(list);
        setMessages(boundedChatList);
    }

    public final void onRollDownClicked() {
        // Mask 9 is binary 1001, so the first and fourth arguments take their defaults.
        CalreDexEventTracker.sendLog$default(CalreDexEventTracker.INSTANCE, null, LiveViewIcon.LIVE_ROLL_DOWN_CHAT, FlickingLogCode.LIVE_LIVE_REPLAY_ROLL_DOWN_CHAT, null, 9, null);
        requestScrollToBottom();
    }

    public final void onNewChat(int count) {
        // While visible, every count goes to newChatCount. While hidden, only the first call after
        // a notifying append posts pendingCount.
        if (isVisibleNow()) {
            setNewChatCount(count);
        } else if (this.notifyPending) {
            setPendingCount(count);
            this.notifyPending = false;
        }
    }

    public final void resetPendingState() {
        this.notifyPending = false;
        clearChats();
    }

    private final void setMessages(BoundedChatList<BaseItem<?>> boundedChatList) {
        this.mutableMessages.setValue(boundedChatList);
    }

    private final void setPendingCount(int count) {
        this.mutablePendingCount.setValue(Integer.valueOf(count));
    }

    private final void setNewChatCount(int count) {
        this.mutableNewChatCount.setValue(Integer.valueOf(count));
    }

    public final void clearChats() {
        // Mask 1 leaves the capacity argument to the class default.
        setMessages(new BoundedChatList<>(0, 1, null));
    }

    @NotNull
    public final LiveData<BoundedChatList<BaseItem<?>>> getMessages() {
        return this.messages;
    }

    @NotNull
    public final LiveData<Integer> getPendingCount() {
        return this.pendingCount;
    }

    @NotNull
    public final LiveData<Unit> getScrollToBottom() {
        return this.scrollToBottom;
    }

    @NotNull
    public final LiveData<Integer> getNewChatCount() {
        return this.newChatCount;
    }

    public final boolean hasMessages() {
        // Still true after clearChats, which sets an empty list, not null.
        return this.mutableMessages.getValue() != null;
    }

    public final boolean isVisibleNow() {
        return BooleanExtensionKt.isTrue(this.mutableVisible.getValue());
    }

    @NotNull
    public final LiveData<Boolean> getVisible() {
        return this.visible;
    }

    public final void setVisible(boolean isVisible) {
        this.mutableVisible.setValue(Boolean.valueOf(isVisible));
    }

    // The names the live chat view model (CalreDexViewerLiveChatViewModel) calls these members by.

    /** = {@link #getMessages()}. */
    @NotNull
    public final LiveData<BoundedChatList<BaseItem<?>>> getChatList() {
        return getMessages();
    }

    /** = {@link #getScrollToBottom()}: the caller adds its own sources to this mediator. */
    @NotNull
    public final LiveData<Unit> getChatUpdateEvent() {
        return getScrollToBottom();
    }

    /** = {@link #getVisible()}. */
    @NotNull
    public final LiveData<Boolean> getIsNewMessageVisible() {
        return getVisible();
    }

    /** = {@link #setVisible(boolean)}. */
    public final void setNewMessageVisible(boolean isVisible) {
        setVisible(isVisible);
    }

    /** = {@link #appendChats(List, boolean)}. */
    public final void addChatItems(@NotNull List<? extends BaseItem<?>> list, boolean notifyPending) {
        appendChats(list, notifyPending);
    }

    /** = {@link #requestScroll(int)}: the list shows {@code count} more items. */
    public final void onItemRangeInserted(int count) {
        requestScroll(count);
    }

    /** = {@link #clearChats()}. */
    public final void clear() {
        clearChats();
    }

    /** = {@link #getPendingCount()}: the chats that came while the list was not shown. */
    @NotNull
    public final LiveData<Integer> getChatCount() {
        return getPendingCount();
    }

    /** True while {@link #refreshChatList()} hands the list to its observers (they run within it). */
    public final boolean isRefreshing() {
        return this.refreshing;
    }

    /**
     * Puts the list up again: the pending notice is dropped, observers get the current messages as a new list and
     * the list goes to its end.
     */
    public final void refreshChatList() {
        this.refreshing = true;
        try {
            this.notifyPending = false;
            List<BaseItem<?>> currentChats = this.mutableMessages.getValue();
            BoundedChatList<BaseItem<?>> boundedChatList = new BoundedChatList<>(MAX_CHAT_COUNT);
            if (currentChats != null) {
                boundedChatList.addAll(currentChats);
            }
            setMessages(boundedChatList);
            requestScrollToBottom();
        } finally {
            this.refreshing = false;
        }
    }

    /** The list holds messages, so it has an end to scroll to. */
    public final boolean isScrollToBottomNeeded() {
        List<BaseItem<?>> currentChats = this.mutableMessages.getValue();
        return currentChats != null && !currentChats.isEmpty();
    }

    /** The viewer scrolled the list: the new-chat count is seen. */
    public final void onScrolled() {
        setNewChatCount(0);
    }

    // The names the replay chat view model (CalreDexViewerReplayChatViewModel) calls these members by.
    /** = {@link #getMessages()}. */
    @NotNull
    public final LiveData<BoundedChatList<BaseItem<?>>> messagesLiveData() {
        return getMessages();
    }

    /** = {@link #getScrollToBottom()}: the caller adds its own sources to this mediator. */
    @NotNull
    public final LiveData<Unit> restartSignalLiveData() {
        return getScrollToBottom();
    }

    /** = {@link #getVisible()}. */
    @NotNull
    public final LiveData<Boolean> visibleLiveData() {
        return getVisible();
    }

    /** = {@link #requestScrollToBottom()}. */
    public final void scrollToBottom() {
        requestScrollToBottom();
    }

    /** = {@link #onScrolled()}: the new-chat count goes back to zero. */
    public final void resetNewChatCount() {
        onScrolled();
    }

    /** = {@link #appendChats(List, boolean)}. */
    public final void enqueueChatList(@NotNull List<? extends BaseItem<?>> list, boolean notifyPending) {
        appendChats(list, notifyPending);
    }

    /** = {@link #clearChats()}. */
    public final void clearChatList() {
        clearChats();
    }

    /** The list took {@code count} new rows: it goes to its end, or, while it is paused, the new-chat count adds them. */
    public final void requestScroll(int count) {
        if (!paused) {
            requestScrollToBottom();
            return;
        }
        Integer shown = this.mutableNewChatCount.getValue();
        setNewChatCount(count + (shown == null ? 0 : shown));
    }

    /** The viewer holds the list scrolled up, so it does not follow its new rows (the chat view models set it). */
    private boolean paused;

    public final boolean isPaused() {
        return paused;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void requestScrollToBottom() {
        // The value is Unit every time, and no distinct filter is applied, so each request reaches
        // observers.
        this.mutableScrollToBottom.setValue(Unit.INSTANCE);
    }
}
