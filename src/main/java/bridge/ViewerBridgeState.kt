package bridge

/** Whether a web page over the viewer (through the web bridge) blocks its playback for now. */
object ViewerBridgeState {
    @Volatile
    private var blocking = false

    fun isBlocking(): Boolean = blocking

    fun setBlocking(isBlocking: Boolean) {
        blocking = isBlocking
    }
}
