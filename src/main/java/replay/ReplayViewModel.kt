package replay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import api.ApiError
import app.agreement.data.AgreementHelper
import app.calredex.viewer.SingleEvent
import app.player.Player
import app.viewer.state.CalreDexViewerBaseViewModel
import app.viewer.state.ViewerState
import calredex.jalvovan.JalvoVanStatus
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
import solrera.SolreRaState

/**
 * Base of the replay page's sub view models (like, chat, alarm ...): a viewer view model over the replay page's
 * store, read as a [SolreRaState]. Once registered on the store ([observeLiveDetailUpdates]) it hears the page's
 * selection ([onUserVisibleChanged]), the broadcast ([onLiveInfoChanged]) and the broadcast's detail
 * ([onLiveDetailChanged]) besides the store's other callbacks.
 */
abstract class ReplayViewModel : CalreDexViewerBaseViewModel(), ShoppingLiveViewerDataStoreListener, LifecycleOwner {

    /** The page's store: each replay sub view model gives it here ([getViewerState] and [viewModel] read it). */
    abstract val solreRaState: SolreRaState

    override fun getViewerState(): SolreRaState = solreRaState

    /** The page's store as the viewer state (the qs view models' name for it). */
    open val viewModel: ViewerState
        get() = solreRaState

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

    private val visibilityObserver = Observer<Boolean?> { onVisibilityChanged(it == true) }

    private val activeObserver = Observer<Boolean?> { onActiveChanged(it == true) }

    /**
     * Registers the view model on the page's store, so the store's changes and the broadcast's detail reach it, and
     * the page's selection ([onVisibilityChanged]) and the store's active flag ([onActiveChanged]).
     */
    protected fun observeLiveDetailUpdates() {
        attachViewer()
        getViewerState().detail.observeForever(detailObserver)
        getViewerState().loading.observeForever(visibilityObserver)
        getViewerState().isActive.observeForever(activeObserver)
    }

    /** = [observeLiveDetailUpdates], the chat view model's name for it. */
    protected fun initialize() = observeLiveDetailUpdates()

    /** = [observeLiveDetailUpdates], the highlight index view model's name for it. */
    protected fun observeState() = observeLiveDetailUpdates()

    override fun onCleared() {
        getViewerState().detail.removeObserver(detailObserver)
        getViewerState().loading.removeObserver(visibilityObserver)
        getViewerState().isActive.removeObserver(activeObserver)
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onCleared()
    }

    /** The page became the selected one (true) or left it (false); the store's loading flag. */
    open fun onVisibilityChanged(isVisibleToUser: Boolean) {
    }

    /** The store's active flag changed. */
    open fun onActiveChanged(specifiedActive: Boolean) {
    }

    /** The page's request: its highlight index argument, its event log. */
    fun getViewerModel(): CalreDexViewerRequestInfo = currentRequestInfo

    fun getLiveDetailLive(): LiveData<LiveDetail> = getViewerState().detail

    /** The replay's highlight index is open: it opens and closes with the replay's chat (the store's isReady). */
    fun isIndexOpen(): Boolean = isChatEnabled()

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

    /** The broadcast's session status now (null until known): the broadcast's own, else the store's. */
    val sessionStatus: CalreDexSessionStatus?
        get() = getLiveInfo()?.sessionStatus ?: sessionStatus().value

    /** The page's request, its broadcast id and the broadcast, as values (the qs view models' forms). */
    @get:JvmName("requestInfoValue")
    val requestInfo: CalreDexViewerRequestInfo
        get() = currentRequestInfo

    @get:JvmName("liveIdValue")
    val liveId: Long
        get() = liveId()

    @get:JvmName("liveInfoValue")
    val liveInfo: LiveInfo?
        get() = getLiveInfo()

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

    /** The page's sources the promotion view model weighs: the broadcast, the player reconnecting (network lost), the page's error, the playback state, the landscape flag. */
    val replayInfoLive: LiveData<LiveInfo>
        get() = getViewerState().liveInfo3

    val networkLive: LiveData<Boolean>
        get() = getViewerState().reconnecting

    val flagLive: LiveData<Boolean>
        get() = getViewerState().error

    val playerLive: LiveData<Player.PlayerState>
        get() = getViewerState().playState

    val isHorizontalLive: Boolean
        get() = isLandscape()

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

    /** isLoggedIn() answers whether the viewer is NOT logged in (the login guard's check; its prompt is posted). */
    fun isNotLoggedIn(): Boolean = isLoggedIn()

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
    fun isLoginRequired(): Boolean = isLoggedIn()

    /** The like icons of [this] broadcast: the viewer's like animation set (the broadcast holds none of its own). */
    protected fun LiveInfo.toLikeIcons(context: Context?) =
        context.createLottieImagesFromResource(AppResources.LikeIcons.resId)

    /** The view model's own lifecycle: resumed from its creation until it is cleared (the lounge helper's calls run in it). */
    private val lifecycleRegistry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /** The lounge's lifecycle owner (app.lounge.LoungeViewModel's getLoungeLifecycle): the view model itself unless one gives another. */
    open fun getOwner(): LifecycleOwner = this

    fun getLoungeLifecycle(): LifecycleOwner = getOwner()

    /** The lounge's broadcast and its call (v1/broadcast/{id}/lounge). */
    fun getLoungeIdValue(): Long = liveId()

    fun getDataSource(): ShoppingLiveRepository = repository

    /** The lounge's shopping-event state and coupon flag (app.lounge.LoungeCommerceSource): none unless a view model gives them. */
    open fun getJalvoVanStatus(): LiveData<JalvoVanStatus>? = null

    open fun getJalvoVanEnabled(): LiveData<Boolean>? = null

    fun getLoungeEvents(): LiveData<JalvoVanStatus>? = getJalvoVanStatus()

    fun getAlarmOn(): LiveData<Boolean>? = getJalvoVanEnabled()

    /** The broadcast's status, which the lounge opens by (pre-live displayable), and the lounge's own hide flag (none). */
    fun getAlarmInfo(): LiveData<CalreDexSessionStatus> = sessionStatus()

    open fun isLoungeVisible(): LiveData<Boolean>? = null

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

    override fun onUpdateReplayExtraResult(value: LiveDetail) {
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
