/*
 * Posts one play history record when the player initializes an item, and logs the result. onInit
 * sends the ad URL, request id, callback data and extra parameters through sendAudioHistoryRecord,
 * adding the subscription to a shared container. Without a URL or callback data, it logs a warning
 * and sends nothing. onReset and onRelease both call e() on that container.
 */
package app.audio.analytics;

import analytics2.BaseAdEventListener;
import analytics2.EventSnippet;

import com.naver.prismplayer.api.AudioApiKt;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import app.media.ApiConfig;

import org.jetbrains.annotations.NotNull;

public final class PlayHistoryRecordAnalytics extends BaseAdEventListener {
    @NotNull
    public static final PlayHistoryCompanion Companion =  new PlayHistoryCompanion((DefaultConstructorMarker) null);
    private static final String TAG = "AudioHistoryRecordAnalytics";

    /**
     * Fixed key returned by getAssetKey.
     */
    @NotNull
    private final String apiName;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    public static final class PlayHistoryCompanion {
        private PlayHistoryCompanion() {
        }

        public PlayHistoryCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PlayHistoryRecordAnalytics() {
        this.apiName = "AudioMediaApi@PlayHistoryRecord";
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        super.onInit(eventSnippet);
        // Both the URL and the callback data must be present; if either is missing, control falls
        // through to the warning below.
        if (getAdUrl() != null) {
            ApiConfig.UriDetail mediaInfo = getAdMediaInfo();
            if ((mediaInfo != null ? mediaInfo.getCallbackData2() : null) != null) {
                io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
                String adUrl = getAdUrl();
                // The getters are read again here, so these non-null checks restate the conditions
                // just tested.
                Intrinsics.checkNotNull(adUrl);
                String requestId = getAdRequestId();
                ApiConfig.UriDetail currentMediaInfo = getAdMediaInfo();
                Intrinsics.checkNotNull(currentMediaInfo);
                Map<String, String> callbackData = currentMediaInfo.getCallbackData2();
                Intrinsics.checkNotNull(callbackData);
                Map<String, String> extraParams = getExtraParams();
                // A null extra-parameter map is sent as empty; the shared callbacks only log
                // success or failure.
                compositeDisposable.b(AudioApiKt.sendAudioHistoryRecord(adUrl, requestId, callbackData, extraParams == null ? kotlin.collections.MapsKt.emptyMap() : extraParams).Z0(HistoryRecordSuccessCallback.INSTANCE, HistoryRecordErrorCallback.INSTANCE));
                return;
            }
        }
        // Logs both values, so the warning shows which one was missing.
        StringBuilder builder = new StringBuilder();
        builder.append("onInit: invalid arguments apiUrl = ");
        builder.append(getAdUrl());
        builder.append(" callbackData = ");
        ApiConfig.UriDetail invalidMediaInfo = getAdMediaInfo();
        builder.append(invalidMediaInfo != null ? invalidMediaInfo.getCallbackData2() : null);
        Logger2.warn(TAG, builder.toString(), (Throwable) null, 4, null);
    }

    @Override
    public void onRelease(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        super.onRelease(eventSnippet);
        this.disposables.e();
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        super.onReset(eventSnippet);
        this.disposables.e();
    }

    @Override
    @NotNull
    public String getAssetKey() {
        return this.apiName;
    }
}
