/*
 * Collects play-quality metrics for one playback in a mutable AudioLog and sends them to the audio
 * log API when playback finishes, fails, is released or is reset. onInit starts a new log with the
 * service id, audio id, init delay and formatted start time. onInit and every onProgress then call
 * fillLog to refresh stream and wait times, network type, track quality and duration. sendQuality
 * uses pendingLog to avoid sending the same log instance twice, and a successful send swaps in a
 * new log if the sent one is still current.
 */
package app.audio.analytics;

import android.annotation.SuppressLint;
import android.content.Context;

import analytics2.BaseAdEventListener;
import analytics2.EventSnippet;

import app.media.ApiConfig;
import app.media.AudioAnalyticsParam;
import app.media.Media;
import app.media.StreamSource;
import app.player.Player;
import app.player.PlayerException;
import app.util.NetworkUtil;

import com.naver.prismplayer.api.AudioApiKt;
import com.naver.prismplayer.api.HttpResponse;
import com.naver.prismplayer.api.audioplatform.AudioLog;

import ads2.Track;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayQualityAnalytics extends BaseAdEventListener {

    @NotNull
    public static final String TAG = "AudioPlayQualityAnalytics";

    @NotNull
    public static final Companion COMPANION = new Companion(null);
    /**
     * Holds one SimpleDateFormat for the whole class, shared by every instance;
     * LazyThreadSafetyMode.NONE creates it without any locking.
     */
    private static final Lazy<SimpleDateFormat> ctFormatterHolder;
    private final String serviceId;
    @NotNull
    private AudioLog audioLog;
    @Nullable
    private AudioLog pendingLog;
    @NotNull
    private final Context appContext;
    @NotNull
    private final String name;
    /**
     * Wall-clock milliseconds at onInit, used as the base for the init delay and the
     * first-progress delay.
     */
    private long startTime;

    @SuppressLint("CheckResult")
    protected final void sendQuality() {
        // This is an identity check, not equals. While pendingLog refers to the current instance,
        // later triggers skip it, so onRelease after FINISHED sends nothing more. After a failure
        // pendingLog is cleared, so the next trigger sends the same log again.
        if (this.audioLog.isValid() && this.audioLog != this.pendingLog) {
            final AudioLog audioLog = this.audioLog;
            String adUrl = getAdUrl();
            // checkNotNull throws NullPointerException when no ad URL is set, so a valid log needs
            // an ad URL by the time it is sent.
            Intrinsics.checkNotNull(adUrl);
            String adRequestId = getAdRequestId();
            AudioAnalyticsParam.Companion companion = AudioAnalyticsParam.COMPANION;
            ApiConfig.UriDetail adMediaInfo = getAdMediaInfo();
            AudioAnalyticsParam audioAnalyticsParamFromMap = companion.fromMap(adMediaInfo != null ? adMediaInfo.getCallbackData2() : null);
            Map<String, String> adHeaders = getAdHeaders();
            if (adHeaders == null) {
                adHeaders = MapsKt.emptyMap();
            }
            // Recorded before subscribing, so a trigger that arrives while this request runs sees
            // the same instance and returns.
            this.pendingLog = audioLog;
            AudioApiKt.sendAudioPlayQuality(audioLog, adUrl, adRequestId, audioAnalyticsParamFromMap, adHeaders).doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    // Compares against the captured log, so a failure of an older request does not
                    // clear the mark set by a newer one.
                    if (PlayQualityAnalytics.this.pendingLog == audioLog) {
                        PlayQualityAnalytics.this.pendingLog = null;
                    }
                }
            }).subscribe(new Consumer<HttpResponse>() {
                @Override
                public final void accept(HttpResponse response) {
                    Logger2.error$default("AudioPlayQualityAnalytics", "sendAudioPlayQuality success", null, 4, null);
                    // Replaces the log only if onInit has not swapped it in the meantime, so a
                    // newer playback's log is left intact.
                    if (PlayQualityAnalytics.this.audioLog == audioLog) {
                        PlayQualityAnalytics.this.setAudioLog(new AudioLog(null, null, 0L, 0L, 0L, null, 0L, 0L, null, null, 1023, null));
                    }
                }
            }, QualityErrorHandler.INSTANCE);
        }
    }

    public final void setAudioLog(@NotNull AudioLog audioLog) {
        Intrinsics.checkNotNullParameter(audioLog, "<set-?>");
        this.audioLog = audioLog;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final SimpleDateFormat getFormatter(Companion companion) {
            return companion.getFormatterValue();
        }

        private final SimpleDateFormat getFormatterValue() {
            // The first call builds the formatter through DateFormatFactory, and later calls
            // return that same instance.
            return (SimpleDateFormat) PlayQualityAnalytics.getCtFormatterHolder().getValue();
        }
    }

    static {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        ctFormatterHolder = LazyKt.lazy(lazyThreadSafetyMode, DateFormatFactory.INSTANCE);
    }

    public PlayQualityAnalytics(Context context, String serviceId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? "" : serviceId);
    }

    public static final Lazy getCtFormatterHolder() {
        return ctFormatterHolder;
    }

    @JvmOverloads()
    public PlayQualityAnalytics(@NotNull Context context) {
        this(context, null, 2, null);
    }

    @JvmOverloads()
    public PlayQualityAnalytics(@NotNull Context context, @NotNull String serviceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        this.serviceId = serviceId;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
        this.name = "AudioMediaApi@PlayTime";
        this.audioLog = new AudioLog(null, null, 0L, 0L, 0L, null, 0L, 0L, null, null, 1023, null);
    }

    @NotNull
    protected final Context getAppContext() {
        return this.appContext;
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

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        super.onInit(eventSnippet);
        // A new instance is created instead of clearing the old one, so a request still in flight
        // keeps its own log and the identity checks in sendQuality still work.
        this.audioLog = new AudioLog(null, null, 0L, 0L, 0L, null, 0L, 0L, null, null, 1023, null);
        this.startTime = System.currentTimeMillis();
        AudioAnalyticsParam.Companion companion = AudioAnalyticsParam.COMPANION;
        ApiConfig.UriDetail adMediaInfo = getAdMediaInfo();
        AudioAnalyticsParam audioAnalyticsParamFromMap = companion.fromMap(adMediaInfo != null ? adMediaInfo.getCallbackData2() : null);
        this.audioLog.setServiceId(this.serviceId);
        this.audioLog.setAudioId(audioAnalyticsParamFromMap.getAudioIdValue());
        // Init delay is the time from the snippet's start to this callback. For example, a start
        // at 1000 ms and onInit at 1350 ms gives 350.
        this.audioLog.setIt(this.startTime - eventSnippet.getStartTimeMs());
        AudioLog audioLog = this.audioLog;
        // DateFormat.format reads a Long as epoch milliseconds and renders it as yyyy-MM-dd
        // HH:mm:ss in the default time zone.
        String strFormat = Companion.getFormatter(COMPANION).format(Long.valueOf(eventSnippet.getStartTimeMs()));
        Intrinsics.checkNotNullExpressionValue(strFormat, "ctFormatter.format(eventSnippet.startTimeMs)");
        audioLog.setCt(strFormat);
        fillLog(eventSnippet);
    }

    @Override
    public void onPlayerStateChanged(@NotNull EventSnippet eventSnippet, @NotNull Player.PlayerState state, @Nullable PlayerException exception) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(state, "state");
        // Only FINISHED and ERROR trigger a send; in other states the log keeps filling.
        switch (state) {
            case FINISHED:
            case ERROR:
                sendQuality();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        // Time until the first progress is recorded only once
        if (this.audioLog.getQit() == 0) {
            // Example: onInit at 10000 ms and the first progress at 10800 ms gives 800. If the
            // difference is 0, the field stays 0 and the next progress sets it again.
            this.audioLog.setQit(System.currentTimeMillis() - this.startTime);
        }
        fillLog(eventSnippet);
    }

    @Override
    public void onRelease(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Logger2.error$default("AudioPlayQualityAnalytics", "onRelease", null, 4, null);
        sendQuality();
        super.onRelease(eventSnippet);
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Logger2.error$default("AudioPlayQualityAnalytics", "onReset", null, 4, null);
        sendQuality();
    }

    // Network type code sent in the log: 1 cellular, 2 wifi, 3 ethernet, 0 otherwise
    private final String getNetworkType() {
        // LTE is reported as cellular, with code "1", the same as CELLULAR.
        switch (NetworkUtil.getNetworkType(this.appContext)) {
            case CELLULAR:
            case LTE:
                return "1";
            case WIFI:
                return "2";
            case ETHERNET:
                return "3";
            default:
                return "0";
        }
    }

    protected void fillLog(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        this.audioLog.setSt(eventSnippet.getSt());
        this.audioLog.setWt(eventSnippet.getWt());
        this.audioLog.setNs(getNetworkType());
        AudioLog audioLog = this.audioLog;
        StreamSource streamSource = eventSnippet.getStreamSource();
        String trackId = null;
        if (streamSource != null) {
            Track track = streamSource.getTrack();
            if (track != null) {
                trackId = track.getId();
            }
        }
        // Empty string when the snippet has no stream source or the source has no track.
        audioLog.setQuality(trackId != null ? trackId : "");
        long duration = 0L;
        // Example: a snippet duration of 0 and a media duration of 180000 gives 180000. A negative
        // media duration is coerced to 0, and with no media the duration stays 0.
        if (eventSnippet.getDurationMs() > 0L) {
            duration = eventSnippet.getDurationMs();
        } else {
            Media media = eventSnippet.getMedia();
            if (media != null) {
                duration = RangesKt.coerceAtLeast(media.getDurationInMsec(), 0L);
            }
        }
        this.audioLog.setDuration(duration);
    }
}
