/*
 * Defines the player contract: state queries, transport control, track, quality and ad settings,
 * listener registration and loading of media sources. DefaultImpls supplies bodies in terms of
 * other members, so the loading paths funnel into load. setMedia wraps the media in a
 * MediaProxySource and calls prepareSource, which calls load with no selector; setLoader loads the
 * empty source with a DefaultLoaderSelector; reload re-prepares getSource. PlayerState orders the
 * lifecycle and marks paused, playing and buffering as active, and PlayerRegistry holds the
 * process-wide configuration that getInstance and the default getContext need installed.
 */
package app.player;

import android.content.Context;
import android.view.Surface;

import analytics2.PlaybackProperties;

import ads.AdInfo2;
import app.playback.DrmHandler;
import app.playback.SubtitleSource;
import app.playback.Timeline;

import ads2.AudioTrack;
import ads2.TrackGroup;
import ads2.VideoQuality;
import ads2.VideoTrack;

import app.media.ContextConfig;
import app.media.DefaultLoaderSelector;
import app.media.LoaderSelector;
import app.media.Media;
import app.media.MediaChapter;
import app.media.MediaLoader;
import app.media.MediaProxySource;
import app.media.PlayerListener;
import app.media.MediaSource;
import app.media.MediaText;
import app.media.StreamSource;
import app.media.PlayerConf;
import app.media.MultiTrack;
import app.media.PlayerFeature;
import app.media.HookChecker;

import app.media2.Metadata2;
import app.media2.MetadataProvider;

import audio.mixing.AudioProcessor;
import audio.mixing.TrackType;

import cast.CastProvider;

