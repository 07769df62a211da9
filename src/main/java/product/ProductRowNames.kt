package product

/** The live product modal's names of the product rows (ui.product): any row, an in-stock product, a product not in stock. */
typealias ProductItem = ui.product.ProductRow
typealias ProductCard = ui.product.ClickableProductItem
typealias ProductBanner = ui.product.ProductItemWithListener
