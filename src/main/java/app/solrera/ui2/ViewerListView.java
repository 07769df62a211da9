package app.solrera.ui2;

import calredex.viewer.model.PromotionsResult;

import w20.l_2;

/**
 * showWinnerDialog takes a WinnerDialogItem, whose bind wires up the dialog's views.
 */
public interface ViewerListView extends SolreRaDataSource {

	void showNoticeList(@l_2 PromotionsResult notices);

	void showWinnerDialog(@l_2 WinnerDialogItem item);
}
