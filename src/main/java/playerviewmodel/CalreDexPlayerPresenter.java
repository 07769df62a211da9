/*
 * Turns player, analytics and page events into LiveData streams that a viewer screen observes,
 * backed by the ViewerStateMutator store passed to the constructor. Player callbacks write state
 * into that store (player state, position, video size, seeking and first-frame flags). They also
 * push derived values into private MutableLiveData fields, each exposed through a read-only
 * getter: fit heights, vertical offsets, loading state and one-shot Unit events. Control, spinner
 * and picture-in-picture control visibility are MediatorLiveData values recomputed from login and
 * mute state whenever one of their sources emits. A lazily built PlayerEventForwarder is handed
 * out as a separate PlayerEventListener and feeds the portrait fit and offset, while the
 * presenter's own size events feed the landscape ones.
 */
package playerviewmodel;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;
import android.net.Uri;
import android.widget.SeekBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;

import pip.ViewerViewModel;

import analytics.AnalyticsPlayerListener;
import analytics2.EventSnippet;

import app.event.NextButtonType;
import app.event.PlayerListener;
import app.event.ReplyButtonType;
import app.event.ViewEvent;

import app.ui.util.DensityUtils;
import app.ui.util.ResourceUtil;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager;

import app.calredex.viewer.CalreDexEventTracker;

import live.model.FlickingLogCode;

import app.viewer.state.ViewerStateMutator;
import app.viewer.state.ViewerState;
import app.viewer.state.CalreDexViewerBaseViewModel;

import java.util.List;

import app.ui.FinishBehavior;

import app.extensions.NumberExtKt;
import app.extensions.TimeExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.player.PlayerEvent;
import app.player.ErrorHandler;
import app.player.LatencyMode;
import app.player.Player;
import app.player.PlaybackParams;
import app.player.PlayerEventListener;
import app.player.PlayerException;

import playback.PlaybackSpeed;
import playback.PlaybackSpeedKt;
import shop.live.player.PlayerUtils;
import shop.live.player.CalreDexStateCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.DolbyVisionSupport;

import ads2.AudioTrack;
import ads2.Track;
import ads2.VideoQuality;
import ads2.VideoTrack;

import ads.AdException;
import ads.AdEvent;

import player.ui.Side;

import cast.CastEvent;

import playerui.MultiViewContainer;

import app.media2.Metadata2;

import audio.mixing.AudioNormalizeParams;

import calredex.viewer.model.CalreDexSnackBarInfo;

import go.AppResources;

import logging.AppLogger;
import logging.AppLogger;

/**
 * Implements four listener interfaces; every callback without its own logic forwards to that
 * interface's DefaultImpls, so the class stays concrete. The isBusy flag links presenter-started
 * seeks to the BUFFERING branch of onStateChanged.
 */
public final class CalreDexPlayerPresenter extends CalreDexViewerBaseViewModel implements PlayerEventListener, PlayerListener, AnalyticsPlayerListener, ViewerViewModel {

    /**
     * Simple class name, set once in the static initializer and read through getLogTag by this
     * class and by DolbyCheckCallback.
     */
    private final static String logTag;

    static {
        // TAG
        logTag = CalreDexPlayerPresenter.class.getSimpleName();
    }

    /**
     * dataStore is assigned first because getViewModel() returns it and the next line already
     * reads through it. Every LiveData field is then created before the observe* calls, since
     * addSource needs the mediators to exist. State-like streams are wrapped in
     * distinctUntilChanged so equal consecutive values are not redelivered. Event streams are
     * exposed directly because they always post Unit.INSTANCE, which a distinct filter would pass
     * once and then suppress.
     */
    public CalreDexPlayerPresenter(@NotNull ViewerStateMutator dataStore) {
        this.dataStore = dataStore;

        playbackReady = getViewModel().getPlayerReadyLive();

        // landscapeFit Mutable
        landscapeFit = new MutableLiveData<>();
        landscapeFitLive = Transformations.distinctUntilChanged(landscapeFit);

        // landscapeOffset Mutable
        landscapeOffset = new MutableLiveData<>();
        landscapeOffsetLive = Transformations.distinctUntilChanged(landscapeOffset);

        // portraitFit Mutable
        portraitFit = new MutableLiveData<>();
        portraitFitLive = Transformations.distinctUntilChanged(portraitFit);

        // portraitOffset Mutable
        portraitOffset = new MutableLiveData<>();
        portraitOffsetLive = Transformations.distinctUntilChanged(portraitOffset);

        presetSize = new MutableLiveData<>();
        // Pair equality is by value, so a second video of the same orientation yields an equal
        // preset pair that the distinct wrapper does not redeliver.
        presetSizeLive = Transformations.distinctUntilChanged(presetSize);

        //Finished Mutable
        finishedEventSource = new MutableLiveData<>();
        // Exposed without a distinct filter: each FINISHED for a JalvoVan-type request posts
        // Unit.INSTANCE again, and filtering would drop every emission after the first.
        finishedEvent = finishedEventSource;

        // The mediator has no value until a source emits. MediatorLiveData only observes its
        // sources while it is active, which here means while the distinct wrapper built on it is
        // itself observed.
        controlsVisible = new MediatorLiveData<>();
        controlsVisibleLive = Transformations.distinctUntilChanged(controlsVisible);

        // spinnerVisible Mutable
        spinnerVisible = new MediatorLiveData<>();
        spinnerVisibleLive = Transformations.distinctUntilChanged(spinnerVisible);

        // pipControlsVisible Mutable
        pipControlsVisible = new MediatorLiveData<>();
        pipControlsVisibleLive = Transformations.distinctUntilChanged(pipControlsVisible);

        // permissionRequest Mutable
        permissionRequest = new MutableLiveData<>();
        // Its value is the checkPermission function from onLongPressJalvoVanPlayer; there is no
        // distinct filter, so each long press is delivered.
        permissionRequestLive = permissionRequest;

        firstFrameEvent = new MutableLiveData<>();
        firstFrameEventLive = firstFrameEvent;

        switchEvent = new MutableLiveData<>();
        switchEventLive = switchEvent;

        seekPosition = new MutableLiveData<>();
        seekPositionLive = seekPosition;

        playbackSpeed = new MutableLiveData<>();
        playbackSpeedLive = playbackSpeed;

        pendingSpeed = new MutableLiveData<>();
        // Distinct, so repeated player reports of the same speed and the SPEED_100 reset in
        // onLoadingChanged while already at that speed reach observers only once.
        pendingSpeedLive = Transformations.distinctUntilChanged(pendingSpeed);

        initialEvent = new MutableLiveData<>();
        initialEventLive = initialEvent;

        refreshEvent = new MutableLiveData<>();
        refreshEventLive = refreshEvent;

        loadingState = new MutableLiveData<>();
        // Many transitions write the same value (PLAYING then PAUSED both write false, as do
        // onError and onLoadingStopped); the distinct wrapper keeps observers from seeing repeats.
        loadingStateLive = Transformations.distinctUntilChanged(loadingState);

        resolutionSelection = new MutableLiveData<>();
        resolutionSelectionLive = resolutionSelection;

        latencyEvent = new MutableLiveData<>();
        latencyEventLive = latencyEvent;

        // Has no getter; it only drives pipControlsVisible through observePipControls and is fired
        // from onFirstFrameRendered.
        permissionGrantedEvent = new MutableLiveData<>();

        // The forwarder is built on the first getEventForwarder call, and that same instance is
        // returned afterward; it keeps this presenter to write portrait layout state.
        eventForwarder = LazyKt.lazy(new Function0<PlayerEventForwarder>() {
            @Override
            @NotNull
            public final PlayerEventForwarder invoke() {
                return new PlayerEventForwarder(CalreDexPlayerPresenter.this);
            }
        });

        attachViewer();

        // All three observers subscribe to getChatEnabledLive. The values emitted are ignored, and
        // visibility is recomputed from isLoginNeeded and isMuted as they stand at that moment.
        observeSpinner();
        observeControls();
        observePipControls();
    }

