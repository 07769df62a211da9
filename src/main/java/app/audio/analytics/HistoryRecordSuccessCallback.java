/*
 * Shared success handler for the play history record request; it logs a debug message under the
 * AudioHistoryRecordAnalytics tag and ignores the response.
 */
package app.audio.analytics;

import com.naver.prismplayer.api.HttpResponse;

import logging.Logger2;

final class HistoryRecordSuccessCallback<T> implements io.reactivex.functions.Consumer<HttpResponse> {
    public static final HistoryRecordSuccessCallback INSTANCE = new HistoryRecordSuccessCallback<>();

    @Override
    public final void accept(HttpResponse httpResponse) {
        Logger2.debug("AudioHistoryRecordAnalytics", "sendAudioHistoryRecord : success!!", (Throwable) null, 4, (Object) null);
    }

}
