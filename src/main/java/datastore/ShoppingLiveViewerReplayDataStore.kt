package datastore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import calredex.viewer.model.CalreDexSessionStatus
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import detail.LiveDetail
import live.state.LiveInfo
import solrera.SolreRaChatListener
import solrera.SolreRaEventsWithResult
import solrera.SolreRaListener
import solrera.SolreRaState

/**
 * A replay page's state: the page's state plus the replay's extras and whether its chat is on. The page's sub view
 * models read it as a [SolreRaState]: the broadcast, its session status and detail, the page's flags.
 */
class ShoppingLiveViewerReplayDataStore(viewerRequestInfo: CalreDexViewerRequestInfo) :
    ShoppingLiveViewerDataStore(viewerRequestInfo), SolreRaState, SolreRaChatListener, SolreRaEventsWithResult {

    private val replayExtras = MutableLiveData<LiveDetail?>()
    private val replayChatEnabled = MutableLiveData<Boolean>()

    /** Stores the replay's extras (v2/broadcast/{id}/replays/extras), which are the broadcast's [getDetail]. */
    fun setReplayExtras(value: LiveDetail?) {
        replayExtras.value = value
        if (value != null) {
            eventListeners().forEach { (it as? ShoppingLiveViewerDataStoreListener)?.onUpdateReplayExtraResult(value) }
        }
    }

    fun replayChatEnabledLiveData(): LiveData<Boolean> = replayChatEnabled

    /** Turns the replay's chat on or off (the highlight index opens and closes with it). */
    override fun setChatEnabled(isVisible: Boolean) {
        replayChatEnabled.value = isVisible
    }

    override fun getStatus(): LiveData<CalreDexSessionStatus?> = liveStatusLiveData()

    /** The replay's chat is on. */
    override fun isReady(): LiveData<Boolean> = replayChatEnabled

    /** The viewer is ready (the page's ready flag). */
    override fun isActive(): LiveData<Boolean> = ready

    /** The broadcast's detail: the replay's extras, which the replay view model loads when the page is ready. */
    override fun getDetail(): LiveData<LiveDetail?> = replayExtras

    override fun getLiveInfo3(): LiveData<LiveInfo?> = liveInfoResultLiveData()

    private val visible = MutableLiveData<Boolean>()

    /** The flag [setVisible] sets (as in solrera.SolreRaViewModel); the replay chat view model keeps its list's scroll mode in it. */
    override fun isVisible(): LiveData<Boolean> = visible

    val chatScrollableLiveData: LiveData<Boolean>
        get() = visible

    fun setVisible(isVisible: Boolean) {
        visible.value = isVisible
    }

    /** The replay's length in ms: the player manager keeps it in the holder's position at play start. */
    fun liveDurationMillis(): Long = position

    /** Hands the callback to the page's listeners that take one (SolreRaListener.notifyResult); null takes it back. */
    override fun publishResult(callback: (() -> Unit)?) {
        eventListeners().forEach { (it as? SolreRaListener)?.notifyResult(callback) }
    }
}
