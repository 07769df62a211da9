package app.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.banner.BannerController;
import app.event.PlayerListener;
import app.event.PlayerListenerSet;
import app.gl.DisplayMode;
import app.media.Dimension;
import app.player.Player;
import app.util.ObservableValue2;
import java.util.Collections;
import com.naver.prismplayer.live.LiveStatus;
import app.media.LiveThumbnail;
import app.media.MediaThumbnail;
import app.media.SpriteSheet;
import cast.CastEvent;
import com.naver.prismplayer.live.LiveStatusModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The state that a PrismPlayerView shares with every player UI component below it (the views that
 * implement NextVideoListener): the attached player, observable values the components subscribe to,
 * and the listeners that hear the components' clicks.
 *
 * <p>The components were written against several names for one value (adType, streamType and
 * contentType; listeners, eventDispatcher and playerListeners ...). Each such name here returns the
 * same object, so a value set under one name is read under the others.
 */
public class UiContext extends UiContextListeners {
    private static final long DEFAULT_ANIMATION_DURATION = 300L;
    private static final long DEFAULT_AUTO_HIDE_DELAY = 3000L;

    @Nullable
    private Player player;
    @Nullable
    private Player playerSession;
    private boolean animationEnabled = true;
    private long animationDuration = DEFAULT_ANIMATION_DURATION;
    private boolean lowLatency;
    private long timeshiftDuration;
    @NotNull
    private AutoPlayMode autoPlayMode = AutoPlayMode.NONE;
    @Nullable
    private Dimension videoDimension;

    private final PlayerListenerSet listeners = new PlayerListenerSet();
    private final BannerController bannerController = new BannerController();

