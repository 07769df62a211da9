/*
 * Adds a single toast-showing call to the data source's read side.
 */
package app.solrera.ui2;

import org.jetbrains.annotations.NotNull;

public interface ViewerMessageView extends SolreRaDataSource {

	void showToast(@NotNull String message);
}
