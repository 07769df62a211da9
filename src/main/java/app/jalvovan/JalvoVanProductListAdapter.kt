package app.jalvovan

import adapter.BaseAdapter
import adapter.BaseViewHolder
import ui.product.ProductRow

/**
 * The short-clip product sheet's list of product rows (JalvoVanProductViewModel.productItems). A row that comes into
 * view hands its position to [onSwipe], as the viewer swipes through the list.
 */
class JalvoVanProductListAdapter(private val onSwipe: (Int) -> Unit) : BaseAdapter(ProductRow.createDiffUtil()) {

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        onSwipe(holder.bindingAdapterPosition)
    }
}
