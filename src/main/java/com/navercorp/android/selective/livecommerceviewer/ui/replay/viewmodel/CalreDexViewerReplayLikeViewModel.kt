/*
 * Runs the like feature of a replay viewer. It decides when the like button is usable and visible,
 * batches taps into throttled like requests, and keeps the largest known total like count. A tap
 * raises likeCount and pushes into a subject; the subscription made when the screen becomes
 * visible takes the last tap of each one-second window and calls requestLike, which sends the
 * batched count and zeroes it. A separate polling timer, started from live-detail and position
 * updates, posts LikeEvent on RxBus and is stopped on pause, on hide and when playback finishes.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import detail.LiveDetail
import app.events.RxBus
import extensions.addTo
import extensions.createLottieImagesFromResource
import extensions.isGreaterThan
import extensions.isInRange1To20
import extensions.requestApi
import live.state.LiveInfo
import java.util.concurrent.TimeUnit
import likes.LikeEvent
import solrera.SolreRaState
import logging.AppLogger
import live.model.FlickingLogCode
import io.reactivex.Flowable
import app.player.Player
import app.player.PlayerEventListener
import replay.ReplayViewModel
import go.AppResources
import com.airbnb.lottie.LottieComposition as ExceptionBase
import com.airbnb.lottie.LottieTask as LiveResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import tools.EventTracker as CalreDexEventTracker
import app.calredex.viewer.SingleEvent

/**
 * Also acts as a player listener and a lifecycle observer, so the polling timer follows player
 * state and screen pause and resume.
 */
