/*
 * Turns player callbacks into a numbered log of playback events for one audio item and posts them
 * in batches to an audio event API. Each callback records an event with a sequence number, a
 * timestamp and a position in seconds into a pending list. Milestone events, and a pause or seek
 * right after playback, trigger a flush that sends the whole list in one request. Only one request
 * is in flight at a time, and events recorded meanwhile wait for the next flush. onInit must run
 * first for each item, since it resets the sequence and session and loads the content fields every
 * request carries.
 */
package app.audio.analytics;

import analytics2.BaseAdEventListener;
import analytics2.EventSnippet;

import com.naver.prismplayer.api.AudioApiKt;
import com.naver.prismplayer.api.HttpResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger2;

import app.media.AudioAnalyticsParam;
import app.media.AudioCloudSource;
import app.media.AudioPlayRequest;
import app.media.Media;
import app.media.ApiConfig;
import app.media.MediaItem;
import app.media.MediaSource;
import app.media.PlaybackRecord;
import app.media.SourceExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import player.Player;
import app.player.PlayerException;

import app.util.SafeRunner;

public final class AudioEventAnalytics extends BaseAdEventListener {
    private static final String TAG = "AudioEventAnalytics";
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    @NotNull
    public static final TimestampHelper Companion = new TimestampHelper();
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.US);

    @NotNull
    private final String apiName;
    /**
     * Per-item counter stamped on each recorded event and then incremented; onInit resets it to 0,
     * so PLAY is always #0.
     */
    private int sequence;
    /**
     * Start offset of the item in seconds, set at the end of onInit; while it is above zero, the
     * next PLAYING or PAUSED first emits a SEEKING/SEEKED pair and clears it.
     */
    private double seekPosition;
    /**
     * skipTracking lets a source record mark the end as a skip, and seekTracking lets it arm the
     * delayed skip check in sendEndEvent.
     */
    private final boolean seekTracking;
    private final boolean skipTracking;
    /**
     * Latest snapshot from the player; every callback replaces it before reading the current
     * position.
     */
    private EventSnippet snippet;
    /**
     * True from the start of a send until either response consumer runs.
     */
    private boolean sending;
    /**
     * Events recorded but not yet confirmed; a failed send puts its batch back at the front.
     */
    private final List<EventData> pendingEvents;
    /**
     * Set when a flush is due while a send is in flight; the response consumers then flush once
     * more.
     */
    private boolean sendPending;
    /**
     * Last event of the latest batch that got a successful response; sent as the previous event
     * and used by the pause/seek rule in recordEvent.
     */
    private EventData currentEvent;
    /**
     * Set by the source subscription in onInit and read by sendEndEvent: skipRequested ends the
     * item with SKIP, pendingSkipCheck with a timed wait for the next source.
     */
    private boolean skipRequested;
    private boolean pendingSkipCheck;
    /**
     * Set on a player error so that onReset sends no end event after ERROR.
     */
    private boolean errored;
    private final String deviceId;
    private String contentName;
    private String serviceUrl;
    private String contentId;
    /**
     * Holds the item's duration in seconds, loaded in onInit and sent as the position field.
     */
    private double position;
    private String mediaType;
    private String accessToken;
    private String accountId;
    /**
     * Parsed from cpNo in onInit; 0 when absent or non-numeric, which createRequest sends as null.
     */
    private int mediaLength;
    private boolean playbackFlag;
    private String sessionId;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public static final class TimestampHelper {
        private TimestampHelper() {
        }

        // Formats the current time and writes the zone offset as hh:mm.
        private final String format() {
            String formatted = DATE_FORMAT.format(new Date());
            Intrinsics.checkNotNullExpressionValue(formatted, "DATE_FORMAT.format(Date())");
            String timestamp = new kotlin.text.Regex("(\\d\\d)(\\d\\d)$").m(formatted, "$1:$2");
            return new kotlin.text.Regex("(\\d\\d):(\\d\\d):(\\d\\d\\d)").m(timestamp, "$1:$2.$3");
        }
    }

    /**
     * Mask 7 sets bits 1, 2 and 4, so both tracking flags are false and the device id comes from
     * the player instance.
     */
    public AudioEventAnalytics() {
        this(false, false, null, 7, null);
    }

    /**
     * Bit 1 forces skipTracking false, bit 2 forces seekTracking false, and bit 4 replaces
     * deviceId with the player's device id.
     */
    public AudioEventAnalytics(boolean skipTracking, boolean seekTracking, String deviceId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : skipTracking, (mask & 2) != 0 ? false : seekTracking, (mask & 4) != 0 ? Player.Companion.getInstance().getDeviceId() : deviceId);
    }

    public AudioEventAnalytics(boolean skipTracking, boolean seekTracking, @NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.skipTracking = skipTracking;
        this.seekTracking = seekTracking;
        this.deviceId = deviceId;
        this.apiName = "AudioMediaApi@Event";
        this.contentId = "";
        this.sessionId = "";
        this.contentName = "";
        this.serviceUrl = "";
        this.mediaType = "";
        this.accessToken = "";
        this.accountId = "";
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // A default snapshot, so snippet is not null before onInit or a player callback assigns
        // one.
        this.snippet = EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null,
                null, null, false, null, null, false, null, null, null, null, null, null, 0, 0, 0, null, null, false, 0,
                null, -1, 127, null);
        this.pendingEvents = new ArrayList<>();
    }

    /**
     * Sends every pending event in one request; with no URL it returns early and the events stay
     * queued for a later flush.
     */
    private final void flushEvents() {
        final String adUrl = getAdUrl();
        if (adUrl == null) {
            return;
        }
        // The request is built before the list is cleared, since createRequest reads
        // pendingEvents; the copy in sentEvents lets a failure restore exactly this batch.
        final AudioEvent event = createRequest();
        final List<EventData> sentEvents = new ArrayList<>(this.pendingEvents);
        this.pendingEvents.clear();
        final class SendEventTask extends Lambda<io.reactivex.disposables.Disposable> implements Function0<io.reactivex.disposables.Disposable> {
            @Override
            public final io.reactivex.disposables.Disposable invoke() {
                // Marked before the call so that recordEvent routes further flushes through
                // sendPending instead of starting a second request.
                sending = true;
                if (Logger2.isEnabled()) {
                    Logger2.debug(TAG, "`AudioEvent`: " + event, null, 4, null);
                }
                String requestId = getAdRequestId();
                Map<String, String> extraParams = getExtraParams();
                // A null extra-parameter map is sent as an empty map.
                io.reactivex.disposables.Disposable disposable = AudioApiKt.sendAudioEvent(serviceUrl, contentId, event, adUrl, requestId, extraParams == null ? kotlin.collections.MapsKt.emptyMap() : extraParams).Z0(new io.reactivex.functions.Consumer<HttpResponse>() {
                    @Override
                    public final void accept(HttpResponse it) {
                        sending = false;
                        Logger2.debug(TAG, "`AudioEvent` success!", null, 4, null);
                        // E.g. after sending [PLAY, PLAYING], the next request names PLAYING as
                        // its previous event.
                        currentEvent = (EventData) kotlin.collections.CollectionsKt.lastOrNull(sentEvents);
                        // A flush requested during this send runs now and picks up whatever was
                        // recorded meanwhile.
                        if (sendPending) {
                            sendPending = false;
                            flushEvents();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        sending = false;
                        // The failed batch goes back in front of newer events, keeping sequence
                        // order, and is resent with the next flush.
                        pendingEvents.addAll(0, sentEvents);
                        Logger2.warn(TAG, "Failed to send `AudioEvent` " + it, null, 4, null);
                        if (sendPending) {
                            sendPending = false;
                            flushEvents();
                        }
                    }
                });
                return disposable;
            }

            SendEventTask() {
                super(0);
            }
        }
        SafeRunner.runCatching(new SendEventTask());
    }

    /**
     * Builds a one-payload AudioEvent from the fields loaded in onInit, the last confirmed event
     * and all pending events.
     */
    private final AudioEvent createRequest() {
        MapSerializable payload = new MapSerializable(null, null, null, null, 0.0d, null, null, null, null, null, 1023, null);
        payload.setSessionId(this.sessionId);
        payload.setServiceUrl(this.serviceUrl);
        payload.setContentId(this.contentId);
        payload.setDeviceId(this.deviceId);
        payload.setPosition(this.position);
        payload.setContentName(this.contentName);
        // Non-positive lengths are sent as null.
        payload.setMediaLength(mediaLength > 0 ? Integer.valueOf(mediaLength) : null);
        payload.setMediaType(this.mediaType);
        payload.getEventInfo().setPreviousEvent(this.currentEvent);
        payload.getEventInfo().getEvents().addAll(this.pendingEvents);
        payload.setLiveResult(new LiveResult(this.accessToken, this.accountId, this.playbackFlag));
        return new AudioEvent(null, kotlin.collections.CollectionsKt.listOf(payload), 1, null);
    }

    /**
     * Queues one event and decides whether to flush now; PLAY and SEEKED are only queued and go
     * out with the next flushing event.
     */
    private final void recordEvent(PlaybackEventType eventType, double timeSeconds) {
        boolean sendNow = false;
        boolean afterPlaying = true;
        // Milestones are sent at once; pause and seek only when they follow playback.
        switch (eventType) {
            case PLAYING:
            case END:
            case STOP:
            case ERROR:
            case SKIP:
                sendNow = true;
                break;
            case SEEKING:
            case PAUSE:
                // Looks at the newest queued event, else the last confirmed one. E.g. after
                // PLAYING, a PAUSE flushes, while a SEEKING after a confirmed PAUSE just waits in
                // the queue.
                EventData lastEvent = (EventData) kotlin.collections.CollectionsKt.lastOrNull(this.pendingEvents);
                if (lastEvent == null) {
                    lastEvent = this.currentEvent;
                }
                // Compared as strings because EventData stores the type as its value string.
                if (!Intrinsics.areEqual(lastEvent == null ? null : lastEvent.getType(), PlaybackEventType.PLAYING.getValue())) {
                    afterPlaying = false;
                }
                sendNow = afterPlaying;
                break;
        }
        Logger2.verbose(TAG, "send: " + eventType + " #" + this.sequence + ", time=" + timeSeconds + ", sendNow? " + sendNow, null, 4, null);
        // The timestamp is taken when the event is recorded, not when it is sent.
        this.pendingEvents.add(new EventData(this.sequence++, Companion.format(), eventType.getValue(), timeSeconds));
        if (sendNow) {
            if (this.sending) {
                this.sendPending = true;
            } else {
                flushEvents();
            }
        }
    }

    /**
     * Emits the start offset as a seek once. E.g. an item opened at 30000 ms: onInit queues PLAY
     * and sets 30.0, the first PLAYING queues SEEKING and SEEKED, then PLAYING flushes all four.
     */
    private final void sendSeekEvents() {
        if (this.seekPosition > 0.0d) {
            // Cleared first so that later PLAYING or PAUSED states skip this block.
            this.seekPosition = 0.0d;
            recordEvent(PlaybackEventType.SEEKING, TimeUtils.millisToSeconds(snippet.getCurrentPositionMs()));
            recordEvent(PlaybackEventType.SEEKED, TimeUtils.millisToSeconds(snippet.getCurrentPositionMs()));
        }
    }

    /**
     * Closes the item with one final event: SKIP if a skip was flagged, a timed check if the skip
     * check is armed, and STOP otherwise.
     */
    private final void sendEndEvent() {
        if (this.skipRequested) {
            recordEvent(PlaybackEventType.SKIP, TimeUtils.millisToSeconds(snippet.getCurrentPositionMs()));
        } else if (this.pendingSkipCheck) {
            // Waits for the next source to tell a skip from a stop.
            final class SkipCheckTask extends Lambda<io.reactivex.disposables.Disposable> implements Function0<io.reactivex.disposables.Disposable> {
                @Override
                public final io.reactivex.disposables.Disposable invoke() {
                    // Read before waiting, so the final event carries the position at reset rather
                    // than after the next source loads.
                    final double seconds = TimeUtils.millisToSeconds(snippet.getCurrentPositionMs());
                    // Only source records count; if none arrives within 4 seconds on the main
                    // thread, the error consumer records STOP, and take(1) ends after the first
                    // record.
                    return PlaybackRecord.Companion.asObservable().filter(PlayerEventFilter.INSTANCE).timeout(4, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).take(1).subscribe(new io.reactivex.functions.Consumer<PlaybackRecord>() {
                        @Override
                        public final void accept(PlaybackRecord it) {
                            AudioEventAnalytics.PlaybackEventType playbackEventType;
                            boolean isSkip = false;
                            // A next source of the cloud or play-request kind is recorded as SKIP;
                            // any other source is recorded as STOP.
                            if (it instanceof PlaybackRecord.SourceRecord) {
                                MediaSource source = ((PlaybackRecord.SourceRecord) it).getSource();
                                if ((source instanceof AudioCloudSource) || (source instanceof AudioPlayRequest)) {
                                    isSkip = true;
                                }
                            }
                            if (isSkip) {
                                playbackEventType = AudioEventAnalytics.PlaybackEventType.SKIP;
                            } else {
                                playbackEventType = AudioEventAnalytics.PlaybackEventType.STOP;
                            }
                            recordEvent(playbackEventType, seconds);
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable it) {
                            AudioEventAnalytics.PlaybackEventType playbackEventType;
                            playbackEventType = AudioEventAnalytics.PlaybackEventType.STOP;
                            recordEvent(playbackEventType, seconds);
                        }
                    });
                }

                SkipCheckTask() {
                    super(0);
                }
            }
            SafeRunner.runCatching(new SkipCheckTask());
        } else {
            recordEvent(PlaybackEventType.STOP, TimeUtils.millisToSeconds(snippet.getCurrentPositionMs()));
        }
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        super.onInit(eventSnippet);
        this.skipRequested = false;
        this.pendingSkipCheck = false;
        this.errored = false;
        this.sending = false;
        this.snippet = eventSnippet;
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "UUID.randomUUID().toString()");
        this.sessionId = uuid;
        Media media = eventSnippet.getMedia();
        this.position = media == null ? 0.0d : TimeUtils.millisToSeconds(media.getDurationInMsec());
        AudioAnalyticsParam.Companion companion = AudioAnalyticsParam.Companion;
        ApiConfig.UriDetail mediaInfo = getAdMediaInfo();
        // A null callback map is passed to fromMap when no media info is set.
        AudioAnalyticsParam param = companion.fromMap(mediaInfo == null ? null : mediaInfo.getCallbackData2());
        this.contentName = param.getStgValue();
        this.contentId = param.getAudioIdValue();
        this.serviceUrl = param.getCpContentIdValue();
        Integer cpNo = kotlin.text.StringsKt.toIntOrNull(param.getCpNoValue());
        this.mediaLength = cpNo != null ? cpNo.intValue() : 0;
        this.mediaType = param.getRegionValue();
        this.accessToken = param.getPartnerValue();
        this.accountId = param.getPlayHistoryGroupIdValue();
        this.playbackFlag = param.isSkipPlayHistory();
        this.sequence = 0;
        // Opened only when a tracking flag is on; otherwise skipRequested and pendingSkipCheck
        // stay false and every end is STOP.
        if (this.skipTracking || this.seekTracking) {
            io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
            compositeDisposable.b(PlaybackRecord.Companion.asObservable().subscribe(new io.reactivex.functions.Consumer<PlaybackRecord>() {
                @Override
                public final void accept(PlaybackRecord it) {
                    // A cloud or play-request source flags a skip. A MediaItem whose next source
                    // is neither kind arms the delayed check instead, while one whose next source
                    // is of those kinds flags a skip.
                    if (it instanceof PlaybackRecord.SourceRecord) {
                        MediaSource source = ((PlaybackRecord.SourceRecord) it).getSource();
                        if ((source instanceof AudioCloudSource) || (source instanceof AudioPlayRequest)) {
                            skipRequested = skipTracking;
                        } else if (source instanceof MediaItem) {
                            MediaSource nextSource = SourceExtensionsKt.getNextSource(((PlaybackRecord.SourceRecord) it).getSource());
                            if (!(nextSource instanceof AudioCloudSource) && !(nextSource instanceof AudioPlayRequest)) {
                                pendingSkipCheck = seekTracking;
                            } else {
                                skipRequested = skipTracking;
                            }
                        }
                    }
                }
            }));
        }
        // Recorded before seekPosition is set, so PLAY carries 0.0 and stays queued until the
        // first flushing event.
        recordEvent(PlaybackEventType.PLAY, 0.0d);
        Media currentMedia = eventSnippet.getMedia();
        this.seekPosition = currentMedia == null ? 0.0d : TimeUtils.millisToSeconds(currentMedia.getInitialPositionMs());
    }

    @Override
    @NotNull
    public String getAssetKey() {
        return this.apiName;
    }

    @Override
    public void onPlayerStateChanged(@NotNull EventSnippet eventSnippet, @NotNull Player.PlayerState playerState, @Nullable PlayerException playerException) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(playerState, "state");
        this.snippet = eventSnippet;
        switch (playerState) {
            case PLAYING:
                sendSeekEvents();
                recordEvent(PlaybackEventType.PLAYING, TimeUtils.millisToSeconds(this.snippet.getCurrentPositionMs()));
                return;
            case PAUSED:
                sendSeekEvents();
                recordEvent(PlaybackEventType.PAUSE, TimeUtils.millisToSeconds(this.snippet.getCurrentPositionMs()));
                return;
            case ERROR:
                this.errored = true;
                recordEvent(PlaybackEventType.ERROR, TimeUtils.millisToSeconds(this.snippet.getCurrentPositionMs()));
                return;
            // END uses the duration rather than the current position.
            case FINISHED:
                recordEvent(PlaybackEventType.END, TimeUtils.millisToSeconds(eventSnippet.getDurationMs()));
                return;
            default:
                return;
        }
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        this.snippet = eventSnippet;
        if (!this.errored) {
            sendEndEvent();
        }
        this.disposables.e();
    }

    @Override
    public void onSeekFinished(@NotNull EventSnippet eventSnippet, long positionMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        this.snippet = eventSnippet;
        recordEvent(PlaybackEventType.SEEKED, TimeUtils.millisToSeconds(this.snippet.getCurrentPositionMs()));
    }

    @Override
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long fromMs, long toMs) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        this.snippet = eventSnippet;
        recordEvent(PlaybackEventType.SEEKING, TimeUtils.millisToSeconds(this.snippet.getCurrentPositionMs()));
    }

    @Override
    public void onUpdateSnapshot(@NotNull EventSnippet eventSnippet) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        super.onUpdateSnapshot(eventSnippet);
        this.snippet = eventSnippet;
    }

    /**
     * Each value string equals the constant's name; the string is what EventData stores and what
     * recordEvent compares.
     */
    public enum PlaybackEventType {
        PLAY("PLAY"),
        PLAYING("PLAYING"),
        PAUSE("PAUSE"),
        SEEKING("SEEKING"),
        SEEKED("SEEKED"),
        END("END"),
        ERROR("ERROR"),
        SKIP("SKIP"),
        STOP("STOP");

        /**
         * A value of the event
         */
        @NotNull
        private final String value;
        PlaybackEventType(String value) {
            this.value = value;
        }

        @NotNull
        public final String getValue() {
            return value;
        }
    }
}
