/*
 * Clickable back button for picture-in-picture that forwards each click to the player listener
 * set, but only while it holds a UI context.
 */
package com.naver.prismplayer.ui.pip.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.NextVideoListener
import app.ui.UiContext

open class PipBackButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener {

    protected var uiContext: UiContext? = null

    init {
        isClickable = true
    }

    /**
     * The context is cleared here and stored again in removeListener, so clicks in between notify
     * nothing.
     */
    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
    }

    override fun performClick(): Boolean {
        uiContext?.playerListenerSet()?.notifyView(this, -1)
        return super.performClick()
    }

}
