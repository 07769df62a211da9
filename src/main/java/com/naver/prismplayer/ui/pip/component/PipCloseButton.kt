/*
 * Image button that reports each click to the bound UiContext's listeners by passing itself and
 * the code -10 to notifyView. removeListener binds the context and addListener clears it, after
 * which clicks notify nothing.
 */
package com.naver.prismplayer.ui.pip.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.NextVideoListener
import app.ui.UiContext

open class PipCloseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener {

    private var uiContext: UiContext? = null

    init {
        isClickable = true
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
    }

    override fun performClick(): Boolean {
        uiContext?.listeners()?.notifyView(this, -10)
        return super.performClick()
    }
}
