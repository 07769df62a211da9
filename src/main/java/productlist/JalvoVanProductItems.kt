package productlist

import adapter.BaseItem
import calredex.viewer.model.CalreDexViewerProductInfo
import ui.product.ProductRow

// The rows of the short-clip product list (JalvoVanProductViewModel.productItems): product rows of the product list.

/** A product of an external host with its own tap. */
class ExternalProductItem(productInfo: CalreDexViewerProductInfo, onClick: (BaseItem<*>) -> Unit) :
    ProductRow(productInfo, onClick)

/** A product of an external host's list whose tap hands its info to [listener]. */
class ProductItemWithCallback(productInfo: CalreDexViewerProductInfo, listener: ProductEventListener) :
    ProductRow(productInfo, { listener.onProductInfoClick(productInfo) })

/** A product of the clip whose tap hands its info to [listener]. */
class JalvoVanProductItem(productInfo: CalreDexViewerProductInfo, listener: ProductEventListener) :
    ProductRow(productInfo, { listener.onProductInfoClick(productInfo) })
