/*
 * Wraps another Player and hands every call to it, adding nothing of its own except null checks on
 * non-null parameters. Each overriding method calls the method of the same name on the wrapped
 * player with the same arguments and returns its result unchanged. The single final field is the
 * only state, so all playback state, listeners and resources live in the wrapped player. Two extra
 * methods, setMediaLoader and prepareAt, are not interface overrides: they turn a loader argument
 * into a selector and start playback through the wrapped player's load. Construction can take a
 * caller's player or create a PrismPlayerImpl.
 */
package app.player;

import android.content.Context;
import android.view.Surface;

import app.media.LoaderSelector;
import app.media.Media;
import app.media.MediaChapter;
import app.media.MediaLoader;
import app.media.MediaSource;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media.PlayerFeature;
import app.media.PlayerListener;
import app.media.HookChecker;
import app.media.SourceProvider;
import app.media.StreamSource;
import app.playback.DrmHandler;
import app.playback.SubtitleSource;
import app.media2.Metadata2;
import app.media2.MetadataProvider;
import ads.AdDisplayContainerImpl;
import ads.AdInfo2;
import ads.StreamDisplayContainer;
import app.playback.Timeline;
import ads.VideoQualityControl;
import ads2.AudioTrack;
import ads2.TrackGroup;
import ads2.VideoQuality;
import ads2.VideoTrack;
import analytics2.PlaybackProperties;
import audio.mixing.AudioProcessor;
import audio.mixing.TrackType;
import cast.CastProvider;

import com.naver.prismplayer.live.LiveProvider;
import com.naver.prismplayer.live.LiveStatus;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * a {@link Player} implementation that forwards all methods to another player.
 */
public final class ForwardingPlayer implements Player {

    /**
     * Target of every forwarded call. It is final and set once in the constructor, so a wrapper
     * stays bound to the same player for its whole life, including after release.
     */
    private final Player player;

    /**
     * The player is checked before it is stored, so a null argument fails here at construction
     * rather than later at the first forwarded call.
     */
    public ForwardingPlayer(@NotNull Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        this.player = player;
    }

    /**
     * Convenience constructor that wraps a newly created PrismPlayerImpl by chaining to the
     * checked constructor.
     */
    public ForwardingPlayer() {
        this(new PrismPlayerImpl());
    }

    /**
     * Queries like this one read straight from the wrapped player on every call. No value is
     * cached here, so results always follow the wrapped player's current state.
     */
    @Override
    public boolean isPlayingAd() {
        return player.isPlayingAd();
    }

    @Override
    @NotNull
    public PlaybackProperties getPlaybackProperties() {
        return player.getPlaybackProperties();
    }

