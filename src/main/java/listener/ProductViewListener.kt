package listener

import viewer.ViewerViewModel

/**
 * The short-clip product strip's listener (ProductClickListener) under its own names: the strip (ui.product.ProductView)
 * calls a ViewerViewModel, whose calls hand on to these.
 */
interface ProductViewListener : ViewerViewModel {
    fun onDismiss() {}

    fun onProductClick(url: String, eventId: String?) {}

    fun onBannerClick(url: String) {}

    fun onProductMore(url: String) {}

    fun onBannerMore(url: String) {}

    override fun onDismissed() = onDismiss()

    override fun onClickProduct(url: String, extra: String?) = onProductClick(url, extra)

    override fun onClickBanner(url: String) = onBannerClick(url)

    override fun onClickProductMore(url: String) = onProductMore(url)

    override fun onClickBannerMore(url: String) = onBannerMore(url)
}
