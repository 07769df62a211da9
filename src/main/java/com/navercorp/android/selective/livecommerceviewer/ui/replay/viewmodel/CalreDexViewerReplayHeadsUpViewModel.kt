package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import app.solrera.ui.HeadsUpLayer
import config.ViewerConfig
import datastore.ShoppingLiveViewerDataStore
import datastore.ShoppingLiveViewerReplayDataStore
import solrera.polling.PollingType
import java.util.LinkedList
import live.state.LiveInfo
import detail.LiveDetail
import java.util.Queue
import viewmodelbase.ShoppingLiveViewerBaseViewModel

/**
 * The replay page's heads-up notices, shown one at a time in the replay overlay's notice card
 * (app/replay/headsup/ReplayHeadsUpPresenter): a notice waits in a queue while another is on screen, and the next one
 * comes when the presenter reports the card hidden. The replay's notice is the Dolby Vision one, queued when the page's
 * replay turns out to be Dolby content (the store's flag; the only heads-up source a replay page has).
 */
class CalreDexViewerReplayHeadsUpViewModel(
    private val dataStore: ShoppingLiveViewerReplayDataStore
) : ShoppingLiveViewerBaseViewModel() {

    private val headsUpLayer = MutableLiveData<HeadsUpLayer>()
    val headsUpLayerData: LiveData<HeadsUpLayer> = headsUpLayer

    private val replayControlVisible = MediatorLiveData<Boolean>()

    /** The replay's control layer is on screen (not full screen, no chat input, no keyboard): the card moves below it. */
    val replayControlVisibleData: LiveData<Boolean> = replayControlVisible.distinctUntilChanged()

    private val queue: Queue<HeadsUpLayer> = LinkedList()
    private var isShowing = false

    private val dolbyObserver = Observer<Boolean> { isDolby -> if (isDolby == true) enqueue(HeadsUpLayer.DolbyVision()) }

    init {
        initViewModel()
        fun update() {
            replayControlVisible.value = !isFullScreenMode() && !isChatInputMode() && !isKeyboardShowing()
        }
        replayControlVisible.addSource(fullScreenModeLiveData()) { update() }
        replayControlVisible.addSource(chatInputModeLiveData()) { update() }
        replayControlVisible.addSource(keyboardShowingLiveData()) { update() }
        dataStore.dolbyContentLiveData().observeForever(dolbyObserver)
    }

    /** The presenter reports the card: false (cleared) lets the next queued notice show. */
    fun setHeadsUpVisible(visible: Boolean) {
        isShowing = visible
        if (!visible) showNext()
    }

    /** A notice's link opens in the half modal web view, with the default header unless [type] is given. */
    fun openLink(link: String, type: HeaderType) {
        if (link.isBlank()) return
        openModalWebView(ModalWebViewRequestInfo(ViewType.HalfViewType, type, link, null))
    }

    private fun enqueue(layer: HeadsUpLayer) {
        queue.offer(layer)
        if (!isShowing) showNext()
    }

    private fun showNext() {
        val next = queue.poll() ?: return
        isShowing = true
        headsUpLayer.value = next
    }

    override fun viewerDataStore(): ShoppingLiveViewerDataStore = dataStore

    override fun replayDataStore(): ShoppingLiveViewerReplayDataStore = dataStore

    override fun onInitConfigurationLoaded(value: ViewerConfig) = Unit

    override fun onPolling(pollingType: PollingType) = Unit

    override fun onLiveInfoUpdated(value: LiveInfo) = Unit

    override fun onUpdateReplayExtraResult(value: LiveDetail) = Unit

    companion object {
        /** The Java callers' default-argument form: mask bit 2 (or no type) opens with the default header. */
        @JvmStatic
        fun `openLink$default`(viewModel: CalreDexViewerReplayHeadsUpViewModel, link: String, type: HeaderType?, mask: Int, marker: Any?) =
            viewModel.openLink(link, if (mask and 2 != 0 || type == null) HeaderType.DefaultHeaderType() else type)
    }

    override fun onCleared() {
        dataStore.dolbyContentLiveData().removeObserver(dolbyObserver)
        super.onCleared()
    }
}
