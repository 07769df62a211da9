package app.player;

/**
 * Maps each PlaybackEngine.State ordinal to a 1-based case number for switch statements. A state
 * not assigned here maps to 0.
 */
public final class PlayerStateOrdinals {
    public static final int[] $SwitchMap$app$player$PlaybackEngine$State = new int[PlaybackEngine.State.values().length];

    static {
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.State.IDLE.ordinal()] = 1;
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.State.PREPARING.ordinal()] = 2;
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.State.PAUSED.ordinal()] = 3;
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.State.PLAYING.ordinal()] = 4;
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.State.BUFFERING.ordinal()] = 5;
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.State.FINISHED.ordinal()] = 6;
    }
}