    private final ObservableValue2<Player.PlayerState> playerState = new ObservableValue2<>(Player.PlayerState.IDLE, true);
    private final ObservableValue2<AdType> adType = new ObservableValue2<>(AdType.CONTENT, true);
    private final ObservableValue2<FinishBehavior> finishBehavior = new ObservableValue2<>(FinishBehavior.REPLAY_VIEW, true);
    private final ObservableValue2<Boolean> controlsVisible = new ObservableValue2<>(false, true);
    private final ObservableValue2<NextVideoMeta> nextVideoMeta = new ObservableValue2<>(NextVideoDefaults.emptyMeta, true);
    private final ObservableValue2<RelatedItemList> relatedItemList = new ObservableValue2<>(null, true);
    private final ObservableValue2<WeakReference<Drawable>> coverDrawable = new ObservableValue2<>(new WeakReference<>(null), true);
    private final ObservableValue2<Uri> coverUri = new ObservableValue2<>(null, true);
    private final ObservableValue2<String> title = new ObservableValue2<>("", true);
    private final ObservableValue2<Boolean> timeshiftEnabled = new ObservableValue2<>(false, true);
    private final ObservableValue2<Integer> scaleMode = new ObservableValue2<>(0, true);
    private final ObservableValue2<Float> scaleBias = new ObservableValue2<>(0f, true);
    private final ObservableValue2<Boolean> seekable = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> seekLocked = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> hasVideo = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> liveMode = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> firstFrameRendered = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> hd = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> loaded = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> adPlaying = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> casting = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> replying = new ObservableValue2<>(false, true);
    private final ObservableValue2<CastEvent> castEvents = new ObservableValue2<>(null, true);
    private final ObservableValue2<LiveStatusModel> liveStatusModel = new ObservableValue2<>(new LiveStatusModel("", LiveStatus.STARTED, null, 0L, null), true);
    private final ObservableValue2<AutoPlayMode> autoPlayModeState = new ObservableValue2<>(AutoPlayMode.NONE, true);
    private final ObservableValue2<Boolean> locked = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> pinned = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> prevConfirm = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> overlayBlocked = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> seeking = new ObservableValue2<>(false, true);
    private final ObservableValue2<Float> adProgress = new ObservableValue2<>(0f, true);
    private final ObservableValue2<Integer> playerHeight = new ObservableValue2<>(0, true);
    private final ObservableValue2<Boolean> bannerHidden = new ObservableValue2<>(false, true);
    /** Hidden because of an ad, forced hidden, and the remaining-time display mode (DurationTextView, SeekPositionTextView). */
    private final ObservableValue2<Boolean> adHidden = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> forceHidden = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> remainingTime = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> landscape = new ObservableValue2<>(false, true);
    private final ObservableValue2<DisplayMode> displayMode = new ObservableValue2<>(null, true);
    private final ObservableValue2<Boolean> hideOverlayRequest = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> dismissOverlayRequest = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> popupShowing = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> panelShowing = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> dialogShowing = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> seekBarAlwaysVisible = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> videoChanged = new ObservableValue2<>(false, true);
    private final AtomicBoolean zoomed = new AtomicBoolean(false);
    private final ObservableValue2<Boolean> zoomAvailable = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> pipMode = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> active = new ObservableValue2<>(false, true);
    private final ObservableValue2<Float> alpha = new ObservableValue2<>(1f, true);
    private final ObservableValue2<Boolean> autoHide = new ObservableValue2<>(true, true);
    private final ObservableValue2<Integer> bottomItemCount = new ObservableValue2<>(0, true);
    private final ObservableValue2<Boolean> canShowOverlay = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> controllerEnabled = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> doubleTapSuppressed = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> seekSuppressed = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> resetRequested = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> liveStatusEnabled = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> miniMapHidden = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> miniMapVisible = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> playerVisible = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> playing = new ObservableValue2<>(false, true);
    private final ObservableValue2<Integer> repeatMode = new ObservableValue2<>(0, true);
    private final ObservableValue2<Boolean> replayVisible = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> textEnabled = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> fullscreen = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> hidden = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> loading = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> bufferingVisible = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> initialBuffering = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> endCardVisible = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> replayRequested = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> nextRequested = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> nextVideoCanceled = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> nextVideoAvailable = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> nextButtonEnabled = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> prevVisible = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> prevButtonEnabled = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> adVisible = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> audioOnlyVisible = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> dimmedVisibility = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> nextVideoCoverHidden = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> adBreakNoticeShown = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> uiVisibility = new ObservableValue2<>(true, true);
    private final ObservableValue2<Boolean> tapHandled = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> gestureBlocked = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> centerOverlayHidden = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> doubleTapEffectHidden = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> seekLimited = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> pipVisibility = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> visibilityBlocked = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> showing = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> mutedState = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> replyButtonState = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> nextButtonState = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> zoomState = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> autoPlay = new ObservableValue2<>(false, true);
    private final ObservableValue2<Boolean> liveAvailable = new ObservableValue2<>(false, true);
    private final ObservableValue2<Float> ratio = new ObservableValue2<>(0f, true);
    private final ObservableValue2<Float> fitRatio = new ObservableValue2<>(0f, true);
    private final ObservableValue2<Float> progress = new ObservableValue2<>(0f, true);
    private final ObservableValue2<Float> scale = new ObservableValue2<>(1f, true);
    private final ObservableValue2<Float> playProgress = new ObservableValue2<>(0f, true);
    private final ObservableValue2<Float> textScale = new ObservableValue2<>(1f, true);
    private final ObservableValue2<Float> labelScale = new ObservableValue2<>(1f, true);
    private final ObservableValue2<String> labelText = new ObservableValue2<>("", true);
    private final ObservableValue2<String> trackId = new ObservableValue2<>("", true);
    private final ObservableValue2<Integer> bottomMargin = new ObservableValue2<>(0, true);
    private final ObservableValue2<Integer> controlsHeight = new ObservableValue2<>(0, true);
    private final ObservableValue2<Integer> screenHeight = new ObservableValue2<>(0, true);
    private final ObservableValue2<Integer> orientation = new ObservableValue2<>(0, true);
    private final ObservableValue2<List<SpriteSheet>> spriteSheets = new ObservableValue2<>(Collections.emptyList(), true);
    private final ObservableValue2<List<MediaThumbnail>> thumbnails = new ObservableValue2<>(Collections.emptyList(), true);
    private final ObservableValue2<List<LiveThumbnail>> liveThumbnails = new ObservableValue2<>(Collections.emptyList(), true);
    private final ObservableValue2<LiveStatus> liveStatus = new ObservableValue2<>(null, true);
    private final ObservableValue2<Pair<Integer, Integer>> videoSize = new ObservableValue2<>(new Pair<>(0, 0), true);
    private final ObservableValue2<Pair<Integer, Integer>> viewSize = new ObservableValue2<>(new Pair<>(0, 0), true);

    /** The named values that PrismPlayerView subscribes to while binding views, name first: every observable value here. */
    private final List<Pair<String, ObservableValue2<?>>> bindings = new ArrayList<>();