class CalreDexViewerReplayLikeViewModel(
    private val dataStore: SolreRaState,
) : ReplayViewModel(), PlayerEventListener, DefaultLifecycleObserver {
    /**
     * Taps counted since the last request was sent; requestLike reads it and zeroes it.
     */
    private var likeCount = 0
    /**
     * Counts every tap since the screen was last hidden; only each tenth value reaches likeTick.
     */
    private var uiTickCount = 0

    private var likeRequest: SingleEvent<Unit>? = null
    /**
     * Non-null while polling runs; startPolling checks it so repeated position updates never start
     * a second timer.
     */
    private var pollingTimer: Disposable? = null

    /**
     * Recomputed from five player and session sources; distinctUntilChanged passes on only real
     * changes.
     */
    private val canLikeSource = MediatorLiveData<Boolean>()
    val canLike = canLikeSource.distinctUntilChanged()

    private val likeVisibleSource = MediatorLiveData<Boolean>()
    val likeVisible = likeVisibleSource.distinctUntilChanged()

    /** The like lottie plays while the like is shown (app/replay/headsup/CalreDexReplayController2). */
    val likeAnimationPlaying: LiveData<Boolean> get() = likeVisible

    /** The chat input (the bottom layout) is open: the replay overlay narrows its top spacer then. */
    val bottomLayoutShown: LiveData<Boolean> get() = chatInputLiveData

    private val totalLikeCountSource = MutableLiveData<Long>()
    val totalLikeCount = totalLikeCountSource.distinctUntilChanged()

    private val likeClickedSource = MutableLiveData<Unit>()
    val likeClicked: LiveData<Unit> = likeClickedSource

    private val likeTickSource = MutableLiveData<Int>()
    val likeTick: LiveData<Int> = likeTickSource

    private val likeIconsSource = MutableLiveData<List<LiveResult<ExceptionBase>>?>()
    val likeIcons: LiveData<List<LiveResult<ExceptionBase>>?> = likeIconsSource

    private val activeLikeIconsSource = MutableLiveData<List<LiveResult<ExceptionBase>>?>()
    val activeLikeIcons: LiveData<List<LiveResult<ExceptionBase>>?> = activeLikeIconsSource

    /**
     * Set by onPause so that onResume restarts polling only after a pause.
     */
    private var refreshOnResume = false

    // Like clicks are throttled before the accumulated count is sent.
    private val likeClickSubject: Lazy<PublishSubject<Unit>> = lazy { PublishSubject.create() }

    /**
     * The sources are wired at construction, so canLike and likeVisible update from the first
     * emission.
     */
    init {
        observeLiveDetailUpdates()
        observeLikeInputs()
        observeLikeVisibility()
    }

    /**
     * Writes only when isGreaterThan holds against the current value. Live-detail updates and like
     * responses both come through here.
     */
    private fun updateTotalLikeCount(likeCount: Long) {
        val current = totalLikeCountSource.value
        if (likeCount isGreaterThan current) {
            totalLikeCountSource.value = likeCount
        }
    }

    /**
     * Example: taps 1 to 9 publish nothing, tap 10 publishes 10, and tap 20 publishes 20.
     */
    private fun incrementUiTicks() {
        uiTickCount++
        if (uiTickCount % 10 == 0) {
            likeTickSource.value = uiTickCount
        }
    }

    private fun disposePolling() {
        pollingTimer?.dispose()
        pollingTimer = null
    }

    /**
     * Every source runs the same full check, so a change in any one of them re-evaluates all the
     * conditions.
     */
    private fun observeLikeInputs() {
        canLikeSource.addSource(sessionStatus()) {
            canLikeSource.value = computeCanLike()
        }
        canLikeSource.addSource(isPlayingLive()) {
            canLikeSource.value = computeCanLike()
        }
        canLikeSource.addSource(isLoadingLive()) {
            canLikeSource.value = computeCanLike()
        }
        canLikeSource.addSource(isPausedLive()) {
            canLikeSource.value = computeCanLike()
        }
        canLikeSource.addSource(isFinishedLive()) {
            canLikeSource.value = computeCanLike()
        }
    }

    /**
     * A null session status counts as not allowed, because null == false is false.
     */
    private fun computeCanLike(): Boolean {
        return isReplayAvailable()
                && (sessionStatus().value?.isBlind == false)
                && !isLikeBlocked()
                && !isSessionEnded()
                && !isPlaybackEnded()
    }

    private fun observeLikeVisibility() {
        likeVisibleSource.addSource(sessionStatus()) {
            likeVisibleSource.value = computeLikeVisible()
        }
        likeVisibleSource.addSource(isLoadingLive()) {
            likeVisibleSource.value = computeLikeVisible()
        }
    }

    /**
     * Has looser rules than computeCanLike: the button can stay visible while liking is blocked or
     * the session has ended.
     */
    private fun computeLikeVisible(): Boolean {
        return isReplayAvailable() && sessionStatus().value?.isBlind == false
    }

    /**
     * The subject is created once, lazily; each call adds a subscription and registers it with
     * disposables().
     */
    private fun subscribeLikeClicks() {
        likeClickSubject.value
            .throttleLast(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                likeRequestHandler().markSuccess()
                requestLike()
            }
            .addTo(disposables())
    }

    /**
     * count is a snapshot, so taps made while the call is in flight build up again from zero after
     * resetLikeCount.
     */
    private fun requestLike() {
        val count = likeCount
        val isValidCount = count.isInRange1To20()
        val status = getLiveInfo()?.sessionStatus
        // If the range check fails or there is no session status, the batch is dropped and only
        // reset.
        if (isValidCount && status != null) {
            requestApi({
                likeApi().like(liveId(), count, status.toString())
            }, { response ->
                AppLogger.debug(
                    TAG, "API 응답(성공) : v1/broadcast/{id}/like - $TAG > requestLike() : \n" +
                            "(1) 요청데이터 : liveId=${liveId()}, externalServiceId=${serviceInfo().externalServiceId}, count=$count, status=$status \n" +
                            "(2) 응답데이터 : response=$response"
                )
                response.totalLikeCount?.also { updateTotalLikeCount(it.toLong()) }
                likeRequestHandler().markSuccess()
            }, { error ->
                AppLogger.error(
                    TAG, "API 응답(실패) : v1/broadcast/{id}/like - $TAG > requestLike() : \n" +
                            "(1) 요청데이터 : liveId=${liveId()}, externalServiceId=${serviceInfo().externalServiceId}, count=$count, status=$status \n" +
                            "(2) 응답에러 : errorCode=${error.errorCode}, message=${error.errorMessage}", error.throwable
                )
                // On retry the failed batch goes out again while newer taps are kept. Example: 5
                // fails and 3 more taps arrive. Then pending = 3, likeCount = 5, the nested
                // requestLike sends 5 and resets to 0, and adding pending back gives 3.
                likeRequestHandler().handleError(error) {
                    val pending = likeCount
                    likeCount = count
                    requestLike()
                    likeCount += pending
                }
            })
            // Reset runs right after the request is dispatched, not when the response arrives.
            resetLikeCount()
            return
        }
        resetLikeCount()
    }

    // Posts like events periodically, never more often than every MIN_INTERVAL_MS.
    private fun startPolling() {
        // A period comes from the playback position divided by likeIntervalMs; a zero or missing
        // value means no timer.
        val intervalMs = getLiveDetail()?.likeIntervalMs
        val interval = getViewerState().position
        if (interval != 0L && intervalMs != null && intervalMs != 0L && pollingTimer == null) {
            // Example: position 60000 and likeIntervalMs 100 give 600 ms; position 20000 gives
            // 200, which is raised to 350.
            val timeInterval = (interval / intervalMs)
            // The zero initial delay posts a LikeEvent at once. The period is fixed when the timer
            // starts, and Flowable.interval emits on RxJava's computation scheduler.
            pollingTimer = Flowable.interval(
                0L,
                if (timeInterval < MIN_INTERVAL_MS) MIN_INTERVAL_MS else timeInterval,
                TimeUnit.MILLISECONDS
            ).subscribe {
                RxBus.post(LikeEvent())
            }
        }
    }

    /**
     * Without an application context, likeIcons is set to null.
     */
    private fun loadLikeIcons() {
        val context = CalreDexViewerSdkManager.getApplicationContext()
        likeIconsSource.value = context?.createLottieImagesFromResource(AppResources.LikeIcons.resId)
    }

    private fun resetLikeCount() {
        likeCount = 0
    }

    override fun onLiveDetailChanged(value: LiveDetail) {
        value.likeCount?.also { likeCount ->
            updateTotalLikeCount(likeCount.toLong())
        }

        startPolling()
    }

    override fun onLiveInfoChanged(value: LiveInfo) {
        activeLikeIconsSource.value = value.toLikeIcons(CalreDexViewerSdkManager.getApplicationContext())
    }

    /**
     * Showing subscribes to taps and loads icons; hiding drops the unsent taps and the tick
     * progress and stops polling.
     */
    override fun onUserVisibleChanged(visible: Boolean) {
        super.onUserVisibleChanged(visible)
        if (visible) {
            subscribeLikeClicks()
            loadLikeIcons()
        } else {
            activeLikeIconsSource.value = null
            uiTickCount = 0
            resetLikeCount()
            disposePolling()
        }
    }

    /**
     * The flag is cleared after use, so a later resume without a pause does not restart polling.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (refreshOnResume) {
            startPolling()
            refreshOnResume = false
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        refreshOnResume = true
        disposePolling()
    }

    override fun onStateChanged(state: Player.PlayerState) {
        if (state === Player.PlayerState.FINISHED) {
            disposePolling()
        }
    }

    /**
     * Each position update tries to start polling; the null check in startPolling makes extra
     * calls do nothing.
     */
    override fun onPositionChanged(position: Long) {
        startPolling()
    }

    override val solreRaState: SolreRaState get() {
        return dataStore
    }

    /**
     * Taps count when the config does not require login for liking, or when isLoginRequired() is
     * false.
     */
    fun onLikeButtonClicked() {
        if (!CalreDexViewerSdkUiConfigsManager.isLikeNeedToLogin() || !isLoginRequired()) {
            CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_LIKE)
            CalreDexViewerSdkManager.viewerEventListener?.onClickLikeBtn(sessionStatus, requestInfo.type2)

            // The batch count, the throttled request, the RxBus event and the tick counter are all
            // advanced by the same tap.
            likeCount++
            this.likeClickSubject.value.onNext(Unit)
            RxBus.post(LikeEvent())
            incrementUiTicks()
            likeClickedSource.value = Unit
        }
    }

    companion object {
        /**
         * The shortest polling period in milliseconds; shorter periods computed from position are
         * raised to this value.
         */
        private const val MIN_INTERVAL_MS = 350L
        private val TAG = CalreDexViewerReplayLikeViewModel::class.java.simpleName
    }
}
