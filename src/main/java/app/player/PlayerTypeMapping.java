package app.player;

public final class PlayerTypeMapping {
    /**
     * Maps each Category ordinal to a case number from 1 to 6 in the order below. Any ordinal left
     * unset stays 0.
     */
    public static final int[] $SwitchMap$player$Category = new int[Category.values().length];

    static {
        $SwitchMap$player$Category[Category.LOAD.ordinal()] = 1;
        $SwitchMap$player$Category[Category.PLAYER.ordinal()] = 2;
        $SwitchMap$player$Category[Category.AD.ordinal()] = 3;
        $SwitchMap$player$Category[Category.DEV.ordinal()] = 4;
        $SwitchMap$player$Category[Category.LIVE.ordinal()] = 5;
        $SwitchMap$player$Category[Category.UNKNOWN.ordinal()] = 6;
    }
}
