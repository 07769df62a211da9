/*
 * Image button that, when clicked, reports an ERROR-type reply button change through the stored
 * UiContext, then runs the normal click handling. removeListener stores the context and
 * addListener clears it. While the context is null, a click only runs the superclass handling.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import app.event.ReplyButtonType
import app.ui.NextVideoListener
import app.ui.UiContext
import kotlin.jvm.JvmOverloads
import player.ui.ReactiveImageButton

open class ErrorRetryButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ReactiveImageButton(context, attrs, defStyleAttr), NextVideoListener {

    private var uiContext: UiContext? = null
    init {
        this.isClickable = true
    }

    override fun addListener(uiContext: UiContext) {
        super.addListener(uiContext)
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        super.removeListener(uiContext)
        this.uiContext = uiContext
    }

    override fun performClick(): Boolean {
        uiContext?.update {
            onReplyButtonChanged(true, ReplyButtonType.ERROR)
        }
        return super.performClick()
    }
}
