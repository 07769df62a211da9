package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.live.promotion.CalreDexBaseViewModel
import chat.ChatMessage
import com.navercorp.android.selective.livecommerceviewer.tools.socket.CalreDexSocketManager
import comment.Comment
import kotlinx.coroutines.launch
import listener.SocketEventListener
import model.ShoppingLiveExtraInfo
import calredex.viewer.model.CalreDexPlayerInfo
import network.NetworkCallbackListener
import app.player.PlayerEventListener
import app.event.PlayerListener
import solrera.polling.PollingManager
import app.solrera.ui.LiveState
import app.solrera.ui2.ViewerPlaybackView

class CalreDexViewerLiveViewModel : CalreDexBaseViewModel(), PlayerEventListener,
    PlayerListener, SocketEventListener, DefaultLifecycleObserver,
    NetworkCallbackListener {

    /**
     * Only this class can assign the id; outside code can read it.
     */
    var liveId: String? = null
        private set

    var enabled: Boolean = false

    private val playerContext: ViewerPlaybackView

    private val liveRepository: Lazy<CalreDexSocketManager>

    private val repository: Lazy<PollingManager>

    val title: LiveData<String>
    val liked: LiveData<Boolean>
    val seekable: LiveData<Boolean>
    val likeCount: LiveData<Int>
    val reloadable: LiveData<Boolean>
    val recommendations: LiveData<CalreDexPlayerInfo>
    val titleText: LiveData<String>
    val isBuffering: LiveData<Boolean>
    val error: LiveData<Boolean>
    val statusMessage: LiveData<CharSequence>
    val errorMessage: LiveData<CharSequence>
    val muted: LiveData<Boolean>
    val shareEnabled: LiveData<Boolean>
    val chatEnabled: LiveData<Boolean>
    val dialog: LiveData<Unit>
    val reloadEvent: LiveData<Unit>
    val badgeText: LiveData<String>
    val likeVisible: LiveData<Boolean>
    val bannerText: LiveData<String>
    val pipEnabled: LiveData<Boolean>
    val elapsedTime: LiveData<Long>
    val liveState: LiveData<LiveState>
    val scrollable: LiveData<Boolean>
    val bannerVisible: LiveData<Boolean>
    val brandDayVisible: LiveData<Boolean>
    val bufferingVisible: LiveData<Boolean>
    val errorVisible: LiveData<Boolean>
    val hidden: LiveData<Boolean>
    val progressVisible: LiveData<Boolean>
    val noticeText: LiveData<String>
    val caption: LiveData<String>
    val expectedStartDate: LiveData<String>
    val pause: LiveData<Boolean>
    val buttonVisible: LiveData<Boolean>
    val expanded: LiveData<Boolean>
    val pinned: LiveData<Boolean>
    val closed: LiveData<Boolean>
    val chatMessages: LiveData<ChatMessage>
    private val visibleState: MutableLiveData<Boolean>
    val subtitle: LiveData<String>
    val comments: LiveData<Comment>
    val viewerCount: LiveData<Int>
    val loading: LiveData<Boolean>
    val dismissEvent: LiveData<Unit>
    val overlayHidden: LiveData<Boolean>
    val productList: LiveData<CalreDexPlayerInfo>
    val extraInfo: LiveData<ShoppingLiveExtraInfo>

    private val playerEventListenerLazy: Lazy<PlayerEventListener>

    /**
     * The manager is created on first read of this property, and every later read returns that
     * same instance.
     */
    val socketManager: CalreDexSocketManager
        get() = liveRepository.value

    val pollingManager: PollingManager
        get() = repository.value

    val playerEventListener: PlayerEventListener
        get() = playerEventListenerLazy.value

    override fun getViewModel(): ViewerPlaybackView = playerContext

    fun updateVisibleState(value: Boolean) {
        // LiveData.setValue must be called on the main thread; a caller on any other thread gets
        // an exception.
        visibleState.value = value
    }

    fun setVisibility(newValue: Boolean) {
        getVisibilityStore().setVisible(newValue)
    }

    override fun notifyUnitEvent() {
        setUnitValue(Unit)
    }

    override fun onUpdateSocketViewCount(viewCount: Long) {
        // The update runs in viewModelScope, so it is cancelled once this view model is cleared,
        // and the socket callback returns without waiting for it.
        viewModelScope.launch {
            updateViewCount(viewCount)
        }
    }

    override fun onError(t: Throwable?) {
        // The throwable is not read; every error, null or not, sets the error text to null.
        setErrorText(null)
    }

    // Swiping is disabled while fullscreen
    override fun onFullscreenChanged(isFullscreen: Boolean) {
        updateSwipeEnable(!isFullscreen)
    }

    /**
     * Same inversion as for fullscreen: a locked swipe disables swiping, and unlocking enables it.
     */
    override fun onSwipeLockChanged(locked: Boolean) {
        updateSwipeEnable(!locked)
    }

    override fun onPlayStarted() {
        checkDolbyAndHideStandbyImage()
    }

    companion object {
        /**
         * This flag lives in the companion object, so it is shared by every instance of this view
         * model.
         */
        fun isExternalViewer(): Boolean = readExternalViewer()

        fun setExternalViewer(value: Boolean) {
            writeExternalViewer(value)
        }
    }
}
