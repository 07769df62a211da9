/*
 * Shows the current playback position as formatted time, updated from position callbacks only
 * while the player is playing. Without a stored UiContext, no text is ever set.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.display.TimeFormatter
import app.event.PlayerListener
import app.extensions.TextViewExtensionKt.setTextWithWidth
import kotlin.jvm.JvmOverloads
import app.ui.NextVideoListener
import app.ui.UiContext

class CalreDexCustomProgressPlayTimeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), NextVideoListener, PlayerListener {
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    private val timeFormatter = TimeFormatter()
    private var uiContext: UiContext? = null

    override fun onPositionChanged(position: Long, duration: Long) {
        // Position ticks while paused or stopped are ignored, so the text keeps the last time
        // shown during playback.
        if (uiContext?.player?.isPlaying == true) {
            setTextWithWidth(this, timeFormatter.format(position))
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
}
