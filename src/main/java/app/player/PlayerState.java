/*
 * Defines a closed set of immutable event values that the player publishes. Each nested final
 * class extends the abstract base and keeps only the fields set in its constructor, exposed
 * through final getters. Consumers tell events apart by their type, for example with instanceof,
 * and then read the payload. No event shares state with another, so events can be built and passed
 * on in any order. Several classes offer a shorter constructor that fills one field with a
 * default.
 */
package app.player;

import app.media.Dimension;
import app.media.StreamSource;
import app.media2.Metadata2;
import ads2.TrackBundle;
import audio.mixing.TrackType;
import java.util.List;
import java.util.Set;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Player events; the private constructor keeps the set of subclasses closed. */
public abstract class PlayerState {
  /**
   * The nested classes can still call this constructor because Java lets members of one top-level
   * class reach each other's private members; a subclass declared anywhere else fails to compile.
   */
  private PlayerState() {}

  /**
   * Ready and Idle carry no fields, so the event's type is its whole message.
   */
  public static final class Ready extends PlayerState {}

  public static final class Buffering extends PlayerState {
    private final long positionMs;

    public Buffering(long positionMs) {
      this.positionMs = positionMs;
    }

    public final long getPositionMs() {
      return positionMs;
    }
  }

  public static final class Idle extends PlayerState {}

  /**
   * Failure carries a numeric code and an optional message, while Error and RetryableError wrap a
   * Throwable; the code is stored as given and is not checked against any range here.
   */
  public static final class Failure extends PlayerState {
    private final int code;
    @Nullable private final String message;

    public Failure(int code, @Nullable String message) {
      this.code = code;
      this.message = message;
    }

    public final int getCode() {
      return code;
    }

    @Nullable
    public final String getMessage() {
      return message;
    }
  }

  /**
   * Inside PlayerState this simple name hides java.lang.Error, so code in this file that means the
   * JDK class must write its fully qualified name.
   */
  public static final class Error extends PlayerState {
    @NotNull private final Throwable throwable;

    public Error(@NotNull Throwable throwable) {
      this.throwable = throwable;
    }

    @NotNull
    public final Throwable getThrowable() {
      return throwable;
    }
  }

  /**
   * Bundles the throwable with the retry count, the delay and the ErrorHandler that a consumer may
   * consult before retrying.
   */
  public static final class RetryableError extends PlayerState {
    @NotNull private final Throwable error;
    private final int retryCount;
    private final long delayMs;
    @NotNull private final ErrorHandler interceptor;
    private final boolean retriable;

    public RetryableError(
        @NotNull Throwable error, int retryCount, long delayMs, @NotNull ErrorHandler interceptor) {
      // Passes false for retriable, so events built through this shorter constructor always report
      // getRetriable() as false, whatever retryCount and delayMs hold.
      this(error, retryCount, delayMs, interceptor, false);
    }

    public RetryableError(
        @NotNull Throwable error,
        int retryCount,
        long delayMs,
        @NotNull ErrorHandler interceptor,
        boolean retriable) {
      this.error = error;
      this.retryCount = retryCount;
      this.delayMs = delayMs;
      this.interceptor = interceptor;
      this.retriable = retriable;
    }

    @NotNull
    public final Throwable getError() {
      return error;
    }

    public final int getRetryCount() {
      return retryCount;
    }

    public final long getDelayMs() {
      return delayMs;
    }

    @NotNull
    public final ErrorHandler getInterceptor() {
      return interceptor;
    }

    public final boolean getRetriable() {
      return retriable;
    }
  }

  public static final class ManifestLoaded extends PlayerState {
    /**
     * The manifest is typed as Object, so a consumer must know its concrete type and cast it
     * before use.
     */
    @NotNull private final Object manifest;
    /**
     * Only the manifest and the live flag are stored, so no window length can be read back from
     * this event.
     */
    private final boolean live;

    // windowDurationMs is accepted but not kept.
    public ManifestLoaded(@NotNull Object manifest, int windowDurationMs, boolean live) {
      this.manifest = manifest;
      this.live = live;
    }

    @NotNull
    public final Object getManifest() {
      return manifest;
    }

    public final boolean getLive() {
      return live;
    }
  }

  public static final class PlaybackState extends PlayerState {
    /**
     * PlaybackEngine.PlayerState is a different type from this class despite the shared simple
     * name; the qualified name keeps the two apart.
     */
    @NotNull private final PlaybackEngine.PlayerState state;

    public PlaybackState(@NotNull PlaybackEngine.PlayerState state) {
      this.state = state;
    }

    @NotNull
    public final PlaybackEngine.PlayerState getState() {
      return state;
    }
  }

  public static final class VideoFormat extends PlayerState {
    private final int index;
    private final int width;
    private final int height;
    /**
     * The pixel aspect ratio is kept beside the width and height so a consumer can work out the
     * display shape itself, for example 1920 by 1080 with ratio 1.0.
     */
    private final float pixelAspectRatio;

    public VideoFormat(int index, int width, int height, float pixelAspectRatio) {
      this.index = index;
      this.width = width;
      this.height = height;
      this.pixelAspectRatio = pixelAspectRatio;
    }

    public final int getIndex() {
      return index;
    }

    public final int getWidth() {
      return width;
    }

    public final int getHeight() {
      return height;
    }

    public final float getPixelAspectRatio() {
      return pixelAspectRatio;
    }
  }

  public static final class DimensionChanged extends PlayerState {
    @NotNull private final Dimension mediaDimension;

    public DimensionChanged(@NotNull Dimension mediaDimension) {
      this.mediaDimension = mediaDimension;
    }

    @NotNull
    public final Dimension getMediaDimension() {
      return mediaDimension;
    }
  }

