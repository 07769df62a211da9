/*
 * A DrawerLayout that passes every touch event to an optional gesture detector before normal
 * dispatch. The detector's result is ignored, so it only observes. Calling `attachGestureListener`
 * again replaces the detector, and touches are unobserved until it is called.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.contents

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.drawerlayout.widget.DrawerLayout
import app.solrera.ui.LiveGestureDetector

/** 터치 이벤트를 제스처 감지기에 먼저 전달하는 DrawerLayout */
class CalreDexViewerCustomDrawerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : DrawerLayout(context, attrs) {

    private var touchGestureDetector: LiveGestureDetector? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchGestureDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun attachGestureListener(listener: LiveGestureDetector.GestureListener) {
        touchGestureDetector = LiveGestureDetector(context, listener)
    }
}
