/*
 * Runs OverlayPipViewModel.logWatchingTimeSuccess as an RxJava Action with seven values captured
 * at construction. These are the same seven values ErrorHandler carries for the error path.
 */
package app.live.api;

import io.reactivex.functions.Action;

public final class OverlayPipBackTask implements Action {

    public final boolean isPlaying;
    public final int count;
    public final long elapsedMillis, videoId;
    public final String totalMillis;
    public final String statUniqueId;
    public final OverlayPipViewModel viewModel;

    public OverlayPipBackTask(long elapsedMillis, long videoId, int type, String statUniqueId, boolean isPlaying, String totalMillis, OverlayPipViewModel viewModel) {
        this.elapsedMillis = elapsedMillis;
        this.videoId = videoId;
        // The type argument is kept in count, the name ErrorHandler uses as well.
        this.count = type;
        this.statUniqueId = statUniqueId;
        this.isPlaying = isPlaying;
        this.totalMillis = totalMillis;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Reads only the captured final fields, so every run logs the same values.
        OverlayPipViewModel.logWatchingTimeSuccess(elapsedMillis, videoId, count, statUniqueId, isPlaying, totalMillis, viewModel);
    }

}
