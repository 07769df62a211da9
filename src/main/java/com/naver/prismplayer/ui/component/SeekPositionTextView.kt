/*
 * Text label that shows a seek position while a seek bar or drawing seek bar moves, either as
 * elapsed time or as remaining time with a leading minus. removeListener stores the UI context,
 * ties enablement to sprite sheets and media sources, and hides the label when playback finishes.
 * addListener hides the view and drops the context, after which positions are not shown. Progress
 * callbacks feed showPosition, and finishing a scrub makes the label invisible.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.display.TimeFormatter
import app.event.PlayerListener
import app.util.subscribe
import app.player.Player
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.ui.combine
import app.extensions.ViewUtils
import java.util.Locale

/**
 * 원하는 위치를 시각적으로 보여주기 위해 사용하는 Text 입니다.
 */
open class SeekPositionTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), NextVideoListener, PlayerListener {

    // Field
    private var seekable: Boolean = false

    private var uiContext: UiContext? = null
    private val timeFormatter: TimeFormatter = TimeFormatter()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SeekPositionTextView).apply {
            seekable = getBoolean(R.styleable.SeekPositionTextView_seekable, seekable)
        }.recycle()
    }

    override fun addListener(uiContext: UiContext) {
        visibility = View.GONE
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        uiContext.playerState.subscribe {
            if (it === Player.PlayerState.FINISHED) {
                visibility = View.GONE
            }
        }
        uiContext.spriteSheets.combine(uiContext.mediaSources) {
            val spriteSheets = it.first
            val mediaSources = it.second
            // When the first sprite sheet has URIs or any media source exists, the seekable
            // attribute decides; with neither, the label stays enabled, e.g. null sprite sheets
            // and an empty media list give true.
            isEnabled = if (!spriteSheets.isNullOrEmpty() && !spriteSheets[0].uris.isEmpty()) {
                seekable
            } else if (!mediaSources.isNullOrEmpty()) {
                seekable
            } else {
                true
            }
        }
    }

    private fun showPosition(position: Int, fromUser: Boolean) {
        // A disabled label ignores progress, so with seekable false and a source present no
        // position is shown.
        if (!isEnabled) {
            return
        }
        uiContext?.let {
            // With no player the duration is 0, so remaining time clamps to 0; e.g. duration
            // 60000, seekOffset 50000 and position 20000 give min(60000, 50000) - 20000 = 30000.
            val duration = it.player?.duration ?: 0L
            var seek = position.toLong()
            // 남은 시간 표시 모드에서는 끝까지 남은 시간으로 바꿉니다.
            seek = if (it.remainingTime.value) {
                (duration.coerceAtMost(it.seekOffset) - seek).coerceAtLeast(0L)
            } else {
                seek
            }
            // Only non-user updates reveal the label; user-driven ones change the text under
            // whatever visibility is current.
            if (!fromUser) {
                visibility = View.VISIBLE
            }
            val timeFormat = if (it.remainingTime.value) {
                // Locale.US keeps the prefix formatting independent of the device locale.
                String.format(Locale.US, "-%s", timeFormatter.format(seek))
            } else {
                timeFormatter.format(seek)
            }
            ViewUtils.setText(this, timeFormat)
        }
    }

    override fun onDrawingSeekProgressChanged(drawingSeekBar: DrawingSeekProgressBar, position: Int, fromUser: Boolean) {
        showPosition(position, fromUser)
    }

    override fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean, fromScrubbing: Boolean) {
        // The scrubbing flag is passed as fromUser, so progress during a scrub leaves visibility
        // alone, while any other progress makes the label visible.
        showPosition(progress, fromScrubbing)
    }

    override fun onScrubFinished() {
        // INVISIBLE keeps the label's layout space, unlike the GONE used when playback finishes
        // and in addListener.
        visibility = View.INVISIBLE
    }
}
