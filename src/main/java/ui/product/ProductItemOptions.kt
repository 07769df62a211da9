package ui.product

import calredex.viewer.model.CalreDexViewerProductInfo
import adapter.BaseItem

/** A product row that shows the product's option. */
class ProductItemOption(productInfo: CalreDexViewerProductInfo, onClick: (BaseItem<*>) -> Unit) : ProductRow(productInfo, onClick)

/** A product row that shows the product's info. */
class ProductItemInfo(productInfo: CalreDexViewerProductInfo, onClick: (BaseItem<*>) -> Unit) : ProductRow(productInfo, onClick)
