/*
 * Holds lookup tables indexed by ordinal that give each listed FinishBehavior and PlayerState
 * constant a case number from 1 upward. Any constant not listed, such as PlayerState.IDLE, reads
 * 0, the default array value.
 */
package app.playerview;

import app.player.Player;
import app.ui.FinishBehavior;

public final class ViewStateSwitchMap {
    public static final int[] $SwitchMap$app$ui$FinishBehavior = new int[FinishBehavior.values().length];
    public static final int[] $SwitchMap$app$player$Player$PlayerState;

    static {
        $SwitchMap$app$ui$FinishBehavior[FinishBehavior.REPLAY_VIEW.ordinal()] = 1;
        $SwitchMap$app$ui$FinishBehavior[FinishBehavior.NEXT_VIDEO.ordinal()] = 2;
        // The array is sized from values() before any entry is written, so this assignment must
        // stay ahead of the lines below.
        $SwitchMap$app$player$Player$PlayerState = new int[Player.PlayerState.values().length];
        $SwitchMap$app$player$Player$PlayerState[Player.PlayerState.LOADING.ordinal()] = 1;
        $SwitchMap$app$player$Player$PlayerState[Player.PlayerState.INITIAL_BUFFERING.ordinal()] = 2;
        $SwitchMap$app$player$Player$PlayerState[Player.PlayerState.PLAYING.ordinal()] = 3;
        $SwitchMap$app$player$Player$PlayerState[Player.PlayerState.PAUSED.ordinal()] = 4;
        $SwitchMap$app$player$Player$PlayerState[Player.PlayerState.FINISHED.ordinal()] = 5;
    }
}