  public static final class MetadataChanged extends PlayerState {
    @NotNull private final List<Metadata2> metadata;

    public MetadataChanged(@NotNull List<? extends Metadata2> metadata) {
      // The unchecked cast only changes the generic type and lets a list of any Metadata2 subtype
      // be passed; the same list object is stored, so later changes made through the caller's
      // reference show through getMetadata().
      this.metadata = (List<Metadata2>) metadata;
    }

    @NotNull
    public final List<Metadata2> getMetadata() {
      return metadata;
    }
  }

  public static final class TimeRange extends PlayerState {
    private final long startMs;
    private final long endMs;

    public TimeRange(long startMs, long endMs) {
      this.startMs = startMs;
      this.endMs = endMs;
    }

    public final long getStartMs() {
      return startMs;
    }

    public final long getEndMs() {
      return endMs;
    }
  }

  public static final class Subtitle extends PlayerState {
    @NotNull private final String text;

    public Subtitle(@NotNull String text) {
      this.text = text;
    }

    @NotNull
    public final String getText() {
      return text;
    }
  }

  public static final class PlayWhenReadyChanged extends PlayerState {
    private final boolean playWhenReady;
    /**
     * The reason is an int passed through without interpretation; its meaning is set by whoever
     * builds the event.
     */
    private final int reason;

    public PlayWhenReadyChanged(boolean playWhenReady, int reason) {
      this.playWhenReady = playWhenReady;
      this.reason = reason;
    }

    public final boolean getPlayWhenReady() {
      return playWhenReady;
    }

    public final int getReason() {
      return reason;
    }
  }

  public static final class MuteChanged extends PlayerState {
    private final boolean muted;

    public MuteChanged(boolean muted) {
      this.muted = muted;
    }

    public final boolean getMuted() {
      return muted;
    }
  }

  public static final class RepeatMode extends PlayerState {
    private final int mode;

    public RepeatMode(int mode) {
      this.mode = mode;
    }

    public RepeatMode() {
      // Defaults the mode to 0 when none is given.
      this(0);
    }

    public final int getMode() {
      return mode;
    }
  }

  public static final class TracksChanged extends PlayerState {
    @NotNull private final TrackBundle trackBundle;

    public TracksChanged(@NotNull TrackBundle trackBundle) {
      this.trackBundle = trackBundle;
    }

    @NotNull
    public final TrackBundle getTrackBundle() {
      return trackBundle;
    }
  }

  public static final class VolumeLevel extends PlayerState {
    private final int level;

    public VolumeLevel(int level) {
      this.level = level;
    }

    public final int getLevel() {
      return level;
    }
  }

  public static final class Bitrate extends PlayerState {
    private final int bitrate;

    public Bitrate(int bitrate) {
      this.bitrate = bitrate;
    }

    public final int getBitrate() {
      return bitrate;
    }
  }

  public static final class PlaybackSpeed extends PlayerState {
    private final float speed;

    public PlaybackSpeed(float speed) {
      this.speed = speed;
    }

    public final float getSpeed() {
      return speed;
    }
  }

  public static final class StreamSelection extends PlayerState {
    @NotNull private final StreamSource selectedStream;
    @Nullable private final String groupId;

    public StreamSelection(@NotNull StreamSource selectedStream, @Nullable String groupId) {
      this.selectedStream = selectedStream;
      this.groupId = groupId;
    }

    public StreamSelection(@NotNull StreamSource selectedStream) {
      // Leaves groupId null when no group applies, which is why getGroupId is marked nullable.
      this(selectedStream, null);
    }

    @NotNull
    public final StreamSource getSelectedStream() {
      return selectedStream;
    }

    @Nullable
    public final String getGroupId() {
      return groupId;
    }
  }

  public static final class LatencyConfig extends PlayerState {
    @NotNull private final LatencyMode liveLatencyMode;
    @NotNull private final String hint;

    public LatencyConfig(@NotNull LatencyMode liveLatencyMode, @NotNull String hint) {
      this.liveLatencyMode = liveLatencyMode;
      this.hint = hint;
    }

    public LatencyConfig(@NotNull LatencyMode liveLatencyMode) {
      // Uses an empty string rather than null as the default hint, so getHint() keeps its non-null
      // contract.
      this(liveLatencyMode, "");
    }

    @NotNull
    public final LatencyMode getLiveLatencyMode() {
      return liveLatencyMode;
    }

    @NotNull
    public final String getHint() {
      return hint;
    }
  }

  /** A track option the engine changed (setOption/selectTrack: track type 0..3 and the chosen id). */
  public static final class OptionChanged extends PlayerState {
    private final int option;
    @Nullable private final String value;

    public OptionChanged(int option, @Nullable String value) {
      this.option = option;
      this.value = value;
    }

    public final int getOption() {
      return option;
    }

    @Nullable
    public final String getValue() {
      return value;
    }
  }

  public static final class TrackSelection extends PlayerState {
    @Nullable private final Set<TrackType> tracks;

    public TrackSelection(@Nullable Set<? extends TrackType> tracks) {
      // Tracks may be null, and the unchecked cast keeps the caller's set object rather than a
      // copy, so later changes to that set show through getTracks().
      this.tracks = (Set<TrackType>) tracks;
    }

    @Nullable
    public final Set<TrackType> getTracks() {
      return tracks;
    }
  }

  public static final class AdEvent extends PlayerState {
    /**
     * The field is typed as ads.AdEvent because inside this class the simple name AdEvent means
     * this nested event class.
     */
    @NotNull private final ads.AdEvent adEvent;

    public AdEvent(@NotNull ads.AdEvent adEvent) {
      this.adEvent = adEvent;
    }

    @NotNull
    public final ads.AdEvent getAdEvent() {
      return adEvent;
    }
  }
}