    public UiContext() {
        for (java.lang.reflect.Field field : UiContext.class.getDeclaredFields()) {
            if (field.getType() == ObservableValue2.class) {
                try {
                    bindings.add(new Pair<>(field.getName(), (ObservableValue2<?>) field.get(this)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    // The player

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /** The player's current position in ms; 0 without a player. */
    public long getPosition() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    /** Attaching a player also takes over its state, so the components see it at once. */
    public void setPlayer(@Nullable Player player) {
        this.player = player;
        if (player != null) {
            playerState.setValue(player.getState());
        }
    }

    @Nullable
    public Player player() {
        return player;
    }

    @Nullable
    public Player currentPlayer() {
        return player;
    }

    @Nullable
    public Player getPlayerSession() {
        return playerSession;
    }

    public void setPlayerSession(@Nullable Player playerSession) {
        this.playerSession = playerSession;
    }

    public boolean isPlayerAttached() {
        return player != null;
    }

    /** Lets go of the attached player, and the components go back to the idle state. */
    public void releasePlayer(@NotNull Player player) {
        if (this.player == player) {
            this.player = null;
            playerState.setValue(Player.PlayerState.IDLE);
        }
    }

    /** Re-reads the attached player's state into the observable values. */
    public void refreshUi() {
        Player current = player;
        if (current != null) {
            playerState.setValue(current.getState());
        }
    }

    // Listeners of the components' events

    @NotNull
    public PlayerListenerSet getListeners() {
        return listeners;
    }

    @NotNull
    public PlayerListenerSet listeners() {
        return listeners;
    }

    @NotNull
    public PlayerListenerSet eventDispatcher() {
        return listeners;
    }

    @NotNull
    public PlayerListenerSet getPlayerListeners() {
        return listeners;
    }

    @NotNull
    public PlayerListenerSet playerListenerSet() {
        return listeners;
    }

    @NotNull
    public PlayerListenerSet getListenerSet() {
        return listeners;
    }

    @NotNull
    public PlayerListenerSet getEventListeners() {
        return listeners;
    }

    public void addPlayerListener(@NotNull PlayerListener listener) {
        listeners.add(listener);
    }

    public void removePlayerListener(@NotNull PlayerListener listener) {
        listeners.remove(listener);
    }

    /** The views report their clicks here (notifyView). */
    @NotNull
    public PlayerListenerSet getClickHandler() {
        return listeners;
    }

    @NotNull
    public BannerController getBannerController() {
        return bannerController;
    }

    // Observable values

    @NotNull
    public ObservableValue2<Player.PlayerState> getPlayerState() {
        return playerState;
    }

    @NotNull
    public ObservableValue2<Player.PlayerState> getPlaybackState() {
        return playerState;
    }

    @NotNull
    public ObservableValue2<Player.PlayerState> getStateObservable() {
        return playerState;
    }

    @NotNull
    public ObservableValue2<AdType> getAdType() {
        return adType;
    }

    @NotNull
    public ObservableValue2<AdType> adType() {
        return adType;
    }

    @NotNull
    public ObservableValue2<AdType> getStreamType() {
        return adType;
    }

    @NotNull
    public ObservableValue2<AdType> getContentType() {
        return adType;
    }

    @NotNull
    public ObservableValue2<FinishBehavior> getFinishBehavior() {
        return finishBehavior;
    }

    @NotNull
    public ObservableValue2<Boolean> getControlsVisible() {
        return controlsVisible;
    }

    @NotNull
    public ObservableValue2<NextVideoMeta> getNextVideoMeta() {
        return nextVideoMeta;
    }

    @NotNull
    public ObservableValue2<NextVideoMeta> getNextVideoMetaState() {
        return nextVideoMeta;
    }

    @NotNull
    public ObservableValue2<NextVideoMeta> getNextVideo() {
        return nextVideoMeta;
    }

    @NotNull
    public ObservableValue2<RelatedItemList> getRelatedItemList() {
        return relatedItemList;
    }

    @NotNull
    public ObservableValue2<RelatedItemList> getRelatedListState() {
        return relatedItemList;
    }

    @NotNull
    public ObservableValue2<WeakReference<Drawable>> getCoverDrawable() {
        return coverDrawable;
    }

    @NotNull
    public ObservableValue2<WeakReference<Drawable>> getCoverImageState() {
        return coverDrawable;
    }

    public ObservableValue2<WeakReference<Drawable>> defaultCoverDrawable() {
        return coverDrawable;
    }

    @NotNull
    public ObservableValue2<Uri> getCoverUri() {
        return coverUri;
    }

    @NotNull
    public ObservableValue2<Uri> coverUri() {
        return coverUri;
    }

    @NotNull
    public ObservableValue2<String> getTitle() {
        return title;
    }

    @NotNull
    public ObservableValue2<Boolean> getTimeshiftEnabled() {
        return timeshiftEnabled;
    }

    @NotNull
    public ObservableValue2<Boolean> getTimeShiftEnabled() {
        return timeshiftEnabled;
    }

    public long getTimeshiftDuration() {
        return timeshiftDuration;
    }

    public long getTimeShiftRange() {
        return timeshiftDuration;
    }

    @NotNull
    public ObservableValue2<Boolean> getTimeShift() {
        return timeshiftEnabled;
    }

    /** The time-shift window in ms: in time-shift mode the seek bar covers only the stream's last part this long. */
    public long getTimeShiftOffset() {
        return timeshiftDuration;
    }

    public void setTimeshiftDuration(long timeshiftDuration) {
        this.timeshiftDuration = timeshiftDuration;
    }

    @NotNull
    public ObservableValue2<Integer> getScaleMode() {
        return scaleMode;
    }

    @NotNull
    public ObservableValue2<Integer> getScaleModeState() {
        return scaleMode;
    }

    @NotNull
    public ObservableValue2<Float> getScaleBias() {
        return scaleBias;
    }

    @NotNull
    public ObservableValue2<Boolean> getSeekable() {
        return seekable;
    }

    @NotNull
    public ObservableValue2<Boolean> getSeekLocked() {
        return seekLocked;
    }

    @NotNull
    public ObservableValue2<Boolean> getHasVideo() {
        return hasVideo;
    }

    @NotNull
    public ObservableValue2<Boolean> getIsLiveMode() {
        return liveMode;
    }


    @NotNull
    public ObservableValue2<Boolean> getIsLive() {
        return liveMode;
    }

    @NotNull
    public ObservableValue2<Boolean> getFirstFrameRendered() {
        return firstFrameRendered;
    }

    @NotNull
    public ObservableValue2<Boolean> getIsHd() {
        return hd;
    }

    @NotNull
    public ObservableValue2<Boolean> getLoadedState() {
        return loaded;
    }

    @NotNull
    public ObservableValue2<Boolean> getAdPlaying() {
        return adPlaying;
    }


    @NotNull
    public ObservableValue2<Boolean> getIsAdPlaying() {
        return adPlaying;
    }

    @NotNull
    public ObservableValue2<Boolean> getCasting() {
        return casting;
    }

    @NotNull
    public ObservableValue2<Boolean> getReplying() {
        return replying;
    }

    @NotNull
    public ObservableValue2<CastEvent> getCastEvents() {
        return castEvents;
    }

    @NotNull
    public ObservableValue2<CastEvent> getCastEvent() {
        return castEvents;
    }

    @NotNull
    public ObservableValue2<LiveStatusModel> getLiveStatusModel() {
        return liveStatusModel;
    }

    @NotNull
    public ObservableValue2<AutoPlayMode> getAutoPlayModeState() {
        return autoPlayModeState;
    }

    @NotNull
    public ObservableValue2<Boolean> getHideControls() {
        return hidden;
    }

    /** True while the screen is locked: the overlay hides and stays hidden. */
    @NotNull
    public ObservableValue2<Boolean> getLocked() {
        return locked;
    }

    /** True while the view is pinned: the overlay hides and stays hidden. */
    @NotNull
    public ObservableValue2<Boolean> getPinned() {
        return pinned;
    }

    /** True while the player UI is full screen. */
    @NotNull
    public ObservableValue2<Boolean> fullscreen() {
        return fullscreen;
    }

    @NotNull
    public ObservableValue2<Boolean> getFullscreenObservable() {
        return fullscreen;
    }

    @NotNull
    public ObservableValue2<Boolean> getFullscreenState() {
        return fullscreen;
    }

    /** True while the controls are hidden: the seek bar stays, buttons are off. */
    @NotNull
    public ObservableValue2<Boolean> getHidden() {
        return hidden;
    }

    @NotNull
    public ObservableValue2<Boolean> uiHidden() {
        return hidden;
    }

    @NotNull
    public ObservableValue2<Boolean> isHiddenByToggle() {
        return hidden;
    }

    /** True while the player is loading. */
    @NotNull
    public ObservableValue2<Boolean> getLoading() {
        return loading;
    }

    @NotNull
    public ObservableValue2<Boolean> getLoadingObservable() {
        return loading;
    }

    /** True while the buffering indicator shows (BufferingLayout sets it). */
    @NotNull
    public ObservableValue2<Boolean> getBufferingVisible() {
        return bufferingVisible;
    }

    /** True while the first buffering of a media runs. */
    @NotNull
    public ObservableValue2<Boolean> getIsInitialBuffering() {
        return initialBuffering;
    }

    /** True while the end card shows. */
    @NotNull
    public ObservableValue2<Boolean> endCardVisible() {
        return endCardVisible;
    }

    /** Set when a replay was asked for from the UI. */
    @NotNull
    public ObservableValue2<Boolean> replayRequested() {
        return replayRequested;
    }

    /** Set when the next video was asked for from the UI. */
    @NotNull
    public ObservableValue2<Boolean> nextRequested() {
        return nextRequested;
    }

    /** Set when the user cancelled the coming next video. */
    @NotNull
    public ObservableValue2<Boolean> getNextVideoCanceled() {
        return nextVideoCanceled;
    }

    /** True when a next video can be played (the next button shows). */
    @NotNull
    public ObservableValue2<Boolean> getNextVideoAvailable() {
        return nextVideoAvailable;
    }

    @NotNull
    public ObservableValue2<Boolean> nextVisible() {
        return nextVideoAvailable;
    }

    /** Whether the next button is enabled. */
    @NotNull
    public ObservableValue2<Boolean> getNextButtonEnabled() {
        return nextButtonEnabled;
    }

    @NotNull
    public ObservableValue2<Boolean> getIsNextButtonEnabled() {
        return nextButtonEnabled;
    }

    @NotNull
    public ObservableValue2<Boolean> nextEnabled() {
        return nextButtonEnabled;
    }

    /** True when a previous video can be played (the previous button shows). */
    @NotNull
    public ObservableValue2<Boolean> getPrevVisible() {
        return prevVisible;
    }

    /** Whether the previous button is enabled. */
    @NotNull
    public ObservableValue2<Boolean> getPrevButtonEnabled() {
        return prevButtonEnabled;
    }

    @NotNull
    public ObservableValue2<Boolean> getPrevEnabled() {
        return prevButtonEnabled;
    }

    /** Whether the previous button may show beside the content (false while an ad owns the screen). */
    @NotNull
    public ObservableValue2<Boolean> getAdVisible() {
        return adVisible;
    }

    /** True while the audio-only button shows. */
    @NotNull
    public ObservableValue2<Boolean> audioOnlyVisible() {
        return audioOnlyVisible;
    }

    /** True while the dimmed layer shows. */
    @NotNull
    public ObservableValue2<Boolean> dimmedVisibility() {
        return dimmedVisibility;
    }

    /** True when the next video's cover must not show. */
    @NotNull
    public ObservableValue2<Boolean> nextVideoCoverHidden() {
        return nextVideoCoverHidden;
    }

    /** True while the ad break notice shows (AdBreakLayout sets it). */
    @NotNull
    public ObservableValue2<Boolean> adBreakNoticeShown() {
        return adBreakNoticeShown;
    }

    /** Whether the non-linear ad UI is visible. */
    @NotNull
    public ObservableValue2<Boolean> getUiVisibility() {
        return uiVisibility;
    }

    /** Set while a tap was taken by the auto camera layout. */
    @NotNull
    public ObservableValue2<Boolean> getTapHandled() {
        return tapHandled;
    }

    /** True while gestures on the video are blocked. */
    @NotNull
    public ObservableValue2<Boolean> getGestureBlocked() {
        return gestureBlocked;
    }

    /** True while the center overlay must stay hidden. */
    @NotNull
    public ObservableValue2<Boolean> getCenterOverlayHidden() {
        return centerOverlayHidden;
    }

    /** True while the double-tap effect must stay hidden. */
    @NotNull
    public ObservableValue2<Boolean> getDoubleTapEffectHidden() {
        return doubleTapEffectHidden;
    }

    /** True while seeking is limited (a double tap then plays instead of seeking). */
    @NotNull
    public ObservableValue2<Boolean> getSeekLimitObservable() {
        return seekLimited;
    }

    /** True while the picture-in-picture window shows. */
    @NotNull
    public ObservableValue2<Boolean> pipVisibility() {
        return pipVisibility;
    }

    /** True while the seeking layout must stay hidden. */
    @NotNull
    public ObservableValue2<Boolean> isVisibilityBlocked() {
        return visibilityBlocked;
    }

    /** True while the stand-alone (PiP) player shows. */
    @NotNull
    public ObservableValue2<Boolean> getIsShowing() {
        return showing;
    }

    /** True while the sound is muted. */
    @NotNull
    public ObservableValue2<Boolean> getMutedState() {
        return mutedState;
    }

    /** True while the reply button shows. */
    @NotNull
    public ObservableValue2<Boolean> getReplyButtonState() {
        return replyButtonState;
    }

    /** True while the next button shows. */
    @NotNull
    public ObservableValue2<Boolean> getNextButtonState() {
        return nextButtonState;
    }

    /** True while the video is zoomed. */
    @NotNull
    public ObservableValue2<Boolean> getZoomState() {
        return zoomState;
    }

    /** True when the next video plays by itself. */
    @NotNull
    public ObservableValue2<Boolean> getIsAutoPlay() {
        return autoPlay;
    }

    /** True when the live stream can be joined. */
    @NotNull
    public ObservableValue2<Boolean> liveAvailable() {
        return liveAvailable;
    }

    /** The view's width to height ratio (1 or more counts as landscape). */
    @NotNull
    public ObservableValue2<Float> getRatio() {
        return ratio;
    }

    @NotNull
    public ObservableValue2<Float> getAspectRatio() {
        return ratio;
    }

    @NotNull
    public ObservableValue2<Float> getOrientationRatio() {
        return ratio;
    }

    /** The ratio of the video's fit (exactly 1 activates the full screen button). */
    @NotNull
    public ObservableValue2<Float> getFitRatio() {
        return fitRatio;
    }

    /** The progress of the PiP transition, 0..1 (1 is the large size). */
    @NotNull
    public ObservableValue2<Float> progress() {
        return progress;
    }

    /** The scale of the PiP window. */
    @NotNull
    public ObservableValue2<Float> scale() {
        return scale;
    }

    /** The progress of the next-video countdown, 0..1. */
    @NotNull
    public ObservableValue2<Float> playProgress() {
        return playProgress;
    }

    /** The scale of the player texts. */
    @NotNull
    public ObservableValue2<Float> getTextScale() {
        return textScale;
    }

    /** The scale of the media type label. */
    @NotNull
    public ObservableValue2<Float> getLabelScale() {
        return labelScale;
    }

    /** The text of the media type label. */
    @NotNull
    public ObservableValue2<String> getLabelText() {
        return labelText;
    }

    /** The id of the playing track. */
    @NotNull
    public ObservableValue2<String> trackId() {
        return trackId;
    }

    /** The height of the bottom overlay, which the seeking layout keeps clear of. */
    @NotNull
    public ObservableValue2<Integer> bottomMargin() {
        return bottomMargin;
    }

    @NotNull
    public ObservableValue2<Integer> getBottomHeight() {
        return bottomMargin;
    }

    /** The height of the controls. */
    @NotNull
    public ObservableValue2<Integer> getControlsHeight() {
        return controlsHeight;
    }

    /** The height of the screen. */
    @NotNull
    public ObservableValue2<Integer> getScreenHeight() {
        return screenHeight;
    }

    /** The screen orientation (Configuration.ORIENTATION_*). */
    @NotNull
    public ObservableValue2<Integer> getOrientation() {
        return orientation;
    }

    /** The sprite sheets of the media's seek thumbnails. */
    @NotNull
    public ObservableValue2<List<SpriteSheet>> getSpriteSheets() {
        return spriteSheets;
    }

    @NotNull
    public ObservableValue2<List<SpriteSheet>> spriteSheets() {
        return spriteSheets;
    }

    @NotNull
    public ObservableValue2<List<SpriteSheet>> getSprites() {
        return spriteSheets;
    }

    @NotNull
    public ObservableValue2<List<SpriteSheet>> sprites() {
        return spriteSheets;
    }

    /** The media's seek thumbnails. */
    @NotNull
    public ObservableValue2<List<MediaThumbnail>> getThumbnails() {
        return thumbnails;
    }

    @NotNull
    public ObservableValue2<List<MediaThumbnail>> getMediaSources() {
        return thumbnails;
    }

    /** The live stream's thumbnails. */
    @NotNull
    public ObservableValue2<List<LiveThumbnail>> liveThumbnails() {
        return liveThumbnails;
    }

    /** The live stream's status. */
    @NotNull
    public ObservableValue2<LiveStatus> liveStatus() {
        return liveStatus;
    }

    /** The video's width and height. */
    @NotNull
    public ObservableValue2<Pair<Integer, Integer>> getVideoSize() {
        return videoSize;
    }

    /** The player view's width and height. */
    @NotNull
    public ObservableValue2<Pair<Integer, Integer>> viewSize() {
        return viewSize;
    }

    /** The components' other names for existing values. */
    @NotNull
    public ObservableValue2<Boolean> getIsCasting() {
        return casting;
    }

    @NotNull
    public ObservableValue2<Boolean> getCastingObservable() {
        return casting;
    }

    @NotNull
    public ObservableValue2<Boolean> getLockedObservable() {
        return locked;
    }

    @NotNull
    public ObservableValue2<AdType> getAdTypeObservable() {
        return adType;
    }

    @NotNull
    public ObservableValue2<Boolean> getControlsVisibleObservable() {
        return controlsVisible;
    }

    @NotNull
    public ObservableValue2<Boolean> getLoadedObservable() {
        return loaded;
    }

    @NotNull
    public ObservableValue2<Boolean> getContentLoaded() {
        return loaded;
    }

    @NotNull
    public ObservableValue2<Boolean> getIsVideo() {
        return hasVideo;
    }

    /** Whether a double tap may seek: the current value of seekable. */
    public boolean getAllowSeekObservable() {
        return Boolean.TRUE.equals(seekable.getValue());
    }

    /** Whether the media type badge shows as selected: not while the next video plays by itself. */
    public boolean isSelected() {
        return !Boolean.TRUE.equals(autoPlay.getValue());
    }

    /** True while a player is attached. */
    public boolean isActive() {
        return player != null;
    }

    public boolean canAnimate() {
        return animationEnabled;
    }

    public boolean isAnimatable() {
        return animationEnabled;
    }

    /** Marks the coming next video as cancelled (or not). */
    public void setCanceled(boolean canceled) {
        nextVideoCanceled.setValue(canceled);
    }

    /** Method forms of the values above, as some components call them. */
    @NotNull
    public ObservableValue2<Player.PlayerState> playerState() {
        return playerState;
    }

    @NotNull
    public ObservableValue2<FinishBehavior> finishBehavior() {
        return finishBehavior;
    }

    @NotNull
    public ObservableValue2<LiveStatusModel> liveStatusModel() {
        return liveStatusModel;
    }

    @NotNull
    public ObservableValue2<NextVideoMeta> nextVideo() {
        return nextVideoMeta;
    }

    @NotNull
    public ObservableValue2<AdType> streamType() {
        return adType;
    }

    @NotNull
    public ObservableValue2<Boolean> controlsVisible() {
        return controlsVisible;
    }

    @NotNull
    public ObservableValue2<Boolean> adVisible() {
        return adVisible;
    }

    /** True while the seek bar's player is active. */
    @NotNull
    public ObservableValue2<Boolean> getActive() {
        return active;
    }

    /** The alpha of the cover and floating views. */
    @NotNull
    public ObservableValue2<Float> getAlpha() {
        return alpha;
    }

    /** Whether the controls hide by themselves after the auto-hide delay. */
    @NotNull
    public ObservableValue2<Boolean> getAutoHide() {
        return autoHide;
    }

    /** The number of items at the bottom, which the cue text keeps clear of. */
    @NotNull
    public ObservableValue2<Integer> getBottomItemCount() {
        return bottomItemCount;
    }

    /** Whether the playback overlay may show. */
    @NotNull
    public ObservableValue2<Boolean> getCanShowOverlay() {
        return canShowOverlay;
    }

    /** Whether the controller (double tap seeking) is enabled. */
    @NotNull
    public ObservableValue2<Boolean> getControllerEnabled() {
        return controllerEnabled;
    }

    /** True while double taps are ignored. */
    @NotNull
    public ObservableValue2<Boolean> getDoubleTapSuppressed() {
        return doubleTapSuppressed;
    }

    /** True while double-tap seeking is ignored. */
    @NotNull
    public ObservableValue2<Boolean> getSeekSuppressed() {
        return seekSuppressed;
    }

    /** Set when the UI is asked to reset the double-tap state. */
    @NotNull
    public ObservableValue2<Boolean> getResetRequested() {
        return resetRequested;
    }

    /** Whether the live status button may show. */
    @NotNull
    public ObservableValue2<Boolean> getLiveStatusEnabled() {
        return liveStatusEnabled;
    }

    /** True while the zoom mini map must stay hidden. */
    @NotNull
    public ObservableValue2<Boolean> getMiniMapHidden() {
        return miniMapHidden;
    }

    /** True while the zoom mini map shows. */
    @NotNull
    public ObservableValue2<Boolean> getMiniMapVisible() {
        return miniMapVisible;
    }

    /** Whether the player is visible. */
    @NotNull
    public ObservableValue2<Boolean> getPlayerVisible() {
        return playerVisible;
    }

    /** True while the player plays. */
    @NotNull
    public ObservableValue2<Boolean> getPlaying() {
        return playing;
    }

    /** The repeat mode (as Player.setRepeatMode takes it). */
    @NotNull
    public ObservableValue2<Integer> getRepeatMode() {
        return repeatMode;
    }

    /** True while the replay control shows instead of play/pause. */
    @NotNull
    public ObservableValue2<Boolean> getReplayVisible() {
        return replayVisible;
    }

    /** Whether the title text may show. */
    @NotNull
    public ObservableValue2<Boolean> getTextEnabled() {
        return textEnabled;
    }

    @NotNull
    public ObservableValue2<Float> getScale() {
        return scale;
    }

    @NotNull
    public ObservableValue2<Float> getProgress() {
        return progress;
    }

    @NotNull
    public ObservableValue2<LiveStatus> getLiveStatus() {
        return liveStatus;
    }

    @NotNull
    public ObservableValue2<Boolean> getMuted() {
        return mutedState;
    }

    @NotNull
    public ObservableValue2<Boolean> getNextVideoRequested() {
        return nextRequested;
    }

    @NotNull
    public ObservableValue2<Boolean> getReplayClicked() {
        return replayRequested;
    }

    @NotNull
    public ObservableValue2<Boolean> getInputBlocked() {
        return gestureBlocked;
    }

    @NotNull
    public ObservableValue2<Boolean> getOverlayShown() {
        return controlsVisible;
    }

    @NotNull
    public ObservableValue2<Boolean> getReady() {
        return loaded;
    }

    @NotNull
    public ObservableValue2<Boolean> getAutoHideFlag() {
        return autoHide;
    }

    @NotNull
    public ObservableValue2<String> getText() {
        return title;
    }

    public boolean isAutoHideEnabled() {
        return Boolean.TRUE.equals(autoHide.getValue());
    }

    public boolean isPlaying() {
        return playerState.getValue() == Player.PlayerState.PLAYING;
    }

    /** Set on the first click of the previous button, which asks for a confirming second click. */
    @NotNull
    public ObservableValue2<Boolean> getPrevConfirm() {
        return prevConfirm;
    }

    /** True while the live overlay must not show. */
    @NotNull
    public ObservableValue2<Boolean> getOverlayBlocked() {
        return overlayBlocked;
    }

    /** True while the user drags the seek bar. */
    @NotNull
    public ObservableValue2<Boolean> getSeeking() {
        return seeking;
    }

    /** The progress of the playing ad, 0..1. */
    @NotNull
    public ObservableValue2<Float> getAdProgress() {
        return adProgress;
    }

    /** The height of the player view, which banner ads keep clear of. */
    @NotNull
    public ObservableValue2<Integer> getPlayerHeight() {
        return playerHeight;
    }

    @NotNull
    public ObservableValue2<Boolean> getFullscreen() {
        return fullscreen;
    }

    @NotNull
    public ObservableValue2<Boolean> getControlsVisibility() {
        return controlsVisible;
    }

    @NotNull
    public ObservableValue2<Boolean> getOverlayHidden() {
        return hidden;
    }

    @NotNull
    public ObservableValue2<Boolean> getLiveEnabled() {
        return liveAvailable;
    }

    @NotNull
    public ObservableValue2<CastEvent> getRemoteEvents() {
        return castEvents;
    }

    @NotNull
    public ObservableValue2<Float> getViewability() {
        return scale;
    }

    @NotNull
    public ObservableValue2<Boolean> getVisibleState() {
        return uiVisibility;
    }

    /** Views bind to this context only while a player is attached. */
    public boolean isBindable() {
        return player != null;
    }

    /** True while banner ads must stay hidden. */
    @NotNull
    public ObservableValue2<Boolean> bannerHidden() {
        return bannerHidden;
    }

    public ObservableValue2<Boolean> getAdHidden() {
        return adHidden;
    }

    public ObservableValue2<Boolean> getForceHidden() {
        return forceHidden;
    }

    public ObservableValue2<Boolean> getRemainingTime() {
        return remainingTime;
    }

    /** True while the screen is in landscape. */
    @NotNull
    public ObservableValue2<Boolean> getLandscape() {
        return landscape;
    }

    /** The video display mode (set by the player view). */
    @NotNull
    public ObservableValue2<DisplayMode> displayMode() {
        return displayMode;
    }

    /** Set when the PiP overlay is asked to hide. */
    @NotNull
    public ObservableValue2<Boolean> hideOverlayRequest() {
        return hideOverlayRequest;
    }

    /** Set when the PiP overlay is asked to go away. */
    @NotNull
    public ObservableValue2<Boolean> dismissOverlayRequest() {
        return dismissOverlayRequest;
    }

    /** True while a popup shows over the player. */
    @NotNull
    public ObservableValue2<Boolean> popupShowing() {
        return popupShowing;
    }

    /** True while a panel shows over the player. */
    @NotNull
    public ObservableValue2<Boolean> panelShowing() {
        return panelShowing;
    }

    /** True while a dialog shows over the player. */
    @NotNull
    public ObservableValue2<Boolean> dialogShowing() {
        return dialogShowing;
    }

    /** True when the seek bar stays visible with the controls hidden. */
    @NotNull
    public ObservableValue2<Boolean> getSeekBarAlwaysVisible() {
        return seekBarAlwaysVisible;
    }

    /** Set when another video is loaded (a zoom is reset then). */
    @NotNull
    public ObservableValue2<Boolean> isVideoChanged() {
        return videoChanged;
    }

    /**
     * The player's scale (1 at full size, less in the PiP window): the inner text banner shows at full size, the outer
     * one (getViewability, the same value) below it. The ad progress it returned is fed by nothing.
     */
    @NotNull
    public ObservableValue2<Float> timeRate() {
        return scale;
    }

    @NotNull
    public ObservableValue2<Boolean> getOverlayLocked() {
        return locked;
    }

    @NotNull
    public ObservableValue2<Boolean> overlayVisible() {
        return controlsVisible;
    }

    @NotNull
    public ObservableValue2<Boolean> getSeekableState() {
        return seekable;
    }

    @NotNull
    public ObservableValue2<Boolean> getLiveState() {
        return liveMode;
    }

    /** The banner ad state (loaded, adData) the banner views read. */
    @NotNull
    public BannerController adState() {
        return bannerController;
    }

    /** True while the video is zoomed in. */
    @NotNull
    public AtomicBoolean isZoomed() {
        return zoomed;
    }

    /** Whether pinch zoom is offered (true unless the host turns it off). */
    @NotNull
    public ObservableValue2<Boolean> isZoomAvailable() {
        return zoomAvailable;
    }

    /** True while the player shows in picture-in-picture. */
    @NotNull
    public ObservableValue2<Boolean> isPipMode() {
        return pipMode;
    }

    /** The function form of locked (read with get()). */
    @NotNull
    public ObservableValue2<Boolean> isLocked() {
        return locked;
    }

    public long getOffset() {
        return timeshiftDuration;
    }

    public long getSeekOffset() {
        return timeshiftDuration;
    }

    public boolean getProgressAnimationEnabled() {
        return animationEnabled;
    }

    public boolean isAnimateOverlay() {
        return animationEnabled;
    }

    public void setAnimateOverlay(boolean animate) {
        this.animationEnabled = animate;
    }

    public long overlayAnimationDuration() {
        return getAnimationDuration();
    }

    @NotNull
    public List<Pair<String, ObservableValue2<?>>> getBindings() {
        return bindings;
    }

    // Plain settings

    @NotNull
    public AutoPlayMode getAutoPlayMode() {
        return autoPlayMode;
    }

    public void setAutoPlayMode(@NotNull AutoPlayMode autoPlayMode) {
        this.autoPlayMode = autoPlayMode;
        autoPlayModeState.setValue(autoPlayMode);
    }

    public boolean isLowLatency() {
        return lowLatency;
    }

    public void setLowLatency(boolean lowLatency) {
        this.lowLatency = lowLatency;
    }

    @Nullable
    public Dimension getVideoDimension() {
        return videoDimension;
    }

    public void setVideoDimension(@Nullable Dimension videoDimension) {
        this.videoDimension = videoDimension;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public boolean isAnimationAllowed() {
        return animationEnabled;
    }

    public boolean isAnimated() {
        return animationEnabled;
    }

    public boolean getAnimated() {
        return animationEnabled;
    }

    public void setAnimate(boolean animate) {
        this.animationEnabled = animate;
    }

    public void setAnimated(boolean animate) {
        this.animationEnabled = animate;
    }

    /** The duration of the components' show/hide animations; 0 while animations are off. */
    public long getAnimationDuration() {
        return animationEnabled ? animationDuration : 0L;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public long getAutoHideDelay() {
        return DEFAULT_AUTO_HIDE_DELAY;
    }
}
