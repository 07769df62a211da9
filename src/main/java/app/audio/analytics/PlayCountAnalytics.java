/*
 * Sends a play-count request to the audio log API at most once per playback, driven by the
 * BaseAdEventListener callbacks. onInit clears the sent flag and fills the shared AudioLog with
 * the service id and the audio id from the ad media info callback data. The first onProgress that
 * finds an ad URL starts the request. Two flags stop repeats: one is set while the request is in
 * flight and the other after it succeeds. A failure clears only the in-flight flag, so the next
 * progress event retries. onRelease and onReset clear the sent flag for the next playback.
 */
package app.audio.analytics;

import android.annotation.SuppressLint;
import android.content.Context;

import analytics2.BaseAdEventListener;
import analytics2.EventSnippet;

import app.media.ApiConfig;
import app.media.AudioAnalyticsParam;

import com.naver.prismplayer.api.AudioApiKt;
import com.naver.prismplayer.api.HttpResponse;
import com.naver.prismplayer.api.audioplatform.AudioLog;

import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;

/** 재생건수 전송 */
public final class PlayCountAnalytics extends BaseAdEventListener {

    @NotNull
    public static final String TAG = "AudioPlayCountAnalytics";

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    private final Context context;
    private final String serviceId;
    @NotNull
    private final AudioLog audioLog;
    @NotNull
    private final String name;
    /**
     * Set to true only by the success callback; reset to false by onInit, onRelease and onReset.
     */
    private boolean playCountSent;
    /** True while a play count request has not yet returned. */
    private boolean playCountSending;

    @JvmOverloads()
    public PlayCountAnalytics(@NotNull Context context) {
        this(context, null, 2, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Bit 2 of mask replaces the service id with an empty string, which the one-argument
     * constructor requests by passing mask 2.
     */
    public PlayCountAnalytics(Context context, String serviceId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? "" : serviceId);
    }

    @JvmOverloads()
    public PlayCountAnalytics(@NotNull Context context, @NotNull String serviceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        this.context = context;
        this.serviceId = serviceId;
        this.audioLog = new AudioLog(null, null, 0L, 0L, 0L, null, 0L, 0L, null, null, 1023, null);
        this.name = "AudioMediaApi@PlayCount";
    }

    @Override
    @NotNull
    public String getAssetKey() {
        return this.name;
    }

    @NotNull
    public final AudioLog getAudioLog() {
        return this.audioLog;
    }

    public final boolean isPlayCountSent() {
        return this.playCountSent;
    }

    public final void setPlayCountSent(boolean playCountSent) {
        this.playCountSent = playCountSent;
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        super.onInit(eventSnippet);
        this.playCountSent = false;
        AudioAnalyticsParam.Companion companion = AudioAnalyticsParam.COMPANION;
        ApiConfig.UriDetail adMediaInfo = getAdMediaInfo();
        // The audio id comes from the second callback data map of the ad media info; when there is
        // no media info, fromMap receives null.
        AudioAnalyticsParam audioAnalyticsParamFromMap = companion.fromMap(adMediaInfo != null ? adMediaInfo.getCallbackData2() : null);
        this.audioLog.setServiceId(this.serviceId);
        this.audioLog.setAudioId(audioAnalyticsParamFromMap.getAudioIdValue());
    }

    @Override
    @SuppressLint("CheckResult")
    public void onProgress(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // The play count is sent only once per playback
        if (this.playCountSent || this.playCountSending || getAdUrl() == null) {
            return;
        }
        AudioLog audioLog = this.audioLog;
        String adUrl = getAdUrl();
        // getAdUrl is read again here, and checkNotNull throws NullPointerException if it returns
        // null.
        Intrinsics.checkNotNull(adUrl);
        String adRequestId = getAdRequestId();
        AudioAnalyticsParam.Companion companion = AudioAnalyticsParam.COMPANION;
        ApiConfig.UriDetail adMediaInfo = getAdMediaInfo();
        AudioAnalyticsParam audioAnalyticsParamFromMap = companion.fromMap(adMediaInfo != null ? adMediaInfo.getCallbackData2() : null);
        Map<String, String> adHeaders = getAdHeaders();
        if (adHeaders == null) {
            adHeaders = MapsKt.emptyMap();
        }
        // Set before subscribing, so progress events that arrive while the request is in flight
        // return early at the guard above.
        this.playCountSending = true;
        AudioApiKt.sendAudioPlayCount(audioLog, adUrl, adRequestId, audioAnalyticsParamFromMap, adHeaders).subscribe(new Consumer<HttpResponse>() {
            @Override
            public final void accept(HttpResponse response) {
                Logger2.error$default("AudioPlayCountAnalytics", "sendAudioPlayCount success:", null, 4, null);
                // After the sent flag is set, every later onProgress returns early until onInit,
                // onRelease or onReset clears it.
                PlayCountAnalytics.this.playCountSending = false;
                PlayCountAnalytics.this.setPlayCountSent(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) throws Exception {
                // Only the in-flight flag is cleared and the sent flag stays false. For example,
                // if the request from the first progress event fails, the second progress event
                // sends again.
                PlayCountAnalytics.this.playCountSending = false;
                PlayCountErrorHandler.INSTANCE.accept(error);
            }
        });
    }

    @Override
    public void onRelease(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // Clearing the flag before the superclass call lets the next playback send its own count;
        // the in-flight flag is left unchanged.
        this.playCountSent = false;
        super.onRelease(eventSnippet);
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        this.playCountSent = false;
        super.onReset(eventSnippet);
    }
}
