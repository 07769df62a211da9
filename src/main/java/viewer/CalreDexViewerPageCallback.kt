package viewer

/**
 * A product module bound into a host's page (CalreDexViewerSdkManager.bindProduct keeps one per
 * content, by CalreDexViewerRequestInfo.productModuleName): the page's life reaches it through
 * these calls, and it fetches and shows the content's products itself.
 */
interface CalreDexViewerPageCallback {
    fun onPageSelected()

    fun onPageNotSelected()

    fun onNetworkDisconnected()

    fun afterStartingAction()

    fun unbindProduct(reason: String)

    fun requestProductData(from: String)
}
