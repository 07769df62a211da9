/*
 * Switch lookup table for LiveDeepPauseHelper.State. AWAKE, DOZE and SLEEP map to cases 1, 2 and
 * 3, and entries for any other constants stay 0.
 */
package app.util;

public final class PowerStateMap {
    public static final int[] $SwitchMap$zn$LiveDeepPauseHelper$PowerState = new int[LiveDeepPauseHelper.State.values().length];

    static {
        $SwitchMap$zn$LiveDeepPauseHelper$PowerState[LiveDeepPauseHelper.State.AWAKE.ordinal()] = 1;
        $SwitchMap$zn$LiveDeepPauseHelper$PowerState[LiveDeepPauseHelper.State.DOZE.ordinal()] = 2;
        $SwitchMap$zn$LiveDeepPauseHelper$PowerState[LiveDeepPauseHelper.State.SLEEP.ordinal()] = 3;
    }
}
