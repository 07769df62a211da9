package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.display.TimeFormatter
import app.event.PlayerListener
import app.extensions.TextViewExtensionKt.setTextWithWidth
import app.ui.NextVideoListener
import app.ui.UiContext

/**
 * The control bar's total time, beside CalreDexCustomProgressPlayTimeTextView: shows the media's duration as the
 * player reports it with each position.
 */
class CalreDexCustomTotalPlayTimeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), NextVideoListener, PlayerListener {
    private val timeFormatter = TimeFormatter()
    private var shownDuration = -1L

    override fun onPositionChanged(position: Long, duration: Long) {
        if (duration >= 0 && duration != shownDuration) {
            shownDuration = duration
            setTextWithWidth(this, timeFormatter.format(duration))
        }
    }

    override fun addListener(uiContext: UiContext) {
        shownDuration = -1L
    }

    override fun removeListener(uiContext: UiContext) {
    }
}
