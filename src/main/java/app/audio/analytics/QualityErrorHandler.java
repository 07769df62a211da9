/*
 * Logs a failed play-quality request at warn level with the throwable's message; sendQuality
 * subscribes its INSTANCE as the error consumer, which runs after doOnError clears pendingLog.
 */
package app.audio.analytics;

import io.reactivex.functions.Consumer;

import logging.Logger2;

final class QualityErrorHandler<T> implements Consumer<Throwable> {
    public static final QualityErrorHandler INSTANCE = new QualityErrorHandler<>();

    QualityErrorHandler() {
    }

    @Override
    public final void accept(Throwable throwable) {
        Logger2.warn$default("AudioPlayQualityAnalytics", "sendAudioPlayQuality failure: message = " + throwable.getMessage(), null, 4, null);
    }
}
