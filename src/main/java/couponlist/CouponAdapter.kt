package couponlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coupon.CouponItem

/** The coupon list: one text row per coupon (its number; an issued coupon's row is disabled), starting with initItems. */
class CouponAdapter(initItems: List<CouponItem>) : ListAdapter<CouponItem, CouponAdapter.CouponViewHolder>(DIFF) {

    init {
        submitList(initItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder =
        CouponViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.couponInfo.coupon.couponNo
        holder.text.isEnabled = item.isDownloadable
    }

    class CouponViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CouponItem>() {
            override fun areItemsTheSame(oldItem: CouponItem, newItem: CouponItem) =
                oldItem.couponInfo.coupon.couponNo == newItem.couponInfo.coupon.couponNo

            override fun areContentsTheSame(oldItem: CouponItem, newItem: CouponItem) = oldItem.couponInfo == newItem.couponInfo
        }
    }
}
