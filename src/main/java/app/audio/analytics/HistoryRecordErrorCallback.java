/*
 * Shared error handler for the play history record request; it only logs the throwable at debug
 * level under the AudioHistoryRecordAnalytics tag.
 */
package app.audio.analytics;

import logging.Logger2;

final class HistoryRecordErrorCallback<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final HistoryRecordErrorCallback INSTANCE = new HistoryRecordErrorCallback<>();

    @Override
    public final void accept(Throwable throwable) {
        Logger2.debug("AudioHistoryRecordAnalytics", "sendAudioHistoryRecord : error !! throwable = " + throwable, null, 4, null);
    }

}
