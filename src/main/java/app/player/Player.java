package app.player;

import android.content.Context;
import android.view.Surface;

import analytics2.AnalyticsListener;
import analytics2.PlaybackProperties;

import ads.AdInfo2;
import ads.DrmHandler;
import ads.SubtitleSource;
import ads.TextTrack;
import ads.Timeline;

import ads2.AudioTrack;
import ads2.Cue;
import ads2.CueEntry;
import ads2.VideoTrack;

import app.media.ContextConfig;
import app.media.DefaultLoaderSelector;
import app.media.LoaderSelector;
import app.media.Media;
import app.media.MediaChapter;
import app.media.MediaLoader;
import app.media.MediaProxySource;
import app.media.MediaSession;
import app.media.MediaSource;
import app.media.MediaStream;
import app.media.PlayerConf;
import app.media.PlayerFeature;
import app.media.SourceOverride;

import app.media2.PlaylistItem;
import app.media2.Selection;

import audio.mixing.AudioProcessor;
import audio.mixing.TrackType;

import cast.CastProvider;

import com.naver.prismplayer.live.LiveProvider;
import com.naver.prismplayer.live.LiveStatus;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Player {

  @w20.l_2 static final String LOG_TAG = "PrismPlayer";

  static final long UNSET_TIME = -1L;

  @w20.l_2 static final String ENGINE_NAME = "neon_and";

  @w20.l_2 static final PlayerRegistry companion = PlayerRegistry.INSTANCE;

  boolean isPrepared();

  @w20.l_2 PlaybackProperties getPlaybackProperties();

  void setSurface(@w20.m_2 Surface surface);

  void setDrmHandler(@w20.m_2 DrmHandler handler);

  boolean isTrackTypeSupported(int trackType);

  void setLatencyMode(@w20.l_2 LatencyMode latencyMode);

  @w20.m_2 AudioTrack getAudioTrack();

  void setVideoTrack(@w20.m_2 VideoTrack videoTrack);

  @w20.m_2 LiveProvider getLiveProvider();

  void setTextTrack(@w20.m_2 TextTrack textTrack);

  void sendPrivateEvent(@w20.l_2 String action, @w20.m_2 Object data);

  void setRepeatMode(int repeatMode);

  @w20.m_2 PlayerException getError();

  boolean seekTo(long position);

  @w20.m_2 Selection getSelection();

  @w20.l_2 Map<String, Object> getExtras();

  boolean isReleased();

  @w20.m_2 MediaStream getMediaStream();

  @w20.m_2 Integer getMaxBitrate();

  boolean addAnalyticsListener(@w20.l_2 AnalyticsListener listener);

  @w20.m_2 Set<TrackType> getTrackTypes();

  @w20.m_2 SubtitleSource getSubtitleSource();

  @w20.m_2 TextTrack getTextTrack();

  void setFrameSink(@w20.m_2 FrameSink frameSink);

  void setSelection(@w20.m_2 Selection selection);

  void setLiveProvider(@w20.m_2 LiveProvider provider);

  long getCurrentPosition();

  @w20.l_2 List<Cue<AudioTrack>> getAudioTrackGroups();

  @w20.m_2 Integer getMinBitrate();

  void setLoader(@w20.l_2 MediaLoader mediaLoader);

  boolean addPlayerListener(@w20.l_2 PlayerEventListener l);

  void sendAction(@w20.l_2 String action, @w20.m_2 Object userData, boolean isPlayerAction);

  @w20.l_2 List<MediaStream> getMediaStreams();

  void setSubtitleSource(@w20.m_2 SubtitleSource source);

  void setSession(@w20.m_2 MediaSession session);

  void setMedia(@w20.l_2 Media media);

  void setTimeShift(long offset);

  @w20.m_2 PlaybackParams getPlaybackParams();

  void setTransition(@w20.m_2 Transition transition);

  @w20.l_2 List<Cue<VideoTrack>> getVideoTrackGroups();

  void addInterceptor(@w20.l_2 DataFetcher dataFetcher);

  @w20.l_2 List<CueEntry> getVideoQualities();

  boolean isActiveState();

  @w20.m_2 LiveStatus getLiveStatus();

  @w20.m_2 CastProvider.CastDevice getCastDevice();

  void setVolume(float volume);

  boolean removeAnalyticsListener(@w20.l_2 AnalyticsListener listener);

  float getVolume();

  boolean isLiveAtEdge();

  boolean isLive();

  void setAudioTrack(@w20.m_2 AudioTrack audioTrack);

  @w20.m_2 AudioProcessor.AudioProcessorFactory[] getAudioProcessorFactories();

  void setVideoQuality(@w20.m_2 CueEntry videoQuality);

  void error(@w20.l_2 Throwable throwable);

  @w20.m_2 Set<PlayerFeature> getFeatures();

  void setTimeline(@w20.m_2 Timeline timeline);

  @w20.l_2 List<MediaChapter> getMediaChapters();

  void addErrorHandler(@w20.l_2 ErrorHandler errorHandler);

  @w20.l_2 Context getContext();

  long getDuration();

  @w20.m_2 MediaSession getSession();

  @w20.m_2 MediaSource getSource();

  @w20.l_2 PlayerState getState();

  @w20.m_2 Surface getSurface();

  long getTimeShift();

  @w20.m_2 AdInfo2 getAdInfo2();

  @w20.m_2 MediaChapter getCurrentChapter();

  @w20.m_2 Media getMedia();

  void setAudioProcessorFactories(@w20.m_2 AudioProcessor.AudioProcessorFactory[] factories);

  boolean isPlaying();

  void setMediaStream(@w20.m_2 MediaStream stream);

  long getContentPosition();

  boolean removePlayerListener(@w20.l_2 PlayerEventListener l);

  long getBufferedPosition();

  @w20.m_2 PlaybackStateQuery getPlaybackStateQuery();

  void setSource(@w20.l_2 MediaSource source, @w20.l_2 oy.l_2<? super SourceOverride, px.s2_2> override);

  @w20.m_2 FrameSink getFrameSink();

  long getBufferedDuration();

  void removeInterceptor(@w20.l_2 DataFetcher dataFetcher);

  void setErrorHandler(@w20.l_2 ErrorHandler errorHandler);

  void prepareSource(@w20.l_2 MediaSource source);

  long getBufferSize();

  boolean tryLiveSeek();

  void pause();

  boolean matchesSnapshot(@w20.m_2 PlayerSnapshot snapshot);

  void setPlaybackStateQuery(@w20.m_2 PlaybackStateQuery query);

  boolean isBuffering();

  void setMediaChapter(@w20.m_2 MediaChapter mediaChapter);

  void release();

  boolean reload();

  long getLiveLatency();

  @w20.l_2 SourceOverride createSession(@w20.l_2 MediaSource source);

  void stop();

  void setConfig(@w20.m_2 PlaybackParams config);

  @w20.m_2 VideoTrack getVideoTrack();

  int getRepeatMode();

  @w20.m_2 DrmHandler getDrmHandler();

  void setTrackTypes(@w20.m_2 Set<? extends TrackType> trackTypes);

  @w20.m_2 Transition getTransition();

  @w20.l_2 List<PlaylistItem> getPlaylistItems();

  @w20.m_2 Timeline getTimeline();

  void setTrackEnabled(int trackType, boolean isEnabled);

  @w20.m_2 CueEntry getVideoQuality();

  boolean trySeek(long syncProgramDateTimeEpoch);

  void load(@w20.l_2 MediaSource source, @w20.m_2 LoaderSelector selector);

  @w20.l_2 LatencyMode getLatencyMode();

  @w20.m_2 PlayerSnapshot getSnapshot();

  interface PlayerFactory {

    @w20.l_2 Player create(@w20.l_2 Context context, @w20.m_2 Object userParams);

    final class PlayerFactoryDefaults {
      public static Player create$default(PlayerFactory factory, Context context,
                                          Object userParams, int mask, Object marker) {
        // A non-null marker means a super call with defaults, which this bridge rejects.
        if (marker != null) {
          throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: create");
        }
        // Mask bit 2 set means userParams was omitted, so null is passed instead.
        return factory.create(context, (mask & 2) != 0 ? null : userParams);
      }
    }
  }

  enum PlayerState {
    IDLE, LOADING, LOADED, INITIAL_BUFFERING, PAUSED, PLAYING, BUFFERING, STOPPED, FINISHED, ERROR;

    @w20.l_2 public static final Companion Companion = new Companion(null);
    /**
     * INITIAL_BUFFERING, LOADING and LOADED are not active; only these three states are.
     */
    private static final Set<PlayerState> ACTIVE_STATES = rx.j1_2.u(new PlayerState[]{PlayerState.PAUSED, PlayerState.PLAYING, PlayerState.BUFFERING});

    public final boolean isActive() {
      return ACTIVE_STATES.contains(this);
    }

    public static final class Companion {

      private Companion() {
      }

      public Companion(py.w_2 marker) {
        this();
      }
    }
  }

  /** Default implementations of {@link Player} members and default-argument bridges. */
  final class DefaultImpls {

    public static boolean isLiveAtEdge(@w20.l_2 Player player) {
      Media media = player.getMedia();
      // Null media, non-live media or any non-zero time shift all count as not at the live edge.
      return media != null && media.isLive() && player.getTimeShift() == 0L;
    }

    public static void setMedia(@w20.l_2 Player player, @w20.l_2 Media media) {
      py.l0_2.p(media, "media");
      // The media is wrapped in a proxy source and goes through prepareSource, which ends in load
      // with no loader selector.
      player.prepareSource(new MediaProxySource(media));
    }

    public static void setLoader(@w20.l_2 Player player, @w20.l_2 MediaLoader mediaLoader) {
      py.l0_2.p(mediaLoader, "mediaLoader");
      // Loads the empty source and lets the given loader supply the media through the selector.
      player.load(MediaSource.EMPTY, new DefaultLoaderSelector(mediaLoader));
    }

    public static void prepareSource(@w20.l_2 Player player, @w20.l_2 MediaSource source) {
      py.l0_2.p(source, "source");
      player.load(source, null);
    }

    public static void setSource(@w20.l_2 Player player, @w20.l_2 MediaSource source,
                                 @w20.l_2 oy.l_2<? super SourceOverride, px.s2_2> override) {
      py.l0_2.p(source, "source");
      py.l0_2.p(override, "override");
      SourceOverride sourceOverride = new SourceOverride(source, player);
      // The callback edits the override before apply runs, so changes made after invoke returns
      // are not applied by this call.
      override.invoke(sourceOverride);
      sourceOverride.apply();
    }

    @w20.l_2
    public static SourceOverride createSession(@w20.l_2 Player player, @w20.l_2 MediaSource source) {
      py.l0_2.p(source, "source");
      // Unlike setSource, nothing is applied here; the caller owns the returned override and must
      // apply it.
      return new SourceOverride(source, player);
    }

    public static void sendAction(Player player, String action, Object userData, boolean isPlayerAction, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendAction");
      }
      // Mask bit 2 drops userData to null and bit 4 forces isPlayerAction to false.
      player.sendAction(action, (mask & 2) != 0 ? null : userData, (mask & 4) != 0 ? false : isPlayerAction);
    }

    public static void sendPrivateEvent(Player player, String action, Object data, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendPrivateEvent");
      }
      // Mask bit 2 drops data to null.
      player.sendPrivateEvent(action, (mask & 2) != 0 ? null : data);
    }

    @w20.l_2
    public static Context getContext(@w20.l_2 Player player) {
      // The player argument is ignored; the context comes from the registry, so this throws
      // IllegalArgumentException when nothing is installed.
      return Player.companion.getInstance().getContext();
    }

    @px.k_2(message = "use videoTrackGroup")
    public static void replacedByVideoTrackGroup() {}

    @px.k_2(message = "use videoTrack")
    public static void replacedByVideoTrack() {}

    public static boolean isActiveState(@w20.l_2 Player player) {
      return player.getState().isActive();
    }

    public static boolean isTrackTypeSupported(@w20.l_2 Player player, int trackType) {
      // By default no track type is supported, and setTrackEnabled below does nothing.
      return false;
    }

    public static boolean tryLiveSeek(@w20.l_2 Player player) {
      // Passes -1, the same value as UNSET_TIME, and returns whatever seekTo reports.
      return player.seekTo(-1L);
    }

    public static boolean matchesSnapshot(@w20.l_2 Player player) {
      // The default checks against a null snapshot.
      return player.matchesSnapshot(null);
    }

    public static void setTrackEnabled(@w20.l_2 Player player, int trackType, boolean isEnabled) {}
  }

  final class PlayerRegistry {
    /**
     * These constants repeat the ones on Player and must be kept equal to them.
     */
    @w20.l_2 public static final String LOG_TAG = "PrismPlayer";
    public static final long UNSET_TIME = -1L;
    @w20.l_2 public static final String ENGINE_NAME = "neon_and";
    @w20.m_2 private static ContextConfig instance = null;
    @b.a_2("StaticFieldLeak")
    @w20.m_2 private static ContextConfig fallbackInstance = null;
    static final PlayerRegistry INSTANCE = new PlayerRegistry();
    @w20.l_2 private static final px.d0_2 userAgent$delegate = px.e0_2.b(new VersionProvider(PlayerRegistry.INSTANCE));

    private PlayerRegistry() {
    }

    @w20.l_2
    public final ContextConfig getInstance() {
      // The fallback instance takes precedence over the one set through setInstance, so installing
      // a configuration hides any instance set directly.
      ContextConfig it = PlayerRegistry.fallbackInstance;
      if (it == null) {
        it = PlayerRegistry.instance;
      }
      // Neither slot is set, so every caller that needs a configuration (including
      // DefaultImpls.getContext) fails here until install or a setter has run.
      if (it == null) {
        throw new IllegalArgumentException("PrismPlayer must be installed!!");
      }
      return it;
    }

    @w20.m_2
    public final ContextConfig getInstanceOrNull() {
      // Returns only the setInstance slot, never the fallback, so this can be null even while
      // getInstance succeeds.
      return PlayerRegistry.instance;
    }

    @w20.m_2
    public final ContextConfig getDefaultInstance() {
      return PlayerRegistry.fallbackInstance;
    }

    /** Installs the configuration unless one is already installed that is not a test instance. */
    public final void install(@w20.l_2 PlayerConf configuration) {
      py.l0_2.p(configuration, "configuration");
      ContextConfig current = PlayerRegistry.fallbackInstance;
      if (current == null || (current != null && current.isTest())) {
        ContextConfig config;
        // A PlayerConf that is already a ContextConfig is stored as is; any other one is wrapped.
        if (configuration instanceof ContextConfig) {
          config = (ContextConfig) configuration;
        } else {
          config = new ContextConfig(configuration);
        }

        // install always writes the fallback slot, and finish runs only after the new
        // configuration is stored.
        PlayerRegistry.fallbackInstance = config;
        if (config != null) {
          config.finish();
        }
      }
    }

    @w20.l_2
    public final String getUserAgent() {
      return (String) PlayerRegistry.userAgent$delegate.getValue();
    }

    public final void setInstance(@w20.m_2 ContextConfig instance) {
      PlayerRegistry.instance = instance;
    }

    public final void setFallbackInstance(@w20.m_2 ContextConfig fallbackInstance) {
      PlayerRegistry.fallbackInstance = fallbackInstance;
    }

    static final class VersionProvider extends py.n0_2<String> implements oy.a_2<String> {
      final PlayerRegistry registry;

      VersionProvider(PlayerRegistry registry) {
        super(0);
        this.registry = registry;
      }

      @Override
      @w20.l_2
      public final String invoke() {
        Object result;
        try {
          result = px.d1_2.b("4.2303.1");
        } catch (Throwable e) {
          result = px.d1_2.b(px.e1_2.a(e));
        }
        // Yields the fixed version string, or "undefined" if producing it threw.
        return (String) (px.d1_2.i(result) ? "undefined" : result);
      }
    }
  }
}
