/*
 * Two callbacks: a readiness hook without arguments and a state-change hook receiving the Player.
 */
package shop.live.player;

import app.player.Player;

import org.jetbrains.annotations.NotNull;

public interface PlayerListener {

    void onReady();

    void onStateChanged(@NotNull Player player);
}
