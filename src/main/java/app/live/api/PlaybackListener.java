package app.live.api;

import app.player.Player;

import org.jetbrains.annotations.NotNull;

/**
 * All eight callbacks must be implemented. onStarted and onPaused also receive the state before
 * the change and a boolean flag.
 */
public interface PlaybackListener {
    void onReady();
    void onComplete();
    void onStarted(@NotNull Player.PlayerState previousState, boolean currentState);
    void onPaused(@NotNull Player.PlayerState previousState, boolean currentState);
    void onPrepare();
    void onError();
    void onPlayStarted();
    void onStop();
}
