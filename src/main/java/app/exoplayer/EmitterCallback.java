/*
 * Bridges TrackPreparer's callback interface to an RxJava SingleEmitter, so a prepared bundle or a
 * load error completes the Single created in MediaExtractor.
 */
package app.exoplayer;

import ads2.TrackBundle;

import io.reactivex.SingleEmitter;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards {@link TrackPreparer} results into a single emitter unless it is disposed.
 */
public final class EmitterCallback implements TrackPreparer.PrepareCallback {
    final SingleEmitter<TrackBundle> emitter;

    EmitterCallback(SingleEmitter<TrackBundle> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onTrackBundle(@NotNull TrackBundle trackBundle) {
        // Once the Single has timed out or been cancelled, late results are dropped here.
        if (this.emitter.isDisposed()) {
            return;
        }
        this.emitter.onSuccess(trackBundle);
    }

    @Override
    public void onError(@NotNull Throwable error) {
        // Skipping onError on a disposed emitter keeps RxJava from routing the error to its global
        // handler.
        if (this.emitter.isDisposed()) {
            return;
        }
        this.emitter.onError(error);
    }
}