    /**
     * A null MediaText clears the store flag; any non-null value sets it, whatever its content.
     */
    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        final boolean hasMediaText = mediaText != null;
        getViewModel().setHasMediaText(hasMediaText);
    }

    /**
     * Seeks not started by the user return early and leave the seeking flag as it is. A user seek
     * is logged, reported to the host listener if one is registered, and ends the seeking state
     * that onPlaybackStarted set.
     */
    @Override
    public void onSeekFinished(long position, boolean fromUser) {
        if (!fromUser) return;
        final CalreDexEventTracker eventTracker = CalreDexEventTracker.INSTANCE;
        CalreDexEventTracker.sendViewerTypeEvent$default(eventTracker, FlickingLogCode.LIVE_LIVE_SEEKING_BAR, null, FlickingLogCode.LIVE_LIVE_REPLAY_SEEKING_BAR, null, 10, null);
        final CalreDexViewerSdkManager.CalreDexViewerEventListener host = CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
        if (host != null) host.onClickSeekingBar(getCurrentRequestInfo().getType2(), false);
        getViewModel().setSeeking(false);
    }

    /**
     * Called from onLoaded. A null or zero resolution is ignored; otherwise the value is published
     * on resolutionSelectionLive and the "resolution" query key is removed from the request info.
     */
    private void applyResolutionPreference() {
        final Integer resolution = getCurrentRequestInfo().getResolution();
        if (NumberExtKt.isNotNullOrZero(resolution)) {
            resolutionSelection.setValue(resolution);
            getCurrentRequestInfo().removeQueryKeys("resolution");
        }
    }

    /**
     * Fires only for a live request whose latency equals "low". areEqual is null-safe, so a
     * missing latency does not match, and a replay request or any other value leaves the "latency"
     * key in place.
     */
    private void applyLatencyPreference() {
        final String latency = getCurrentRequestInfo().getLatency();
        if (getCurrentRequestInfo().isLive() && Intrinsics.areEqual(latency, "low")) {
            latencyEvent.setValue(Unit.INSTANCE);
            getCurrentRequestInfo().removeQueryKeys("latency");
        }
    }

    /**
     * Does not run checkPermission; it only hands the function to observers of
     * getPermissionRequestLive.
     */
    @Override
    public void onLongPressJalvoVanPlayer(@NotNull Function0<Unit> checkPermission) {
        Intrinsics.checkNotNullParameter(checkPermission, "checkPermission");
        permissionRequest.setValue(checkPermission);
    }

    /**
     * A chat change or a warning change both trigger the same recompute; the Boolean either source
     * emits plays no part in the result.
     */
    private void observeSpinner() {
        spinnerVisible.addSource(
                getChatEnabledLive(),
                it -> onSpinnerStateChanged(CalreDexPlayerPresenter.this, it)
        );
        spinnerVisible.addSource(
                getWarningOn(),
                it -> onSpinnerLiveChanged(CalreDexPlayerPresenter.this, it)
        );
    }

    /**
     * The spinner value depends only on shouldShowSpinner, not on item; the presenter is passed
     * explicitly and null-checked.
     */
    private static void onSpinnerStateChanged(CalreDexPlayerPresenter calreDexPlayerPresenter, Boolean item) {
        Intrinsics.checkNotNullParameter(calreDexPlayerPresenter, "this$0");
        calreDexPlayerPresenter.setSpinnerVisible(shouldShowSpinner(calreDexPlayerPresenter));
    }

    private static void onSpinnerLiveChanged(CalreDexPlayerPresenter calreDexPlayerPresenter, Boolean item) {
        Intrinsics.checkNotNullParameter(calreDexPlayerPresenter, "this$0");
        calreDexPlayerPresenter.setSpinnerVisible(shouldShowSpinner(calreDexPlayerPresenter));
    }

    /**
     * Uses the same two sources as observeSpinner, so one chat or warning change updates controls
     * and spinner together. The two predicates differ only in the mute test, so at most one of
     * them is true.
     */
    private void observeControls() {
        controlsVisible.addSource(
                getChatEnabledLive(),
                it -> onControlsStateChanged(CalreDexPlayerPresenter.this, it)
        );
        controlsVisible.addSource(
                getWarningOn(),
                it -> onControlsLiveChanged(CalreDexPlayerPresenter.this, it)
        );
    }

    private static void onControlsStateChanged(final CalreDexPlayerPresenter calreDexPlayerPresenter, final Boolean item) {
        Intrinsics.checkNotNullParameter(calreDexPlayerPresenter, "this$0");
        calreDexPlayerPresenter.setControlsVisible(shouldShowControls(calreDexPlayerPresenter));
    }

    private static void onControlsLiveChanged(final CalreDexPlayerPresenter calreDexPlayerPresenter, final Boolean item) {
        Intrinsics.checkNotNullParameter(calreDexPlayerPresenter, "this$0");
        calreDexPlayerPresenter.setControlsVisible(shouldShowControls(calreDexPlayerPresenter));
    }

    /**
     * Recomputed when chat state changes or when permissionGrantedEvent fires; the forwarder
     * triggers that event on its first rendered frame through onFirstFrameRendered.
     */
    private void observePipControls() {
        pipControlsVisible.addSource(
                getChatEnabledLive(),
                it -> onPipStateChanged(CalreDexPlayerPresenter.this, it)
        );
        pipControlsVisible.addSource(
                permissionGrantedEvent,
                it -> onPermissionEventChanged(CalreDexPlayerPresenter.this, it)
        );
    }

    /**
     * PiP controls show whenever login is not needed; unlike the other two mediators, mute state
     * plays no part.
     */
    private static void onPipStateChanged(CalreDexPlayerPresenter calreDexPlayerPresenter, Boolean item) {
        Intrinsics.checkNotNullParameter(calreDexPlayerPresenter, "this$0");
        calreDexPlayerPresenter.setPipControlsVisible(!calreDexPlayerPresenter.isLoginNeeded());
    }

    private static void onPermissionEventChanged(CalreDexPlayerPresenter calreDexPlayerPresenter, Unit item) {
        Intrinsics.checkNotNullParameter(calreDexPlayerPresenter, "this$0");
        calreDexPlayerPresenter.setPipControlsVisible(!calreDexPlayerPresenter.isLoginNeeded());
    }

    /**
     * firstFrameEvent fires only for JalvoVan-type or replay requests, but the store's
     * firstFrameRendered flag is set for every request.
     */
    @Override
    public void onRenderedFirstFrame() {
        CalreDexViewerRequestInfo requestInfo = getCurrentRequestInfo();
        if (requestInfo.isJalvoVanType() || requestInfo.isReplay()) {
            emitFirstFrame();
        }
        getViewModel().setFirstFrameRendered(true);
    }

    /**
     * No presenter logic here. The seeking state is set by onPlaybackStarted and cleared by
     * onSeekFinished(long, boolean).
     */
    @Override
    public void onSeekStarted(final long targetPosition, final long currentPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, currentPosition, isSeekByUser);
    }

    /**
     * Both onInit overloads, with and without a Player, defer to the analytics defaults.
     */
    @Override
    public void onInit(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onInit(this, eventSnippet);
    }

    /**
     * The first-frame flag is set only when the restored state is in the manager's reusable-states
     * collection; for any other state the flag stays as it was. Replay requests then emit
     * firstFrameEvent in every case. Unlike onRenderedFirstFrame, JalvoVan-type requests get no
     * event here.
     */
    @Override
    public void onPlayerStateRestored(@NotNull final Player.PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        final ViewerStateMutator viewModel = getViewModel();
        viewModel.setPlayerState(state);

        viewModel.setPlayerFlags(false, true);
        boolean rendered = CalreDexPrismPlayerManager.Companion.getReusableStates().contains(state);
        if (rendered) {
            viewModel.setFirstFrameRendered(true);
        }
        if (viewModel.getRequestInfo().isReplay()) {
            emitFirstFrame();
        }
    }

    /**
     * Player state for the UI comes from onStateChanged; this analytics variant keeps the default.
     */
    @Override
    public void onPlayerStateChanged(@NotNull EventSnippet eventSnippet, @NotNull Player.PlayerState playerState, @Nullable PlayerException playerException) {
        AnalyticsPlayerListener.DefaultImpls.onPlayerStateChanged(this, eventSnippet, playerState, playerException);
    }

    /**
     * Each decoder input format change re-runs the Dolby Vision check; checkDolbyVision ignores
     * non-video tracks.
     */
    @Override
    public void onDecoderInputFormatChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track) {
        Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
        Intrinsics.checkNotNullParameter(track, "track");
        checkDolbyVision(track);
    }

    /**
     * For a VideoTrack, asks DolbyVisionSupport for device support and passes a DolbyCheckCallback
     * holding the track; that callback later writes both Dolby flags into the store. Audio and
     * other tracks start no check.
     */
    private void checkDolbyVision(final Track track) {
        if (track instanceof VideoTrack) {
            DolbyVisionSupport.observeDeviceDolbyVisionSupport$default(
                    null, new DolbyCheckCallback(track, CalreDexPlayerPresenter.this), 1, null);
        }
    }

    /**
     * Maps the player's int speed back to a PlaybackSpeed by matching getValue(): a reported value
     * v selects the first constant whose getValue() equals v. A value no constant has is dropped.
     * Reports are ignored while the state is null or IDLE, so pendingSpeed keeps its last value.
     */
    @Override
    public void onPlaybackSpeedChanged(int playbackSpeed) {
        // The state comes from the base class's getPlaybackStatusLive and may be null before any
        // state is published.
        final Player.PlayerState state = (Player.PlayerState) getPlaybackStatusLive().getValue();

        AppLogger appLogger = AppLogger.INSTANCE;
        String tag = getLogTag();
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        appLogger.debug(tag, getLogTag() + " > onPlaybackSpeedChanged > playbackSpeed:" + playbackSpeed + " state:" + state);
        final Player.PlayerState playerState = Player.PlayerState.IDLE;
        if (state == null || state == playerState) return;
        PlaybackSpeed matchedSpeed = null;
        // Linear scan over all constants; the first match wins, so two constants with the same
        // value would resolve to the earlier one.
        for (PlaybackSpeed speed : PlaybackSpeed.values()) {
            if (speed.getValue() == playbackSpeed) {
                matchedSpeed = speed;
                break;
            }
        }
        if (matchedSpeed == null) return;
        setPendingSpeed(matchedSpeed);
    }

    /**
     * From here through onVideoQualityChanged, the timeline, live status, metadata, cue text,
     * track, audio and params callbacks have no presenter logic and defer to the
     * PlayerEventListener defaults.
     */
    @Override
    public void onTimelineChanged(boolean changed) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, changed);
    }

    @Override
    public void onLiveStatusChanged(@NotNull final LiveStatus status, @Nullable final LiveStatus previousStatus) {
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, status, previousStatus);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull final Object metadata) {
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, metadata);
    }

    @Override
    public void onCueText(@NotNull String text) {
        PlayerEventListener.DefaultImpls.onCueText(this, text);
    }

    @Override
    public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onAudioSessionId(final int audioSessionId) {
        PlayerEventListener.DefaultImpls.onAudioSessionId(this, audioSessionId);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previousParams) {
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, params, previousParams);
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        PlayerEventListener.DefaultImpls.onAudioFocusChange(this, focusChange);
    }

    @Override
    @kotlin.Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality quality) {
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, quality);
    }

    /**
     * The EventSnippet analytics callbacks from here through onUndeliveredAnalyticsEvent all defer
     * to the AnalyticsPlayerListener defaults and touch no presenter state.
     */
    @Override
    public void onAudioTrackChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onAudioTrackChanged(this, eventSnippet);
    }

    @Override
    public void onClippingLoaded(@NotNull EventSnippet eventSnippet, long clippedDurationMs) {
        AnalyticsPlayerListener.DefaultImpls.onClippingLoaded(this, eventSnippet, clippedDurationMs);
    }

    @Override
    public void onAdEvent(@NotNull EventSnippet eventSnippet, @NotNull AdEvent adEvent) {
        AnalyticsPlayerListener.DefaultImpls.onAdEvent(this, eventSnippet, adEvent);
    }

    /**
     * This is the analytics overload; only onMediaTextChanged(MediaText) updates the store's
     * media-text flag.
     */
    @Override
    public void onMediaTextChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onMediaTextChanged(this, eventSnippet);
    }

    /**
     * Kept to satisfy the interface; like the newer three-argument analytics overload, it defers
     * to the default.
     */
    @Override
    @kotlin.Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)", imports = {}))
    public void onSeekStarted(@NotNull EventSnippet eventSnippet, long targetPosition) {
        AnalyticsPlayerListener.DefaultImpls.onSeekStarted(this, eventSnippet, targetPosition);
    }

    /**
     * This is not the handler that logs user seeks; that is onSeekFinished(long, boolean).
     */
    @Override
    public void onSeekFinished(@NotNull final EventSnippet eventSnippet, final long targetPosition) {
        AnalyticsPlayerListener.DefaultImpls.onSeekFinished(this, eventSnippet, targetPosition);
    }

    @Override
    public void onBackground(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onBackground(this, eventSnippet);
    }

    @Override
    public void onForeground(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onForeground(this, eventSnippet);
    }

    @Override
    public void onViewModeChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onViewModeChanged(this, eventSnippet);
    }

    @Override
    public void onScreenModeChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onScreenModeChanged(this, eventSnippet);
    }

    /**
     * Error interception and recovery both defer to the defaults; no retry decision is made here.
     */
    @Override
    public void onInterceptError(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int retryCount, long retryDelayMs, @NotNull ErrorHandler errorHandler) {
        AnalyticsPlayerListener.DefaultImpls.onInterceptError(this, eventSnippet, error, retryCount, retryDelayMs, errorHandler);
    }

    @Override
    public void onErrorRecovered(@NotNull EventSnippet eventSnippet, @NotNull Throwable error, int retryCount, long retryDelayMs, @NotNull ErrorHandler errorHandler) {
        AnalyticsPlayerListener.DefaultImpls.onErrorRecovered(this, eventSnippet, error, retryCount, retryDelayMs, errorHandler);
    }

    @Override
    public void onViewportSizeChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onViewportSizeChanged(this, eventSnippet);
    }

    @Override
    public void onCurrentPageChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onCurrentPageChanged(this, eventSnippet);
    }

    @Override
    public void onPlaybackSpeedChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onPlaybackSpeedChanged(this, eventSnippet);
    }

    @Override
    public void onVolumeChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onVolumeChanged(this, eventSnippet);
    }

    @Override
    public void onPowerConnectivityChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onPowerConnectivityChanged(this, eventSnippet);
    }

    @Override
    public void onDownstreamChanged(@NotNull EventSnippet eventSnippet, @NotNull Track track, long downloadDurationMs, long downloadBytes) {
        AnalyticsPlayerListener.DefaultImpls.onDownstreamChanged(this, eventSnippet, track, downloadDurationMs, downloadBytes);
    }

    @Override
    public void onDisplayModeChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onDisplayModeChanged(this, eventSnippet);
    }

    @Override
    public void onQualityChangeError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        AnalyticsPlayerListener.DefaultImpls.onQualityChangeError(this, eventSnippet, playerException);
    }

    @Override
    public void onLoadError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        AnalyticsPlayerListener.DefaultImpls.onLoadError(this, eventSnippet, playerException);
    }

    @Override
    public void onDecoderInitialized(@NotNull EventSnippet eventSnippet, int trackType, @NotNull String decoderName, long initializationDurationMs) {
        AnalyticsPlayerListener.DefaultImpls.onDecoderInitialized(this, eventSnippet, trackType, decoderName, initializationDurationMs);
    }

    @Override
    public void onManifestChanged(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, @NotNull Object manifest) {
        AnalyticsPlayerListener.DefaultImpls.onManifestChanged(this, eventSnippet, uri, manifest);
    }

    @Override
    public void onDataLoadStarted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri) {
        AnalyticsPlayerListener.DefaultImpls.onDataLoadStarted(this, eventSnippet, uri);
    }

    @Override
    public void onDataLoadCompleted(@NotNull EventSnippet eventSnippet, @NotNull Uri uri, boolean isManifest, long bytesLoaded, long loadDurationMs, long elapsedRealtimeMs) {
        AnalyticsPlayerListener.DefaultImpls.onDataLoadCompleted(this, eventSnippet, uri, isManifest, bytesLoaded, loadDurationMs, elapsedRealtimeMs);
    }

    @Override
    public void onDroppedVideoFrames(@NotNull EventSnippet eventSnippet, final int droppedFrames, final long elapsedMs) {
        AnalyticsPlayerListener.DefaultImpls.onDroppedVideoFrames(this, eventSnippet, droppedFrames, elapsedMs);
    }

    @Override
    public void onQualityChangeStarted(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onQualityChangeStarted(this, eventSnippet);
    }

    @Override
    public void onQualityChangeCompleted(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onQualityChangeCompleted(this, eventSnippet);
    }

    @Override
    public void onRelease(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onRelease(this, eventSnippet);
    }

    @Override
    public void onInit(@NotNull EventSnippet eventSnippet, @NotNull Player player) {
        AnalyticsPlayerListener.DefaultImpls.onInit(this, eventSnippet, player);
    }

    @Override
    public void onOrientationChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onOrientationChanged(this, eventSnippet);
    }

    @Override
    public void onUserInteraction(@NotNull EventSnippet eventSnippet, @NotNull String action) {
        AnalyticsPlayerListener.DefaultImpls.onUserInteraction(this, eventSnippet, action);
    }

    @Override
    @kotlin.Deprecated(message = "since 2.22.x")
    public void onLoudnessMeasured(@NotNull EventSnippet eventSnippet, float integratedLoudness, float momentaryLoudness, float shortTermLoudness) {
        AnalyticsPlayerListener.DefaultImpls.onLoudnessMeasured(this, eventSnippet, integratedLoudness, momentaryLoudness, shortTermLoudness);
    }

    @Override
    public void onPumpingDetected(@NotNull EventSnippet eventSnippet, final long positionMs, final float level) {
        AnalyticsPlayerListener.DefaultImpls.onPumpingDetected(this, eventSnippet, positionMs, level);
    }

    @Override
    public void onNormalizerConfigured(@NotNull EventSnippet eventSnippet, @NotNull AudioNormalizeParams.NormalizeMode mode, float targetDb) {
        AnalyticsPlayerListener.DefaultImpls.onNormalizerConfigured(this, eventSnippet, mode, targetDb);
    }

    @Override
    public void onUndeliveredAnalyticsEvent(@NotNull EventSnippet eventSnippet, @NotNull PlayerEvent analyticsEvent) {
        AnalyticsPlayerListener.DefaultImpls.onUndeliveredAnalyticsEvent(this, eventSnippet, analyticsEvent);
    }

    /**
     * The track change itself does nothing here; the Dolby Vision check runs on
     * onDecoderInputFormatChanged instead.
     */
    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    /**
     * An error only clears the loading indicator; no error state is written to the store here.
     */
    @Override
    public void onError(@NotNull PlayerException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        setLoadingState(false);
    }

    /**
     * The ValdeMex open, close, expand, mode, move and button callbacks all defer to the
     * ViewerViewModel defaults.
     */
    @Override
    public void onValdeMexClosed() {
        ViewerViewModel.DefaultImpls.onValdeMexClosed(this);
    }

    @Override
    public void onValdeMexOpened() {
        ViewerViewModel.DefaultImpls.onValdeMexOpened(this);
    }

    /**
     * When getAspectRatio(width, height) exceeds 1.0 the preset is 120 x 80 dp; otherwise it is
     * 100 x 150 dp. Each value is converted by dpToPx before being published as a (first, second)
     * pair. Only the presenter's own onVideoSizeChanged calls this.
     */
    private void updatePresetSize(final int videoWidth, final int videoHeight) {
        Pair<Integer, Integer> videoSize = (PlayerUtils.getAspectRatio(videoWidth, videoHeight) > 1.0f)
                ? new Pair<>(NumberExtKt.dpToPx(120), NumberExtKt.dpToPx(80))
                : new Pair<>(NumberExtKt.dpToPx(100), NumberExtKt.dpToPx(150));
        presetSize.setValue(videoSize);
    }

    /**
     * Leaving OS picture-in-picture also clears the success flag that onOsPipSuccess set. Both
     * vertical offsets are then recomputed from the last known sizes. Fits are not touched, and a
     * null size skips that side.
     */
    @Override
    public void onOsPipModeChanged(final boolean isPip) {
        final ViewerStateMutator viewModel = getViewModel();

        viewModel.setOsPipMode(isPip);
        if (!isPip) {
            viewModel.setOsPipSuccess(false);
        }

        Pair<Integer, Integer> size = getViewModel().getVideoSize();
        if (size != null) {
            updateLandscapeOffset(size.getFirst(), size.getSecond());
        }

        Pair<Integer, Integer> videoResolution = this.videoResolution;
        if (videoResolution != null) {
            updatePortraitOffset(videoResolution.getFirst(), videoResolution.getSecond());
        }
    }

    /**
     * Only sets the flag; onOsPipModeChanged(false) clears it again.
     */
    @Override
    public void onOsPipSuccess() {
        getViewModel().setOsPipSuccess(true);
    }

    /**
     * Acts on replay requests only. It indexes getPlaybackSpeeds with current.ordinal() + 1 modulo
     * the list size, so it relies on the list following the enum's declaration order. With a
     * five-entry list, ordinal 2 selects index 3 and ordinal 4 wraps to index 0. The result goes
     * to playbackSpeedLive, not to pendingSpeed, which holds speeds the player reports.
     */
    public final void cycleSpeed(@NotNull PlaybackSpeed current) {
        Intrinsics.checkNotNullParameter(current, "current");
        if (!getCurrentRequestInfo().isReplay()) return;

        final CalreDexEventTracker eventTracker = CalreDexEventTracker.INSTANCE;
        eventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_SPEED_BT);

        final List<PlaybackSpeed> speeds = PlaybackSpeedKt.getPlaybackSpeeds();
        int offset = current.ordinal() + 1;
        setPlaybackSpeed(
                speeds.get(offset % speeds.size())
        );
    }

    /**
     * Runs first in onLoaded. With no seek position nothing is emitted; otherwise seekPositionLive
     * gets secondsToMillis of the stored value and the "t" query key is removed.
     */
    private void restoreSeekPosition() {
        if (!getCurrentRequestInfo().getHasSeekPosition()) return;
        setSeekPosition(TimeExtKt.secondsToMillis(getCurrentRequestInfo().getSeekPosition()));
        getCurrentRequestInfo().removeQueryKeys("t");
    }

    /**
     * Seek bar movement defers to the defaults; the end of a seek is handled by onSeekFinished.
     */
    @Override
    public void onSeekBarProgressChanged(@NotNull SeekBar seekBar, final int progress, final boolean fromUser, final boolean fromTouch) {
        PlayerListener.DefaultImpls.onSeekBarProgressChanged(this, seekBar, progress, fromUser, fromTouch);
    }

    @Override
    public void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar drawingSeekProgressBar, final int progress, final boolean fromUser) {
        PlayerListener.DefaultImpls.onDrawingSeekProgressChanged(this, drawingSeekProgressBar, progress, fromUser);
    }

    /**
     * Acts on replay requests only. It marks busy before seeking so that the BUFFERING that
     * follows does not raise loading. The target is currentPosition minus SEEK_STEP_MS with no
     * lower bound applied here, e.g. 4_000 gives -6_000.
     */
    public final void seekBackward(long currentPosition) {
        if (!getCurrentRequestInfo().isReplay()) return;
        CalreDexEventTracker.INSTANCE.sendEvent(
                FlickingLogCode.LIVE_LIVE_REPLAY_TIME_JUMP);
        setBusy(true);
        setSeekPosition(currentPosition - SEEK_STEP_MS);
    }

    /**
     * Also skipped once the player state is FINISHED. No upper bound is applied here, e.g. 45_000
     * gives 55_000.
     */
    public final void seekForward(long currentPosition) {
        if (!getCurrentRequestInfo().isReplay()) return;
        final ViewerStateMutator viewModel = getViewModel();
        if (viewModel.getPlayerStateLive().getValue() == Player.PlayerState.FINISHED) return;
        CalreDexEventTracker.INSTANCE.sendEvent(
                FlickingLogCode.LIVE_LIVE_REPLAY_TIME_JUMP);
        setBusy(true);
        setSeekPosition(currentPosition + SEEK_STEP_MS);
    }

    /**
     * Only logs and notifies. While PLAYING it sends the pause codes and tells the host listener.
     * In any other state, including null, it sends only the short-clip play code. The method
     * itself does not change playback.
     */
    public final void togglePlayPause() {
        final ViewerStateMutator viewModel = getViewModel();
        final boolean isPlaying = (viewModel.getPlayerStateLive().getValue() == Player.PlayerState.PLAYING);
        if (isPlaying) {
            CalreDexEventTracker.sendViewerTypeEvent$default(
                    CalreDexEventTracker.INSTANCE,
                    FlickingLogCode.LIVE_LIVE_PAUSE, null,
                    FlickingLogCode.LIVE_LIVE_REPLAY_PAUSE, FlickingLogCode.LIVE_SHORT_CLIP_PAUSE, 2, null);
            final CalreDexViewerSdkManager.CalreDexViewerEventListener host = CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
            if (host != null) host.onClickPauseBtn(getCurrentRequestInfo().getType2());
        } else {
            CalreDexEventTracker.sendViewerTypeEvent$default(
                    CalreDexEventTracker.INSTANCE,
                    null, null, null,
                    FlickingLogCode.LIVE_SHORT_CLIP_PLAY, 7, null);
        }
    }

    /**
     * Sets both player flags to true, then recomputes both offsets from the stored sizes, as
     * onOsPipModeChanged does.
     */
    @Override
    public void onPipEntered() {
        getViewModel().setPlayerFlags(true, true);
        Pair<Integer, Integer> size = getViewModel().getVideoSize();
        if (size != null) {
            updateLandscapeOffset(size.getFirst(), size.getSecond());
        }
        Pair<Integer, Integer> videoResolution = this.videoResolution;
        if (videoResolution != null) {
            updatePortraitOffset(videoResolution.getFirst(), videoResolution.getSecond());
        }
    }

    @Override
    public void onValdeMexExpanded() {
        ViewerViewModel.DefaultImpls.onValdeMexExpanded(this);
    }

    @Override
    public void onValdeMexModeChanged(boolean inApp, boolean fromClose) {
        ViewerViewModel.DefaultImpls.onValdeMexModeChanged(this, inApp, fromClose);
    }

    /**
     * Every mode is stored; only LOW_LATENCY also shows a snack bar with the low-latency notice
     * text.
     */
    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
        Intrinsics.checkNotNullParameter(liveLatencyMode, "liveLatencyMode");
        Intrinsics.checkNotNullParameter(hint, "hint");
        final ViewerStateMutator viewModel = getViewModel();
        viewModel.setLiveLatencyMode(liveLatencyMode);
        switch (liveLatencyMode) {
            case LOW_LATENCY:
                showAlert(new CalreDexSnackBarInfo(null, ResourceUtil.getString(AppResources.string.low_latency_notice), AppResources.dimen.snackbar_margin_bottom, 0, null, null, 57, null));
                break;
            default:
                break;
        }
    }

    /**
     * Logs one of two code sets depending on isAllChange; no presenter state changes.
     */
    @Override
    public void onPipClicked(boolean isAllChange) {
        if (isAllChange) {
            CalreDexEventTracker.sendViewerTypeEvent$default(
                    CalreDexEventTracker.INSTANCE,
                    FlickingLogCode.LIVE_LIVE_PIP_ALL_CHANGE, null,
                    FlickingLogCode.LIVE_LIVE_REPLAY_PIP_ALL_CHANGE, FlickingLogCode.LIVE_SHORT_CLIP_PIP_ALL_CHANGE, 2, null);
        } else {
            CalreDexEventTracker.sendViewerTypeEvent$default(
                    CalreDexEventTracker.INSTANCE,
                    FlickingLogCode.LIVE_LIVE_PIP_FULL_VIEW_RT, null,
                    FlickingLogCode.LIVE_LIVE_REPLAY_PIP_FULL_VIEW_RT, FlickingLogCode.LIVE_SHORT_CLIP_PIP_FULL_VIEW_RT, 2, null);
        }
    }

    @Override
    public void onClickValdeMexPlayBtn() {
        ViewerViewModel.DefaultImpls.onClickValdeMexPlayBtn(this);
    }

    @Override
    public void onClickValdeMexPauseBtn() {
        ViewerViewModel.DefaultImpls.onClickValdeMexPauseBtn(this);
    }

    @Override
    public void onMoveValdeMex() {
        ViewerViewModel.DefaultImpls.onMoveValdeMex(this);
    }

    /**
     * Finish behaviour is not stored here; finishedEvent comes from onStateChanged.
     */
    @Override
    public void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) {
        PlayerListener.DefaultImpls.onFinishBehaviorChanged(this, finishBehavior);
    }

    @Override
    public void onPlayModeChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onPlayModeChanged(this, eventSnippet);
    }

    /**
     * Visibility reported here is not merged into controlsVisible, which is set only through its
     * mediator sources.
     */
    @Override
    public void onControlsVisibilityChanged(boolean visible) {
        PlayerListener.DefaultImpls.onControlsVisibilityChanged(this, visible);
    }

    /**
     * Tells the host listener whether the tap was on the right side, then marks busy so buffering
     * from a following seek does not raise loading. velocity is not read.
     */
    @Override
    public void onDoubleTapAction(@NotNull Side side, float velocity) {
        CalreDexEventTracker.sendViewerTypeEvent$default(
                CalreDexEventTracker.INSTANCE,
                FlickingLogCode.LIVE_LIVE_DOUBLE_TAB, null,
                FlickingLogCode.LIVE_LIVE_REPLAY_DOUBLE_TAB, null, 10, null);
        final CalreDexViewerSdkManager.CalreDexViewerEventListener host = CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
        if (host != null) host.onSeekByDoubleTap(getCurrentRequestInfo().getType2(), side == Side.RIGHT);

        setBusy(true);
    }

    /**
     * The counted variant defers to the default; only onDoubleTapAction logs and marks busy.
     */
    @Override
    public void onDoubleTapActionWithCount(@NotNull Side side, float velocity, int count) {
        PlayerListener.DefaultImpls.onDoubleTapActionWithCount(this, side, velocity, count);
    }

    @Override
    @kotlin.Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long targetPosition, boolean isSeekByUser) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, targetPosition, isSeekByUser);
    }

    /**
     * Writes the lock state to the store; the onLockChanged listener callback does not call this.
     */
    public final void setScreenLocked(boolean locked) {
        final ViewerStateMutator viewModel = getViewModel();
        viewModel.setScreenLocked(locked);
    }

    /**
     * All three onReset overloads defer to the defaults; per-content state is reset in
     * onLoadingChanged(false) instead.
     */
    @Override
    public void onReset() {
        PlayerListener.DefaultImpls.onReset(this);
    }

    @Override
    public void onContentTypeChanged(@NotNull MultiViewContainer.ViewType viewType) {
        PlayerListener.DefaultImpls.onContentTypeChanged(this, viewType);
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        PlayerListener.DefaultImpls.onFullscreenChanged(this, fullscreen);
    }

    @Override
    public void onLockChanged(boolean locked) {
        PlayerListener.DefaultImpls.onLockChanged(this, locked);
    }

    /**
     * A mute change does not itself recompute controls, spinner, fits or offsets. Those read
     * isMuted only when one of their sources emits or a size, layout or PiP event arrives.
     */
    @Override
    public void onMutedChanged(boolean muted) {
        PlayerListener.DefaultImpls.onMutedChanged(this, muted);
    }

    @Override
    public void onPlayerClicked() {
        PlayerListener.DefaultImpls.onPlayerClicked(this);
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet, boolean released) {
        AnalyticsPlayerListener.DefaultImpls.onReset(this, eventSnippet, released);
    }

    @Override
    public void onBatteryChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onBatteryChanged(this, eventSnippet);
    }

    /**
     * The base class runs first. When loading ends, this resets the per-content state: both player
     * flags, the media-text flag, the cached state for this content id, the pending speed (back to
     * SPEED_100) and videoResolution. While videoResolution is null, portrait fit and offset are
     * not recomputed until the forwarder reports a new size.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        super.onLoadingChanged(loading);
        if (!loading) {
            final ViewerStateMutator viewModel = getViewModel();
            viewModel.setPlayerFlags(false, false);
            viewModel.setHasMediaText(false);

            CalreDexStateCache.INSTANCE.remove(getCurrentRequestInfo().getContentId());

            setPendingSpeed(PlaybackSpeed.SPEED_100);
            videoResolution = null;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        PlayerListener.DefaultImpls.onRepeatModeChanged(this, repeatMode);
    }

    /**
     * Both fit updates store computeFitSize, which is null for a missing or zero dimension; the
     * landscape side uses the store's video size.
     */
    private void updateLandscapeFit(final Integer videoWidth, final Integer videoHeight) {
        this.landscapeFit.setValue(computeFitSize(videoWidth, videoHeight));
    }

    private void updateLandscapeOffset(final Integer videoWidth, final Integer videoHeight) {
        this.landscapeOffset.setValue(computeOffset(videoWidth, videoHeight));
    }

    @Override
    public void onPositionChanged(long position, long duration) {
        PlayerListener.DefaultImpls.onPositionChanged(this, position, duration);
    }

    @Override
    public void onSeekStarted(@NotNull final EventSnippet eventSnippet, final long targetPosition, final long currentPosition) {
        AnalyticsPlayerListener.DefaultImpls.onSeekStarted(this, eventSnippet, targetPosition, currentPosition);
    }

    @Override
    public void onVideoSizeChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onVideoSizeChanged(this, eventSnippet);
    }

    @Override
    public void onAdEvent(@NotNull AdEvent adEvent) {
        PlayerEventListener.DefaultImpls.onAdEvent(this, adEvent);
    }

    @Override
    public void onAdError(@NotNull EventSnippet eventSnippet, @NotNull AdException adError) {
        AnalyticsPlayerListener.DefaultImpls.onAdError(this, eventSnippet, adError);
    }

    @Override
    public void onBandwidthEstimate(@NotNull EventSnippet eventSnippet, long bandwidth) {
        AnalyticsPlayerListener.DefaultImpls.onBandwidthEstimate(this, eventSnippet, bandwidth);
    }

    @Override
    public void onBandwidthThresholdChanged(@NotNull EventSnippet eventSnippet, long bandwidth, long lowerThreshold, long upperThreshold) {
        AnalyticsPlayerListener.DefaultImpls.onBandwidthThresholdChanged(this, eventSnippet, bandwidth, lowerThreshold, upperThreshold);
    }

    @Override
    public void onBufferingCompleted(@NotNull EventSnippet eventSnippet, boolean withSeek) {
        AnalyticsPlayerListener.DefaultImpls.onBufferingCompleted(this, eventSnippet, withSeek);
    }

    @Override
    public void onBufferingError(@NotNull EventSnippet eventSnippet, boolean withSeek, @Nullable PlayerException playerException) {
        AnalyticsPlayerListener.DefaultImpls.onBufferingError(this, eventSnippet, withSeek, playerException);
    }

    @Override
    public void onBufferingStarted(@NotNull EventSnippet eventSnippet, boolean withSeek) {
        AnalyticsPlayerListener.DefaultImpls.onBufferingStarted(this, eventSnippet, withSeek);
    }

    @Override
    public void onCastEvent(@NotNull CastEvent castEvent) {
        PlayerListener.DefaultImpls.onCastEvent(this, castEvent);
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent viewEvent) {
        PlayerListener.DefaultImpls.onViewEvent(this, viewEvent);
    }

    @Override
    public void onLiveTimeUpdated(@NotNull EventSnippet eventSnippet, long liveTime, long currentTime) {
        AnalyticsPlayerListener.DefaultImpls.onLiveTimeUpdated(this, eventSnippet, liveTime, currentTime);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull EventSnippet eventSnippet, @NotNull final Object metadata) {
        AnalyticsPlayerListener.DefaultImpls.onLiveMetadataChanged(this, eventSnippet, metadata);
    }

    @Override
    public void onLiveStatusChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onLiveStatusChanged(this, eventSnippet);
    }

    @Override
    public void onNextButtonChanged(final boolean formVisible, @NotNull NextButtonType nextType) {
        PlayerListener.DefaultImpls.onNextButtonChanged(this, formVisible, nextType);
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object data) {
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, data);
    }

    @Override
    public void onReplyButtonChanged(final boolean formVisible, @NotNull ReplyButtonType replyType) {
        PlayerListener.DefaultImpls.onReplyButtonChanged(this, formVisible, replyType);
    }

    @Override
    public void onVideoTrackChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onVideoTrackChanged(this, eventSnippet);
    }

    @Override
    public void onUpdateSnapshot(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onUpdateSnapshot(this, eventSnippet);
    }

    @Override
    public void onRenderedFirstFrame(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onRenderedFirstFrame(this, eventSnippet);
    }

    @Override
    public void onScaleBiasChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onScaleBiasChanged(this, eventSnippet);
    }

    @Override
    public void onReset(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onReset(this, eventSnippet);
    }

    @Override
    public void onPlayerError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException playerException) {
        AnalyticsPlayerListener.DefaultImpls.onPlayerError(this, eventSnippet, playerException);
    }

    @Override
    public void onMultiTrackChanged(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onMultiTrackChanged(this, eventSnippet);
    }

    @Override
    public void onTimelineChanged(@NotNull EventSnippet eventSnippet, @NotNull EventSnippet previousSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onTimelineChanged(this, eventSnippet, previousSnippet);
    }

    /**
     * The analytics progress callback defers; the stored position comes from onProgress(long,
     * long, long).
     */
    @Override
    public void onProgress(@NotNull EventSnippet eventSnippet) {
        AnalyticsPlayerListener.DefaultImpls.onProgress(this, eventSnippet);
    }

    /**
     * Only the position is kept; the buffered position and duration are not stored.
     */
    @Override
    public void onProgress(long position, long bufferedPosition, long duration) {
        getViewModel().setCurrentPosition(position);
    }

    /**
     * Stores every state first, then maps it to loading. INITIAL_BUFFERING and LOADING always show
     * it, BUFFERING shows it only when not busy, and PLAYING and PAUSED hide it and end the busy
     * period. FINISHED emits finishedEvent only for JalvoVan-type requests; other states change
     * nothing more.
     */
    @Override
    public void onStateChanged(@NotNull Player.PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        getViewModel().setPlayerState(state);
        switch (state) {
            case INITIAL_BUFFERING:
                setLoadingState(true);
                break;
            case LOADING:
                setLoadingState(true);
                break;
            case BUFFERING:
                // isBusy is set by seekBackward, seekForward, onDoubleTapAction and
                // onPlaybackStarted, so buffering that follows those calls does not turn loading
                // on.
                if (!isBusy) {
                    setLoadingState(true);
                }
                break;
            case PLAYING:
                setBusy(false);
                setLoadingState(false);
                break;
            case PAUSED:
                setBusy(false);
                setLoadingState(false);
                break;
            case FINISHED:
                if (getCurrentRequestInfo().isJalvoVanType()) {
                    finishedEventSource.setValue(Unit.INSTANCE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies the request's preferences in a fixed order (seek position, resolution, latency) and
     * signals the initial event only after all three have run.
     */
    @Override
    public void onLoaded() {
        restoreSeekPosition();
        applyResolutionPreference();
        applyLatencyPreference();
        emitInitialEvent();
    }

    /**
     * Recomputes fit and offset for both sides: landscape from the store's video size, portrait
     * from videoResolution. A side is skipped while its size is null, and changed is not read.
     */
    @Override
    public void onViewerLayoutChanged(boolean changed) {
        Pair<Integer, Integer> size = getViewModel().getVideoSize();
        if (size != null) {
            int width = size.getFirst().intValue();
            int height = size.getSecond().intValue();
            updateLandscapeFit(width, height);
            updateLandscapeOffset(width, height);
        }
        Pair<Integer, Integer> videoResolution = this.videoResolution;
        if (videoResolution != null) {
            int width = videoResolution.getFirst().intValue();
            int height = videoResolution.getSecond().intValue();
            updatePortraitFit(width, height);
            updatePortraitOffset(width, height);
        }
    }

    @Override
    public void onLoadingStopped() {
        setLoadingState(false);
    }

    /**
     * The presenter's own size events drive the landscape side and the preset size; the
     * forwarder's version of this callback drives the portrait side. Rotation and pixel ratio are
     * not used. For example, 1920 x 1080 stores (1920, 1080) and, if getAspectRatio exceeds 1.0
     * for it, selects the 120 x 80 dp preset.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Pair<Integer, Integer> videoResolution = new Pair<>(width, height);
        getViewModel().setVideoSize(videoResolution);

        updateLandscapeFit(width, height);
        updateLandscapeOffset(width, height);
        updatePresetSize(width, height);
    }

    private void updatePortraitFit(final Integer videoWidth, final Integer videoHeight) {
        portraitFit.setValue(computeFitSize(videoWidth, videoHeight));
    }

    private void updatePortraitOffset(final Integer videoWidth, final Integer videoHeight) {
        portraitOffset.setValue(computeOffset(videoWidth, videoHeight));
    }

    /**
     * Does nothing, not even logging, unless isQuizEnabled is true. Otherwise it logs the content
     * id and stores the flag that isLandscape reads back.
     */
    public final void onLandscapeChanged(final boolean landscape) {
        if (!isQuizEnabled()) return;
        String tag = getLogTag();
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");

        String str = getLogTag() + " > onConfigurationChanged > viewerId:" + getViewModel().getRequestInfo().getContentId() + " > isLandscape:" + landscape;

        AppLogger.log(tag, str);
        getViewModel().setLandscape(landscape);
    }

    /** The page's landscape flag, as onLandscapeChanged stored it. */
    public final boolean isLandscape() {
        return getViewModel().isLandscape();
    }

    /**
     * Marks busy and seeking. A user seek's onSeekFinished clears seeking, and PLAYING or PAUSED
     * clears busy.
     */
    @Override
    public void onPlaybackStarted() {
        setBusy(true);
        getViewModel().setSeeking(true);
    }

    /**
     * Acts on live requests only; it logs the switch and fires switchEventLive.
     */
    public final void requestSwitch() {
        if (!getCurrentRequestInfo().isLive()) return;
        CalreDexEventTracker.INSTANCE.sendEvent(
                FlickingLogCode.LIVE_LIVE_SWITCH);
        switchEvent.setValue(Unit.INSTANCE);
    }

    private void setControlsVisible(final boolean visible) {
        controlsVisible.setValue(visible);
    }

    private void setPipControlsVisible(final boolean visible) {
        pipControlsVisible.setValue(visible);
    }

    private void setSpinnerVisible(final boolean visible) {
        spinnerVisible.setValue(visible);
    }

    /**
     * Static bridges give PlayerEventForwarder access to the private videoResolution field and the
     * portrait update methods; the Pair is stored as given.
     */
    public static final void videoResolution$setter(CalreDexPlayerPresenter presenter, Pair pair) {
        presenter.videoResolution = pair;
    }

    /**
     * Called by the forwarder when its player renders a first frame; it fires
     * permissionGrantedEvent, which makes observePipControls recompute.
     */
    public static final void onFirstFrameRendered(CalreDexPlayerPresenter presenter) {
        presenter.emitPermissionGranted();
    }

    public static final void applyPortraitFit(CalreDexPlayerPresenter presenter, Integer width, Integer height) {
        presenter.updatePortraitFit(width, height);
    }

    public static final void applyPortraitOffset(CalreDexPlayerPresenter presenter, Integer width, Integer height) {
        presenter.updatePortraitOffset(width, height);
    }

    private void emitFirstFrame() {
        firstFrameEvent.setValue(Unit.INSTANCE);
    }

    /**
     * Not gated on the request type here; any call fires the event.
     */
    public final void requestReplayRefresh() {
        refreshEvent.setValue(Unit.INSTANCE);
    }

    private void emitInitialEvent() {
        initialEvent.setValue(Unit.INSTANCE);
    }

    private void emitPermissionGranted() {
        permissionGrantedEvent.setValue(Unit.INSTANCE);
    }

    private void setSeekPosition(final long value) {
        seekPosition.setValue(value);
    }

    private void setPendingSpeed(final PlaybackSpeed item) {
        pendingSpeed.setValue(item);
    }

    private void setPlaybackSpeed(final PlaybackSpeed item) {
        playbackSpeed.setValue(item);
    }

    private void setLoadingState(final boolean loading) {
        loadingState.setValue(loading);
    }

    private void setBusy(final boolean busy) {
        isBusy = busy;
    }

    /**
     * True from a presenter-started seek, double tap or playback start until the next PLAYING or
     * PAUSED state; it starts false.
     */
    private boolean isBusy;

    /**
     * Taken from the store, not created here; isPlayerReadyLive returns it unchanged.
     */
    @NotNull
    private final LiveData<Boolean> playbackReady;
    @NotNull
    private final MutableLiveData<Integer> landscapeFit;
    @NotNull
    private final LiveData<Integer> landscapeFitLive;
    @NotNull
    private final MutableLiveData<Float> landscapeOffset;
    @NotNull
    private final LiveData<Float> landscapeOffsetLive;
    @NotNull
    private final MutableLiveData<Integer> portraitFit;
    @NotNull
    private final LiveData<Integer> portraitFitLive;
    @NotNull
    private final MutableLiveData<Float> portraitOffset;
    @NotNull
    private final LiveData<Float> portraitOffsetLive;
    @NotNull
    private final MutableLiveData<Pair<Integer, Integer>> presetSize;
    @NotNull
    private final LiveData<Pair<Integer, Integer>> presetSizeLive;
    @NotNull
    private final MutableLiveData<Unit> finishedEventSource;
    @NotNull
    private final LiveData<Unit> finishedEvent;
    @NotNull
    private final MediatorLiveData<Boolean> controlsVisible;
    @NotNull
    private final LiveData<Boolean> controlsVisibleLive;
    @NotNull
    private final MediatorLiveData<Boolean> spinnerVisible;
    @NotNull
    private final LiveData<Boolean> spinnerVisibleLive;
    @NotNull
    private final MediatorLiveData<Boolean> pipControlsVisible;
    @NotNull
    private final LiveData<Boolean> pipControlsVisibleLive;
    @NotNull
    private final MutableLiveData<Function0<Unit>> permissionRequest;
    @NotNull
    private final LiveData<Function0<Unit>> permissionRequestLive;
    @NotNull
    private final MutableLiveData<Unit> firstFrameEvent;
    @NotNull
    private final LiveData<Unit> firstFrameEventLive;
    @NotNull
    private final MutableLiveData<Unit> switchEvent;
    @NotNull
    private final LiveData<Unit> switchEventLive;
    @NotNull
    private final MutableLiveData<Long> seekPosition;

    @NotNull
    public final LiveData<Long> getSeekPositionLive() {
        return seekPositionLive;
    }

    @NotNull
    private final LiveData<Long> seekPositionLive;
    @NotNull
    private final MutableLiveData<PlaybackSpeed> playbackSpeed;

    @NotNull
    public final LiveData<PlaybackSpeed> getPlaybackSpeedLive() {
        return playbackSpeedLive;
    }

    @NotNull
    private final LiveData<PlaybackSpeed> playbackSpeedLive;
    @NotNull
    private final MutableLiveData<PlaybackSpeed> pendingSpeed;
    @NotNull
    private final LiveData<PlaybackSpeed> pendingSpeedLive;
    @NotNull
    private final MutableLiveData<Unit> initialEvent;

    @NotNull
    public final LiveData<Unit> getInitialEventLive() {
        return initialEventLive;
    }

    @NotNull
    private final LiveData<Unit> initialEventLive;
    @NotNull
    private final MutableLiveData<Unit> refreshEvent;

    @NotNull
    public final LiveData<Unit> getRefreshEventLive() {
        return refreshEventLive;
    }

    @NotNull
    private final LiveData<Unit> refreshEventLive;
    @NotNull
    private final MutableLiveData<Boolean> loadingState;
    @NotNull
    private final LiveData<Boolean> loadingStateLive;
    @NotNull
    private final MutableLiveData<Integer> resolutionSelection;
    @NotNull
    public final LiveData<Integer> getResolutionSelectionLive() {
        return resolutionSelectionLive;
    }
    @NotNull
    private final LiveData<Integer> resolutionSelectionLive;
    @NotNull
    private final MutableLiveData<Unit> latencyEvent;

    @NotNull
    public final LiveData<Unit> getLatencyEventLive() {
        return latencyEventLive;
    }

    @NotNull
    private final LiveData<Unit> latencyEventLive;
    @NotNull
    private final MutableLiveData<Unit> permissionGrantedEvent;

    @NotNull
    public final LiveData<Boolean> isPlayerReadyLive() {
        return playbackReady;
    }

    @NotNull
    public final LiveData<Integer> getLandscapeFitLive() {
        return landscapeFitLive;
    }

    @NotNull
    public final LiveData<Float> getLandscapeOffsetLive() {
        return landscapeOffsetLive;
    }

    @NotNull
    public final LiveData<Integer> getPortraitFitLive() {
        return portraitFitLive;
    }

    @NotNull
    public final LiveData<Float> getPortraitOffsetLive() {
        return portraitOffsetLive;
    }

    @NotNull
    public final LiveData<Pair<Integer,Integer>> getPresetSizeLive() {
        return presetSizeLive;
    }

    @NotNull
    public final LiveData<Unit> getFirstFrameEventLive() {
        return firstFrameEventLive;
    }

    @NotNull
    public final LiveData<Boolean> getControlsVisibleLive() {
        return controlsVisibleLive;
    }

    @NotNull
    public final LiveData<Boolean> getSpinnerVisibleLive() {
        return spinnerVisibleLive;
    }

    @NotNull
    public final LiveData<Boolean> getPipControlsVisibleLive() {
        return pipControlsVisibleLive;
    }

    @NotNull
    public final LiveData<Function0<Unit>> getPermissionRequestLive() {
        return permissionRequestLive;
    }

    @NotNull
    public final LiveData<Unit> getSwitchEventLive() {
        return switchEventLive;
    }

    @NotNull
    public final LiveData<Boolean> getLoadingStateLive() {
        return loadingStateLive;
    }

    @NotNull
    public final LiveData<Unit> getFinishedEvent() {
        return finishedEvent;
    }

    @NotNull
    private final Lazy eventForwarder;

    /**
     * The first call builds the forwarder; the Lazy then returns that same instance.
     */
    @NotNull
    public final PlayerEventListener getEventForwarder() {
        return (PlayerEventListener) eventForwarder.getValue();
    }

    /**
     * Protected, which also gives package access, so DolbyCheckCallback can write the Dolby flags
     * through it.
     */
    @NotNull
    protected ViewerStateMutator getViewModel() {
        return dataStore;
    }

    /** The presenter's state is its page store (the base view model reads it as getViewerState). */
    @Override
    @NotNull
    protected ViewerState getViewerState() {
        return dataStore;
    }

    @NotNull
    private final ViewerStateMutator dataStore;
    /**
     * Last size reported through the forwarder, used for portrait fit and offset. It is null until
     * the forwarder reports and is cleared when loading ends.
     */
    @Nullable
    private Pair<Integer, Integer> videoResolution;

    @NotNull
    public final LiveData<PlaybackSpeed> getPendingSpeedLive() {
        return pendingSpeedLive;
    }

    /**
     * Ten seconds per jump in seekBackward and seekForward.
     */
    private static final long SEEK_STEP_MS = 10_000L;
    /**
     * Fraction of screen width used by computeOffset; on a 1080 px wide screen the offset is
     * -(1080 * 0.1206), about -130.2 px.
     */
    private static final float SCALE_FACTOR = 0.1206f;

    /**
     * Returns null for a missing or zero width or height. When muted, the screen width and height
     * are passed in their natural order; otherwise they are swapped.
     * PlayerUtils.calculateFitHeight then derives the result from them and the video size.
     */
    private Integer computeFitSize(final Integer width, final Integer height) {
        if ((width == null || width == 0) || (height == null || height == 0)) return null;

        int widthPx = isMuted() ? DensityUtils.getScreenWidth() : DensityUtils.getScreenHeight();
        int heightPx = isMuted() ? DensityUtils.getScreenHeight() : DensityUtils.getScreenWidth();

        return PlayerUtils.calculateFitHeight(widthPx, heightPx, width, height);
    }

    /**
     * Returns 0 for a missing or zero dimension, when getAspectRatio is at most 1.0, when muted,
     * or when login is needed. Otherwise the result is minus SCALE_FACTOR times the screen width.
     */
    private float computeOffset(final Integer width, final Integer height) {
        if ((width == null || width == 0) || (height == null || height == 0)) return 0f;
        float ratio = PlayerUtils.getAspectRatio(width, height);

        boolean portrait = ratio > 1.0f;
        if (!portrait) return 0f;
        if (isMuted()) return 0f;
        if (isLoginNeeded()) return 0f;
        return -(DensityUtils.getScreenWidth() * SCALE_FACTOR);
    }

    /**
     * With login needed both predicates are false. Otherwise the spinner shows when muted and the
     * controls show when not muted, so exactly one of them is true.
     */
    private static boolean shouldShowSpinner(CalreDexPlayerPresenter presenter) {
        return !presenter.isLoginNeeded() && presenter.isMuted();
    }

    private static boolean shouldShowControls(CalreDexPlayerPresenter presenter) {
        return !presenter.isLoginNeeded() && !presenter.isMuted();
    }

    /**
     * Public so DolbyCheckCallback can build its log lines with the same tag.
     */
    public static final String getLogTag() {
        return logTag;
    }

    /**
     * Holds no members; the public constructor taking a marker only calls the private one, and
     * that is how the Companion field below is built.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @NotNull
    public static final Companion Companion = new Companion(null);
}
