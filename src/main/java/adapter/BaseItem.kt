package adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * One row of a list that BaseAdapter shows: the layout it inflates, the view binding made from it
 * and filled by the row, and what a click and a long click on the row do.
 */
abstract class BaseItem<B : ViewBinding>(
    @LayoutRes val layoutRes: Int,
    open val onClick: ((BaseItem<*>) -> Unit)?,
    open val onLongClick: ((BaseItem<*>) -> Boolean)?,
) {
    constructor(@LayoutRes layoutRes: Int, onClick: ((BaseItem<*>) -> Unit)?) : this(layoutRes, onClick, null)

    /** The Java rows' call with left-out arguments: mask bit 2 leaves out onClick, bit 4 onLongClick. */
    constructor(
        @LayoutRes layoutRes: Int,
        onClick: ((BaseItem<*>) -> Unit)?,
        onLongClick: ((BaseItem<*>) -> Boolean)?,
        mask: Int,
        marker: DefaultConstructorMarker?,
    ) : this(layoutRes, if (mask and 2 != 0) null else onClick, if (mask and 4 != 0) null else onLongClick)

    abstract fun createBinding(view: View, viewType: Int): B

    abstract fun bind(holder: BaseViewHolder, binding: B, position: Int)
}
