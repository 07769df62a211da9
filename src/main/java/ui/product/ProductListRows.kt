package ui.product

import adapter.BaseItem
import adapter.BaseViewHolder
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ImageTextRowBinding
import calredex.viewer.model.CalreDexViewerProductInfo
import com.navercorp.android.selective.livecommerceviewer.R
import image.loadImage
import product.CalreDexProductResult
import shortform.ShortFormProduct

/** What a tap on a product row of the live product list hands on. */
interface ProductActionListener {
    fun onProductInfoSelected(productInfo: CalreDexViewerProductInfo)

    fun onProductItemSelected(productItemDisplay: ShortFormProduct)

    /** A product result is a product like any other: by default it is handled as one. */
    fun onProductResultSelected(product: CalreDexProductResult) = onProductItemSelected(product)
}

/**
 * A product row of the product list: the product's image, its label (else name) and price. Rows of equal products
 * are equal, whatever their tap.
 */
abstract class ProductRow(
    @get:JvmName("productInfoValue")
    val productInfo: CalreDexViewerProductInfo,
    onClick: (BaseItem<*>) -> Unit,
) : BaseItem<ImageTextRowBinding>(R.layout.product_row, onClick) {

    /** [productInfo] in the call form the live product modal reads it by. */
    fun getProductInfo(): CalreDexViewerProductInfo? = productInfo

    override fun createBinding(view: View, viewType: Int): ImageTextRowBinding = ImageTextRowBinding.bind(view)

    override fun bind(holder: BaseViewHolder, binding: ImageTextRowBinding, position: Int) {
        val product = productInfo.productItemDisplay
        binding.image.loadImage(product.thumbnailUrl, 4)
        binding.text.text = "${product.label ?: product.name} ${product.displayPrice}"
    }

    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass && (other as ProductRow).productInfo == productInfo

    override fun hashCode(): Int = productInfo.hashCode()

    companion object {
        /** Same row: same product key; same content: equal rows. */
        @JvmStatic
        fun createDiffUtil(): DiffUtil.ItemCallback<BaseItem<*>> = object : DiffUtil.ItemCallback<BaseItem<*>>() {
            override fun areItemsTheSame(oldItem: BaseItem<*>, newItem: BaseItem<*>): Boolean =
                oldItem is ProductRow && newItem is ProductRow &&
                    oldItem.productInfo.productItemDisplay.key == newItem.productInfo.productItemDisplay.key

            override fun areContentsTheSame(oldItem: BaseItem<*>, newItem: BaseItem<*>): Boolean = oldItem == newItem
        }
    }
}

/** A product of the broadcast's list; a tap hands its info to [listener]. */
class ProductListItem(productInfo: CalreDexViewerProductInfo, listener: ProductActionListener) :
    ProductRow(productInfo, { listener.onProductInfoSelected(productInfo) })

/** A product that is not in stock; a tap hands its info to [listener] all the same. */
class ProductItemWithListener(productInfo: CalreDexViewerProductInfo, listener: ProductActionListener) :
    ProductRow(productInfo, { listener.onProductInfoSelected(productInfo) })

/** A product in stock with its own tap. */
class ClickableProductItem(productInfo: CalreDexViewerProductInfo, onClick: (BaseItem<*>) -> Unit) :
    ProductRow(productInfo, onClick)

/** The product modals' names of the rows: any product row, an in-stock product with its own tap, a product not in stock. */
typealias ProductItem = ProductRow
typealias ProductCardItem = ClickableProductItem
typealias ProductBannerItem = ProductItemWithListener
