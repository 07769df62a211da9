package app.options.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks for a product search or filter panel: closing, clearing and text changes.
 */
public interface ProductInteractionListener {
    /** Closes the panel (the fragment's name of the controller's onDismiss). */
    void onClose();
    default void onDismiss() { onClose(); }
    void onClear();
    /**
     * Receives the current query text, which is never null but may be empty.
     */
    void onQueryChanged(@NotNull String query);

    /** The controller's name of onQueryChanged: a link to open in the web modal. */
    default void openWebModal(@NotNull String url) { onQueryChanged(url); }
}
