package app.descriptors;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code LaunchStage} of MonitoredResourceDescriptor's launch_stage, as its
 * caller uses it: only the default 0 is named there (clearLaunchStage); any other number reads as
 * UNRECOGNIZED while getLaunchStageValue() keeps it.
 */
public enum LaunchStage implements Internal.EnumLite {
  LAUNCH_STAGE_UNSPECIFIED(0),
  UNRECOGNIZED(-1);

  private final int value;

  LaunchStage(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static LaunchStage forNumber(int value) {
    return value == 0 ? LAUNCH_STAGE_UNSPECIFIED : null;
  }
}
