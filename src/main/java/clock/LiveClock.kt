package clock

/**
 * The live page's clock state (CalreDexViewerLiveViewModel.liveClock). No file reads a member of it yet; its
 * members are added as their readers join.
 */
class LiveClock
