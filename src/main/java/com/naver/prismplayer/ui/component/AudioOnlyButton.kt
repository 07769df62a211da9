/*
 * An image button that is shown or hidden by the audio-only visibility flag and reports its clicks
 * to the event dispatcher.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.NextVideoListener
import app.ui.UiContext
import app.util.subscribe

/**
 * AudioOnlyButton
 * @see UiContext
 *
 */
open class AudioOnlyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(
    context,
    attrs,
    defStyleAttr
), NextVideoListener {

    private var uiContext: UiContext? = null

    init {
        isClickable = true
    }

    override fun addListener(uiContext: UiContext) {
        // With the context cleared, later clicks dispatch nothing.
        this.uiContext = null
    }

    /**
     * Stores the context and subscribes, so visibility follows the flag: true shows the button,
     * false removes it from layout with GONE.
     */
    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        uiContext.audioOnlyVisible().subscribe {
            visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    override fun performClick(): Boolean {
        uiContext?.eventDispatcher()?.notifyView(this, -15)
        return super.performClick()
    }

}
