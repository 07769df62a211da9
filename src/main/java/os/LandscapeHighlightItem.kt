package os

import adapter.BaseItem
import adapter.BaseViewHolder
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ImageAndTextBinding
import com.navercorp.android.selective.livecommerceviewer.R
import extensions.showIf
import image.loadImage
import pp.HighlightInfo

/**
 * A row of the replay's highlight index while the video is landscape: the highlight's image and start time; a tap
 * selects the highlight ([onSelect]). Rows of equal highlights are equal, whatever their callback.
 */
class LandscapeHighlightItem(
    val info: HighlightInfo,
    private val onSelect: (HighlightInfo) -> Unit,
) : BaseItem<ImageAndTextBinding>(R.layout.image_and_text, { onSelect(info) }) {

    override fun createBinding(view: View, viewType: Int): ImageAndTextBinding = ImageAndTextBinding.bind(view)

    override fun bind(holder: BaseViewHolder, binding: ImageAndTextBinding, position: Int) {
        binding.root.isSelected = info.isSelected
        binding.imageView.showIf(info.hasImage)
        if (info.hasImage) binding.imageView.loadImage(info.item.imageUrl, 4)
        binding.textView.text = info.item.startTimeText
    }

    override fun equals(other: Any?): Boolean = other is LandscapeHighlightItem && other.info == info

    override fun hashCode(): Int = info.hashCode()

    companion object {
        /** Same row: same highlight start; same content: same highlight, selection and image. */
        val diffCallback: DiffUtil.ItemCallback<BaseItem<*>> = object : DiffUtil.ItemCallback<BaseItem<*>>() {
            override fun areItemsTheSame(oldItem: BaseItem<*>, newItem: BaseItem<*>): Boolean =
                oldItem is LandscapeHighlightItem && newItem is LandscapeHighlightItem &&
                    oldItem.info.item.startTime == newItem.info.item.startTime

            override fun areContentsTheSame(oldItem: BaseItem<*>, newItem: BaseItem<*>): Boolean = oldItem == newItem
        }
    }
}
