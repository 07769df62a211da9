/*
 * Wraps a PlaybackEngine so that one underlying player alternates between content and ad streams
 * under the control of an ad SDK. postCallback schedules initAds, which sends an AdRequest wired
 * to the inner VideoAdPlayerImpl and ContentProgressImpl. AdListener then receives the
 * PlaybackController and ad events: a pause request saves the content position and stops the
 * wrapped player, loadAd prepares the ad stream on that same player, and a resume request rebuilds
 * the content stream and seeks back. Events from the wrapped player pass through handleEvent,
 * which routes them to ad or content callbacks by the adPlaying flag and forwards most of them to
 * the outer state listener. Volume, track types and track enables are cached here and applied to
 * the wrapped player only while content is loaded.
 */
package app.player;

import ads.AdContainer;
import ads.AdDisplayContainerImpl;
import ads.AdDisplay;
import ads.AdDisplayKt;
import ads.AdErrorType;
import ads.AdEvent;
import ads.AdEventImpl;
import ads.AdException;
import ads.AdInfo2;
import ads.AdRequest;
import ads.AdSlot;
import ads.PlaybackController;
import ads.QualityObservable;
import ads.VideoQualityControl;
import ads2.Track;
import ads2.VideoTrack;
import ads2.VideoTrackMapper;
import android.net.Uri;
import android.view.Surface;
import app.media.Dimension;
import app.media.DimensionType;
import app.media.FeaturesKt;
import app.media.Media;
import app.media.MediaAdRequest;
import app.media.MediaStreamSet;
import app.media.PlayerFeature;
import app.media.ProjectionType;
import app.media.StreamSource;
import app.scheduler.PlayerSchedulersKt;
import app.util.AppUtilsKt;
import app.util.RxExtensionsKt;
import app.util.TrackSelectionKt;
import audio.mixing.AudioNormalizeParams;
import audio.mixing.TrackType;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import logging.Logger2;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

public final class AdPlayer implements PlaybackEngine {
    @org.jetbrains.annotations.NotNull
    public static final String TAG = "AdPlayer";

    /**
     * getProperty returns this AdPlayer itself for this key instead of delegating to the wrapped
     * engine.
     */
    @org.jetbrains.annotations.NotNull
    public static final String FIND_AD_PLAYER_KEY = "FIND_AD_PLAYER";
    @org.jetbrains.annotations.NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * The single engine that plays both the content stream and the ad streams. The constructor
     * points its state listener at handleEvent, and release detaches that listener.
     */
    private final PlaybackEngine player;
    private final Media media;
    private final VideoQualityControl videoQualityControl;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    @org.jetbrains.annotations.NotNull
    private PlaybackParams playbackConfig;
    /**
     * True while the wrapped player holds an ad stream. isLive() returns this flag, so every
     * isLive() check in this class means "an ad is loaded", not network buffering.
     */
    private boolean adPlaying;
    /**
     * Content duration, captured the first time content reaches PLAYING. getContentDuration
     * returns it, and reset sets it back to 0 so it is captured again.
     */
    private long cachedDuration;

    /**
     * Passed into the AdRequest by initAds. AD_CONTAINER_CHANGED replaces it and pushes it to the
     * current manager; a null value makes initAds return early.
     */
    private AdDisplayContainerImpl adDisplayContainer;

    @org.jetbrains.annotations.NotNull
    private final kotlin.properties.ReadWriteProperty stateDelegate;
    /**
     * Set by playContent and cleared by pauseContent, loadAd and reset. resumeContent uses it to
     * skip rebuilding a stream that is already playing, and getContentPosition uses it to choose
     * between the live and saved positions.
     */
    private boolean contentPlaying;
    /**
     * Labels of the content MediaState, taken in prepare and again in pauseContent. setupStream
     * passes them to buildMultiPlayback when the content is rebuilt.
     */
    private Map<Integer, String> labels;
    /**
     * Written by savePosition while content is loaded and consumed, then zeroed, by
     * restorePosition. A value of 0 means nothing is saved.
     */
    private long savedContentPosition;
    /**
     * Written by savePosition while an ad is loaded, and read back by restorePosition and
     * getContentPosition.
     */
    private long savedAdPosition;
    /**
     * Requested content volume. It reaches the wrapped player only while no ad is loaded, because
     * loadAd forces the wrapped player to 1.0.
     */
    private float volume;
    /**
     * Playback speed returned by getScale. A value of 0 mutes the quality control in setScale and
     * initAds.
     */
    private float speed;

    private QualityObservable qualityObservable;
    /**
     * Set by postCallback and run at most once. AdListener clears it and runs it when a manager
     * arrives (onQualityChanged) or when the ad request fails (onAdError).
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> pendingCallback;
    /**
     * Current ad manager. It is assigned only through setAdsManager, so the AdListener
     * registration always moves with it. When it is null, prepare plays content directly and a
     * content FINISHED event sets the FINISHED state itself.
     */
    private PlaybackController adsManager;
    @org.jetbrains.annotations.Nullable
    private Set<? extends TrackType> selectedTracks;

    /**
     * Callbacks the SDK registers through ContentProgressImpl. handleEvent notifies them while no
     * ad is loaded; reset leaves them registered.
     */
    private final CopyOnWriteArraySet<VideoAdPlayer.VideoAdPlayerCallback> contentProgressCallbacks;
    /**
     * Callbacks the SDK registers through VideoAdPlayerImpl. handleEvent notifies them while an ad
     * is loaded, and reset clears them.
     */
    private final CopyOnWriteArraySet<VideoAdPlayer.VideoAdPlayerCallback> videoAdCallbacks;
    /**
     * A map copy of the content MediaState extras, taken in prepare. setupStream merges it into
     * each rebuilt content source; reset sets it back to an empty map.
     */
    private Map<String, ? extends Object> streamExtras;
    private AdListener adListener;
    /**
     * Records every setTrackEnabled call, including calls made during an ad. hasFlag reads it, and
     * playContent passes it to rebaseTrackDisabled.
     */
    private ConcurrentHashMap<Integer, Boolean> trackEnabledMap;
    /**
     * A seek requested while an ad is loaded or the state is IDLE. restorePosition applies it only
     * when no saved content position exists.
     */
    private long pendingSeekPosition;

