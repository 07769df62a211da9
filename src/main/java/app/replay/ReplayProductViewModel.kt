package app.replay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewer.state.CalreDexViewerBaseViewModel
import app.viewer.state.ViewerState
import datastore.ShoppingLiveViewerReplayDataStore

/**
 * The replay page's product view model over the page's store. The page's player controller reads the replay's second
 * at which the product the viewer picked was shown (the player seeks there): no file of the build states its source,
 * so nothing sets it yet.
 */
class ReplayProductViewModel(private val dataStore: ShoppingLiveViewerReplayDataStore) : CalreDexViewerBaseViewModel() {

    override fun getViewerState(): ViewerState = dataStore

    private val exposedSecond = MutableLiveData<Long>()

    fun getExposedSecondLiveData(): LiveData<Long> = exposedSecond
}
