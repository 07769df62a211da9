package listener

import viewer.ViewerViewModel

/**
 * The replay product strip's listener: the strip's product and banner taps (ViewerViewModel's calls) under the replay
 * bottom product controller's names. A product tap hands the product's link and its image URL (the controller finds the
 * product by it).
 */
interface ProductListener : ViewerViewModel {
    fun onProductClicked(url: String, productImageUrl: String?) {}

    fun onProductAdded(url: String) {}

    fun onProductRemoved(url: String) {}

    fun onBannerClicked(url: String) {}

    override fun onClickProduct(url: String, extra: String?) = onProductClicked(url, extra)

    override fun onClickProductMore(url: String) = onProductClicked(url, null)

    override fun onClickBanner(url: String) = onBannerClicked(url)
}
