package popup

/** The popup the live page shows (CalreDexViewerLiveViewModel.popupInfo). No file reads a member of it yet. */
class ViewerPopupInfo
