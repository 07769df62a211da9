package app.player;

/**
 * Maps each PlaybackEngine.PlayerState ordinal to a 1-based case number for switch statements. A state
 * not assigned here maps to 0.
 */
public final class PlayerStateOrdinals {
    public static final int[] $SwitchMap$app$player$PlaybackEngine$State = new int[PlaybackEngine.PlayerState.values().length];

    static {
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.PlayerState.IDLE.ordinal()] = 1;
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.PlayerState.PREPARING.ordinal()] = 2;
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.PlayerState.PAUSED.ordinal()] = 3;
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.PlayerState.PLAYING.ordinal()] = 4;
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.PlayerState.BUFFERING.ordinal()] = 5;
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.PlayerState.FINISHED.ordinal()] = 6;
    }
}
