package app.player;

import android.content.Context;
import android.view.Surface;

import analytics.AnalyticsListener;
import analytics2.PlaybackProperties;
import audio.mixing.AudioProcessor;
import audio.mixing.TrackType;
import com.naver.prismplayer.live.LiveProvider;
import com.naver.prismplayer.live.LiveStatus;
import control.BufferControl;
import control.OutputControl;
import control.QualityControl;
import control.RetryControl;
import control.TrackSelectionControl;
import drm.Drm;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import media.Feature;
import media.LoadOptions;
import media.Media;
import media.MediaLoader;
import app.media.MediaSource;
import media.MediaStream;
import app.media.MediaText;
import media.Session;
import media.SourceOverride;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.media2.Metadata2;
import app.media2.MetadataProvider;
import ads2.AudioTrack;
import ads2.TextTrack;
import ads2.TrackGroup;
import ads2.VideoTrack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Methods implemented in this class only store or return field values; the ones that call
 * Player.DefaultImpls take the interface's default behaviour instead.
 */
public class LivePlayer2 implements Player {
    @Nullable
    private MediaSource source;
    @Nullable
    private VideoTrack videoTrack;
    @Nullable
    private TextTrack textTrack;
    @Nullable
    private AudioTrack audioTrack;
    @Nullable
    private MediaStream stream;
    @Nullable
    private MediaText mediaText;
    @Nullable
    private Drm.Session drmSession;
    @Nullable
    private Segment segment;
    @Nullable
    private Set<Feature> featureSet;
    @Nullable
    private Surface surface;
    private boolean playing;
    private long position;
    private long duration;
    private long timeShift;
    @Nullable
    private Integer minBitrate;
    @Nullable
    private Integer maxBitrate;
    @Nullable
    private AdSpace adSpace;
    @Nullable
    private Controller controller;
    @Nullable
    private Session session;
    @Nullable
    private Renderer renderer;
    @Nullable
    private Set<? extends TrackType> trackTypes;
    @Nullable
    private RequestManager requestManager;
    @Nullable
    private AudioProcessor.Factory[] effects;
    @Nullable
    private QualityControl qualityControl;
    @Nullable
    private BufferControl bufferControl;
    @Nullable
    private TrackSelectionControl trackSelectionControl;
    @Nullable
    private OutputControl outputControl;
    @Nullable
    private RetryControl retryControl;
    @Nullable
    private LiveProvider liveProvider;
    @Nullable
    private LiveStatus liveStatus;
    @Nullable
    private MetadataProvider metadataProvider;
    private boolean ended;
    private long liveDvrWindow;
    @Nullable
    private Media media;
    /**
     * Starts IDLE and changes only through setState; play, pause, stop and loadSource leave it as
     * it is.
     */
    @NotNull
    private Player.State state = Player.State.IDLE;
    /**
     * Kept as a LinkedHashMap so iteration follows insertion order. setExtras swaps in the
     * caller's map by reference without copying it.
     */
    @NotNull
    private Map<String, Object> extras = new LinkedHashMap<>();
    @NotNull
    private PlaybackProperties analyticsContext = PlaybackProperties.Companion.getDefault();
    /**
     * These list fields start as Kotlin's read-only empty lists. Their setters store the caller's
     * list as given, so later changes the caller makes to that list show through the getters.
     */
    @NotNull
    private List<? extends Metadata2> metadata = CollectionsKt.emptyList();
    private boolean autoPlay = true;
    /**
     * contentTracks alone starts as a mutable ArrayList.
     */
    @NotNull
    private List<TrackGroup<VideoTrack>> contentTracks = new ArrayList<>();
    @NotNull
    private List<TextTrack> textTracks = CollectionsKt.emptyList();
    /**
     * Final and without a setter, so getAudioTracks always returns this same empty list.
     */
    @NotNull
    private final List<TrackGroup<AudioTrack>> audioTracks = CollectionsKt.emptyList();
    @NotNull
    private List<MediaStream> streams = CollectionsKt.emptyList();
    @NotNull
    private List<MediaText> mediaTexts = CollectionsKt.emptyList();
    @NotNull
    private LatencyMode latencyMode = LatencyMode.REDUCED_LATENCY;
    private boolean visible = true;
    /**
     * Starts at 100. setBufferPercent stores any int without clamping it to 0..100.
     */
    private int bufferPercent = 100;
    /**
     * 1.0f until setVolume, which stores the value without a range check.
     */
    private float volume = 1.0f;

    /**
     * Shared by stop and release. It clears only the source and the playing flag; tracks,
     * position, duration, surface and controls keep their values. After seekTo(5000) then stop(),
     * getPosition still returns 5000.
     */
    private void resetPlayback() {
        setSource(null);
        setPlaying(false);
    }

