/*
 * Tracks a broadcast group for the live viewer page. Group info and group count answers, from API
 * polling and from the socket, feed three LiveData fields, and a MediatorLiveData combines them
 * into a GroupLiveState, or null while any part is missing or requests are skipped. That state,
 * the data store's flags and warningOn decide whether the expanded view is visible. Each finished,
 * failed or skipped request sets its loading flag to true, and chat readiness needs both flags
 * true plus quiz enabled. A next-broadcast id that differs from the playing one makes the base
 * view model request that broadcast's page.
 */
package app.live.promotion

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.events.RxBus
import app.solrera.ui2.SolreRaDataSource
import app.solrera.ui2.ViewerEventSink
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import tools.EventTracker as CalreDexEventTracker
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import event.NextBroadcastChangedEvent
import broadcast.MapSerializable as GroupLiveCountResult
import grouplive.GroupLiveInfo
import broadcast.LiveResult as GroupLiveResult
import grouplive.GroupLiveState
import kotlinx.coroutines.launch
import live.model.FlickingLogCode
import live.state.LiveInfo
import solrera.polling.LivePollingType
import logging.AppLogger
import calredex.viewer.model.CalreDexSessionStatus
import util.isFalseOrNull
import util.isGreaterThan
import util.requestApi

/**
 * The constructor's data store serves as this view model's repository and viewer state, and it
 * receives the chat-enabled value and each next-broadcast id checked here.
 */
