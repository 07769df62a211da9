/*
 * Collects static helpers for playback: converting ExoPlayer load events into MediaLoadEventInfo,
 * creating a video filter renderer through ExtensionLoader, deciding whether that filter may be
 * used, and translating timeline change reasons. The public entry points delegate to private
 * implementations.
 */
package app.player;

import android.content.Context;
import android.net.Uri;

import app.gl.DebugChecker;
import app.media.Dimension;
import app.media.ExtensionLoader;
import app.media.MediaLoadEventInfo;
import app.media.PlayerFeature;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import lorbetor.DvaSupportKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerHelpersKt {
    private static final MediaLoadEventInfo buildLoadInfo(AnalyticsListener.EventTime loadInfo, LoadEventInfo loadEventInfo, MediaLoadData timing) {
        Uri uri = loadEventInfo.uri;
        Intrinsics.checkNotNullExpressionValue(uri, "loadEventInfo.uri");
        // The fourth argument is the media span the load covers, end minus start; for example,
        // start 2000 and end 6000 give 4000.
        return new MediaLoadEventInfo(uri, loadEventInfo.bytesLoaded, loadEventInfo.loadDurationMs, timing.mediaEndTimeMs - timing.mediaStartTimeMs, loadInfo.totalBufferedDurationMs);
    }

    private static final DebugChecker.Renderer createTrack(Context context, String assetPath, boolean shared) {
        return ExtensionLoader.createDvaVideoFilter(context, assetPath, shared);
    }

    static DebugChecker.Renderer createTrack$default(Context context, String assetPath, boolean shared, int mask, Object unused) {
        // Bit 4 marks shared as omitted and forces it to false.
        if ((mask & 4) != 0) {
            shared = false;
        }
        return createTrack(context, assetPath, shared);
    }

    public static final boolean isVideoFilterAllowed(@Nullable Set<? extends PlayerFeature> set, @NotNull Dimension dimension, @Nullable String metadata) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        // Example: features containing DVA_VIDEO_FILTER, a supported dimension and metadata "x"
        // give true, while null or empty metadata gives false even when the feature is present.
        // isDvaSupported is called even when set is null, and the final set != null test then
        // makes the result false.
        boolean isFeatureSupported = DvaSupportKt.isDvaSupported(set, dimension) && !(metadata == null || metadata.length() == 0);
        return set != null && set.contains(PlayerFeature.DVA_VIDEO_FILTER) && isFeatureSupported;
    }

    public static final int timelineChangeReason(int reason) {
        return resolveTimelineChangeReason(reason);
    }

    /**
     * Translates a timeline change reason; only 0 and 1 are accepted.
     */
    private static final int resolveTimelineChangeReason(int reason) {
        // Example: 0 returns 2, 1 returns 0, and any other value, such as 2, throws
        // IllegalStateException with the value in its message.
        if (reason != 0) {
            if (reason == 1) {
                return 0;
            }
            throw new IllegalStateException(("TimeLineChangeReason = " + reason + " is invalid").toString());
        }
        return 2;
    }

    public static final MediaLoadEventInfo toLoadInfo(AnalyticsListener.EventTime loadInfo, LoadEventInfo loadEventInfo, MediaLoadData timing) {
        return buildLoadInfo(loadInfo, loadEventInfo, timing);
    }

    public static final DebugChecker.Renderer createTrackInfo(Context context, String assetPath, boolean shared) {
        DebugChecker.Renderer factory = createTrack(context, assetPath, shared);
        return factory;
    }
}