    @Override
    public void setLatencyMode(@NotNull LatencyMode latencyMode) {
        // checkNotNullParameter throws NullPointerException when null reaches a @NotNull
        // parameter. "<set-?>" is the name Kotlin gives a property setter's parameter.
        Intrinsics.checkNotNullParameter(latencyMode, "<set-?>");
        this.latencyMode = latencyMode;
    }

    /**
     * Loads the current source again; the given position is not applied.
     */
    @Override
    public boolean startFrom(long position) {
        MediaSource source = getSource();
        // Returns false when no source has been loaded, so the caller can tell that nothing was
        // restarted.
        if (source != null) {
            // Null options: loadSource only stores the source, and the position field keeps its
            // current value.
            loadSource(source, null);
            return true;
        }
        return false;
    }

    @Override
    public void setMediaLoader(@NotNull MediaLoader mediaLoader) {
        Intrinsics.checkNotNullParameter(mediaLoader, "mediaLoader");
        // Behaviour comes entirely from the interface's default implementation.
        Player.DefaultImpls.setMediaLoader(this, mediaLoader);
    }

    @Override
    public void loadMedia(@NotNull Media media) {
        Intrinsics.checkNotNullParameter(media, "media");
        Player.DefaultImpls.loadMedia(this, media);
    }

    public void setAnalyticsContext(@NotNull PlaybackProperties analyticsContext) {
        Intrinsics.checkNotNullParameter(analyticsContext, "<set-?>");
        this.analyticsContext = analyticsContext;
    }

    public void setMetadata(@NotNull List<? extends Metadata2> metadata) {
        Intrinsics.checkNotNullParameter(metadata, "<set-?>");
        this.metadata = metadata;
    }

    public void setStreams(@NotNull List<MediaStream> streams) {
        Intrinsics.checkNotNullParameter(streams, "<set-?>");
        this.streams = streams;
    }

    public void setExtras(@NotNull Map<String, Object> extras) {
        Intrinsics.checkNotNullParameter(extras, "<set-?>");
        this.extras = extras;
    }

    public void setState(@NotNull Player.State state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }

    public void setMediaTexts(@NotNull List<MediaText> mediaTexts) {
        Intrinsics.checkNotNullParameter(mediaTexts, "<set-?>");
        this.mediaTexts = mediaTexts;
    }

