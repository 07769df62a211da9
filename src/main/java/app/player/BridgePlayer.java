/*
 * Holds one current PlaybackEngine in a delegated property whose observer runs applyPlayer
 * whenever a different player is stored. setPlayerFactory stores either a factory-made player or
 * the local one. Each switch reads position, state, duration and flags from the old player, then
 * stops it. It then gives the new player listeners, surface and volume, and, if the old player was
 * playing, re-prepares the old media at a chosen position. The bridge state follows the current
 * player's state events, and a disconnect error falls back to the local player. Position and
 * duration come from values cached at the switch until the new player reports its own.
 */
package app.player;

import android.view.Surface;

import app.media.MediaMeta;
import app.media.StreamSource;
import audio.mixing.TrackType;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * Forwards PlaybackEngine calls to the local player or to one made by a factory, and on each switch hands
 * position, state and source to the new player. Surface, volume and play-when-ready are kept here
 * so applyPlayer can reapply them.
 */
public final class BridgePlayer implements PlaybackEngine {
    /**
     * Each create() wraps a fresh player from the given factory as the local player of a new
     * BridgePlayer.
     */
    public static final class DelegatingPlayerFactory implements PlaybackEngine.PlayerFactory {
        private final PlaybackEngine.PlayerFactory factory;

        public DelegatingPlayerFactory(@NotNull PlaybackEngine.PlayerFactory playerFactory) {
            Intrinsics.checkNotNullParameter(playerFactory, "playerFactory");
            this.factory = playerFactory;
        }

        @Override
        @NotNull
        public PlaybackEngine create() {
            return new BridgePlayer(this.factory.create());
        }

