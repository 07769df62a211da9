package adapter

import androidx.recyclerview.widget.DiffUtil
import ui.product.ProductRow

/**
 * The product modals' list of product rows. A row that comes into view or leaves it is told to [onExposed] as
 * (shown, position) - the replay modal follows which products the viewer sees.
 */
class ProductAdapter(
    diffCallback: DiffUtil.ItemCallback<BaseItem<*>>,
    private val onExposed: ((Pair<Boolean, Int>) -> Unit)?,
) : BaseAdapter(diffCallback) {

    constructor(diffCallback: DiffUtil.ItemCallback<BaseItem<*>>) : this(diffCallback, null)

    constructor(onExposed: (Pair<Boolean, Int>) -> Unit) : this(ProductRow.createDiffUtil(), onExposed)

    fun setItems(items: List<BaseItem<*>>) = submitList(items)

    fun submitItems(items: List<BaseItem<*>>) = submitList(items)

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        onExposed?.invoke(true to holder.bindingAdapterPosition)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        onExposed?.invoke(false to holder.bindingAdapterPosition)
    }
}
