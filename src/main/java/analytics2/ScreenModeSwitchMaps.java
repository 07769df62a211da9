/*
 * Holds ordinal-to-branch tables: each array is sized by its enum's value count, listed constants
 * get 1 or 2, and any constant not listed keeps 0.
 */
package analytics2;

// Ordinal lookup tables for the ad query switches
public final class ScreenModeSwitchMaps {
  public static final int[] viewerScreenModeKind = new int[ScreenModeKind.values().length];
  public static final int[] popupScreenModeKind;
  public static final int[] playType;

  static {
    ScreenModeKind full = ScreenModeKind.FULL;
    viewerScreenModeKind[full.ordinal()] = 1;
    ScreenModeKind normal = ScreenModeKind.NORMAL;
    viewerScreenModeKind[normal.ordinal()] = 2;
    // The popup table repeats the viewer mapping: FULL is 1 and NORMAL is 2.
    popupScreenModeKind = new int[ScreenModeKind.values().length];
    popupScreenModeKind[full.ordinal()] = 1;
    popupScreenModeKind[normal.ordinal()] = 2;
    playType = new int[DisplayMode.values().length];
    playType[DisplayMode.NORMAL.ordinal()] = 1;
    playType[DisplayMode.POPUP.ordinal()] = 2;
  }
}
