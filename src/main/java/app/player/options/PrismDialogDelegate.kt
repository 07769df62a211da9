package app.player.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.UiContext

/**
 * The content of a PrismDialog: it names the dialog's fragment, supplies and sets up its view, and
 * hears when it is dismissed. The dialog links itself back through [dialog].
 */
interface PrismDialogDelegate {
    val name: String
    var dialog: PrismDialog?
    val uiContext: UiContext

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    fun onViewCreated(view: View, savedInstanceState: Bundle?)

    fun onDismiss() {}
}
