/*
 * Models cast events as one abstract base holding an integer type and an optional payload, with
 * one final nested subclass per type. Each device event stores its device both as the base payload
 * and in its own typed field, and ErrorEvent does the same with its Throwable. EmptyEvent is a
 * single shared instance built through the mask constructor, which can replace the type with 0 and
 * the payload with null. Every field is final, so an event's type and payload never change after
 * construction.
 */
package cast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Events reported by cast providers, identified by a type and an optional payload.
 */
public abstract class CastEvent {

  /**
   * Type codes are the even numbers 0 through 14, and each nested subclass hands exactly one of
   * them to the base constructor.
   */
  public static final int TYPE_EMPTY = 0;
  public static final int TYPE_DEVICE_ATTACHED = 2;
  public static final int TYPE_DEVICE_DETACHED = 4;
  public static final int TYPE_DEVICE_STATE = 6;
  public static final int TYPE_DEVICE_SESSION = 8;
  public static final int TYPE_DEVICE_READY = 10;
  public static final int TYPE_DEVICE_LOST = 12;
  public static final int TYPE_ERROR = 14;

  /**
   * Event without payload
   */
  public final static class EmptyEvent extends CastEvent {

    /**
     * Shared singleton; the private constructor below keeps it the only EmptyEvent.
     */
    @NotNull
    public static final EmptyEvent INSTANCE = new EmptyEvent();

    private EmptyEvent() {
      // Mask 3 sets both bits, so (3 & 1) != 0 gives type 0 and (3 & 2) != 0 gives a null payload;
      // the TYPE_EMPTY and null passed here are replaced by those same values.
      super(TYPE_EMPTY, null, 3, null);
    }
  }

  public final static class DeviceAttachedEvent extends CastEvent {

    @NotNull
    private final CastProvider.CastDevice castDevice;

    public DeviceAttachedEvent(@NotNull CastProvider.CastDevice castDevice) {
      // The device reaches the base as payload before the null check runs, so getPayload and
      // getCastDevice return the same object; a null device still makes the constructor throw at
      // the check that follows.
      super(TYPE_DEVICE_ATTACHED, castDevice, null);

      Intrinsics.checkNotNullParameter(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @NotNull
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  public final static class DeviceDetachedEvent extends CastEvent {

    @NotNull
    private final CastProvider.CastDevice castDevice;

    public DeviceDetachedEvent(@NotNull CastProvider.CastDevice castDevice) {
      super(TYPE_DEVICE_DETACHED, castDevice, null);

      Intrinsics.checkNotNullParameter(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @NotNull
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  public final static class DeviceStateEvent extends CastEvent {

    @NotNull
    private final CastProvider.CastDevice castDevice;

    public DeviceStateEvent(@NotNull CastProvider.CastDevice castDevice) {
      super(TYPE_DEVICE_STATE, castDevice, null);

      Intrinsics.checkNotNullParameter(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @NotNull
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  public final static class DeviceSessionEvent extends CastEvent {

    @NotNull
    private final CastProvider.CastDevice castDevice;

    public DeviceSessionEvent(@NotNull CastProvider.CastDevice castDevice) {
      super(TYPE_DEVICE_SESSION, castDevice, null);

      Intrinsics.checkNotNullParameter(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @NotNull
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  public final static class DeviceReadyEvent extends CastEvent {

    @NotNull
    private final CastProvider.CastDevice castDevice;

    public DeviceReadyEvent(@NotNull CastProvider.CastDevice castDevice) {
      super(TYPE_DEVICE_READY, castDevice, null);

      Intrinsics.checkNotNullParameter(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @NotNull
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  public final static class DeviceLostEvent extends CastEvent {

    @NotNull
    private final CastProvider.CastDevice castDevice;

    public DeviceLostEvent(@NotNull CastProvider.CastDevice castDevice) {
      super(TYPE_DEVICE_LOST, castDevice, null);

      Intrinsics.checkNotNullParameter(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @NotNull
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  /**
   * An error has occurred
   */
  public final static class ErrorEvent extends CastEvent {

    @NotNull
    private final Throwable throwable;

    public ErrorEvent(@NotNull Throwable throwable) {
      // The throwable doubles as the payload, so getPayload returns the same object as
      // getThrowable.
      super(TYPE_ERROR, throwable, null);

      Intrinsics.checkNotNullParameter(throwable, "throwable");
      this.throwable = throwable;
    }

    @NotNull
    public final Throwable getThrowable() {
      return throwable;
    }
  }

  // Extra data carried by the event
  @Nullable
  private final Object payload;

  // One of the TYPE_ constants above
  private final int type;

  /**
   * Only constructor that assigns the fields; both other base constructors delegate here.
   */
  private CastEvent(int type, Object payload) {
    this.type = type;
    this.payload = payload;
  }

  /**
   * The marker argument is ignored.
   */
  public CastEvent(int type, Object payload, DefaultConstructorMarker marker) {
    this(type, payload);
  }

  // Bit 1 of the mask defaults the type to 0, bit 2 defaults the payload to null
  CastEvent(int type, Object payload, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? null : payload);
  }

  @Nullable
  public final Object getPayload() {
    return payload;
  }

  public final int getType() {
    return type;
  }

  /**
   * Holds no state; its private constructor leaves the marker constructor as the only way to build
   * one, used once for DEFAULTS.
   */
  public static final class CastEventDefaults {

    private CastEventDefaults() {
    }

    public CastEventDefaults(DefaultConstructorMarker marker) {
      this();
    }
  }

  @NotNull
  public static final CastEventDefaults DEFAULTS = new CastEventDefaults(null);
}
