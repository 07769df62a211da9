package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel

import androidx.lifecycle.LiveData
import calredex.jalvovan.JalvoVanStatus
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.player.Player
import androidx.lifecycle.viewModelScope
import calredex.viewer.model.CalreDexViewerErrorType
import calredex.viewer.model.UserResult
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import config.ViewerConfig
import configapi.ConfigurationRepository
import configuration.ShoppingLiveViewerConfigurationListener
import configuration.ShoppingLiveViewerConfigurationRequester
import app.rx.ResultSubscriber
import shopping.live.network.LiveLceRepository
import app.calredex.viewer.CalreDexEventTracker
import app.extensions.launchApi
import solrera.polling.CalreDexPollingManager
import solrera.polling.PollingType
import app.viewer.state.CalreDexViewerBaseViewModel
import app.viewer.state.ViewerState
import calredex.viewer.model.CalreDexPlayerInfo
import shopping.solrera.CalreDexViewerViewModel

/**
 * The short-clip page's view model over the page's store (the short-clip viewer state: the clip's answer, its
 * status and the player's state), as the page's pieces read it: the clip's play info (a short clip plays as a VOD),
 * whether it plays (the seek bar's state), the page's error, the standby image until the clip plays, and the
 * clip's layer (a tap shows or hides it, a flick to the right brings it back).
 */
class CalreDexViewerJalvoVanViewModel(private val dataStore: CalreDexViewerViewModel) : CalreDexViewerBaseViewModel() {

    /** The seek bar's state: the clip plays. */
    data class SeekBarState(val isPlaying: Boolean)

    /** Whether a new watch source may start on the page: the clip has played to its end. */
    data class WatchSourceState(val canStart: Boolean)

    public override fun getViewerState(): ViewerState = dataStore

    private val playerInfo: LiveData<CalreDexPlayerInfo?> = dataStore.jalvoVan.map { clip ->
        clip?.playback?.takeIf { it.isNotBlank() }?.let { playback ->
            CalreDexPlayerInfo(currentRequestInfo.jalvoVanId.toString(), clip.title.orEmpty(), null, null, playback, true, 12, null)
        }
    }

    private val seekBarState: LiveData<SeekBarState> =
        getPlaybackStatusLive().map { SeekBarState(it == Player.PlayerState.PLAYING) }

    private val canStartNewWatchSource: LiveData<WatchSourceState> =
        dataStore.ended.map { WatchSourceState(it == true) }.distinctUntilChanged()

    private val standbyImageUrl = MutableLiveData<String>(currentRequestInfo.standByImageUrl)

    /** Shown until the clip plays or pauses; a player error shows it again. */
    private val standbyImageVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = true
        addSource(getPlaybackStatusLive()) {
            if (it == Player.PlayerState.PLAYING || it == Player.PlayerState.PAUSED) value = false
        }
        addSource(getErrorLive()) { if (it != null) value = true }
    }.distinctUntilChanged()

    private val layerVisible = MutableLiveData(true)

    private val layerVisibility: LiveData<Boolean> = layerVisible.distinctUntilChanged()

    /** The clip's polling (its INFO, COUNT and DT timers on the answer's intervals): a tick asks the clip's answer again. */
    private val pollingManager = CalreDexPollingManager(listOf(PollingType.INFO, PollingType.COUNT, PollingType.DT), currentRequestInfo) {
        if (it == PollingType.INFO) requestJalvoVan()
        if (it == PollingType.DT) watchingTick.postValue(Unit)
    }

    /** A DT tick: the viewer keeps watching the clip (the rewards ask the watching reward). */
    private val watchingTick = MutableLiveData<Unit>()

    fun getWatchingTick(): LiveData<Unit> = watchingTick

    private val lceRepository = LiveLceRepository()

    /** The init configuration goes to the shared managers, keyed by the clip (as the replay keys it by its broadcast). */
    private val configurationListener = object : ShoppingLiveViewerConfigurationListener {
        override fun onInitConfigurationResponse(response: ViewerConfig) {
            CalreDexViewerSdkUiConfigsManager.customConfigResult = response.customConfigResult
            CalreDexViewerSdkConfigsManager.setCalreDexInitConfigurationResult(currentRequestInfo.jalvoVanId, response)
        }

        override fun onUserInfoResponse(response: UserResult) {}

        override fun onConfigurationReady() {}

        override fun onNetworkError() {}
    }

    init {
        attachViewer()
    }

    override fun onCleared() {
        pollingManager.stop()
        lceRepository.dispose()
        super.onCleared()
    }

    /** The page is selected: it asks the clip's answer and polls; a page that was left stops polling. */
    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        if (loading) {
            // The tracker's logs go out under the selected page's request.
            CalreDexEventTracker.updateRequestInfo(currentRequestInfo)
            // The page's view log (LCS) of its selection.
            lceRepository.requestLce(currentRequestInfo, true, object : ResultSubscriber<Unit>() {
                override fun onNext(t: Unit) {}
                override fun onError(t: Throwable) {}
                override fun onComplete() {}
            })
            requestJalvoVan()
            // The page's start-up configuration, as live and replay pages ask it: the clip's alarm and cart read it.
            ShoppingLiveViewerConfigurationRequester(currentRequestInfo, viewModelScope, ConfigurationRepository(), configurationListener).request()
        }
        pollingManager.setPageSelected(loading)
    }

    /**
     * Asks the clip's answer and hands it to the store (with the products it already holds) and to the polling; a failed
     * answer is the page's error (the page shows its dialog).
     */
    private fun requestJalvoVan() {
        launchApi({ JalvoVanRepository.fetchJalvoVan(currentRequestInfo.jalvoVanId) }, { clip ->
            dataStore.onJalvoVanResult(clip.keepProducts(dataStore.jalvoVan.value))
            pollingManager.updateJalvoVanResult(clip)
        }, { error -> CalreDexViewerErrorType.MAPPER.mapPlainError(error)?.let { setError(it) } })
    }

    /** The clip's status (the store's live status); the reward popup closes when the clip has ended. */
    val statusLiveData: LiveData<JalvoVanStatus> get() = dataStore.liveStatus

    fun getPlayerInfo(): LiveData<CalreDexPlayerInfo?> = playerInfo

    fun getSeekBarState(): LiveData<SeekBarState> = seekBarState

    fun getCanStartNewWatchSource(): LiveData<WatchSourceState> = canStartNewWatchSource

    fun getStandbyImageUrl(): LiveData<String> = standbyImageUrl

    fun getStandbyImageVisible(): LiveData<Boolean> = standbyImageVisible

    fun getLayerVisibility(): LiveData<Boolean> = layerVisibility

    /** A tap on the clip shows or hides its layer. */
    fun onSingleTap() {
        layerVisible.value = layerVisible.value != true
    }

    /** A flick to the right brings the clip's layer back. */
    fun onFlickingRight() {
        layerVisible.value = true
    }
}
