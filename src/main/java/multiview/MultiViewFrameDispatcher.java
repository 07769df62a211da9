/*
 * Ties decoded frames to the multiview track they show. addMetadata records each track change at
 * its presentation time in a TrackEntryCache. dispatch finds the newest recorded change at or
 * before a frame's presentation time and, if there is one, passes the frame's release time and
 * that track id to the callback. A frame earlier than every recorded change produces no callback.
 */
package multiview;

import com.google.android.exoplayer2.metadata.NmssTrack;

import com.google.android.exoplayer2.Format;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MultiViewFrameDispatcher {
    private final TrackEntryCache cache;

    private final Function2<Long, String, Unit> callback;

    public MultiViewFrameDispatcher(@NotNull Function2<? super Long, ? super String, Unit> onMultiViewFrameAboutToBeRendered) {
        super();
        this.callback = (Function2<Long, String, Unit>) onMultiViewFrameAboutToBeRendered;
        // Mask bit 1 selects the default capacity of 20 entries.
        this.cache = new TrackEntryCache(0, 1, null);
    }

    public final void addMetadata(@NotNull NmssTrack metadata) {
        String trackId = metadata.trackId;
        this.cache.add(trackId, metadata.presentationTimeUs);
    }

    public final void dispatch(long presentationTimeUs, long releaseTimeNs, @Nullable Format format) {
        String trackId = this.cache.findIdAt(presentationTimeUs);
        if (trackId != null) {
            callback.invoke(releaseTimeNs, trackId);
        }
    }

    public final void clear() {
        this.cache.clear();
    }

}