        /**
         * The given source is ignored; the result is the same as create().
         */
        @Override
        @NotNull
        public PlaybackEngine withSource(@Nullable MediaState mediaStreamSource) {
            return create();
        }
    }

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final String PLAYBACK_TYPE_KEY = "BridgePlayer.PLAYBACK_TYPE";
    private static final String TAG = "BridgePlayer";
    /**
     * Property references handed to the two delegates: index 0 is used for state and index 1 for
     * the current player.
     */
    static final KProperty<?>[] PROPERTIES = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(BridgePlayer.class, "state", "getState()Lcom/naver/prismplayer/player/Player$State;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(BridgePlayer.class, "player", "getPlayer()Lcom/naver/prismplayer/player/Player;", 0))};
    @NotNull
    private PlaybackParams playbackParams;
    /**
     * Holds the current player. Setting a different player calls applyPlayer through
     * PlayerObserver; storing the same one does nothing.
     */
    private final ReadWriteProperty playerProperty;
    private final PlaybackEngine localPlayer;

    /**
     * Set from LIVE_EDGE actions and cleared on prepare, stop and release. Only TRUE counts as
     * being at the live edge when applyPlayer picks a start position.
     */
    private Boolean liveEdge;
    @Nullable
    private Throwable error;
    private boolean remote;
    @Nullable
    private MediaState mediaStreamSource;
    /**
     * Position and duration captured from the old player at a switch. getContentPosition and
     * getDuration return them until the new player reports positive values. They are zeroed on
     * live state events and on release.
     */
    private long cachedPosition;
    private long cachedDuration;
    /**
     * Holds the listener returned by getStateListener.
     */
    @Nullable
    private Function1<? super app.player.PlayerState, Unit> eventListener;
    /**
     * Holds the listener returned by getEventListener.
     */
    @Nullable
    private Function1<? super PlayerEvent, Unit> messageListener;
    /**
     * The factory-made player in use, if any; replacing it through setPendingPlayer releases the
     * previous one.
     */
    private PlaybackEngine pendingPlayer;
    @NotNull
    private final ReadWriteProperty stateProperty;
    private boolean videoEnabled;
    private boolean playWhenReady;
    private float playbackRate;
    @Nullable
    private Surface surface;
    private float volume;
    @Nullable
    private StreamSource captionInfo;

    public BridgePlayer(@NotNull PlaybackEngine player) {
        Intrinsics.checkNotNullParameter(player, "localPlayer");
        this.localPlayer = player;
        Delegates delegates = Delegates.INSTANCE;
        PlaybackEngine.PlayerState playerState = PlaybackEngine.PlayerState.IDLE;
        this.stateProperty = new StateObserver.BridgeStateObserver(playerState, playerState, this);
        this.volume = 1.0f;
        this.playbackParams = PlaybackConfigs.defaultConfig();
        this.playbackRate = 1.0f;
        this.playerProperty = new PlayerObserver(this.localPlayer, this.localPlayer, this);
        // pendingPlayer is still null here, so the local player is stored. That equals the
        // delegate's initial value, so no switch runs, and the listeners are bound directly below.
        PlaybackEngine player2 = this.pendingPlayer;
        if (player2 != null) {
            Intrinsics.checkNotNull(player2);
            player = player2;
        }
        storePlayer(player);
        bindPlayerListeners(getPlayer2());
    }

    private final synchronized void attachPlayer(PlaybackEngine.PlayerFactory playerFactory) {
        Logger2.e(TAG, "attachPlayer: factory = " + playerFactory, null, 4, null);
        // The factory receives the source last given to prepare, which may be null.
        PlaybackEngine playerWithSource = playerFactory.withSource(getMediaState());
        Logger2.e(TAG, "attachPlayer : remote player", null, 4, null);
        // Storing first runs applyPlayer with the previous player as old. If that player was the
        // pending one, applyPlayer only stops it, and setPendingPlayer releases it on the next
        // line. Example: switching from remote A to remote B stops A in applyPlayer and releases
        // it here.
        storePlayer(playerWithSource);
        setPendingPlayer(playerWithSource);
    }

    private final void bindPlayerListeners(PlaybackEngine player2) {
        player2.setStateListener(event -> {
            // Non-IDLE states are copied into the bridge state and are not passed to the state
            // listener here; IDLE states from the player are dropped.
            if (event instanceof app.player.PlayerState.PlaybackState) {
                app.player.PlayerState.PlaybackState stateEvent = (app.player.PlayerState.PlaybackState) event;
                if (stateEvent.getState() != PlaybackEngine.PlayerState.IDLE) {
                    setState(stateEvent.getState());
                }
                // For live streams both caches are zeroed, so getContentPosition and getDuration
                // fall back to 0 when the player itself reports nothing positive.
                if (player2.isLive()) {
                    this.cachedDuration = 0L;
                    this.cachedPosition = 0L;
                }
            } else if (event instanceof app.player.PlayerState.Error) {
                app.player.PlayerState.Error errorEvent = (app.player.PlayerState.Error) event;
                // A lost connection to the remote player falls back to the local one.
                if (errorEvent.getThrowable() instanceof ConnectionError && ((ConnectionError) errorEvent.getThrowable()).getStatus() == ConnectionError.Status.DISCONNECTED) {
                    detachPlayerFrom(this);
                } else {
                    // Any error other than a disconnect reaches the client's state listener
                    // unchanged.
                    Function1<app.player.PlayerState, Unit> callback = getStateListener();
                    if (callback != null) {
                        callback.invoke(event);
                    }
                }
            } else {
                Function1<app.player.PlayerState, Unit> callback = getStateListener();
                if (callback != null) {
                    callback.invoke(event);
                }
            }
            return Unit.INSTANCE;
        });
        // The client's event listener is looked up on every event, so a later setEventListener
        // takes effect without rebinding.
        player2.setEventListener(event -> {
            Function1<PlayerEvent, Unit> callback = getEventListener();
            if (callback != null) {
                callback.invoke(event);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Called on the old player before it is stopped, so events from that stop do not reach the
     * bridge.
     */
    private final void clearPlayerListeners(PlaybackEngine player2) {
        player2.setStateListener(null);
        player2.setEventListener(null);
    }

    private final void clearLiveEdge() {
        this.liveEdge = null;
    }

    /**
     * Switches back to the local player, or does nothing if it is already current. It then
     * releases the factory-made player, which applyPlayer only stopped because it was still
     * pending.
     */
    private final synchronized void detachPlayer() {
        Logger2.e(TAG, "detachPlayer", null, 4, null);
        storePlayer(this.localPlayer);
        setPendingPlayer(null);
    }

    /**
     * During applyPlayer this already returns the new player, because the observable property
     * stores the value before afterChange runs.
     */
    private final PlaybackEngine getPlayer2() {
        return (PlaybackEngine) this.playerProperty.getValue(this, PROPERTIES[1]);
    }

    /**
     * Prepares whichever player is current at call time.
     */
    private final void preparePlayer(MediaState mediaState, PlaybackParams playbackParams, boolean playWhenReady) {
        getPlayer2().prepare(mediaState, playbackParams, playWhenReady);
    }

    /**
     * Releases the previous pending player before recording the new one; passing null only
     * releases.
     */
    private final void setPendingPlayer(PlaybackEngine player2) {
        PlaybackEngine player22 = this.pendingPlayer;
        if (player22 != null) {
            player22.release();
        }
        this.pendingPlayer = player2;
    }

    private final void storePlayer(PlaybackEngine player2) {
        this.playerProperty.setValue(this, PROPERTIES[1], player2);
    }

    /**
     * Called by PlayerObserver after the current player changes; the new player comes first and
     * the old one second.
     */
    public static final void onPlayerChanged(BridgePlayer bridgePlayer, PlaybackEngine player2, PlaybackEngine player22) {
        bridgePlayer.applyPlayer(player2, player22);
    }

    /**
     * Called from the state listener when the current player reports a disconnect.
     */
    public static final void detachPlayerFrom(BridgePlayer bridgePlayer) {
        bridgePlayer.detachPlayer();
    }

    @Override
    @Nullable
    public MediaState getMediaState() {
        return this.mediaStreamSource;
    }

    @Override
    @NotNull
    public PlaybackParams getPlaybackParams() {
        return this.playbackParams;
    }

    @Override
    public void setPlaybackParams(@NotNull PlaybackParams playbackParams) {
        Intrinsics.checkNotNullParameter(playbackParams, "<set-?>");
        this.playbackParams = playbackParams;
    }

    @Override
    @Nullable
    public Throwable getError() {
        return getPlayer2().getError();
    }

    @Override
    @Nullable
    public Integer getVideoHeight() {
        return getPlayer2().getVideoHeight();
    }

    @Override
    @Nullable
    public Integer getVideoWidth() {
        return getPlayer2().getVideoWidth();
    }

    @Override
    @Nullable
    public Function1<app.player.PlayerState, Unit> getStateListener() {
        return (Function1<app.player.PlayerState, Unit>) this.eventListener;
    }

    @Override
    @Nullable
    public Function1<PlayerEvent, Unit> getEventListener() {
        return (Function1<PlayerEvent, Unit>) this.messageListener;
    }

    @Override
    public float getScale() {
        return this.playbackRate;
    }

    @Override
    @NotNull
    public PlaybackEngine.PlayerState getState() {
        return (PlaybackEngine.PlayerState) this.stateProperty.getValue(this, PROPERTIES[0]);
    }

    @Override
    @Nullable
    public Surface getSurface() {
        return this.surface;
    }

    @Override
    public void setTrackEnabled(int i, boolean z) {
        getPlayer2().setTrackEnabled(i, z);
    }

    @Override
    public float getVolume() {
        return this.volume;
    }

    @Override
    public boolean isVideoEnabled() {
        return getPlayer2().isVideoEnabled();
    }

    @Override
    public long getBufferedPosition() {
        return PlaybackEngine.PlayerDefaults.getDefaultPosition(this);
    }

    @Override
    public long getLiveLatency() {
        return getPlayer2().getLiveLatency();
    }

    @Override
    public long getCurrentPosition() {
        return getContentPosition();
    }

    @Override
    public long getTimeShift() {
        return PlaybackEngine.PlayerDefaults.getDefaultDuration(this);
    }

    @Override
    public boolean hasFlag(int i) {
        return getPlayer2().hasFlag(i);
    }

    @Override
    @Nullable
    public Object getProperty(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        // The hashCode comparison is a quick pre-filter before equals; any other key falls through
        // to the interface default.
        if (str.hashCode() == -1500635174 && str.equals(PLAYBACK_TYPE_KEY)) {
            return !Intrinsics.areEqual(getPlayer2(), this.localPlayer) ? 1 : 0;
        }
        return PlaybackEngine.PlayerDefaults.getPropertyDefault(this, str);
    }

    @Override
    public long getContentPosition() {
        // Uses the player's own content position only once its current position is positive;
        // otherwise it uses the value cached at the last switch. Example: right after a switch at
        // 42000 ms the new player reports 0, so 42000 is returned.
        return getPlayer2().getCurrentPosition() > 0 ? getPlayer2().getContentPosition() : this.cachedPosition;
    }

    @Override
    public boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    @Override
    public long getContentDuration() {
        return getDuration();
    }

    @Override
    public long getDuration() {
        // Duration follows the same rule: a non-positive value from the player yields the cached
        // one.
        return getPlayer2().getDuration() > 0 ? getPlayer2().getDuration() : this.cachedDuration;
    }

    @Override
    @NotNull
    public Map<Integer, String> getSelectedTracks() {
        return getPlayer2().getSelectedTracks();
    }

    @Override
    @Nullable
    public Set<TrackType> getTrackTypes() {
        return getPlayer2().getTrackTypes();
    }

    @Override
    public void seekTo(long j) {
        Logger2.e(TAG, "seekTo : positionMs = " + j, null, 4, null);
        getPlayer2().seekTo(j);
    }

    @Override
    public void setStreamSource(@Nullable StreamSource streamSource) {
        this.captionInfo = streamSource;
    }

    @Override
    public boolean isLive() {
        return getPlayer2().isLive();
    }

    public void setMediaStreamSource(@Nullable MediaState mediaState) {
        this.mediaStreamSource = mediaState;
    }

    @Override
    public void dispatchAction(@NotNull PlayerAction playerAction) {
        Intrinsics.checkNotNullParameter(playerAction, "action");
        String actionName = playerAction.getActionName();
        // For LIVE_EDGE the user data is kept when it is a Boolean and set to null otherwise.
        // Every action, this one included, is still forwarded to the current player.
        if (actionName.hashCode() == -470275792 && actionName.equals("LIVE_EDGE")) {
            Object userDataValue = playerAction.getUserDataValue();
            Boolean bool;
            if (userDataValue instanceof Boolean) {
                bool = (Boolean) userDataValue;
            } else {
                bool = null;
            }
           liveEdge =  bool;
        }
        getPlayer2().dispatchAction(playerAction);
    }

    @Override
    public void prepare(@NotNull MediaState mediaState, @NotNull PlaybackParams playbackParams, boolean z) {
        Intrinsics.checkNotNullParameter(mediaState, "mediaStreamSource");
        Intrinsics.checkNotNullParameter(playbackParams, "playbackParams");
        Logger2.e(TAG, "prepare", null, 4, null);
        // The source and params are stored here so attachPlayer can hand the source to a factory
        // and applyPlayer can reuse the params.
        clearLiveEdge();
        setMediaStreamSource(mediaState);
        setPlaybackParams(playbackParams);
        preparePlayer(mediaState, playbackParams, z);
    }

    @Override
    public void setStateListener(@Nullable Function1<? super app.player.PlayerState, Unit> function1) {
        this.eventListener = function1;
    }

    @Override
    public void setError(@Nullable Throwable th) {
        this.error = th;
    }

    @Override
    public void setEventListener(@Nullable Function1<? super PlayerEvent, Unit> function1) {
        this.messageListener = function1;
    }

    @Override
    public void setScale(float f) {
        // The rate is stored as well as forwarded, but applyPlayer does not reapply it to a new
        // player.
        this.playbackRate = f;
        getPlayer2().setScale(f);
    }

    @Override
    public void selectTrack(int i, @Nullable String str) {
        // Records the choice through the helper before forwarding it to the current player.
        PlayerUtilsKt.updateSelectedTrack(this, i, str);
        getPlayer2().selectTrack(i, str);
    }

    @Override
    public void setTrackTypes(@Nullable Set<? extends TrackType> set) {
        getPlayer2().setTrackTypes(set);
    }

    @Override
    public void setPlayerFactory(@Nullable PlaybackEngine.PlayerFactory playerFactory) {
        Logger2.e(TAG, "selectPlayer: factory=" + playerFactory, null, 4, null);
        if (playerFactory != null) {
            attachPlayer(playerFactory);
        } else {
            detachPlayer();
        }
    }

    @Override
    public void setVideoEnabled(boolean z) {
        this.videoEnabled = z;
    }

    @Override
    public void setPlayWhenReady(boolean z) {
        // Stored so applyPlayer can pass it on, which it does only when the old player was in a
        // playback state.
        this.playWhenReady = z;
        getPlayer2().setPlayWhenReady(z);
    }

    @Override
    public void setState(@NotNull PlaybackEngine.PlayerState playerState) {
        Intrinsics.checkNotNullParameter(playerState, "<set-?>");
        this.stateProperty.setValue(this, PROPERTIES[0], playerState);
    }

    @Override
    public void setSurface(@Nullable Surface surface) {
        // Stored so applyPlayer can set it on the next player.
        this.surface = surface;
        getPlayer2().setSurface(surface);
    }

    @Override
    public void setVolume(float f) {
        // Stored so applyPlayer can set it on the next player; it starts at 1.0.
        this.volume = f;
        getPlayer2().setVolume(f);
    }

    @Override
    public void stop() {
        Logger2.e(TAG, "stop :", null, 4, null);
        // The current player is stopped but stays current; the live-edge flag is cleared
        // afterwards.
        getPlayer2().stop();
        clearLiveEdge();
    }

    @Override
    public void release() {
        Logger2.e(TAG, "release :", null, 4, null);
        // Releases the local player and any pending factory-made player, then clears the error and
        // the caches. The current player is not switched back to the local one.
        clearLiveEdge();
        this.localPlayer.release();
        setPendingPlayer(null);
        setError(null);
        this.cachedPosition = 0L;
        this.cachedDuration = 0L;
    }

    // Hands the current playback over from the old player to the new one.
    private final void applyPlayer(PlaybackEngine player2, PlaybackEngine oldPlayer) {
        // Position, state, duration and flags 0 to 2 are read before the old player loses its
        // listeners and is stopped.
        long contentPosition = oldPlayer.getContentPosition();
        PlaybackEngine.PlayerState state = oldPlayer.getState();
        long duration = oldPlayer.getDuration();
        Map tracks = MapsKt.mapOf(TuplesKt.to(0, oldPlayer.hasFlag(0)), TuplesKt.to( 1, oldPlayer.hasFlag(1)), TuplesKt.to( 2, oldPlayer.hasFlag(2)));
        clearPlayerListeners(oldPlayer);
        MediaState mediaState = oldPlayer.getMediaState();

        boolean live=false;
        // The old player's media state passed through copyWithDefaults is what the new player gets
        // prepared with. When it is null, live stays false and the re-prepare below is skipped.
        MediaState captureSource = mediaState != null ? MediaState.DefaultImpls.copyWithDefaults(mediaState, null, null, null, null, null, null, null, null, null, null, false, null, null, 8191, null) : null;
        if (captureSource != null) {
            live=captureSource.isLive();
        }
        MediaMeta streamRenderer;
        boolean isTimeMachine=false;
        if (live && captureSource!=null && (streamRenderer=captureSource.getRenderer())!=null && streamRenderer.isTimeMachine()){
            isTimeMachine=true;
        }
        // dvrEdge is true only for a time-machine live stream that was in a playback state and
        // whose last LIVE_EDGE action carried TRUE.
        boolean dvrEdge=false;
        if (live && isTimeMachine && PlayerUtilsKt.isPlaybackState(state) && Intrinsics.areEqual(this.liveEdge, Boolean.TRUE) ){
            dvrEdge=true;
        }

        oldPlayer.stop();
        // The local and pending players are only stopped here; setPendingPlayer in attachPlayer or
        // detachPlayer releases the pending one.
        if (oldPlayer != this.localPlayer && oldPlayer != this.pendingPlayer) {
            oldPlayer.release();
        }
        bindPlayerListeners(player2);
        // The surface is set only when one exists; the volume is always set.
        if (getSurface()!=null){
            player2.setSurface(getSurface());
        }

        player2.setVolume(getVolume());

        Logger2.e(TAG, "setPlayer: state = " + state + " positionMs = " + contentPosition + " , duration " + duration + " ", null, 4, null);

        // Only a player that was in a playback state hands over playback. Otherwise the new player
        // just gets listeners, surface and volume.
        if (PlayerUtilsKt.isPlaybackState(state)) {
            player2.setPlayWhenReady(getPlayWhenReady());
            // The caches cover the gap until the new player reports its own values; BUFFERING is
            // set before preparing.
            this.cachedPosition = contentPosition;
            this.cachedDuration = duration;
            setState(PlaybackEngine.PlayerState.BUFFERING);
            if (captureSource != null) {
                setMediaStreamSource(captureSource);
                // Live streams restart from the edge unless they are time-shifted away from it.
                if (contentPosition <= 0 || (live && (!isTimeMachine || dvrEdge))) {
                    contentPosition = 0;
                }
                // Examples: a non-live stream at 42000 ms resumes at 42000. Plain live at 30000
                // starts at 0. Time-machine live at 30000 keeps 30000, unless the last LIVE_EDGE
                // was TRUE, in which case it starts at 0.
                captureSource.setPosition(contentPosition);
                // getPlayer2 already returns the new player here. It is prepared with
                // play-when-ready false, although play-when-ready was set on it above.
                preparePlayer(captureSource, getPlaybackParams(), false);
                // The track flags captured from the old player are applied to the new player
                // through the helper.
                PlayerUtilsKt.rebaseTrackDisabled(player2, tracks);
                // Sends a Bitrate state event through this bridge, with 1 when the new player is
                // not the local one and 0 otherwise.
                PlayerUtilsKt.invokeEvent(this, new app.player.PlayerState.Bitrate(!Intrinsics.areEqual(player2, this.localPlayer) ? 1 : 0));
            }
        }
    }

    @Override
    @Nullable
    public StreamSource getStreamSource() {
        return getPlayer2().getStreamSource();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
