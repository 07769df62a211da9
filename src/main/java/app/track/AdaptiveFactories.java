package app.track;

import ad.e_2;

import app.player.PlaybackParams;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import vc.z_2;

public final class AdaptiveFactories {
    @NotNull
    public static z_2.b_2 createFactory(
        @NotNull PlaybackParams playbackParams,
        @NotNull TrackSelectionDelegate trackSelectionDelegate) {
        // Null arguments fail at once, with a message that names "params".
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
            e_2.a);
    }
}