class CalreDexViewerGroupLiveViewModel(private val dataStore: ViewerEventSink) :
    CalreDexBaseViewModel() {
    /**
     * Set only from the first group info answer of a switch and cleared in onLoadingChanged. While
     * it is null, shouldSkipRequest never skips an external viewer, so the first info request can
     * still run and fetch the flag.
     */
    private var externalViewerFlag: Boolean? = null
    /**
     * Written only through updateGroupId, and not cleared by onLoadingChanged, unlike the group
     * info.
     */
    private val _groupId = MutableLiveData<Long>()
    private val _nextBroadcastId = MutableLiveData<Long>()
    private val _groupLiveInfo = MutableLiveData<GroupLiveInfo?>()
    private val _isGroupInfoLoading = MutableLiveData<Boolean>() // 그룹 라이브 정보 및 카운트 로딩 상태
    private val _isGroupCountLoading = MutableLiveData<Boolean>()
    /**
     * Rebuilt from scratch by createGroupLiveState whenever any of the three group sources emits.
     * As with any MediatorLiveData, those sources feed it only while it has an active observer,
     * here through liveCountState or the expanded-view mediator.
     */
    private val _liveCountState = MediatorLiveData<GroupLiveState?>()
    /**
     * distinctUntilChanged keeps observers from receiving repeated equal states when several
     * sources produce the same result.
     */
    val liveCountState: LiveData<GroupLiveState?> = _liveCountState.distinctUntilChanged()
    /** The chart row's name of [liveCountState] (app/live/detail/LiveStatsController). */
    val statsState: LiveData<GroupLiveState?> get() = liveCountState
    private val _isExpandedViewVisible = MediatorLiveData<Boolean>() // 상세페이지 표시 여부
    val expandedViewVisible: LiveData<Boolean> =
        _isExpandedViewVisible.distinctUntilChanged()

    /**
     * Yields a state only when info, next broadcast id and group id are all set and no skip rule
     * applies. A missing title or banner URL becomes an empty string rather than blocking the
     * state. Example: group 3 and next id 42 are set, but info was cleared by onLoadingChanged, so
     * the result is null and the expanded view hides.
     */
    private fun createGroupLiveState(): GroupLiveState? {
        if (shouldSkipRequest()) return null
        val info = _groupLiveInfo.value
        val nextBroadcastId = _nextBroadcastId.value
        val groupId = _groupId.value
        return if (info != null && nextBroadcastId != null && groupId != null) {
            val title = info.title.orEmpty()
            val bannerUrl = info.bannerUrl.orEmpty()
            GroupLiveState(
                title = title,
                bannerUrl = bannerUrl,
                groupId = groupId,
                nextBroadcastId = nextBroadcastId
            )
        } else null
    }

    /**
     * nextBroadcastId가 업데이트될 때 liveCountState를 다시 생성합니다.
     */
    private fun onNextBroadcastIdChanged(nextBroadcastId: Long?) {
        _liveCountState.value = createGroupLiveState()
    }

    /**
     * groupId가 업데이트될 때 liveCountState를 다시 생성합니다.
     */
    private fun onGroupIdChanged(groupId: Long?) {
        _liveCountState.value = createGroupLiveState()
    }

    /**
     * Any of the five sources re-evaluates the whole condition, so their emission order does not
     * matter. Each handler ignores its argument and reads every value afresh.
     */
    private fun observeExpandedViewSources() {
        _isExpandedViewVisible.addSource(dataStore.observeVisible()) {
            onPrimaryFlagChanged(it)
        }
        // LiveStatus 옵저빙
        _isExpandedViewVisible.addSource(dataStore.observeLiveStatus()) {
            onGroupInfoChanged(it)
        }
        _isExpandedViewVisible.addSource(dataStore.observeSecondaryFlag()) { onSecondaryFlagChanged(it) }
        _isExpandedViewVisible.addSource(_liveCountState) {
            onGroupLiveStateChanged(it)
        }
        // The condition reads isMuted directly instead of observing it, so a change of isMuted
        // alone is only picked up at the next emission of one of these sources.
        _isExpandedViewVisible.addSource(warningOn) { onTertiaryFlagChanged(it) }
    }

    /**
     * 조건 확인
     */
    private fun isExpandedViewVisibleCondition(): Boolean = dataStore.observeVisible()
        .value.isFalseOrNull() && dataStore.observeLiveStatus().value?.isLiveStandbyBroadcastingAndEnded() == true && dataStore.observeSecondaryFlag()
        .value.isFalseOrNull() && _liveCountState.value != null && !isMuted

    /**
     * 조건별 플래그 확인
     */
    private fun onPrimaryFlagChanged(isVisible: Boolean?) {
        // Each handler writes the same combined result: observeVisible false or absent,
        // isLiveStandbyBroadcastingAndEnded true for the status, secondary flag false or absent, a
        // group state present and not muted.
        _isExpandedViewVisible.value = isExpandedViewVisibleCondition()
    }

    private fun onGroupInfoChanged(liveStatus: CalreDexSessionStatus?) {
        _isExpandedViewVisible.value = isExpandedViewVisibleCondition()
    }

    private fun onSecondaryFlagChanged(isVisible: Boolean?) {
        _isExpandedViewVisible.value = isExpandedViewVisibleCondition()
    }

    private fun onGroupLiveStateChanged(state: GroupLiveState?) {
        _isExpandedViewVisible.value = isExpandedViewVisibleCondition()
    }

    private fun onTertiaryFlagChanged(isVisible: Boolean?) {
        _isExpandedViewVisible.value = isExpandedViewVisibleCondition()
    }

    /**
     * An ad-network service type always skips. An external viewer skips only when
     * externalViewerFlag is known and isFalseOrNull holds for it. The safe call turns a null flag
     * into null, which is not equal to true, so nothing is skipped before the first info answer.
     */
    private fun shouldSkipRequest(): Boolean = when {
        // 광고인 경우 예외처리
        CalreDexViewerSdkConfigsManager.isExternalServiceTypeAdNetwork() -> true
        // 외부 뷰어인 경우 예외처리
        CalreDexViewerSdkConfigsManager.isExternalViewer() && externalViewerFlag?.isFalseOrNull() == true -> true
        else -> false
    }

    /**
     * observeGroupLive runs before observeExpandedViewSources, so _liveCountState already has its
     * sources when the expanded-view mediator starts listening to it.
     */
    init {
        attachViewer()
        observeGroupLive()
        observeExpandedViewSources()
        observeTimeMachineState()
    }

    /**
     * 그룹 라이브 정보 및 카운트 로딩 상태를 채팅 활성화 상태에 반영합니다.
     */
    private fun observeTimeMachineState() {
        // chatEnabled 데이터를 직접 조작할 수 있도록 MediatorLiveData로 캐스팅합니다.
        val chatEnabledMediator = dataStore.observeConnected() as? MediatorLiveData<Boolean> ?: return

        // The cast above only succeeds when the data store exposes chat enabled as a
        // MediatorLiveData. Otherwise the early return leaves chat enabled untouched by group
        // loading.
        chatEnabledMediator.addSource(getQuizEnabled()) { onTimeMachineFinishedChanged(it) }
        chatEnabledMediator.addSource(_isGroupInfoLoading) { onTimeMachineFlagChanged(it) }
        chatEnabledMediator.addSource(_isGroupCountLoading) { onTimeMachineShownChanged(it) }
    }

    /**
     * True only once both group requests are done, since success, failure and skip all set their
     * flags to true, and quiz is enabled. onLoadingChanged resets both flags to false, which feeds
     * false back through these sources.
     */
    private fun isChartReady(): Boolean = isQuizEnabled && _isGroupInfoLoading.value == true && _isGroupCountLoading.value == true

    private fun onTimeMachineFinishedChanged(isTimeMachineFinished: Boolean?) {
        dataStore.setChatEnabled(isChartReady())
    }

    private fun onTimeMachineFlagChanged(isOpened: Boolean?) {
        dataStore.setChatEnabled(isChartReady())
    }

    private fun onTimeMachineShownChanged(isShown: Boolean?) {
        dataStore.setChatEnabled(isChartReady())
    }

    /**
     * All three group inputs rebuild the same state; the separate handler names only mark which
     * source fired.
     */
    private fun observeGroupLive() {
        _liveCountState.addSource(_groupLiveInfo) { liveInfo ->
            onGroupLiveStateUpdated(liveInfo)
        }
        _liveCountState.addSource(_nextBroadcastId) { nextBroadcastId ->
            onNextBroadcastIdChanged(nextBroadcastId)
        }
        _liveCountState.addSource(_groupId) { groupId ->
            onGroupIdChanged(groupId)
        }
    }

    private fun onGroupLiveStateUpdated(liveInfo: GroupLiveInfo?) {
        // 라이브 정보와 그룹 정보가 모두 준비되었는지 확인
        val state = createGroupLiveState()
        _liveCountState.value = state
    }

    /**
     * 그룹 다음예정 차트바클릭시내려오는 작업처리
     * @param linkUrl API에서 내려오는 링크
     */
    fun openLinkUrl(linkUrl: String) {
        // A blank link does nothing: no log event, no listener callback and no expanded view.
        if (linkUrl.isBlank()) return
        // 그룹라이브 차트바 클릭 로그
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_GROUP_CHART)
        // The SDK listener is optional. With none set, the safe call skips the callback and the
        // web view still opens.
        CalreDexViewerSdkManager.viewerEventListener?.onClickGroupLiveDisplay()
        val requestInfo = ModalWebViewRequestInfo(
            ViewType.ExpandedViewType,
            HeaderType.fromUrl(linkUrl),
            linkUrl
        )
        // The header type is derived from the URL itself, and the request always uses the expanded
        // view type.
        showExpandedView(requestInfo)
    }

    /**
     * When isLoading turns false, the group data is dropped: the external viewer flag is
     * forgotten, the expanded view and group state are cleared, and both request flags return to
     * false until new requests finish.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        if (!isLoading) {
            dataStore.onLiveIdChanged(null)
            externalViewerFlag = null
            _isExpandedViewVisible.value = false
            _liveCountState.value = null
            _groupLiveInfo.value = null
            _isGroupInfoLoading.value = false
            _isGroupCountLoading.value = false
        }
    }

    override fun onResultReceived(
        result: GroupLiveCountResult,
    ) {
        // viewModelScope launches on the main dispatcher, where the LiveData setValue calls inside
        // the update methods must run.
        viewModelScope.launch {
            updateGroupId(result.groupId)
            updateNextBroadcastId(result.nextBroadcastId)
        }
    }

    /**
     * A null id is ignored. Otherwise the id is taken only when isGreaterThan holds against the
     * stored one, and NextBroadcastChangedEvent is posted on the bus before the new group id
     * reaches the mediator.
     */
    private fun updateGroupId(newGroupId: Long?) {
        newGroupId?.let { groupId ->
            if (groupId.isGreaterThan(_groupId.value)) {
                RxBus.post(
                    NextBroadcastChangedEvent()
                )
                _groupId.value = groupId
            }
        }
    }

    /**
     * Same rule as updateGroupId, without the bus event.
     */
    private fun updateNextBroadcastId(newNextBroadcastId: Long?) {
        newNextBroadcastId?.let { nextId ->
            if (nextId.isGreaterThan(_nextBroadcastId.value)) {
                _nextBroadcastId.value = nextId
            }
        }
    }

    override fun onSessionResult(
        result: GroupLiveResult,
    ) {
        // The source label only tags checkNextBroadcastId's log line, so socket and API triggers
        // can be told apart.
        viewModelScope.launch {
            checkNextBroadcastId(result.nextBroadcastId, "소켓")
        }
    }

    /**
     * Reports the id to the data store before the early returns, so a null id is passed on as
     * well; a switch follows only for a new id. Example: playing 100 with next 100, or with the
     * live ended or the loading view shown, stops after onLiveIdChanged. Next 101 with neither
     * condition builds the live-end URL for 101 and hands it to setProductRequest.
     */
    private fun checkNextBroadcastId(nextBroadcastId: Long?, from: String) {
        if (shouldSkipRequest()) return
        val isShowTimeMachineFinishView = isLiveEnded
        val isLiveTimeMachineFinishViewShown = dataStore.observeLoading().value == true
        AppLogger.d(
            TAG,
            "${TAG} > checkGroupNextBroadcastId() > liveId:$playbackPosition > from:$from > nextBroadcastId:${nextBroadcastId} isShowTimeMachineFinishView:$isShowTimeMachineFinishView > isLiveTimeMachineFinishViewShown:$isLiveTimeMachineFinishViewShown"
        )
        dataStore.onLiveIdChanged(nextBroadcastId)
        if (nextBroadcastId == null || nextBroadcastId == playbackPosition || isShowTimeMachineFinishView || isLiveTimeMachineFinishViewShown) {
            return
        }
        // 다음 방송으로 전환 요청
        val item = requestInfo.getLiveEndUrl(nextBroadcastId)
        setProductRequest(CalreDexViewerRequestInfo(item))
    }

    /**
     * Reads the live info once per tick and ignores every other polling type.
     */
    override fun onPollingTypeChanged(pollingType: LivePollingType) {
        viewModelScope.launch {
            val liveInfo = getCurrentLiveInfo().value

            when (pollingType) {
                LivePollingType.LIVE_GROUP_COUNT -> {
                    requestGroupLiveCount(liveInfo)
                }

                LivePollingType.LIVE_GROUP_INFO -> {
                    requestGroupLiveInfo(liveInfo, isFirstRequest = false)
                }

                else -> Unit
            }
        }
    }

    /**
     * Only the first request of a switch fetches anything. It marks the info request as first, so
     * its answer stores externalViewerFlag instead of checking the next broadcast.
     */
    override fun showCoupon(
        value: LiveInfo,
        isFirstRequestForSwitch: Boolean,
    ) {
        if (isFirstRequestForSwitch) {
            requestGroupLiveInfo(value, isFirstRequest = true)
            requestGroupLiveCount(value)
        }
    }

    /**
     * 그룹 라이브 정보 요청
     */
    private fun requestGroupLiveInfo(
        liveInfo: LiveInfo?,
        isFirstRequest: Boolean,
    ) {
        // Without a group id, or when skipping, the info flag is still set to true, so chat
        // readiness is not held back by a request that never runs.
        val groupId = liveInfo?.groupId
        if (groupId == null || shouldSkipRequest()) {
            _isGroupInfoLoading.value = true
            return
        }

        requestApi(
            request = { agreementHelper.fetchGroupLiveInfo(groupId, playbackPosition) },
            onSuccess = { response ->
                // API 응답 로깅
                AppLogger.d(
                    TAG,
                    "API 응답(성공) : v1/broadcast-group/{id} - ${TAG} > requestGroupLiveInfo() : " + "\n(1) 요청데이터 : liveId=${playbackPosition}, externalServiceId=${requestInfo.externalServiceId}, groupId=$groupId, isFirstRequest=$isFirstRequest" + " \n(2) 응답데이터 : response=${response}"
                )

                handleGroupLiveInfoResult(
                    response,
                    liveInfo,
                    isFirstRequest,
                    groupId
                )
            },
            onError = { error ->
                // API 에러 로깅
                AppLogger.e(
                    TAG,
                    "API 응답(실패) : v1/broadcast-group/{id} - ${TAG} > requestGroupLiveInfo() : " + "\n(1) 요청데이터 : liveId=${playbackPosition}, externalServiceId=${requestInfo.externalServiceId}, groupId=$groupId, isFirstRequest=$isFirstRequest " + " \n(2) 응답에러 : errorCode=${error.code}, message=${error.message}",
                    error.throwable
                )
                _isGroupInfoLoading.value = true
            })
    }

    /**
     * 그룹 라이브 정보 API 요청 결과 처리
     * 최초 요청일 때만 externalViewerFlag 값을 저장함.
     */
    private fun handleGroupLiveInfoResult(
        response: GroupLiveInfo,
        liveInfo: LiveInfo,
        isFirstRequest: Boolean,
        groupId: Long,
    ) {
        // The flag is set before the group match check, so even a late answer that is dropped
        // counts as finished.
        _isGroupInfoLoading.value = true
        if (isFirstRequest) {
            externalViewerFlag = response.externalViewerFlag
        } else {
            checkNextBroadcastId(response.nextBroadcastId, "api")
        }
        // 다른 그룹 라이브 제품의 API 응답이 오는 경우 예외처리
        if (getCurrentLiveInfo().value?.matchesGroupId(groupId) == true) {
            _groupLiveInfo.value = response
        }
    }

    /**
     * 그룹 라이브 차트 정보 요청
     */
    private fun requestGroupLiveCount(
        liveInfo: LiveInfo?,
    ) {
        val groupId = liveInfo?.groupId
        // The count request also needs the status check to pass. The
        // isLiveStandbyBroadcastingAndEnded result goes through isFalseOrNull, and a null status
        // reaches it as null through the safe call.
        if (groupId == null || dataStore.observeLiveStatus().value?.isLiveStandbyBroadcastingAndEnded().isFalseOrNull() || shouldSkipRequest()) {
            _isGroupCountLoading.value = true
            return
        }
        requestApi(request = {
            agreementHelper.fetchGroupLiveCount(groupId)
        }, onSuccess = { response ->
            AppLogger.d(
                TAG,
                "API 응답(성공) : v1/broadcast-group/{id}/counts - ${TAG} > requestGroupLiveCount() : " + "\n(1) 요청데이터 : liveId=${playbackPosition}, externalServiceId=${requestInfo.externalServiceId}, groupId=$groupId" + " \n(2) 응답데이터 : response=${response}"
            )
            _isGroupCountLoading.value = true
            if (getCurrentLiveInfo().value?.matchesGroupId(groupId) == true) {
                // The same id updates as onResultReceived, applied only under the same group match
                // that guards info answers.
                updateGroupId(response.groupId)
                updateNextBroadcastId(response.nextBroadcastId)
            }
        }, onError = { error ->
            AppLogger.e(
                TAG,
                "API 응답(실패) : v1/broadcast-group/{id}/counts - ${TAG} > requestGroupLiveCount() : " + "\n(1) 요청데이터 : liveId=${playbackPosition}, externalServiceId=${requestInfo.externalServiceId}, groupId=$groupId" + " \n(2) 응답에러 : errorCode=${error.code}, message=${error.message}",
                error.throwable
            )
            _isGroupCountLoading.value = true
        })
    }

    private fun setLiveCountState(state: GroupLiveState?) {
        _liveCountState.value = state
    }

    private fun setExpandedViewVisible(isVisible: Boolean) {
        _isExpandedViewVisible.value = isVisible
    }

    /**
     * The repository and the viewer state are both the constructor's data store.
     */
    override val repository: SolreRaDataSource get() {
        return getViewerEventSink()
    }

    private fun getViewerEventSink(): ViewerEventSink = dataStore

    override fun getViewerState(): app.viewer.state.ViewerState = dataStore

    /** The page's request (the base view model's, a value here). */
    @get:JvmName("requestInfoValue")
    private val requestInfo: CalreDexViewerRequestInfo
        get() = viewerRequestInfo

    /**
     * A Kotlin Boolean property named isLiveEnded gets a JVM getter called isLiveEnded(), which
     * would clash with the inherited isLiveEnded() function it calls; the JvmName gives the getter
     * another name.
     */
    @get:JvmName("isLiveEndedValue")
    private val isLiveEnded: Boolean
        get() = isLiveEnded()

    /** The page's live info (the page store's, as the base view model observes it). */
    private fun getCurrentLiveInfo(): LiveData<LiveInfo> = eventLiveData

    /** The answer is of this broadcast's group (a late answer of the group a switched broadcast left is dropped). */
    private fun LiveInfo.matchesGroupId(groupId: Long): Boolean = this.groupId == groupId

    // The page's contract (ViewerContract) and socket events (SolreRaEventListener): the group takes the live info
    // (showCoupon), the socket's group counts and group live and the polling tick; the rest keep the interfaces' defaults.

    override fun setOnRegisterListener(doOnRegister2: () -> Unit) {}

    companion object {
        /**
         * The class's simple name, used both as the log tag and as the prefix inside the log
         * messages.
         */
        private val TAG = CalreDexViewerGroupLiveViewModel::class.java.simpleName
    }
}
