/*
 * Shows this layout only for video wider than tall, following videoSize on the UiContext;
 * removeListener does nothing.
 */
package com.naver.prismplayer.ui.pip.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui.NextVideoListener
import app.ui.UiContext
import app.util.observe

open class PortraitVideoHideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener {

    override fun addListener(uiContext: UiContext) {
        uiContext.videoSize.observe { (width, height) ->
            visibility = if (width > height) View.VISIBLE else View.GONE
        }
    }

    override fun removeListener(uiContext: UiContext) {}
}
