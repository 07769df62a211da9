package playerui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.NextVideoListener
import app.ui.UiContext

/**
 * The multi-view layout MultiViewContainer shows for a multi-track media that it does not lay out
 * as a grid: the tracks as a list.
 */
class ListMultiViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener {

    /** Bound: tells the UiContext's listeners that the content is laid out as a list. */
    override fun removeListener(listener: UiContext) {
        listener.dispatch { onContentTypeChanged(MultiViewContainer.ViewType.LIST) }
    }

    override fun addListener(listener: UiContext) {
    }
}
