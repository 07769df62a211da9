package sdk

/**
 * The SDK's entry object; the pager resets it when a new viewer starts.
 */
object ShoppingLiveSdkImpl {

    // No file holds SDK state outside CalreDexViewerSdkConfigsManager, so there is nothing of its own to clear.
    fun reset() {
    }
}
