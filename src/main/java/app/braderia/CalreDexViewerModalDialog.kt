package app.braderia

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import calredex.viewer.model.CalreDexViewerModalDisplayInfo
import com.navercorp.android.selective.livecommerceviewer.R
import com.navercorp.android.selective.livecommerceviewer.ui.common.modalwebview.CalreDexViewerModalBehavior

/**
 * The modal's dialog: its content sits in a bottom sheet (design_bottom_sheet) that
 * CalreDexViewerModalBehavior drags inside a window-filling CoordinatorLayout
 * (coordinator_toast_container). Back goes to the attached content first (its web history).
 */
class CalreDexViewerModalDialog(context: Context, @StyleRes themeRes: Int) : AppCompatDialog(context, themeRes) {
    private var fragment: Fragment? = null

    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun setContentView(view: View) {
        val root = layoutInflater.inflate(R.layout.modal_dialog, null)
        root.findViewById<FrameLayout>(R.id.design_bottom_sheet).addView(view)
        super.setContentView(root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun setContentView(layoutResID: Int) {
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    /** Gives the sheet the given height in px. */
    fun expandTo(height: Int) {
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.updateLayoutParams { this.height = height }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if ((fragment as? ModalContainer)?.goBack() == true) return
        super.onBackPressed()
    }
}

/**
 * Lays the sheet out for a behavior state: a sheet dragged to hidden closes the dialog; otherwise the
 * sheet takes its share (the display info's half-view ratio) of the usable height.
 */
fun defaultSetting(
    sheet: FrameLayout,
    dialog: CalreDexViewerModalDialog,
    info: CalreDexViewerModalDisplayInfo,
    state: Int,
    usableHeight: Int
) {
    if (state == CalreDexViewerModalBehavior.STATE_HIDDEN) {
        dialog.dismiss()
        return
    }
    val height = (usableHeight * info.halfViewRatioValue).toInt()
    if (sheet.layoutParams.height != height) sheet.updateLayoutParams { this.height = height }
}
