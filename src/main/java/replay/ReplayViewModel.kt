package replay

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import api.ApiError
import app.agreement.data.AgreementHelper
import app.calredex.viewer.SingleEvent
import app.player.Player
import app.viewer.state.CalreDexViewerBaseViewModel
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.CalreDexSnackBarInfo
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.livesolution.ShoppingLiveViewerExternalTokenManager
import datastore.ShoppingLiveViewerDataStoreListener
import datastore.ShoppingLiveViewerReplayDataStore
import detail.LiveDetail
import extensions.createLottieImagesFromResource
import go.AppResources
import io.reactivex.disposables.CompositeDisposable
import live.state.LiveInfo
import platform.PlatformInfo
import repository.ShoppingLiveRepository
import replayextras.ReplayExtras
import solrera.SolreRaState

/**
 * Base of the replay page's sub view models (like, chat, alarm ...): a viewer view model over the replay page's
 * store, read as a [SolreRaState]. Once registered on the store ([observeLiveDetailUpdates]) it hears the page's
 * selection ([onUserVisibleChanged]), the broadcast ([onLiveInfoChanged]) and the broadcast's detail
 * ([onLiveDetailChanged]) besides the store's other callbacks.
 */
abstract class ReplayViewModel : CalreDexViewerBaseViewModel(), ShoppingLiveViewerDataStoreListener {

    /** The page's store; a sub view model gives it here or as [getSolreRaState]. */
    override fun getViewerState(): SolreRaState = getSolreRaState()

    open fun getSolreRaState(): SolreRaState = getViewerState()

    /** The replay page's store (every replay sub view model is built over it). */
    open val replayDataStore: ShoppingLiveViewerReplayDataStore
        get() = getViewerState() as ShoppingLiveViewerReplayDataStore

    /** The viewer's API calls of the replay page. */
    protected val repository by lazy { ShoppingLiveRepository(currentRequestInfo) }

    private val likeRequestHandler by lazy { LikeRequestHandler() }

    private val detailObserver = Observer<LiveDetail?> { detail ->
        if (detail != null) {
            onLiveDetailChanged(detail)
            onLiveDetail(detail)
        }
    }

    private val likeApi by lazy { AgreementHelper() }

    /** Registers the view model on the page's store, so the store's changes and the broadcast's detail reach it. */
    protected fun observeLiveDetailUpdates() {
        attachViewer()
        getViewerState().detail.observeForever(detailObserver)
    }

    /** = [observeLiveDetailUpdates], the chat view model's name for it. */
    protected fun initialize() = observeLiveDetailUpdates()

    override fun onCleared() {
        getViewerState().detail.removeObserver(detailObserver)
        super.onCleared()
    }

    /** The page's request. */
    fun serviceInfo(): CalreDexViewerRequestInfo = currentRequestInfo

    fun liveId(): Long = currentRequestInfo.liveId

    fun getLiveId(): Long = liveId()

    val viewerInfo: CalreDexViewerRequestInfo
        get() = currentRequestInfo

    fun disposables(): CompositeDisposable = disposables

    fun likeApi(): AgreementHelper = likeApi

    fun likeRequestHandler(): LikeRequestHandler = likeRequestHandler

    fun sessionStatus(): LiveData<CalreDexSessionStatus> = getViewerState().status

    val sessionStatus: LiveData<CalreDexSessionStatus>
        get() = sessionStatus()

    /** The page is shown (not hidden). */
    val visibilityStatus: LiveData<Boolean> by lazy { getViewerState().hidden.map { !it } }

    /** The replay's chat is on (the store's isReady, as in solrera.SolreRaViewModel). */
    val chatEnabledLiveData: LiveData<Boolean>
        get() = getViewerState().isReady

    val chatInputLiveData: LiveData<Boolean>
        get() = replayDataStore.chatInputModeLiveData()

    /** The store's live flag. */
    val broadcastLiveData: LiveData<Boolean>
        get() = getViewerState().live

    fun isChatEnabled(): Boolean = chatEnabledLiveData.value == true

