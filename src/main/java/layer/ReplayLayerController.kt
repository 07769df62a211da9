package layer

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import livedata.SingleLiveEvent

/**
 * The replay page's content layer (opened by its layer button or a flick to the right). It opens only while the
 * right content layer it opens from is on screen ([contentLayerRightVisibility] VISIBLE) and layers are enabled.
 */
class ReplayLayerController(private val contentLayerRightVisibility: LiveData<Int>) {

    private var isLayerEnabled = true

    private val _isLayerOpened = MutableLiveData<Boolean>()
    val isLayerOpened: LiveData<Boolean> = _isLayerOpened

    private val _layerEvent = SingleLiveEvent<Unit>()
    val layerEvent: LiveData<Unit> = _layerEvent

    private val _isLayerShowing = MutableLiveData<Boolean>()
    val isLayerShowing: LiveData<Boolean> = _isLayerShowing

    fun openLayer() {
        if (!isLayerEnabled || contentLayerRightVisibility.value != View.VISIBLE) {
            return
        }
        _isLayerOpened.value = true
        _isLayerShowing.value = true
        _layerEvent.value = Unit
    }

    /** The screen allows layers (true) or not (false); a layer open when they are turned off closes. */
    fun setLayerEnabled(isEnabled: Boolean) {
        isLayerEnabled = isEnabled
        if (!isEnabled) {
            _isLayerOpened.value = false
            _isLayerShowing.value = false
        }
    }

    /** The layer closed (the viewer closed the drawer that shows it): the right content layer may open it again. */
    fun closeLayer() {
        _isLayerOpened.value = false
        _isLayerShowing.value = false
    }

    fun clear() {
        isLayerEnabled = true
        _isLayerOpened.value = false
        _isLayerShowing.value = false
    }
}
