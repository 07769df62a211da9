/*
 * Supplies an ExoPlayer track selection factory on demand: each call passes the stored playback
 * parameters and selection delegate to AdaptiveFactories.createFactory and returns the result.
 */
package app.player

import app.track.AdaptiveFactories
import app.track.TrackSelectionDelegate

class LazyTrackBuilder(
    private val playbackParams: PlaybackParams,
    private val trackSelectionDelegate: TrackSelectionDelegate,
) : () -> com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory {
    override fun invoke(): com.google.android.exoplayer2.trackselection.ExoTrackSelection.Factory = AdaptiveFactories.createFactory(
        playbackParams,
        trackSelectionDelegate,
    )
}