    fun isPlayingAd(): Boolean = replayDataStore.adPlayingLiveData().value == true

    /** The viewer plays in the picture-in-picture window (PlatformInfo's state). */
    fun isPipMode(): Boolean = PlatformInfo.isPipMode()

    fun isLandscape(): Boolean = replayDataStore.landscapeLiveData().value == true

    /** The store's error flag (none set counts as no error). */
    fun isErrorShown(): Boolean = getViewerState().error.value == true

    /** The replay is paused (the store's paused flag). */
    val isChatPaused: Boolean
        get() = getViewerState().paused.value == true

    /** The player has the replay loaded (playing, paused, buffering or at its end: isPlayerReady's states). */
    fun isPlayingOrReady(): Boolean = isPlayerReady()

    fun currentPlaybackInfo(): LiveDetail? = getLiveDetail()

    /** The replay's length is known (the replay chat's first page is then asked up to it). */
    fun hasChatBefore(): Boolean = replayDataStore.liveDurationMillis() > 0

    fun postSnackBar(info: CalreDexSnackBarInfo) = showAlert(info)

    fun isNotLoggedIn(): Boolean = !isLoggedIn()

    fun getLiveInfo(): LiveInfo? = getViewerState().liveInfo3.value

    fun getLiveDetail(): LiveDetail? = getViewerState().detail.value

    fun isPlayingLive(): LiveData<Player.PlayerState> = getViewerState().playState

    fun isLoadingLive(): LiveData<Boolean> = getViewerState().loading

    fun isPausedLive(): LiveData<Boolean> = getViewerState().paused

    fun isFinishedLive(): LiveData<Boolean> = getViewerState().ended

    /** The page is the selected one (the store's loading flag). */
    fun isReplayAvailable(): Boolean = getViewerState().loading.value == true

    fun isLikeBlocked(): Boolean = getViewerState().paused.value == true

    fun isSessionEnded(): Boolean = getViewerState().playState.value == Player.PlayerState.FINISHED

    fun isPlaybackEnded(): Boolean = getViewerState().ended.value == true

    /** The viewer has to log in first; when so, the login prompt is shown. */
    fun isLoginRequired(): Boolean = !isLoggedIn()

    /** The like icons of [this] broadcast: the viewer's like animation set (the broadcast holds none of its own). */
    protected fun LiveInfo.toLikeIcons(context: Context?) =
        context.createLottieImagesFromResource(AppResources.LikeIcons.resId)

    open fun onLiveDetailChanged(value: LiveDetail) {
    }

    open fun onLiveDetail(detail: LiveDetail) {
    }

    /** The store was reset; [isReplayActivated]: the page is still the selected one. */
    open fun onReset(isReplayActivated: Boolean) {
    }

    override fun onReset4() {
        super.onReset4()
        onReset(isReplayAvailable())
    }

    open fun onLiveInfoChanged(value: LiveInfo) {
    }

    /** The page became the selected one (true) or left it (false). */
    open fun onUserVisibleChanged(visible: Boolean) {
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        onUserVisibleChanged(loading)
    }

    override fun onLiveInfoUpdated(value: LiveInfo) = onLiveInfoChanged(value)

    override fun onUpdateReplayExtraResult(value: ReplayExtras) {
    }

    /**
     * A failed like of an external viewer is sent again after the host renews the viewer's token, once until a
     * like succeeds ([markSuccess]).
     */
    class LikeRequestHandler {
        private var pendingRetry: SingleEvent<Unit>? = null

        fun markSuccess() {
            pendingRetry = null
        }

        fun handleError(error: ApiError, retry: () -> Unit) {
            if (!CalreDexViewerSdkConfigsManager.isExternalViewer()) return
            val event = pendingRetry ?: SingleEvent<Unit> {
                ShoppingLiveViewerExternalTokenManager.requestExternalTokenIfExternalTokenError(error, retry)
            }.also { pendingRetry = it }
            event.accept(Unit)
        }
    }
}
