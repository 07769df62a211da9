/*
 * An EditText that tells a registered listener when the back key is released, before the input
 * method handles the key.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class BackKeyEventEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    private var backKeyListener: OnBackKeyListener? = null

    fun setOnBackKeyListener(listener: OnBackKeyListener) {
        backKeyListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // The listener fires only on ACTION_UP, so one press notifies it once rather than on both
        // key down and key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            backKeyListener?.onBackKeyPressed()
        }
        // The event is never consumed here; it still goes on to the default pre-IME handling.
        return super.onKeyPreIme(keyCode, event)
    }

    interface OnBackKeyListener {
        fun onBackKeyPressed()
    }
}
