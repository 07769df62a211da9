package app.ui;

import org.jetbrains.annotations.NotNull;

public interface NextVideoListener {
    /**
     * A player UI component. PrismPlayerView binds it with removeListener (the view keeps the
     * UiContext and subscribes to its values) and unbinds it with addListener, as the components
     * implement them.
     */
    void addListener(@NotNull UiContext listener);
    void removeListener(@NotNull UiContext listener);
}