    /**
     * Requested play state for content. playContent applies it to the wrapped player, and an ad
     * SKIPPED event or playAd sets it to true.
     */
    private boolean playWhenReady;
    @org.jetbrains.annotations.Nullable
    private kotlin.jvm.functions.Function1<? super app.player.PlayerState, kotlin.Unit> completionCallback;
    /**
     * Index 0 is passed with the state delegate and index 1 with the video-track delegate in
     * getValue/setValue.
     */
    static final kotlin.reflect.KProperty[] DELEGATED_PROPERTIES = {
            kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(AdPlayer.class, "state", "getState()Lcom/example/mediakit/player/Player$State;", 0)),
            kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(AdPlayer.class, "currentVideoTrack", "getCurrentVideoTrack()Lcom/example/mediakit/player/quality/VideoTrack;", 0))
    };
    /**
     * A TrackObserver, so every assignment of the current video track calls applyVideoTrack.
     */
    private final kotlin.properties.ReadWriteProperty currentVideoTrackDelegate;

    /**
     * Builds the two observable delegates. The initial state is IDLE, and the given track is the
     * initial value, which does not reach applyVideoTrack because ObservableProperty calls
     * afterChange only on later sets. The wrapped player's state listener is installed last.
     */
    public AdPlayer(@org.jetbrains.annotations.NotNull PlaybackEngine player, @org.jetbrains.annotations.NotNull Media media, @org.jetbrains.annotations.Nullable VideoQualityControl videoQualityControl, @org.jetbrains.annotations.NotNull AdDisplayContainerImpl adDisplayContainer, @org.jetbrains.annotations.Nullable QualityObservable qualityObservable, @org.jetbrains.annotations.Nullable VideoTrack currentVideoTrack) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "player");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(media, "media");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adDisplayContainer, "adDisplayContainer");
        this.player = player;
        this.media = media;
        this.videoQualityControl = videoQualityControl;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        playbackConfig = PlaybackConfigs.defaultConfig();
        kotlin.properties.Delegates delegates = kotlin.properties.Delegates.INSTANCE;
        // Starting in IDLE makes seekTo store early seeks in pendingSeekPosition until the first
        // real state change.
        stateDelegate = new StateObserver(PlaybackEngine.PlayerState.IDLE, PlaybackEngine.PlayerState.IDLE, this);
        volume = 1f;
        speed = 1f;
        contentProgressCallbacks = new CopyOnWriteArraySet<>();
        videoAdCallbacks = new CopyOnWriteArraySet<>();
        streamExtras = kotlin.collections.MapsKt.emptyMap();
        trackEnabledMap = new ConcurrentHashMap<>();
        currentVideoTrackDelegate = new TrackObserver(currentVideoTrack, currentVideoTrack, this);

        this.adDisplayContainer = adDisplayContainer;
        this.qualityObservable = qualityObservable;

        Logger2.debug(TAG, "init: " + this, null, 4, null);
        // Routes each event object from the wrapped player into handleEvent, cast to PlayerState.
        final class EventForwarder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            EventForwarder() {
                super(1);
            }

            @Override
            public Object invoke(Object event) {
                AdPlayer.runHandleEvent(AdPlayer.this, (app.player.PlayerState) event);
                return kotlin.Unit.INSTANCE;
            }
        }
        this.player.setStateListener(new EventForwarder());
    }

    /**
     * When bit 0x20 of defaultMask is set, currentVideoTrack is replaced with null; the marker
     * argument is not used.
     */
    public AdPlayer(PlaybackEngine player, Media media, VideoQualityControl videoQualityControl, AdDisplayContainerImpl adDisplayContainer, QualityObservable qualityObservable, VideoTrack currentVideoTrack, int defaultMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(player, media, videoQualityControl, adDisplayContainer, qualityObservable, (defaultMask & 0x20) != 0 ? null : currentVideoTrack);
    }

    /**
     * loadAd sets the ad flag before it prepares the ad stream, so the preparing and playing
     * events of an ad already reach the ad callbacks, and playContent clears the flag before it
     * rebuilds content.
     */
    private final Set<VideoAdPlayer.VideoAdPlayerCallback> activeCallbacks() {
        return isLive() ? videoAdCallbacks : contentProgressCallbacks;
    }

    /**
     * Runs from the timer set by postCallback. It returns early without a container and does
     * nothing without a quality control, in which case no request is sent and pendingCallback
     * stays set. Otherwise it syncs mute state and prior quality, registers a new AdListener for
     * request errors and manager-loaded events, and sends one AdRequest. Each field of that
     * request is read from the media's MediaAdRequest and falls back to null, or to 0 for the
     * position, when the media has none.
     */
    private final void initAds() {
        AdDisplayContainerImpl adContainer = adDisplayContainer;
        if (adContainer == null) {
            Logger2.debug(TAG, "initAds : adDisplayContainer is null", null, 4, null);
            return;
        }
        VideoQualityControl qaController = videoQualityControl;
        if (qaController != null) {
            Logger2.debug(TAG, "initAds: " + qaController.getClass().getSimpleName(), null, 4, null);
            qaController.setMuted(getScale() == 0f);
            // Sends the current track to the quality control as its prior quality, because the
            // constructor's initial track never went through TrackObserver.
            applyVideoTrack(getCurrentVideoTrack());
            AdListener adListener = new AdListener(this);
            qaController.addErrorListener(adListener);
            qaController.addQualityListener(adListener);
            this.adListener = adListener;
            Object tag = null;
            MediaAdRequest mediaAdRequest = this.media.getMediaAdRequest();
            String adTagUri = mediaAdRequest != null ? mediaAdRequest.getAdTagUri() : null;
            MediaAdRequest mediaAdRequest2 = this.media.getMediaAdRequest();
            String schedules = mediaAdRequest2 != null ? mediaAdRequest2.getAdResponse() : null;
            MediaAdRequest mediaAdRequest3 = this.media.getMediaAdRequest();
            AdInfo2 adInfo = mediaAdRequest3 != null ? mediaAdRequest3.getAdInfo() : null;
            MediaAdRequest mediaAdRequest4 = this.media.getMediaAdRequest();
            // getInitialAdPositionMs, or 0 when the media has no ad request.
            long skippableAdAfterSec = mediaAdRequest4 != null ? mediaAdRequest4.getInitialAdPositionMs() : 0L;
            long contentDurationMs = this.media.getDurationInMsec();
            // The SDK drives ad playback through this adapter and polls content progress through
            // the next one; both act on this AdPlayer's wrapped player.
            VideoAdPlayerImpl videoAdPlayerImpl = new VideoAdPlayerImpl();

            ContentProgressImpl contentProgressImpl = new ContentProgressImpl();
            MediaAdRequest mediaAdRequest5 = this.media.getMediaAdRequest();
            if (mediaAdRequest5 != null) {
                tag = mediaAdRequest5.getAdUnitParams();
            }
            qaController.setAdRequest(new AdRequest(adTagUri, schedules,
                    tag, adInfo, skippableAdAfterSec,
                    contentDurationMs, adContainer,
                    videoAdPlayerImpl, contentProgressImpl));
        }
    }

    /**
     * Dispatches on the event subtype. Idle, TimeRange, Bitrate and unknown events are always
     * forwarded to the outer listener. Error events are forwarded only when no ad is loaded.
     * PlaybackState events are not forwarded directly: setState mirrors them, and StateObserver
     * reports a change.
     */
    private final void handleEvent(app.player.PlayerState event) {
        if (event instanceof app.player.PlayerState.Idle) {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : activeCallbacks()) {
                callback.onIdle();
            }
            kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> idleCallback = this.getStateListener();
            if (idleCallback != null) {
                idleCallback.invoke(event);
            }
        } else if (event instanceof app.player.PlayerState.Error) {
            // The flag is read before the callbacks run, so a callback that changes the ad flag
            // does not change whether this error is forwarded.
            boolean reportError = !isLive();

            for (VideoAdPlayer.VideoAdPlayerCallback callback : activeCallbacks()) {
                callback.onError(((app.player.PlayerState.Error) event).getThrowable());
            }

            if (reportError) {
                kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> errorCallback = this.getStateListener();
                if (errorCallback != null) {
                    errorCallback.invoke(event);
                }
            }
        } else if (event instanceof app.player.PlayerState.PlaybackState) {
            // Each case mirrors the state through setState and notifies only the callback set that
            // matches the loaded stream.
            PlaybackEngine.PlayerState state = ((app.player.PlayerState.PlaybackState) event).getState();
            switch (state) {
                case BUFFERING:
                    this.setState(PlaybackEngine.PlayerState.BUFFERING);
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : this.activeCallbacks()) {
                        callback.onBuffering();
                    }
                    break;
                case PLAYING:
                    this.setState(PlaybackEngine.PlayerState.PLAYING);
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : this.activeCallbacks()) {
                        callback.onPlay();
                    }

                    // getContentDuration() returns cachedDuration, so this caches the content duration
                    // only the first time content plays after construction or reset, while
                    // cachedDuration is still 0.
                    if (!this.isLive() && this.getContentDuration() == 0L) {
                        this.setCachedDuration(this.getDuration());
                    }
                    break;
                case PAUSED:
                    this.setState(PlaybackEngine.PlayerState.PAUSED);
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : this.activeCallbacks()) {
                        callback.onPause();
                    }
                    break;
                case PREPARING:
                    this.setState(PlaybackEngine.PlayerState.PREPARING);
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : this.activeCallbacks()) {
                        callback.onPreparing();
                    }
                    break;
                case FINISHED:
                    // Read before onEnded runs. An ad ending only notifies the ad callbacks; it
                    // never cancels the manager or sets FINISHED.
                    boolean reportComplete = !this.isLive();

                    for (VideoAdPlayer.VideoAdPlayerCallback callback : this.activeCallbacks()) {
                        callback.onEnded();
                    }

                    if (reportComplete) {
                        // With a manager, the content end calls manager.cancel() and leaves the
                        // state unchanged here. Without a manager, the state becomes FINISHED
                        // directly.
                        PlaybackController manager = this.adsManager;
                        if (manager != null) {
                            manager.cancel();
                        } else {
                            this.setState(PlaybackEngine.PlayerState.FINISHED);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (event instanceof app.player.PlayerState.TimeRange) {
            // A time range reported while content is loaded is passed to the manager as a seek to
            // its start in milliseconds.
            if (!this.isLive()) {
                PlaybackController manager = this.adsManager;
                if (manager != null) {
                    manager.seekTo(((app.player.PlayerState.TimeRange) event).getStartMs());
                }
            }
            kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> rangeCallback = this.getStateListener();
            if (rangeCallback != null) {
                rangeCallback.invoke(event);
            }
        } else if (event instanceof app.player.PlayerState.Bitrate) {
            // With the telemetry flag on, a bitrate value of exactly 1 during content releases the
            // manager; the event is forwarded either way.
            if (PlayerFlags.isTelemetryEnabled() && this.contentPlaying && ((app.player.PlayerState.Bitrate) event).getBitrate() == 1) {
                this.releaseAds();
            }
            kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> bitrateCallback = this.getStateListener();
            if (bitrateCallback != null) {
                bitrateCallback.invoke(event);
            }
        } else {
            kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> otherCallback = this.getStateListener();
            if (otherCallback != null) {
                otherCallback.invoke(event);
            }
        }
    }

    /**
     * Used by setPlayWhenReady(false) whether an ad or content is loaded. It pauses the manager if
     * one exists and always pauses the wrapped player.
     */
    private final void pauseAd() {
        Logger2.debug(TAG, "pause : state - " + getState(), null, 4, null);
        PlaybackController manager = this.adsManager;
        if (manager != null) {
            manager.pause();
        }
        this.player.setPlayWhenReady(false);
    }

    /**
     * Handles CONTENT_PAUSE_REQUESTED. It keeps the content labels and position, then stops the
     * wrapped player so an ad stream can be prepared on it. savePosition must run while
     * contentPlaying is still true: with the flag cleared, getContentPosition would return the
     * saved fields instead of the live position.
     */
    private final void pauseContent() {
        Logger2.debug(TAG, "pauseContent:", null, 4, null);
        // When the wrapped player has no MediaState, labels keep whatever value prepare or an
        // earlier pause stored.
        if (this.player.getMediaState() != null) {
            MediaState source = this.player.getMediaState();
            this.labels = source != null ? source.getLabels() : null;
        }
        this.savePosition();
        this.contentPlaying = false;
        this.player.stop();
    }

    /**
     * Rebuilds content on the wrapped player in a fixed order. First the ad flag is cleared, so
     * restorePosition and later setters treat the stream as content. Then the cached track types
     * and a new source are set, and only after that is the saved position sought, volume restored,
     * track flags reapplied and the stored play state applied.
     */
    private final void playContent() {
        Logger2.debug(TAG, "playContent:", null, 4, null);
        this.setAdPlaying(false);
        this.contentPlaying = true;
        // Goes to the wrapped player directly, which undoes the null track types that loadAd set.
        this.player.setTrackTypes(getTrackTypes());
        this.setupStream(this.media, this.labels, this.getPlaybackParams(), this.streamExtras);
        this.restorePosition();
        // getVolume() returns the stored volume field, so this restores the content volume
        // after loadAd forced the wrapped player to 1.0.
        this.player.setVolume(this.getVolume());
        // Hands the recorded enable flags to the wrapped player, including flags set while the ad
        // was loaded and therefore not forwarded.
        PlayerUtilsKt.rebaseTrackDisabled(this.player, this.trackEnabledMap);
        this.player.setPlayWhenReady(this.playWhenReady);
    }

    /**
     * Releases the current manager if there is one, then clears it through setAdsManager, which
     * also detaches AdListener from it.
     */
    private final void releaseAds() {
        AdDisplay adDisplay = adsManager;
        if (adDisplay != null) {
            adDisplay.release();
        }
        setAdsManager(null);
    }

    /**
     * Clears all ad state; release calls it. releaseAds must run before adListener is nulled,
     * because setAdsManager needs the listener to unregister it from the old manager. Clearing the
     * disposables cancels an initAds timer that has not fired yet. Clearing the listener's weak
     * reference turns any later SDK callback into a no-op.
     */
    private final void reset() {
        videoAdCallbacks.clear();
        disposables.clear();
        setAdPlaying(false);
        contentPlaying = false;
        setCachedDuration(0L);
        savedContentPosition = 0L;
        savedAdPosition = 0L;
        releaseAds();
        AdListener listener = this.adListener;
        if (listener != null) {
            VideoQualityControl control = this.videoQualityControl;
            if (control != null) {
                control.removeErrorListener(listener);
            }

            VideoQualityControl control2 = this.videoQualityControl;
            if (control2 != null) {
                control2.removeQualityListener(listener);
            }
        }
        AdListener currentListener = this.adListener;
        if (currentListener != null) {
            currentListener.clear();
        }
        this.adListener = null;
        this.labels = null;
        this.streamExtras = kotlin.collections.MapsKt.emptyMap();
        trackEnabledMap.clear();
    }

    /**
     * Applies one stored position and zeroes it, so each saved value is sought only once. While an
     * ad is loaded, the ad position is used. Otherwise a saved content position wins over
     * pendingSeekPosition, which is then left in place. For example, with savedContentPosition
     * 42000 and a pending 10000, the player seeks to 42000 and the pending 10000 remains for a
     * later call.
     */
    private final void restorePosition() {
        Logger2.debug(TAG, "restorePosition: ", null, 4, null);
        if (this.isLive()) {
            if (this.savedAdPosition > 0L) {
                Logger2.debug(TAG, "restorePosition: seekAdPosition " + this.savedAdPosition, null, 4, null);
                this.player.seekTo(this.savedAdPosition);
                this.savedAdPosition = 0L;
            }
        } else if (this.savedContentPosition > 0L) {
            Logger2.debug(TAG, "restorePosition: savedContentPosition " + this.savedContentPosition, null, 4, null);
            this.player.seekTo(this.savedContentPosition);
            this.savedContentPosition = 0L;
        } else if (this.pendingSeekPosition > 0L) {
            Logger2.debug(TAG, "restorePosition: savedContentPosition " + this.pendingSeekPosition, null, 4, null);
            this.player.seekTo(this.pendingSeekPosition);
            this.pendingSeekPosition = 0L;
        }

    }

    /**
     * Used by setPlayWhenReady(true) whether an ad or content is loaded. It resumes the manager if
     * one exists and always starts the wrapped player.
     */
    private final void resumeAd() {
        Logger2.debug(TAG, "resume : state - " + getState(), null, 4, null);
        PlaybackController manager = this.adsManager;
        if (manager != null) {
            manager.resume();
        }

        this.player.setPlayWhenReady(true);
    }

    /**
     * Called on CONTENT_RESUME_REQUESTED and after manager errors. The early return keeps repeated
     * calls from rebuilding the stream and seeking again while content already plays.
     */
    private final void resumeContent() {
        Logger2.debug(TAG, "resumeContent: playingContent? " + this.contentPlaying + ", state=" + this.player.getState(), null, 4, null);
        if (this.contentPlaying) {
            return;
        }
        this.playContent();
    }

    /**
     * getContentPosition reads the wrapped player here, because callers run this while an ad is
     * loaded or contentPlaying is still true. The value goes to the ad slot or the content slot
     * according to the ad flag.
     */
    private final void savePosition() {
        Logger2.debug(TAG, "savePosition: currentPosition = " + this.getContentPosition(), null, 4, null);
        if (this.isLive()) {
            this.savedAdPosition = this.getContentPosition();
        } else {
            this.savedContentPosition = this.getContentPosition();
        }
    }

    /**
     * Stores the container and pushes it to the current manager. A null container is stored as
     * well, which makes a later initAds return early.
     */
    private final void setAdDisplayContainer(AdDisplayContainerImpl adDisplayContainer) {
        this.adDisplayContainer = adDisplayContainer;
        PlaybackController adManager = this.adsManager;
        if (adManager != null) {
            AdDisplayKt.updateContainer(adManager, adDisplayContainer);
        }
    }

    /**
     * Moves AdListener from the old manager to the new one: the ad-event callback and its separate
     * error listener. Without an adListener, the manager is only stored. Passing null only
     * unregisters.
     */
    private final void setAdsManager(PlaybackController adsManager) {
        AdDisplay current = this.adsManager;
        AdListener listener;
        if (current != null) {
            listener = this.adListener;
            if (listener != null) {
                current.removeCallback(listener);
                current.removeErrorListener(listener.getErrorListener());
            }
        }

        this.adsManager = adsManager;
        if (adsManager != null) {
            listener = this.adListener;
            if (listener != null) {
                adsManager.addErrorListener(listener.getErrorListener());
                adsManager.addCallback(listener);
            }
        }
    }

    /**
     * A null argument clears the stored observer without touching the manager. Managers installed
     * later receive the stored observer in onQualityChanged and on LOADED.
     */
    private final void setAdRenderSettings(QualityObservable qualityObservable) {
        this.qualityObservable = qualityObservable;
        if (qualityObservable != null) {
            PlaybackController adManager = this.adsManager;
            if (adManager != null) {
                adManager.setQualityObserver(qualityObservable);
            }
        }

    }

    /**
     * Reports the prior quality to the quality control. For a null or auto track, the resolution
     * is -1 and the bitrate comes from toSeconds of the playback params' peak bitrate cast to int.
     * For a fixed track, both come from the track, e.g. a 720 track gives PriorQuality(720,
     * toSeconds(track bitrate)).
     */
    private final void applyVideoTrack(VideoTrack videoTrack) {
        double bitrate = AppUtilsKt.toSeconds((int) getPlaybackParams().getPeakBitrate());
        int resolution;
        if (videoTrack != null && !videoTrack.isAuto()) {
            resolution = videoTrack.getResolution();
            bitrate = AppUtilsKt.toSeconds(videoTrack.getBitrate());
        } else {
            resolution = -1;
        }

        VideoQualityControl control = this.videoQualityControl;
        if (control != null) {
            control.setPriorVideoQuality(new VideoQualityControl.PriorQuality(resolution, bitrate));
        }

    }

    /**
     * Builds a MediaState from media, labels and config, catching any Throwable into a Result
     * failure. On failure it logs a warning and leaves the wrapped player unprepared. On success
     * it merges non-empty extras into the source and prepares the wrapped player with config. Both
     * content and ad streams are prepared through here.
     */
    private final void setupStream(Media media, Map<Integer, String> labels, PlaybackParams config, Map<String, ? extends Object> streamExtras) {
        Object result;
        try {
            result = (PlaybackBuilder.buildMultiPlayback(media, labels == null ? kotlin.collections.MapsKt.emptyMap() : labels, config));
        } catch (Throwable error) {
            result = kotlin.ResultKt.createFailure(error);
        }

        Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        if (failure != null) {
            Logger2.warn(TAG, "setupStream: " + failure + ", media=" + media, null, 4, null);
        }

        // result holds either the built MediaState or the failure wrapper, so the cast applies
        // only to the success value.
        MediaState source = (MediaState) (result instanceof kotlin.Result.Failure ? null : result);
        if (source != null) {
            if (!streamExtras.isEmpty()) {
                source.getExtras().putAll(streamExtras);
            }

            PlaybackEngine.PlayerDefaults.prepareWithDefaults(this.player, source, config, false, 4, null);
        }

    }

    /**
     * While an ad is loaded, only the field changes; playContent applies it when content returns.
     */
    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (!this.isLive()) {
            this.player.setVolume(volume);
        }
    }

    @Override
    public void selectTrack(int trackType, @org.jetbrains.annotations.Nullable String id) {
        String msg = "selectTrack: trackType=" + trackType + ", id=" + id;
        Logger2.debug(TAG, msg, null, 4, null);

        if (trackType == 0) {
            MediaState mediaState = this.getMediaState();
            if (mediaState != null) {
                List<MediaStreamSet> items = mediaState.getItems();
                if (items != null) {
                    StreamSource found = TrackSelectionKt.findStream(items, new ByTrackIdPredicate(id));
                    if (found != null) {
                        Track foundTrack = found.getTrack();
                        this.setCurrentVideoTrack(foundTrack instanceof VideoTrack ? (VideoTrack) foundTrack : null);
                    }
                }
            }
        }
        this.player.selectTrack(trackType, id);
    }

    @Override
    public void setScale(float speed) {
        this.speed = speed;
        this.player.setScale(speed);
        if (this.videoQualityControl != null) {
            this.videoQualityControl.setMuted(speed == 0);
        }

    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Object getProperty(@org.jetbrains.annotations.NotNull String key) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(key, "PLAYER.EXTRA.AD_INFO")) {
            AdDisplay adDisplay = this.adsManager;
            return adDisplay != null ? adDisplay.getAdSurface() : null;
        } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(key, "FIND_AD_PLAYER") ? this : this.player.getProperty(key);
        }
    }

    @Override
    public void prepare(@org.jetbrains.annotations.NotNull MediaState mediaStreamSource, @org.jetbrains.annotations.NotNull PlaybackParams playbackParams, boolean playWhenReady) {
        VideoTrack videoTrack = null;
        Logger2.debug(TAG, "prepare:", null, 4, null);
        this.labels = mediaStreamSource.getLabels();
        this.streamExtras = kotlin.collections.MapsKt.toMap(mediaStreamSource.getExtras());

        // The label stored under key 0 is matched against each stream's track id via
        // ByIdPredicate.
        String defaultLabel = (String) mediaStreamSource.getLabels().get(0);
        if (defaultLabel != null) {
            StreamSource stream = TrackSelectionKt.findStream(mediaStreamSource.getItems(), new ByIdPredicate(defaultLabel));
            if (stream != null) {
                Track track = stream.getTrack();
                videoTrack = track instanceof VideoTrack ? (VideoTrack) track : null;
            }
        }
        // Set even when null, so a source without a matching label reports an auto quality
        // (resolution -1).
        this.setCurrentVideoTrack(videoTrack);

        this.setPlaybackParams(playbackParams);
        // With the telemetry flag on and the wrapped player reporting a BridgePlayer.PLAYBACK_TYPE
        // of 1, the manager is released before the branch below, so content plays directly.
        if (PlayerFlags.isTelemetryEnabled()) {
            Object playbackType = this.player.getProperty("BridgePlayer.PLAYBACK_TYPE");
            if (kotlin.jvm.internal.Intrinsics.areEqual(playbackType, 1)) {
                this.releaseAds();
            }
        }

        AdDisplay adDisplay = this.adsManager;
        if (adDisplay != null) {
            adDisplay.init();
        } else {
            this.playContent();
        }

    }

    /**
     * Stores the callback and schedules initAds on a timer of 5 through scheduleMillisTimerInt.
     * The timer is added to disposables, so reset cancels it if it has not fired. A second call
     * replaces the stored callback and schedules another initAds.
     */
    public final void postCallback(@org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.pendingCallback = callback;
        final class InitAdsTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            InitAdsTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                AdPlayer.runInitAds(AdPlayer.this);
                return kotlin.Unit.INSTANCE;
            }
        }
        RxExtensionsKt.plusAssign(this.disposables, PlayerSchedulersKt.scheduleMillisTimerInt(5, new InitAdsTask()));
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (this.getState() == PlaybackEngine.PlayerState.IDLE) {
            Logger2.debug(TAG, "playWhenReady=" + this.getPlayWhenReady() + " on state = IDLE", null, 4, null);
        }

        if (playWhenReady) {
            this.resumeAd();
        } else {
            this.pauseAd();
        }
    }

    @Override
    public void dispatchAction(@org.jetbrains.annotations.NotNull PlayerAction action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        String message = "sendAction: action=" + action.getActionName();
        Logger2.debug(TAG, message, null, 4, null);
        String actionName = action.getActionName();

        // Ad-specific actions are handled here and not forwarded to the content player.
        switch (actionName.hashCode()) {
            case -1051237835:
                if (actionName.equals("SEND_AD_EVENT")) {
                    Object data = action.getUserDataValue();
                    // A full AdEvent is passed to the manager as is, and a bare AdEventType is
                    // wrapped with default fields. Any other payload is ignored, and the action is
                    // still consumed.
                    if (data instanceof AdEvent) {
                        PlaybackController manager = this.adsManager;
                        if (manager != null) {
                            manager.setListener((AdEvent) data);
                        }
                    } else if (data instanceof AdEvent.AdEventType) {
                        PlaybackController manager = this.adsManager;
                        if (manager != null) {
                            manager.setListener(new AdEventImpl((AdEvent.AdEventType) data, null, null, null, 14, null));
                        }
                    }
                    return;
                }
                break;
            case -222364040:
                if (actionName.equals("AD_RENDER_SETTING_CHANGED")) {
                    Object data = action.getUserDataValue();
                    // A payload that is not a QualityObservable becomes null, which clears the
                    // stored render settings.
                    setAdRenderSettings((QualityObservable) (data instanceof QualityObservable ? data : null));
                    return;
                }
                break;
            case -246526054:
                if (actionName.equals("AD_CONTAINER_CHANGED")) {
                    Object data = action.getUserDataValue();
                    // A payload that is not an AdDisplayContainerImpl becomes null, which is
                    // stored and pushed to the manager.
                    setAdDisplayContainer((AdDisplayContainerImpl) (data instanceof AdDisplayContainerImpl ? data : null));
                    return;
                }
                break;
            default:
                break;
        }

        switch (action.getActionName()) {
            case "LIFECYCLE_PAUSED": {
                PlaybackController manager = this.adsManager;
                if (manager != null) {
                    manager.setListener(new AdEventImpl(AdEvent.AdEventType.HOST_PAUSED, null, null, null, 14, null));
                }
                break;
            }
            case "RESTORED": {
                PlaybackController manager = this.adsManager;
                if (manager != null) {
                    // RESTORED and SUSPENDED pass the action's user data into the event, while the
                    // pause and resume events carry no data.
                    manager.setListener(new AdEventImpl(AdEvent.AdEventType.HOST_RESTORED, null, action.getUserDataValue(), null, 10, null));
                }
                break;
            }
            case "PLAYBACK_PARAMS": {
                Object data = action.getUserDataValue();
                PlaybackParams config = (PlaybackParams) (data instanceof PlaybackParams ? data : null);
                if (config != null) {
                    // Only stores the params; they take effect at the next content rebuild and the
                    // next applyVideoTrack.
                    this.applyPlaybackParams(config);
                }
                break;
            }
            case "LIFECYCLE_RESUMED": {
                PlaybackController manager = this.adsManager;
                if (manager != null) {
                    manager.setListener(new AdEventImpl(AdEvent.AdEventType.HOST_RESUMED, null, null, null, 14, null));
                }
                break;
            }
            case "SUSPENDED": {
                PlaybackController manager = this.adsManager;
                if (manager != null) {
                    manager.setListener(new AdEventImpl(AdEvent.AdEventType.HOST_SUSPENDED, null, action.getUserDataValue(), null, 10, null));
                }
                break;
            }
            default:
                break;
        }

        this.player.dispatchAction(action);
    }

    @Override
    public void release() {
        Logger2.debug(TAG, "release:", null, 4, null);
        this.reset();
        this.player.setStateListener(null);
        this.player.release();
    }

    /**
     * These static helpers give AdListener, VideoAdPlayerImpl and ContentProgressImpl access to
     * private fields and methods of AdPlayer.
     */
    public static final boolean isContentPlaying(AdPlayer player) {
        return player.contentPlaying;
    }

    public static final void runInitAds(AdPlayer player) {
        player.initAds();
    }

    public static final void runHandleEvent(AdPlayer player, app.player.PlayerState event) {
        player.handleEvent(event);
    }

    public static final void runPauseContent(AdPlayer player) {
        player.pauseContent();
    }

    public static final void runReleaseAds(AdPlayer player) {
        player.releaseAds();
    }

    public static final void runResumeContent(AdPlayer player) {
        player.resumeContent();
    }

    public static final void runSetAdDisplayContainer(AdPlayer player, AdDisplayContainerImpl adDisplayContainer) {
        player.setAdDisplayContainer(adDisplayContainer);
    }

    public static final void runSetAdsManager(AdPlayer player, PlaybackController adsManager) {
        player.setAdsManager(adsManager);
    }

    public static final void runSetAdRenderSettings(AdPlayer player, QualityObservable qualityObservable) {
        player.setAdRenderSettings(qualityObservable);
    }

    public static final void runApplyVideoTrack(AdPlayer player, VideoTrack videoTrack) {
        player.applyVideoTrack(videoTrack);
    }

    public static final void setPendingCallback(AdPlayer player, kotlin.jvm.functions.Function0 pendingCallback) {
        player.pendingCallback = pendingCallback;
    }

    public static final void setPlayWhenReadyFlag(AdPlayer player, boolean playWhenReady) {
        player.playWhenReady = playWhenReady;
    }

    public static final void setContentPlaying(AdPlayer player, boolean contentPlaying) {
        player.contentPlaying = contentPlaying;
    }

    /**
     * Only replaces the stored params, through setPlaybackParams.
     */
    private final void applyPlaybackParams(PlaybackParams config) {
        this.setPlaybackParams(config);
    }

    private final VideoTrack getCurrentVideoTrack() {
        return (VideoTrack) currentVideoTrackDelegate.getValue(this, DELEGATED_PROPERTIES[1]);
    }

    public static final AdDisplayContainerImpl getAdDisplayContainer(AdPlayer player) {
        return player.adDisplayContainer;
    }

    public static final PlaybackController getAdsManager(AdPlayer player) {
        return player.adsManager;
    }

    public static final CopyOnWriteArraySet getAdCallbacks(AdPlayer player) {
        return player.videoAdCallbacks;
    }

    public static final QualityObservable getAdRenderSettings(AdPlayer player) {
        return player.qualityObservable;
    }

    public static final CopyOnWriteArraySet getContentCallbacks(AdPlayer player) {
        return player.contentProgressCallbacks;
    }

    public static final kotlin.jvm.functions.Function0 getPendingCallback(AdPlayer player) {
        return player.pendingCallback;
    }

    /**
     * Each call goes through TrackObserver, so applyVideoTrack runs even when the same track or
     * null is set again.
     */
    private final void setCurrentVideoTrack(VideoTrack videoTrack) {
        this.currentVideoTrackDelegate.setValue(this, DELEGATED_PROPERTIES[1], videoTrack);
    }

    public static final Media getMedia(AdPlayer player) {
        return player.media;
    }

    public static final boolean getPlayWhenReadyFlag(AdPlayer player) {
        return player.playWhenReady;
    }

    public static final PlaybackEngine getContentPlayer(AdPlayer player) {
        return player.player;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public StreamSource getStreamSource() {
        return this.player.getStreamSource();
    }

    @Override
    public void setStreamSource(@org.jetbrains.annotations.Nullable StreamSource item) {
        this.player.setStreamSource(item);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public MediaState getMediaState() {
        return this.player.getMediaState();
    }

    @Override
    public void setSurface(@org.jetbrains.annotations.Nullable Surface surface) {
        this.player.setSurface(surface);
    }

    @Override
    public long getTimeShift() {
        return this.player.getTimeShift();
    }

    @Override
    public long getContentPosition() {
        // Between ads and content, report the saved content position, else the saved ad position.
        if (!this.isLive() && !this.contentPlaying) {
            Long saved = this.savedContentPosition;
            // A saved content position of 0 counts as absent, so the saved ad position is reported
            // instead.
            boolean hasSaved = saved.longValue() != 0L;

            return !hasSaved ? this.savedAdPosition : saved.longValue();
        } else {
            return this.player.getContentPosition();
        }
    }

    @Override
    public void stop() {
        Logger2.debug(TAG, "stop:", null, 4, null);
        if (this.adsManager != null && this.isLive()) {
            PlaybackController manager = this.adsManager;
            if (manager != null) {
                manager.stop();
            }
        } else {
            this.player.stop();
        }
    }

    @Override
    public boolean hasFlag(int trackType) {
        Boolean enabled = this.trackEnabledMap.get(trackType);
        return enabled != null ? enabled.booleanValue() : false;
    }

    @Override
    public float getScale() {
        return speed;
    }

    @Override
    public void setPlaybackParams(@org.jetbrains.annotations.NotNull PlaybackParams config) {
        playbackConfig = config;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public PlaybackParams getPlaybackParams() {
        return playbackConfig;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Throwable getError() {
        return player.getError();
    }

    @Override
    public void setError(@org.jetbrains.annotations.Nullable Throwable error) {
        player.setError(error);
    }

    @Override
    public boolean isLive() {
        return adPlaying;
    }

    /**
     * adPlaying is assigned only through this setter; loadAd sets it, and stopAd, playContent and
     * reset clear it.
     */
    public void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public PlaybackEngine.PlayerState getState() {
        return (PlaybackEngine.PlayerState) stateDelegate.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    @Override
    public void setState(@org.jetbrains.annotations.NotNull PlaybackEngine.PlayerState state) {
        stateDelegate.setValue(this, DELEGATED_PROPERTIES[0], state);
    }

    @Override
    public void setTrackTypes(@org.jetbrains.annotations.Nullable Set<? extends TrackType> selectedTracks) {
        this.selectedTracks = selectedTracks;
        if (!this.isLive()) {
            this.player.setTrackTypes(selectedTracks);
        }
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Set<TrackType> getTrackTypes() {
        return (Set<TrackType>) selectedTracks;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public Map<Integer, String> getSelectedTracks() {
        return player.getSelectedTracks();
    }

    @Override
    public void setTrackEnabled(int trackId, boolean enable) {
        this.trackEnabledMap.put(trackId, enable);
        if (this.isLive()) {
            return;
        }
        player.setTrackEnabled(trackId, enable);
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        this.player.setVideoEnabled(enabled);
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public boolean isVideoEnabled() {
        return player.isVideoEnabled();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getContentDuration() {
        return cachedDuration;
    }

    @Override
    public long getCurrentPosition() {
        return isLive() ? savedContentPosition : getContentPosition();
    }

    @Override
    public long getLiveLatency() {
        return player.getLiveLatency();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    public void setCachedDuration(long duration) {
        cachedDuration = duration;
    }

    @Override
    public void setPlayerFactory(@org.jetbrains.annotations.Nullable PlaybackEngine.PlayerFactory listener) {
        player.setPlayerFactory(listener);
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> getStateListener() {
        return (kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit>) completionCallback;
    }

    @Override
    public void setStateListener(@org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super app.player.PlayerState, kotlin.Unit> callback) {
        completionCallback = callback;
    }

    @Override
    public void seekTo(long positionMs) {
        Logger2.debug(TAG, "seekTo: positionMs=" + positionMs, null, 4, null);
        if (!this.isLive() && getState() != PlaybackEngine.PlayerState.IDLE) {
            this.player.seekTo(positionMs);
        } else {
            this.pendingSeekPosition = positionMs;
        }
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Surface getSurface() {
        return player.getSurface();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Integer getVideoWidth() {
        return player.getVideoWidth();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Integer getVideoHeight() {
        return player.getVideoHeight();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public kotlin.jvm.functions.Function1<PlayerEvent, kotlin.Unit> getEventListener() {
        return player.getEventListener();
    }

    @Override
    public void setEventListener(@org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super PlayerEvent, kotlin.Unit> listener) {
        player.setEventListener(listener);
    }

    /**
     * Holds the AdPlayer only through a WeakReference, so each callback does nothing once the
     * player is collected or clear() has run. It is registered with the quality control for
     * request errors and manager-loaded events, and with each manager for ad events.
     */
    private static final class AdListener implements VideoQualityControl.QualityListener, AdEvent.AdEventListener, AdException.AdErrorListener {
        private final WeakReference<AdPlayer> playerRef;
        @org.jetbrains.annotations.NotNull
        private final AdException.AdErrorListener errorListener;

        public AdListener(@org.jetbrains.annotations.NotNull AdPlayer player) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "player");
            this.playerRef = new WeakReference<AdPlayer>(player);
            this.errorListener = new AdException.AdErrorListener() {
                @Override
                public void onAdError(@org.jetbrains.annotations.NotNull AdException errorEvent) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorEvent, "errorEvent");
                    AdListener.runReportError(AdListener.this, errorEvent);
                }
            };
        }

        @org.jetbrains.annotations.NotNull
        public final AdException.AdErrorListener getErrorListener() {
            return this.errorListener;
        }

        /**
         * Errors of type STREAM are ignored. Others are logged, reported as a
         * PlayerEvent.AdErrorEvent, and content is resumed; resumeContent does nothing if content
         * already plays.
         */
        private final void reportError(AdException errorEvent) {
            if (errorEvent.getErrorType() == AdErrorType.STREAM) {
                return;
            }

            final AdPlayer player = playerRef.get();
            if (player != null) {
                Logger2.error(AdPlayer.TAG, "adManagerErrorListener#onAdError: adErrorCode = " + errorEvent.getErrorCode() + ", message = " + errorEvent.getMessage(), errorEvent);
                kotlin.jvm.functions.Function1<PlayerEvent, kotlin.Unit> callback = player.getEventListener();
                if (callback != null) {
                    callback.invoke(new PlayerEvent.AdErrorEvent(errorEvent));
                }
                AdPlayer.runResumeContent(player);
            }

        }

        @Override
        public void onAdError(@org.jetbrains.annotations.NotNull AdException errorEvent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorEvent, "errorEvent");
            if (errorEvent.getErrorType() == AdErrorType.STREAM) {
                return;
            }

            Logger2.error(AdPlayer.TAG, "onAdError: adErrorCode = " + errorEvent.getErrorCode() + ", message = " + errorEvent.getMessage(), errorEvent);

            AdPlayer player = playerRef.get();
            if (player != null) {
                kotlin.jvm.functions.Function1<PlayerEvent, kotlin.Unit> callback = player.getEventListener();
                if (callback != null) {
                    callback.invoke(new PlayerEvent.AdErrorEvent(errorEvent));
                }

                kotlin.jvm.functions.Function0 pendingCallback = AdPlayer.getPendingCallback(player);
                if (pendingCallback != null) {
                    AdPlayer.setPendingCallback(player, null);
                    pendingCallback.invoke();
                }
            }
        }

        @Override
        public void onQualityChanged(@org.jetbrains.annotations.NotNull AdSlot adsManagerLoadedEvent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adsManagerLoadedEvent, "adsManagerLoadedEvent");
            AdPlayer player = playerRef.get();
            if (player != null) {
                PlaybackController adManager = adsManagerLoadedEvent.getTracker();
                if (adManager != null) {
                    AdPlayer.runSetAdsManager(player, adManager);

                    QualityObservable qualityObservable = AdPlayer.getAdRenderSettings(player);
                    if (qualityObservable != null) {
                        adManager.setQualityObserver(qualityObservable);
                    }

                    kotlin.jvm.functions.Function0 pendingCallback = AdPlayer.getPendingCallback(player);
                    if (pendingCallback != null) {
                        AdPlayer.setPendingCallback(player, null);
                        pendingCallback.invoke();
                    }
                    AdContainer container = adsManagerLoadedEvent.getContainer();
                    AdDisplayContainerImpl displayContainer = container instanceof AdDisplayContainerImpl ? (AdDisplayContainerImpl) container : null;

                    if (displayContainer != null && !kotlin.jvm.internal.Intrinsics.areEqual(displayContainer, AdPlayer.getAdDisplayContainer(player))) {
                        AdDisplayKt.updateContainer(adManager, AdPlayer.getAdDisplayContainer(player));
                    }
                }
            }
        }

        @Override
        public void onAdEvent(@org.jetbrains.annotations.NotNull AdEvent adEvent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adEvent, "adEvent");
            AdPlayer player = playerRef.get();
            if (player != null) {
                Logger2.debug("AdPlayer", "adEvent type  : " + adEvent.getType(), null, 4, null);
                switch (adEvent.getType()) {
                    // Render settings are applied again before start, because they may have
                    // changed after the manager was installed.
                    case LOADED: {
                        Logger2.debug("AdPlayer", "LOADED " + (String) adEvent.getAdData().get("adSchedulePhaseRoll"), null, 4, null);
                        QualityObservable qualityObservable = AdPlayer.getAdRenderSettings(player);
                        if (qualityObservable != null) {
                            PlaybackController current = AdPlayer.getAdsManager(player);
                            if (current != null) {
                                current.setQualityObserver(qualityObservable);
                            }
                        }

                        PlaybackController manager = AdPlayer.getAdsManager(player);
                        if (manager != null) {
                            manager.start();
                        }

                        break;
                    }
                    case CONTENT_PAUSE_REQUESTED:
                        AdPlayer.runPauseContent(player);
                        break;
                    case CONTENT_RESUME_REQUESTED:
                        AdPlayer.runResumeContent(player);
                        break;
                    // Releases the manager; setState reports FINISHED through StateObserver only
                    // if the state was not already FINISHED.
                    case ALL_ADS_COMPLETED:
                        Logger2.debug("AdPlayer", "ALL ADS_COMPLETED", null, 4, null);
                        AdPlayer.runReleaseAds(player);
                        player.setState(PlaybackEngine.PlayerState.FINISHED);
                        break;
                    case PROGRESS:
                        Logger2.debug("AdPlayer", "PROGRESS " + (String) adEvent.getAdData().get("adProgressTimeOffset"), null, 4, null);
                        break;
                    // Only sets the stored flag; the wrapped player is not touched.
                    case SKIPPED:
                        AdPlayer.setPlayWhenReadyFlag(player, true);
                        break;
                    default:
                        break;
                }

                // Every ad event, handled or not, is passed to the outer listener after the
                // switch.
                kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> callback = player.getStateListener();
                if (callback != null) {
                    callback.invoke(new app.player.PlayerState.AdEvent(adEvent));
                }
            }

        }

        public final static void runReportError(AdPlayer.AdListener listener, AdException error) {
            listener.reportError(error);
        }

        /**
         * Clears the weak reference, so later callbacks find no player.
         */
        public final void clear() {
            playerRef.clear();
        }
    }

    /**
     * The VideoAdPlayer handed to the SDK in the AdRequest. It plays ad media on the same wrapped
     * player, and its callbacks go into videoAdCallbacks.
     */
    private final class VideoAdPlayerImpl implements VideoAdPlayer {
        VideoAdPlayerImpl() {
        }

        @Override
        public void addCallback(@org.jetbrains.annotations.NotNull VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoAdPlayerCallback, "videoAdPlayerCallback");
            AdPlayer.getAdCallbacks(AdPlayer.this).add(videoAdPlayerCallback);
        }

        @Override
        public void removeCallback(@org.jetbrains.annotations.NotNull VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoAdPlayerCallback, "videoAdPlayerCallback");
            AdPlayer.getAdCallbacks(AdPlayer.this).remove(videoAdPlayerCallback);
        }

        @Override
        public void playAd() {
            Logger2.debug(AdPlayer.TAG, "playAd:", null, 4, null);
            AdPlayer.getContentPlayer(AdPlayer.this).setPlayWhenReady(true);
            AdPlayer.setPlayWhenReadyFlag(AdPlayer.this, true);
        }

        @Override
        public void pauseAd() {
            Logger2.debug(AdPlayer.TAG, "pauseAd:", null, 4, null);

            if (!AdPlayer.this.isLive()) {
                return;
            }

            AdPlayer.getContentPlayer(AdPlayer.this).setPlayWhenReady(false);
        }

        @Override
        public void stopAd() {
            Logger2.debug(AdPlayer.TAG, "stopAd:", null, 4, null);
            if (!AdPlayer.this.isLive()) {
                return;
            }
            if (AdPlayer.getContentPlayer(AdPlayer.this).getState() != PlaybackEngine.PlayerState.FINISHED) {
                AdPlayer.getContentPlayer(AdPlayer.this).stop();
            }
            AdPlayer.this.setAdPlaying(false);
        }

        @org.jetbrains.annotations.NotNull
        @Override
        public VideoProgressUpdate getAdProgress() {
            if (AdPlayer.this.isLive() && AdPlayer.getContentPlayer(AdPlayer.this).getDuration() > 0L) {
                if (!AdPlayer.getContentPlayer(AdPlayer.this).isVideoEnabled()) {
                    return VideoProgressUpdate.Companion.notReady();
                }
                return new VideoProgressUpdate(AdPlayer.getContentPlayer(AdPlayer.this).getContentPosition(),
                        AdPlayer.getContentPlayer(AdPlayer.this).getLiveLatency(),
                        AdPlayer.getContentPlayer(AdPlayer.this).getDuration());
            }

            return VideoProgressUpdate.Companion.notReady();
        }

        @Override
        public void loadAd(@org.jetbrains.annotations.NotNull String url, @org.jetbrains.annotations.NotNull VideoAdPlayer.LoadParams params) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
            Logger2.debug(AdPlayer.TAG, "loadAd:", null, 4, null);
            AudioNormalizeParams loudness = AudioMetadataMapper.parseLoudness(params);
            if (!AdPlayer.this.isLive()) {
                AdPlayer.this.setAdPlaying(true);
            }

            AdPlayer.setContentPlaying(AdPlayer.this, false);
            Dimension dimension = params.isSpherical() ? new Dimension(DimensionType.DIMENSION_NORMAL, ProjectionType.PROJECTION_EQUIRECTANGULAR, null, 0.0F, 0.0F, 0.0F, false, null, null, 508, null) : new Dimension(null, null, null, 0.0F, 0.0F, 0.0F, false, null, null, 511, null);

            Uri uri = Uri.parse(url);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(url)");
            VideoTrack track = new VideoTrack("video_ad", 0, 0, 0, 0.0F, 0, 0, false, "", null, null, null, null, 7902, null);

            StreamSource stream = new StreamSource(uri, track, null, null, null, null, false, null, null, false, 1020, null);

            AudioNormalizeParams normalizeParams = FeaturesKt.isFeatureSupported(PlayerFeature.GAUDIO_AUDIO_PROCESSOR, AdPlayer.getMedia(AdPlayer.this).getFeatures()) ? loudness : null;
            List<MediaStreamSet> streamSets = TrackSelectionKt.splitByTypeSingle(stream);
            Media adMedia = new Media(streamSets, null, null, null, true, 0L, false, null, null, null, null, dimension, normalizeParams, null, 0L, null, null, null, 255982, null);

            // Track types are cleared and default params are used, so content track selections do
            // not apply to the ad; playContent restores both.
            AdPlayer.getContentPlayer(AdPlayer.this).setTrackTypes(null);
            AdPlayer.this.setupStream(adMedia, null, PlaybackConfigs.defaultConfig(), kotlin.collections.MapsKt.emptyMap());
            // Volume is forced to 1.0 after preparing; a setVolume during the ad changes only the
            // stored value.
            AdPlayer.getContentPlayer(AdPlayer.this).setVolume(1.0F);
        }

        @Override
        public void seekTo(long positionMs) {
            // Seeks reach the wrapped player only while an ad is loaded; content seeks go through
            // AdPlayer.seekTo.
            if (!AdPlayer.this.isLive()) {
                return;
            }

            AdPlayer.getContentPlayer(AdPlayer.this).seekTo(positionMs);
        }
    }

    /**
     * Content progress for the SDK. Callbacks registered here go into contentProgressCallbacks.
     */
    private final class ContentProgressImpl implements ContentProgressProvider {
        ContentProgressImpl() {
        }

        @Override
        public void addCallback(@org.jetbrains.annotations.NotNull VideoAdPlayer.VideoAdPlayerCallback callback) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
            AdPlayer.getContentCallbacks(AdPlayer.this).add(callback);
        }

        @Override
        public void removeCallback(@org.jetbrains.annotations.NotNull VideoAdPlayer.VideoAdPlayerCallback callback) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
            AdPlayer.getContentCallbacks(AdPlayer.this).remove(callback);
        }

        @org.jetbrains.annotations.NotNull
        @Override
        public VideoProgressUpdate getContentProgress() {
            // A position is reported only with no ad loaded, a positive duration, a wrapped player
            // neither IDLE nor FINISHED, and video enabled; any other case gives notReady.
            if (!AdPlayer.this.isLive() && AdPlayer.getContentPlayer(AdPlayer.this).getDuration() > 0L && AdPlayer.getContentPlayer(AdPlayer.this).getState() != PlaybackEngine.PlayerState.IDLE && AdPlayer.getContentPlayer(AdPlayer.this).getState() != PlaybackEngine.PlayerState.FINISHED && AdPlayer.getContentPlayer(AdPlayer.this).isVideoEnabled()) {
                return new VideoProgressUpdate(AdPlayer.getContentPlayer(AdPlayer.this).getContentPosition(),
                        AdPlayer.getContentPlayer(AdPlayer.this).getLiveLatency(),
                        AdPlayer.getContentPlayer(AdPlayer.this).getDuration());
            }

            return VideoProgressUpdate.Companion.notReady();
        }
    }

    /**
     * Stores the AdPlayer constructor arguments. Each getPlayer call wraps a fresh engine from the
     * given factory in a new AdPlayer. create and withSource use the BoundPlayerFactory defaults.
     */
    public static final class AdPlayerFactory implements BoundPlayerFactory {
        @org.jetbrains.annotations.NotNull
        private final PlaybackEngine.PlayerFactory playerFactory;
        private final Media media;
        private final VideoQualityControl videoQualityControl;
        private final AdDisplayContainerImpl adDisplayContainer;
        private final QualityObservable qualityObservable;

        private final VideoTrack videoTrack;

        public AdPlayerFactory(@org.jetbrains.annotations.NotNull PlaybackEngine.PlayerFactory playerFactory, @org.jetbrains.annotations.NotNull Media media, @org.jetbrains.annotations.Nullable VideoQualityControl videoQualityControl, @org.jetbrains.annotations.NotNull AdDisplayContainerImpl adDisplayContainer, @org.jetbrains.annotations.Nullable QualityObservable qualityObservable, @org.jetbrains.annotations.Nullable VideoTrack videoTrack) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerFactory, "playerFactory");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(media, "media");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adDisplayContainer, "adDisplayContainer");
            this.playerFactory = playerFactory;
            this.media = media;
            this.videoQualityControl = videoQualityControl;
            this.adDisplayContainer = adDisplayContainer;
            this.qualityObservable = qualityObservable;
            this.videoTrack = videoTrack;
        }

        @org.jetbrains.annotations.NotNull
        @Override
        public PlaybackEngine getPlayer() {
            return new AdPlayer(this.getFactory().create(), this.media, this.videoQualityControl, this.adDisplayContainer, this.qualityObservable, this.videoTrack);
        }

        /**
         * When bit 0x20 of defaultMask is set, the video track is replaced with null.
         */
        public AdPlayerFactory(PlaybackEngine.PlayerFactory playerFactory, Media media, VideoQualityControl videoQualityControl, AdDisplayContainerImpl adDisplayContainer, QualityObservable qualityObservable, VideoTrack videoTrack, int defaultMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this(playerFactory, media, videoQualityControl, adDisplayContainer, qualityObservable, (defaultMask & 0x20) != 0 ? null : videoTrack);
        }

        @org.jetbrains.annotations.NotNull
        @Override
        public PlaybackEngine withSource(@org.jetbrains.annotations.Nullable MediaState source) {
            return BoundPlayerFactory.PlayerFactoryDefaults.withSource(this, source);
        }

        @org.jetbrains.annotations.NotNull
        @Override
        public PlaybackEngine.PlayerFactory getFactory() {
            return this.playerFactory;
        }

        @org.jetbrains.annotations.NotNull
        @Override
        public PlaybackEngine create() {
            return BoundPlayerFactory.PlayerFactoryDefaults.create(this);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
