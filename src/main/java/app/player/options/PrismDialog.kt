/*
 * Shows a Material bottom sheet whose content and dismissal are handed to a PrismDialogDelegate.
 * newInstance links the two both ways: the delegate is stored in the fragment and the fragment in
 * delegate.dialog, so delegate callbacks run only for fragments built through newInstance or
 * showDialog. The view comes from the delegate in onCreateView. After onViewCreated, a show
 * listener widens and expands the sheet, and onDismiss forwards to the delegate. A configuration
 * change closes the sheet rather than rebuilding it.
 */
package app.player.options

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.annotation.CallSuper
import logging.Logger2 as Logger

/**
 * 옵션 변경 다이얼로그
 */
open class PrismDialog : BottomSheetDialogFragment(), CastDialogListener {

    companion object {
        const val TAG = "PrismDialog"

        @JvmStatic
        fun newInstance(delegate: PrismDialogDelegate): PrismDialog {
            // Both links are set at construction, before the fragment is attached, so onCreateView
            // already sees the delegate.
            return PrismDialog().apply {
                this.delegate = delegate
                delegate.dialog = this
            }
        }

        @JvmStatic
        fun showDialog(manager: FragmentManager, delegate: PrismDialogDelegate) {
            newInstance(delegate).showIn(manager)
        }
    }

    /**
     * Kept only in memory, not in arguments or saved state, so a fragment the system recreates
     * starts with null here and every delegate call is skipped.
     */
    private var delegate: PrismDialogDelegate? = null

    fun dismissQuietly() {
        // Allowing state loss lets this run after the host has saved its state; any
        // IllegalStateException still thrown is logged instead of escaping.
        try {
            dismissAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "hide : OptionDialog dismissAllowingStateLoss Exception", e)
        }
    }

    fun showIn(fm: FragmentManager) {
        // A view that already exists means the fragment has been shown, so a repeated call does
        // nothing instead of adding it again.
        if (view != null) return
        // The delegate's name becomes the fragment tag; with no delegate or a null name, TAG is
        // used.
        show(fm, delegate?.name ?: TAG)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The delegate's view takes precedence over the default one
        return delegate?.onCreateView(inflater, container, savedInstanceState) ?: view
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        delegate?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegate?.onViewCreated(view, savedInstanceState)

        dialog?.setOnShowListener {
            val sheetView = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (sheetView != null) {
                sheetView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                sheetView.setBackgroundColor(Color.TRANSPARENT)
                val behavior: BottomSheetBehavior<FrameLayout>? = BottomSheetBehavior.from(sheetView)
                if (behavior != null) {
                    behavior.setPeekHeight(sheetView.height)
                    behavior.setSkipCollapsed(true)
                    // Peek height equals the sheet's height and collapsing is skipped, so the
                    // sheet opens fully expanded and dragging down hides it without a partial
                    // state.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    return@setOnShowListener
                }
            }
            // No bottom sheet to set up: close the dialog
            dismissQuietly()
        }
    }
}
