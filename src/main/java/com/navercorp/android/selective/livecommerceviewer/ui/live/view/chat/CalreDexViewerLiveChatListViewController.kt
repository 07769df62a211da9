/*
 * Connects a live-commerce chat list screen to two view models obtained from the given
 * ViewModelStoreOwner. It builds a chat list helper over the binding's control views and passes
 * each LiveData update from the chat view model into that helper. In return, it answers the
 * helper's callbacks by writing state back: swipe changes go to the live view model and every
 * other callback goes to the chat view model. All wiring runs from init in a fixed order: list
 * setup, then helper initialization, then observer registration.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.live.view.chat

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.navercorp.android.selective.livecommerceviewer.ui.common.chat.ShoppingLiveViewerChatListViewHelper
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveChatViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel

import app.ui.util.ViewAnimations
import extensions.getRandomColor
import util.normalizeText
import extensions.observeLiveData
import extensions.observeNonNull
import extensions.postDelayed
import extensions.setEnabledState

import ui.animation.NoOpViewAnimationListener

import app.ui.binding.CalreDexViewerBinding

/**
 * Implements DefaultLifecycleObserver but overrides only onResume, which runs only if the owner
 * adds this object as an observer of a lifecycle.
 */
class CalreDexViewerLiveChatListViewController(
    private val binding: CalreDexViewerBinding,
    private val shadowChat: View,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewLifecycleOwner: LifecycleOwner,
) : DefaultLifecycleObserver, ShoppingLiveViewerChatListViewHelper.Callback {

    companion object {
        /**
         * Duration in milliseconds of the chat list slide-in animation.
         */
        private const val ANIMATION_DURATION = 100L
    }

    /**
     * Created on first access, which is setupChatList during init. The helper gets the view
     * lifecycle's coroutine scope, so work it launches there is cancelled when the view lifecycle
     * is destroyed.
     */
    private val chatViewHelper: ShoppingLiveViewerChatListViewHelper by lazy {
        return@lazy ShoppingLiveViewerChatListViewHelper(
            binding.controlBinding,
            shadowChat,
            viewLifecycleOwner.lifecycleScope,
            this,
        )
    }

    private val chatRecycler: RecyclerView by lazy {
        binding.controlBinding.recyclerView
    }

    private val fixedNoticeView: View by lazy {
        binding.controlBinding.container
    }

    private val deleteImage: ImageView by lazy {
        binding.controlBinding.primaryImage
    }

    /**
     * Read from the recycler on each access, so it is valid only while the bound views exist.
     */
    private val context: Context
        get() = chatRecycler.context

    /**
     * ViewModelProvider returns the same instance per owner and class, so this state is shared
     * with anything else using that owner.
     */
    private val liveViewModel: CalreDexViewerLiveViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(CalreDexViewerLiveViewModel::class.java)
    }

    private val chatViewModel: CalreDexViewerLiveChatViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(CalreDexViewerLiveChatViewModel::class.java)
    }

    /**
     * The helper must be set up before observers are registered, because LiveData can deliver its
     * current value at once and every observer writes into the helper.
     */
    init {
        setupChatList()
        initialize()
        observeChatState()
    }

    private fun observeChatState() {
        observeLiveData(chatViewModel.getLoadingLive(), viewLifecycleOwner) { isLoading ->
            chatViewHelper.setLoading(isLoading)
        }

        observeLiveData(chatViewModel.getChatList(), viewLifecycleOwner) { items ->
            chatViewHelper.submitList(items)
        }

        observeLiveData(chatViewModel.getIsChatAvailable(), viewLifecycleOwner) { enabled ->
            chatViewHelper.setCommentSendEnabled(enabled)
        }

        observeLiveData(chatViewModel.getChatScrollPosition(), viewLifecycleOwner) { totalCount ->
            slideInChat(count = totalCount)
        }

        observeLiveData(chatViewModel.getScrollToBottomEvent(), viewLifecycleOwner) {
            // Moves the list by Float.MAX_VALUE; slideInChat later puts it back by resetting
            // translation to 0.
            setChatTranslationY(Float.MAX_VALUE)
        }

        observeLiveData(chatViewModel.alarmOn, viewLifecycleOwner) { enabled ->
            chatViewHelper.setChatEnabled(enabled)
        }

        observeNonNull(chatViewModel.getClearSignal(), viewLifecycleOwner) {
            chatViewHelper.clearChat()
        }

        observeLiveData(chatViewModel.getNewChatCount(), viewLifecycleOwner) { viewerCount ->
            chatViewHelper.setViewerCount(viewerCount)
        }

        observeLiveData(chatViewModel.getChatCount(), viewLifecycleOwner) { chatCount ->
            chatViewHelper.setChatCount(chatCount)
        }

        observeLiveData(chatViewModel.getErrorLive(), viewLifecycleOwner) { error ->
            chatViewHelper.setErrorState(error, if (chatViewModel.isExpandRequested()) 1.6f else 2f)
        }

        observeLiveData(chatViewModel.getChatExpandedLive(), viewLifecycleOwner) { isExpanded ->
            chatViewHelper.setChatExpanded(isExpanded)
        }

        // Uses plain observe, so the model may arrive null; the safe call passes null to
        // normalizeText. The grade color is computed again by getRandomColor on every emission and
        // is never stored.
        chatViewModel.getChatInfoLive()
            .observe(viewLifecycleOwner) { chatInfoUiModel ->
                chatViewHelper.setUserBadge(
                    userBadge = chatInfoUiModel?.userBadge.normalizeText(),
                    gradeColor = getRandomColor(context),
                )
            }

        observeLiveData(chatViewModel.getIsManagerMode(), viewLifecycleOwner) { enabled ->
            deleteImage.setEnabledState(enabled)
        }

        observeLiveData(chatViewModel.getIsChatInputVisible(), viewLifecycleOwner) { inputEnabled ->
            fixedNoticeView.isClickable = !inputEnabled
        }

        observeLiveData(chatViewModel.getRewardText(), viewLifecycleOwner) { message ->
            chatViewModel.updateWatchingRewardChatNotice(message)
        }
    }

    private fun setupChatList() {
        chatViewHelper.setupAdapter()
        chatViewHelper.setupListeners()
        chatViewHelper.setupViews()
        // The view model is read once and captured by both postDelayed actions.
        val model = chatViewModel
        deleteImage.postDelayed {
            model.restorePollingTime()
        }
        fixedNoticeView.postDelayed {
            model.openChatSheet()
        }
    }

    /**
     * Clears any offset, jumps to the first item when the list is not empty, then slides the list
     * in from one list height below. For example, with a 600 px tall list, the list starts 600 px
     * down and reaches 0 after 100 ms. After that, count is passed to setViewerCount.
     */
    private fun slideInChat(count: Int) {
        setChatTranslationY(0f)
        if (chatViewHelper.adapter.itemCount > 0) {
            chatViewHelper.scrollToPosition(0)
        }

        val animation = TranslateAnimation(
            0f,
            0f,
            chatRecycler.height.toFloat(),
            0f
        ).apply {
            duration = ANIMATION_DURATION
            interpolator = ViewAnimations.EASE_IN_OUT_QUART
            setAnimationListener(object : NoOpViewAnimationListener() {
                override fun onAnimationEnd(finishedAnimation: Animation?) {
                    chatViewHelper.setViewerCount(viewerCount = count)
                }
            })
        }
        chatRecycler.startAnimation(animation)
    }

    fun refreshChat(isChatOnPinned: Boolean) {
        // Does nothing unless firstLoad() returns true. Otherwise it refreshes the view model's
        // list first and then asks the helper to load it.
        if (chatViewModel.firstLoad()) {
            chatViewModel.refreshChatList()
            chatViewHelper.loadChatList(isChatOnPinned = isChatOnPinned)
        }
    }

    fun onTouchEvent(event: MotionEvent) {
        chatViewHelper.handleTouchEvent(event)
    }

    override fun onResume(owner: LifecycleOwner) {
        chatViewHelper.onResume()
    }

    private fun setChatTranslationY(translationY: Float) {
        chatRecycler.translationY = translationY
    }

    private fun initialize() {
        chatViewHelper.initialize()
    }

    /**
     * Pausing and releasing are left to the caller; nothing in this class calls them.
     */
    fun pauseChat() {
        chatViewHelper.pause()
    }

    fun releaseChat() {
        chatViewHelper.release()
    }

    override fun enableSwipe() {
        liveViewModel.updateSwipeEnable(true)
    }

    override fun onChatScrolled(isScrolledToTop: Boolean) {
        chatViewModel.onChatListScrolled()
    }

    override fun onChatItemInserted(position: Int) {
        chatViewModel.onItemRangeInserted(position)
    }

    override fun enableScrolling() {
        chatViewModel.setScrollableState(enabled = true)
    }

    /**
     * Lets the helper ask the chat view model whether the chat is ready.
     */
    override fun isReady() = chatViewModel.isReady()

    override fun disableScrolling() {
        chatViewModel.setScrollableState(enabled = false)
    }

    /**
     * Turns the collapsed flag into an expand flag, so collapsed true means expand false.
     */
    override fun onChatCollapsedChanged(isCollapsed: Boolean) {
        chatViewModel.updateChatExpandedState(expand = !isCollapsed)
    }

    override fun disableSwipe() {
        liveViewModel.updateSwipeEnable(false)
    }

    override fun isShareEnabled() = chatViewModel.isShareEnabled()

    override fun resetChatScroll() {
        chatViewModel.resetChatScroll()
    }

    override fun setAutoScrollLocked(locked: Boolean) = chatViewModel.setChatPaused(!locked)

    override fun lockChatAutoScroll() = chatViewModel.setChatPaused(true)

    override fun expandChat() {
        chatViewModel.updateChatExpandedState(expand = true)
    }

    /**
     * Collapsing goes through collapseChatSheet instead of updateChatExpandedState, unlike
     * expandChat.
     */
    override fun collapseChat() {
        chatViewModel.collapseChatSheet()
    }
}
