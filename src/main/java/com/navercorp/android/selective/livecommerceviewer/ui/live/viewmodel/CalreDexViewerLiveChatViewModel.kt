/*
 * Runs the live page's chat. It fetches recent comments with a cursor on chat polling ticks,
 * configuration updates and a restart after onStop, and merges socket chat lists into the same
 * list. It sends chats or questions, or, for managers, notices, and it reports comments. Notices
 * and the manager flag come from live status updates. The rows, counts and new-message state live
 * in one LiveChatViewModel; this class adds items to it and emits scroll, input and report events.
 * Visibility flags are MediatorLiveData that init wires to the data store's LiveData. Leaving the
 * page resets the cursor, flags, notices and rows.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import extensions.getRandomColor
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import solrera.polling.LivePollingType
import shopping.live.chat.NoticeChatItem
import viewer.chat.LiveChatViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import app.live.promotion.CalreDexBaseViewModel
import chat.CreateChatResult
import chat.LiveChatList
import chat.toUserChatItems
import shopping.live.chat.SystemChatItem
import shopping.live.chat.UserChatItem
import viewer.chat.RewardTextSource
import collection.BoundedChatList as ChatItemList
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.ui.common.snackbar.ShoppingLiveCommonSnackBar
import config.ViewerConfig as LiveConfigurationResult
import app.solrera.ui2.ViewerStateView
import app.solrera.ui2.SolreRaDataSource
import app.viewer.state.ViewerState
import api.ApiError
import extensions.getScreenWidth
import extensions.isFalse
import extensions.isPositive
import extensions.isTrue
import extensions.nullIfBlank
import app.extensions.requestApi
import history.ChatSendHistory
import adapter.BaseItem as ListItem
import live.state.LiveInfo as LiveInfoResult
import livedata.SingleLiveEvent as MutableSingleLiveData
import livestatus.LiveStatusRequestParams
import livestatus.LiveStatusRequestType
import livestatus.LiveStatusResult
import logging.AppLogger as ShoppingLiveSocketLogger
import logging.AppLogger as ShoppingLiveViewerLogger
import calredex.viewer.model.CalreDexStatus as EventSnippet
import model.LoginRequestType
import calredex.viewer.model.PromotionsResult as ShoppingLiveEventResult
import calredex.viewer.model.CalreDexSnackBarInfo
import network.NetworkMonitor as NetworkState
import notice.LiveCommentType
import notice.LiveNotice
import solrera.polling.LivePollingType as PollingType
import app.ui.util.ResourceUtil
import go.AppResources
import app.calredex.viewer.CalreDexEventTracker
import app.calredex.viewer.SingleEvent
import live.model.FlickingLogCode
import live.model.LiveViewIcon
import url.ShoppingLiveUrlFactory
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import app.calredex.viewer.LoginGuard
import app.solrera.ui2.ViewerContract
import app.calredex.viewer.LoginHelper
import calredex.viewer.model.CalreDexSessionStatus
import chat.LiveChatRepository
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import datastore.ShoppingLiveViewerLiveDataStore
import datastore.ShoppingLiveViewerLiveDataStoreListener
import notice.LiveNoticeRequest
import request.LiveExtras

class CalreDexViewerLiveChatViewModel(
    private val dataStore: ShoppingLiveViewerLiveDataStore
) : CalreDexBaseViewModel(), DefaultLifecycleObserver, ShoppingLiveViewerLiveDataStoreListener {

    /** The base view model's data source is the chat's view state (as the alarm view model hands on its data store). */
    override val repository: SolreRaDataSource
        get() = dataStore

    /** The base view model's view state is the same data store. */
    override fun getViewerState(): ViewerState = dataStore

    /**
     * Created on first use. Every getChatItems() call returns this single instance, so all reads
     * and writes share one list.
     */
    private val chatManager by lazy { LiveChatViewModel() }

    private fun wrapChatCallback(callback: () -> Unit): () -> Unit = { callback() }

    // Skips the callback only for external viewers on a Naver auth account.
    private fun accountGatedCallback(callback: () -> Unit): () -> Unit = {
        val manager = CalreDexViewerSdkConfigsManager
        if(!manager.isNaverAuthAccountType() || manager.isExternalViewer().not())
            callback()
    }

    /**
     * Only LIVE_CHAT ticks fetch comments; every other polling type is ignored.
     */
    fun callBackAtPollingTime(pollingType: LivePollingType) {
        viewModelScope.launch {
            if (pollingType == LivePollingType.LIVE_CHAT) {
                onChatRefreshRequested("pollingMode")
            }
        }
    }

    private fun onChatRefreshRequested(mode: String) {
        requestLiveChatList(mode)
    }

    /**
     * Waits five seconds before adding the notice. A message that is blank after trimming, or a
     * missing application context, drops it silently. Each notice gets a random color and is added
     * with animation.
     */
    fun updateWatchingRewardChatNotice(message: String) {
        viewModelScope.launch {
            delay(5_000)
            val context  = CalreDexViewerSdkManager.getApplicationContext()
            val text = message.trim()
            if (text.isEmpty() || context == null) return@launch

            val item = NoticeChatItem(
                text,
                context.getRandomColor(),
            )

            chatManager.addChats(
                chats = listOf(item),
                animate = true
            )
        }
    }

    // cursor for the next recent-comments request
    private var lastPollingTime: Long = 0L

    /**
     * Set by onStop and read by onStart, so a list refetch happens once per return from the
     * stopped state.
     */
    private var wasStopped = false

    /**
     * Only clearPendingJob writes this, and only for external viewers.
     */
    private var pendingJob: SingleEvent<Unit>? = null

    /**
     * Makes the question-mode guide snackbar appear once per page selection;
     * onViewerPageSelected(false) resets it.
     */
    private var isQuestionGuideShown = false

    /**
     * This field and the ones below are taken from the shared chat items once, at construction.
     */
    private val chatListLiveData: LiveData<ChatItemList<ListItem<*>>> = getChatItems().getChatList()

    /**
     * The unchecked cast needs the chat update event to really be a MediatorLiveData, because
     * observeChatUpdate adds sources to it. Any other type throws ClassCastException when the view
     * model is built.
     */
    @Suppress("UNCHECKED_CAST")
    private val chatUpdateMediator: MediatorLiveData<Unit> =
        getChatItems().getChatUpdateEvent() as MediatorLiveData<Unit>

    private val chatCountLiveData: LiveData<Int> = getChatItems().getChatCount()

    private val newChatCountLiveData: LiveData<Int> = getChatItems().getNewChatCount()

    private val newMessageVisibleLiveData: LiveData<Boolean> = getChatItems().getIsNewMessageVisible()

    /**
     * Each private Mediator or event field is paired with a read-only view. The
     * distinctUntilChanged views skip repeated equal values.
     */
    private val _isChatListVisible = MediatorLiveData<Boolean>()

    private val chatListVisibleLive: LiveData<Boolean> = _isChatListVisible.distinctUntilChanged()

    private val chatScrollToBottomCount = MutableSingleLiveData<Int>()

    private val chatScrollToBottomCountLive: LiveData<Int> = chatScrollToBottomCount

    private val _scrollToBottomEvent = MutableSingleLiveData<Unit>()

    private val scrollToBottomEventLive: LiveData<Unit> = _scrollToBottomEvent

    private val _isChatAvailable = MediatorLiveData<Boolean>()

    private val chatAvailableLive: LiveData<Boolean> = _isChatAvailable.distinctUntilChanged()

    private val _isChatButtonVisible = MediatorLiveData<Boolean>()

    private val chatButtonVisibleLive: LiveData<Boolean> = _isChatButtonVisible.distinctUntilChanged()

    private val _reportTarget = MutableSingleLiveData<CreateChatResult>()

    private val reportTargetLive: LiveData<CreateChatResult> = _reportTarget

    private val _isChatInputVisible = MutableSingleLiveData<Boolean>()

    private val chatInputVisibleLive: LiveData<Boolean> = _isChatInputVisible

    private val _clearInputEvent = MutableSingleLiveData<Unit>()

    private val clearInputEventLive: LiveData<Unit> = _clearInputEvent

    private val _liveQuestion = MediatorLiveData<Boolean>()

    private val liveQuestionLive: LiveData<Boolean> = _liveQuestion.distinctUntilChanged()

    private val _isFixedChatMode = MutableSingleLiveData<Boolean>()

    /**
     * The fixed-chat flag is written as an event but read through a distinctUntilChanged view, and
     * isFixedChatMode() reads its current value.
     */
    private val fixedChatModeLive: LiveData<Boolean> = _isFixedChatMode.distinctUntilChanged()

    private val _isNoticeButtonVisible = MediatorLiveData<Boolean>()

    private val noticeButtonVisibleLive: LiveData<Boolean> = _isNoticeButtonVisible.distinctUntilChanged()

    private val _noticeDetailEvent = MutableSingleLiveData<Long>()

    private val noticeDetailEventLive: LiveData<Long> = _noticeDetailEvent

    /**
     * This has no getter of its own; it only feeds the notice button's visibility.
     * onViewerPageSelected(false) sets it back to true.
     */
    private val _isNoticeWriteEnabled = MutableSingleLiveData<Boolean>()

    private val _isManagerMode = MutableSingleLiveData<Boolean>()

    private val managerModeLive: LiveData<Boolean> = _isManagerMode.distinctUntilChanged()

    /**
     * setInputText keeps this in step with the input field. onClickSend reads it, and clearInput
     * empties it.
     */
    private var inputText: String = ""

    /**
     * Starts true. For example, a first response with 5 comments scrolls to the bottom and leaves
     * it true; onItemRangeInserted(5) then sets scroll position 5 and clears it. An empty first
     * response or a failed request clears it at once.
     */
    private var isFirstLoad: Boolean = true

    // keywords of the events in progress
    private val blockedWords: MutableList<String> = ArrayList()

    /**
     * Builds the reward text from live status and extras. It is reset when the page is left.
     */
    private val pollingController = RewardTextSource(getLiveStatus(), getLiveInfo())

    /**
     * Properties declared further down, such as chatListLoading, clearChatEvent, isChatScrollable
     * and chatRepository, are assigned only after this block has run.
     */
    init {
        initialize()
        observeChatAvailable()
        observeChatButtonVisible()
        observeChatUpdate()
        observeChatListVisible()
        observeQuestionMode()
        observeNoticeButtonVisible()
    }

    /**
     * A move from on air to paused adds the paused system message, and paused to on air adds the
     * resumed one. Any other pair of statuses, or a missing one, adds nothing.
     */
    private fun showStatusChangedMessage() {
        val prevStatus = getDataStore().getPrevStatus()
        val isPaused = prevStatus?.isOnAir() == true && getCurrentStatus()?.isPaused() == true
        val isResumed = prevStatus?.isPaused() == true && getCurrentStatus()?.isOnAir() == true
        val message = if (isPaused) {
            ResourceUtil.getString(AppResources.string.shopping_live_chat_status_paused)
        } else if (isResumed) {
            ResourceUtil.getString(AppResources.string.shopping_live_chat_status_resumed)
        } else {
            null
        }
        if (message != null) {
            getChatItems().addChatItems(listOf(SystemChatItem(message)), true)
        }
    }

    // keeps only the items that are not shown yet, without duplicated comment numbers
    private fun mergeChatItems(newItems: List<UserChatItem>): List<ListItem<*>> {
        // Only user rows count. System and notice rows never take part in the comparison.
        val currentItems = getChatItems().getChatList().value?.filterIsInstance<UserChatItem>() ?: ArrayList()
        // distinctBy keeps the first item for each commentNo, so existing rows win. For example,
        // current [1, 2] plus new [2, 3] gives [1, 2, 3].
        val distinctItems = (currentItems + newItems).distinctBy { it.result.commentNo }
        // Removing the current rows leaves only the new ones: [3] in that example. New items that
        // repeat each other's commentNo also collapse to one.
        return distinctItems.minus(currentItems.toSet()).toList()
    }

    private fun updateChatList(result: LiveChatList?) {
        // The cursor advances only when the response carries next. A null result or a null next
        // keeps the previous cursor for the following request.
        result?.next?.let { lastPollingTime = it }
        val comments = result?.comments
        val userId = CalreDexViewerSdkConfigsManager.getUserResultUserId()
        // A missing user id becomes an empty string. Tapping a row asks showReportDialog whether
        // to open the report flow.
        val chatItems = mergeChatItems(comments.toUserChatItems(userId ?: "") { item ->
            showReportDialog((item as? UserChatItem)?.result)
        })
        // Polled and socket lists are added without animation; the user's own sends and system
        // messages use animation.
        getChatItems().addChatItems(chatItems, false)
    }

    private fun onCreateChatFailed(error: ApiError, contents: String, commentType: String) {
        // The failed text is shown in the list first. The login helper then gets a retry that
        // resends the same contents and type if the error is a login error.
        addFailedChatItem(error, contents, commentType)
        getLoginHelper().handleLoginError(error) {
            requestCreateChat(contents, commentType)
        }
    }

    private fun onCreateLiveNoticeFailed(error: ApiError) {
        // The message is chosen in this order: the server's message, then the restricted text,
        // then the common error when the network is up, and otherwise the network error.
        val message = if (error.hasErrorMessage()) {
            error.errorMessage
        } else if (error.isRestricted()) {
            ResourceUtil.getString(AppResources.string.shopping_live_chat_error_restricted)
        } else if (NetworkState.isConnected()) {
            ResourceUtil.getString(AppResources.string.shopping_live_error_common)
        } else {
            ResourceUtil.getString(AppResources.string.shopping_live_error_network)
        }
        showSnackBar(
            CalreDexSnackBarInfo(
                message = message,
                iconResId = AppResources.drawable.shopping_live_ic_error,
                bottomMargin = 9
            )
        )
    }

    private fun onDeleteLiveNoticeFailed(error: ApiError) {
        val message = if (error.isRestricted()) {
            ResourceUtil.getString(AppResources.string.shopping_live_chat_error_restricted)
        } else if (NetworkState.isConnected()) {
            ResourceUtil.getString(AppResources.string.shopping_live_error_common)
        } else {
            ResourceUtil.getString(AppResources.string.shopping_live_error_network)
        }
        showSnackBar(
            CalreDexSnackBarInfo(
                message = message,
                iconResId = AppResources.drawable.shopping_live_ic_error
            )
        )
    }

    private fun observeChatListVisible() {
        // The list counts as visible only when it is neither collapsed nor hidden. Both sources
        // re-evaluate the same check.
        fun isVisible(): Boolean = !isChatListCollapsed() && !isChatHidden()

        _isChatListVisible.addSource(getIsChatHidden()) { setChatListVisible(isVisible()) }
        _isChatListVisible.addSource(getChatListCollapsedLiveData()) { setChatListVisible(isVisible()) }
    }

    private fun onReportChatFailed(error: ApiError, commentNo: Long) {
        showSnackBar(CalreDexSnackBarInfo.createErrorInfo())
        getLoginHelper().handleLoginError(error) {
            requestReportChat(commentNo)
        }
    }

    /**
     * Returns true only when the report flow opens. Reporting must be enabled, the comment must be
     * another user's, and login must either not be required or the viewer must not be a guest.
     */
    private fun showReportDialog(result: CreateChatResult?): Boolean {
        val uiConfigs = CalreDexViewerSdkUiConfigsManager
        if (uiConfigs.isChatReportEnable() && result != null
            && !result.isMine(CalreDexViewerSdkConfigsManager.getUserResultUserId())
            && (!uiConfigs.isChatReportNeedToLogin() || !isGuestUser())
        ) {
            // With the keyboard up, the tap only closes the input and reports false.
            if (hideChatInputIfKeyboardShown()) {
                return false
            }
            CalreDexEventTracker.sendClickEvent(FlickingLogCode.LIVE_LIVE_CHAT_REPORT)
            CalreDexViewerSdkManager.viewerEventListener?.onShowReportCommentDialog(getLiveStatus().value, viewerRequestInfo.type2)
            setReportTarget(result)
            return true
        }
        return false
    }

    private fun observeChatButtonVisible() {
        // The button shows only when the status allows chat, chat is hidden and chat is enabled. A
        // null enabled value counts as false.
        fun isVisible(): Boolean =
            getCurrentStatus()?.isChatAvailable() == true && getIsChatHidden().value.isTrue()
                && getIsChatEnabled().value == true

        _isChatButtonVisible.addSource(getIsChatHidden()) { setChatButtonVisible(isVisible()) }
        _isChatButtonVisible.addSource(getLiveStatus()) { setChatButtonVisible(isVisible()) }
        _isChatButtonVisible.addSource(getIsChatEnabled()) { setChatButtonVisible(isVisible()) }
    }

    private fun onCreateChatSuccess(result: CreateChatResult, contents: String) {
        // A missing server commentNo is replaced by the current time in milliseconds, so the merge
        // still has a key to deduplicate on.
        val commentNo = result.commentNo ?: System.currentTimeMillis()
        val configs = CalreDexViewerSdkConfigsManager
        val myResult = result.copy(
            commentNo = commentNo,
            message = contents,
            userId = configs.getUserResultUserId(),
            nickname = configs.getUserResultValidNickName()
        )
        val chatItem = UserChatItem(myResult, configs.getUserResultUserId() ?: "") {
            showReportDialog(myResult)
        }
        // Merging against the list means a copy of this comment that the socket already delivered
        // is not added twice.
        getChatItems().addChatItems(mergeChatItems(listOf(chatItem)), true)
        ChatSendHistory.onChatSent(getLiveId())
        showEventChatSentMessage(contents)
        clearPendingJob()
    }

    /**
     * A first load with comments scrolls to the bottom and leaves isFirstLoad set for
     * onItemRangeInserted. An empty first load, or any later load, clears the flag.
     */
    private fun onLiveChatListLoaded(result: LiveChatList) {
        val comments = result.comments
        val hasComments = comments?.size.isPositive()
        if (isFirstLoad && hasComments) {
            scrollToBottom()
        } else {
            isFirstLoad = false
        }
        updateChatList(result)
    }

    private fun onReportChatSuccess() {
        showSnackBar(
            CalreDexSnackBarInfo(
                message = ResourceUtil.getString(AppResources.string.shopping_live_chat_report_complete),
                iconResId = AppResources.drawable.shopping_live_ic_check
            )
        )
        clearPendingJob()
    }

    private fun requestCreateChat(contents: String, commentType: String) {
        // Without a session status the chat is only logged and never sent, while onClickSend still
        // clears the input.
        val status = getLiveInfoResult().value?.sessionStatus?.toString()
        if (status == null) {
            ShoppingLiveViewerLogger.warn(
                TAG,
                "$TAG > requestCreateChat() > liveId:${getLiveId()} \uc694\uccad\uc2e4\ud328 > status null"
            )
            return
        }
        // requestApi takes the call, a success handler and a failure handler. Both handlers log
        // the request and response data before acting on them.
        requestApi(
            { getRepository().createChat(getLiveId(), contents, status, commentType) },
            { response: CreateChatResult ->
                val configs = CalreDexViewerSdkConfigsManager
                ShoppingLiveViewerLogger.info(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v1/broadcast/{id}/comment - $TAG > requestCreateChat() : " +
                        "\n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${getLiveId()}" +
                        ", externalServiceId=${getViewerRequestInfo().externalServiceId}" +
                        ", status=$status, contents=$contents, commentType=$commentType" +
                        ", userId=${configs.getUserResultId()}" +
                        ", getUserResultUserId=${configs.getUserResultUserId()}" +
                        ", getUserResultValidNickName=${configs.getUserResultValidNickName()}" +
                        " \n(2) \uc751\ub2f5\ub370\uc774\ud130 : response=$response"
                )
                onCreateChatSuccess(response, contents)
            },
            { error: ApiError ->
                val configs = CalreDexViewerSdkConfigsManager
                ShoppingLiveViewerLogger.error(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) :  v1/broadcast/{id}/comment - $TAG > requestCreateChat() : " +
                        "\n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${getLiveId()}" +
                        ", externalServiceId=${getViewerRequestInfo().externalServiceId}" +
                        ", status=$status, contents=$contents, commentType=$commentType" +
                        ", userId=${configs.getUserResultId()}" +
                        ", getUserResultUserId=${configs.getUserResultUserId()}" +
                        ", getUserResultValidNickName=${configs.getUserResultValidNickName()}" +
                        " \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.errorMessage}",
                    error.throwable
                )
                onCreateChatFailed(error, contents, commentType)
            }
        )
    }

    private fun observeNoticeButtonVisible() {
        fun isVisible(): Boolean =
            !isKeyboardShown() && isManagerMode() && isChatEnabled() && _isNoticeWriteEnabled.value == true

        _isNoticeButtonVisible.addSource(_isManagerMode) { setNoticeButtonVisible(isVisible()) }
        _isNoticeButtonVisible.addSource(getKeyboardShownLiveData()) { setNoticeButtonVisible(isVisible()) }
        _isNoticeButtonVisible.addSource(getIsChatEnabled()) { setNoticeButtonVisible(isVisible()) }
        _isNoticeButtonVisible.addSource(_isNoticeWriteEnabled) { setNoticeButtonVisible(isVisible()) }
    }

    private fun requestCreateLiveNotice(notice: String) {
        // Fixed chat mode decides whether the notice is posted as FIXED_CHAT or as CHAT.
        val commentType = if (isFixedChatMode()) LiveCommentType.FIXED_CHAT else LiveCommentType.CHAT
        val request = LiveNoticeRequest(getLiveId(), commentType.toString(), notice)
        // Success only logs. The new notice reaches the screen later through a live status update
        // or a socket update.
        requestApi(
            { getRepository().createLiveNotice(request) },
            { response: Unit ->
                ShoppingLiveViewerLogger.info(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v1/notice - $TAG > requestCreateLiveNotice() : " +
                        "\n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${getLiveId()}" +
                        ", externalServiceId=${getViewerRequestInfo().externalServiceId}" +
                        ", notice=$request" +
                        " \n(2) \uc751\ub2f5\ub370\uc774\ud130 : response=$response"
                )
            },
            { error: ApiError ->
                ShoppingLiveViewerLogger.error(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v1/notice - $TAG > requestCreateLiveNotice() : " +
                        "\n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${getLiveId()}" +
                        ", externalServiceId=${getViewerRequestInfo().externalServiceId}" +
                        ", notice=$request" +
                        " \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.errorMessage}",
                    error.throwable
                )
                onCreateLiveNoticeFailed(error)
            }
        )
    }

    private fun requestLiveChatList(from: String) {
        // The cursor is captured before the call, so both log lines show the value that was sent.
        // chatListLoading stays true until one of the handlers runs.
        val next = lastPollingTime
        chatListLoading.value = true
        requestApi(
            { getRepository().getRecentChats(getLiveId(), next) },
            { response: LiveChatList ->
                ShoppingLiveViewerLogger.info(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v1/broadcast/{id}/recent-comments - $TAG > requestLiveChatList() : " +
                        "\n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${getLiveId()}" +
                        ", externalServiceId=${getViewerRequestInfo().externalServiceId}" +
                        ", from=$from, next=$next" +
                        " \n(2) \uc751\ub2f5\ub370\uc774\ud130 : response=$response"
                )
                chatListLoading.value = false
                onLiveChatListLoaded(response)
            },
            { error: ApiError ->
                ShoppingLiveViewerLogger.error(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v1/broadcast/{id}/recent-comments - $TAG > requestLiveChatList() : " +
                        "\n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${getLiveId()}" +
                        ", externalServiceId=${getViewerRequestInfo().externalServiceId}" +
                        ", from=$from, next=$next" +
                        "  \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.errorMessage}",
                    error.throwable
                )
                // A failed request also ends the first-load state, so later inserts no longer jump
                // the scroll position.
                isFirstLoad = false
                chatListLoading.value = false
            }
        )
    }

    private fun requestReportChat(commentNo: Long?) {
        // A null commentNo is only logged; no request is made.
        if (commentNo == null) {
            ShoppingLiveViewerLogger.warn(
                TAG,
                "$TAG > requestReportChat \uc694\uccad \uc2e4\ud328 > liveId:${getLiveId()} > commentNo null"
            )
            return
        }
        requestApi(
            { getRepository().reportChat(getLiveId(), commentNo) },
            { _: Unit ->
                ShoppingLiveViewerLogger.info(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v1/broadcast/{id}/comment-report - $TAG > requestReportChat() : " +
                        "\n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${getLiveId()}" +
                        ", externalServiceId=${getViewerRequestInfo().externalServiceId}" +
                        ", commentNo=$commentNo" +
                        " \n(2) \uc751\ub2f5\ub370\uc774\ud130 : \uc5c6\uc74c"
                )
                onReportChatSuccess()
            },
            { error: ApiError ->
                ShoppingLiveViewerLogger.error(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v1/broadcast/{id}/comment-report - $TAG > requestReportChat() : " +
                        "\n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${getLiveId()}" +
                        ", externalServiceId=${getViewerRequestInfo().externalServiceId}" +
                        ", commentNo=$commentNo" +
                        " \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.errorMessage}",
                    error.throwable
                )
                onReportChatFailed(error, commentNo)
            }
        )
    }

    /**
     * For any viewer that is not external, pendingJob is left unchanged.
     */
    private fun clearPendingJob() {
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            return
        }
        pendingJob = null
    }

    // asks a guest to log in when the chat contains an event keyword
    private fun showEventLoginDialogIfNeeded() {
        // Nothing happens unless the viewer may chat as a guest, the live has not ended, and the
        // current input contains a keyword of a running event. onClickSend calls this before
        // clearInput, so inputText still holds the sent text.
        if (!isGuestChatMode()) {
            return
        }
        if (getLiveStatus().value?.isEnded().isTrue()) {
            return
        }
        if (blockedWords.none { inputText.contains(it) }) {
            return
        }
        val title = ResourceUtil.getString(AppResources.string.shopping_live_event_login_title)
        val message = ResourceUtil.getString(AppResources.string.shopping_live_event_login_message)
        val buttonText = ResourceUtil.getString(AppResources.string.shopping_live_event_login_button)
        showSnackBar(
            CalreDexSnackBarInfo(
                title = title,
                message = message,
                iconResId = -1,
                buttonText = buttonText,
                onClickButton = {
                    setChatInputVisible(false)
                    CalreDexViewerSdkConfigsManager.loginExternal()
                }
            )
        )
    }

    private fun observeQuestionMode() {
        _liveQuestion.addSource(getKeyboardShownLiveData()) { isShown ->
            if (!isManagerMode() && !isShown && inputText.isEmpty()) {
                setQuestionMode(false)
            }
        }
    }

    private fun showEventChatSentMessage(contents: String) {
        // This is the counterpart of the guest prompt: only signed-in senders, before the live
        // ends, with a keyword in the text get the tracked event and the snackbar.
        if (blockedWords.none { contents.contains(it) }) {
            return
        }
        if (getLiveStatus().value?.isEnded().isTrue()) {
            return
        }
        if (isGuestChatMode()) {
            return
        }
        CalreDexEventTracker.sendClickEvent(FlickingLogCode.LIVE_LIVE_EVT_CHAT_SEND)
        CalreDexViewerSdkManager.viewerEventListener?.onSendPromotionComment()
        showSnackBar(
            CalreDexSnackBarInfo(
                message = ResourceUtil.getString(AppResources.string.shopping_live_event_chat_sent),
                bottomMargin = 9
            )
        )
    }

    private fun addFailedChatItem(error: ApiError, contents: String, commentType: String) {
        val message = error.errorMessage
        // An error whose message equals the local forbidden-word text is shown as a system row.
        // Any other failure adds the text as a user row with no commentNo and no tap action.
        if (message != null && message == ResourceUtil.getString(AppResources.string.shopping_live_chat_forbidden_word)) {
            getChatItems().addChatItems(listOf(SystemChatItem(message)), true)
        } else {
            val configs = CalreDexViewerSdkConfigsManager
            val result = CreateChatResult(
                null,
                null,
                contents,
                commentType,
                configs.getUserResultUserId(),
                configs.getUserResultValidNickName()
            )
            val chatItem = UserChatItem(result, configs.getUserResultUserId() ?: "", null)
            getChatItems().addChatItems(listOf(chatItem), true)
        }
    }

    private fun observeChatAvailable() {
        // Availability needs chat enabled and a status that allows chat.
        fun isAvailable(): Boolean = isChatEnabled() && getCurrentStatus()?.isChatAvailable() == true

        _isChatAvailable.addSource(getLiveStatus()) { setChatAvailable(isAvailable()) }
        _isChatAvailable.addSource(getIsChatEnabled()) { setChatAvailable(isAvailable()) }
    }

    /**
     * A null notice clears the stored notice. A non-blank message is also added as a notice row
     * sized to the screen width, but only when an application context exists.
     */
    private fun setChatNotice(notice: LiveNotice?) {
        getDataStore().setChatNotice(notice)
        val message = notice?.message.nullIfBlank()
        if (message != null) {
            val applicationContext = CalreDexViewerSdkManager.getApplicationContext()
            if (applicationContext != null) {
                getChatItems().addChatItems(
                    listOf(NoticeChatItem(message, applicationContext.getScreenWidth())),
                    true
                )
            }
        }
    }

    private fun updateChatNotice(response: LiveStatusResult, isPollingMode: Boolean, pollingModeStartTime: Long?) {
        val chatNotice = response.chatNotice
        val message = chatNotice?.message
        val currentNotice = getChatNotice().value
        // A notice is applied only in polling mode with a known start time. It must not have been
        // created before polling began, and its id must differ from the current notice's, so the
        // same notice is not added twice.
        if (chatNotice != null && message != null && isPollingMode && pollingModeStartTime != null
            && !chatNotice.isCreatedBefore(pollingModeStartTime)
            && (currentNotice == null || currentNotice.id != chatNotice.id)
        ) {
            setChatNotice(LiveNotice(message, chatNotice.id, null, LiveCommentType.CHAT))
        }
    }

    private fun clearInput() {
        inputText = ""
        _clearInputEvent.value = Unit
    }

    private fun observeChatUpdate() {
        chatUpdateMediator.addSource(getIsChatHidden()) { isHidden ->
            if (!isHidden && !getChatItems().isRefreshing()) {
                getChatItems().refreshChatList()
            }
        }
    }

    private fun updateFixedNotice(requestParams: LiveStatusRequestParams, response: LiveStatusResult, isPollingMode: Boolean) {
        val currentNotice = getFixedNotice().value
        val fixedNotice = response.fixedNotice
        val message = fixedNotice?.message
        // DEFAULT requests only set a fixed notice and never clear one. In polling mode a missing
        // notice clears it and a new id replaces it. Any other request that is not in polling mode
        // leaves it unchanged.
        if (requestParams.requestType == LiveStatusRequestType.DEFAULT) {
            if (fixedNotice != null && message != null) {
                setFixedNotice(LiveNotice(message, fixedNotice.id, null, LiveCommentType.FIXED_CHAT))
            }
        } else if (isPollingMode) {
            if (fixedNotice == null) {
                setFixedNotice(null)
            } else if (message != null && currentNotice?.id != fixedNotice.id) {
                setFixedNotice(LiveNotice(message, fixedNotice.id, null, LiveCommentType.FIXED_CHAT))
            }
        }
    }

    private fun canToggleChatList(isChatScrollable: Boolean): Boolean {
        // Toggling needs the live on air and a portrait screen. An expanded list can always
        // collapse, while a collapsed list expands only when it is scrollable.
        val isCollapsed = isChatListCollapsed()
        return getLiveStatus().value?.isOnAir() == true &&
            (isCollapsed && isChatScrollable || !isCollapsed) && !isLandscape()
    }

    private fun setManagerMode(isManager: Boolean) {
        // External viewers are never put in manager mode, whatever the server reports.
        if (CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            _isManagerMode.value = false
            return
        }
        _isManagerMode.value = isManager
    }

    fun onClickChatList(isChatScrollable: Boolean) {
        // With the keyboard up, a tap on the list only closes the input.
        if (hideChatInputIfKeyboardShown()) {
            return
        }
        CalreDexEventTracker.sendScreenEvent(LiveViewIcon.LIVE_CHAT_LIST)
        if (!canToggleChatList(isChatScrollable)) {
            return
        }
        // Only expanding is tracked and reported to the viewer event listener; collapsing just
        // updates the store.
        if (isChatListCollapsed()) {
            CalreDexEventTracker.sendClickEvent(FlickingLogCode.LIVE_LIVE_EXPAND_CHAT)
            CalreDexViewerSdkManager.viewerEventListener?.onExpandCommentList()
            setChatListCollapsed(false)
        } else {
            setChatListCollapsed(true)
        }
    }

    fun setChatInputVisible(isVisible: Boolean) {
        _isChatInputVisible.value = isVisible
        if (!isVisible) {
            // Hiding the input also dismisses any snackbar that is showing.
            ShoppingLiveCommonSnackBar.getDismissCallback()?.invoke()
        }
    }

    fun hideChatInputIfKeyboardShown(): Boolean {
        if (isKeyboardShown()) {
            setChatInputVisible(false)
            return true
        }
        return false
    }

    /** A tap on the standby image first closes the chat input while the keyboard shows (true: the tap is used). */
    fun dismissLoginPrompt(): Boolean = hideChatInputIfKeyboardShown()

    fun getKeyboardShowing(): LiveData<Boolean> = getKeyboardShownLiveData()

    fun showChatGuide() {
        // Landscape opens the guide expanded; portrait opens it at half height.
        val requestInfo = ModalWebViewRequestInfo(
            if (isLandscape()) ViewType.ExpandedViewType else ViewType.HalfViewType,
            HeaderType.DefaultHeaderType(),
            ShoppingLiveUrlFactory.getChatGuideUrl(getLiveId())
        )
        showModalWebView(requestInfo)
    }

    fun addSystemMessage(value: String) {
        viewModelScope.launch {
            getChatItems().addChatItems(listOf(SystemChatItem(value)), true)
        }
    }

    override fun onPollingTriggered(pollingType: PollingType) {
        viewModelScope.launch {
            requestLiveChatList(pollingType.toString())
        }
    }

    /**
     * A null event list keeps the previous keywords. Otherwise the list is replaced by the
     * keywords of PROGRESS events, and null events and null keyword lists are skipped.
     */
    override fun onUpdateLiveEvents(value: ShoppingLiveEventResult) {
        val events = value.events ?: return
        blockedWords.clear()
        blockedWords.addAll(
            events.filter { it?.status == EventSnippet.PROGRESS }
                .map { it?.keywords }
                .flatMap { it ?: emptyList() }
        )
    }

    fun onClickQuestionMode() {
        // Toggles question mode. The guide snackbar appears only the first time question mode
        // turns on for this page.
        val isQuestionMode = _liveQuestion.value != true
        setQuestionMode(isQuestionMode)
        if (isQuestionMode && !isQuestionGuideShown) {
            showSnackBar(
                CalreDexSnackBarInfo(
                    message = ResourceUtil.getString(AppResources.string.shopping_live_chat_question_mode_guide),
                    bottomMargin = 9
                )
            )
            isQuestionGuideShown = true
        }
    }

    fun reportChat(commentNo: Long?) {
        clearPendingJob()
        requestReportChat(commentNo)
    }

    fun onClickSend() {
        val contents = inputText
        // An empty input sends nothing, but still fires the clear event.
        if (contents.isEmpty()) {
            clearInput()
            return
        }
        // Managers post notices. Everyone else posts a QUESTION when question mode is on and a
        // CHATTING otherwise, each with its own tracking event.
        if (isManagerMode()) {
            requestCreateLiveNotice(contents)
        } else {
            val commentType: String
            if (liveQuestionLive.value == true) {
                CalreDexEventTracker.sendClickEvent(FlickingLogCode.LIVE_LIVE_QUESTION_SEND)
                CalreDexViewerSdkManager.viewerEventListener?.onSendQuestion()
                commentType = "QUESTION"
            } else {
                CalreDexEventTracker.sendClickEvent(FlickingLogCode.LIVE_LIVE_CHAT_SEND)
                CalreDexViewerSdkManager.viewerEventListener?.onSendComment()
                commentType = "CHATTING"
            }
            clearPendingJob()
            showEventLoginDialogIfNeeded()
            requestCreateChat(contents, commentType)
        }
        // The input is cleared right after the request starts, without waiting for it to succeed
        // or fail.
        clearInput()
    }

    fun onClickChatInput() {
        val showChatInput = {
            CalreDexEventTracker.sendScreenEvent(LiveViewIcon.LIVE_CHAT)
            setChatInputVisible(true)
        }
        // Both login outcomes open the input, so the check only runs the login flow before the
        // input appears.
        getLoginHelper().checkLogin(
            LoginRequestType.CHAT,
            { showChatInput() },
            { showChatInput() },
            TAG
        )
    }

    fun onClickNewMessage() {
        // Tapping the new-message badge collapses the list and refreshes it from the shared items.
        setChatListCollapsed(true)
        getChatItems().refreshChatList()
    }

    override fun onUpdateLiveConfigurationResult(value: LiveConfigurationResult) {
        requestLiveChatList("onUpdateLiveConfigurationResult")
    }

    fun setInputText(contents: String) {
        inputText = contents
    }

    override fun onUpdateLiveStatus(
        value: LiveStatusResult,
        requestParams: LiveStatusRequestParams,
        isPollingMode: Boolean,
        pollingModeStartTime: Long?
    ) {
        // Only DEFAULT requests can change the manager flag. Notices are updated for every
        // request.
        if (requestParams.requestType == LiveStatusRequestType.DEFAULT) {
            setManagerMode(value.isManager)
        }
        updateChatNotice(value, isPollingMode, pollingModeStartTime)
        updateFixedNotice(requestParams, value, isPollingMode)
    }

    /**
     * Leaving the page resets the cursor to 0, the first-load flag, the notices, the modes, the
     * keywords and manager mode, and empties the list. clearChatEvent then tells the list view to
     * drop its rows.
     */
    override fun onViewerPageSelected(isSelected: Boolean) {
        super.onViewerPageSelected(isSelected)
        if (!isSelected) {
            pollingController.reset()
            getChatItems().clear()
            lastPollingTime = 0L
            isQuestionGuideShown = false
            isFirstLoad = true
            if (getChatItems().isScrollToBottomNeeded()) {
                scrollToBottom()
            }
            setChatListCollapsed(true)
            setQuestionMode(false)
            setNewMessageVisible(false)
            clearInput()
            setFixedChatMode(false)
            setFixedNotice(null)
            setChatNotice(null)
            setNoticeWriteEnabled(true)
            if (getChatItems().isScrollToBottomNeeded()) {
                scrollToBottom()
            }
            blockedWords.clear()
            setManagerMode(false)
            clearChatEvent.value = Unit
        }
    }

    /**
     * Every live info update checks for a pause or resume message. A status that forbids chat
     * input closes the input, and an on-air status collapses the list.
     */
    override fun onUpdateLiveInfo(value: LiveInfoResult, isChanged: Boolean) {
        showStatusChangedMessage()
        val status = value.sessionStatus
        if (status?.isChatInputAvailable().isFalse()) {
            hideChatInputIfKeyboardShown()
        }
        if (status?.isOnAir().isTrue()) {
            setChatListCollapsed(true)
        }
    }

    /**
     * These overrides do not call super; DefaultLifecycleObserver's defaults are empty. The list
     * is fetched again only after an onStop.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (wasStopped) {
            getChatItems().refreshChatList()
            requestLiveChatList("onStart")
            wasStopped = false
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        wasStopped = true
    }

    private fun setChatScrollPosition(position: Int) {
        chatScrollToBottomCount.value = position
    }

    private fun getChatItems(): LiveChatViewModel = chatManager

    private fun requestDeleteLiveNotice(noticeId: Long) {
        requestApi(
            { getRepository().deleteLiveNotice(noticeId, getLiveId()) },
            { _: Unit ->
                ShoppingLiveViewerLogger.info(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v1/notice/{id} - $TAG > requestDeleteLiveNotice() : " +
                        "\n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${getLiveId()}" +
                        ", externalServiceId=${getViewerRequestInfo().externalServiceId}" +
                        ", noticeId:$noticeId" +
                        " \n(2) \uc751\ub2f5\ub370\uc774\ud130 : \uc5c6\uc74c"
                )
            },
            { error: ApiError ->
                ShoppingLiveViewerLogger.error(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v1/notice/{id} - $TAG > requestDeleteLiveNotice() : " +
                        "\n(1) \uc694\uccad\ub370\uc774\ud130 : liveId=${getLiveId()}" +
                        ", externalServiceId=${getViewerRequestInfo().externalServiceId}" +
                        ", noticeId:$noticeId" +
                        "  \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=${error.errorCode}, message=${error.errorMessage}",
                    error.throwable
                )
                onDeleteLiveNoticeFailed(error)
            }
        )
    }

    private fun setFixedNotice(notice: LiveNotice?) {
        getDataStore().setFixedNotice(notice)
    }

    private fun setChatListCollapsed(isCollapsed: Boolean) {
        getDataStore().setChatListCollapsed(isCollapsed)
    }

    private fun setChatListVisible(isVisible: Boolean) {
        _isChatListVisible.value = isVisible
    }

    private fun setChatButtonVisible(isVisible: Boolean) {
        _isChatButtonVisible.value = isVisible
    }

    private fun setNoticeButtonVisible(isVisible: Boolean) {
        _isNoticeButtonVisible.value = isVisible
    }

    private fun setFixedChatMode(isFixedChatMode: Boolean) {
        _isFixedChatMode.value = isFixedChatMode
    }

    // a guest who may write chats without logging in
    private fun isGuestChatMode(): Boolean {
        return !CalreDexViewerSdkConfigsManager.isExternalLoggedIn() &&
            !CalreDexViewerSdkUiConfigsManager.isChatWriteNeedToLogin()
    }

    private fun setQuestionMode(isQuestionMode: Boolean) {
        _liveQuestion.value = isQuestionMode
    }

    private fun isFixedChatMode(): Boolean {
        return _isFixedChatMode.value == true
    }

    private fun setChatAvailable(isAvailable: Boolean) {
        _isChatAvailable.value = isAvailable
    }

    private fun scrollToBottom() {
        _scrollToBottomEvent.value = Unit
    }

    private fun showNoticeDetail(noticeId: Long) {
        _noticeDetailEvent.value = noticeId
    }

    private fun setReportTarget(result: CreateChatResult) {
        _reportTarget.value = result
    }

    fun hideNewMessage() {
        setNewMessageVisible(false)
    }

    fun onClickFixedNotice() {
        val notice = getFixedNotice().value
        if (notice != null) {
            val noticeId = notice.id
            if (noticeId != null) {
                showNoticeDetail(noticeId)
            }
        }
    }

    fun deleteLiveNotice(noticeId: Long) {
        requestDeleteLiveNotice(noticeId)
    }

    fun getChatList(): LiveData<ChatItemList<ListItem<*>>> {
        return chatListLiveData
    }

    fun toggleFixedChatMode() {
        setFixedChatMode(!isFixedChatMode())
    }

    fun getClearInputEvent(): LiveData<Unit> {
        return clearInputEventLive
    }

    fun onBackPressed(): Boolean {
        return hideChatInputIfKeyboardShown()
    }

    override fun getDataStore(): ShoppingLiveViewerLiveDataStore {
        return dataStore
    }

    override fun onUpdateSocketFixedNotice(notice: LiveNotice?) {
        viewModelScope.launch {
            setFixedNotice(notice)
        }
    }

    fun getNewChatCount(): LiveData<Int> {
        return newChatCountLiveData
    }

    fun onChatListScrolled() {
        getChatItems().onScrolled()
    }

    fun getScrollToBottomEvent(): LiveData<Unit> {
        return scrollToBottomEventLive
    }

    fun getChatUpdateEvent(): MediatorLiveData<Unit> {
        return chatUpdateMediator
    }

    fun getNoticeDetailEvent(): LiveData<Long> {
        return noticeDetailEventLive
    }

    override fun onUpdateSocketChatList(result: LiveChatList?) {
        viewModelScope.launch {
            ShoppingLiveSocketLogger.log(
                TAG,
                "$TAG > Socket > updateSocketChatList > liveId:${getLiveId()} > result:$result"
            )
            updateChatList(result)
        }
    }

    fun getReportTarget(): LiveData<CreateChatResult> {
        return reportTargetLive
    }

    fun onClickOutside() {
        hideChatInputIfKeyboardShown()
    }

    fun getRewardText(): LiveData<String> {
        return pollingController.getText()
    }

    fun getChatCount(): LiveData<Int> {
        return chatCountLiveData
    }

    fun getChatScrollPosition(): LiveData<Int> {
        return chatScrollToBottomCountLive
    }

    fun getIsChatInputVisible(): LiveData<Boolean> {
        return chatInputVisibleLive
    }

    /**
     * Waits 100 ms before acting. On the first load the scroll position is set to the inserted
     * count; later inserts go to the chat items, which count them.
     */
    fun onItemRangeInserted(itemCount: Int) {
        viewModelScope.launch {
            delay(100L)
            if (isFirstLoad) {
                setChatScrollPosition(itemCount)
                isFirstLoad = false
            } else {
                getChatItems().onItemRangeInserted(itemCount)
            }
        }
    }

    fun setChatInputFocused(isFocused: Boolean) {
        getDataStore().setChatInputFocused(isFocused)
    }

    override fun onUpdateSocketChatNotice(notice: LiveNotice?) {
        viewModelScope.launch {
            setChatNotice(notice)
        }
    }

    fun getIsChatListVisible(): LiveData<Boolean> {
        return chatListVisibleLive
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        hideChatInputIfKeyboardShown()
    }

    fun getIsChatButtonVisible(): LiveData<Boolean> {
        return chatButtonVisibleLive
    }

    override fun onPipModeChanged(isPipMode: Boolean) {
        if (isPipMode) {
            hideChatInputIfKeyboardShown()
        }
    }

    fun getIsNoticeButtonVisible(): LiveData<Boolean> {
        return noticeButtonVisibleLive
    }

    fun setNoticeWriteEnabled(isEnabled: Boolean) {
        _isNoticeWriteEnabled.value = isEnabled
    }

    fun getIsManagerMode(): LiveData<Boolean> {
        return managerModeLive
    }

    fun isManagerMode(): Boolean {
        return _isManagerMode.value == true
    }

    fun getIsFixedChatMode(): LiveData<Boolean> {
        return fixedChatModeLive
    }

    fun setNewMessageVisible(isVisible: Boolean) {
        // The new-message badge is never shown in landscape.
        getChatItems().setNewMessageVisible(isVisible && !isLandscape())
    }

    fun getIsQuestionMode(): LiveData<Boolean> {
        return liveQuestionLive
    }

    fun getIsNewMessageVisible(): LiveData<Boolean> {
        return newMessageVisibleLiveData
    }

    fun getIsChatAvailable(): LiveData<Boolean> {
        return chatAvailableLive
    }

    // What the chat list controller (CalreDexViewerLiveChatListViewController) reads and asks under its own names.

    private val chatListLoading = MutableLiveData(false)
    private val clearChatEvent = MutableSingleLiveData<Unit>()
    private var isChatScrollable = false

    /** The chat list's title: its badge is the message of the notice fixed above the chat (as the replay's chat list shows its fixed notice). */
    data class ChatInfo(val userBadge: String?)

    /** A chat list request is running. */
    fun getLoadingLive(): LiveData<Boolean> = chatListLoading

    /** The page was left: the list view drops its rows. */
    fun getClearSignal(): LiveData<Unit> = clearChatEvent

    /**
     * Maps the fixed notice to ChatInfo with its message as the badge; with no notice the value is
     * null.
     */
    fun getChatInfoLive(): LiveData<ChatInfo?> = getFixedNotice().map { notice -> notice?.let { ChatInfo(it.message) } }

    /**
     * Expanded is simply the opposite of the store's collapsed flag.
     */
    fun getChatExpandedLive(): LiveData<Boolean> = getChatListCollapsedLiveData().map { !it }.distinctUntilChanged()

    fun isExpandRequested(): Boolean = !isChatListCollapsed()

    /** Expands or collapses the list as the chat's tap rules allow (on air, portrait, a list that scrolls to expand). */
    fun updateChatExpandedState(expand: Boolean) {
        // Acts only when the request changes the state (for example, expand true while the list is
        // collapsed) and canToggleChatList allows the change, using the last reported
        // scrollability.
        if (expand == isChatListCollapsed() && canToggleChatList(isChatScrollable)) setChatListCollapsed(!expand)
    }

    fun collapseChatSheet() = updateChatExpandedState(false)

    /** The list view is up: while it shows, new chats count as new messages (else as pending). */
    fun openChatSheet() = getChatItems().setVisible(true)

    /** The list view is up over an empty list: the chats load from the kept cursor. */
    fun restorePollingTime() {
        // The fetch starts from the kept cursor only when the chat items report no
        // scroll-to-bottom needed.
        if (!getChatItems().isScrollToBottomNeeded()) requestLiveChatList("restorePollingTime")
    }

    fun firstLoad(): Boolean = isFirstLoad

    fun refreshChatList() = getChatItems().refreshChatList()

    /** The list holds more than it shows: only such a list expands. */
    fun setScrollableState(enabled: Boolean) {
        isChatScrollable = enabled
    }

    fun isShareEnabled(): Boolean = CalreDexViewerSdkUiConfigsManager.isShareEnable()

    /**
     * Resets the chat items' new-chat count.
     */
    fun resetChatScroll() = getChatItems().resetNewChatCount()

    /** The viewer holds the list scrolled up: its new chats add to the new-chat count. */
    fun setChatPaused(isPaused: Boolean) {
        getChatItems().isPaused = isPaused
    }

    // The chat's names for the page's state (its data store and the base view model's), its repository and login.

    private val chatRepository by lazy { LiveChatRepository() }

    /**
     * The JVM name keeps this function apart from the getRepository() getter of the overridden
     * repository property.
     */
    @JvmName("chatRepository")
    private fun getRepository(): LiveChatRepository = chatRepository

    /**
     * The JVM name keeps this function apart from the getter of the inherited viewerRequestInfo
     * property.
     */
    @JvmName("chatViewerRequestInfo")
    private fun getViewerRequestInfo(): CalreDexViewerRequestInfo = currentRequestInfo

    /**
     * Returns the LoginHelper object itself; no instance is created.
     */
    private fun getLoginHelper(): LoginHelper = LoginHelper

    /** Registers the chat on the page's state, whose listeners hear its changes. */
    private fun initialize() = attachViewer()

    private fun getLiveStatus(): LiveData<CalreDexSessionStatus> = liveStatusLiveData()

    /** The broadcast's extras (reward text), as RewardTextSource reads them. */
    private fun getLiveInfo(): LiveData<LiveExtras> = channelInfo

    private fun getLiveInfoResult(): LiveData<LiveInfoResult> = eventLiveData

    private fun getCurrentStatus(): CalreDexSessionStatus? = currentLiveState

    /**
     * Chat enabled is read from the base view model's alarmOn, and its value may be null.
     */
    private fun getIsChatEnabled(): LiveData<Boolean?> = alarmOn

    private fun getIsChatHidden(): LiveData<Boolean> = getDataStore().chatHiddenLiveData()

    private fun isChatHidden(): Boolean = getIsChatHidden().value == true

    private fun getChatListCollapsedLiveData(): LiveData<Boolean> = getDataStore().chatListCollapsedLiveData()

    private fun isChatListCollapsed(): Boolean = getChatListCollapsedLiveData().value == true

    private fun getKeyboardShownLiveData(): LiveData<Boolean> = getDataStore().keyboardShowingLiveData()

    private fun isKeyboardShown(): Boolean = getKeyboardShownLiveData().value == true

    private fun isLandscape(): Boolean = getDataStore().landscapeLiveData().value == true

    private fun getChatNotice(): LiveData<LiveNotice?> = getDataStore().chatNoticeLiveData()

    private fun getFixedNotice(): LiveData<LiveNotice?> = getDataStore().fixedNoticeLiveData()

    /** A viewer who is not signed in (LoginGuard). */
    private fun isGuestUser(): Boolean = LoginGuard.INSTANCE.checkAuthAccount(null)

    /**
     * Modal web views open through the base view model's showExpandedView.
     */
    private fun showModalWebView(requestInfo: ModalWebViewRequestInfo) = showExpandedView(requestInfo)

    // The page's contract (ViewerContract), socket events (SolreRaEventListener) and polling (PollingTypeObserver): the
    // chat takes the socket's chat list and live info and the polling tick; the rest keep the interfaces' defaults.

    override fun setOnRegisterListener(doOnRegister2: () -> Unit) {}

    /** The socket's live info reaches the chat as a live info update. */
    override fun onLiveInfoUpdated(data: LiveInfoResult) = onUpdateLiveInfo(data, false)

    /** The socket's chat list is the chat's. */
    override fun onStreamInfoChanged(streamInfo: LiveChatList?) = onUpdateSocketChatList(streamInfo)

    /** The page's extras answer (the store's startPlayback) is the chat's live status: manager flag and notices. */
    override fun requestPlayerInfo(value: LiveExtras, requestParams: request.RequestParams, isEntering2: Boolean, productKey: Long?) =
        onUpdateLiveStatus(LiveStatusResult(value.isManager, value.chatNotice, value.fixedNotice), LiveStatusRequestParams(), isEntering2, productKey)

    /** The polling manager's tick (callBackAtPollingTime). */
    override fun onPollingTypeChanged(pollingType: LivePollingType) = callBackAtPollingTime(pollingType)

    /**
     * This private alias keeps the delayed reward notice on the same addChatItems path as every
     * other row.
     */
    private fun LiveChatViewModel.addChats(chats: List<ListItem<*>>, animate: Boolean) = addChatItems(chats, animate)

    companion object {
        // The class's simple name serves as the log tag and prefixes every log message here.
        private val TAG = CalreDexViewerLiveChatViewModel::class.java.simpleName
    }
}

