package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import app.calredex.viewer.LcsReason
import app.calredex.viewer.CalreDexSessionStatusRegistry
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.live.promotion.CalreDexBaseViewModel
import calredex.viewer.model.FlickDirection
import calredex.viewer.model.CalreDexSessionStatus
import app.player.LatencyMode
import app.player.PlayerEventListener
import app.event.PlayerListener
import api.ResponseCallback
import api.CalreDexViewerRequester
import ho.CalreDexViewerRepository
import oq.NetworkCallbackListener
import oq.NetworkMonitor
import app.ui.util.ResourceUtil
import go.AppResources
import app.solrera.ui.LiveState
import mp.UiErrorState
import app.calredex.viewer.CalreDexEventTracker

class CalreDexViewerLiveViewModel :
	CalreDexBaseViewModel(),
	DefaultLifecycleObserver,
	NetworkCallbackListener,
	ResponseCallback,
	PlayerEventListener,
	PlayerListener {
	companion object {

		private val TAG: String = CalreDexViewerLiveViewModel::class.java.simpleName

		/**
		 * Held in the companion object, so every instance of this view model shares one value.
		 */
		var sharedFlag: Boolean = false
	}

	private var isRefreshing: Boolean = false

	private var titleMarqueeJob: Job? = null

	private var noticeMarqueeJob: Job? = null

	private var enabled = false

	private val stateHolder: SolreRaStateHolder by lazy { SolreRaStateHolder() }

	private val isPlayerReady: LiveData<Boolean> =
		MediatorLiveData<Boolean>().apply { value = false }

	private val playerReadyMutable: MutableLiveData<Boolean> = MutableLiveData()

	private val statusTextTopPaddingMutable: MediatorLiveData<Int> = MediatorLiveData()

	private val statusTextTopPadding: LiveData<Int> = statusTextTopPaddingMutable

	private val isEndedFlag: MediatorLiveData<Boolean> = MediatorLiveData()

	private val menuVisibility: MediatorLiveData<Boolean> = MediatorLiveData()

	private val isLiveEnded: MutableLiveData<Boolean> = MutableLiveData()

	private val isEndedState: LiveData<Boolean> =
		MediatorLiveData<Boolean>().apply { value = false }

	private val isBufferingMutable: MutableLiveData<Boolean> = MutableLiveData()

	private val isBuffering: LiveData<Boolean> = MediatorLiveData()

	private val reloadEvent: MutableLiveData<Unit> = MutableLiveData()

	private val liveStatusSourceMutable: MutableLiveData<Unit> = MutableLiveData()

	private val liveStatusSource: LiveData<Unit> = MediatorLiveData()

	private val liveTitleMutable: MutableLiveData<String> = MutableLiveData()

	private val pageStateMutable: MediatorLiveData<Boolean> = MediatorLiveData()

	private val liveTitle: LiveData<String> = liveTitleMutable

	private val titleMarquee: MediatorLiveData<Boolean> = MediatorLiveData()

	private val elapsedTimeMutable: MutableLiveData<Long> = MutableLiveData()

	private val badgeLive: MediatorLiveData<LiveState> = MediatorLiveData()

	private val pageState: LiveData<Boolean> = pageStateMutable.apply { value = false }

	private val playerStateMutable: MediatorLiveData<Boolean> = MediatorLiveData()

	private val expanded: MediatorLiveData<Boolean> = MediatorLiveData()

	private val isSwipeEnabledMutable: MutableLiveData<Boolean> = MutableLiveData()

	private val isSwipeEnabled: LiveData<Boolean> = isSwipeEnabledMutable

	private val expectedStartDateMutable: MutableLiveData<String> = MutableLiveData()

	private val expectedStartDate: LiveData<String> = expectedStartDateMutable

	private val bannerText2: MediatorLiveData<String> = MediatorLiveData()

	private val benefitVisibleLive: MediatorLiveData<Boolean> = MediatorLiveData()

	private val benefitVisible: LiveData<Boolean> = benefitVisibleLive

	private val error: MutableLiveData<UiErrorState> = MutableLiveData()

	private val isMenuEnabled: MediatorLiveData<Boolean> = MediatorLiveData()

	private val isContentLayerVisible: MediatorLiveData<Boolean> = MediatorLiveData()

	private val playingState: MediatorLiveData<Boolean> = MediatorLiveData()

	private val isFlickEnabled: MutableLiveData<Boolean> = MutableLiveData()

	/**
	 * Assigned only in setupWithFlickingDirection. Reading it earlier throws.
	 */
	private lateinit var lastFlickingDirection: FlickDirection

	private fun canShowLive(target: CalreDexViewerLiveViewModel): Boolean {
		// A null session status means the live cannot be shown, even when ready.
		return target.isReady && target.liveSessionStatus?.isAnyLiveOrEndState() ?: false
	}

	private fun onFirstLoadUpdate(target: CalreDexViewerLiveViewModel, model: CalreDexSessionStatus?) {
		target.setLoadingVisible(shouldShowEndedBanner(target))
	}

	private fun onNoticeBannerTextChanged(
		target: CalreDexViewerLiveViewModel,
		observer: MediatorLiveData<Boolean>,
		text: String?,
	) {
		updateStartMarquee(target, observer)
	}

	private fun applyInitConfigurationResult() {
		// The initial configuration result is pushed only when there is no alarm info.
		if (alarmInfo == null) {
			liveRepository.setValue(CalreDexViewerSdkConfigsManager.initConfigurationResult)
		}
	}

	private fun onLiveStatusChanged(target: CalreDexViewerLiveViewModel, status: CalreDexSessionStatus?) {
		target.setLiveStatusData(canShowLive(target))
	}

	private fun onLoadingChanged(target: CalreDexViewerLiveViewModel, isLoading: Boolean?) {
		target.setLoadingVisible(shouldShowEndedBanner(target))
	}

	/**
	 * Cancels any pending start so only the latest change can turn the notice marquee on. It
	 * starts only once the view model is ready and the banner text is non-null; otherwise it is
	 * forced off at once.
	 */
	private fun updateStartMarquee(target: CalreDexViewerLiveViewModel, observer: MediatorLiveData<Boolean>) {
		target.noticeMarqueeJob?.cancel()
		var delayTime = 2000L
		// restart quickly when the marquee was already running
		if (observer.value == true) {
			observer.value = false
			delayTime = 100L
		}
		if (target.isReady && target.bannerText2.value != null) {
			target.noticeMarqueeJob = target.viewModelScope.launch {
				delay(delayTime)
				observer.value = true
			}
		} else {
			observer.value = false
		}
	}

	private fun onLiveStatusChanged3(target: CalreDexViewerLiveViewModel, isLive: Boolean?) {
		target.setLiveStatusData(canShowLive(target))
	}

	private fun onLoadingSourceChanged(target: CalreDexViewerLiveViewModel, flag: Boolean?) {
		target.setLoadingVisible(shouldShowEndedBanner(target))
	}

	private fun initStartTitleMarquee() {
		this.titleMarquee.addSource(liveTitle) { title ->
			onTitleTextChanged(this@CalreDexViewerLiveViewModel, titleMarquee, title)
		}
		this.titleMarquee.addSource(isReadyLiveData) { isReady ->
			onReadyChangedForTitleMarquee(this@CalreDexViewerLiveViewModel, titleMarquee, isReady)
		}
	}

	private fun observeExpanded() {
		this.expanded.addSource(playerVisibleLiveData) { flag ->
			onPlayerVisibleChanged(this@CalreDexViewerLiveViewModel, flag)
		}
		this.expanded.addSource(keyboardVisibleLiveData) { flag ->
			onKeyboardVisibleChanged(this@CalreDexViewerLiveViewModel, flag)
		}
	}

	/**
	 * Every source recomputes the same value from canUsePrismPlayer(), so the value passed by each
	 * source is ignored. Adding a source only changes when the state is refreshed.
	 */
	private fun observeIsPlayingState() {
		this.playingState.addSource(isReadyLiveData) { isEnded ->
			onPollingFlagChanged(this@CalreDexViewerLiveViewModel, isEnded)
		}
		this.playingState.addSource(isPausedLiveData) { bufferingState ->
			onPlayStateChanged(this@CalreDexViewerLiveViewModel, bufferingState)
		}
		this.playingState.addSource(isMenuEnabled) { bufferingState ->
			onTitleVisibilityChanged(this@CalreDexViewerLiveViewModel, bufferingState)
		}
		this.playingState.addSource(isErrorLiveData) { bufferingState ->
			onPageStateChanged(this@CalreDexViewerLiveViewModel, bufferingState)
		}
		this.playingState.addSource(pageStateMutable) { bufferingState ->
			onReadyForPlayback(this@CalreDexViewerLiveViewModel, bufferingState)
		}
		this.playingState.addSource(isLoadingLiveData) { flag ->
			onSwipeEnabledChanged(this@CalreDexViewerLiveViewModel, flag)
		}
	}

	private fun onReadyChangedForTitleMarquee(
		target: CalreDexViewerLiveViewModel,
		observer: MediatorLiveData<Boolean>,
		isReady: Boolean?,
	) {
		updateIsStartTitleMarquee(target, observer)
	}

	private fun updateContentLayerRightVisible() {
		val isVisible = liveSessionStatus?.canShowRightLayer() == true &&
			!isModalShowing &&
			!isLayerShowing &&
			!isPopupShowing &&
			!isFullScreenMode &&
			!isMenuShowing &&
			CalreDexViewerSdkUiConfigsManager.isContentLayerRightEnable
		// The visibility is computed every time but only written once ready. Before that, the
		// previous value stays as it is.
		if (isReady) {
			isContentLayerVisible.value = isVisible
		}
	}

	private fun onPollingFlagChanged(target: CalreDexViewerLiveViewModel, isPaused: Boolean?) {
		target.setPlayingState(target.canUsePrismPlayer())
	}

	private fun onTitleTextChanged(
		target: CalreDexViewerLiveViewModel,
		observer: MediatorLiveData<Boolean>,
		title: String?,
	) {
		updateIsStartTitleMarquee(target, observer)
	}

	private fun onPlayerVisibleChanged(target: CalreDexViewerLiveViewModel, flag: Boolean?) {
		target.setExpanded(shouldExpand(target))
	}

	private fun onPlayStateChanged(target: CalreDexViewerLiveViewModel, flag: Boolean?) {
		target.setPlayingState(target.canUsePrismPlayer())
	}

	private fun updateIsStartTitleMarquee(
		target: CalreDexViewerLiveViewModel,
		observer: MediatorLiveData<Boolean>,
	) {
		// Unlike the notice marquee, a running title marquee is not switched off first. A new
		// title leaves it true, and it is re-set to true after 2000 ms.
		target.titleMarqueeJob?.cancel()
		if (target.isReady && target.liveTitle.value != null) {
			target.titleMarqueeJob = target.viewModelScope.launch {
				delay(2000L)
				observer.value = true
			}
		} else {
			observer.value = false
		}
	}

	private fun onKeyboardVisibleChanged(target: CalreDexViewerLiveViewModel, flag: Boolean?) {
		target.setExpanded(shouldExpand(target))
	}

	private fun onTitleVisibilityChanged(target: CalreDexViewerLiveViewModel, pageState: Boolean?) {
		target.setPlayingState(target.canUsePrismPlayer())
	}

	private fun initExternalViewerObservers() {
		// For non-external viewers, the status text padding never follows session or latency
		// changes. It stays at whatever was last set.
		if (CalreDexViewerSdkConfigsManager.isExternalViewer.not()) {
			return
		}
		statusTextTopPaddingMutable.addSource(sessionStatusLiveData) { status ->
			onViewerCountChanged(this@CalreDexViewerLiveViewModel, status)
		}
		statusTextTopPaddingMutable.addSource(latencyMode) { mode ->
			onLatencyModeChanged(this@CalreDexViewerLiveViewModel, mode)
		}
	}

	private fun updateFlickEnabled(enabled: Boolean) {
		// Writes happen only while the flick state allows it. Otherwise the earlier value is kept,
		// including during resetViewModel. The parameter shadows the enabled field.
		if (this.isFlickEnabledState()) {
			this.isFlickEnabled.value = enabled
		}
	}

	/**
	 * As with the playing state, each source triggers a full recomputation via isSwipeAllowed,
	 * whatever value it delivers.
	 */
	private fun observeMenuVisibility() {
		this.menuVisibility.addSource(sessionStatusLiveData) { flag ->
			onSwipeInfoChanged(this@CalreDexViewerLiveViewModel, flag)
		}
		this.menuVisibility.addSource(isLiveEnded) { flag ->
			onQueueStateChanged(this@CalreDexViewerLiveViewModel, flag)
		}
		this.menuVisibility.addSource(isEndedState) { flag ->
			onVisibilityStateChanged(this@CalreDexViewerLiveViewModel, flag)
		}
		this.menuVisibility.addSource(keyboardVisibleLiveData) { flag ->
			onSwipeModeChanged(this@CalreDexViewerLiveViewModel, flag)
		}
	}

	private fun onPageStateChanged(target: CalreDexViewerLiveViewModel, isVisible: Boolean?) {
		target.setPlayingState(target.canUsePrismPlayer())
	}

	/**
	 * Top padding of the status text: the base offset, plus an extra offset
	 * while on air outside the low-latency mode.
	 */
	private fun resolveStatusTextRes(target: CalreDexViewerLiveViewModel): Int {
		val basePx = ResourceUtil.dpToPx(AppResources.dimen.status_text_top_padding)
		val isLowLatency = target.latencyMode.value == LatencyMode.LOW_LATENCY
		// The extra offset applies only while on air and outside LOW_LATENCY. A null status or a
		// null latency mode counts as not low latency, so only the status can suppress the extra
		// offset.
		val extraPx = if (
			target.liveSessionStatus?.isOnAirState() == true && isLowLatency.not()
		) {
			ResourceUtil.dpToPx(AppResources.dimen.status_text_extra_top_padding)
		} else { 0 }
		return basePx + extraPx
	}

	/**
	 * isLandscapeLocked picks exactly one branch. Normal mode needs watermark info or auto play,
	 * with comments off. Landscape mode looks only at the landscape status. A null status counts
	 * as not allowed.
	 */
	private fun isSwipeAllowed(target: CalreDexViewerLiveViewModel): Boolean {
		val normalModeAllowed = !target.isLandscapeLocked &&
			(target.liveSessionStatus?.isWatermarkInfoAvailable() == true || target.isAutoPlayEnabled) &&
			target.isCommentEnabled.not()

		val landscapeModeAllowed = target.isLandscapeLocked &&
			target.landscapeSessionStatus?.isWatermarkInfoAvailable() == true

		return normalModeAllowed || landscapeModeAllowed
	}

	private fun onReadyForPlayback(target: CalreDexViewerLiveViewModel, isReady: Boolean?) {
		target.setPlayingState(target.canUsePrismPlayer())
	}

	private fun onViewerCountChanged(target: CalreDexViewerLiveViewModel, status: CalreDexSessionStatus?) {
		target.setViewerCountIfExternal(resolveStatusTextRes(target))
	}

	private fun onSwipeInfoChanged(target: CalreDexViewerLiveViewModel, live: CalreDexSessionStatus?) {
		target.setMenuVisibility(isSwipeAllowed(target))
	}

	private fun onSwipeEnabledChanged(target: CalreDexViewerLiveViewModel, isEnabled: Boolean?) {
		target.setPlayingState(target.canUsePrismPlayer())
	}

	private fun onLatencyModeChanged(target: CalreDexViewerLiveViewModel, mode: LatencyMode?) {
		target.setViewerCountIfExternal(resolveStatusTextRes(target))
	}

	private fun onQueueStateChanged(target: CalreDexViewerLiveViewModel, isVisible: Boolean?) {
		target.setMenuVisibility(isSwipeAllowed(target))
	}

	private fun observeFlickingVisibility() {
		this.isEndedFlag.addSource(sessionStatusLiveData) { sessionStatus ->
			onLiveInfoUpdated(this@CalreDexViewerLiveViewModel, sessionStatus)
		}
		this.isEndedFlag.addSource(isLiveEnded) { liveStatus: Boolean ->
			onSwipeEnabledFlag(this@CalreDexViewerLiveViewModel, liveStatus)
		}
	}

	private fun observeLiveInfoChanges() {
		this.badgeLive.addSource(sessionStatusLiveData) { sessionStatus ->
			onLiveFinishedCheck(this@CalreDexViewerLiveViewModel, sessionStatus)
		}
		this.badgeLive.addSource(liveRepository.playerState) { playerState ->
			onPlayerStateChanged(this@CalreDexViewerLiveViewModel, playerState)
		}
		this.badgeLive.addSource(isLiveEnded) { isEnded ->
			onEndedChangedForLiveState(this@CalreDexViewerLiveViewModel, isEnded)
		}
	}

	private fun onVisibilityStateChanged(target: CalreDexViewerLiveViewModel, isEnded: Boolean?) {
		target.setMenuVisibility(isSwipeAllowed(target))
	}

	private fun onLiveInfoUpdated(target: CalreDexViewerLiveViewModel, info: CalreDexSessionStatus?) {
		// Only sets the ended flag, never clears it. It fires once the session is terminated,
		// unless the ended view is already on screen.
		if (info?.isTerminated() == true && !target.isEndedViewShown) {
			target.setEndedFlag(true)
		}
	}

	private fun onLiveFinishedCheck(
		target: CalreDexViewerLiveViewModel,
		info: CalreDexSessionStatus?,
	) {
		target.setLiveState(target.resolveLiveState())
	}

	private fun onSwipeModeChanged(target: CalreDexViewerLiveViewModel, isEnabled: Boolean?) {
		target.setMenuVisibility(isSwipeAllowed(target))
	}

	/**
	 * A false value is ignored, so this source can only raise the ended flag.
	 */
	private fun onSwipeEnabledFlag(target: CalreDexViewerLiveViewModel, wasSwipeEnabled: Boolean) {
		if (wasSwipeEnabled) {
			target.setEndedFlag(true)
		}
	}

	fun onModalPagerDestroyed() {
		onStreamEvent("onModalPagerFragmentDestroy")
	}

	fun updateSwipeEnable(enable: Boolean) {
		// Calls before the view model is ready are dropped, not queued, so the swipe flag keeps
		// its last value.
		if (!isReady) {
			return
		}
		this.isSwipeEnabledMutable.value = enable &&
			!viewerRequestInfo.isSwipeDisabled &&
			!isPopupShowing &&
			!isFullScreenMode &&
			!isModalShowing &&
			!isMenuShowing &&
			CalreDexViewerSdkUiConfigsManager.isSwipeEnable
	}

	/**
	 * Swipe and flick are enabled while the controls are hidden. Flick is updated only during a
	 * broadcast.
	 */
	override fun onControlsVisibleChanged(isVisible: Boolean) {
		updateSwipeEnable(isVisible.not())
		if (liveSessionStatus?.isBroadcasting() == true) {
			updateFlickEnabled(isVisible.not())
		}
	}

	/**
	 * Order matters here. The registry gets a lambda, so it reads the current liveSessionStatus on
	 * each call rather than a snapshot. The direction must be assigned before anything reads the
	 * lateinit field, or that read throws.
	 */
	fun setupWithFlickingDirection(lastFlickingDirection: FlickDirection) {
		CalreDexSessionStatusRegistry.register(viewerRequestInfo) { liveSessionStatus }
		this.lastFlickingDirection = lastFlickingDirection

		CalreDexViewerRequester(
			viewerRequestInfo,
			solreRaArguments,
			CalreDexViewerRepository(),
			this,
		).request()

		// Polling starts paused here. resetViewModel sets it back to unpaused when the page is
		// torn down.
		pollingManager.apply {
			setPollingTypes(collectPlayerItems())
			setPollingPaused(true)
		}
		socketManager.bind(collectBannerItems())

		// These three registrations are paired with the three removals in resetViewModel. Adding
		// one here without removing it there would keep this view model reachable from
		// NetworkMonitor.
		NetworkMonitor.apply {
			add(this@CalreDexViewerLiveViewModel)
			add(this@CalreDexViewerLiveViewModel.socketManager)
			add(this@CalreDexViewerLiveViewModel.pollingManager)
		}

		// A null enabled flag in the request info is treated as disabled.
		setEnabled(viewerRequestInfo.enabled ?: false)

		val isPlayerReady = this.isPlayerReadyFlag
		// An LCS request is sent only when the player is not already prepared for this page.
		if (isPlayerReady.not()) {
			requestLcs(LcsReason.PAGE_SELECTED)
		}

		applyInitConfigurationResult()
	}

	fun onViewerDetached() {
		// This clears the backing field directly and hides chat. Unlike resetViewModel, it does
		// not call setEnabled.
		enabled = false
		setChatVisible2(false)
	}

	fun resetViewModel() {

		liveRepository.apply {
			setBanner(null)
			setLoading(false)
			setPaused(false)
			setRestoreInfo(null)
			startPlayback(null, null, false, null)
			showLiveInfo(null)
			updateLiveInfo(null)
			setReconnecting(false)
		}

		// Unregister before closing the socket and resetting polling, so network callbacks cannot
		// reach managers that are being torn down.
		NetworkMonitor.apply {
			remove(this@CalreDexViewerLiveViewModel)
			remove(this@CalreDexViewerLiveViewModel.socketManager)
			remove(this@CalreDexViewerLiveViewModel.pollingManager)
		}

		pollingManager.setPollingPaused(false)
		socketManager.closeSocket()
		stateHolder.clear()
		setSnackBarInfo(null)
		setBadgeText(null)
		setMenuVisibility(false)

		setTitleText("")
		setInfoText("")

		isRefreshing = false
		setDolbyEnabled(false)
		setAutoPlay(false)
		setErrorMessage(null)
		setLiveState(null)
		setEnabled(false)
		setExpectedStartDate(null)
		setBenefitVisible(false)
		setLiveStatusData(false)
		setErrorState(false)
		setError(null)
		setAudioEnabled(false)
		setEndMessageText(null)
		setChatVisible2(false)

		enabled = false
		resetPlayUrl()
		clearPlayerInfo()
		setBannerInfo(null)
		setElapsedTime(null)
		updateFlickEnabled(false)
		setContentLayerVisible(false)
		setQuizVisible(false)
		// Resets to the base padding only, the same value resolveStatusTextRes gives when the
		// extra on-air offset does not apply.
		setViewerCountIfExternal(ResourceUtil.dpToPx(AppResources.dimen.status_text_top_padding))
		setPlayerErrorVisible(false)
	}

	override fun onUpdatePollingModeForce() {
		val tag = "$TAG"

		CalreDexEventTracker.log(tag, tag + " > Socket > onUpdatePollingModeForce > liveId:" + liveId)
		// force = true asks the polling manager to switch modes even when its own checks would
		// keep the current one.
		pollingManager.changePollingMode(true, force = true)
	}
}
