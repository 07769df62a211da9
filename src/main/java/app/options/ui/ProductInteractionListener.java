package app.options.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks for a product search or filter panel: closing, clearing and text changes.
 */
public interface ProductInteractionListener {
    void onDismiss();
    void onClear();
    /**
     * Receives the current query text, which is never null but may be empty.
     */
    void onQueryChanged(@NotNull String query);
}
