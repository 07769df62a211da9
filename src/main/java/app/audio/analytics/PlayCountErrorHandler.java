/*
 * Logs a failed play-count request with the throwable's message; its single INSTANCE is the error
 * consumer PlayCountAnalytics calls after clearing its in-flight flag.
 */
package app.audio.analytics;

import io.reactivex.functions.Consumer;

import logging.Logger2;

final class PlayCountErrorHandler<T> implements Consumer<Throwable> {
    public static final PlayCountErrorHandler INSTANCE = new PlayCountErrorHandler<>();

    PlayCountErrorHandler() {
    }

    @Override
    public final void accept(Throwable throwable) {
        Logger2.error$default("AudioPlayCountAnalytics", "sendAudioPlayCount fail: message = " + throwable.getMessage(), null, 4, null);
    }
}
