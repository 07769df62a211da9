/*
 * A base bottom sheet dialog fragment that inflates a fixed overlay shell in onCreateView and
 * then, in onViewCreated, sets up the dialog and inflates the subclass layout into the shell's
 * group container. onCreateView must run before onViewCreated, because the content inflation reads
 * the binding that onCreateView stores. The sheet opens fully expanded, and its default container
 * background is made transparent when it shows. Views looked up by id are cached until the view is
 * destroyed.
 */
package app.solrera.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.navercorp.android.selective.livecommerceviewer.R
import logging.AppLogger
import app.ui.binding.OverlayBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.annotation.CallSuper
/**
 * Shopping Live Common BottomSheetDialog
 *
 * 1. Background Transparent
 */
abstract class CalreDexViewerBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView; while it is null, setupDialog skips the
     * content inflation.
     */
    private var binding: OverlayBinding? = null

    abstract val layoutResId: Int
    /**
     * Maps view ids to views found through findCachedView; it is emptied in onDestroyView so that
     * views from a destroyed hierarchy are never returned.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun getTheme(): Int = R.style.J4

    private fun setupDialog() {
        dialog?.also { dialog ->
            dialog.setOnShowListener { di ->
                makeBackgroundTransparent(dialog, di)
            }
            // Only BottomSheetDialog exposes a behavior; skipCollapsed lets a hide gesture go
            // straight from expanded to hidden.
            if (dialog is BottomSheetDialog) {
                with(dialog) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = true
                }
            }
        }

        // Old children are removed first, so calling this again does not stack a second copy of
        // the layout.
        this@CalreDexViewerBottomSheetFragment.binding?.group?.also { container ->
            container.removeAllViews()
            val inflater = LayoutInflater.from(container.context)
            // The container is passed for layout params but attachToRoot is false, because the
            // view is added explicitly below.
            inflater.inflate(
                this@CalreDexViewerBottomSheetFragment.layoutResId, container, false
            ).also {
                container.addView(it)
            }
        }
    }

    /**
     * An exception from dismissal is logged and swallowed rather than thrown to the caller.
     */
    fun hide2() {
        runCatching {
            dismissAllowingStateLoss()
        }.onFailure {
            AppLogger.e(TAG, "CalreDexViewerBottomSheetFragment > hide() ==> ${it.message}", it)
        }
    }

    /**
     * Final so that every subclass gets the same shell; subclasses supply their content through
     * layoutResId instead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return OverlayBinding.inflate(inflater, container, false).also { this.binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        clearViewCache()
    }

    /**
     * A subclass override must call super, or the dialog setup and the content inflation never
     * run.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialog()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The first lookup for an id searches the view hierarchy and stores a hit. A miss, or a call
     * before the view exists, returns null and caches nothing, so the lookup is repeated next
     * time.
     */
    open fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View?>(id)?.also { viewCache[id] = it }
    }

    // Only valid between onCreateView and onDestroyView
    protected fun requireBinding(): OverlayBinding = binding!!

    companion object {
        private val TAG = CalreDexViewerBottomSheetFragment::class.java.simpleName

        /**
         * Clears the Material bottom sheet container's own background so that only the content's
         * background shows; it is called from the show listener.
         */
        private fun makeBackgroundTransparent(dialog: Dialog, di: DialogInterface) {
            dialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
