package clock

/**
 * The live page's clock state (CalreDexViewerLiveViewModel.liveClock). No file reads a member of it, so it
 * has none.
 */
class LiveClock
