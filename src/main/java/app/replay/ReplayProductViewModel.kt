package app.replay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewer.state.CalreDexViewerBaseViewModel
import app.viewer.state.ViewerState
import datastore.ShoppingLiveViewerReplayDataStore

/**
 * The replay page's product view model over the page's store, as the page's player controller reads it: the replay's
 * second at which the product the viewer picked was shown (the player seeks there). No file of the build sets it yet:
 * its product list and the controllers that pick a product are out of the build.
 */
class ReplayProductViewModel(private val dataStore: ShoppingLiveViewerReplayDataStore) : CalreDexViewerBaseViewModel() {

    override fun getViewerState(): ViewerState = dataStore

    private val exposedSecond = MutableLiveData<Long>()

    fun getExposedSecondLiveData(): LiveData<Long> = exposedSecond
}
