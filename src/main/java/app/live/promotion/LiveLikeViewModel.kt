/*
 * Tracks live-stream likes: each tap is counted locally and published to the UI at once, while the
 * server request is throttled and batched. Taps raise pendingLikeCount and push into likeSubject;
 * once loading starts, a one-second throttle turns a burst of taps into a single requestLike call
 * that sends the accumulated count. That call then clears the pending count. The like total shown
 * to the user comes from three places (the API response, the player extras and a socket callback),
 * and it is written only when isGreaterThan accepts the new value. Button enablement and hint
 * visibility are recomputed by MediatorLiveData whenever one of their source LiveData changes.
 */
package app.live.promotion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.events.RxBus
import app.extensions.RxSchedulersKt.addTo
import extensions.createLottieImagesFromResource
import app.extensions.TimeExtKt.isGreaterThan
import extensions.isInRange1To20
import app.extensions.requestApi
import app.solrera.ui2.SolreRaDataSource
import app.solrera.ui2.ViewerContract
import tools.EventTracker as CalreDexEventTracker
import app.calredex.viewer.SingleEvent
import app.viewer.state.ViewerState
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieTask
import kotlinx.coroutines.launch
import live.model.LiveViewIcon
import live.state.LiveInfo
import likes.LikeEvent
import logging.AppLogger
import request.LiveExtras
import request.RequestParams as PlayerRequestParams
import go.AppResources
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * 라이브 좋아요 버튼 상태, 좋아요 수와 좋아요 요청을 관리한다.
 */
