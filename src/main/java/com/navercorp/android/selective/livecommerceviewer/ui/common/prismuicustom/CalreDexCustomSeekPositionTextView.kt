/*
 * Extends the player's seek position text view so it draws its own text for seek-bar and
 * drawing-seek-bar progress. Both callbacks route into showPosition. showPosition uses the
 * UiContext stored in removeListener to show either the plain position or, for seekable live
 * streams, a negative remaining offset. It then sets the text and resizes the view to fit it.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.naver.prismplayer.ui.component.DrawingSeekProgressBar
import com.naver.prismplayer.ui.component.SeekPositionTextView
import app.display.TimeFormatter
import java.util.Locale
import kotlin.jvm.JvmOverloads
import kotlin.math.ceil
import app.ui.UiContext

class CalreDexCustomSeekPositionTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SeekPositionTextView(context, attrs, defStyleAttr) {
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Kept separately from the base class and set in removeListener. showPosition does nothing
     * until it is set.
     */
    private var uiContext2: UiContext? = null
    private val timeFormatter2 = TimeFormatter()

    private fun setTextAndFixWidth(view: TextView, text: String) {
        // Width is fixed only when the text is not ellipsized. The measured width is rounded up,
        // so 41.2 px becomes 42.
        if (view.ellipsize == null) {
            val textWidth = ceil(view.paint.measureText(text)).toInt()
            if (textWidth > 0) {
                val lp = view.layoutParams
                // Layout params are reassigned only when the width changes, which avoids a layout
                // request for same-width text.
                if (lp.width != textWidth) {
                    lp.width = textWidth
                    view.layoutParams = lp
                }
            }
        }
        // Skipping identical text avoids a redundant update on every progress tick.
        if (view.text != text)
            view.text = text
    }

    private fun showPosition(position: Int, hide: Boolean) {
        if (!isEnabled) {
            return
        }

        val uiContext = uiContext2 ?: return

        var effectivePosition = position.toLong()

        val duration = uiContext.player?.duration ?: 0L

        val showRemainingTime = uiContext.seekableState.value && uiContext.liveState.value

        if (showRemainingTime) {
            // This is the distance back from the live edge: min(duration, offset) minus position,
            // floored at 0. For example, duration 600000, offset 30000 and position 10000 give
            // 20000. Position 40000 gives 0.
            effectivePosition = (duration.coerceAtMost(uiContext.offset) - effectivePosition).coerceAtLeast(0L)
        }

        // hide only stops the view from being made visible here. This method never hides the view.
        if (!hide) {
            visibility = View.VISIBLE
        }

        val text =
            if (showRemainingTime) String.format(Locale.US, "-%s", timeFormatter2.format(effectivePosition))
            else timeFormatter2.format(effectivePosition)
        setTextAndFixWidth(this, text)
    }

    override fun onDrawingSeekProgressChanged(
        drawingSeekBar: DrawingSeekProgressBar,
        position: Int,
        hide: Boolean
    ) {
        showPosition(position, hide)
    }

    override fun removeListener(uiContext: UiContext) {
        // The base class receives the context first, then this class keeps its own reference for
        // showPosition.
        super.removeListener(uiContext)
        this.uiContext2 = uiContext
    }

    override fun onSeekBarProgressChanged(
        seekBar: SeekBar,
        position: Int,
        fromUser: Boolean,
        byRewind: Boolean
    ) {
        // byRewind is passed as hide, so progress changes from a rewind do not make the view
        // visible.
        showPosition(position, byRewind)
    }

    fun findCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }

    fun clearViewCache() {
        viewCache.clear()
    }
}
