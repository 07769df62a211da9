package viewmodelbase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewer.state.CalreDexViewerBaseViewModel
import calredex.viewer.model.CalreDexSnackBarInfo

/**
 * A page's messages to its user: an alert text (a dialog) is held until it is dismissed; a snack bar goes out on the
 * view model's snack-bar channel.
 */
class ViewerMessageDisplayer(private val viewModel: CalreDexViewerBaseViewModel) {

    private val alert = MutableLiveData<String?>()

    /** The alert on screen; null when none is. */
    val message: LiveData<String?> = alert

    fun showAlert(text: String) {
        alert.value = text
    }

    fun showSnackBar(info: CalreDexSnackBarInfo) = viewModel.showAlert(info)

    /** Shows the current alert again (after the user changed, its screen may read otherwise). */
    fun refresh(tag: String) {
        alert.value = alert.value
    }

    fun dismiss(callback: (() -> Unit)?) {
        alert.value = null
        callback?.invoke()
    }
}
