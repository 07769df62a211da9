package cast;

import py.l0_2;
import py.w_2;

import w20.l_2;
import w20.m_2;

/**
 * Events reported by cast providers, identified by a type and an optional payload.
 */
public abstract class CastEvent {

  /**
   * Codes are plain ints compared by value; each subclass passes its own code to the super
   * constructor.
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
     * Single shared instance; the private constructor keeps others from being made.
     */
    @l_2
    public static final EmptyEvent INSTANCE = new EmptyEvent();

    private EmptyEvent() {
      // Mask 3 sets both bits, so type ends up 0 and payload null whatever is passed here.
      super(TYPE_EMPTY, null, 3, null);
    }
  }

  public final static class DeviceAttachedEvent extends CastEvent {

    @l_2
    private final CastProvider.CastDevice castDevice;

    public DeviceAttachedEvent(@l_2 CastProvider.CastDevice castDevice) {
      // The device is also the payload, so getPayload and getCastDevice return the same object.
      super(TYPE_DEVICE_ATTACHED, castDevice, null);

      l0_2.p(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @l_2
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  public final static class DeviceDetachedEvent extends CastEvent {

    @l_2
    private final CastProvider.CastDevice castDevice;

    public DeviceDetachedEvent(@l_2 CastProvider.CastDevice castDevice) {
      super(TYPE_DEVICE_DETACHED, castDevice, null);

      l0_2.p(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @l_2
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  public final static class DeviceStateEvent extends CastEvent {

    @l_2
    private final CastProvider.CastDevice castDevice;

    public DeviceStateEvent(@l_2 CastProvider.CastDevice castDevice) {
      super(TYPE_DEVICE_STATE, castDevice, null);

      l0_2.p(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @l_2
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  public final static class DeviceSessionEvent extends CastEvent {

    @l_2
    private final CastProvider.CastDevice castDevice;

    public DeviceSessionEvent(@l_2 CastProvider.CastDevice castDevice) {
      super(TYPE_DEVICE_SESSION, castDevice, null);

      l0_2.p(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @l_2
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  public final static class DeviceReadyEvent extends CastEvent {

    @l_2
    private final CastProvider.CastDevice castDevice;

    public DeviceReadyEvent(@l_2 CastProvider.CastDevice castDevice) {
      super(TYPE_DEVICE_READY, castDevice, null);

      l0_2.p(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @l_2
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  public final static class DeviceLostEvent extends CastEvent {

    @l_2
    private final CastProvider.CastDevice castDevice;

    public DeviceLostEvent(@l_2 CastProvider.CastDevice castDevice) {
      super(TYPE_DEVICE_LOST, castDevice, null);

      l0_2.p(castDevice, "castDevice");
      this.castDevice = castDevice;
    }

    @l_2
    public final CastProvider.CastDevice getCastDevice() {
      return castDevice;
    }
  }

  /**
   * An error has occurred
   */
  public final static class ErrorEvent extends CastEvent {

    @l_2
    private final Throwable throwable;

    public ErrorEvent(@l_2 Throwable throwable) {
      // The throwable is also stored as the payload.
      super(TYPE_ERROR, throwable, null);

      l0_2.p(throwable, "throwable");
      this.throwable = throwable;
    }

    @l_2
    public final Throwable getThrowable() {
      return throwable;
    }
  }

  // Extra data carried by the event
  @m_2
  private final Object payload;

  // One of the TYPE_ constants above
  private final int type;

  /**
   * Only constructor that assigns the fields; the other two forward here.
   */
  private CastEvent(int type, Object payload) {
    this.type = type;
    this.payload = payload;
  }

  /**
   * The marker is never read.
   */
  public CastEvent(int type, Object payload, w_2 marker) {
    this(type, payload);
  }

  // Bit 1 of the mask defaults the type to 0, bit 2 defaults the payload to null
  CastEvent(int type, Object payload, int mask, w_2 marker) {
    // With mask 2 the type is kept and the payload becomes null; mask 0 keeps both arguments.
    this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? null : payload);
  }

  /**
   * Null for EmptyEvent; otherwise the device or throwable the event was built with.
   */
  @m_2
  public final Object getPayload() {
    return payload;
  }

  public final int getType() {
    return type;
  }

  public static final class CastEventDefaults {

    private CastEventDefaults() {
    }

    /**
     * The marker is never read; this class holds no state.
     */
    public CastEventDefaults(w_2 marker) {
      this();
    }
  }

  /**
   * Only instance, built with a null marker.
   */
  @l_2
  public static final CastEventDefaults DEFAULTS = new CastEventDefaults(null);
}
