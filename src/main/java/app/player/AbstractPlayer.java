/*
 * Base Player implementation that keeps the player's shared state and lets subclasses supply the
 * actual playback. Most collaborators live in plain fields behind getter and setter pairs, and the
 * error, state and live status can be written only by subclasses through protected setters. Event
 * listeners, error handlers, data fetchers and analytics listeners each have their own registry;
 * subclasses reach them through protected getters or withListeners. Many Player behaviours are
 * passed on to Player.DefaultImpls with this player as receiver. Volume is left abstract and
 * exposed again as a 0–100 percentage.
 */
package app.player;

import android.content.Context;

import app.media.Media;
import app.media.MediaLoader;
import app.media.PlayerListener;
import app.media.MediaSource;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media.MultiTrackSet;
import app.media.HookChecker;
import app.media2.Metadata2;
import app.media2.MetadataProvider;
import app.playback.DrmHandler;
import app.playback.SubtitleSource;
import app.playback.Timeline;
import app.util.TrackSelectionKt;
import ads2.TrackGroup;
import ads2.VideoQuality;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.naver.prismplayer.live.LiveProvider;
import com.naver.prismplayer.live.LiveStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class AbstractPlayer
    implements Player {

    /**
     * Read once when the player is constructed, so the Player companion instance and its context
     * must already exist before any subclass is created; getContext returns this same object
     * afterwards.
     */
    @NotNull
    private final Context context = Player.companion.getInstance().getContext();

    /**
     * getExtras hands out this map itself, so callers read and write the player's extras directly;
     * being a HashMap, it accepts null keys and values.
     */
    @NotNull
    private final Map<String, Object> extras = new HashMap<>();

    /**
     * Starts at IDLE and changes only through setState, which ignores a repeated value.
     */
    @NotNull
    private PlayerState state = PlayerState.IDLE;

    /**
     * getMetadata returns this list itself; nothing in this class adds to it, so its contents come
     * from holders of that reference.
     */
    @NotNull
    private final List<Metadata2> playlist = new ArrayList<>();

    /**
     * Backs getError and is written only through the protected setClock, so only subclasses record
     * the error.
     */
    @Nullable
    private
    PlayerException clock;

    @Nullable
    private
    Timeline timeline;

    @Nullable
    private
    FrameSink videoOutput;

    @Nullable
    private LiveProvider liveProvider;

    @Nullable
    private LiveStatus liveStatus;

    @Nullable
    private
    MetadataProvider selection;

    @Nullable
    private
    DrmHandler drmHandler;

    @Nullable
    private
    SubtitleSource subtitleSource;

    @Nullable
    private
    MediaText textTrack;

    @Nullable
    private
    Transition trackSelector;

    @Nullable
    private
    PlaybackStateQuery pipeline;

    @Nullable
    private
    PlayerListener session;

    @Nullable
    private PlaybackParams config;

    /**
     * Stays -1 until setStartPosition is called; the value is stored and returned unchanged, with
     * no range check.
     */
    private long startPosition = -1;

    // listeners
    private final PlayerEventListener.EventDispatcher listeners = new PlayerEventListener.EventDispatcher();

    // interceptors
    @NotNull
    private final CopyOnWriteArrayList<ErrorHandler> beforeInterceptors = new CopyOnWriteArrayList<>();

    /**
     * Both handler registries are copy-on-write lists, so a subclass iterating them through the
     * protected getters sees a stable snapshot even while handlers are added or removed.
     */
    @NotNull
    private final CopyOnWriteArrayList<DataFetcher> afterInterceptors = new CopyOnWriteArrayList<>();

    // analytics
    @NotNull
    private final CopyOnWriteArraySet<analytics2.PlayerListener> analyticsListeners = new CopyOnWriteArraySet<>();

    @Nullable
    @Override
    public
    LiveProvider getLiveProvider() {
        return liveProvider;
    }

    @Override
    public void setLiveProvider(@Nullable LiveProvider liveProvider) {
        this.liveProvider = liveProvider;
    }

    @Nullable
    @Override
    public
    LiveStatus getLiveStatus() {
        return liveStatus;
    }

    /**
     * Protected, so any caller can read the live status but only subclasses can change it.
     */
    protected void setLiveStatus(@Nullable LiveStatus liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * Only the first video track group is used; with no groups, or when asVideoQualities gives
     * null, the result is an empty list rather than null.
     */
    @NotNull
    @Override
    public List<VideoQuality> getVideoQualities() {
        TrackGroup firstOrNull = CollectionsKt.firstOrNull(getVideoTrackGroups());
        if(firstOrNull != null) {
            List<VideoQuality> asVideoQualities = TrackSelectionKt.asVideoQualities(firstOrNull);
            if(asVideoQualities != null) {
                return asVideoQualities;
            }
        }

        return CollectionsKt.emptyList();
    }

    /**
     * Items come from the current media's multi-track set; a null media, track set or track list
     * at any step yields an empty list.
     */
    @NotNull
    @Override
    public List<MultiTrack> getPlaylistItems() {
        Media media = getMedia();
        if(media != null) {
            MultiTrackSet trackSet = media.getMultiTrackSet();
            if(trackSet != null) {
                List<MultiTrack> tracks = trackSet.getTracks();
                if(tracks != null) {
                    return tracks;
                }
            }
        }
        return CollectionsKt.emptyList();
    }

    @Nullable
    @Override
    public
    FrameSink getFrameSink() {
        return videoOutput;
    }

    @Override
    public void setFrameSink(@Nullable FrameSink videoOutput) {
        this.videoOutput = videoOutput;
    }

    /**
     * A null media or null text-track list yields an empty list, so callers never receive null.
     */
    @NotNull
    @Override
    public List<MediaText> getMediaTexts() {
        Media media = getMedia();
        if(media != null) {
            List<MediaText> textTracks = media.getMediaTexts();
            if(textTracks != null) {
                return textTracks;
            }
        }
        return CollectionsKt.emptyList();
    }

    @NotNull
    @Override
    public List<Metadata2> getMetadata() {
        return playlist;
    }

    @Nullable
    @Override
    public MetadataProvider getSelection() {
        return selection;
    }

    @Override
    public void setSelection(@Nullable MetadataProvider selection) {
        this.selection = selection;
    }

    @Nullable
    @Override
    public DrmHandler getDrmHandler() {
        return drmHandler;
    }

    @Override
    public void setDrmHandler(@Nullable DrmHandler drmHandler) {
        this.drmHandler = drmHandler;
    }

    @Nullable
    @Override
    public SubtitleSource getSubtitleSource() {
        return subtitleSource;
    }

    @Override
    public void setSubtitleSource(@Nullable SubtitleSource subtitleSource) {
        this.subtitleSource = subtitleSource;
    }

    @Nullable
    @Override
    public MediaText getTextTrack() {
        return textTrack;
    }

    @Override
    public void setTextTrack(@Nullable MediaText textTrack) {
        this.textTrack = textTrack;
    }

    @Nullable
    @Override
    public Transition getTransition() {
        return trackSelector;
    }

    @Override
    public void setTransition(@Nullable Transition transition) {
        this.trackSelector = transition;
    }

    @Nullable
    @Override
    public PlaybackStateQuery getPlaybackStateQuery() {
        return pipeline;
    }

    @Override
    public void setPlaybackStateQuery(@Nullable PlaybackStateQuery pipeline) {
        this.pipeline = pipeline;
    }

    @Nullable
    @Override
    public PlayerListener getSession() {
        return session;
    }

    @Override
    public void setSession(@Nullable PlayerListener session) {
        this.session = session;
    }

    @NotNull
    @Override
    public Map<String, Object> getExtras() {
        return extras;
    }

    @NotNull
    @Override
    public Player.PlayerState getState() {
        return state;
    }

    /**
     * Setting the current state again returns early, so onStateChanged runs only on a real change:
     * IDLE to IDLE fires nothing. The field is written before the hook, so getState inside the
     * hook already returns the new value.
     */
    protected void setState(@NotNull PlayerState value) {
        final PlayerState oldState = this.state;
        if(oldState == value) {
            return;
        }
        this.state = value;
        onStateChanged(value, oldState);
    }

    @Override
    public long getStartPosition() {
        return startPosition;
    }

    @Override
    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    @Nullable
    @Override
    public PlayerException getError() {
        return clock;
    }

    protected void setClock(@Nullable PlayerException clock) {
        this.clock = clock;
    }

    @Nullable
    @Override
    public Timeline getTimeline() {
        return timeline;
    }

    @Override
    public void setTimeline(@Nullable Timeline timeline) {
        this.timeline = timeline;
    }

    /**
     * Hook for subclasses, called by setState with the new state first and the old one second;
     * empty here.
     */
    protected void onStateChanged(@NotNull PlayerState state, @NotNull PlayerState oldState) {
        // do nothing
    }

    /**
     * The block receives the dispatcher as a single PlayerEventListener; because the method is
     * final, subclasses cannot change where events go.
     */
    protected final void withListeners(@NotNull Function1<? super PlayerEventListener, Unit> block) {
        block.invoke(listeners);
    }

    @Override
    public boolean addPlayerListener(@NotNull PlayerEventListener listener) {
        return listeners.add(listener);
    }

    @Override
    public boolean removePlayerListener(@NotNull PlayerEventListener listener) {
        return listeners.remove(listener);
    }

    @NotNull
    protected final CopyOnWriteArrayList<ErrorHandler> getBeforeInterceptors() {
        return beforeInterceptors;
    }

    @NotNull
    protected final CopyOnWriteArrayList<DataFetcher> getAfterInterceptors() {
        return afterInterceptors;
    }

    /**
     * The contains check keeps a handler from being registered twice, so a repeated add cannot
     * make it run twice; removal drops the single entry.
     */
    @Override
    public void addErrorHandler(@NotNull ErrorHandler interceptor) {
        if(!beforeInterceptors.contains(interceptor)) {
            beforeInterceptors.add(interceptor);
        }
    }

    @Override
    public void removeErrorHandler(@NotNull ErrorHandler interceptor) {
        beforeInterceptors.remove(interceptor);
    }

    /**
     * Same duplicate guard as addErrorHandler, applied to the data-fetcher list.
     */
    @Override
    public void addInterceptor(@NotNull DataFetcher interceptor) {
        if(!afterInterceptors.contains(interceptor)) {
            afterInterceptors.add(interceptor);
        }
    }

    @Override
    public void removeInterceptor(@NotNull DataFetcher interceptor) {
        afterInterceptors.remove(interceptor);
    }

    @Override
    public void sendPrivateEvent(@NotNull String name, @Nullable Object extra) {
        listeners.onPrivateEvent(name, extra);
    }

    @NotNull
    protected final CopyOnWriteArraySet<analytics2.PlayerListener> getAnalyticsListeners() {
        return analyticsListeners;
    }

    /**
     * The set rejects duplicates, so adding an already registered listener returns false and
     * leaves one copy.
     */
    @Override
    public boolean addAnalyticsListener(@NotNull analytics2.PlayerListener analyticsListener) {
        return analyticsListeners.add(analyticsListener);
    }

    @Override
    public boolean removeAnalyticsListener(@NotNull analytics2.PlayerListener analyticsListener) {
        return analyticsListeners.remove(analyticsListener);
    }

    /**
     * Default Player behaviours are routed through the interface's static helpers with this player
     * as receiver; a subclass overrides one of these methods to replace that behaviour.
     */
    @Override
    public void setLoader(@NotNull MediaLoader mediaLoader) {
        Player.DefaultImpls.setLoader(this, mediaLoader);
    }

    @Override
    public void setMedia(@NotNull Media media) {
        Player.DefaultImpls.setMedia(this, media);
    }

    @Override
    public void setSource(@NotNull MediaSource source, @NotNull Function1<? super HookChecker, Unit> override) {
        Player.DefaultImpls.setSource(this, source, override);
    }

    @Override
    public void prepareSource(@NotNull MediaSource source) {
        Player.DefaultImpls.prepareSource(this, source);
    }

    @NotNull
    @Override
    public HookChecker createSession(@NotNull MediaSource source) {
        return Player.DefaultImpls.createSession(this, source);
    }

    @Override
    public boolean isTrackTypeSupported(int feature) {
        return Player.DefaultImpls.isTrackTypeSupported(this, feature);
    }

    @Override
    public void setTrackEnabled(int feature, boolean enabled) {
        Player.DefaultImpls.setTrackEnabled(this, feature, enabled);
    }

    @Override
    public boolean isPlaying() {
        return Player.DefaultImpls.isPlaying(this);
    }

    @Override
    public boolean isReady() {
        return Player.DefaultImpls.isReady(this);
    }

    @Override
    public boolean isFinished() {
        return Player.DefaultImpls.isFinished(this);
    }

    @Override
    public boolean isPaused() {
        return Player.DefaultImpls.isPaused(this);
    }

    @Override
    public boolean isIdle() {
        return Player.DefaultImpls.isIdle(this);
    }

    @Override
    public boolean reload() {
        return Player.DefaultImpls.reload(this);
    }

    /**
     * Returns whatever setConfig last stored; null until it is called.
     */
    @Nullable
    @Override
    public PlaybackParams getPlaybackParams() {
        return config;
    }

    @Override
    public void setConfig(@Nullable PlaybackParams config) {
        this.config = config;
    }

    /**
     * Maps a percentage to the float volume by dividing by 100, so 50 gives 0.5f; nothing clamps
     * the value, so 150 becomes 1.5f.
     */
    public void setVolumePercent(int volume) {
        setVolume(volume / 100.0F);
    }

    /**
     * Multiplies by 100 and the int cast truncates toward zero, so a volume of 0.759f reads back
     * as 75, not 76.
     */
    public int getVolumePercent() {
        return (int) (getVolume() * 100.0F);
    }

    /**
     * 1.0 corresponds to a volume of 100 through setVolumePercent and getVolumePercent.
     */
    public abstract float getVolume();

    public abstract void setVolume(float volume);

    @NotNull
    @Override
    public Context getContext() {
        return context;
    }
}
