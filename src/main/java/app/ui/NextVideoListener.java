package app.ui;

import org.jetbrains.annotations.NotNull;

public interface NextVideoListener {
    /**
     * Registers a UiContext to be notified, and removeListener detaches it.
     */
    void addListener(@NotNull UiContext listener);
    void removeListener(@NotNull UiContext listener);
}
