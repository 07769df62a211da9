/*
 * Implements Player as a plain state holder: nearly every setter writes one field and the matching
 * getter returns it, with no playback engine behind them. The transport calls only move fields:
 * load and startFrom set the source, play and pause flip the playing flag, seekTo writes the
 * position, and stop and release go through resetPlayback. Every position query reads the one
 * position field, so buffered and content positions equal the current position. Several queries
 * hand this player to Player.DefaultImpls. The listener, interceptor and error-handler calls check
 * their argument for null and keep nothing.
 */
package app.player;

import android.content.Context;
import android.view.Surface;

import analytics2.PlaybackProperties;
import audio.mixing.AudioProcessor;
import audio.mixing.TrackType;
import com.naver.prismplayer.live.LiveProvider;
import com.naver.prismplayer.live.LiveStatus;
import control.OutputControl;
import ads.AdDisplayContainerImpl;
import ads.QualityObservable;
import ads.StreamDisplayContainer;
import ads.VideoQualityControl;
import ads.AdInfo2;
import app.track.TrackSelectionDelegate;
import app.playback.DrmHandler;
import app.playback.SubtitleSource;
import app.playback.Timeline;
import cast.CastProvider;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.media.PlayerFeature;
import app.media.LoaderSelector;
import app.media.Media;
import app.media.MediaChapter;
import app.media.MediaLoader;
import app.media.MediaSource;
import app.media.StreamSource;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media.PlayerListener;
import app.media.HookChecker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.media2.Metadata2;
import app.media2.MetadataProvider;
import ads2.AudioTrack;
import ads2.TextTrack;
import ads2.TrackGroup;
import ads2.VideoQuality;
import ads2.VideoTrack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LivePlayer2 implements Player {
    /**
     * Current source: load, startFrom and the one-argument setSource write it, and stop and
     * release set it to null. startFrom reads it through getSource, so startFrom returns false
     * once it is null.
     */
    @Nullable
    private MediaSource source;
    @Nullable
    private VideoTrack videoTrack;
    @Nullable
    private MediaText textTrack;
    @Nullable
    private AudioTrack audioTrack;
    @Nullable
    private StreamSource stream;
    @Nullable
    private MediaText mediaText;
    @Nullable
    private DrmHandler drmSession;
    @Nullable
    private MediaChapter segment;
    @Nullable
    private Set<PlayerFeature> featureSet;
    @Nullable
    private Surface surface;
    /**
     * Only play sets this to true, and only pause, stop and release set it to false. It is kept
     * apart from state, so isPlaying can be true while getState still returns IDLE.
     */
    private boolean playing;
    /**
     * The one position value, written only by seekTo, trySeek and setPosition. getCurrentPosition,
     * getContentPosition, getBufferedPosition and getBufferedContentPosition all return it
     * unchanged.
     */
    private long position;
    /**
     * Read by both getDuration and getTotalDuration; only setDuration changes it, and seekTo never
     * checks a position against it.
     */
    private long duration;
    private long timeShift;
    @Nullable
    private Integer minBitrate;
    @Nullable
    private Integer maxBitrate;
    @Nullable
    private AdDisplayContainerImpl adSpace;
    @Nullable
    private PlaybackStateQuery controller;
    @Nullable
    private PlayerListener session;
    @Nullable
    private FrameSink renderer;
    @Nullable
    private Set<? extends TrackType> trackTypes;
    @Nullable
    private DataFetcher requestManager;
    @Nullable
    private AudioProcessor.AudioProcessorFactory[] effects;
    @Nullable
    private VideoQualityControl qualityControl;
    @Nullable
    private PlaybackParams bufferControl;
    @Nullable
    private TrackSelectionDelegate trackSelectionControl;
    @Nullable
    private OutputControl outputControl;
    @Nullable
    private ErrorHandler retryControl;
    @Nullable
    private LiveProvider liveProvider;
    @Nullable
    private LiveStatus liveStatus;
    @Nullable
    private MetadataProvider metadataProvider;
    /**
     * Backs isFinished and changes only through setEnded, so setting state to FINISHED does not
     * make isFinished return true.
     */
    private boolean ended;
    private long liveDvrWindow;
    @Nullable
    private Media media;
    /**
     * Starts as IDLE and changes only through setState. isPrepared and isBuffering read it through
     * getState, and the DefaultImpls queries such as isPaused and isIdle are given this player.
     */
    @NotNull
    private Player.PlayerState state = Player.PlayerState.IDLE;
    /**
     * A LinkedHashMap, so iteration follows insertion order. setExtras replaces the whole map
     * reference, and setExtra never writes into it.
     */
    @NotNull
    private Map<String, Object> extras = new LinkedHashMap<>();
    @NotNull
    private PlaybackProperties analyticsContext = PlaybackProperties.empty();
    /**
     * Held with a wildcard element type, and getMetadata hands back this same list under an
     * unchecked cast.
     */
    @NotNull
    private List<? extends Metadata2> metadata = CollectionsKt.emptyList();
    /**
     * Returned by isPlayWhenReady. It never starts playback by itself, because play is the only
     * call that sets playing to true.
     */
    private boolean autoPlay = true;
    /**
     * Replaced as a whole by setContentTracks and returned as the same list by
     * getVideoTrackGroups.
     */
    @NotNull
    private List<TrackGroup<VideoTrack>> contentTracks = new ArrayList<>();
    @NotNull
    private List<TextTrack> textTracks = CollectionsKt.emptyList();
    /**
     * Final and set to an empty list, with no setter, so getAudioTrackGroups returns an empty list
     * every time.
     */
    @NotNull
    private final List<TrackGroup<AudioTrack>> audioTracks = CollectionsKt.emptyList();
    @NotNull
    private List<StreamSource> streams = CollectionsKt.emptyList();
    @NotNull
    private List<MediaText> mediaTexts = CollectionsKt.emptyList();
    /**
     * Reduced latency is the default until setLatencyMode replaces it; no other member reads this
     * field.
     */
    @NotNull
    private LatencyMode latencyMode = LatencyMode.REDUCED_LATENCY;
    private boolean visible = true;
    /**
     * Starts at 100. setBufferPercent stores any int as given, and the value has no link to
     * getBufferedPosition or getBufferedDuration.
     */
    private int bufferPercent = 100;
    /**
     * Starts at 1.0f. setVolume stores the value without clamping, so after setVolume(1.5f),
     * getVolume returns 1.5f.
     */
    private float volume = 1.0f;

    /**
     * Shared by stop and release. It clears only the source and the playing flag; tracks,
     * position, duration, surface and controls keep their values. After seekTo(5000) then stop(),
     * getCurrentPosition still returns 5000.
     */
    private void resetPlayback() {
        // Resolves to the one-argument setSource overload, which only writes the field; the
        // two-argument interface setSource is not called.
        setSource(null);
        setPlaying(false);
    }

    @Override
    public void setLatencyMode(@NotNull LatencyMode latencyMode) {
        // The null check throws before the assignment, so a null argument leaves the current
        // latency mode in place.
        Intrinsics.checkNotNullParameter(latencyMode, "<set-?>");
        this.latencyMode = latencyMode;
    }

    /**
     * Loads the current source again; the given position is not applied.
     */
    public boolean startFrom(long position) {
        MediaSource source = getSource();
        if (source != null) {
            // load ignores its options and only stores the source again. So startFrom(3000) puts
            // back the same source reference, and getCurrentPosition returns what it returned
            // before.
            load(source, null);
            return true;
        }
        return false;
    }

    @Override
    public void setLoader(@NotNull MediaLoader mediaLoader) {
        Intrinsics.checkNotNullParameter(mediaLoader, "mediaLoader");
        // Hands this player to the interface default; this class keeps no loader field of its own.
        Player.DefaultImpls.setLoader(this, mediaLoader);
    }

    public void loadMedia(@NotNull Media media) {
        Intrinsics.checkNotNullParameter(media, "media");
        // Goes through the interface default setMedia, not through the field setter
        // setMedia(Media) further down in this class.
        Player.DefaultImpls.setMedia(this, media);
    }

    public void setAnalyticsContext(@NotNull PlaybackProperties analyticsContext) {
        Intrinsics.checkNotNullParameter(analyticsContext, "<set-?>");
        this.analyticsContext = analyticsContext;
    }

    public void setMetadata(@NotNull List<? extends Metadata2> metadata) {
        Intrinsics.checkNotNullParameter(metadata, "<set-?>");
        this.metadata = metadata;
    }

    public void setStreams(@NotNull List<StreamSource> streams) {
        Intrinsics.checkNotNullParameter(streams, "<set-?>");
        this.streams = streams;
    }

    public void setExtras(@NotNull Map<String, Object> extras) {
        Intrinsics.checkNotNullParameter(extras, "<set-?>");
        this.extras = extras;
    }

    public void setState(@NotNull Player.PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }

    public void setMediaTexts(@NotNull List<MediaText> mediaTexts) {
        Intrinsics.checkNotNullParameter(mediaTexts, "<set-?>");
        this.mediaTexts = mediaTexts;
    }

    @Override
    public void setSource(@NotNull MediaSource source, @NotNull Function1<? super HookChecker, Unit> override) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(override, "override");
        // Differs from the one-argument setSource below: this overload goes to the interface
        // default together with the override function.
        Player.DefaultImpls.setSource(this, source, override);
    }

    public void setTextTracks(@NotNull List<TextTrack> textTracks) {
        Intrinsics.checkNotNullParameter(textTracks, "<set-?>");
        this.textTracks = textTracks;
    }

    @Override
    public void prepareSource(@NotNull MediaSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        Player.DefaultImpls.prepareSource(this, source);
    }

    public void setContentTracks(@NotNull List<TrackGroup<VideoTrack>> contentTracks) {
        Intrinsics.checkNotNullParameter(contentTracks, "<set-?>");
        this.contentTracks = contentTracks;
    }

    @Override
    @NotNull
    public HookChecker createSession(@NotNull MediaSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // The session object comes entirely from the interface default, which is given this player
        // and the source.
        return Player.DefaultImpls.createSession(this, source);
    }

    @Override
    public void load(@NotNull MediaSource source, @Nullable LoaderSelector options) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Only the source changes. Position, duration, state and the playing flag keep their
        // values, and options is never read.
        setSource(source);
    }

    @Override
    public boolean play() {
        // Returns true even when no source is set, and state stays as it was.
        setPlaying(true);
        return true;
    }

    @Override
    @NotNull
    public PlaybackProperties getPlaybackProperties() {
        return analyticsContext;
    }

    @Override
    public void setSurface(@Nullable Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setVideoQualityControl(@Nullable VideoQualityControl qualityControl) {
        this.qualityControl = qualityControl;
    }

    @Override
    public boolean isTrackTypeSupported(int trackIndex) {
        // The answer comes from the interface default, which is given this player.
        return Player.DefaultImpls.isTrackTypeSupported(this, trackIndex);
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

    public void setTrackSelectionControl(@Nullable TrackSelectionDelegate trackSelectionControl) {
        this.trackSelectionControl = trackSelectionControl;
    }

    public void setExtra(@NotNull String name, @Nullable Object value) {
        // Only the name is checked; neither the name nor the value reaches extras, so getExtras
        // does not show it.
        Intrinsics.checkNotNullParameter(name, "name");
    }

    public void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    @Override
    @Nullable
    public PlaybackStateQuery getPlaybackStateQuery() {
        return controller;
    }

    @Override
    @Nullable
    public MetadataProvider getSelection() {
        return metadataProvider;
    }

    @Override
    @NotNull
    public Map<String, Object> getExtras() {
        return extras;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    @Nullable
    public StreamSource getMediaStream() {
        return stream;
    }

    @Override
    @Nullable
    public Integer getMaxBitrate() {
        return maxBitrate;
    }

    @Override
    public boolean addAnalyticsListener(@NotNull analytics2.PlayerListener analyticsListener) {
        Intrinsics.checkNotNullParameter(analyticsListener, "analyticsListener");
        // Returns true without storing the listener, so this player sends it no analytics
        // callbacks. removeAnalyticsListener also returns true, even for a listener that was never
        // added.
        return true;
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public Set<TrackType> getTrackTypes() {
        // The cast changes only the static type; the result is the same set object that
        // setTrackTypes stored, or null.
        return (Set<TrackType>) trackTypes;
    }

    @Nullable
    public OutputControl getOutputControl() {
        return outputControl;
    }

    @Nullable
    public TrackSelectionDelegate getTrackSelectionControl() {
        return trackSelectionControl;
    }

    public void setRequestManager(@Nullable DataFetcher requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public void setSelection(@Nullable MetadataProvider metadataProvider) {
        this.metadataProvider = metadataProvider;
    }

    @Override
    public void setLiveProvider(@Nullable LiveProvider liveProvider) {
        this.liveProvider = liveProvider;
    }

    @Override
    public long getContentPosition() {
        // Returns the same value as getCurrentPosition; no offset is applied.
        return getCurrentPosition();
    }

    @Override
    @NotNull
    public List<TrackGroup<AudioTrack>> getAudioTrackGroups() {
        return audioTracks;
    }

    @Override
    @Nullable
    public Integer getMinBitrate() {
        return minBitrate;
    }

    @Override
    public boolean addPlayerListener(@NotNull PlayerEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Returns true without keeping the listener; removePlayerListener also returns true
        // whatever it is given.
        return true;
    }

    @Override
    public void setProperty(@NotNull String name, @Nullable Object value, boolean flag) {
        // Only the name is checked; neither the value nor the flag is stored anywhere.
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    @NotNull
    public List<StreamSource> getMediaStreams() {
        return streams;
    }

    public void setOutputControl(@Nullable OutputControl outputControl) {
        this.outputControl = outputControl;
    }

    @Override
    public void setSession(@Nullable PlayerListener session) {
        this.session = session;
    }

    public void setErrorHandler(@Nullable ErrorHandler retryControl) {
        this.retryControl = retryControl;
    }

    public void setLiveDvrWindow(long liveDvrWindow) {
        this.liveDvrWindow = liveDvrWindow;
    }

    @Override
    @Nullable
    public FrameSink getFrameSink() {
        return renderer;
    }

    public void setDrmHandler(@Nullable DrmHandler drmSession) {
        this.drmSession = drmSession;
    }

    @Override
    public void setMediaChapter(@Nullable MediaChapter segment) {
        this.segment = segment;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    @Override
    @NotNull
    public List<TrackGroup<VideoTrack>> getVideoTrackGroups() {
        return contentTracks;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void addInterceptor(@NotNull DataFetcher interceptor) {
        // Leaves requestManager untouched; that field changes only through setRequestManager.
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
    }

    public void setPlaybackStateQuery(@Nullable PlaybackStateQuery controller) {
        this.controller = controller;
    }

    @NotNull
    public List<TextTrack> getTextTracks() {
        return textTracks;
    }

    public void setFeatureSet(@Nullable Set<PlayerFeature> featureSet) {
        this.featureSet = featureSet;
    }

    @Override
    public boolean isPlayable() {
        // Whether the player is playable is left to the interface default, which is given this
        // player.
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
    public DrmHandler getDrmHandler() {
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
    public boolean removeAnalyticsListener(@NotNull analytics2.PlayerListener analyticsListener) {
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
    public boolean isFinished() {
        // Reads the ended field, not state.
        return ended;
    }

    @Override
    public void setAudioTrack(@Nullable AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
    }

    @Override
    @Nullable
    public AudioProcessor.AudioProcessorFactory[] getAudioProcessorFactories() {
        return effects;
    }

    @Override
    public void setTextTrack(@Nullable MediaText textTrack) {
        this.textTrack = textTrack;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public void error(@NotNull Throwable cause) {
        // Only the cause is checked. State does not change and getError still returns null
        // afterwards.
        Intrinsics.checkNotNullParameter(cause, "cause");
    }

    @Override
    @Nullable
    public Set<PlayerFeature> getFeatures() {
        return featureSet;
    }

    @Override
    public void setConfig(@Nullable PlaybackParams bufferControl) {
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
    public void addErrorHandler(@NotNull ErrorHandler interceptor) {
        // Leaves retryControl untouched; that field changes only through setErrorHandler.
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    @Override
    @NotNull
    public Context getContext() {
        // The context comes from the interface default, and this class keeps no Context field.
        return Player.DefaultImpls.getContext(this);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    @Nullable
    public PlayerListener getSession() {
        return session;
    }

    @Override
    @Nullable
    public MediaSource getSource() {
        return source;
    }

    @Override
    @NotNull
    public Player.PlayerState getState() {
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

    @Nullable
    public ErrorHandler getRetryControl() {
        return retryControl;
    }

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
    public void setAudioProcessorFactories(@Nullable AudioProcessor.AudioProcessorFactory[] effects) {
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
    public void setMediaStream(@Nullable StreamSource stream) {
        this.stream = stream;
    }

    public long getLiveDvrWindow() {
        return liveDvrWindow;
    }

    @Override
    public boolean removePlayerListener(@NotNull PlayerEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return true;
    }

    public long getTotalDuration() {
        // Same value as getDuration; no extra time is added.
        return getDuration();
    }

    @Override
    @Nullable
    public AdDisplayContainerImpl getAdContainer() {
        return adSpace;
    }

    public void setTimeShift(long timeShift) {
        this.timeShift = timeShift;
    }

    @Nullable
    public DataFetcher getRequestManager() {
        return requestManager;
    }

    public void setMaxBitrate(@Nullable Integer maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    @Override
    public long getBufferedPosition() {
        // Equal to the current position, which is why getBufferedDuration works out to zero.
        return getCurrentPosition();
    }

    @Override
    public void removeInterceptor(@NotNull DataFetcher interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
    }

    @Override
    public void removeErrorHandler(@NotNull ErrorHandler interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
    }

    public long getBufferedContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public boolean isPlayWhenReady() {
        return autoPlay;
    }

    public void setMinBitrate(@Nullable Integer minBitrate) {
        this.minBitrate = minBitrate;
    }

    @Override
    public void pause() {
        // Clears only the playing flag; state, position and source keep their values.
        setPlaying(false);
    }

    /**
     * Always false, and getCastDevice always returns null, so no output target is ever recorded.
     */
    public boolean changeOutputTarget(@Nullable CastProvider.CastDevice target) {
        return false;
    }

    @Override
    public void setAdContainer(@Nullable AdDisplayContainerImpl adSpace) {
        this.adSpace = adSpace;
    }

    @Override
    public boolean isReady() {
        // Readiness is left to the interface default, which is given this player.
        return Player.DefaultImpls.isReady(this);
    }

    public void setMediaText(@Nullable MediaText mediaText) {
        this.mediaText = mediaText;
    }

    @Override
    public void release() {
        // Does the same as stop, so isReleased still returns false afterwards and a later load or
        // play works as before.
        resetPlayback();
    }

    @Override
    public boolean reload() {
        // Reloading is left to the interface default, which is given this player.
        return Player.DefaultImpls.reload(this);
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public void stop() {
        // Clears only the source and the playing flag; position, duration and state keep their
        // values.
        resetPlayback();
    }

    @Override
    public void setFrameSink(@Nullable FrameSink renderer) {
        this.renderer = renderer;
    }

    @Override
    @Nullable
    public VideoTrack getVideoTrack() {
        return videoTrack;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    @Override
    @Nullable
    public VideoQualityControl getVideoQualityControl() {
        return qualityControl;
    }

    @Override
    public void setTrackTypes(@Nullable Set<? extends TrackType> trackTypes) {
        this.trackTypes = trackTypes;
    }

    @Override
    @Nullable
    public MediaChapter getCurrentChapter() {
        return segment;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public List<Metadata2> getMetadata() {
        // Returns the stored list object itself, not a copy.
        return (List<Metadata2>) metadata;
    }

    @Override
    @Nullable
    public PlaybackParams getPlaybackParams() {
        return bufferControl;
    }

    @Override
    public void setTrackEnabled(int i, boolean z) {
        // The track index and flag go to the interface default; this class records neither.
        Player.DefaultImpls.setTrackEnabled(this, i, z);
    }

    @Override
    @Nullable
    public MediaText getTextTrack() {
        return textTrack;
    }

    @Override
    public boolean seekTo(long positionMs) {
        // No check against zero or the duration, so seekTo(-1) stores -1. It returns true even
        // when no source is set.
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
    public CastProvider.CastDevice getCastDevice() {
        // Cast targets are never tracked, which is why changeOutputTarget always returns false.
        return null;
    }

    // Members today's Player has gained: the pairs store and return fields like the ones above;
    // the queries take the interface defaults or the player's state, media and fields.
    @Nullable
    private StreamDisplayContainer streamAdContainer;
    @Nullable
    private QualityObservable adRenderSetting;
    @Nullable
    private MultiTrack multiTrack;
    @Nullable
    private SubtitleSource subtitleSource;
    @Nullable
    private Transition transition;
    @Nullable
    private VideoQuality videoQuality;
    @Nullable
    private Timeline timeline;
    /**
     * getSnapshot returns this field, and setSavedState writes it.
     */
    @Nullable
    private PlayerSnapshot savedState;
    /**
     * Written by setRestoreState; no member in this class reads it.
     */
    @Nullable
    private PlayerSnapshot restoreState;
    /**
     * Player.UNSET_TIME until setStartPosition runs. load, startFrom and seekTo never read it.
     */
    private long startPosition = Player.UNSET_TIME;
    /**
     * Defaults to 0 and is stored as given; nothing else in this class reads it.
     */
    private int repeatMode;
    /**
     * Starts at 100. It is stored as given and does not change how position moves.
     */
    private int playbackSpeed = 100;

    @Override
    @Nullable
    public StreamDisplayContainer getStreamAdContainer() {
        return streamAdContainer;
    }

    @Override
    public void setStreamAdContainer(@Nullable StreamDisplayContainer streamAdContainer) {
        this.streamAdContainer = streamAdContainer;
    }

    @Override
    @Nullable
    public QualityObservable getAdRenderSetting() {
        return adRenderSetting;
    }

    @Override
    public void setAdRenderSetting(@Nullable QualityObservable adRenderSetting) {
        this.adRenderSetting = adRenderSetting;
    }

    @Override
    @Nullable
    public MultiTrack getMultiTrack() {
        return multiTrack;
    }

    @Override
    public void setMultiTrack(@Nullable MultiTrack multiTrack) {
        this.multiTrack = multiTrack;
    }

    @Override
    @Nullable
    public SubtitleSource getSubtitleSource() {
        return subtitleSource;
    }

    @Override
    public void setSubtitleSource(@Nullable SubtitleSource subtitleSource) {
        this.subtitleSource = subtitleSource;
    }

    @Override
    @Nullable
    public Transition getTransition() {
        return transition;
    }

    @Override
    public void setTransition(@Nullable Transition transition) {
        this.transition = transition;
    }

    @Override
    @Nullable
    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    @Override
    public void setVideoQuality(@Nullable VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    @Override
    @Nullable
    public Timeline getTimeline() {
        return timeline;
    }

    @Override
    public void setTimeline(@Nullable Timeline timeline) {
        this.timeline = timeline;
    }

    @Override
    @Nullable
    public PlayerSnapshot getSnapshot() {
        return savedState;
    }

    @Override
    public void setSavedState(@Nullable PlayerSnapshot state) {
        this.savedState = state;
    }

    @Override
    public void setRestoreState(@Nullable PlayerSnapshot state) {
        this.restoreState = state;
    }

    @Override
    public long getStartPosition() {
        return startPosition;
    }

    @Override
    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public int getPlaybackSpeed() {
        return playbackSpeed;
    }

    @Override
    public void setPlaybackSpeed(int speed) {
        this.playbackSpeed = speed;
    }

    @Override
    public boolean isPrepared() {
        Player.PlayerState state = getState();
        // Only these four states count as prepared, so IDLE gives false and BUFFERING gives true.
        return state == Player.PlayerState.PAUSED || state == Player.PlayerState.PLAYING
                || state == Player.PlayerState.BUFFERING || state == Player.PlayerState.FINISHED;
    }

    @Override
    public boolean isBuffering() {
        return getState() == Player.PlayerState.BUFFERING;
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
    public boolean isActiveState() {
        return Player.DefaultImpls.isActiveState(this);
    }

    @Override
    public boolean isLive() {
        Media media = getMedia();
        // A null media gives false; otherwise the media decides.
        return media != null && media.isLive();
    }

    @Override
    public boolean isLiveAtEdge() {
        return Player.DefaultImpls.isLiveAtEdge(this);
    }

    @Override
    public boolean tryLiveSeek() {
        return Player.DefaultImpls.tryLiveSeek(this);
    }

    @Override
    public boolean trySeek(long syncProgramDateTimeEpoch) {
        // The epoch value is stored directly as the position, so after trySeek(T),
        // getCurrentPosition returns T.
        return seekTo(syncProgramDateTimeEpoch);
    }

    /** Nothing is restored from a snapshot. */
    @Override
    public boolean matchesSnapshot(@Nullable PlayerSnapshot snapshot) {
        return false;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public boolean isSeekable() {
        // Returns false even though seekTo accepts any value and returns true.
        return false;
    }

    @Override
    public boolean isZoomable() {
        return false;
    }

    @Override
    public boolean isReleased() {
        // Returns false even after release.
        return false;
    }

    @Override
    @Nullable
    public Integer getVideoWidth() {
        // No video size is tracked, so both width and height come back as null.
        return null;
    }

    @Override
    @Nullable
    public Integer getVideoHeight() {
        return null;
    }

    @Override
    @Nullable
    public PlayerException getError() {
        // Returns null even after error() has been called.
        return null;
    }

    @Override
    @Nullable
    public AdInfo2 getAdInfo() {
        return null;
    }

    @Override
    @NotNull
    public List<VideoQuality> getVideoQualities() {
        // Returns an empty list even when setVideoQuality has stored a quality.
        return CollectionsKt.emptyList();
    }

    @Override
    @NotNull
    public List<MultiTrack> getPlaylistItems() {
        return CollectionsKt.emptyList();
    }

    @Override
    @NotNull
    public List<MediaChapter> getMediaChapters() {
        return CollectionsKt.emptyList();
    }

    @Override
    public long getBufferedDuration() {
        // Both terms read the same position field, so the result is zero: at position 5000, it is
        // 5000 - 5000 = 0.
        return getBufferedPosition() - getCurrentPosition();
    }

    @Override
    public long getBufferSize() {
        // Always the same as getBufferedDuration, which means zero.
        return getBufferedDuration();
    }

    @Override
    public long getLiveLatency() {
        // Always 0, whatever liveDvrWindow or timeShift hold.
        return 0L;
    }

    @Override
    public void sendPrivateEvent(@NotNull String action, @Nullable Object data) {
        // Only the action is checked; the action and data are not stored or passed on.
        Intrinsics.checkNotNullParameter(action, "action");
    }

    @Override
    public void sendAction(@NotNull String action, @Nullable Object userData, boolean isPlayerAction) {
        // Only the action is checked; the user data and the flag are dropped.
        Intrinsics.checkNotNullParameter(action, "action");
    }
}
