/*
 * Switch lookup table for Player.PlayerState: PLAYING maps to case 1, and every other state keeps
 * 0.
 */
package app.util;

import app.player.Player;

public final class PlayerStateMap {
    public static final int[] $SwitchMap$player$Player$State = new int[Player.PlayerState.values().length];

    static {
        $SwitchMap$player$Player$State[Player.PlayerState.PLAYING.ordinal()] = 1;
    }
}
