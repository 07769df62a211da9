package com.navercorp.android.selective.livecommerceviewer.ui.replay.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.navercorp.android.selective.livecommerceviewer.ui.common.chat.ShoppingLiveViewerChatListViewHelper
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayChatViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel
import util.getRandomColor
import util.normalizeText
import app.extensions.observeLiveData
import app.extensions.observeNonNull
import response.ChatNotice as AnalyticsEventListener
import app.ui.binding.CalreDexViewerBinding2 as CvsdkCommonFragmentBinding

/**
 * 다시보기 채팅 리스트 제어를 담당하는 View Controller 클래스입니다.
 *
 * [CalreDexViewerReplayChatViewModel]와의 연결을 통해 채팅 리스트 표시, 고정 메시지, 컬러 처리 등을 관리합니다.
 *
 * @param binding 채팅 리스트를 포함하는 레이아웃 바인딩
 * @param shadowChat 채팅 리스트 헬퍼에 전달되는 Chat Shadow View
 * @param viewModelStoreOwner ViewModel 생성 시 필요한 ViewModelStoreOwner
 * @param viewLifecycleOwner LiveData 옵저빙을 위한 생명주기 소유자
 *
 * @see ShoppingLiveViewerChatListViewHelper
 */
class CalreDexViewerReplayChatListViewController(
    private val binding: CvsdkCommonFragmentBinding,
    private val shadowChat: View,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewLifecycleOwner: LifecycleOwner,
) : ShoppingLiveViewerChatListViewHelper.Callback, DefaultLifecycleObserver {

    /**
     * [CalreDexViewerReplayViewModel] 인스턴스를 지연 초기화합니다.
     */
    private val replayViewModel by lazy {
        // ViewModelProvider returns the same instance for the same store owner. State is therefore
        // shared with any other component that uses this owner.
        ViewModelProvider(viewModelStoreOwner).get(CalreDexViewerReplayViewModel::class.java)
    }

    /**
     * [CalreDexViewerReplayChatViewModel] 인스턴스를 지연 초기화합니다.
     */
    private val replayChatViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(CalreDexViewerReplayChatViewModel::class.java)
    }

    /**
     * [ShoppingLiveViewerChatListViewHelper] 인스턴스를 지연 초기화합니다.
     *
     * [CvsdkCommonFragmentBinding]을 기반으로 뷰를 구성하고, [viewLifecycleOwner]의 lifecycleScope 범위 내에서 작동합니다.
     */
    private val chatListViewHelper: ShoppingLiveViewerChatListViewHelper by lazy {
        // The helper gets this controller as its Callback, so its scroll and enable
        // requests come back to the view models through the overrides below. Its coroutines run in
        // the view lifecycle scope and are cancelled when the view is destroyed.
        ShoppingLiveViewerChatListViewHelper(
            binding.couponView,
            shadowChat,
            viewLifecycleOwner.lifecycleScope,
            this,
        )
    }

    /**
     * ViewBinding에서 컨텍스트를 가져옵니다.
     */
    private val context: Context
        get() = binding.root.context

    /**
     * 초기화 시 채팅 관련 설정 및 옵저버 등록을 수행합니다.
     */
    init {
        // Order matters: the helper is created lazily on its first access in setupChatList, then
        // its view is initialised, and only then are observers registered. This way LiveData
        // values already held by the view model reach a fully set-up list.
        setupChatList()
        setupChatView()
        setupChatLiveData()
    }

    /**
     * ViewModel의 LiveData를 관찰하여 UI 및 상태를 반영합니다.
     *
     * - 채팅 재생 상태
     * - 채팅 리스트
     * - 채팅 입력 가능 여부
     * - 공지 영역 표시 여부
     * - 채팅 재시작 요청
     * - 새 채팅 수 표시
     * - 채팅 스크롤 가능 여부
     * - 채팅 영역 표시 여부
     * - 고정 공지 메시지
     */
    private fun setupChatLiveData() {
        // Inside this block, the LiveData names refer to members of replayChatViewModel. All
        // observers are tied to the view lifecycle, so they stop when the view is destroyed.
        with(replayChatViewModel) {
            chatListVisibleLiveData.observeLiveData(viewLifecycleOwner) {
                chatListViewHelper.setChatPlaying(isPlaying = it)
            }

            chatItemsLiveData.observeLiveData(viewLifecycleOwner) {
                chatListViewHelper.submitList(it)
            }
            chatInputEnabledLiveData.observeLiveData(viewLifecycleOwner) {
                chatListViewHelper.setCommentSendEnabled(it)
            }

            noticeVisibleLiveData.observeLiveData(viewLifecycleOwner) {
                chatListViewHelper.setNoticeVisible(it)
            }

            // Only the arrival of a non-null signal matters here. Its value is ignored, and null
            // emissions never trigger a restart.
            restartSignal.observeNonNull(viewLifecycleOwner) {
                chatListViewHelper.loadChatList(isChatOnPinned = false)
            }

            newChatCountLiveData.observeLiveData(viewLifecycleOwner) { newChatUpdateCount ->
                chatListViewHelper.setViewerCount(newChatUpdateCount)
            }

            chatScrollable.observeLiveData(viewLifecycleOwner) {
                chatListViewHelper.setChatExpanded(it)
            }

            chatVisibleLiveData.observeLiveData(viewLifecycleOwner) {
                chatListViewHelper.setChatEnabled(it)
            }

            // This uses plain observe rather than the extension helpers, so null notice values are
            // also delivered to onChatUpdated.
            fixedNoticeLiveData.observe(viewLifecycleOwner) {
                onChatUpdated(it)
            }
        }
    }

    /**
     * 채팅 리스트 구성을 위한 기본 설정을 수행합니다.
     */
    private fun setupChatList() {
        with(chatListViewHelper) {
            setupAdapter()
            initialize()
            setupListeners()
        }
    }

    /**
     * 채팅 뷰 구성 초기화를 수행합니다.
     */
    private fun setupChatView() {
        chatListViewHelper.setupViews()
    }

    /**
     * 채팅 ViewModel이 허용하는 경우에만 채팅 상태를 갱신하고 가시성 변경을 헬퍼에 전달합니다.
     *
     * @param visibility 채팅 영역의 가시성 여부
     */
    fun onChatVisibilityChanged(visibility: Boolean) {
        // Before the chat is initialised, a visibility change is dropped rather than queued.
        // Neither the state reset nor the helper update happens.
        if (replayChatViewModel.isChatInitialized()) {
            replayChatViewModel.resetChatState()
            chatListViewHelper.setChatEnabled(visibility)
        }
    }

    /**
     * 터치 이벤트를 채팅 영역에 위임합니다.
     *
     * @see ShoppingLiveViewerChatListViewHelper.handleTouchEvent
     */
    fun onTouchEvent(event: MotionEvent) {
        chatListViewHelper.handleTouchEvent(event)
    }

    /**
     * 생명주기 콜백: onDestroy 시 채팅 리스트 헬퍼에 알립니다.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        chatListViewHelper.pause()
    }

    /**
     * 채팅 리스트 가시 영역을 활성화합니다.
     */
    fun showChatList() {
        chatListViewHelper.onResume()
    }

    /**
     * 채팅 리스트 가시 영역을 비활성화합니다.
     */
    fun hideChatList() {
        chatListViewHelper.pause()
    }

    /**
     * 채팅 기능 전체를 활성화합니다.
     *
     * @see ShoppingLiveViewerChatListViewHelper.Callback.enableSwipe
     */
    override fun enableSwipe() {
        replayViewModel.updateIsSwipeEnabled(true)
    }

    /**
     * 자동 스크롤 상태를 설정합니다.
     *
     * @param enable true일 경우 자동 스크롤 활성화
     * @see ShoppingLiveViewerChatListViewHelper.Callback.setAutoScroll
     */
    override fun setAutoScroll(enable: Boolean) {
        replayChatViewModel.chatViewerEvent(enable)
    }

    /**
     * 채팅 목록에서 특정 위치로 즉시 이동합니다.
     *
     * @param position 이동할 채팅 항목의 위치
     */
    override fun onChatItemInserted(position: Int) {
        replayChatViewModel.onItemRangeInserted(position)
    }

    /**
     * 채팅 자동 스크롤 잠금 상태를 설정합니다.
     *
     * @param locked true일 경우 목록이 새 채팅을 따라가고, false일 경우 자동 스크롤 일시 중지
     * @see ShoppingLiveViewerChatListViewHelper.Callback.setAutoScrollLocked
     */
    override fun setAutoScrollLocked(locked: Boolean) {
        replayChatViewModel.setChatPaused(isPaused = !locked)
    }

    /**
     * 채팅 기능 전체를 비활성화합니다.
     *
     * @see ShoppingLiveViewerChatListViewHelper.Callback.disableSwipe
     */
    override fun disableSwipe() {
        replayViewModel.updateIsSwipeEnabled(false)
    }

    /**
     * 고정 공지 존재 여부를 반환합니다.
     */
    override fun isReplayChatEnabled(): Boolean {
        return replayChatViewModel.hasFixedNotice()
    }

    /**
     * 채팅 ViewModel의 채팅 활성 상태를 반환합니다.
     */
    override fun isReady(): Boolean {
        return replayChatViewModel.isPlayingOrReady()
    }

    /**
     * 자동 스크롤 상태를 강제로 초기화합니다.
     * @see ShoppingLiveViewerChatListViewHelper.Callback.resetChatScroll
     */
    override fun resetChatScroll() {
        replayChatViewModel.resetNewChatCount()
    }

    /**
     * 자동 스크롤 기능을 잠급니다.
     * @see ShoppingLiveViewerChatListViewHelper.Callback.lockChatAutoScroll
     */
    override fun lockChatAutoScroll() {
        replayChatViewModel.setChatPaused(true)
    }

    /**
     * 고정 공지를 숨깁니다.
     */
    override fun refreshChat() {
        replayChatViewModel.hideFixedNotice()
    }

    /**
     * 고정 공지 메시지가 업데이트되었을 때 내부 상태를 갱신합니다.
     *
     * @param item 새로 설정된 공지 메시지 정보
     */
    private fun onChatUpdated(item: AnalyticsEventListener?) {
        // A null item yields a null message passed to normalizeText. A new random colour is picked
        // on every emission, so a repeated notice may change colour.
        chatListViewHelper.setUserBadge(
            userBadge = item?.message.normalizeText(),
            gradeColor = context.getRandomColor(),
        )
    }
}
