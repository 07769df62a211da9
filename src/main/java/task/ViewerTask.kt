package task

/**
 * A task the live page runs for its viewer (CalreDexViewerLiveViewModel.viewerTask). No file reads a member of it yet.
 */
class ViewerTask
