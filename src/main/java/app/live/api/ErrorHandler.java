/*
 * Forwards a failed call's error to OverlayPipViewModel.logWatchingTimeError, together with seven
 * values captured when the handler is built, so the error can be logged alongside them.
 */
package app.live.api;

import io.reactivex.functions.Consumer;

public final class ErrorHandler implements Consumer {

    public final long elapsedMillis, videoId;
    public final String totalMillis;
    public final boolean isPlaying;
    public final int count;
    public final String statUniqueId;

    public final OverlayPipViewModel viewModel;
    /**
     * The type argument is stored in the field count, and totalTime is stored in totalMillis. Each
     * value is captured once here and reused unchanged on every accept call.
     */
    public ErrorHandler(long elapsedMillis, long videoId, int type, String statUniqueId, boolean isPlaying, String totalTime, OverlayPipViewModel viewModel) {
        this.elapsedMillis = elapsedMillis;
        this.videoId = videoId;
        this.count = type;
        this.statUniqueId = statUniqueId;
        this.isPlaying = isPlaying;
        this.totalMillis = totalTime;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object error) {
        // The error is cast to Throwable, so any other object passed in fails with a
        // ClassCastException before anything is logged.
        OverlayPipViewModel.logWatchingTimeError(this.elapsedMillis, this.videoId, this.count, this.statUniqueId, this.isPlaying, this.totalMillis, this.viewModel, (Throwable) error);
    }
}