    @Override
    public void loadWithOverride(@NotNull MediaSource source, @NotNull Function1<? super SourceOverride, Unit> override) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(override, "override");
        Player.DefaultImpls.loadWithOverride(this, source, override);
    }

    public void setTextTracks(@NotNull List<TextTrack> textTracks) {
        Intrinsics.checkNotNullParameter(textTracks, "<set-?>");
        this.textTracks = textTracks;
    }

    @Override
    public void attachSource(@NotNull MediaSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        Player.DefaultImpls.attachSource(this, source);
    }

    public void setContentTracks(@NotNull List<TrackGroup<VideoTrack>> contentTracks) {
        Intrinsics.checkNotNullParameter(contentTracks, "<set-?>");
        this.contentTracks = contentTracks;
    }

    @Override
    @NotNull
    public SourceOverride createOverride(@NotNull MediaSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        return Player.DefaultImpls.createOverride(this, source);
    }

    @Override
    public void loadSource(@NotNull MediaSource source, @Nullable LoadOptions options) {
        Intrinsics.checkNotNullParameter(source, "source");
        setSource(source);
    }

    @Override
    public boolean play() {
        setPlaying(true);
        return true;
    }

    @Override
    @NotNull
    public PlaybackProperties getAnalyticsContext() {
        return analyticsContext;
    }

    @Override
    public void setSurface(@Nullable Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setQualityControl(@Nullable QualityControl qualityControl) {
        this.qualityControl = qualityControl;
    }

    @Override
    public boolean selectTrack(int trackIndex) {
        return Player.DefaultImpls.selectTrack(this, trackIndex);
    }

    @Override
    @Nullable
    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    @Override
    public void setVideoTrack(@Nullable VideoTrack videoTrack) {
        this.videoTrack = videoTrack;
    }

    @Override
    @Nullable
    public LiveProvider getLiveProvider() {
        return liveProvider;
    }

    @Override
    public void setTrackSelectionControl(@Nullable TrackSelectionControl trackSelectionControl) {
        this.trackSelectionControl = trackSelectionControl;
    }

    /**
     * Only the name is null-checked. The value is not stored, so getExtras does not include it.
     */
    @Override
    public void setExtra(@NotNull String name, @Nullable Object value) {
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    public void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    @Override
    @Nullable
    public Controller getController() {
        return controller;
    }

    @Override
    @Nullable
    public MetadataProvider getMetadataProvider() {
        return metadataProvider;
    }

    @Override
    @NotNull
    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    @Nullable
    public MediaStream getStream() {
        return stream;
    }

    @Override
    @Nullable
    public Integer getMaxBitrate() {
        return maxBitrate;
    }

    /**
     * No listener is kept. Both add and remove always return true.
     */
    @Override
    public boolean addAnalyticsListener(@NotNull AnalyticsListener analyticsListener) {
        Intrinsics.checkNotNullParameter(analyticsListener, "analyticsListener");
        return true;
    }

    /**
     * Sound as a read view, because every element of a Set<? extends TrackType> is a TrackType.
     * Returns the set given to setTrackTypes, or null until then.
     */
    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public Set<TrackType> getTrackTypes() {
        return (Set<TrackType>) trackTypes;
    }

    @Override
    @Nullable
    public OutputControl getOutputControl() {
        return outputControl;
    }

    @Override
    @Nullable
    public TrackSelectionControl getTrackSelectionControl() {
        return trackSelectionControl;
    }

    @Override
    public void setRequestManager(@Nullable RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public void setMetadataProvider(@Nullable MetadataProvider metadataProvider) {
        this.metadataProvider = metadataProvider;
    }

    @Override
    public void setLiveProvider(@Nullable LiveProvider liveProvider) {
        this.liveProvider = liveProvider;
    }

    /**
     * No separate content timeline is kept. After seekTo(5000), this method and the two
     * buffered-position getters all return 5000.
     */
    @Override
    public long getContentPosition() {
        return getPosition();
    }

    @Override
    @NotNull
    public List<TrackGroup<AudioTrack>> getAudioTracks() {
        return audioTracks;
    }

    @Override
    @Nullable
    public Integer getMinBitrate() {
        return minBitrate;
    }

    @Override
    public boolean addEventListener(@NotNull EventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return true;
    }

    @Override
    public void setExtraFlag(@NotNull String name, @Nullable Object value, boolean flag) {
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    @NotNull
    public List<MediaStream> getStreams() {
        return streams;
    }

    @Override
    public void setOutputControl(@Nullable OutputControl outputControl) {
        this.outputControl = outputControl;
    }

    @Override
    public void setSession(@Nullable Session session) {
        this.session = session;
    }

    public void setRetryControl(@Nullable RetryControl retryControl) {
        this.retryControl = retryControl;
    }

    /**
     * Stored without any check against duration or position.
     */
    @Override
    public void setLiveDvrWindow(long liveDvrWindow) {
        this.liveDvrWindow = liveDvrWindow;
    }

    @Override
    @Nullable
    public Renderer getRenderer() {
        return renderer;
    }

    public void setDrmSession(@Nullable Drm.Session drmSession) {
        this.drmSession = drmSession;
    }

    @Override
    public void setSegment(@Nullable Segment segment) {
        this.segment = segment;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    @Override
    @NotNull
    public List<TrackGroup<VideoTrack>> getContentTracks() {
        return contentTracks;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void addSourceInterceptor(@NotNull SourceInterceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
    }

    public void setController(@Nullable Controller controller) {
        this.controller = controller;
    }

    @Override
    @NotNull
    public List<TextTrack> getTextTracks() {
        return textTracks;
    }

    public void setFeatureSet(@Nullable Set<Feature> featureSet) {
        this.featureSet = featureSet;
    }

    @Override
    public boolean isPlayable() {
        return Player.DefaultImpls.isPlayable(this);
    }

    public void setLiveStatus(@Nullable LiveStatus liveStatus) {
        this.liveStatus = liveStatus;
    }

    @Override
    @Nullable
    public LiveStatus getLiveStatus() {
        return liveStatus;
    }

    @Override
    @Nullable
    public Drm.Session getDrmSession() {
        return drmSession;
    }

    public void setMedia(@Nullable Media media) {
        this.media = media;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public boolean removeAnalyticsListener(@NotNull AnalyticsListener analyticsListener) {
        Intrinsics.checkNotNullParameter(analyticsListener, "analyticsListener");
        return true;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public boolean isLoading() {
        return Player.DefaultImpls.isLoading(this);
    }

    @Override
    public boolean isEnded() {
        return ended;
    }

    @Override
    public void setAudioTrack(@Nullable AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }

    @Override
    @Nullable
    public AudioProcessor.Factory[] getEffects() {
        return effects;
    }

    @Override
    public void setTextTrack(@Nullable TextTrack textTrack) {
        this.textTrack = textTrack;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public void error(@NotNull Throwable cause) {
        Intrinsics.checkNotNullParameter(cause, "cause");
    }

    @Override
    @Nullable
    public Set<Feature> getFeatureSet() {
        return featureSet;
    }

    @Override
    public void setBufferControl(@Nullable BufferControl bufferControl) {
        this.bufferControl = bufferControl;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    @NotNull
    public List<MediaText> getMediaTexts() {
        return mediaTexts;
    }

    @Override
    public void addEventInterceptor(@NotNull EventInterceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    @Override
    @NotNull
    public Context getContext() {
        return Player.DefaultImpls.getContext(this);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    @Nullable
    public Session getSession() {
        return session;
    }

    @Override
    @Nullable
    public MediaSource getSource() {
        return source;
    }

    @Override
    @NotNull
    public Player.State getState() {
        return state;
    }

    @Override
    @Nullable
    public Surface getSurface() {
        return surface;
    }

    @Override
    public long getTimeShift() {
        return timeShift;
    }

    @Override
    @Nullable
    public RetryControl getRetryControl() {
        return retryControl;
    }

    @Override
    @Nullable
    public MediaText getMediaText() {
        return mediaText;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    @Nullable
    public Media getMedia() {
        return media;
    }

    @Override
    public void setEffects(@Nullable AudioProcessor.Factory[] effects) {
        this.effects = effects;
    }

    public void setSource(@Nullable MediaSource source) {
        this.source = source;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setStream(@Nullable MediaStream stream) {
        this.stream = stream;
    }

    @Override
    public long getLiveDvrWindow() {
        return liveDvrWindow;
    }

    @Override
    public boolean removeEventListener(@NotNull EventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return true;
    }

    @Override
    public long getTotalDuration() {
        // Same value as getDuration.
        return getDuration();
    }

    @Override
    @Nullable
    public AdSpace getAdSpace() {
        return adSpace;
    }

    public void setTimeShift(long timeShift) {
        this.timeShift = timeShift;
    }

    @Override
    @Nullable
    public RequestManager getRequestManager() {
        return requestManager;
    }

    public void setMaxBitrate(@Nullable Integer maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    @Override
    public long getBufferedPosition() {
        // Reports the current position, so the amount buffered ahead always reads as zero.
        return getPosition();
    }

    @Override
    public void removeSourceInterceptor(@NotNull SourceInterceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
    }

    @Override
    public void removeEventInterceptor(@NotNull EventInterceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
    }

    @Override
    public long getBufferedContentPosition() {
        return getPosition();
    }

    @Override
    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setMinBitrate(@Nullable Integer minBitrate) {
        this.minBitrate = minBitrate;
    }

    @Override
    public void pause() {
        setPlaying(false);
    }

    /**
     * Always false, and getOutputTarget always returns null, so no output target is ever recorded.
     */
    @Override
    public boolean changeOutputTarget(@Nullable OutputTarget target) {
        return false;
    }

    @Override
    public void setAdSpace(@Nullable AdSpace adSpace) {
        this.adSpace = adSpace;
    }

    @Override
    public boolean isReady() {
        return Player.DefaultImpls.isReady(this);
    }

    @Override
    public void setMediaText(@Nullable MediaText mediaText) {
        this.mediaText = mediaText;
    }

    /**
     * Same reset as stop. Nothing else is torn down, so the instance can be loaded again
     * afterwards.
     */
    @Override
    public void release() {
        resetPlayback();
    }

    @Override
    public boolean reload() {
        return Player.DefaultImpls.reload(this);
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void stop() {
        resetPlayback();
    }

    @Override
    public void setRenderer(@Nullable Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    @Nullable
    public VideoTrack getVideoTrack() {
        return videoTrack;
    }

    @Override
    public int getBufferPercent() {
        return bufferPercent;
    }

    @Override
    @Nullable
    public QualityControl getQualityControl() {
        return qualityControl;
    }

    @Override
    public void setTrackTypes(@Nullable Set<? extends TrackType> trackTypes) {
        this.trackTypes = trackTypes;
    }

    @Override
    @Nullable
    public Segment getSegment() {
        return segment;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public List<Metadata2> getMetadata() {
        return (List<Metadata2>) metadata;
    }

    @Override
    @Nullable
    public BufferControl getBufferControl() {
        return bufferControl;
    }

    @Override
    public void setRepeatMode(int i, boolean z) {
        // Both arguments are passed unchanged to the interface default.
        Player.DefaultImpls.setRepeatMode(this, i, z);
    }

    @Override
    @Nullable
    public TextTrack getTextTrack() {
        return textTrack;
    }

    /**
     * Stores any value, including negative ones or values past the duration, and always returns
     * true. The playing flag is left unchanged.
     */
    @Override
    public boolean seekTo(long positionMs) {
        setPosition(positionMs);
        return true;
    }

    @Override
    @NotNull
    public LatencyMode getLatencyMode() {
        return latencyMode;
    }

    @Override
    @Nullable
    public OutputTarget getOutputTarget() {
        return null;
    }
}
