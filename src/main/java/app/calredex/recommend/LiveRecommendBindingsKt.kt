/*
 * Binds formatted values onto the views of a recommend live row. Each text helper either writes
 * text, with spans built through the extensions package, or hides the view when there is nothing
 * to show. setItemMargin sets the row's top margin from its adapter position. The JvmName
 * annotation makes Java callers see these top-level functions on RecommendItemUtils.
 */
@file:JvmName("RecommendItemUtils")

package app.calredex.recommend

import adapter.BaseViewHolder
import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.TextView
import viewer.contents.LiveProduct2 as LiveProduct
import viewer.contents.LiveTag
import extensions.appendColorResourceSpan
import extensions.appendColoredSpan
import extensions.appendSizeRange
import extensions.boldTarget
import extensions.hide
import extensions.isNullOrZero
import extensions.makeBoldSpannable
import extensions.show
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.util.DateUtil
import app.ui.util.ResourceUtil

// The first item gets a different top margin than the following ones
fun BaseViewHolder.setItemMargin() {
    val isFirstPosition = bindingAdapterPosition == 0

    val marginTop = if (isFirstPosition) {
        ResourceUtil.getDimensionSize(R.dimen.recommend_live_first_item_top_margin)
    } else {
        ResourceUtil.getDimensionSize(R.dimen.recommend_live_item_top_margin)
    }

    // Assigning layoutParams back to itemView makes the view request a new layout, which changing
    // the params alone would not do. An unbound holder reports -1 and gets the regular margin.
    with(itemView.layoutParams as ViewGroup.MarginLayoutParams) {
        topMargin = marginTop
        itemView.layoutParams = this
    }
}

@SuppressLint("SetTextI18n")
private fun setQuantityText(view: TextView, quantity: Int?) {
    when {
        quantity.isNullOrZero() -> {
            view.hide()
        }
        else -> {
            val substituents = ResourceUtil.getString(R.string.recommend_live_number_suffix)
            view.text = "${quantity}${substituents}"
            view.show()
        }
    }
}

@SuppressLint("SetTextI18n")
internal fun setDiscountText(view: TextView, product: LiveProduct) {
    // The text is the rate followed directly by the suffix string, so a rate of 30 becomes "30"
    // plus that suffix, with no space.
    if (!product.isDiscountVisible) {
        view.hide()
    } else {
        val discountRate = product.discountRate
        val substituents = ResourceUtil.getString(R.string.recommend_live_number_suffix)
        view.text = "$discountRate$substituents"
        view.show()
    }
}

internal fun setTagsText(view: TextView, tags: List<LiveTag>) {
    val builder = SpannableStringBuilder("")

    // Tags with null text are skipped. The rest are joined with no separator, each colored over
    // its full length when it has a color code and bolded only when bold is true.
    tags.forEach { tag ->
        val text = tag.text ?: return@forEach

        val textColorCode = tag.textColorCode
        val spannableBuilder = SpannableStringBuilder(text)
        textColorCode?.let {
            spannableBuilder.appendColoredSpan(it, 0, text.length)
        }
        if (tag.bold == true) {
            spannableBuilder.boldTarget(text)
        }
        builder.append(spannableBuilder)
    }

    view.text = builder
}

internal fun setDateRangeText(view: TextView, endTime: String?) {
    // A null endTime leaves the view's text untouched. Otherwise the date line and the time line
    // are each sized and bolded over their whole length, and the time line also gets the color
    // span.
    endTime?.run {
        val date = DateUtil.parseDate(this)

        val dateAndTime = DateUtil.formatDate(date, ResourceUtil.getString(R.string.recommend_live_date_pattern))
        val formattedDate = dateAndTime.appendSizeRange(15, 0, dateAndTime.length).boldTarget(dateAndTime)

        val time = DateUtil.formatDate(date, ResourceUtil.getString(R.string.recommend_live_time_pattern))
        val formattedTime = time.appendSizeRange(30, 0, time.length)
            .boldTarget(time)
            .appendColorResourceSpan(
                1f,
                0f,
                1f,
                ResourceUtil.getColor(R.color.recommend_live_time_color)
            )

        view.text = formattedDate
            .append("\n")
            .append(formattedTime)
    }
}

internal fun setPriceLabel(view: TextView, product: LiveProduct) {
    // The run block ends with show(), which returns Unit rather than null, so the elvis branch
    // runs only when priceText is null.
    product.priceText?.run {
        val text = this.makeBoldSpannable(product.priceBold)
        view.text = text
        view.show()
    } ?: run {
        view.hide()
    }
}
