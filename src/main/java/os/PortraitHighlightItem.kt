package os

import adapter.BaseItem
import adapter.BaseViewHolder
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ImageTextRowBinding
import com.navercorp.android.selective.livecommerceviewer.R
import extensions.showIf
import image.loadImage
import pp.HighlightInfo

/**
 * A row of the replay's highlight index while the video is portrait: the highlight's image and start time; a tap
 * selects the highlight ([onSelect]). Rows of equal highlights are equal, whatever their callback.
 */
class PortraitHighlightItem(
    val info: HighlightInfo,
    private val onSelect: (HighlightInfo) -> Unit,
) : BaseItem<ImageTextRowBinding>(R.layout.image_text_row, { onSelect(info) }) {

    override fun createBinding(view: View, viewType: Int): ImageTextRowBinding = ImageTextRowBinding.bind(view)

    override fun bind(holder: BaseViewHolder, binding: ImageTextRowBinding, position: Int) {
        binding.root.isSelected = info.isSelected
        binding.image.showIf(info.hasImage)
        if (info.hasImage) binding.image.loadImage(info.item.imageUrl, 4)
        binding.text.text = info.item.startTimeText
    }

    override fun equals(other: Any?): Boolean = other is PortraitHighlightItem && other.info == info

    override fun hashCode(): Int = info.hashCode()

    companion object {
        /** Same row: same highlight start; same content: same highlight, selection and image. */
        val diffCallback: DiffUtil.ItemCallback<BaseItem<*>> = object : DiffUtil.ItemCallback<BaseItem<*>>() {
            override fun areItemsTheSame(oldItem: BaseItem<*>, newItem: BaseItem<*>): Boolean =
                oldItem is PortraitHighlightItem && newItem is PortraitHighlightItem &&
                    oldItem.info.item.startTime == newItem.info.item.startTime

            override fun areContentsTheSame(oldItem: BaseItem<*>, newItem: BaseItem<*>): Boolean = oldItem == newItem
        }
    }
}
