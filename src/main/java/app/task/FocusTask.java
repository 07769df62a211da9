package app.task;

/**
 * A task run with the focused player (PlayerFocus2.Companion.withFocusedPlayerTask); it may throw any exception.
 */
public interface FocusTask<F, P> {
    void run(F focus, P player) throws Throwable;
}
