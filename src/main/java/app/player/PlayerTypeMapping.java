/*
 * Gives each ErrorCategory a case number from 1 to 6, indexed by its ordinal, in the order LOAD,
 * PLAYER, AD, DEV, LIVE, UNKNOWN; any constant not set here reads 0.
 */
package app.player;

public final class PlayerTypeMapping {
    public static final int[] $SwitchMap$player$Category = new int[ErrorCategory.values().length];

    static {
        $SwitchMap$player$Category[ErrorCategory.LOAD.ordinal()] = 1;
        $SwitchMap$player$Category[ErrorCategory.PLAYER.ordinal()] = 2;
        $SwitchMap$player$Category[ErrorCategory.AD.ordinal()] = 3;
        $SwitchMap$player$Category[ErrorCategory.DEV.ordinal()] = 4;
        $SwitchMap$player$Category[ErrorCategory.LIVE.ordinal()] = 5;
        $SwitchMap$player$Category[ErrorCategory.UNKNOWN.ordinal()] = 6;
    }
}
