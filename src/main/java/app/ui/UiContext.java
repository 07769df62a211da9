package app.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ad.banner.BannerController;
import app.event.PlayerListener;
import app.event.PlayerListenerSet;
import app.media.Dimension;
import app.player.Player;
import app.util.ObservableValue2;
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
public final class UiContext {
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
    private final ObservableValue2<NextVideoMeta> nextVideoMeta = new ObservableValue2<>(null, true);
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
    private final ObservableValue2<LiveStatusModel> liveStatusModel = new ObservableValue2<>(null, true);
    private final ObservableValue2<AutoPlayMode> autoPlayModeState = new ObservableValue2<>(AutoPlayMode.NONE, true);

    /** The named values that PrismPlayerView subscribes to while binding views, name first. */
    private final List<Pair<String, ObservableValue2<?>>> bindings = new ArrayList<>();

    public UiContext() {
        bindings.add(new Pair<>("playerState", playerState));
        bindings.add(new Pair<>("adType", adType));
        bindings.add(new Pair<>("finishBehavior", finishBehavior));
        bindings.add(new Pair<>("controlsVisible", controlsVisible));
        bindings.add(new Pair<>("nextVideoMeta", nextVideoMeta));
        bindings.add(new Pair<>("relatedItemList", relatedItemList));
    }

    // The player

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /** Attaching a player also takes over its state, so the components see it at once. */
    public void setPlayer(@Nullable Player player) {
        this.player = player;
        if (player != null) {
            playerState.setValue(player.getState());
        }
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

    /** Lets go of the player, and the components go back to the idle state. */
    public void releasePlayer(@NotNull Player player) {
        if (this.player == player) {
            this.player = null;
        }
        playerState.setValue(Player.PlayerState.IDLE);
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

    public void notifyListeners(@NotNull Function1<? super PlayerListener, Unit> block) {
        listeners.forEachListener(block);
    }

    public void forEachListener(@NotNull Function1<? super PlayerListener, Unit> block) {
        listeners.forEachListener(block);
    }

    public void dispatch(@NotNull Function1<? super PlayerListener, Unit> block) {
        listeners.forEachListener(block);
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
