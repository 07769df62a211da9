package jalvovan

import product.CalreDexProductResult
import product.ExternalProduct
import shortform.ShortFormProduct

/**
 * A product of an external host that a short clip carries (the clip answer's externalProducts): a product as the
 * product rows read an external product (CalreDexProductResult.fromExternalProductResult).
 */
class JalvoVanLiveProduct(private val product: ExternalProduct) :
    ShortFormProduct by CalreDexProductResult.companion.fromExternalProductResult(product) {

    /** The product has its own page on the external host (its bridge URL): our reading, no file states the flag. */
    fun isExternalProduct(): Boolean = !product.productBridgeUrl.isNullOrEmpty()

    /** Products of equal answers are equal (the short-clip product list compares clips by their products). */
    override fun equals(other: Any?): Boolean = other is JalvoVanLiveProduct && fields() == other.fields()

    override fun hashCode(): Int = fields().hashCode()

    private fun fields() = listOf(product.key, product.productType, product.image, product.name, product.price,
        product.represent, product.discountRate, product.broadcastProductStatus, product.productBridgeUrl)
}
