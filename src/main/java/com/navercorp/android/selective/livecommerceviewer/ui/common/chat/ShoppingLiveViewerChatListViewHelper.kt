package com.navercorp.android.selective.livecommerceviewer.ui.common.chat

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseItem
import calredex.viewer.model.CalreDexViewerErrorType
import app.ui.binding.ItemListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import shopping.live.chat.ChatListAdapter

/**
 * The chat list's view helper (used by the live chat list controller; ChatListAdapter logs under
 * its tag): the chat rows in the chat layout's list (`ItemListBinding`: the list, the fixed notice's container, its
 * delete icon, the title that shows the chat counts) and the shadow laid over the list's top while it is expanded.
 * The list grows from its bottom; a tap on a row expands the chat list, or collapses it when it is expanded. It follows its
 * new rows to its end until the viewer scrolls it up; then it stays, and the new-chat count shows them.
 */
class ShoppingLiveViewerChatListViewHelper(
    private val binding: ItemListBinding,
    private val shadowChat: View,
    private val scope: CoroutineScope,
    private val callback: Callback,
) {

    /**
     * What the list asks of its controller (the live and the replay chat list controllers). A member that only one
     * of them implements does nothing for the other.
     */
    interface Callback {
        fun enableSwipe()
        fun disableSwipe()
        fun onChatScrolled(isScrolledToTop: Boolean) {}
        fun onChatItemInserted(position: Int)
        fun enableScrolling() {}
        fun disableScrolling() {}
        fun isReady(): Boolean
        fun onChatCollapsedChanged(isCollapsed: Boolean) {}
        fun isShareEnabled(): Boolean = false
        fun resetChatScroll()
        fun expandChat() {}
        fun collapseChat() {}

        /** [locked] true: the list follows its new rows again (kept at its end); [lockChatAutoScroll]: it no longer does. */
        fun setAutoScrollLocked(locked: Boolean) {}
        fun lockChatAutoScroll() {}

        // The replay chat list controller's members that nothing in the list asks for yet.
        fun setAutoScroll(enable: Boolean) {}
        fun isReplayChatEnabled(): Boolean = false
        fun refreshChat() {}
    }

    val adapter = ChatListAdapter {
        if (isExpanded) callback.collapseChat() else callback.expandChat()
    }

    private val list: RecyclerView
        get() = binding.recyclerView

    private var isExpanded = false
    private var isPaused = false
    private var isAutoScroll = true
    private var viewerCount = 0
    private var chatCount = 0
    private var pendingItems: List<BaseItem<*>>? = null
    private var scrollJob: Job? = null

    fun setupAdapter() {
        list.layoutManager = LinearLayoutManager(list.context).apply { stackFromEnd = true }
        list.adapter = adapter
    }

    fun setupListeners() {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The pages don't swipe while the list is dragged.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> callback.disableSwipe()
                    RecyclerView.SCROLL_STATE_IDLE -> callback.enableSwipe()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0) callback.onChatScrolled(!recyclerView.canScrollVertically(-1))
                // The viewer's scroll: up from the end the list stops following, back at the end it follows again.
                if (dy != 0 && recyclerView.canScrollVertically(1) == isAutoScroll) updateAutoScroll(!isAutoScroll)
            }
        })
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (isAutoScroll) {
                    list.scrollToPosition(adapter.itemCount - 1)
                    callback.resetChatScroll()
                }
                callback.onChatItemInserted(itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                // An emptied list (a new load) follows its rows again.
                if (adapter.itemCount == 0 && !isAutoScroll) updateAutoScroll(true)
            }
        })
    }

    fun setupViews() {
        shadowChat.visibility = View.GONE
        updateTitle()
    }

    /** The rows of a running load come at once: they fade in only outside a load. */
    fun setLoading(isLoading: Boolean) {
        adapter.setFadeInEnabled(!isLoading)
    }

    /** Shows [items] (a copy: the adapter skips the list instance it already shows); while paused they wait. */
    fun submitList(items: List<BaseItem<*>>) {
        if (isPaused) {
            pendingItems = items.toList()
            return
        }
        adapter.submitList(items.toList()) { updateScrolling() }
    }

    /** The list scrolls once it holds more than it shows. */
    private fun updateScrolling() {
        if (list.canScrollVertically(-1) || list.canScrollVertically(1)) callback.enableScrolling() else callback.disableScrolling()
    }

    /** The fixed notice's container takes the taps while comments can be sent. */
    fun setCommentSendEnabled(enabled: Boolean) {
        binding.container.isEnabled = enabled
    }

    fun setChatEnabled(enabled: Boolean) {
        binding.root.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun clearChat() {
        pendingItems = null
        adapter.submitList(emptyList())
        callback.resetChatScroll()
    }

    private fun updateAutoScroll(isAutoScroll: Boolean) {
        this.isAutoScroll = isAutoScroll
        if (isAutoScroll) {
            callback.setAutoScrollLocked(true)
            callback.resetChatScroll()
        } else {
            callback.lockChatAutoScroll()
        }
    }

    /** The new chats below the shown ones. */
    fun setViewerCount(viewerCount: Int) {
        this.viewerCount = viewerCount
        updateTitle()
    }

    /** The chats that came while the list was not shown. */
    fun setChatCount(chatCount: Int) {
        this.chatCount = chatCount
        updateTitle()
    }

    /** The page shows [error]: the list steps aside (no reader states what the height ratio sizes). */
    fun setErrorState(error: CalreDexViewerErrorType, heightRatio: Float) {
        list.visibility = View.GONE
    }

    /** An expanded list shows its shadow. */
    fun setChatExpanded(isExpanded: Boolean) {
        this.isExpanded = isExpanded
        shadowChat.visibility = if (isExpanded) View.VISIBLE else View.GONE
    }

    /** The viewer's badge in the list's title, in its grade colour. */
    fun setUserBadge(userBadge: String?, gradeColor: Int) {
        binding.titleText.tag = userBadge
        binding.titleText.setTextColor(gradeColor)
        updateTitle()
    }

    fun scrollToPosition(position: Int) {
        list.scrollToPosition(position)
    }

    /** Loads the list again: a pinned chat keeps the first rows in view, else the list goes to its end. */
    fun loadChatList(isChatOnPinned: Boolean) {
        scrollJob?.cancel()
        scrollJob = scope.launch {
            delay(SCROLL_DELAY_MS)
            val count = adapter.itemCount
            if (callback.isReady() && count > 0) list.scrollToPosition(if (isChatOnPinned) 0 else count - 1)
        }
    }

    /** A touch on the list: the pages don't swipe while it is held. */
    fun handleTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> callback.disableSwipe()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callback.enableSwipe()
        }
    }

    fun initialize() {
        adapter.setFadeInEnabled(true)
    }

    /** Shows what came while paused. */
    fun onResume() {
        isPaused = false
        pendingItems?.let { adapter.submitList(it) }
        pendingItems = null
    }

    fun pause() {
        isPaused = true
        scrollJob?.cancel()
    }

    /** The replay's chat follows its playback: while it does not play, new rows wait. */
    fun setChatPlaying(isPlaying: Boolean) {
        if (isPlaying) onResume() else pause()
    }

    /** The fixed notice (shown in the title) shows its delete icon. */
    fun setNoticeVisible(visible: Boolean) {
        binding.primaryImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun release() {
        scrollJob?.cancel()
        pendingItems = null
        list.adapter = null
        callback.enableSwipe()
    }

    private fun updateTitle() {
        val badge = binding.titleText.tag as? String
        val count = if (viewerCount > 0) viewerCount else chatCount
        val text = listOfNotNull(badge?.takeIf { it.isNotEmpty() }, count.takeIf { it > 0 }?.toString()).joinToString(" ")
        binding.titleText.text = text
        binding.titleText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        val tag: String = ShoppingLiveViewerChatListViewHelper::class.java.simpleName

        private const val SCROLL_DELAY_MS = 100L
    }
}
