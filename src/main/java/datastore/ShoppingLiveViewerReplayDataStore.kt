package datastore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import replayextras.ReplayExtras

/** A replay page's state: the page's state plus the replay's extras and whether its chat is on. */
class ShoppingLiveViewerReplayDataStore(viewerRequestInfo: CalreDexViewerRequestInfo) :
    ShoppingLiveViewerDataStore(viewerRequestInfo) {

    private val replayExtras = MutableLiveData<ReplayExtras?>()
    private val replayChatEnabled = MutableLiveData<Boolean>()

    fun replayExtrasLiveData(): LiveData<ReplayExtras?> = replayExtras

    fun setReplayExtras(value: ReplayExtras?) {
        replayExtras.value = value
        if (value != null) {
            eventListeners().forEach { (it as? ShoppingLiveViewerDataStoreListener)?.onUpdateReplayExtraResult(value) }
        }
    }

    fun replayChatEnabledLiveData(): LiveData<Boolean> = replayChatEnabled
}
