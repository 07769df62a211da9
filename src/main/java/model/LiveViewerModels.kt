package model

/**
 * Models the live page holds in its LiveData and hands to its views; no file reads a member of them,
 * so they have none.
 */

/** The media of the live the page plays (CalreDexViewerLiveViewModel.liveMediaInfo). */
class LiveMediaInfo

/** The live viewer's state as the page publishes it. */
class ShoppingLiveViewerState

/** The live's notice as the page shows it (CalreDexViewerLiveViewModel.noticeInfo). */
class LiveNoticeInfo

/** The playback the socket announces for the live: its playback data (empty: ask the server again). */
class SocketPlayback(val playbackData: String?)

/** The live's extra info as the page publishes it (CalreDexViewerLiveViewModel.extraInfo). */
class ShoppingLiveExtraInfo
