package datastore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.player.Player
import app.viewer.state.ViewerListener
import app.viewer.state.ViewerStateHolder
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.UserResult
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import config.ViewerConfig
import live.state.LiveInfo

/**
 * One viewer page's state (the page's request, its broadcast, the configuration and the screen flags), shared by
 * the page's view models. The ViewerStateHolder part tells its listeners of each change; the broadcast goes to the
 * listeners that are [ShoppingLiveViewerDataStoreListener]s.
 */
open class ShoppingLiveViewerDataStore(viewerRequestInfo: CalreDexViewerRequestInfo) :
    ViewerStateHolder(viewerRequestInfo) {

    private val liveInfoResult = MutableLiveData<LiveInfo?>()
    private val landscape = MutableLiveData<Boolean>()
    private val landscapeVideo = MutableLiveData<Boolean>()
    private val cleanMode = MutableLiveData<Boolean>()
    private val swipeGuideVisible = MutableLiveData<Boolean>()
    private val bottomPanelOpened = MutableLiveData<Boolean>()
    private val keyboardShowing = MutableLiveData(false)
    private val chatInputMode = MutableLiveData<Boolean>()
    private val productListEnabled = MutableLiveData<Boolean>()
    private val adPlaying = MutableLiveData<Boolean>()
    private val pipMode = MutableLiveData<Boolean>()
    private val dialogShowing = MutableLiveData<Boolean>()
    private val menuOpened = MutableLiveData<Boolean>()
    private val dolbyContent = MutableLiveData<Boolean>()

    /** The page's broadcast (v1/broadcast/{id}); null until it is loaded and after a reset. */
    fun liveInfoResultLiveData(): LiveData<LiveInfo?> = liveInfoResult

    private val liveStatus: LiveData<CalreDexSessionStatus?> = liveInfoResult.map { it?.sessionStatus }.distinctUntilChanged()

    /** The broadcast's session status, as its live info gives it (its value is kept only while observed). */
    fun liveStatusLiveData(): LiveData<CalreDexSessionStatus?> = liveStatus

    fun setLiveInfoResult(value: LiveInfo?) {
        liveInfoResult.value = value
        // The product list comes with the broadcast's answer.
        productListEnabled.value = value != null
        if (value != null) {
            eventListeners().forEach { (it as? ShoppingLiveViewerDataStoreListener)?.onLiveInfoUpdated(value) }
        }
    }

    fun eventListeners(): List<ViewerListener> = listeners

    /** The page is the pager's selected one (the holder's loading flag: its false cancels the page's work). */
    fun selectedPageLiveData(): LiveData<Boolean> = loading

    fun setSelectedPage(isSelected: Boolean) = setLoading(isSelected)

    /** The init configuration (v5/configurations/init-config); its listeners hear it as onLiveInfoChanged. */
    fun initConfigurationLiveData(): LiveData<ViewerConfig> = liveInfo

    fun setInitConfigurationResult(value: ViewerConfig?) = setLiveInfo(value)

    /** The signed-in user (v1/users). */
    fun setUserInfoResult(value: UserResult?) = setBanner(value)

    fun setViewerReady(isReady: Boolean) = setReady(isReady)

    fun landscapeLiveData(): LiveData<Boolean> = landscape

    override fun setLandscape(isLandscape: Boolean) {
        landscape.value = isLandscape
    }

    override fun isLandscape(): Boolean = landscape.value == true

    fun setLandscapeVideo(isLandscapeVideo: Boolean) {
        landscapeVideo.value = isLandscapeVideo
    }

    fun cleanModeLiveData(): LiveData<Boolean> = cleanMode

    fun setCleanMode(isCleanMode: Boolean) {
        cleanMode.value = isCleanMode
    }

    fun swipeGuideShowingLiveData(): LiveData<Boolean> = swipeGuideVisible

    fun setSwipeGuideVisible(isVisible: Boolean) {
        swipeGuideVisible.value = isVisible
    }

    /** The bottom panel (the product list sheet) is open. */
    fun bottomSheetShowingLiveData(): LiveData<Boolean> = bottomPanelOpened

    fun setBottomPanelOpened(isOpened: Boolean) {
        bottomPanelOpened.value = isOpened
    }

    fun keyboardShowingLiveData(): LiveData<Boolean> = keyboardShowing

    fun chatInputModeLiveData(): LiveData<Boolean> = chatInputMode

    fun productListEnabledLiveData(): LiveData<Boolean> = productListEnabled

    /** The player's error layer shows (the holder's error flag: on while the player is in its ERROR state). */
    fun errorViewShowingLiveData(): LiveData<Boolean> = error

    init {
        setError(false)
    }

    override fun setPlayState(value: Player.PlayerState) {
        super.setPlayState(value)
        setError(value == Player.PlayerState.ERROR)
    }

    fun adPlayingLiveData(): LiveData<Boolean> = adPlaying

    fun pipModeLiveData(): LiveData<Boolean> = pipMode

    fun dialogShowingLiveData(): LiveData<Boolean> = dialogShowing

    fun menuOpenedLiveData(): LiveData<Boolean> = menuOpened

    fun dolbyContentLiveData(): LiveData<Boolean> = dolbyContent

    /** The player presenter's Dolby check (DolbyCheckCallback): the page's video plays as Dolby Vision - what dolbyContent tells. */
    override fun setDolbyVisionPlayable(isDolbyVisionPlayable: Boolean) {
        super.setDolbyVisionPlayable(isDolbyVisionPlayable)
        dolbyContent.postValue(isDolbyVisionPlayable)
    }
}
