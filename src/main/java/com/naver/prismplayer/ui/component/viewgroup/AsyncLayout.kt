/*
 * Inflates the layout named by its layout attribute off the main thread with AsyncLayoutInflater,
 * adds the result as its child, and holds callers' actions until that child exists and the view is
 * on a window. runWhenReady either runs an action at once or queues it; the inflation callback and
 * onAttachedToWindow both drain the queue, and onDetachedFromWindow makes new actions wait again.
 * Without the attribute nothing is inflated, ready stays false and queued actions wait until
 * clearPendingActions drops them.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.naver.prismplayer.ui.PrismPlayerView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncInflater
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.util.forEachView as applyTo
import app.util.findParentOfType

class AsyncLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle), NextVideoListener {

    private var uiAttached = false
    private var ready = false
    private var attachedToWindow = false

    // Actions held back until the inflated content is added and the view is attached to a window.
    private val pendingActions = ArrayList<() -> Unit>()

    init {
        val a = context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.AsyncLayout)
        if (a.hasValue(R2.SeekingLayoutStyleable.AsyncLayout_layout)) {
            val layoutRes = a.getResourceId(R2.SeekingLayoutStyleable.AsyncLayout_layout, 0)
            // The resource id is read before the recycle at the end of init, so the later callback
            // on the main thread never touches the TypedArray.
            AsyncInflater(context).inflate(layoutRes, this, object : AsyncInflater.OnInflateFinishedListener {

                override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                    // With no PrismPlayerView ancestor found, bindView is skipped but the inflated
                    // view is still added.
                    var playerView = findParentOfType(this@AsyncLayout, PrismPlayerView::class.java)
                    if (uiAttached) {
                        applyTo(view) {
                            playerView?.bindView(it)
                        }
                    }
                    addView(view)
                    ready = true
                    // Runs the queue only if the view is already attached; otherwise
                    // onAttachedToWindow runs it.
                    flushPendingActions()
                }
            })
        }

        a.recycle()
    }

    private fun flushPendingActions() {
        if (isReadyToRun()) {
            // Actions run in the order they were queued; one that calls runWhenReady during this
            // loop runs inline instead of growing the list mid-iteration.
            for (action in pendingActions) {
                action()
            }
            pendingActions.clear()
        }
    }

    override fun addListener(ui: UiContext) {
        uiAttached = false
    }

    override fun removeListener(ui: UiContext) {
        uiAttached = true
    }

    fun runWhenReady(action: () -> Unit) {
        if (isReadyToRun()) {
            action()
            return
        }
        pendingActions.add(action)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
        flushPendingActions()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
    }

    private fun isReadyToRun(): Boolean = ready && attachedToWindow

    fun clearPendingActions() {
        pendingActions.clear()
    }
}
