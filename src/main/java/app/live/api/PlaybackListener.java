/*
 * Declares callbacks for picture-in-picture playback events: start and finish, size changes,
 * moves, player state changes, restart, play started and stop.
 */
package app.live.api;

import app.player.Player;

import org.jetbrains.annotations.NotNull;

public interface PlaybackListener {
    void onPipSizeChanged();
    void onRestart();
    void onStartPip(@NotNull Player.PlayerState previousState, boolean currentState);
    void onPlayerStateChanged(@NotNull Player.PlayerState previousState, boolean currentState);
    void onPipMoved();
    void onFinishPip();
    void onPlayStarted();
    void onStop();
}
