package app.player;

import android.os.Build;

import java.util.concurrent.TimeUnit;

public final class PlayerFlags {

  private static final boolean STRICT_MODE = true;

  @org.jetbrains.annotations.NotNull private static final kotlin.Lazy LEGACY_DEVICE = kotlin.LazyKt.lazy(DeviceQuirkCheck.INSTANCE);

  @org.jetbrains.annotations.NotNull
  private static final kotlin.jvm.functions.Function2<Boolean, Long, Boolean> RETRY_PREDICATE = RetryWindowCheck.INSTANCE;

  private static final boolean DEBUG_MODE = false;

  /**
   * Read once when the class is initialized.
   */
  private static final boolean AT_LEAST_API_24 = Build.VERSION.SDK_INT >= 24;

  private static final boolean TELEMETRY_ENABLED = true;

  /**
   * The ExoPlayer engine's two switches (MediaPlayerImpl reads them; no file sets or states them): moving to the
   * first all-ABR stream group on automatic video selection, and disabling the video renderer while no surface
   * exists. Both off, so the engine keeps ExoPlayer's own behaviour.
   */
  public static final boolean autoVideoGroupSelection = false;
  public static final boolean disableVideoRendererWithoutSurface = false;

  public static final boolean isStrictModeEnabled() {
    return STRICT_MODE;
  }

  public static final boolean isDebugMode() {
    return DEBUG_MODE;
  }

  @org.jetbrains.annotations.NotNull
  public static final kotlin.jvm.functions.Function2<Boolean, Long, Boolean> getRetryPredicate() {
    return RETRY_PREDICATE;
  }

  public static final boolean isLegacyDevice() {
    // The check runs through the delegate on first read rather than when the class loads.
    return (Boolean) LEGACY_DEVICE.getValue();
  }

  public static final boolean isAtLeastApi24() {
    return AT_LEAST_API_24;
  }

  public static final boolean isTelemetryEnabled() {
    return TELEMETRY_ENABLED;
  }

  /** Whether a player registers its ScreenStateReceiver (surface reattach on screen on); always. */
  public static final boolean isScreenStateReceiverEnabled() {
    return true;
  }

  /** Matches API 23 devices whose model starts with "MYA-U29". */
  static final class DeviceQuirkCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final DeviceQuirkCheck INSTANCE = new DeviceQuirkCheck();

    public final boolean isAffected() {
      int sdkInt = Build.VERSION.SDK_INT;
      boolean legacyDevice = false;
      // The model is read only on API 23; every other API level reports false.
      if (sdkInt == 23) {
        String model = Build.MODEL;
        legacyDevice = kotlin.text.StringsKt.startsWith(model, "MYA-U29", false);
      }
      return legacyDevice;
    }

    DeviceQuirkCheck() {
      super(0);
    }

    @Override
    public Object invoke() {
      return isAffected();
    }
  }

  /** True when not live and the duration is positive and at most one minute. */
  static final class RetryWindowCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final RetryWindowCheck INSTANCE = new RetryWindowCheck();

    /**
     * Worked values: a duration of 60000 ms is inside the window, 60001 ms and 0 ms are not, and
     * live content never is.
     */
    public final boolean isWithinRetryWindow(boolean isLive, long duration) {
      return !isLive &&
              duration > 0L &&
              duration <= TimeUnit.MINUTES.toMillis(1L);
    }

    RetryWindowCheck() {
      super(2);
    }

    @Override
    public Object invoke(Object isLive, Object duration) {
      // Arguments are cast directly, so a non-Boolean first or non-Number second argument throws
      // ClassCastException.
      return isWithinRetryWindow((Boolean) isLive, ((Number) duration).longValue());
    }
  }
}