import com.naver.prismplayer.live.LiveProvider;
import com.naver.prismplayer.live.LiveStatus;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Player {

  /**
   * LOG_TAG, UNSET_TIME and ENGINE_NAME repeat the PlayerRegistry constants of the same names and
   * values.
   */
  @org.jetbrains.annotations.NotNull static final String LOG_TAG = "PrismPlayer";

  /**
   * Sentinel for a time that has not been set; the default tryLiveSeek passes this same value, -1,
   * to seekTo.
   */
  static final long UNSET_TIME = -1L;

  @org.jetbrains.annotations.NotNull static final String ENGINE_NAME = "neon_and";

  /**
   * The default getContext reads the configuration through this field.
   */
  @org.jetbrains.annotations.NotNull static final PlayerRegistry companion = PlayerRegistry.INSTANCE;

  /** The registry under the name the request defaults read it (VideoRequest): the same as companion. */
  @org.jetbrains.annotations.NotNull static final PlayerRegistry INSTANCE = PlayerRegistry.INSTANCE;

  boolean isPrepared();

  boolean isPlayWhenReady();

  boolean isPlayingAd();

  int getPlaybackSpeed();

  /** Speed in percent (100 = normal), as getPlaybackSpeed returns it. */
  void setPlaybackSpeed(int speed);

  /** Whether the speed may be changed: for playback that is not live (the option dialog's speed row). */
  default boolean isPlaybackSpeedSupported() {
    return !isLive();
  }

  /** A named player property (PLAYER_PRIORITY, VIDEO_DISABLED, DEEP_PAUSE ...); others go to the engine. */
  void setProperty(@org.jetbrains.annotations.NotNull String name, @org.jetbrains.annotations.Nullable Object value, boolean notify);

  /** The ads loader for the media's ads (BasePlayerBinder sets it). */
  @org.jetbrains.annotations.Nullable ads.VideoQualityControl getVideoQualityControl();

  void setVideoQualityControl(@org.jetbrains.annotations.Nullable ads.VideoQualityControl videoQualityControl);

  @org.jetbrains.annotations.Nullable ads.StreamDisplayContainer getStreamAdContainer();

  void setStreamAdContainer(@org.jetbrains.annotations.Nullable ads.StreamDisplayContainer streamAdContainer);

  @org.jetbrains.annotations.Nullable ads.AdDisplayContainerImpl getAdContainer();

  void setAdContainer(@org.jetbrains.annotations.Nullable ads.AdDisplayContainerImpl adContainer);

  @org.jetbrains.annotations.Nullable ads.QualityObservable getAdRenderSetting();

  void setAdRenderSetting(@org.jetbrains.annotations.Nullable ads.QualityObservable adRenderSetting);

  /** {@link #setAdRenderSetting} under the name the PIP ad layout calls. */
  default void setAdRenderingSetting(@org.jetbrains.annotations.Nullable ads.QualityObservable adRenderSetting) {
    setAdRenderSetting(adRenderSetting);
  }

  @org.jetbrains.annotations.Nullable MultiTrack getMultiTrack();

  void setMultiTrack(@org.jetbrains.annotations.Nullable MultiTrack multiTrack);

  /** The video's size as the engine reports it; null while unknown. */
  @org.jetbrains.annotations.Nullable Integer getVideoWidth();

  @org.jetbrains.annotations.Nullable Integer getVideoHeight();

  boolean isPaused();

  boolean play();

  boolean isReady();

  boolean isFinished();

  boolean isSeekable();

  boolean isZoomable();

  /**
   * Whether views must ignore the user's scale mode for this player (RenderView then measures the
   * video with mode 0). No player of this build turns the scale modes off.
   */
  default boolean getScaleModeDisabled() {
    return false;
  }

  /** Whether the current media can be played: a media is set and all its streams are playable. */
  default boolean isPlayable() {
    return DefaultImpls.isPlayable(this);
  }

  boolean isIdle();

  /** The player is loading its media (LOADING state). */
  default boolean isLoading() {
    return DefaultImpls.isLoading(this);
  }

  /** Playback was stopped (STOPPED state). */
  default boolean isStopped() {
    return getState() == PlayerState.STOPPED;
  }

  @org.jetbrains.annotations.NotNull List<MediaText> getMediaTexts();

  @org.jetbrains.annotations.NotNull List<Metadata2> getMetadata();

  long getStartPosition();

  void setStartPosition(long startPosition);

  void removeErrorHandler(@org.jetbrains.annotations.NotNull ErrorHandler errorHandler);

  @org.jetbrains.annotations.NotNull PlaybackProperties getPlaybackProperties();

  void setSurface(@org.jetbrains.annotations.Nullable Surface surface);

  void setDrmHandler(@org.jetbrains.annotations.Nullable DrmHandler handler);

  /**
   * DefaultImpls.isTrackTypeSupported answers false for every track type.
   */
  boolean isTrackTypeSupported(int trackType);

  void setLatencyMode(@org.jetbrains.annotations.NotNull LatencyMode latencyMode);

  @org.jetbrains.annotations.Nullable AudioTrack getAudioTrack();

  void setVideoTrack(@org.jetbrains.annotations.Nullable VideoTrack videoTrack);

  @org.jetbrains.annotations.Nullable LiveProvider getLiveProvider();

  void setTextTrack(@org.jetbrains.annotations.Nullable MediaText textTrack);

  /**
   * DefaultImpls.sendPrivateEvent lets callers omit data, which then arrives as null.
   */
  void sendPrivateEvent(@org.jetbrains.annotations.NotNull String action, @org.jetbrains.annotations.Nullable Object data);

  /** {@link #sendPrivateEvent} under the name the screen-recording detector calls: listeners hear it in onPrivateEvent. */
  default void sendEvent(@org.jetbrains.annotations.NotNull String event, @org.jetbrains.annotations.Nullable Object data) {
    sendPrivateEvent(event, data);
  }

  void setRepeatMode(int repeatMode);

  @org.jetbrains.annotations.Nullable PlayerException getError();

  /**
   * Besides positions, this receives -1 from the default tryLiveSeek; what -1 does is left to the
   * implementation.
   */
  boolean seekTo(long position);

  @org.jetbrains.annotations.Nullable MetadataProvider getSelection();

  @org.jetbrains.annotations.NotNull Map<String, Object> getExtras();

  boolean isReleased();

  @org.jetbrains.annotations.Nullable StreamSource getMediaStream();

  @org.jetbrains.annotations.Nullable Integer getMaxBitrate();

  boolean addAnalyticsListener(@org.jetbrains.annotations.NotNull analytics2.PlayerListener listener);

  @org.jetbrains.annotations.Nullable Set<TrackType> getTrackTypes();

  @org.jetbrains.annotations.Nullable SubtitleSource getSubtitleSource();

  @org.jetbrains.annotations.Nullable MediaText getTextTrack();

  void setFrameSink(@org.jetbrains.annotations.Nullable FrameSink frameSink);

  void setSelection(@org.jetbrains.annotations.Nullable MetadataProvider selection);

  void setLiveProvider(@org.jetbrains.annotations.Nullable LiveProvider provider);

  long getCurrentPosition();

  @org.jetbrains.annotations.NotNull List<TrackGroup<AudioTrack>> getAudioTrackGroups();

  @org.jetbrains.annotations.Nullable Integer getMinBitrate();

  /**
   * The default, DefaultImpls.setLoader, loads MediaSource.EMPTY, so the loader reaches load only
   * through the DefaultLoaderSelector wrapping it.
   */
  void setLoader(@org.jetbrains.annotations.NotNull MediaLoader mediaLoader);

  /**
   * The defaults addEventListener and removeEventListener forward here and to
   * removePlayerListener.
   */
  boolean addPlayerListener(@org.jetbrains.annotations.NotNull PlayerEventListener l);

  /**
   * DefaultImpls.sendAction lets Kotlin callers omit userData and isPlayerAction.
   */
  void sendAction(@org.jetbrains.annotations.NotNull String action, @org.jetbrains.annotations.Nullable Object userData, boolean isPlayerAction);

  @org.jetbrains.annotations.NotNull List<StreamSource> getMediaStreams();

  void setSubtitleSource(@org.jetbrains.annotations.Nullable SubtitleSource source);

  void setSession(@org.jetbrains.annotations.Nullable PlayerListener session);

  /**
   * The default wraps the media in a MediaProxySource and goes through prepareSource, hence
   * through load with a null selector.
   */
  void setMedia(@org.jetbrains.annotations.NotNull Media media);

  void setTimeShift(long offset);

  @org.jetbrains.annotations.Nullable PlaybackParams getPlaybackParams();

  void setTransition(@org.jetbrains.annotations.Nullable Transition transition);

  @org.jetbrains.annotations.NotNull List<TrackGroup<VideoTrack>> getVideoTrackGroups();

  void addInterceptor(@org.jetbrains.annotations.NotNull DataFetcher dataFetcher);

  @org.jetbrains.annotations.NotNull List<VideoQuality> getVideoQualities();

  boolean isActiveState();

  @org.jetbrains.annotations.Nullable LiveStatus getLiveStatus();

  @org.jetbrains.annotations.Nullable CastProvider.CastDevice getCastDevice();

  void setVolume(float volume);

  boolean removeAnalyticsListener(@org.jetbrains.annotations.NotNull analytics2.PlayerListener listener);

  float getVolume();

  /**
   * DefaultImpls.isLiveAtEdge treats live media with a time shift of exactly 0 as being at the
   * edge.
   */
  boolean isLiveAtEdge();

  boolean isLive();

  void setAudioTrack(@org.jetbrains.annotations.Nullable AudioTrack audioTrack);

  @org.jetbrains.annotations.Nullable AudioProcessor.AudioProcessorFactory[] getAudioProcessorFactories();

  void setVideoQuality(@org.jetbrains.annotations.Nullable VideoQuality videoQuality);

  void error(@org.jetbrains.annotations.NotNull Throwable throwable);

  @org.jetbrains.annotations.Nullable Set<PlayerFeature> getFeatures();

  void setTimeline(@org.jetbrains.annotations.Nullable Timeline timeline);

  @org.jetbrains.annotations.NotNull List<MediaChapter> getMediaChapters();

  void addErrorHandler(@org.jetbrains.annotations.NotNull ErrorHandler errorHandler);

  /**
   * DefaultImpls.getContext returns the registry configuration's context rather than anything held
   * by the player.
   */
  @org.jetbrains.annotations.NotNull Context getContext();

  long getDuration();

  @org.jetbrains.annotations.Nullable PlayerListener getSession();

  /**
   * The default reload re-prepares this source and returns false when it is null.
   */
  @org.jetbrains.annotations.Nullable MediaSource getSource();

  /**
   * Most state predicates derive from this value: isPlaying, isPaused, isIdle, isLoading,
   * isStopped, isFinished, isReady and isActiveState.
   */
  @org.jetbrains.annotations.NotNull PlayerState getState();

  @org.jetbrains.annotations.Nullable Surface getSurface();

  /**
   * The default isLiveAtEdge requires exactly 0 here.
   */
  long getTimeShift();

  @org.jetbrains.annotations.Nullable AdInfo2 getAdInfo();

  @org.jetbrains.annotations.Nullable MediaChapter getCurrentChapter();

  /**
   * The isPlayable and isLiveAtEdge defaults read the media from here, and null makes both false.
   */
  @org.jetbrains.annotations.Nullable Media getMedia();

  void setAudioProcessorFactories(@org.jetbrains.annotations.Nullable AudioProcessor.AudioProcessorFactory[] factories);

  boolean isPlaying();

  void setMediaStream(@org.jetbrains.annotations.Nullable StreamSource stream);

  long getContentPosition();

  boolean removePlayerListener(@org.jetbrains.annotations.NotNull PlayerEventListener l);

  /** {@link #addPlayerListener} under the name the dialogs and sources call. */
  default boolean addEventListener(@org.jetbrains.annotations.NotNull PlayerEventListener l) {
    return addPlayerListener(l);
  }

  /** {@link #removePlayerListener} under the name the dialogs and sources call. */
  default boolean removeEventListener(@org.jetbrains.annotations.NotNull PlayerEventListener l) {
    return removePlayerListener(l);
  }

  long getBufferedPosition();

  @org.jetbrains.annotations.Nullable PlaybackStateQuery getPlaybackStateQuery();

  /**
   * The default builds a HookChecker for the source, lets the callback edit it, then attaches it
   * within the same call.
   */
  void setSource(@org.jetbrains.annotations.NotNull MediaSource source, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super HookChecker, kotlin.Unit> override);

  @org.jetbrains.annotations.Nullable FrameSink getFrameSink();

  long getBufferedDuration();

  void removeInterceptor(@org.jetbrains.annotations.NotNull DataFetcher dataFetcher);

  void setErrorHandler(@org.jetbrains.annotations.NotNull ErrorHandler errorHandler);

  /**
   * The default calls load(source, null); setMedia and reload reach load this way.
   */
  void prepareSource(@org.jetbrains.annotations.NotNull MediaSource source);

  long getBufferSize();

  boolean tryLiveSeek();

  void pause();

  /**
   * The default taking no snapshot argument passes null here.
   */
  boolean matchesSnapshot(@org.jetbrains.annotations.Nullable PlayerSnapshot snapshot);

  void setPlaybackStateQuery(@org.jetbrains.annotations.Nullable PlaybackStateQuery query);

  boolean isBuffering();

  void setMediaChapter(@org.jetbrains.annotations.Nullable MediaChapter mediaChapter);

  void release();

  boolean reload();

  long getLiveLatency();

  /**
   * The default returns a new HookChecker that is not attached; setSource is the variant that
   * attaches.
   */
  @org.jetbrains.annotations.NotNull HookChecker createSession(@org.jetbrains.annotations.NotNull MediaSource source);

  void stop();

  void setConfig(@org.jetbrains.annotations.Nullable PlaybackParams config);

  @org.jetbrains.annotations.Nullable VideoTrack getVideoTrack();

  int getRepeatMode();

  @org.jetbrains.annotations.Nullable DrmHandler getDrmHandler();

  /**
   * getAudioEffects and setAudioEffects are aliases over this pair.
   */
  void setTrackTypes(@org.jetbrains.annotations.Nullable Set<? extends TrackType> trackTypes);

  /** The audio effects the player applies (EffectFilters' name for the track types). */
  @org.jetbrains.annotations.Nullable
  default Set<TrackType> getAudioEffects() {
    return getTrackTypes();
  }

  default void setAudioEffects(@org.jetbrains.annotations.Nullable Set<? extends TrackType> effects) {
    setTrackTypes(effects);
  }

  @org.jetbrains.annotations.Nullable Transition getTransition();

  @org.jetbrains.annotations.NotNull List<MultiTrack> getPlaylistItems();

  @org.jetbrains.annotations.Nullable Timeline getTimeline();

  void setTrackEnabled(int trackType, boolean isEnabled);

  @org.jetbrains.annotations.Nullable VideoQuality getVideoQuality();

  boolean trySeek(long syncProgramDateTimeEpoch);

  /**
   * Every default loading path ends here: prepareSource passes a null selector, and setLoader
   * passes MediaSource.EMPTY with a selector.
   */
  void load(@org.jetbrains.annotations.NotNull MediaSource source, @org.jetbrains.annotations.Nullable LoaderSelector selector);

  @org.jetbrains.annotations.NotNull LatencyMode getLatencyMode();

  @org.jetbrains.annotations.Nullable PlayerSnapshot getSnapshot();

  /** Replaces the snapshot the player keeps for its next restore (the one getSnapshot() saves); null drops it. */
  void setSavedState(@org.jetbrains.annotations.Nullable PlayerSnapshot state);

  /** Replaces the snapshot a restore last resumed from (the RESTORED property); null clears it. */
  void setRestoreState(@org.jetbrains.annotations.Nullable PlayerSnapshot state);

  /**
   * Creates players; PlayerFactoryDefaults lets Kotlin callers omit userParams.
   */
  interface PlayerFactory {

    @org.jetbrains.annotations.NotNull Player create(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable Object userParams);

    final class PlayerFactoryDefaults {
      /**
       * Kotlin default-argument bridge: mask bit 2 marks userParams as omitted, so it becomes
       * null. For example, mask 2 calls create(context, null) even when userParams was given. A
       * non-null marker means a super call and throws.
       */
      public static Player create$default(PlayerFactory factory, Context context,
                                          Object userParams, int mask, Object marker) {
        if (marker != null) {
          throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: create");
        }
        return factory.create(context, (mask & 2) != 0 ? null : userParams);
      }
    }
  }

  /**
   * The order runs from idle through loading and playback to STOPPED, FINISHED and ERROR;
   * DefaultImpls.isReady takes LOADED through FINISHED but leaves out STOPPED.
   */
  enum PlayerState {
    IDLE, LOADING, LOADED, INITIAL_BUFFERING, PAUSED, PLAYING, BUFFERING, STOPPED, FINISHED, ERROR;

    @org.jetbrains.annotations.NotNull public static final Companion Companion = new Companion(null);
    /**
     * Only PAUSED, PLAYING and BUFFERING count as active; LOADED and INITIAL_BUFFERING do not, so
     * a player still buffering its first data is not active.
     */
    private static final Set<PlayerState> ACTIVE_STATES = kotlin.collections.SetsKt.setOf(new PlayerState[]{PlayerState.PAUSED, PlayerState.PLAYING, PlayerState.BUFFERING});

    public final boolean isActive() {
      return ACTIVE_STATES.contains(this);
    }

    /**
     * Holds no members; it exists only as the enum's Companion field.
     */
    public static final class Companion {

      private Companion() {
      }

      /**
       * Constructor taking Kotlin's marker argument; it ignores the marker and runs the private
       * constructor.
       */
      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
      }
    }
  }

  /** Default implementations of {@link Player} members and default-argument bridges. */
  final class DefaultImpls {
    public static boolean isPlayable(@org.jetbrains.annotations.NotNull Player player) {
      Media media = player.getMedia();
      // The null check comes first, so allTracksPlayable is never called without media.
      return media != null && media.allTracksPlayable();
    }

    /** Mask bit 4: notify omitted, so false. */
    public static void setProperty$default(Player player, String name, Object value, boolean notify, int mask, Object marker) {
      // A non-null marker signals a super call, which these bridges refuse with
      // UnsupportedOperationException.
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setProperty");
      }
      player.setProperty(name, value, (mask & 4) != 0 ? false : notify);
    }

    /** {@link #setProperty$default} for a boolean property (a flag such as VIDEO_DISABLED), the screen-recording detector's name. */
    public static void setFlag(Player player, String name, boolean value, boolean notify, int mask, Object marker) {
      // The boolean is boxed to an Object for setProperty, and the same mask and marker rules
      // apply.
      setProperty$default(player, name, value, notify, mask, marker);
    }


    public static boolean isLiveAtEdge(@org.jetbrains.annotations.NotNull Player player) {
      Media media = player.getMedia();
      // Example: live media with timeShift 0 is at the edge; a shift of 5000, media that is not
      // live, or null media gives false.
      return media != null && media.isLive() && player.getTimeShift() == 0L;
    }

    public static void setMedia(@org.jetbrains.annotations.NotNull Player player, @org.jetbrains.annotations.NotNull Media media) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(media, "media");
      // Nothing loads directly here; prepareSource, which an implementation may override, decides
      // what happens next.
      player.prepareSource(new MediaProxySource(media));
    }

    public static void setLoader(@org.jetbrains.annotations.NotNull Player player, @org.jetbrains.annotations.NotNull MediaLoader mediaLoader) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaLoader, "mediaLoader");
      // MediaSource.EMPTY is passed as the source; the loader reaches load only through the
      // DefaultLoaderSelector.
      player.load(MediaSource.EMPTY, new DefaultLoaderSelector(mediaLoader));
    }

    public static void prepareSource(@org.jetbrains.annotations.NotNull Player player, @org.jetbrains.annotations.NotNull MediaSource source) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
      // Passes no loader selector, so a source prepared this way is loaded without one.
      player.load(source, null);
    }

    public static void setSource(@org.jetbrains.annotations.NotNull Player player, @org.jetbrains.annotations.NotNull MediaSource source,
                                 @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super HookChecker, kotlin.Unit> override) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(override, "override");
      HookChecker sourceOverride = new HookChecker(source, player);
      // The callback edits the override before attach runs, so changes made after invoke returns
      // are not applied by this call.
      override.invoke(sourceOverride);
      sourceOverride.attach();
    }

    @org.jetbrains.annotations.NotNull
    public static HookChecker createSession(@org.jetbrains.annotations.NotNull Player player, @org.jetbrains.annotations.NotNull MediaSource source) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
      // Unlike setSource, nothing is applied here; the caller owns the returned override and must
      // attach it.
      return new HookChecker(source, player);
    }

    public static void sendAction(Player player, String action, Object userData, boolean isPlayerAction, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendAction");
      }
      // Two omission bits: bit 2 drops userData to null and bit 4 forces isPlayerAction to false.
      // For example, mask 6 calls sendAction(action, null, false).
      player.sendAction(action, (mask & 2) != 0 ? null : userData, (mask & 4) != 0 ? false : isPlayerAction);
    }

    public static void sendPrivateEvent(Player player, String action, Object data, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendPrivateEvent");
      }
      // Mask bit 2 marks data as omitted, so null is sent.
      player.sendPrivateEvent(action, (mask & 2) != 0 ? null : data);
    }

    @org.jetbrains.annotations.NotNull
    public static Context getContext(@org.jetbrains.annotations.NotNull Player player) {
      // Ignores the player and returns the installed configuration's context, so it throws
      // IllegalArgumentException when nothing is installed.
      return Player.companion.getInstance().getContext();
    }

    /**
     * Bodiless markers that carry only deprecation messages.
     */
    @kotlin.Deprecated(message = "use videoTrackGroup")
    public static void replacedByVideoTrackGroup() {}

    @kotlin.Deprecated(message = "use videoTrack")
    public static void replacedByVideoTrack() {}

    public static boolean isActiveState(@org.jetbrains.annotations.NotNull Player player) {
      // Delegates to PlayerState.isActive, so only PAUSED, PLAYING and BUFFERING give true.
      return player.getState().isActive();
    }

    public static boolean isTrackTypeSupported(@org.jetbrains.annotations.NotNull Player player, int trackType) {
      return false;
    }

    public static boolean tryLiveSeek(@org.jetbrains.annotations.NotNull Player player) {
      // Seeks to -1, the UNSET_TIME value, and returns seekTo's result.
      return player.seekTo(-1L);
    }

    public static boolean matchesSnapshot(@org.jetbrains.annotations.NotNull Player player) {
      return player.matchesSnapshot(null);
    }

    /**
     * Empty default: enabling or disabling a track type does nothing unless an implementation
     * overrides it.
     */
    public static void setTrackEnabled(@org.jetbrains.annotations.NotNull Player player, int trackType, boolean isEnabled) {}

    public static boolean isPlaying(@org.jetbrains.annotations.NotNull Player player) {
      return player.getState() == PlayerState.PLAYING;
    }

    public static boolean isPaused(@org.jetbrains.annotations.NotNull Player player) {
      return player.getState() == PlayerState.PAUSED;
    }

    public static boolean isIdle(@org.jetbrains.annotations.NotNull Player player) {
      return player.getState() == PlayerState.IDLE;
    }

    public static boolean isLoading(@org.jetbrains.annotations.NotNull Player player) {
      return player.getState() == PlayerState.LOADING;
    }

    /** Media is loaded: every state from LOADED through FINISHED (not idle, loading, stopped or failed). */
    public static boolean isReady(@org.jetbrains.annotations.NotNull Player player) {
      switch (player.getState()) {
        case LOADED:
        case INITIAL_BUFFERING:
        case PAUSED:
        case PLAYING:
        case BUFFERING:
        case FINISHED:
          return true;
        default:
          return false;
      }
    }

    public static boolean isFinished(@org.jetbrains.annotations.NotNull Player player) {
      return player.getState() == PlayerState.FINISHED;
    }

    /** Loads the current source again; false when there is none. */
    public static boolean reload(@org.jetbrains.annotations.NotNull Player player) {
      // The source is prepared again through prepareSource, so load receives it with a null
      // selector; the return value says only whether a source existed.
      MediaSource source = player.getSource();
      if (source == null) {
        return false;
      }
      player.prepareSource(source);
      return true;
    }
  }

  /**
   * Process-wide holder of the player configuration in two slots. instance is written only through
   * setInstance, and fallbackInstance by install and setFallbackInstance. getInstance prefers the
   * fallback slot, while getInstanceOrNull and getDefaultInstance each read one slot.
   */
  final class PlayerRegistry {
    @org.jetbrains.annotations.NotNull public static final String LOG_TAG = "PrismPlayer";
    public static final long UNSET_TIME = -1L;
    @org.jetbrains.annotations.NotNull public static final String ENGINE_NAME = "neon_and";
    @org.jetbrains.annotations.Nullable private static ContextConfig instance = null;
    @android.annotation.SuppressLint("StaticFieldLeak")
    @org.jetbrains.annotations.Nullable private static ContextConfig fallbackInstance = null;
    /**
     * The only object of this class; the constructor is private.
     */
    static final PlayerRegistry INSTANCE = new PlayerRegistry();
    /**
     * Computed once, on the first getUserAgent call, by VersionProvider.
     */
    @org.jetbrains.annotations.NotNull private static final kotlin.Lazy userAgent$delegate = kotlin.LazyKt.lazy(new VersionProvider(PlayerRegistry.INSTANCE));

    private PlayerRegistry() {
    }

    @org.jetbrains.annotations.NotNull
    public final ContextConfig getInstance() {
      // Example: with the fallback empty and instance set, instance is returned; with both set,
      // the fallback wins; with both empty, the call throws.
      ContextConfig it = PlayerRegistry.fallbackInstance;
      if (it == null) {
        it = PlayerRegistry.instance;
      }
      if (it == null) {
        throw new IllegalArgumentException("PrismPlayer must be installed!!");
      }
      return it;
    }

    /** The installed configuration; the same as getInstance(). */
    @org.jetbrains.annotations.NotNull
    public final ContextConfig getConfig() {
      return getInstance();
    }

    /** The installed configuration, whose values the request defaults read; the same as getInstance(). */
    @org.jetbrains.annotations.NotNull
    public final ContextConfig getSettings() {
      return getInstance();
    }

    /**
     * Reads only the instance slot, so it can be null while getInstance succeeds from the fallback
     * slot.
     */
    @org.jetbrains.annotations.Nullable
    public final ContextConfig getInstanceOrNull() {
      return PlayerRegistry.instance;
    }

    /**
     * Reads only the fallback slot, the one install writes.
     */
    @org.jetbrains.annotations.Nullable
    public final ContextConfig getDefaultInstance() {
      return PlayerRegistry.fallbackInstance;
    }

    /** Installs the configuration unless one is already installed that is not a test instance. */
    public final void install(@org.jetbrains.annotations.NotNull PlayerConf configuration) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configuration, "configuration");
      ContextConfig current = PlayerRegistry.fallbackInstance;
      // Only the fallback slot is checked. An installed non-test configuration makes later
      // installs do nothing, while a test configuration gets replaced.
      if (current == null || (current != null && current.isTest())) {
        ContextConfig config;
        // A ContextConfig is stored as given; any other PlayerConf is wrapped in a new
        // ContextConfig.
        if (configuration instanceof ContextConfig) {
          config = (ContextConfig) configuration;
        } else {
          config = new ContextConfig(configuration);
        }

        // install always writes the fallback slot, and finish runs only after the new
        // configuration is stored (and, for a real configuration, the activity tracker registered).
        PlayerRegistry.fallbackInstance = config;
        // The app-wide activity state that tracked subscriptions, analytics and background pause follow.
        if (!config.isTest()) {
          // A test configuration is stored without registering the tracker.
          config.getApplication().registerActivityLifecycleCallbacks(app.media.ActivityLifecycleTracker.INSTANCE);
        }
        if (config != null) {
          config.finish();
        }
      }
    }

    @org.jetbrains.annotations.NotNull
    public final String getUserAgent() {
      // The same string after the first call, since the lazy delegate caches it.
      return (String) PlayerRegistry.userAgent$delegate.getValue();
    }

    public final void setInstance(@org.jetbrains.annotations.Nullable ContextConfig instance) {
      // Null clears the slot; getInstance still succeeds while the fallback slot is filled.
      PlayerRegistry.instance = instance;
    }

    /**
     * Unlike install, this writes the fallback slot without the test check, the lifecycle
     * registration or finish.
     */
    public final void setFallbackInstance(@org.jetbrains.annotations.Nullable ContextConfig fallbackInstance) {
      PlayerRegistry.fallbackInstance = fallbackInstance;
    }

    /**
     * Supplies the user agent string for the lazy delegate; a failure while producing it gives
     * "undefined".
     */
    static final class VersionProvider extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
      final PlayerRegistry registry;

      VersionProvider(PlayerRegistry registry) {
        super(0);
        this.registry = registry;
      }

      @Override
      @org.jetbrains.annotations.NotNull
      public final String invoke() {
        Object result;
        try {
          result = "4.2303.1";
        } catch (Throwable e) {
          result = kotlin.ResultKt.createFailure(e);
        }
        return (String) (result instanceof kotlin.Result.Failure ? "undefined" : result);
      }
    }
  }
}
