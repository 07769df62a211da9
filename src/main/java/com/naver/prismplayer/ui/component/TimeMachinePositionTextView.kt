/*
 * Shows how far behind live a time-shifted stream is, as a minus sign plus formatted time, and on
 * click jumps to the live end. Time-shift mode needs a CONTENT stream type, loaded content, time
 * shift enabled and isLive false, all read from the UiContext stored by removeListener. After
 * addListener clears that context, position updates change nothing and clicks only do the default
 * handling. Clickability and pause-on-click come from XML attributes read once at construction.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.display.TimeFormatter
import app.event.PlayerListener as UiEventListener
import app.player.Player
import player.seekToEnd
import app.ui.AdType
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.NextVideoListener as UiComponent
import app.ui.UiContext
import app.extensions.ViewUtils
import java.util.Locale
import app.util.subscribe

open class TimeMachinePositionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), UiComponent,
    UiEventListener {

    private val timeFormatter = TimeFormatter()

    /**
     * Holds only the XML value, pushed to the view once by setClickable in init.
     */
    private var clickable: Boolean = false
    private var uiContext: UiContext? = null

    /**
     * When true, a click that jumps to the end while paused also resumes playback.
     */
    private var pauseOnClick: Boolean = false

    init {

        val a = context.obtainStyledAttributes(attrs, R.styleable.TimeMachinePositionTextView)

        clickable = a.getBoolean(R.styleable.TimeMachinePositionTextView_timeMachineTextClickable, clickable)
        pauseOnClick = a.getBoolean(R.styleable.TimeMachinePositionTextView_timeMachineTextPauseOnClick, pauseOnClick)

        a.recycle()

        setClickable(clickable)
    }

    private val isTimeShiftPlayback: Boolean
        get() {
            // Checks that the current stream type is CONTENT, then applies the remaining
            // conditions.
            return isTimeShiftActive(uiContext?.streamType?.value == AdType.CONTENT)
        }

    /**
     * Takes the content check as a parameter so the streamType subscriber can pass the value it
     * just received; a missing context or any null value gives false.
     */
    private fun isTimeShiftActive(isPlayingContent: Boolean): Boolean {
        return isPlayingContent &&
                uiContext?.contentLoaded?.value == true &&
                uiContext?.timeShiftEnabled?.value == true &&
                uiContext?.isLive?.value == false
    }

    override fun onPositionChanged(position: Long, duration: Long) {
        // Without a stored context, visibility stays as it was last set.
        this.uiContext?.let {
            if (isTimeShiftPlayback) {
                // Time shift is shown as at least one second and at most the context's position
                val timeShift = it.player?.let { player ->
                    player.timeShift.coerceAtLeast(1000L).coerceAtMost(it.position)
                } ?: 0L
                // With no player the shift is 0; otherwise a 500 ms shift is raised to 1000, and a
                // 90000 ms shift with a context position of 60000 is lowered to 60000, so a
                // position under 1000 wins over the one-second floor.
                ViewUtils.setText(this, String.format(Locale.US, "-%s", timeFormatter.format(timeShift)))
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        // Each stream type emission only shows or hides the view; the text is refreshed on the
        // next position change.
        uiContext.streamType.subscribe { streamType: AdType ->
            visibility = if (isTimeShiftActive(streamType === AdType.CONTENT)) View.VISIBLE else View.GONE
        }
    }

    override fun performClick() : Boolean {

        if (isTimeShiftPlayback) {
            uiContext?.player?.seekToEnd()

            // The paused state is read after the seek call, and playback resumes only when
            // pauseOnClick is set.
            val statePaused = (pauseOnClick && uiContext?.playerState?.value == Player.PlayerState.PAUSED)
            if (statePaused) {
                uiContext?.player?.play()
            }
        }

        // The default click handling runs in every case, so any click listener still fires.
        return super.performClick()
    }
}
