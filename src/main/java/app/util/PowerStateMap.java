package app.util;

public final class PowerStateMap {
    /**
     * Indexed by PowerState ordinal; holds switch case numbers 1 to 3, and 0 for any state not
     * listed.
     */
    public static final int[] $SwitchMap$zn$LiveDeepPauseHelper$PowerState = new int[LiveDeepPauseHelper.PowerState.values().length];

    static {
        $SwitchMap$zn$LiveDeepPauseHelper$PowerState[LiveDeepPauseHelper.PowerState.AWAKE.ordinal()] = 1;
        $SwitchMap$zn$LiveDeepPauseHelper$PowerState[LiveDeepPauseHelper.PowerState.DOZE.ordinal()] = 2;
        $SwitchMap$zn$LiveDeepPauseHelper$PowerState[LiveDeepPauseHelper.PowerState.SLEEP.ordinal()] = 3;
    }
}
