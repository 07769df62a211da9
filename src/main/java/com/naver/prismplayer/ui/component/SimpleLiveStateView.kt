/*
 * Shows a pre-start, ended or stopped overlay for live content and hides itself while the stream
 * runs or the content is not live. The UiContext given to removeListener is stored, and its live
 * status and player state streams are subscribed. Each status update cancels the pending countdown
 * tick and runs updateLiveStatus. For a booked stream, that calls showStartTime, which reposts
 * itself every second.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import display.DisplayFormatter
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import com.naver.prismplayer.live.LiveStatus
import com.naver.prismplayer.live.LiveStatusModel
import logging.Logger2
import java.util.Date
import java.util.concurrent.TimeUnit
import app.player.Player
import app.player.PlayerEventListener
import kotlin.jvm.JvmOverloads
import app.util.subscribe

open class SimpleLiveStateView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NextVideoListener, PlayerEventListener {

    companion object {
        private const val TAG = "SimpleLiveStateView"
    }

    /**
     * Resolved lazily, so the lookups run only after init has inflated the layout into this view.
     */
    private val liveStopStateView by lazy { findViewById<View>(R.id.live_stop_state_view) }
    private val finishedLiveView by lazy { findViewById<View>(R.id.finished_live_view) }
    private val beforeStartLiveView by lazy { findViewById<View>(R.id.before_start_live_view) }
    private val lessThanOneDayDescription by lazy {
        findViewById<View>(R.id.less_than_one_day_description)
    }
    private val moreThanOneDayDescription by lazy { findViewById<View>(R.id.more_than_one_day_description) }
    private val startDayText by lazy { findViewById<TextView>(R.id.start_day_text) }
    private val startTimeText by lazy { findViewById<TextView>(R.id.start_time_text) }

    private val timeFormatter = DisplayFormatter()
    private var uiContext: UiContext? = null
    /**
     * Only the most recently posted countdown tick is kept, so that a later update can remove it
     * before it runs.
     */
    private var pendingRunnable: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.simple_live_state_view, this)
    }

    /**
     * Uses the media's isLive when a player with media exists, falls back to liveAvailable's
     * value, and yields false without a UiContext.
     */
    private fun isLiveAvailable(): Boolean {
        return uiContext?.player()?.media?.isLive
                ?: uiContext?.liveAvailable()?.value
                ?: false
    }

    private fun showStartTime(startTime: Long) {
        // A start time already passed is clamped to 0, which shows a zero countdown and schedules
        // nothing.
        val remainTimeMs = (startTime - System.currentTimeMillis()).coerceAtLeast(0L)
        // For example, a start 2 days away is 172,800,000 ms, which is over 86,400,000 ms, so the
        // date is shown; exactly one day away still counts down.
        if (remainTimeMs > TimeUnit.DAYS.toMillis(1L)) {
            lessThanOneDayDescription.visibility = View.GONE
            moreThanOneDayDescription.visibility = View.VISIBLE

            startDayText.text = timeFormatter.formatDate(context, Date(startTime))
        } else {
            lessThanOneDayDescription.visibility = View.VISIBLE
            moreThanOneDayDescription.visibility = View.GONE

            startTimeText.text = timeFormatter.formatDuration(remainTimeMs)
            // With 90 s left, formatDuration(90000) is shown and a tick is posted after 1000 ms;
            // each tick recomputes the remaining time from the clock.
            if (remainTimeMs > 0L) {
                // Refresh the countdown every second until the start time is reached
                val runnable = Runnable { if (startTime >= Date().time) showStartTime(startTime) }
                // Once the clock passes startTime, the tick does not re-run showStartTime, which
                // ends the chain.
                pendingRunnable = runnable
                postDelayed(runnable, TimeUnit.SECONDS.toMillis(1L))
            }
        }
    }

    private fun updateLiveStatus(liveStatus: LiveStatusModel) {
        // Content that is not live hides everything, whatever the status.
        if (!isLiveAvailable()) {
            visibility = View.GONE
            liveStopStateView.visibility = View.GONE
            finishedLiveView.visibility = View.GONE
            beforeStartLiveView.visibility = View.GONE
            return
        }

        Logger2.e(TAG, "updateLiveStatus : liveStatus = ${liveStatus.liveStatus.name}")
        // Each handled status shows exactly one panel, STARTED hides them all, and other statuses
        // leave the panels unchanged.
        when (liveStatus.liveStatus) {
            LiveStatus.BOOKED -> {
                beforeStartLiveView.visibility = View.VISIBLE
                finishedLiveView.visibility = View.GONE
                liveStopStateView.visibility = View.GONE
                showStartTime(liveStatus.startTimeMs)
            }
            LiveStatus.ENDED -> {
                beforeStartLiveView.visibility = View.GONE
                finishedLiveView.visibility = View.VISIBLE
                liveStopStateView.visibility = View.GONE
            }
            LiveStatus.STOPPED -> {
                beforeStartLiveView.visibility = View.GONE
                finishedLiveView.visibility = View.GONE
                liveStopStateView.visibility = View.VISIBLE
            }
            LiveStatus.STARTED -> {
                visibility = View.GONE
                liveStopStateView.visibility = View.GONE
                finishedLiveView.visibility = View.GONE
                beforeStartLiveView.visibility = View.GONE
            }
            else -> {
            }
        }
        // Re-shows the container after an earlier GONE from STARTED or LOADING.
        if (liveStatus.liveStatus != LiveStatus.STARTED) {
            visibility = View.VISIBLE
            isActivated = false
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        uiContext.liveStatusModel().subscribe {
            // Stops a countdown from an earlier BOOKED status so that it cannot overwrite the new
            // state.
            this.removeCallbacks(pendingRunnable)

            updateLiveStatus(it)
        }
        uiContext.playerState().subscribe {
            // LOADING hides the overlay; the next non-STARTED status makes it visible again.
            if (it == Player.PlayerState.LOADING) {
                this.removeCallbacks(pendingRunnable)
                visibility = View.GONE
            }
        }
    }
}
