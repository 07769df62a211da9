package com.navercorp.android.selective.livecommerceviewer.ui.common.pager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The root of the sound-on button layout (SoundToggleBinding). A touch that lands on the layout
 * but not on a child that takes it (the button's content consumes its own touches) closes the
 * button: the close listener runs, and the touch goes on to the views below.
 */
class ShoppingLiveViewerSoundOnButtonCloseDetectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onCloseListener: (() -> Unit)? = null

    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            onCloseListener?.invoke()
        }
        return false
    }
}