class LiveLikeViewModel(
    private val dataStore : SolreRaDataSource,
): CalreDexBaseViewModel() {

    companion object {
        private val TAG = LiveLikeViewModel::class.java.simpleName
        /**
         * Length of the throttle window: taps inside one second lead to a single like request,
         * carrying the count gathered so far.
         */
        const val THROTTLE_MILLIS = 1_000L
        /**
         * A cumulative tap count is published to likeBatchState on every tenth tap.
         */
        const val LIKE_BATCH_SIZE = 10
    }

    /* 좋아요 데이터 */
    private val likeEnabledState = MediatorLiveData<Boolean>()
    /**
     * With distinctUntilChanged, observers see only real changes, so two writes of true in a row
     * notify once; observing this also activates the mediator's sources.
     */
    private val likeEnabledData = likeEnabledState.distinctUntilChanged()
    fun getLikeEnabledData(): LiveData<Boolean> = likeEnabledData

    private val likeHintState = MediatorLiveData<Boolean>()
    private val likeHintData = likeHintState.distinctUntilChanged()
    fun getLikeHintData(): LiveData<Boolean> = likeHintData

    private val likeCountState = MutableLiveData<Long>()
    private val likeCountData = likeCountState.distinctUntilChanged()
    fun getLikeCountData(): LiveData<Long> = likeCountData

    /**
     * Not deduplicated, because every tap must notify even though the value is always Unit.
     */
    private val likeTapState = MutableLiveData<Unit>()
    private val likeTapData: LiveData<Unit> = likeTapState
    fun getLikeTapData(): LiveData<Unit> = likeTapData

    private val likeBatchState = MutableLiveData<Int>()
    private val likeBatchData: LiveData<Int> = likeBatchState
    fun getLikeBatchData(): LiveData<Int> = likeBatchData

    private val likersState = MutableLiveData<List<LottieTask<LottieComposition>>>()
    private val likersData: LiveData<List<LottieTask<LottieComposition>>> = likersState
    fun getLikersData(): LiveData<List<LottieTask<LottieComposition>>> = likersData

    private val likeUserListState = MutableLiveData<List<LottieTask<LottieComposition>>>()
    private val likeUserListData: LiveData<List<LottieTask<LottieComposition>>> = likeUserListState
    fun getLikeUserListData(): LiveData<List<LottieTask<LottieComposition>>> = likeUserListData

    /* Rx */
    private var likeUpdateCount = 0

    /**
     * Taps made before subscribeLikeClicks runs are not forwarded to a request, but they still
     * stay in pendingLikeCount and go out with the next one.
     */
    private val likeSubject by lazy { PublishSubject.create<Unit>() }

    /**
     * Taps since the last request; requestLike reads it and then resets it, and the retry path
     * adds a failed count back.
     */
    private var pendingLikeCount = 0

    private var pendingRequest: SingleEvent<Unit>? = null

    private var likeClickDisposable: Disposable? = null

    /**
     * attachViewer runs first, so the page's shared state exists before the mediators read it.
     */
    init {
        observeLikeTap()
        observeLikeHint()
        observeLikeEnabled()
    }

    fun onLikeClicked() {
        // A tap is counted only when this condition passes; otherwise nothing is tracked, posted
        // or requested.
        if (!CalreDexViewerSdkUiConfigsManager.isLikeNeedToLogin || !isLoggedIn()) {
            CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_LIKE)
            CalreDexViewerSdkManager.viewerEventListener?.onClickLikeBtn(getEventValue()?.sessionStatus, viewerRequestInfo.type2)
            pendingLikeCount++
            likeSubject.onNext(Unit)

            // Posted on every tap, without the throttle that the server request goes through.
            RxBus.post(LikeEvent())

            // 좋아요 LIKE_BATCH_SIZE회마다 누적 횟수 발행
            likeUpdateCount++
            if (likeUpdateCount % LIKE_BATCH_SIZE == 0) {
                likeBatchState.value = likeUpdateCount

            }
            // Emitted last, after the counters and the batch value have been updated for this tap.
            emitLikeTap()
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)

        if (isLoading) {
            // Resubscribes each time loading starts; when loading ends, the likers and the tap
            // counter are cleared instead.
            subscribeLikeClicks()
            loadLikers()
        }
        else {
            setLikers(null)
            likeUpdateCount = 0
            resetLikeBatch()
        }
    }

    override fun showCoupon(liveInfo: LiveInfo, isBroadcastOverlap: Boolean) {
        setLikers(liveInfo.getLikers(CalreDexViewerSdkManager.getApplicationContext()))
    }

    private fun subscribeLikeClicks() {
        // Disposing the previous subscription keeps repeated loading states from stacking several
        // throttled streams that would each send requests.
        likeClickDisposable?.dispose()
        val disposable = likeSubject
            .throttleLast(THROTTLE_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // throttleLast delivers the last tap of each window; the tap itself carries no
                // data, because the count comes from pendingLikeCount.
                agreementManager.refresh()
                requestLike()
            }

        addTo(disposable, disposables)
        likeClickDisposable = disposable
    }

    private fun observeLikeHint() {

        fun checkLikeHint() {
            // The hint is shown only while quizzes are enabled and the live state check holds; the
            // sources below only decide when this is re-evaluated.
            val isFullLike = isQuizEnabled() && liveState?.isStandbyBroadcastingOrEndAltSix() == true

            val isLikeHintVisible = isFullLike

            setLikeHintVisible(isLikeHintVisible)
        }

        likeHintState.addSource(alarmInfo) { checkLikeHint() }
        likeHintState.addSource(quizEnabledData) { checkLikeHint() }
    }

    private fun observeLikeEnabled() {

        fun checkLikeEnabled() {
            // Enabled only when all four conditions hold; isPromotionVisible and isAlarmOn act
            // only as triggers for re-evaluation, since their values are not read here.
            val isFullLike = isQuizEnabled()
                && alarmInfo.value?.isStandbyBroadcastingOrEndAltSix() == true
                && !isAudioOn && !isChatEnabled

            val isLikeEnabled = isFullLike

            setLikeEnabled(isLikeEnabled)
        }

        likeEnabledState.addSource(alarmInfo) { checkLikeEnabled() }
        likeEnabledState.addSource(isPromotionVisible) { checkLikeEnabled() }
        likeEnabledState.addSource(isAlarmOn) { checkLikeEnabled() }
        likeEnabledState.addSource(quizEnabledData) { checkLikeEnabled() }
    }

    private fun setLikeEnabled(isEnabled: Boolean) {
        likeEnabledState.value = isEnabled
    }

    private fun setLikeHintVisible(isVisible: Boolean) {
        likeHintState.value  = isVisible
    }
    private fun emitLikeTap() {
        likeTapState.value = Unit
    }

    /**
     * A null list clears the like users shown by the UI.
     */
    private fun setLikers(likers: List<LottieTask<LottieComposition>>?) {
        if (likers != null) {
            likeUserListState.value = likers
        } else {
            likeUserListState.value = null
        }
    }

    private fun loadLikers() {
        val context = CalreDexViewerSdkManager.getApplicationContext()
        val likeAnimationResourceId = AppResources.LikeAnimation.RESOURCE

        if (context != null) {
            // Without an application context no animations can be built, so the list is set to
            // null.
            likersState.value = context.createLottieImagesFromResource(likeAnimationResourceId)
        }
        else {
            likersState.value = null
        }
    }

    private fun requestLike() {
        // The count is captured once, so taps arriving during the call do not change what is sent,
        // and a retry restores exactly this amount; for example, 3 taps in one window send count
        // 3, and pendingLikeCount returns to 0.
        val count = pendingLikeCount
        val isValidCount = count.isInRange1To20()
        val liveStatus = getEventValue()?.sessionStatus

        if (isValidCount && liveStatus != null) {
            // The retry path adds this count back to pendingLikeCount before calling requestLike
            // again.
            requestApi(
                request = {
                    agreementHelper.requestLike(getPlaybackPosition(), count, liveStatus.toString())
                },
                onSuccess = {
                    AppLogger.info(TAG, "API 응답(성공) : v1/broadcast/{id}/like - $TAG > requestLike() : \n(1) 요청데이터 : liveId=${getPlaybackPosition()}, externalServiceId=${viewerRequestInfo.externalServiceId}, count=$count, status=${liveStatus.toString()} \n(2) 응답데이터 : response=$it")
                    getAgreementManager().refresh()
                    it.likeCount?.let(::updateLikeCount)
                },
                onError = {
                    AppLogger.error(TAG, "API 응답(실패) : v1/broadcast/{id}/like - $TAG > requestLike() : \n(1) 요청데이터 : liveId=${getPlaybackPosition()}, externalServiceId=${viewerRequestInfo.externalServiceId}, count=$count, status=$liveStatus \n(2) 응답에러 : errorCode=${it.errorCode}, message=${it.message}", it.throwable)
                    getAgreementManager().handleError(
                        liveResult = it,
                        onRetry = {
                            pendingLikeCount += count
                            requestLike()
                        }
                    )
                }
            )
            // The reset happens right after the call is started, not after it completes, so taps
            // made while it is running build up a new batch.
            resetLikeBatch()
        } else {
            // An invalid count or a missing session status drops the pending taps without a
            // request.
            resetLikeBatch()
        }
    }

    override fun requestPlayerInfo(extras: LiveExtras, playerRequestParams: PlayerRequestParams, isHeartbeat: Boolean, position: Long?) {
        // likeCount is converted to Long; a missing likeInfo or likeCount leaves the total
        // unchanged.
        extras.likeInfo?.likeCount?.toLong()?.let {
            updateLikeCount(it)
        }
    }

    private fun updateLikeCount(count: Long) {
        // The current value is null until the first write, and any total that isGreaterThan
        // rejects is ignored.
        if (isGreaterThan(count, likeCountState.value)) {
            likeCountState.value = count

        }
    }

    /**
     * 요청 대기 중인 좋아요 수 초기화
     * */
    private fun resetLikeBatch() {
        pendingLikeCount = 0
    }

    override fun onViewerCountChanged(viewerCount: Long) {
        // Launched on viewModelScope, whose default main dispatcher lets updateLikeCount set
        // LiveData values on the main thread.
        viewModelScope.launch {
            updateLikeCount(viewerCount)
        }
    }

    /** The like view model's first step: it joins the page's store (its state and listener calls), as the other sub view models do. */
    private fun observeLikeTap() = attachViewer()

    /**
     * A Boolean property named isChatEnabled would have the same JVM getter signature as the
     * inherited isChatEnabled() function, so the getter is given a different JVM name.
     */
    @get:JvmName("isChatEnabledValue")
    private val isChatEnabled: Boolean
        get() = isChatEnabled()

    // The page's contract (ViewerContract), socket events (SolreRaEventListener) and polling (PollingTypeObserver): the
    // like takes the live info (showCoupon), the extras (requestPlayerInfo) and the socket's count; the rest keep the
    // interfaces' defaults.

    override fun setOnRegisterListener(doOnRegister2: () -> Unit) {}

    /**
     * The single constructor argument serves both as the repository and, through getViewerState,
     * as the viewer state.
     */
    override val repository: SolreRaDataSource get() {
        return dataStore
    }
    override fun getViewerState(): ViewerState {
        return repository
    }

}
