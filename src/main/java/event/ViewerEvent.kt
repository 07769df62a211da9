package event

/**
 * An event the live page hands to its viewer (CalreDexViewerLiveViewModel.viewerEvent). No file reads a member of it yet.
 */
class ViewerEvent
