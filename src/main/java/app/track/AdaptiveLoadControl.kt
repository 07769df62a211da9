package app.track

import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

/**
 * The engine's load control: the buffer rules of [base] (MediaPlayerImpl builds a DefaultLoadControl from the
 * PlaybackParams buffer durations), kept as one object over the player's life so the engine can [invalidate]
 * it when the track selection leaves its fixed start.
 */
class AdaptiveLoadControl(private val base: LoadControl) : LoadControl by base {

    // Kotlin's delegation forwards no Java default methods; the engine calls these two, whose defaults call
    // their older overloads on this object and those call these again.
    override fun onTracksSelected(
        timeline: Timeline, mediaPeriodId: MediaPeriodId, renderers: Array<Renderer>,
        trackGroups: TrackGroupArray, trackSelections: Array<ExoTrackSelection>
    ) = base.onTracksSelected(timeline, mediaPeriodId, renderers, trackGroups, trackSelections)

    override fun shouldStartPlayback(
        timeline: Timeline, mediaPeriodId: MediaPeriodId, bufferedDurationUs: Long, playbackSpeed: Float,
        rebuffering: Boolean, targetLiveOffsetUs: Long
    ) = base.shouldStartPlayback(timeline, mediaPeriodId, bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs)

    /**
     * The selection turned adaptive. Its limits live in TrackSelectionConfig, which the adaptive selection
     * re-reads on every chunk, and the buffer rules of [base] do not depend on them: nothing is held here to drop.
     */
    fun invalidate() {
    }
}
