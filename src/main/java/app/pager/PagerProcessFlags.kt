package app.pager

/**
 * The drawer is open over the pager (PagerFlags' settling flag: set when the drawer has opened,
 * cleared when it closes or is shown again). Process-wide, as PagerFlags.
 */
fun isPagerDraggingProcess(): Boolean = PagerFlags.isSettling()
