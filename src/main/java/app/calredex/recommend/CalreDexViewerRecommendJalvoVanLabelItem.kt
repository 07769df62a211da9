package app.calredex.recommend

import adapter.BaseItem
import adapter.BaseViewHolder
import android.view.View
import app.calredex.viewer.NonBreakingHyphenTransformationMethod
import app.ui.binding.TwoTextBinding2
import com.navercorp.android.selective.livecommerceviewer.R
import viewer.contents.LiveTag

/** The label row above the drawer's recommended short clips: the tag line and the sub label, as RecommendLiveLabelItem. */
data class CalreDexViewerRecommendJalvoVanLabelItem(
    val label: List<LiveTag>,
    val subLabel: String,
) : BaseItem<TwoTextBinding2>(R.layout.two_text, null) {
    override fun createBinding(view: View, viewType: Int): TwoTextBinding2 = TwoTextBinding2.bind(view)

    override fun bind(holder: BaseViewHolder, binding: TwoTextBinding2, position: Int) {
        holder.setItemMargin()
        binding.firstText.run {
            setTagsText(this, label)
            transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
        }
        binding.secondText.run {
            text = subLabel
            transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
        }
    }
}
