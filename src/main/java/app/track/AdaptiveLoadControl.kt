package app.track

import com.google.android.exoplayer2.LoadControl

/**
 * The engine's load control: the buffer rules of [base] (MediaPlayerImpl builds a DefaultLoadControl from the
 * PlaybackParams buffer durations), kept as one object over the player's life so the engine can [invalidate]
 * it when the track selection leaves its fixed start.
 */
class AdaptiveLoadControl(private val base: LoadControl) : LoadControl by base {

    /**
     * The selection turned adaptive. Its limits live in TrackSelectionConfig, which the adaptive selection
     * re-reads on every chunk, and the buffer rules of [base] do not depend on them: nothing is held here to drop.
     */
    fun invalidate() {
    }
}
