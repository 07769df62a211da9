/*
 * Wraps another PlaybackEngine so callers see only the window from startMs to endMs: positions are
 * shifted by startMs, durations shrink to the window, and seeks are offset back onto the source.
 * Control flows through prepare, which resets clipping state, installs listeners on the wrapped
 * player and then prepares it. The wrapped player's state events then drive the seek to startMs,
 * replay any seek requested before preparation, and create an EndTrigger that polls the clipped
 * position and stops playback at the window's end. State and the playing-clipping flag are
 * observable delegates that notify listeners on change, and Factory builds instances from a Clip
 * after checking its bounds.
 */
package app.player;

import android.view.Surface;

import app.media.Clip;
import app.media.StreamSource;
import audio.mixing.TrackType;
import logging.Logger2;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import io.reactivex.disposables.Disposable;
import kotlin.properties.ReadWriteProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import io.reactivex.functions.Consumer;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link PlaybackEngine} which only plays between [startMs, endMs].
 *
 * @param player  real player
 * @param startMs milliseconds to start playback, 0 indicates the beginning.
 * @param endMs   milliseconds to end playback, {@link Long#MIN_VALUE} indicates the end of the
 *                stream.
 */
public final class ClippingPlayer implements PlaybackEngine {
  private static final String TAG = "ClippingPlayer";
  /**
   * Polling period in milliseconds that EndTrigger takes when bit 4 of its constructor mask is
   * set, as the construction in registerListeners does.
   */
  private static final long DEFAULT_INTERVAL_MS = 500;

  /**
   * Wrapped engine; methods below that do not touch positions, durations, seeks, state, errors or
   * listeners forward to it unchanged.
   */
  private final PlaybackEngine player;
  private final long startMs;
  /**
   * Long.MIN_VALUE means open-ended; getContentDuration and registerListeners then treat the
   * window as running to the end of the source.
   */
  private final long endMs;
  /**
   * Last error passed to setError; a null argument never overwrites it.
   */
  private Throwable error;
  /**
   * Set when the wrapped player reports StreamSelection for non-live content and cleared by
   * resetClipping; until then seekTo only records the position and getCurrentPosition returns the
   * raw position.
   */
  private boolean prepared;
  /**
   * Seek requested before preparation, in clipped coordinates, or TIME_UNSET when none; it is
   * replayed only if greater than zero, so a pending seek to 0 is dropped.
   */
  private long pendingPositionMs;
  /**
   * Created on StreamSelection only when the window has a finite positive length; cancelled and
   * cleared by resetClipping.
   */
  private EndTrigger endTrigger;
  private Function1<? super PlayerEvent, Unit> infoListener;
  /**
   * Set through setStateListener and returned by getStateListener; receives forwarded state
   * events, errors and state changes.
   */
  private Function1<? super app.player.PlayerState, Unit> eventListener;

  /**
   * Backing store for getState and setState; StateDelegate notifies the state listener when the
   * value actually changes.
   */
  @NotNull private final ReadWriteProperty state;
  /**
   * Becomes true once clipped playback starts; PlayingDelegate emits DurationChanged on the
   * false-to-true transition.
   */
  private final ReadWriteProperty playingClipping;

  private ClippingPlayer(PlaybackEngine player, long startMs, long endMs) {
    this.player = player;
    this.startMs = startMs;
    this.endMs = endMs;
    this.state = new StateDelegate(PlayerState.IDLE, PlayerState.IDLE, this);
    this.playingClipping = new PlayingDelegate(false, false, this);
    this.pendingPositionMs = PlaybackEngine.PlayerConstants.TIME_UNSET;
    Logger2.e(TAG, "init: " + this, null, 4, null);
  }

  /**
   * Entry point used by Factory; the marker argument is ignored.
   */
  public ClippingPlayer(PlaybackEngine player, long startMs, long endMs, DefaultConstructorMarker marker) {
    this(player, startMs, endMs);
  }

  // Bits 2 and 4 of mask select the default start (0) and end (end of stream).
  ClippingPlayer(PlaybackEngine player, long startMs, long endMs, int mask, DefaultConstructorMarker marker) {
    this(player, (mask & 2) != 0 ? 0L : startMs, (mask & 4) != 0 ? Long.MIN_VALUE : endMs);
  }

  /**
   * These static accessors let the anonymous listener and delegate classes reach private state;
   * each reads or writes one field or calls one private method and adds no logic of its own.
   */
  public static final void setPendingPosition(ClippingPlayer clippingPlayer, long position) {
    clippingPlayer.pendingPositionMs = position;
  }

  public static final void updatePlayingClipping(ClippingPlayer clippingPlayer, boolean value) {
    clippingPlayer.setPlayingClipping(value);
  }

  public static final void setPrepared(ClippingPlayer clippingPlayer, boolean value) {
    clippingPlayer.prepared = value;
  }

  public static final EndTrigger getEndTrigger(ClippingPlayer clippingPlayer) {
    return clippingPlayer.endTrigger;
  }

  public static final long getEndMs(ClippingPlayer clippingPlayer) {
    return clippingPlayer.endMs;
  }

  public static final long getPendingPosition(ClippingPlayer clippingPlayer) {
    return clippingPlayer.pendingPositionMs;
  }

  public static final PlaybackEngine getPlayer(ClippingPlayer clippingPlayer) {
    return clippingPlayer.player;
  }

  public static final boolean getPlayingClipping(ClippingPlayer clippingPlayer) {
    return clippingPlayer.isPlayingClipping();
  }

  public static final boolean getPrepared(ClippingPlayer clippingPlayer) {
    return clippingPlayer.prepared;
  }

  public static final long getStartMs(ClippingPlayer clippingPlayer) {
    return clippingPlayer.startMs;
  }

  public static final void seekClipped(ClippingPlayer clippingPlayer, long position, boolean clipped) {
    clippingPlayer.seekInternal(position, clipped);
  }

  public static final void setEndTrigger(ClippingPlayer clippingPlayer, EndTrigger trigger) {
    clippingPlayer.endTrigger = trigger;
  }

  /**
   * Installs listeners on the wrapped player that translate its events into this wrapper's state,
   * errors and callbacks; prepare calls it after resetClipping, which removes them again.
   */
  private void registerListeners() {

    player.setStateListener(new Function1() {
        public final void handle(@NotNull app.player.PlayerState it) {
          Intrinsics.checkNotNullParameter(it, "it");
          // StreamSelection means the source is ready: it is forwarded first, then for non-live
          // content the wrapper marks itself prepared and moves playback into the window.
          if (it instanceof app.player.PlayerState.StreamSelection) {
            app.player.PlayerState error = it;

            Function1<? super app.player.PlayerState, Unit> errorCallback = ClippingPlayer.this.getStateListener();
            if (errorCallback != null) {
              Unit unit = errorCallback.invoke(error);
            }

            if (!ClippingPlayer.this.isLive()) {
              ClippingPlayer.setPrepared(ClippingPlayer.this, true);
              if (ClippingPlayer.getStartMs(ClippingPlayer.this) > 0) {
                // clipped=false because startMs is already a source position.
                ClippingPlayer.seekClipped(ClippingPlayer.this, ClippingPlayer.getStartMs(ClippingPlayer.this), false);
              }

              // The pending seek is in clipped coordinates, so it is offset by startMs, and it
              // runs after the start seek so it wins; for example startMs 10000 with pending 3000
              // seeks the source to 13000.
              if (ClippingPlayer.getPendingPosition(ClippingPlayer.this) > 0) {
                ClippingPlayer.seekClipped(ClippingPlayer.this, ClippingPlayer.getPendingPosition(ClippingPlayer.this), true);
                ClippingPlayer.setPendingPosition(ClippingPlayer.this, PlaybackEngine.PlayerConstants.TIME_UNSET);
              }

              // Window length in clipped time: startMs 10000 and endMs 25000 give 15000, so the
              // trigger fires when the clipped position reaches 15000, source position 25000. With
              // endMs at Long.MIN_VALUE the subtraction wraps around, which the check below
              // excludes.
              long resolvedDuration = ClippingPlayer.getEndMs(ClippingPlayer.this) - ClippingPlayer.getStartMs(ClippingPlayer.this);
              if (ClippingPlayer.getEndMs(ClippingPlayer.this) != Long.MIN_VALUE && resolvedDuration > 0) {
                Logger2.e("ClippingPlayer", "TimelineChanged resolvedDuration = " + resolvedDuration, null, 4, null);
                ClippingPlayer thisPlayer = ClippingPlayer.this;
                // Mask 4 replaces the 0L with DEFAULT_INTERVAL_MS, and resolvedDuration lands in
                // EndTrigger's startMs field, the position threshold; the trigger is given this
                // wrapper, so it polls clipped positions.
                ClippingPlayer.setEndTrigger(thisPlayer, new EndTrigger(thisPlayer, resolvedDuration, 0L, new Function0() {
                  public Object invoke() {
                    this.invoke_2();
                    return Unit.INSTANCE;
                  }

                  public final void invoke_2() {
                    // stop runs first, resetting clipping and unregistering listeners, and then
                    // FINISHED is published through the state delegate.
                    ClippingPlayer.this.stop();
                    ClippingPlayer.this.setState(PlayerState.FINISHED);
                  }
                }, 4, null));
              }
            }
          } else if (it instanceof app.player.PlayerState.PlaybackState) {
            app.player.PlayerState.PlaybackState stateEvent = (app.player.PlayerState.PlaybackState)it;
            PlaybackEngine.PlayerState pb = stateEvent.getState();

            // On PLAYING after preparation, a window starting at or past the source duration
            // becomes an error: playback stops, the error is reported and state goes to IDLE
            // instead of PLAYING.
            if (pb == PlaybackEngine.PlayerState.PLAYING && ClippingPlayer.getPrepared(ClippingPlayer.this)) {
              if (ClippingPlayer.getStartMs(ClippingPlayer.this) >= ClippingPlayer.getPlayer(ClippingPlayer.this).getDuration()) {
                ClippingPlayer.this.stop();
                ClippingPlayer.this.setError(PlayerErrorsKt.createWithDefaults(ErrorCode.DecoderErrorCodes.SubtitleDecoderErrorCodes.Instance.getCode6302(), "startMs >= player.duration", (Throwable)null, 0, (String)null, null, 30, null));
                ClippingPlayer.this.setState(PlayerState.IDLE);
              } else {
                // Setting the flag before the state makes DurationChanged reach the event listener
                // ahead of the PLAYING change; later PLAYING events leave the flag unchanged and
                // emit nothing.
                ClippingPlayer.updatePlayingClipping(ClippingPlayer.this, true);
                ClippingPlayer.this.setState(pb);
              }
            } else {
              ClippingPlayer.this.setState(pb);
            }
          } else {
            Function1<app.player.PlayerState, Unit> callback;
            // Buffering is re-emitted with this wrapper's clipped content position instead of the
            // source's.
            if (it instanceof app.player.PlayerState.Buffering) {
              callback = ClippingPlayer.this.getStateListener();
              if (callback != null) {
                Unit unit = callback.invoke(new app.player.PlayerState.Buffering(ClippingPlayer.this.getContentPosition()));
              }
            } else if (it instanceof app.player.PlayerState.Error) {
              // Routed through setError so the error is stored as well as forwarded.
              ClippingPlayer.this.setError(((app.player.PlayerState.Error)it).getThrowable());
            } else {
              callback = ClippingPlayer.this.getStateListener();
              if (callback != null) {
                Unit unit = callback.invoke(it);
              }
            }
          }

          // Every event, including those handled above, also reaches the end trigger so it can
          // start or stop polling and check the position on TimeRange.
          EndTrigger trigger = ClippingPlayer.getEndTrigger(ClippingPlayer.this);
          if (trigger != null) {
            trigger.onEvent((app.player.PlayerState)it);
          }

        }

        public Object invoke(Object event) {
          this.handle((app.player.PlayerState)event);
          return Unit.INSTANCE;
        }
      });
    // Event callbacks are forwarded unchanged to whatever listener is set on this wrapper when
    // each event arrives.
    player.setEventListener(new Function1() {
      public final void handle(@NotNull PlayerEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function1<? super PlayerEvent, Unit> call = ClippingPlayer.this.getEventListener();
        if (call != null) {
          Unit unit = call.invoke(it);
        }

      }

      public Object invoke(Object event) {
        this.handle((PlayerEvent)event);
        return Unit.INSTANCE;
      }
    });

  }

  private void unregisterListeners() {
    player.setStateListener(null);
    player.setEventListener(null);
  }

  /**
   * Returns the wrapper to its unprepared state; called by prepare, stop and release. Clearing
   * playingClipping here lets the next clipped start emit DurationChanged again.
   */
  private void resetClipping() {
    prepared = false;
    setPlayingClipping(false);
    if (endTrigger != null) endTrigger.cancel();
    endTrigger = null;
    this.unregisterListeners();
  }

  /**
   * Clipped positions go through toAbsolutePosition; unclipped ones are passed through as source
   * positions.
   */
  private void seekInternal(long position, boolean clipped) {
    if (!clipped) {
      player.seekTo(position);
    } else {
      player.seekTo(toAbsolutePosition(position));
    }
  }

  @Override public void prepare(@NotNull MediaState mediaStreamSource, @NotNull PlaybackParams playbackParams, boolean contentChanged){
    Intrinsics.checkNotNullParameter(mediaStreamSource, "mediaStreamSource");
    Intrinsics.checkNotNullParameter(playbackParams, "playbackParams");
    // Resetting first keeps the trigger, flags and listeners of an earlier preparation out of the
    // new one, and listeners must be in place before the wrapped prepare so its StreamSelection is
    // seen.
    this.resetClipping();
    this.registerListeners();
    player.prepare(mediaStreamSource, playbackParams, contentChanged);
  }

  /**
   * Live streams are not clipped, so their duration comes straight from the wrapped player.
   */
  @Override public long getDuration() {
    if (!this.isLive()) {
      return this.getContentDuration();
    } else {
      return player.getDuration();
    }
  }

  /**
   * A finite positive end gives endMs - startMs; an open end with a positive start gives the
   * source duration minus startMs; otherwise the source duration. Differences are floored at 0,
   * e.g. startMs 5000, open end, source 60000 gives 55000.
   */
  @Override public long getContentDuration() {
    if (endMs != Long.MIN_VALUE && endMs > 0) {
      return kotlin.ranges.RangesKt.coerceAtLeast(endMs - startMs, 0);
    } else if (endMs == Long.MIN_VALUE && startMs > 0) {
      return kotlin.ranges.RangesKt.coerceAtLeast(player.getContentDuration() - startMs, 0);
    } else {
      return player.getContentDuration();
    }
  }

  /**
   * The raw position is returned when there is no offset, before preparation, or when
   * isVideoEnabled is false; otherwise startMs is subtracted and floored at 0, e.g. source 12000
   * with startMs 10000 reports 2000.
   */
  @Override public long getCurrentPosition() {
    if (startMs <= 0 || !prepared || !isVideoEnabled()) {
      return player.getCurrentPosition();
    } else return kotlin.ranges.RangesKt.coerceAtLeast(player.getCurrentPosition() - startMs, 0);
  }

  @Override public void release() {
    resetClipping();
    player.release();
  }

  /**
   * Non-live positions are clipped via getCurrentPosition; live positions come from the wrapped
   * player.
   */
  @Override public long getContentPosition(){
    if (!isLive()) {
      return getCurrentPosition();
    }
    return player.getContentPosition();
  }

  @Override public void stop() {
    player.stop();
    resetClipping();
  }

  /**
   * Before preparation only the latest requested position is kept, and it is applied on
   * StreamSelection.
   */
  @Override public void seekTo(long position) {
    if (!prepared) {
      pendingPositionMs = position;
    } else {
      seekInternal(position, true);
    }
  }

  @Nullable@Override public MediaState getMediaState() {
    return this.player.getMediaState();
  }

  @Override public void setSurface(@Nullable Surface surface) {
    this.player.setSurface(surface);
  }

  @Override public boolean hasFlag(int trackType) {
    return this.player.hasFlag(trackType);
  }

  @Override public void setVolume(float volume) {
    this.player.setVolume(volume);
  }

  @Override public void setVideoEnabled(boolean loop) {
    this.player.setVideoEnabled(loop);
  }

  @Nullable@Override public StreamSource getStreamSource() {
    return this.player.getStreamSource();
  }

  @Nullable@Override public Integer getVideoWidth() {
    return this.player.getVideoWidth();
  }

  @Nullable@Override public Set<TrackType> getTrackTypes() {
    return this.player.getTrackTypes();
  }

  @Override public long getBufferedPosition() {
    return this.player.getBufferedPosition();
  }

  @Override public void setStreamSource(@Nullable StreamSource source) {
    this.player.setStreamSource(source);
  }

  @Nullable@Override public Integer getVideoHeight() {
    return this.player.getVideoHeight();
  }

  @Override public void setPlayerFactory(@Nullable PlaybackEngine.PlayerFactory listener) {
    this.player.setPlayerFactory(listener);
  }

  @Override public void selectTrack(int key, @Nullable String value) {
    this.player.selectTrack(key, value);
  }

  @NotNull@Override public PlaybackParams getPlaybackParams() {
    return this.player.getPlaybackParams();
  }

  @Override public void setScale(float speed) {
    this.player.setScale(speed);
  }

  @Override public float getScale() {
    return this.player.getScale();
  }

  @Override public boolean isVideoEnabled() {
    return this.player.isVideoEnabled();
  }

  @Nullable@Override public Function1<app.player.PlayerState, Unit> getStateListener() {
    return (Function1<app.player.PlayerState, Unit>) this.eventListener;
  }

  @Nullable@Override public Object getProperty(@NotNull String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return this.player.getProperty(key);
  }

  @Override public void setEventListener(@Nullable Function1<? super PlayerEvent, Unit> listener) {
    this.infoListener = listener;
  }

  /**
   * Goes through the delegate, so a change reaches the state listener and setting the same value
   * reports nothing.
   */
  @Override public void setState(@NotNull PlaybackEngine.PlayerState value){
    Intrinsics.checkNotNullParameter(value, "<set-?>");
    this.state.setValue(this, PROPERTIES[0], value);
  }

  @Override public void setPlayWhenReady(boolean playWhenReady) {
    this.player.setPlayWhenReady(playWhenReady);
  }

  @NotNull@Override public PlaybackEngine.PlayerState getState() {
    return (PlaybackEngine.PlayerState)this.state.getValue(this, PROPERTIES[0]);
  }

  @Nullable@Override public Surface getSurface() {
    return this.player.getSurface();
  }

  @Override public long getTimeShift() {
    return this.player.getTimeShift();
  }

  @Override public boolean getPlayWhenReady() {
    return this.player.getPlayWhenReady();
  }

  @Override public void dispatchAction(@NotNull PlayerAction action) {
    Intrinsics.checkNotNullParameter(action, "action");
    this.player.dispatchAction(action);
  }

  @Nullable@Override public Function1<PlayerEvent, Unit> getEventListener() {
    return (Function1<PlayerEvent, Unit>) this.infoListener;
  }

  @Override public long getLiveLatency() {
    return this.player.getLiveLatency();
  }

  @Override public void setStateListener(@Nullable Function1<? super app.player.PlayerState, Unit> listener) {
    this.eventListener = listener;
  }

  @Nullable@Override public Throwable getError() {
    return this.error;
  }

  @NotNull@Override public Map<Integer, String> getSelectedTracks() {
    return this.player.getSelectedTracks();
  }

  @Override public void setPlaybackParams(@NotNull PlaybackParams config) {
    Intrinsics.checkNotNullParameter(config, "<set-?>");
    this.player.setPlaybackParams(config);
  }

  @Override public float getVolume() {
    return this.player.getVolume();
  }

  @Override public void setTrackTypes(@Nullable Set<? extends TrackType> selected) {
    this.player.setTrackTypes(selected);
  }

  @Override public void setTrackEnabled(int trackIndex, boolean enabled) {
    this.player.setTrackEnabled(trackIndex, enabled);
  }

  /**
   * A non-null error is stored and also sent to the state listener as an Error event.
   */
  @Override public void setError(@Nullable Throwable t){
    if (t != null) {
      this.error = t;
      Function1<? super app.player.PlayerState, Unit> errorCallback = this.getStateListener();
      if (errorCallback != null) {
        Unit unit = (Unit)errorCallback.invoke(new app.player.PlayerState.Error(t));
      }
    }
  }

  @Override public boolean isLive() {
    return this.player.isLive();
  }

  /**
   * Runs a callback once when the polled position reaches a threshold. Polling runs on the Android
   * main thread while the player is PLAYING and stops on any other playback state, TimeRange
   * events also trigger a check, and cancel re-arms it.
   */
  private static final class EndTrigger {
    private final PlaybackEngine player;
    /**
     * Position threshold rather than a start; registerListeners stores the window length here.
     */
    private final long startMs;
    /**
     * Used as the polling period in milliseconds.
     */
    private final long durationMs;
    private Function0<Unit> block;
    /**
     * Keeps block to one run per arming; cancel clears it.
     */
    private AtomicBoolean triggered;
    private Disposable subscription;

    public EndTrigger(@NotNull PlaybackEngine player, long startMs, long durationMs, @NotNull Function0<Unit> block) {
      Intrinsics.checkNotNullParameter(player, "player");
      Intrinsics.checkNotNullParameter(block, "block");
      this.player = player;
      this.startMs = startMs;
      this.durationMs = durationMs;
      this.block = block;
      this.triggered = new AtomicBoolean(false);
    }

    // Bit 4 of mask selects the default polling interval.
    public EndTrigger(PlaybackEngine player, long startMs, long durationMs, Function0 block, int mask, DefaultConstructorMarker marker) {
      this(player, startMs, (mask & 4) != 0 ? DEFAULT_INTERVAL_MS : durationMs, block);
    }

    public static final void onTick(EndTrigger trigger, long position) {
      trigger.checkPosition(position);
    }

    public static final PlaybackEngine getPlayer(EndTrigger trigger) {
      return trigger.player;
    }

    /**
     * Position 0 never counts as the end. With threshold 15000, the first tick reporting 15000 or
     * more fires. When block calls stop, the cancel inside resets the flag, and the set afterwards
     * leaves it true.
     */
    private void checkPosition(long position) {
      if (position > 0 && this.startMs <= position) {
        if (!this.triggered.get()) {
          this.block.invoke();
          this.triggered.set(true);
        }
      }
    }

    private void cancelSubscription() {
      if (this.subscription != null) {
        this.subscription.dispose();
      }

      this.subscription = null;
    }

    /**
     * Any earlier subscription is disposed first so repeated PLAYING events keep a single poller;
     * the interval ticks immediately and then every durationMs on the main thread.
     */
    private void subscribe2() {
      this.cancelSubscription();
      this.subscription = io.reactivex.Observable.interval(0L, durationMs, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
        public final void accept(Long it) {
          ClippingPlayer.EndTrigger.onTick(EndTrigger.this, ClippingPlayer.EndTrigger.getPlayer(EndTrigger.this).getContentPosition());
        }
      });
    }

    public final void cancel() {
      this.cancelSubscription();
      this.triggered.set(false);
    }

    /**
     * PLAYING starts polling for non-live content, any other playback state stops it, and a
     * TimeRange event checks the position once.
     */
    public final void onEvent(@NotNull app.player.PlayerState event) {
      Intrinsics.checkNotNullParameter(event, "event");
      if (event instanceof app.player.PlayerState.PlaybackState) {
        PlaybackEngine.PlayerState playerState = ((app.player.PlayerState.PlaybackState)event).getState();
        switch (playerState) {
          case PLAYING:
            if (!this.player.isLive()) {
              this.subscribe2();
            }
            break;
          default:
            this.cancelSubscription();
        }
      } else if (event instanceof app.player.PlayerState.TimeRange) {
        if (!this.player.isLive()) {
          this.checkPosition(this.player.getContentPosition());
        }
      }

    }
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Builds a ClippingPlayer around an engine from the wrapped factory, using a Clip's bounds
   * normalized against the source duration.
   */
  public static final class Factory implements BoundPlayerFactory {

    @NotNull
    private final PlaybackEngine.PlayerFactory playerFactory;
    private final Clip clip;
    private final long sourceDurationMs;

    public Factory(@NotNull PlaybackEngine.PlayerFactory playerFactory, @Nullable Clip clip, long sourceDurationMs) {
      Intrinsics.checkNotNullParameter(playerFactory, "playerFactory");
      this.playerFactory = playerFactory;
      this.clip = clip;
      this.sourceDurationMs = sourceDurationMs;
    }

    /**
     * Negative bounds become 0, an end past a known positive source duration becomes open-ended,
     * and a start at or after a finite end throws; e.g. clip 2000..90000 on a 60000 source plays
     * from 2000 to the end, while 5000..5000 throws.
     */
    @Nullable @Override public PlaybackEngine getPlayer() {
      if(clip == null)
        return null;
      long clipStartMs = clip.getStartMs();
      long clipEndMs = clip.getEndMs();
      long clippedStartMs = kotlin.ranges.RangesKt.coerceAtLeast(0L, clipStartMs);
      long clippedEndMs = clipEndMs;
      if (clippedEndMs != Long.MIN_VALUE) {
        clippedEndMs = kotlin.ranges.RangesKt.coerceAtLeast(0L, clippedEndMs);
      }

      if(sourceDurationMs > 0L && clippedEndMs > sourceDurationMs)
        clippedEndMs = Long.MIN_VALUE;

      if (clippedEndMs != Long.MIN_VALUE && clippedStartMs >= clippedEndMs) {
        throw sneakyThrow(PlayerErrorsKt.createWithDefaults(ErrorCode.DecoderErrorCodes.SubtitleDecoderErrorCodes.Instance.getCode6302(), "endMs != Player.C.TIME_END_OF_SOURCE && startMs >= endMs", (Throwable)null, 0, (String)null, null, 30, null));
      } else {
        return new ClippingPlayer(getFactory().create(), clippedStartMs, clippedEndMs, (DefaultConstructorMarker)null);
      }
    }

    /** Kotlin throws the checked PlayerException without declaring it; so does this. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    @NotNull @Override public PlaybackEngine withSource(@Nullable MediaState source) {
      return (PlaybackEngine)BoundPlayerFactory.PlayerFactoryDefaults.withSource(this, source);
    }

    @NotNull @Override public PlaybackEngine.PlayerFactory getFactory() {
      return this.playerFactory;
    }

    @NotNull @Override public PlaybackEngine create() {
      return (PlaybackEngine)BoundPlayerFactory.PlayerFactoryDefaults.create(this);
    }
  }

  /**
   * Maps a clipped position to a source position; with no positive start the two coincide.
   */
  private long toAbsolutePosition(long position) {
    if (startMs > 0) {
      return position + startMs;
    }
    return position;
  }

  private boolean isPlayingClipping() {
    return (Boolean)playingClipping.getValue(this, PROPERTIES[1]);
  }

  private void setPlayingClipping(boolean value) {
    playingClipping.setValue(this, PROPERTIES[1], value);
  }

  /**
   * Property metadata handed to the delegates: index 0 for state, index 1 for playingClipping.
   */
  static final KProperty[] PROPERTIES = {Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(ClippingPlayer.class, "state", "getState()" + "Lcom" +
          "/naver/prismplayer/player/Player" + "$State;", 0)),Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(ClippingPlayer.class, "playingClipping", "getPlayingClipping()Z", 0))};
  @NotNull
  public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

}
