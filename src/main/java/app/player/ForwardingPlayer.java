package app.player;

import android.content.Context;
import android.view.Surface;

import app.media.Media;
import app.media.MediaLoader;
import app.media.MediaSource;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media.PlayerFeature;
import app.media.PlayerListener;
import app.media.PlayerSessionBuilder;
import app.media.SourceProvider;
import app.media2.Metadata2;
import app.media2.MetadataProvider;
import ads.AdDisplayContainerImpl;
import ads.AdInfo2;
import ads.StreamDisplayContainer;
import ads.Timeline;
import ads.VideoQualityControl;
import ads2.AudioTrack;
import ads2.TrackGroup;
import ads2.VideoQuality;
import ads2.VideoTrack;
import analytics2.AnalyticsListener;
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
     * All playback state lives in the wrapped player; this class keeps none, so every getter
     * reports the wrapped player's state and every setter changes it.
     */
    private final Player player;

    /**
     * The wrapped player is fixed for the life of this object. Code holding the same instance
     * elsewhere sees every change made through this wrapper, and the reverse.
     */
    public ForwardingPlayer(@NotNull Player player) {
        // A null player fails here, at construction, rather than on the first forwarded call.
        Intrinsics.checkNotNullParameter(player, "player");
        this.player = player;
    }

    /**
     * Each wrapper built this way gets its own new PrismPlayerImpl, which is shared with nothing
     * else.
     */
    public ForwardingPlayer() {
        this(new PrismPlayerImpl());
    }

    @Override
    public boolean isMuted() {
        return player.isMuted();
    }

    @Override
    @NotNull
    public PlaybackProperties getAnalyticsCollector() {
        return player.getAnalyticsCollector();
    }

    @Override
    public void setVideoSurface(@Nullable Surface surface) {
        player.setVideoSurface(surface);
    }

    @Override
    public void setVideoListener(@Nullable VideoQualityControl videoQualityControl) {
        player.setVideoListener(videoQualityControl);
    }

    @Override
    public boolean isRendererEnabled(int index) {
        return player.isRendererEnabled(index);
    }

    @Override
    public void setTrackSelector(@NotNull LatencyMode latencyMode) {
        // The "<set-?>" name appears in the message when the check fails. A null mode is rejected
        // before the wrapped player is called.
        Intrinsics.checkNotNullParameter(latencyMode, "<set-?>");
        player.setTrackSelector(latencyMode);
    }

    @Override
    @Nullable
    public AudioTrack getDecoderCounters() {
        return player.getDecoderCounters();
    }

    @Override
    public void setDrmListener(@Nullable VideoTrack videoTrack) {
        player.setDrmListener(videoTrack);
    }

    @Override
    @Nullable
    public LiveProvider getLiveProvider() {
        return player.getLiveProvider();
    }

    @Override
    public void setPlaybackListener(@Nullable StreamDisplayContainer streamDisplayContainer) {
        player.setPlaybackListener(streamDisplayContainer);
    }

    @Override
    public void setExtra(@NotNull String name, @Nullable Object value) {
        // Only the name must be non-null; a null value is passed on unchanged.
        Intrinsics.checkNotNullParameter(name, "name");
        player.setExtra(name, value);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    @Override
    @Nullable
    public PlayerException getPlaybackError() {
        return player.getPlaybackError();
    }

    @Override
    public boolean seekLive(long position) {
        return player.seekLive(position);
    }

    @Override
    @Nullable
    public MetadataProvider getMetadata() {
        return player.getMetadata();
    }

    @Override
    @NotNull
    public Map<String, Object> getExtras() {
        // Returns the wrapped player's map as it is; no copy is made here.
        return player.getExtras();
    }

    @Override
    public boolean isLive() {
        return player.isLive();
    }

    @Override
    @Nullable
    public MultiTrack getCurrentTrack() {
        return player.getCurrentTrack();
    }

    @Override
    @Nullable
    public Integer getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public boolean addAnalyticsListener(@NotNull AnalyticsListener analyticsListener) {
        Intrinsics.checkNotNullParameter(analyticsListener, "analyticsListener");
        // The result comes from the wrapped player, because this class keeps no listener list of
        // its own.
        return player.addAnalyticsListener(analyticsListener);
    }

    @Override
    @Nullable
    public Set<TrackType> getTrackTypes() {
        return player.getTrackTypes();
    }

    @Override
    @Nullable
    public Timeline getPlaybackStatistics() {
        return player.getPlaybackStatistics();
    }

    @Override
    @Nullable
    public StreamDisplayContainer getPlaybackListener() {
        return player.getPlaybackListener();
    }

    @Override
    public void setPlayerListener(@Nullable FrameSink frameSink) {
        player.setPlayerListener(frameSink);
    }

    @Override
    public void setMetadataHolder(@Nullable MetadataProvider metadataProvider) {
        player.setMetadataHolder(metadataProvider);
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
    public List<TrackGroup<AudioTrack>> getAudioProcessors() {
        return player.getAudioProcessors();
    }

    @Override
    @Nullable
    public Integer getAudioSessionId() {
        return player.getAudioSessionId();
    }

    @Override
    public void setMediaLoader(@NotNull SourceProvider mediaLoader) {
        Intrinsics.checkNotNullParameter(mediaLoader, "mediaLoader");
        player.setMediaLoader(mediaLoader);
    }

    @Override
    public boolean addListener(@NotNull PlayerEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The result comes from the wrapped player. Listeners added here and listeners added
        // directly to the wrapped player end up in the same place.
        return player.addListener(listener);
    }

    @Override
    public void setExtraFlagged(@NotNull String name, @Nullable Object value, boolean flag) {
        // Same rule as setExtra: the name is required, and a null value and the flag pass through
        // unchanged.
        Intrinsics.checkNotNullParameter(name, "name");
        player.setExtraFlagged(name, value, flag);
    }

    @Override
    @NotNull
    public List<MultiTrack> getTracks() {
        return player.getTracks();
    }

    @Override
    public void setPlaybackStatisticsListener(@Nullable Timeline timeline) {
        player.setPlaybackStatisticsListener(timeline);
    }

    @Override
    public void setSession(@Nullable PlayerListener playerListener) {
        player.setSession(playerListener);
    }

    @Override
    public void setMedia(@NotNull Media media) {
        Intrinsics.checkNotNullParameter(media, "media");
        // A null media is rejected here, so the wrapped player never receives one.
        player.setMedia(media);
    }

    @Override
    public void seekTo(long position) {
        player.seekTo(position);
    }

    @Override
    @Nullable
    public PlaybackParams getPlaybackParams() {
        return player.getPlaybackParams();
    }

    @Override
    public void setErrorHandler(@Nullable PlaybackStateQuery playbackStateQuery) {
        player.setErrorHandler(playbackStateQuery);
    }

    @Override
    @NotNull
    public List<TrackGroup<VideoTrack>> getDrmSessions() {
        return player.getDrmSessions();
    }

    @Override
    public void addInterceptor(@NotNull DataFetcher interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Interceptors are held by the wrapped player; removeInterceptor must be given the same
        // instance to undo this.
        player.addInterceptor(interceptor);
    }

    @Override
    @NotNull
    public List<VideoQuality> getFormats() {
        return player.getFormats();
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
    public CastProvider.CastDevice getTimeline() {
        return player.getTimeline();
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    public boolean removeAnalyticsListener(@NotNull AnalyticsListener analyticsListener) {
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
    public void setDecoderCounters(@Nullable AudioTrack audioTrack) {
        player.setDecoderCounters(audioTrack);
    }

    @Override
    @Nullable
    public AudioProcessor.AudioProcessorFactory[] getRenderers() {
        return player.getRenderers();
    }

    @Override
    public void setFormatListener(@Nullable VideoQuality videoQuality) {
        player.setFormatListener(videoQuality);
    }

    @Override
    public void error(@NotNull Throwable cause) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        // The cause must be non-null; it is handed over without wrapping.
        player.error(cause);
    }

    @Override
    @Nullable
    public Set<PlayerFeature> getListeners() {
        return player.getListeners();
    }

    @Override
    public void setBufferListener(@Nullable AdDisplayContainerImpl adDisplayContainerImpl) {
        player.setBufferListener(adDisplayContainerImpl);
    }

    @Override
    @NotNull
    public List<MediaText> getMediaSources() {
        return player.getMediaSources();
    }

    @Override
    public void addLoadInterceptor(@NotNull ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        player.addLoadInterceptor(interceptor);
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
    public AdInfo2 getPlaybackInfo() {
        return player.getPlaybackInfo();
    }

    @Override
    @Nullable
    public MediaText getCurrentMediaSource() {
        return player.getCurrentMediaSource();
    }

    @Override
    @Nullable
    public Media getMedia() {
        return player.getMedia();
    }

    @Override
    public void setRenderers(@Nullable AudioProcessor.AudioProcessorFactory[] factories) {
        // The array reference is forwarded as is; this class makes no copy.
        player.setRenderers(factories);
    }

    @Override
    public boolean isSeekable() {
        return player.isSeekable();
    }

    @Override
    public void setTrack(@Nullable MultiTrack multiTrack) {
        player.setTrack(multiTrack);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public boolean removeListener(@NotNull PlayerEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return player.removeListener(listener);
    }

    @Override
    public long getBufferedDuration() {
        return player.getBufferedDuration();
    }

    @Override
    @Nullable
    public Transition getPreparedSource() {
        return player.getPreparedSource();
    }

    @Override
    public void prepareWithOverride(@NotNull MediaSource source, @NotNull Function1<? super PlayerSessionBuilder, Unit> override) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(override, "override");
        // Both arguments are checked before anything is forwarded, so a null override fails
        // without starting a prepare.
        player.prepareWithOverride(source, override);
    }

    @Override
    @Nullable
    public FrameSink getPlayerListenerOrNull() {
        return player.getPlayerListenerOrNull();
    }

    @Override
    public long getTotalBufferedDuration() {
        return player.getTotalBufferedDuration();
    }

    @Override
    public void removeInterceptor(@NotNull DataFetcher interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        player.removeInterceptor(interceptor);
    }

    @Override
    public void removeLoadInterceptor(@NotNull ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        player.removeLoadInterceptor(interceptor);
    }

    @Override
    public void prepare(@NotNull MediaSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        player.prepare(source);
    }

    @Override
    public long getLoadingPosition() {
        return player.getLoadingPosition();
    }

    @Override
    public boolean isEnded() {
        return player.isEnded();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public boolean addErrorListener(@Nullable PlayerSnapshot playerSnapshot) {
        // Unlike addListener, a null argument is accepted here and forwarded without a check.
        return player.addErrorListener(playerSnapshot);
    }

    @Override
    public void setControl(@Nullable Transition transition) {
        player.setControl(transition);
    }

    @Override
    public boolean isReleased() {
        return player.isReleased();
    }

    @Override
    public void setCurrentMediaSource(@Nullable MediaText mediaText) {
        player.setCurrentMediaSource(mediaText);
    }

    @Override
    public void release() {
        // This releases the wrapped player itself, so the release also reaches any other holder of
        // that instance. isReleased then reports the wrapped player's state.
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
    public PlayerSessionBuilder createSource(@NotNull MediaSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // The builder comes straight from the wrapped player; nothing is added to it here.
        return player.createSource(source);
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void setPlaybackParams(@Nullable PlaybackParams playbackParams) {
        player.setPlaybackParams(playbackParams);
    }

    @Override
    @Nullable
    public VideoTrack getDrmListenerOrNull() {
        return player.getDrmListenerOrNull();
    }

    @Override
    public int getRepeatModeValue() {
        return player.getRepeatModeValue();
    }

    @Override
    @Nullable
    public VideoQualityControl getVideoListener() {
        return player.getVideoListener();
    }

    @Override
    public void setTrackTypes(@Nullable Set<? extends TrackType> trackTypes) {
        player.setTrackTypes(trackTypes);
    }

    @Override
    @Nullable
    public PlaybackStateQuery getErrorHandler() {
        return player.getErrorHandler();
    }

    @Override
    @NotNull
    public List<Metadata2> getMetadataEntries() {
        return player.getMetadataEntries();
    }

    @Override
    @Nullable
    public AdDisplayContainerImpl getBufferCollector() {
        return player.getBufferCollector();
    }

    @Override
    public void setRendererEnabled(int index, boolean enabled) {
        player.setRendererEnabled(index, enabled);
    }

    @Override
    @Nullable
    public VideoQuality getFormat() {
        return player.getFormat();
    }

    @Override
    public boolean seekToPosition(long position) {
        return player.seekToPosition(position);
    }

    @Override
    public void prepareAt(@NotNull MediaSource source, @Nullable MediaLoader mediaLoader) {
        Intrinsics.checkNotNullParameter(source, "source");
        player.prepareAt(source, mediaLoader);
    }

    @Override
    @NotNull
    public LatencyMode getTrackSelector() {
        return player.getTrackSelector();
    }

    @Override
    @Nullable
    public PlayerSnapshot getError() {
        return player.getError();
    }
}
