package app.exoplayer;

import com.google.android.exoplayer2.util.Util;

import ads2.TrackBundle;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.IOException;

import com.google.android.exoplayer2.Timeline;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

/**
 * Prepares a progressive media source and reports the tracks of its first period.
 */
final class TrackPreparer implements MediaSourceEventListener, MediaPeriod.Callback {

    //region Private

    private MediaPeriod mediaPeriod;
    /**
     * Set only after source info arrives, so it stays null if release() runs before then.
     */
    private final ProgressiveMediaSource progressiveMediaSource;
    private final DefaultAllocator allocator;
    private final PrepareCallback callback;
    private final MediaSource.MediaSourceCaller sourceListener;

    //endregion Private

    public TrackPreparer(@NotNull ProgressiveMediaSource progressiveMediaSource, @NotNull DefaultAllocator allocator,
            @NotNull PrepareCallback callback) {
        this.progressiveMediaSource = progressiveMediaSource;
        this.allocator = allocator;
        this.callback = callback;
        sourceListener = new MediaSource.MediaSourceCaller() {
            @Override
            public final void onSourceInfoRefreshed(@NotNull MediaSource source, @NotNull Timeline timeline) {
                // Only the first period of the timeline is prepared, starting at position 0. Later
                // periods are never created.
                MediaSource.MediaPeriodId mediaPeriodId = new MediaSource.MediaPeriodId(timeline.getUidOfPeriod(0));
                MediaPeriod period = source.createPeriod(mediaPeriodId, TrackPreparer.this.allocator, 0L);
                period.prepare(TrackPreparer.this, 0L);
                // Kept so release() can hand this period back to the source.
                mediaPeriod = period;
            }
        };
    }

    //region Public

    /**
     * Starts media source preparation.
     */
    public final void prepare() {
        // Registered before prepareSource so that load failures during preparation already reach
        // onLoadError.
        progressiveMediaSource.addEventListener(Util.createHandlerForCurrentOrMainLooper(null), this);
        progressiveMediaSource.prepareSource(sourceListener, null);
    }

    /**
     * Converts prepared tracks to the public bundle shape.
     */
    @Override
    public void onPrepared(@NotNull MediaPeriod mediaPeriod) {
        TrackGroupArray trackGroups = mediaPeriod.getTrackGroups();
        TrackBundle trackBundle = ExtractorKt.toTrackBundle(trackGroups);
        // A bundle with no audio, video or text entries counts as a failure, so callers never
        // receive an empty bundle.
        if (trackBundle.isEmpty()) {
            trackBundle = null;
        }
        if (trackBundle != null) {
            callback.onTrackBundle(trackBundle);
        } else {
            callback.onError(new IllegalStateException("No Track"));
        }
    }

    /**
     * Forwards source loading failures to the caller.
     */
    @Override
    public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
            @NotNull LoadEventInfo loadEventInfo, @NotNull MediaLoadData mediaLoadData, @NotNull IOException error,
            boolean wasCanceled) {
        // Every load error is forwarded, including canceled loads. It may arrive before onPrepared
        // or instead of it.
        callback.onError(error);
    }

    /**
     * Releases the prepared period, the source and its listeners.
     */
    public final void release() {
        progressiveMediaSource.removeEventListener(this);
        progressiveMediaSource.releaseSource(sourceListener);
        MediaPeriod period = mediaPeriod;
        if (period != null) {
            progressiveMediaSource.releasePeriod(period);
        }
        // Cleared so a second release() call skips releasePeriod.
        mediaPeriod = null;
    }

    // Only preparation is needed here, so further loading is not requested.
    @Override
    public void onContinueLoadingRequested(@NotNull MediaPeriod source) {
    }

    /**
     * Receives the prepared track bundle or the load error.
     */
    public interface PrepareCallback {

        /**
         * Called when the source tracks are ready.
         */
        void onTrackBundle(@NotNull TrackBundle trackBundle);

        /**
         * Called when the source cannot be prepared or no supported tracks are available.
         */
        void onError(@NotNull Throwable error);
    }

    //endregion Public
}
