package app.player

import app.track.AdaptiveFactories
import app.track.TrackSelectionDelegate

class LazyTrackBuilder(
    private val playbackParams: PlaybackParams,
    private val trackSelectionDelegate: TrackSelectionDelegate,
) : () -> vc.z_2.b_2 {
    /**
     * The factory is created each time this is invoked, not when the builder is constructed.
     */
    override fun invoke(): vc.z_2.b_2 = AdaptiveFactories.createFactory(
        playbackParams,
        trackSelectionDelegate,
    )
}
