/*
 * Maps PlayerState ordinals to switch case numbers: PLAYING gives 1, and every other state 0.
 */
package app.player;

public final class PlayingStateMap {
    public static final int[] $SwitchMap$app$player$PlaybackEngine$State = new int[PlaybackEngine.PlayerState.values().length];

    static {
        $SwitchMap$app$player$PlaybackEngine$State[PlaybackEngine.PlayerState.PLAYING.ordinal()] = 1;
    }
}
