package viewmodelbase

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.braderia.ModalWebViewRequestInfo
import app.player.Player
import app.viewer.state.CalreDexViewerBaseViewModel
import app.viewer.state.ViewerState
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.CalreDexSnackBarInfo
import calredex.viewer.model.CalreDexViewerErrorType
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import config.ViewerConfig
import datastore.ShoppingLiveViewerDataStore
import datastore.ShoppingLiveViewerDataStoreListener
import datastore.ShoppingLiveViewerReplayDataStore
import kotlinx.coroutines.CoroutineScope
import live.state.LiveInfo
import livedata.SingleLiveEvent
import platform.PlatformInfo
import repository.ShoppingLiveRepository
import solrera.polling.PollingListener
import solrera.polling.PollingType

/**
 * Base of the page view models that keep their state in a [ShoppingLiveViewerDataStore]: the store's values as
 * LiveData and current values, the page's API repository, and the page's requests to its screen (web views,
 * messages, PIP, another viewer, finish), over CalreDexViewerBaseViewModel's channels where it has one.
 */
abstract class ShoppingLiveViewerBaseViewModel : CalreDexViewerBaseViewModel(),
    ShoppingLiveViewerDataStoreListener,
    PollingListener {

    private val repository by lazy { ShoppingLiveRepository(viewerRequestInfo()) }

    private val messageDisplayer by lazy { ViewerMessageDisplayer(this) }

    private val finishViewerEvent = SingleLiveEvent<Unit>()
    private val startPipEvent = SingleLiveEvent<Unit>()
    private val changeViewerEvent = SingleLiveEvent<CalreDexViewerRequestInfo>()

    abstract fun viewerDataStore(): ShoppingLiveViewerDataStore

    abstract fun replayDataStore(): ShoppingLiveViewerReplayDataStore

    override fun getViewerState(): ViewerState = viewerDataStore()

    /** Registers the view model as a listener of its page's store. */
    fun initViewModel() = attachViewer()

    fun viewerRequestInfo(): CalreDexViewerRequestInfo = currentRequestInfo

    fun liveId(): Long = viewerRequestInfo().liveId

    fun repository(): ShoppingLiveRepository = repository

    fun coroutineScope(): CoroutineScope = viewModelScope

    fun messageDisplayer(): ViewerMessageDisplayer = messageDisplayer

    fun liveInfoLiveData(): LiveData<LiveInfo?> = viewerDataStore().liveInfoResultLiveData()

    fun currentLiveInfo(): LiveInfo? = liveInfoLiveData().value

    fun liveStatusLiveData(): LiveData<CalreDexSessionStatus?> = viewerDataStore().liveStatusLiveData()

    fun currentLiveStatus(): CalreDexSessionStatus? = currentLiveInfo()?.sessionStatus

    fun selectedPageLiveData(): LiveData<Boolean> = viewerDataStore().selectedPageLiveData()

    fun isSelectedPage(): Boolean = selectedPageLiveData().value == true

    fun initConfigurationLiveData(): LiveData<ViewerConfig> = viewerDataStore().initConfigurationLiveData()

    fun initConfigurationResult(): ViewerConfig? = initConfigurationLiveData().value

    fun playerStateLiveData(): LiveData<Player.PlayerState> = viewerDataStore().playState

    /** The player stopped on an error. */
    fun hasPlayerError(): Boolean = playerStateLiveData().value == Player.PlayerState.ERROR

    fun fullScreenModeLiveData(): LiveData<Boolean> = viewerDataStore().fullscreen

    fun isFullScreenMode(): Boolean = fullScreenModeLiveData().value == true

    fun landscapeLiveData(): LiveData<Boolean> = viewerDataStore().landscapeLiveData()

    fun isLandscape(): Boolean = landscapeLiveData().value == true

    fun setLandscape(isLandscape: Boolean) = viewerDataStore().setLandscape(isLandscape)

    fun isCleanMode(): Boolean = viewerDataStore().cleanModeLiveData().value == true

    fun keyboardShowingLiveData(): LiveData<Boolean> = viewerDataStore().keyboardShowingLiveData()

    fun isKeyboardShowing(): Boolean = keyboardShowingLiveData().value == true

    fun chatInputModeLiveData(): LiveData<Boolean> = viewerDataStore().chatInputModeLiveData()

    fun isChatInputMode(): Boolean = chatInputModeLiveData().value == true

    fun bottomSheetShowingLiveData(): LiveData<Boolean> = viewerDataStore().bottomSheetShowingLiveData()

    fun isBottomSheetShowing(): Boolean = bottomSheetShowingLiveData().value == true

    fun dialogShowingLiveData(): LiveData<Boolean> = viewerDataStore().dialogShowingLiveData()

    fun isDialogShowing(): Boolean = dialogShowingLiveData().value == true

    fun swipeGuideShowingLiveData(): LiveData<Boolean> = viewerDataStore().swipeGuideShowingLiveData()

    fun isSwipeGuideShowing(): Boolean = swipeGuideShowingLiveData().value == true

    fun productListEnabledLiveData(): LiveData<Boolean> = viewerDataStore().productListEnabledLiveData()

    fun isProductListEnabled(): Boolean = productListEnabledLiveData().value == true

    fun replayChatEnabledLiveData(): LiveData<Boolean> = replayDataStore().replayChatEnabledLiveData()

    fun isReplayChatEnabled(): Boolean = replayChatEnabledLiveData().value == true

    fun errorViewShowingLiveData(): LiveData<Boolean> = viewerDataStore().errorViewShowingLiveData()

    fun adPlayingLiveData(): LiveData<Boolean> = viewerDataStore().adPlayingLiveData()

    fun pipModeLiveData(): LiveData<Boolean> = viewerDataStore().pipModeLiveData()

    /** The viewer plays in the picture-in-picture window (PlatformInfo's state). */
    fun isPipMode(): Boolean = PlatformInfo.isPipMode()

    fun isMenuOpened(): Boolean = viewerDataStore().menuOpenedLiveData().value == true

    fun isDolbyContent(): Boolean = viewerDataStore().dolbyContentLiveData().value == true

    /** A preview page (a neighbour shown before it is selected) sends no statistics. */
    fun isStatisticsDisabled(): Boolean = viewerRequestInfo().isPreviewEnabled

    open fun showError(value: CalreDexViewerErrorType) = setError(value)

    fun showSnackBar(info: CalreDexSnackBarInfo) = showAlert(info)

    fun openWebView(info: CalreDexViewerWebViewRequestInfo) = showWebView(info)

    fun openModalWebView(info: ModalWebViewRequestInfo) = showExpandedView(info)

    fun finishViewerEvent(): LiveData<Unit> = finishViewerEvent

    fun finishViewer() {
        finishViewerEvent.value = Unit
    }

    fun startPipEvent(): LiveData<Unit> = startPipEvent

    fun startPip() {
        startPipEvent.value = Unit
    }

    fun changeViewerEvent(): LiveData<CalreDexViewerRequestInfo> = changeViewerEvent

    /** Asks the pager to open [requestInfo] in place of this page. */
    fun changeViewer(requestInfo: CalreDexViewerRequestInfo) {
        changeViewerEvent.value = requestInfo
    }

    /** Store listener: the init configuration was stored. */
    override fun onLiveInfoChanged(config: ViewerConfig) {
        super.onLiveInfoChanged(config)
        onInitConfigurationLoaded(config)
    }

    abstract fun onInitConfigurationLoaded(value: ViewerConfig)

    override fun onPollingRequested(pollingType: PollingType) = onPolling(pollingType)

    abstract fun onPolling(pollingType: PollingType)
}
