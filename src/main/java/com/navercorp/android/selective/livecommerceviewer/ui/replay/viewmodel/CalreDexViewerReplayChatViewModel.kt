/*
 * Drives the chat and notice overlay of a replay player: it fetches replay comments and notices in
 * pages, holds fetched comments in a pending list and releases each one into the shared
 * LiveChatViewModel once playback reaches its creation second. Player callbacks (first frame,
 * progress, seek, reset) are the control path: progress releases due items and prefetches the next
 * page, while seek and restart wipe the chat state and reload from the new position. Each request
 * type keeps one Job, and an active job blocks a new request of the same type, so any reload must
 * cancel the old job first. MediatorLiveData fields merge many status sources into chat
 * visibility, input-enabled and restart-scroll signals.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import api.ApiError
import replay.ReplayViewModel
import chat.CreateChatResult
import chat.toChatItems
import shopping.live.chat.NoticeChatItem
import shopping.live.chat.UserChatItem
import viewer.chat.LiveChatViewModel
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.livesolution.ShoppingLiveViewerExternalTokenManager
import solrera.SolreRaState
import datastore.ShoppingLiveViewerReplayDataStore
import detail.LiveDetail
import tools.EventTracker as CalreDexEventTracker
import app.calredex.viewer.SingleEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.model.FlickingLogCode
import logging.AppLogger
import logging.DebugLogger
import notice.ShoppingLiveReplayNoticeType
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.util.ResourceUtil
import response.ChatNotice
import response.ReplayNoticeResponse
import app.player.PlayerEventListener as s0_2
import calredex.viewer.model.CalreDexSnackBarInfo
import util.filterList
import util.getRandomColor
import util.isFalseOrNull
import util.isTrue
import util.millisToSeconds
import util.normalizeText
import util.requestApi
import java.util.concurrent.CancellationException

class CalreDexViewerReplayChatViewModel(
    dataStore: ShoppingLiveViewerReplayDataStore
) : ReplayViewModel(), s0_2, DefaultLifecycleObserver {

    /**
     * Also serves as solreRaState and as the backing store for chat scroll state and auto-scroll.
     */
    override val replayDataStore: ShoppingLiveViewerReplayDataStore = dataStore

    /**
     * Although lazy, it is created while the object is constructed, because the property
     * initializers just below read it.
     */
    private val chatState: LiveChatViewModel by lazy(ChatStateFactory)

    val chatItemsLiveData = chatState.messagesLiveData()
    /**
     * Cast so that observeRestartSignals can attach extra sources to it.
     */
    val restartSignal = chatState.restartSignalLiveData() as MediatorLiveData<Unit>
    val newChatCountLiveData = chatState.newChatCount
    val chatListVisibleLiveData = chatState.visibleLiveData()
    private val chatVisible = MediatorLiveData<Boolean>()
    /**
     * Derived streams like this one only follow their source while observed, and they drop
     * repeated equal values.
     */
    val chatVisibleLiveData = chatVisible.distinctUntilChanged()
    private val chatInputEnabled = MediatorLiveData<Boolean>()
    val chatInputEnabledLiveData = chatInputEnabled.distinctUntilChanged()
    private val reportTarget = MutableLiveData<CreateChatResult>()
    val reportTargetLiveData: LiveData<CreateChatResult> = reportTarget
    private val fixedNotice = MutableLiveData<ChatNotice?>()
    val fixedNoticeLiveData = fixedNotice.distinctUntilChanged()
    /**
     * The fixed notice the user closed; updateCurrentFixedNotice compares its noticeId so that the
     * notice is not shown again while it still covers the current second.
     */
    private var hiddenFixedNotice: ChatNotice? = null

    /**
     * Kept between report failures: the first failure builds it, later failures call accept on the
     * same instance, and reportChat or a successful report set it back to null.
     */
    private var pendingExternalTokenRequest: SingleEvent<Unit>? = null

    // 1. UI 상태 플래그
    private var resumeOnStart = false
    /**
     * False until the player renders its first frame; a later first-frame callback means the
     * player restarted and triggers a full chat reload.
     */
    private var hasRenderedFirstFrame = false

    // 2. 채팅 데이터 관리
    private var lastChatCommentNo: Long = 0L
    /**
     * Second at which the next page starts; 0 means no page is known yet, and prefetch waits until
     * then.
     */
    private var nextChatSecond: Long = 0L
    private var chatRequestJob: Job? = null
    /**
     * Set from the last response; once false, requestReplayChatList does nothing until
     * resetChatState sets it back to true.
     */
    private var hasNextChat = true
    /**
     * Fetched comments not yet shown; updateCurrentChatItems moves them out once their second is
     * reached.
     */
    private val currentChatList: MutableList<CreateChatResult> by lazy(ChatItemsInitializer)

    // 3. 공지 데이터 관리
    private var replayNoticeList: ReplayNoticeResponse? = null
    private var noticeRequestJob: Job? = null
    /**
     * Last CHAT-type notice text put into the chat list, so the same text is not added again on
     * every progress tick.
     */
    private var currentNoticeText: String? = null

    /**
     * This block must follow the field declarations above, because the observe methods use the
     * MediatorLiveData fields, and those must already be constructed.
     */
    init {
        initialize()

        observeChatInputState()
        observeChatVisibleState()
        observeRestartSignals()
    }

    private fun observeChatInputState() {
        // Each source ignores its emitted value and checks all conditions again, so a change in
        // any one input gives a new result for the whole flag.
        chatInputEnabled.addSource(visibilityStatus) { postChatInputEnabled(canInputChat()) }
        chatInputEnabled.addSource(sessionStatus()) { postChatInputEnabled(canInputChat()) }
        chatInputEnabled.addSource(chatEnabledLiveData) { postChatInputEnabled(canInputChat()) }
        chatInputEnabled.addSource(chatInputLiveData) { postChatInputEnabled(canInputChat()) }
        chatInputEnabled.addSource(broadcastLiveData) { postChatInputEnabled(canInputChat()) }
    }

    private fun canInputChat(): Boolean {
        // All five conditions must hold; for example, in landscape the flag is false even when
        // chat is enabled.
        return isChatEnabled() && !isPlayingAd() && !isPipMode() && !isLandscape() && !isErrorShown()
    }

    private fun observeChatVisibleState() {
        // As with input, any source change checks the whole canShowChat condition again.
        chatVisible.addSource(visibilityStatus) { postChatVisible(canShowChat()) }
        chatVisible.addSource(chatScrollable) { postChatVisible(canShowChat()) }
        chatVisible.addSource(broadcastLiveData) { postChatVisible(canShowChat()) }
    }

    private fun canShowChat(): Boolean {
        return !isChatScrollable && !isPipMode() && isErrorShown().isFalseOrNull()
    }

    private fun observeRestartSignals() {
        // Emitted values are ignored here; on any visibility change outside PiP mode, the list
        // jumps to the newest chat.
        restartSignal.addSource(visibilityStatus) {
            if (!isPipMode()) {
                chatState.scrollToBottom()
            }
        }
        // Scrolls down only when the broadcast value turns false; true values do nothing.
        restartSignal.addSource(broadcastLiveData) { isBroadcasting ->
            if (!isBroadcasting) {
                chatState.scrollToBottom()
            }
        }
    }

    override val solreRaState: SolreRaState get() {
        return replayDataStore
    }

    /**
     * Used only in log lines and as the cancellation message when a chat request is replaced.
     */
    enum class ChatLoadReason {
        FIRST,
        ON_PROGRESS,
        SEEKING,
        PLAYER_RESTARTED,
        HAS_CHAT_ONLY_CREATED_BEFORE_ON_AIR,
    }

    //region things for chat

    /**
     * 채팅 목록이 스크롤 가능한 상태면 requestKeep 이 true 일 때만, 아니면 항상 사용 가능 (단, 채팅이 일시정지 상태가 아니어야 함)
     */
    private fun isChatListAvailable(requestKeep: Boolean): Boolean {
        // Cases: scrollable and requestKeep true gives available; scrollable and requestKeep false
        // gives unavailable; not scrollable is always available; in every case, isChatPaused true
        // makes it unavailable.
        val chatScrollable = isChatScrollable
        return (chatScrollable && requestKeep || !chatScrollable) && !isChatPaused
    }

    /**
     * 채팅 신고 실패 시 에러 스낵바 표출 후, 외부 뷰어면 외부 토큰 재발급 후 신고 재요청
     */
    private fun onReportChatError(apiError: ApiError, commentNo: Long) {
        // The error snackbar shows for every failure, and only an external viewer goes on to the
        // token retry path.
        postSnackBar(CalreDexSnackBarInfo.createErrorInfo())
        if (CalreDexViewerSdkConfigsManager.isExternalViewer) {
            pendingExternalTokenRequest
                ?.accept(Unit)
                ?: let {
                    // The event wraps a token re-request that retries the same commentNo if the
                    // token was at fault; it is stored first and then accepted right away.
                    pendingExternalTokenRequest = SingleEvent<Unit> {
                        ShoppingLiveViewerExternalTokenManager.requestExternalTokenIfExternalTokenError(apiError) {
                            requestReportChat(commentNo)
                        }
                    }.apply {
                        accept(Unit)
                    }
                }
        }
    }

    /**
     * 신고 가능한 채팅이면 신고 대상으로 표출하고 true 반환
     */
    private fun isReportableChat(result: CreateChatResult?): Boolean {
        // Passed to toChatItems as the handler for each item; it returns false for notices and for
        // chats that are not UserChatItem, because their result is null.
        val uiConfigsManager = CalreDexViewerSdkUiConfigsManager
        if (uiConfigsManager.isChatReportEnable && result != null
            && !result.isMyChat(CalreDexViewerSdkConfigsManager.userResultUserId)
            && (!uiConfigsManager.isChatReportNeedToLogin || !isNotLoggedIn())
        ) {
            // Before returning true, it sends a tracking event, tells the external listener that
            // the report dialog opens, and publishes the target through reportTargetLiveData.
            CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_CHAT_REPORT)
            CalreDexViewerSdkManager.viewerEventListener?.onShowReportCommentDialog(sessionStatus, requestInfo.type2)
            postReportTarget(result)
            return true
        }
        return false
    }

    /**
     * 채팅 신고
     */
    fun reportChat(commentNo: Long?) {
        // 외부 토큰 재요청 상태 초기화
        if (CalreDexViewerSdkConfigsManager.isExternalViewer) {
            // Resets the pending event, so the first failure of this new report builds a fresh
            // token retry.
            pendingExternalTokenRequest = null
        }
        requestReportChat(commentNo)
    }

    fun onHideNoticeRequest() {
        setChatPaused(false)
    }

    fun resetNewChatCount() {
        chatState.resetNewChatCount()
    }

    private fun requestReportChat(commentNo: Long?) {
        if (commentNo == null) {
            // A null commentNo sends no request and only writes a warning.
            AppLogger.w(TAG, "$TAG > requestReportChat 요청 실패 > liveId:${getLiveId()} > commentNo null")
            return
        }

        requestApi({
            // Success and failure are handled by the callbacks below; this method itself returns
            // nothing and sets no job field.
            repository.reportComment(getLiveId(), commentNo)
        }, {
            AppLogger.i(
                TAG,
                "API 응답(성공) : v1/broadcast/{id}/comment-report - " + TAG + " > requestReportChat() : " + "\n(1) 요청데이터 : liveId=${getLiveId()}, externalServiceId=${viewerInfo.externalServiceId}, commentNo=${commentNo}" + " \n(2) 응답데이터 : 없음"
            )

            onReportChatSuccess()
        },
            { apiError ->
                AppLogger.e(
                    TAG,
                    "API 응답(실패) : v1/broadcast/{id}/comment-report - " + TAG + " > requestReportChat() : " + "\n(1) 요청데이터 : liveId=${getLiveId()}, externalServiceId=${viewerInfo.externalServiceId}, commentNo=${commentNo}" + " \n(2) 응답에러 : errorCode=${apiError.code}, message=${apiError.message}",
                    apiError.cause
                )
                // The failure handler may call requestReportChat again through the token retry.
                onReportChatError(apiError, commentNo)
            })
    }

    private fun onReportChatSuccess() {
        postSnackBar(
            CalreDexSnackBarInfo(
                message = ResourceUtil.getString(R.string.shopping_live_viewer_report_chat_complete),
                iconResId = R.drawable.shopping_live_viewer_ic_report_complete,
            )
        )

        // 외부 토큰 재요청 상태 초기화
        if (CalreDexViewerSdkConfigsManager.isExternalViewer) {
            // Clears the pending event, so the next report failure starts a new token retry.
            pendingExternalTokenRequest = null
        }
    }
    //endregion

    //region viewer chat
    /**
     * 시청 채팅 목록 클릭 이벤트
     */
    fun chatViewerEvent(scrollToBottom: Boolean) {
        // 1. 채팅 목록을 사용할 수 없으면 리턴
        if (!isChatListAvailable(scrollToBottom)) return

        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_CHAT_LIST)
        CalreDexViewerSdkManager.viewerEventListener?.onClickCommentList(sessionStatus, requestInfo.type2)
        if (isChatScrollable) {
            CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_EXPAND_CHAT)
            CalreDexViewerSdkManager.viewerEventListener?.onExpandCommentList()
            // When the list can scroll, tapping expands it and turns auto-scroll off; otherwise it
            // turns auto-scroll on.
            setChatAutoScroll(false)
        } else {
            setChatAutoScroll(true)
        }
    }

    override fun onLiveDetail(detail: LiveDetail) {
        // First page: requestKeep true shows the fetched chats at once; when chats exist from
        // before, the request starts at the full duration rather than at 0.
        requestReplayChatList(
            reason = ChatLoadReason.FIRST,
            requestKeep = true,
            lastCommentNo = 0,
            lastCreatedAtMilli = if (hasChatBefore()) replayDataStore.liveDurationMillis() else 0L
        )
        // Set after the chat request starts; the chat response comes back later through its
        // callback.
        replayNoticeList = detail.broadcastItem
    }

    fun onRestoreClicked() {
        setChatAutoScroll(true)
        chatState.scrollToBottom()
    }

    override fun onReset(isReplayActivated: Boolean) {
        super.onReset(isReplayActivated)

        // A full reset happens only when replay is not activated; the pending chats, both request
        // jobs, notice data and the fixed notice are all cleared.
        if (isReplayActivated.not()) {
            chatState.resetPendingState()
            hasRenderedFirstFrame = false
            resetChatState()
            setChatPaused(false)
            setChatAutoScroll(true)
            chatRequestJob?.cancel()
            chatRequestJob = null
            replayNoticeList = null
            currentNoticeText = null
            setFixedNotice(null)
            hiddenFixedNotice = null
            noticeRequestJob?.cancel()
            noticeRequestJob = null
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Paired with onStop: after the screen returns from the background, the list scrolls down
        // once and the flag is cleared.
        if (resumeOnStart) {
            chatState.scrollToBottom()
            resumeOnStart = false
        }
    }

    //region onProgress
    override fun onProgress(position: Long, bufferedPosition: Long, duration: Long) {
        // Position -1 and states other than playing or ready change nothing.
        if (position == -1L) {
            return
        }
        if (isPlayingOrReady().not()) {
            return
        }

        //(1)
        updateCurrentChatItems(position)
        requestNextReplayChatList(position)

        //(2)
        updateCurrentChatNotice(position)
        updateCurrentFixedNotice(position)
        requestNextReplayNoticeList(position)
    }
    //endregion

    //region onRenderedFirstFrame
    override fun onRenderedFirstFrame() {
        DebugLogger.debug(
            TAG,
            "$TAG > onRenderedFirstFrame liveId:${getLiveId()}"
        )

        // On the first call only the flag is set; each later call counts as a player restart and
        // reloads chats from 0.
        if (hasRenderedFirstFrame) {
            setChatAutoScroll(true)

            // 채팅 목록 초기화
            resetChatState()

            // 다시보기 채팅 재요청
            requestReplayChatList(
                reason = ChatLoadReason.PLAYER_RESTARTED,
                requestKeep = true,
                lastCommentNo = 0,
                lastCreatedAtMilli = 0
            )

            // fixedNotice 초기화
            setFixedNotice(null)
            // Notices come from the current playback info, not from a new request.
            replayNoticeList = currentPlaybackInfo()?.broadcastItem
        }
        hasRenderedFirstFrame = true
    }
    //endregion

    //region internal: (1)채팅 (2)공지
    private fun updateCurrentChatItems(position: Long) {
        val currentSecond = millisToSeconds(position)
        // Items whose creation second is not after the current second are due; null or negative
        // times never are.
        val candidates = currentChatList.filterList(ChatSecondFilter(currentSecond))
        // With nothing due, no conversion or enqueue happens.
        if (candidates.isEmpty()) return

        // 1. 현재 초까지의 채팅을 채팅 아이템으로 변환
        val myUserId = CalreDexViewerSdkConfigsManager.userResultUserId
        val chatItems = toChatItems(
            candidates, // 새로운 채팅 응답
            myUserId ?: "", // 본인 아이디
        ) { item ->
            isReportableChat((item as? UserChatItem)?.resultData)
        }

        // 2. enqueue new chat item
        chatState.enqueueChatList(chatItems, false)

        // 3. 처리된 응답내역 삭제
        currentChatList.removeAll(candidates)

        DebugLogger.debug(
            TAG_CHAT,
            "$TAG_CHAT > updateCurrentChatItems > liveId:${getLiveId()} > currentSecond:${currentSecond} > candidates:${candidates}"
        )
    }

    /**
     * 현재 초에 해당하는 공지(CHAT)를 채팅 목록에 enqueue 함
     */
    private fun updateCurrentChatNotice(position: Long) {
        val currentSecond: Long = millisToSeconds(position)

        // 1.현재 초에 매핑되는 공지 응답(CHAT)을 가져와서 텍스트 정제
        val oldItem: String? = currentNoticeText
        // Null when there is no notice list, no CHAT notice for this second, or no message.
        val newItem: String? =
            replayNoticeList?.findNotice(currentSecond, ShoppingLiveReplayNoticeType.CHAT.name)?.message?.normalizeText()

        // 2.현재 초에 매핑되는 텍스트가 있고, 이전 텍스트와 다를 때
        if (newItem != null && (oldItem != newItem)) {
            DebugLogger.debug(
                TAG_NOTICE,
                "$TAG_NOTICE > updateCurrentChatNotice > liveId:${getLiveId()} > currentSecond:${currentSecond} > new:${newItem}"
            )

            // currentNoticeText changes only when an application context exists, so without one,
            // the same notice is tried again on the next tick.
            CalreDexViewerSdkManager.getApplicationContext()?.let { context ->
                currentNoticeText = newItem

                // 3.채팅 큐에 enqueue
                chatState.enqueueChatList(
                    listOf(
                        NoticeChatItem(
                            newItem, context.getRandomColor()
                        )
                    ),
                    false
                )
            }
        }
    }

    /**
     * 상단 고정 공지(FIXED_CHAT)를 현재 초에 맞게 업데이트 함
     */
    private fun updateCurrentFixedNotice(position: Long) {
        val currentSecond: Long = millisToSeconds(position)

        // (1)현재 초에 매핑되는 공지 응답(FIXED_CHAT)을 가져옴
        val oldItem: ChatNotice? = fixedNotice.value
        val newItem: ChatNotice? =
            replayNoticeList?.findNotice(currentSecond, ShoppingLiveReplayNoticeType.FIXED_CHAT.name)

        // No notice for this second clears both the shown notice and the hidden one, so a notice
        // the user closed can show again after a gap.
        if (newItem == null) {
            hiddenFixedNotice = null
            setFixedNotice(null)
            return
        }

        // The same noticeId as the one on screen needs no change.
        if (oldItem?.noticeId == newItem.noticeId) return
        // A notice hidden by the user stays hidden while it still covers the current second.
        if (hiddenFixedNotice?.noticeId == newItem.noticeId) return
        DebugLogger.debug(
            TAG_NOTICE,
            "$TAG_NOTICE > updateCurrentFixedNotice > liveId:${getLiveId()} > currentSecond:${currentSecond} > new.message:${newItem.message}"
        )

        // (2)업데이트
        if (newItem.message.isNullOrEmpty().not()) {
            setFixedNotice(newItem)
        } else {
            setFixedNotice(null)
        }
    }

    fun hasFixedNotice(): Boolean {
        // Reads the derived stream, so it tracks fixedNotice only while that stream has an active
        // observer.
        return fixedNoticeLiveData.value != null
    }

    // What the chat list controller (CalreDexViewerReplayChatListViewController) reads besides the above.
    /** A fixed notice shows. */
    val noticeVisibleLiveData: LiveData<Boolean> = fixedNoticeLiveData.map { it != null }

    /** The chat list has been set up once (it stays so after a reset, which empties it). */
    fun isChatInitialized(): Boolean = chatState.hasMessages()

    fun hideFixedNotice() {
        // Remembers the notice before clearing it, so the next progress tick does not show it
        // again.
        hiddenFixedNotice = fixedNotice.value
        setFixedNotice(null)
    }

    private fun setFixedNotice(notice: ChatNotice?) {
        // setValue, so callers must be on the main thread.
        fixedNotice.value = notice
    }

    /**
     * onProgress() > 다음 채팅 요청 시점(다음 초 - PREFETCH_SECONDS)에 도달하면 다음 채팅 목록 요청
     */
    private fun requestNextReplayChatList(position: Long) {
        val currentSecond: Long = millisToSeconds(position)
        val next: Long = nextChatSecond
        val lastCommentNo: Long = lastChatCommentNo

        // Example: with nextChatSecond 60, nothing is requested before second 55; from 55 on, each
        // tick tries, and the in-flight guard in requestReplayChatList stops repeats.
        if ((next == 0L) || (currentSecond < next - PREFETCH_SECONDS)) {
            DebugLogger.debug(
                TAG_CHAT,
                "$TAG_CHAT > requestNextReplayChatList > 채팅요청 x > liveId:${getLiveId()} > currentSecond:$currentSecond"
            )
            return
        }
        // A prefetch page: requestKeep false and time 0, with the last comment number as the
        // cursor; its chats wait in the pending list until their second.
        requestReplayChatList(ChatLoadReason.ON_PROGRESS, false, lastCommentNo, 0)
    }

    private fun requestNextReplayNoticeList(position: Long) {
        val currentSecond: Long = millisToSeconds(position)
        val last: Long = replayNoticeList?.lastSecond ?: 0L
        val next: Long? = replayNoticeList?.next

        // Same five-second lead: with lastSecond 120, requests start at second 115; a missing list
        // or a lastSecond of 0 never requests.
        if (last == 0L || currentSecond < last - PREFETCH_SECONDS) {
            DebugLogger.debug(
                TAG_NOTICE,
                "$TAG_NOTICE > requestNextReplayNoticeList > 공지요청x > liveId:${getLiveId()} > currentSecond:${currentSecond} > lastSecond:$last"
            )
            return
        }

        // A null next makes requestReplayNoticeList return without a request.
        requestReplayNoticeList(
            "onProgress", false, next
        )
    }

    private fun requestReplayChatList(
        reason: ChatLoadReason,
        requestKeep: Boolean,
        lastCommentNo: Long,
        lastCreatedAtMilli: Long
    ) {
        val hasNext = hasNextChat
        val isChatRequesting = chatRequestJob?.isActive == true
        // Only the in-flight case is logged; running out of pages returns without a log line.
        if (hasNext.not() || isChatRequesting) {
            if (isChatRequesting) {
                AppLogger.i(
                    TAG_CHAT,
                    "$TAG_CHAT > 이미 요청중이라 requestReplayChatList() 요청x > liveId:${getLiveId()} > reason${reason} > hasNext:${hasNext}"
                )
            }
            return
        }

        chatRequestJob = requestApi({
            repository.fetchChats(getLiveId(), requestKeep, lastCommentNo, lastCreatedAtMilli)
        }, { response ->
            AppLogger.i(
                TAG_CHAT,
                "API 응답(성공) : v1/broadcast/{id}/replays/comments - $TAG_CHAT > requestReplayChatList() : " + "\n(1) 요청데이터 : liveId=${getLiveId()}, externalServiceId=${viewerInfo.externalServiceId}, reason=${reason}, includeBeforeComment=${requestKeep}, lastCommentNo=$lastCommentNo lastCreatedAtMilli=$lastCreatedAtMilli " + "\n(2) 응답데이터 : response=${response}"
            )

            // 1. 받은 채팅은 대기 목록에 추가
            response.chats?.let { currentChatList.addAll(it) }

            // 2. nextChatSecond: 다음 채팅 요청 시점으로 사용됨.
            val nextMilli = response.nextMilli
            // A null hasNext stops further paging, and a null lastCommentNo resets the cursor to
            // 0.
            hasNextChat = response.hasNext ?: false
            lastChatCommentNo = response.lastCommentNo ?: 0
            nextChatSecond = millisToSeconds(nextMilli)

            // 3. requestKeep 이면 응답 받은 채팅을 바로 표출
            if (requestKeep) {
                // Shows everything up to the requested start time at once, without waiting for the
                // next progress tick.
                updateCurrentChatItems(lastCreatedAtMilli)

                // 4. 방송 시작 전에 작성된 채팅만 있는 경우 채팅 초기화 후 재요청
                if (nextMilli != null && nextMilli < 0) {
                    val restartReason = ChatLoadReason.HAS_CHAT_ONLY_CREATED_BEFORE_ON_AIR
                    // Cancelling first makes isActive false, so the recursive call is not blocked
                    // by the in-flight check.
                    chatRequestJob?.cancel(CancellationException(restartReason.name))

                    // 채팅 스테이트 클리어
                    resetChatState()

                    requestReplayChatList(
                        restartReason, true, 0, nextMilli
                    )
                }
            }
        }, { apiError ->
            AppLogger.e(
                TAG_CHAT,
                "API 응답(실패) : v1/broadcast/{id}/replays/comments - $TAG_CHAT > requestReplayChatList() : " + "\n(1) 요청데이터 : liveId=${getLiveId()}, externalServiceId=${viewerInfo.externalServiceId}, reason=${reason}, includeBeforeComment=${requestKeep}, lastCommentNo=$lastCommentNo lastCreatedAtMilli=$lastCreatedAtMilli " + "\n(2) 응답에러 : errorCode=${apiError.code}, message=${apiError.message}",
                apiError.cause
            )
        })
    }

    private fun requestReplayNoticeList(
        from: String, includeBeforeComment: Boolean, next: Long?
    ) {
        val isNoticeRequesting = noticeRequestJob?.isActive == true
        // A null next sends no request; only a request that is already running is logged.
        if (next == null || isNoticeRequesting) {
            if (isNoticeRequesting) {
                AppLogger.i(
                    TAG_NOTICE,
                    "$TAG_NOTICE > requestReplayNoticeList 요청안함 > liveId:${getLiveId()} > from:${from} > includeBefore:$includeBeforeComment > next:${next} > isNoticeRequesting:true"
                )
            }
            return
        }
        noticeRequestJob = requestApi({
            repository.fetchNotices(getLiveId(), includeBeforeComment, next)
        }, { response ->
            AppLogger.i(
                TAG_NOTICE,
                "API 응답(성공) : v2/broadcast/{id}/replays/notices - $TAG_NOTICE > requestReplayNoticeList() : " + "\n(1) 요청데이터 : liveId=${getLiveId()}, externalServiceId=${viewerInfo.externalServiceId}, from=${from}, includeBefore=${includeBeforeComment}, next=${next.toString()} " + "\n(2) 응답데이터 : response=${response}"
            )

            // Replaces the whole notice list instead of merging with the old one.
            replayNoticeList = response

            // After a seek, the chat and fixed-notice state is updated at the request position
            // without waiting for progress.
            if (includeBeforeComment) {
                updateCurrentChatItems(next)
                updateCurrentFixedNotice(next)
            }
        }, { apiError ->
            AppLogger.e(
                TAG_NOTICE,
                "API 응답(실패) : v2/broadcast/{id}/replays/notices - $TAG_NOTICE > requestReplayNoticeList() : " + "\n(1) 요청데이터 : liveId=${getLiveId()}, externalServiceId=${viewerInfo.externalServiceId}, from=${from}, includeBefore=${includeBeforeComment}, next=${next} " + "\n(2) 응답에러 : errorCode=${apiError.code}, message=${apiError.message}",
                apiError.cause
            )
        })
    }

    fun resetChatState() {
        // Clears both the shown list and the pending list; hasNextChat true lets the next request
        // through, and nextChatSecond 0 holds prefetch until a response sets it.
        chatState.clearChatList()
        hasNextChat = true
        lastChatCommentNo = 0L
        nextChatSecond = 0L
        currentChatList.clear()
    }

    // 생성 시각이 현재 초 이하인 채팅만 통과
    private class ChatSecondFilter(private val second: Long) : (CreateChatResult) -> Boolean {
        /**
         * Example: an item whose time converts to second 12 passes when the current second is 12
         * or later; a null time becomes -1 and never passes.
         */
        override fun invoke(item: CreateChatResult): Boolean {
            val createdAt = item.createdAtMilli ?: -1
            return createdAt >= 0 && millisToSeconds(createdAt) <= second
        }
    }

    /**
     * An object used as the lazy initializer for chatState.
     */
    private object ChatStateFactory : () -> LiveChatViewModel {
        override fun invoke(): LiveChatViewModel = LiveChatViewModel()
    }

    /**
     * An object used as the lazy initializer for the pending chat list.
     */
    private object ChatItemsInitializer : () -> MutableList<CreateChatResult> {
        override fun invoke(): MutableList<CreateChatResult> = ArrayList()
    }
    //endregion

    override fun onStop(owner: LifecycleOwner) {
        // Read by onStart to scroll down once when the screen comes back.
        resumeOnStart = true
    }

    override fun onCleared() {
        // Only drops the job references; this method cancels neither job.
        chatRequestJob = null
        noticeRequestJob = null
        super.onCleared()
    }

    override fun onSeekStarted(position: Long, currentPosition: Long, isSeekByUser: Boolean) {
        // Seeks while not playing or ready are ignored, so the old chat and notice state stays.
        if (isPlayingOrReady().not()) {
            return
        }

        // 1. 채팅 요청
        val reason = ChatLoadReason.SEEKING
        // Cancel before reset so the in-flight guard lets the new request through and a late old
        // response is not applied.
        chatRequestJob?.cancel(CancellationException(reason.name))
        resetChatState()
        // Fetches from the seek target with requestKeep true, so chats up to that point show at
        // once.
        requestReplayChatList(
            reason = reason, requestKeep = true, lastCommentNo = 0, lastCreatedAtMilli = position
        )

        // 2. 공지 요청
        noticeRequestJob?.cancel(CancellationException("seeking"))
        replayNoticeList = null
        setFixedNotice(null)

        requestReplayNoticeList(
            "seeking", true, position
        )
    }
    //endregion

    //region Chat List UI

    val chatScrollable: LiveData<Boolean>
        get() = replayDataStore.chatScrollableLiveData

    val isChatScrollable: Boolean
        get() = chatScrollable.value.isTrue()

    private fun setChatAutoScroll(autoScroll: Boolean) {
        // Auto-scroll state is kept in the data store through setVisible.
        replayDataStore.setVisible(autoScroll)
    }

    private fun postChatVisible(isVisible: Boolean) {
        chatVisible.value = isVisible
    }

    private fun postChatInputEnabled(isEnabled: Boolean) {
        chatInputEnabled.value = isEnabled
    }

    fun setChatPaused(isPaused: Boolean) {
        // Pauses only when asked to pause and isChatPaused is currently false; passing false
        // always unpauses.
        chatState.isPaused = isPaused && !isChatPaused
    }

    private fun postReportTarget(chat: CreateChatResult) {
        reportTarget.value = chat
    }

    fun onItemRangeInserted(positionStart: Int) {
        // Runs in viewModelScope, so a pending scroll is dropped when the ViewModel is cleared.
        viewModelScope.launch {
            // 아이템 삽입이 반영된 뒤 스크롤하도록 잠시 대기
            delay(100L)
            chatState.requestScroll(positionStart)
        }
    }

    //endregion

    companion object {
        private const val TAG_CHAT = "tagChat"
        private const val TAG_NOTICE = "tagNotice"
        /**
         * Lead in seconds before the next page start at which chats and notices are fetched early.
         */
        private const val PREFETCH_SECONDS = 5
        private val TAG = CalreDexViewerReplayChatViewModel::class.java.simpleName
    }
}
