package listener

import viewer.ViewerViewModel

/**
 * The live product strip's listener: the strip's product, "more" and banner taps (ViewerViewModel's calls) under the
 * live bottom product controller's names. A product tap hands the product's link and its image URL (the controller
 * finds the product by it).
 */
interface ShoppingLiveProductListener : ViewerViewModel {
    fun onProductLinkClicked(productLink: String, productName: String?) {}

    fun onReloadRequested(url: String) {}

    fun onRefreshRequested(url: String) {}

    fun onBannerClicked(givenUrl: String) {}

    fun onClosed() {}

    override fun onClickProduct(url: String, extra: String?) = onProductLinkClicked(url, extra)

    override fun onClickProductMore(url: String) = onProductLinkClicked(url, null)

    override fun onClickBanner(url: String) = onBannerClicked(url)

    override fun onDismissed() = onClosed()
}
