/*
 * Builds an adaptive track selection factory from playback parameters and wires the given delegate
 * into every selection the factory creates. Duration and fraction settings come from the
 * parameters. The width and height limits are Integer.MAX_VALUE, and the default clock is used.
 */
package app.track;

import com.google.android.exoplayer2.util.Clock;

import app.player.PlaybackParams;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

public final class AdaptiveFactories {
    @NotNull
    public static ExoTrackSelection.Factory createFactory(
        @NotNull PlaybackParams playbackParams,
        @NotNull TrackSelectionDelegate trackSelectionDelegate) {
        Intrinsics.checkNotNullParameter(playbackParams, "params");
        Intrinsics.checkNotNullParameter(trackSelectionDelegate, "trackSelectionDelegate");
        return new AdaptiveTrackSelection.AdaptiveTrackSelectionFactory(trackSelectionDelegate,
            playbackParams.getMinDurationForQualityIncreaseMs(),
            playbackParams.getMaxDurationForQualityIncreaseMs(),
            playbackParams.getMinDurationToRetainAfterDiscardMs(),
            Integer.MAX_VALUE,
            Integer.MAX_VALUE,
            playbackParams.getBandwidthFraction(),
            playbackParams.getBufferedFraction(),
            Clock.DEFAULT);
    }
}
