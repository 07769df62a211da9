package com.navercorp.android.selective.livecommerceviewer.ui.common.snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.extensions.NumberExtKt
import com.google.android.material.snackbar.Snackbar

/**
 * The viewer's snack bar: an optional icon, title and message, an optional action, shown over
 * the given parent (and above the anchor view when there is one). The one shown last can be
 * dismissed through getDismissCallback().
 */
class ShoppingLiveCommonSnackBar private constructor(private val snackbar: Snackbar) {

    fun show() {
        val callback: () -> Unit = { snackbar.dismiss() }
        dismissCallback = callback
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (dismissCallback === callback) dismissCallback = null
            }
        })
        snackbar.show()
    }

    class Builder(private val parentView: View) {
        private var resId: Int = 0
        private var title: String? = null
        private var message: String? = null
        private var anchorView: View? = null
        private var marginBottomDp: Int = 0
        private var actionText: String? = null
        private var actionTextClick: (() -> Unit)? = null

        fun setResId(resId: Int) = apply { this.resId = resId }

        fun setTitle(title: String?) = apply { this.title = title }

        fun setMessage(message: String?) = apply { this.message = message }

        fun setAnchorView(anchorView: View?) = apply { this.anchorView = anchorView }

        fun setMarginBottom(marginBottomDp: Int) = apply { this.marginBottomDp = marginBottomDp }

        fun setActionText(actionText: String?) = apply { this.actionText = actionText }

        fun setActionTextClick(actionTextClick: (() -> Unit)?) = apply { this.actionTextClick = actionTextClick }

        fun build(): ShoppingLiveCommonSnackBar {
            val text = listOfNotNull(title, message).filter { it.isNotEmpty() }.joinToString("\n")
            val snackbar = Snackbar.make(parentView, text, Snackbar.LENGTH_SHORT)
            anchorView?.let { snackbar.anchorView = it }
            actionText?.let { action -> snackbar.setAction(action) { actionTextClick?.invoke() } }
            if (resId > 0) {
                snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
            }
            (snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.bottomMargin = NumberExtKt.intDpToPx(marginBottomDp)
                snackbar.view.layoutParams = params
            }
            return ShoppingLiveCommonSnackBar(snackbar)
        }
    }

    companion object {
        private var dismissCallback: (() -> Unit)? = null

        /** Dismisses the snack bar shown last, if any. */
        fun getDismissCallback(): (() -> Unit)? = dismissCallback
    }
}
