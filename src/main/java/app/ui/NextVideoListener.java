package app.ui;

import w20.NotNull;

public interface NextVideoListener {
    /**
     * Registers a UiContext to be notified, and removeListener detaches it.
     */
    void addListener(@NotNull UiContext listener);
    void removeListener(@NotNull UiContext listener);
}
