package app.state

/**
 * Whether the viewer's screen is in the background (the app left the foreground while a page is open).
 * [setInBackground] is the viewer host's to call from its lifecycle; until it does, the viewer counts as in front.
 */
object CalreDexViewerState {
    @Volatile
    private var inBackground: Boolean = false

    fun isInBackground(): Boolean = inBackground

    fun setInBackground(background: Boolean) {
        inBackground = background
    }
}
