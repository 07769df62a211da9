package app.player;

import android.os.Build;

import java.util.concurrent.TimeUnit;

public final class PlayerFlags {

  private static final boolean STRICT_MODE = true;

  @w20.l_2 private static final px.d0_2 LEGACY_DEVICE = px.e0_2.b(DeviceQuirkCheck.INSTANCE);

  @w20.l_2
  private static final oy.p_2<Boolean, Long, Boolean> RETRY_PREDICATE = RetryWindowCheck.INSTANCE;

  private static final boolean DEBUG_MODE = false;

  /**
   * Read once when the class is initialized.
   */
  private static final boolean AT_LEAST_API_24 = Build.VERSION.SDK_INT >= 24;

  private static final boolean TELEMETRY_ENABLED = true;

  public static final boolean isStrictModeEnabled() {
    return STRICT_MODE;
  }

  public static final boolean isDebugMode() {
    return DEBUG_MODE;
  }

  @w20.l_2
  public static final oy.p_2<Boolean, Long, Boolean> getRetryPredicate() {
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

  /** Matches API 23 devices whose model starts with "MYA-U29". */
  static final class DeviceQuirkCheck extends py.n0_2 implements oy.a_2 {

    public static final DeviceQuirkCheck INSTANCE = new DeviceQuirkCheck();

    public final boolean isAffected() {
      int sdkInt = Build.VERSION.SDK_INT;
      boolean legacyDevice = false;
      // The model is read only on API 23; every other API level reports false.
      if (sdkInt == 23) {
        String model = Build.MODEL;
        legacyDevice = dz.s_2.v2(model, "MYA-U29", false, 2, null);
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
  static final class RetryWindowCheck extends py.n0_2 implements oy.p_2 {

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
