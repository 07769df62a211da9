package app.solrera.ui2;

import w20.l_2;

/**
 * Adds a single toast hook to the data source.
 */
public interface ViewerMessageView extends SolreRaDataSource {

	void showToast(@l_2 String message);
}
