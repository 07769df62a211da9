/*
 * Shows remaining playback time, which is duration minus position, on each position callback while
 * playing. A subscription to the player state sets the text to zero time when playback reaches
 * FINISHED. Because ticks are ignored when not playing, that subscription gives the only update at
 * the end.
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
import app.player.Player
import app.ui.NextVideoListener
import app.ui.UiContext

class CalreDexCustomRemainedPlayTimeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), NextVideoListener, PlayerListener {
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private val timeFormatter = TimeFormatter()

    private var uiContext: UiContext? = null

    override fun onPositionChanged(position: Long, duration: Long) {
        if (uiContext?.player?.isPlaying == true) {
            // For example, duration 90000 and position 30000 show format(60000).
            setTextWithWidth(this, timeFormatter.format(duration - position))
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        uiContext.stateObservable.subscribe {
            if (it == Player.PlayerState.FINISHED) {
                // Without this reset, the text would keep the last value shown before the end,
                // since the playing check above skips the later ticks.
                setTextWithWidth(this, timeFormatter.format(0L))
            }
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
}
