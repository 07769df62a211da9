/*
 * A CoordinatorLayout that shows each dispatched touch event to a LiveGestureDetector before
 * normal dispatch to its children. Detection stays off until setGestureListener is called, and
 * each call replaces the previous detector with a new one.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.solrera.ui.LiveGestureDetector

class CalreDexViewerGestureDetectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private var gestureDetector: LiveGestureDetector? = null

    fun setGestureListener(listener: LiveGestureDetector.GestureListener) {
        gestureDetector = LiveGestureDetector(context, listener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
