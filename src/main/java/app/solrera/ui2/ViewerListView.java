/*
 * Extends the data source with calls that show a notice list and a winner dialog item.
 */
package app.solrera.ui2;

import calredex.viewer.model.PromotionsResult;

import org.jetbrains.annotations.NotNull;

public interface ViewerListView extends SolreRaDataSource {

	void showNoticeList(@NotNull PromotionsResult notices);

	void showWinnerDialog(@NotNull WinnerDialogItem item);
}