    @Override
    public void setSurface(@Nullable Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setVideoQualityControl(@Nullable VideoQualityControl videoQualityControl) {
        player.setVideoQualityControl(videoQualityControl);
    }

    @Override
    public boolean isTrackTypeSupported(int index) {
        return player.isTrackTypeSupported(index);
    }

    @Override
    public void setLatencyMode(@NotNull LatencyMode latencyMode) {
        // The null check runs before the call, so a null latency mode is refused here and never
        // reaches the wrapped player.
        Intrinsics.checkNotNullParameter(latencyMode, "<set-?>");
        player.setLatencyMode(latencyMode);
    }

    @Override
    @Nullable
    public AudioTrack getAudioTrack() {
        return player.getAudioTrack();
    }

    @Override
    public void setVideoTrack(@Nullable VideoTrack videoTrack) {
        player.setVideoTrack(videoTrack);
    }

    @Override
    @Nullable
    public LiveProvider getLiveProvider() {
        return player.getLiveProvider();
    }

    @Override
    public void setStreamAdContainer(@Nullable StreamDisplayContainer streamDisplayContainer) {
        player.setStreamAdContainer(streamDisplayContainer);
    }

    @Override
    public void sendPrivateEvent(@NotNull String name, @Nullable Object value) {
        // Only the event name is required. The value may be null and goes through as given.
        Intrinsics.checkNotNullParameter(name, "name");
        player.sendPrivateEvent(name, value);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    @Override
    @Nullable
    public PlayerException getError() {
        return player.getError();
    }

    @Override
    public boolean trySeek(long position) {
        // The boolean is the wrapped player's own answer. The position is not clamped or validated
        // here, so any range rule is the wrapped player's.
        return player.trySeek(position);
    }

    @Override
    @Nullable
    public MetadataProvider getSelection() {
        return player.getSelection();
    }

    @Override
    @NotNull
    public Map<String, Object> getExtras() {
        // The map is returned exactly as the wrapped player hands it back; this class makes no
        // copy of its own.
        return player.getExtras();
    }

    @Override
    public boolean isLive() {
        return player.isLive();
    }

    @Override
    @Nullable
    public MultiTrack getMultiTrack() {
        return player.getMultiTrack();
    }

    @Override
    @Nullable
    public Integer getMaxBitrate() {
        return player.getMaxBitrate();
    }

    @Override
    public boolean addAnalyticsListener(@NotNull analytics2.PlayerListener analyticsListener) {
        // The wrapper keeps no listener list of its own. Adding and removing therefore only match
        // up when both go to the same wrapped player, which the final field guarantees.
        Intrinsics.checkNotNullParameter(analyticsListener, "analyticsListener");
        return player.addAnalyticsListener(analyticsListener);
    }

    @Override
    @Nullable
    public Set<TrackType> getTrackTypes() {
        return player.getTrackTypes();
    }

    @Override
    @Nullable
    public Timeline getTimeline() {
        return player.getTimeline();
    }

    @Override
    @Nullable
    public StreamDisplayContainer getStreamAdContainer() {
        return player.getStreamAdContainer();
    }

    @Override
    public void setFrameSink(@Nullable FrameSink frameSink) {
        player.setFrameSink(frameSink);
    }

    @Override
    public void setSelection(@Nullable MetadataProvider metadataProvider) {
        player.setSelection(metadataProvider);
    }

    @Override
    public void setLiveProvider(@Nullable LiveProvider provider) {
        player.setLiveProvider(provider);
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    @NotNull
    public List<TrackGroup<AudioTrack>> getAudioTrackGroups() {
        return player.getAudioTrackGroups();
    }

    @Override
    @Nullable
    public Integer getMinBitrate() {
        return player.getMinBitrate();
    }

    /**
     * Starts a load with MediaSource.EMPTY as the source and the given provider wrapped in a
     * LoaderSelector, so only the selector carries the caller's input. Unlike prepareAt, the
     * provider must be non-null and there is no path that passes a null selector.
     */
    public void setMediaLoader(@NotNull SourceProvider mediaLoader) {
        Intrinsics.checkNotNullParameter(mediaLoader, "mediaLoader");
        player.load(MediaSource.EMPTY, new LoaderSelector(mediaLoader));
    }

    @Override
    public boolean addPlayerListener(@NotNull PlayerEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The returned flag comes from the wrapped player's registration. A listener registered
        // through the wrapper is the same object the wrapped player sees.
        return player.addPlayerListener(listener);
    }

    @Override
    public void sendAction(@NotNull String name, @Nullable Object value, boolean flag) {
        // The name is checked; the value and flag are forwarded untouched.
        Intrinsics.checkNotNullParameter(name, "name");
        player.sendAction(name, value, flag);
    }

    @Override
    @NotNull
    public List<MultiTrack> getPlaylistItems() {
        return player.getPlaylistItems();
    }

    @Override
    public void setTimeline(@Nullable Timeline timeline) {
        player.setTimeline(timeline);
    }

    @Override
    public void setSession(@Nullable PlayerListener playerListener) {
        player.setSession(playerListener);
    }

    @Override
    public void setMedia(@NotNull Media media) {
        // The media must be non-null before it is handed over; reading it back later goes through
        // getMedia, which may return null.
        Intrinsics.checkNotNullParameter(media, "media");
        player.setMedia(media);
    }

    @Override
    public void setTimeShift(long position) {
        player.setTimeShift(position);
    }

    @Override
    @Nullable
    public PlaybackParams getPlaybackParams() {
        return player.getPlaybackParams();
    }

    @Override
    public void setPlaybackStateQuery(@Nullable PlaybackStateQuery playbackStateQuery) {
        player.setPlaybackStateQuery(playbackStateQuery);
    }

    @Override
    @NotNull
    public List<TrackGroup<VideoTrack>> getVideoTrackGroups() {
        return player.getVideoTrackGroups();
    }

    @Override
    public void addInterceptor(@NotNull DataFetcher interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Interceptors are registered on the wrapped player only. removeInterceptor further down
        // must be given the same instance to undo this.
        player.addInterceptor(interceptor);
    }

    @Override
    @NotNull
    public List<VideoQuality> getVideoQualities() {
        return player.getVideoQualities();
    }

    @Override
    public boolean isReady() {
        return player.isReady();
    }

    @Override
    @Nullable
    public LiveStatus getLiveStatus() {
        return player.getLiveStatus();
    }

    @Override
    @Nullable
    public CastProvider.CastDevice getCastDevice() {
        return player.getCastDevice();
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    public boolean removeAnalyticsListener(@NotNull analytics2.PlayerListener analyticsListener) {
        Intrinsics.checkNotNullParameter(analyticsListener, "analyticsListener");
        return player.removeAnalyticsListener(analyticsListener);
    }

    @Override
    public float getVolume() {
        return player.getVolume();
    }

    @Override
    public boolean isPrepared() {
        return player.isPrepared();
    }

    @Override
    public boolean isBuffering() {
        return player.isBuffering();
    }

    @Override
    public void setAudioTrack(@Nullable AudioTrack audioTrack) {
        player.setAudioTrack(audioTrack);
    }

    @Override
    @Nullable
    public AudioProcessor.AudioProcessorFactory[] getAudioProcessorFactories() {
        return player.getAudioProcessorFactories();
    }

    @Override
    public void setVideoQuality(@Nullable VideoQuality videoQuality) {
        player.setVideoQuality(videoQuality);
    }

    @Override
    public void error(@NotNull Throwable cause) {
        // Reports a failure into the wrapped player's error handling; the cause must be non-null,
        // and this class does nothing else with it.
        Intrinsics.checkNotNullParameter(cause, "cause");
        player.error(cause);
    }

    @Override
    @Nullable
    public Set<PlayerFeature> getFeatures() {
        return player.getFeatures();
    }

    @Override
    public void setAdContainer(@Nullable AdDisplayContainerImpl adDisplayContainerImpl) {
        player.setAdContainer(adDisplayContainerImpl);
    }

    @Override
    @NotNull
    public List<MediaText> getMediaTexts() {
        return player.getMediaTexts();
    }

    @Override
    public void addErrorHandler(@NotNull ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Error handlers added here live in the wrapped player, paired with removeErrorHandler
        // below.
        player.addErrorHandler(interceptor);
    }

    @Override
    @NotNull
    public Context getContext() {
        return player.getContext();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    @Nullable
    public PlayerListener getSession() {
        return player.getSession();
    }

    @Override
    @Nullable
    public MediaSource getSource() {
        return player.getSource();
    }

    /**
     * The state object comes straight from the wrapped player; there is no separate wrapper state
     * that could disagree with it.
     */
    @Override
    @NotNull
    public Player.PlayerState getState() {
        return player.getState();
    }

    @Override
    @Nullable
    public Surface getSurface() {
        return player.getSurface();
    }

    @Override
    public long getTimeShift() {
        return player.getTimeShift();
    }

    @Override
    @Nullable
    public AdInfo2 getAdInfo() {
        return player.getAdInfo();
    }

    @Override
    @Nullable
    public MediaText getTextTrack() {
        return player.getTextTrack();
    }

    @Override
    @Nullable
    public Media getMedia() {
        return player.getMedia();
    }

    @Override
    public void setAudioProcessorFactories(@Nullable AudioProcessor.AudioProcessorFactory[] factories) {
        player.setAudioProcessorFactories(factories);
    }

    @Override
    public boolean isSeekable() {
        return player.isSeekable();
    }

    @Override
    public void setMultiTrack(@Nullable MultiTrack multiTrack) {
        player.setMultiTrack(multiTrack);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public boolean removePlayerListener(@NotNull PlayerEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return player.removePlayerListener(listener);
    }

    @Override
    public long getBufferedDuration() {
        return player.getBufferedDuration();
    }

    @Override
    @Nullable
    public Transition getTransition() {
        return player.getTransition();
    }

    @Override
    public void setSource(@NotNull MediaSource source, @NotNull Function1<? super HookChecker, Unit> override) {
        // Both the source and the override callback are checked. The callback is passed along
        // without being invoked by this class.
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(override, "override");
        player.setSource(source, override);
    }

    @Override
    @Nullable
    public FrameSink getFrameSink() {
        return player.getFrameSink();
    }

    @Override
    public long getBufferSize() {
        return player.getBufferSize();
    }

    @Override
    public void removeInterceptor(@NotNull DataFetcher interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        player.removeInterceptor(interceptor);
    }

    @Override
    public void removeErrorHandler(@NotNull ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        player.removeErrorHandler(interceptor);
    }

    @Override
    public void prepareSource(@NotNull MediaSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Same check-then-forward pattern as setSource, without a callback.
        player.prepareSource(source);
    }

    @Override
    public long getStartPosition() {
        return player.getStartPosition();
    }

    @Override
    public boolean isFinished() {
        return player.isFinished();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public boolean matchesSnapshot(@Nullable PlayerSnapshot playerSnapshot) {
        return player.matchesSnapshot(playerSnapshot);
    }

    @Override
    public void setTransition(@Nullable Transition transition) {
        player.setTransition(transition);
    }

    @Override
    public boolean isReleased() {
        return player.isReleased();
    }

    @Override
    public void setTextTrack(@Nullable MediaText mediaText) {
        player.setTextTrack(mediaText);
    }

    @Override
    public void release() {
        // The wrapper holds no resources itself, so releasing is entirely up to the wrapped
        // player. The field still refers to it afterwards, and isReleased reports its status.
        player.release();
    }

    @Override
    public boolean reload() {
        return player.reload();
    }

    @Override
    public long getContentPosition() {
        return player.getContentPosition();
    }

    @Override
    @NotNull
    public HookChecker createSession(@NotNull MediaSource source) {
        // The HookChecker returned is the one the wrapped player creates for this source.
        Intrinsics.checkNotNullParameter(source, "source");
        return player.createSession(source);
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void setConfig(@Nullable PlaybackParams playbackParams) {
        player.setConfig(playbackParams);
    }

    @Override
    @Nullable
    public VideoTrack getVideoTrack() {
        return player.getVideoTrack();
    }

    @Override
    public int getPlaybackSpeed() {
        return player.getPlaybackSpeed();
    }

    @Override
    public void setAdRenderSetting(@Nullable ads.QualityObservable adRenderSetting) {
        player.setAdRenderSetting(adRenderSetting);
    }

    @Override
    @Nullable
    public ads.QualityObservable getAdRenderSetting() {
        return player.getAdRenderSetting();
    }

    @Override
    @Nullable
    public Integer getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    @Nullable
    public Integer getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void setPlaybackSpeed(int speed) {
        player.setPlaybackSpeed(speed);
    }

    @Override
    public void setProperty(@NotNull String name, @Nullable Object value, boolean notify) {
        player.setProperty(name, value, notify);
    }

    @Override
    @Nullable
    public VideoQualityControl getVideoQualityControl() {
        return player.getVideoQualityControl();
    }

    @Override
    public void setTrackTypes(@Nullable Set<? extends TrackType> trackTypes) {
        player.setTrackTypes(trackTypes);
    }

    @Override
    @Nullable
    public PlaybackStateQuery getPlaybackStateQuery() {
        return player.getPlaybackStateQuery();
    }

    @Override
    @NotNull
    public List<Metadata2> getMetadata() {
        return player.getMetadata();
    }

    @Override
    @Nullable
    public AdDisplayContainerImpl getAdContainer() {
        return player.getAdContainer();
    }

    @Override
    public void setTrackEnabled(int index, boolean enabled) {
        player.setTrackEnabled(index, enabled);
    }

    @Override
    @Nullable
    public VideoQuality getVideoQuality() {
        return player.getVideoQuality();
    }

    @Override
    public boolean seekTo(long position) {
        return player.seekTo(position);
    }

    /**
     * Non-override entry point into load. A non-null loader is wrapped in a DefaultLoaderSelector;
     * with a null loader, for example prepareAt(src, null) becomes player.load(src, null), leaving
     * the selector choice to the wrapped player.
     */
    public void prepareAt(@NotNull MediaSource source, @Nullable MediaLoader mediaLoader) {
        Intrinsics.checkNotNullParameter(source, "source");
        player.load(source, mediaLoader != null ? new app.media.DefaultLoaderSelector(mediaLoader) : null);
    }

    @Override
    @NotNull
    public LatencyMode getLatencyMode() {
        return player.getLatencyMode();
    }

    @Override
    @Nullable
    public PlayerSnapshot getSnapshot() {
        return player.getSnapshot();
    }

    @Override
    public void setSavedState(@Nullable PlayerSnapshot state) {
        player.setSavedState(state);
    }

    @Override
    public void setRestoreState(@Nullable PlayerSnapshot state) {
        player.setRestoreState(state);
    }

    @Override
    public @Nullable MediaChapter getCurrentChapter() {
        return player.getCurrentChapter();
    }
    @Override
    public @Nullable DrmHandler getDrmHandler() {
        return player.getDrmHandler();
    }
    @Override
    public long getLiveLatency() {
        return player.getLiveLatency();
    }
    @Override
    public @NotNull List<MediaChapter> getMediaChapters() {
        return player.getMediaChapters();
    }
    @Override
    public @Nullable StreamSource getMediaStream() {
        return player.getMediaStream();
    }
    @Override
    public @NotNull List<StreamSource> getMediaStreams() {
        return player.getMediaStreams();
    }
    @Override
    public int getRepeatMode() {
        return player.getRepeatMode();
    }
    @Override
    public @Nullable SubtitleSource getSubtitleSource() {
        return player.getSubtitleSource();
    }
    /**
     * The state predicates from here on (active, idle, live edge, paused, play-when-ready,
     * playing) each ask the wrapped player directly, so they cannot drift from one another through
     * caching here.
     */
    @Override
    public boolean isActiveState() {
        return player.isActiveState();
    }
    @Override
    public boolean isIdle() {
        return player.isIdle();
    }
    @Override
    public boolean isLiveAtEdge() {
        return player.isLiveAtEdge();
    }
    @Override
    public boolean isPaused() {
        return player.isPaused();
    }
    @Override
    public boolean isPlayWhenReady() {
        return player.isPlayWhenReady();
    }
    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }
    @Override
    public boolean isZoomable() {
        return player.isZoomable();
    }
    @Override
    public void load(@NotNull MediaSource source, @Nullable LoaderSelector selector) {
        // Common sink for setMediaLoader and prepareAt as well as direct callers. The source and
        // selector are forwarded without any check in this class.
        player.load(source, selector);
    }
    @Override
    public boolean play() {
        // The result of starting playback is the wrapped player's boolean, returned unchanged.
        return player.play();
    }
    @Override
    public void setDrmHandler(@Nullable DrmHandler handler) {
        player.setDrmHandler(handler);
    }
    @Override
    public void setLoader(@NotNull MediaLoader mediaLoader) {
        player.setLoader(mediaLoader);
    }
    @Override
    public void setMediaChapter(@Nullable MediaChapter mediaChapter) {
        player.setMediaChapter(mediaChapter);
    }
    @Override
    public void setMediaStream(@Nullable StreamSource stream) {
        player.setMediaStream(stream);
    }
    @Override
    public void setErrorHandler(@NotNull ErrorHandler errorHandler) {
        player.setErrorHandler(errorHandler);
    }
    @Override
    public void setStartPosition(long startPosition) {
        player.setStartPosition(startPosition);
    }
    @Override
    public void setSubtitleSource(@Nullable SubtitleSource source) {
        player.setSubtitleSource(source);
    }
    @Override
    public boolean tryLiveSeek() {
        // Live seeking is decided entirely by the wrapped player; this method only relays its
        // boolean answer.
        return player.tryLiveSeek();
    }
}
