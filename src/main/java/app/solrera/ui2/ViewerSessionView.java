/*
 * Adds one session-start notification, which takes no arguments, to the data source's read side.
 */
package app.solrera.ui2;

public interface ViewerSessionView extends SolreRaDataSource {

	void onSessionStart();
}
