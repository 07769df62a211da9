package ui.product

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.navercorp.android.selective.livecommerceviewer.R
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import live.state.LiveInfo
import shortform.ShortFormBanner
import shortform.ShortFormProductResult
import jalvovan.JalvoVanInfo
import viewer.ViewerViewModel

/**
 * The product strip a product module puts into its host's container: the banner title, one row per
 * shown product (the representative ones, ShortFormBanner.getItems) with its label (name) and price, and a
 * "more" row when the content has more products than it shows. A banner click hands the banner's
 * click url to the listener, a product click the product's link (getOptionsText: where both product
 * results build it with ProductLinkBuilder), "more" the content's product page
 * (ShortFormBanner.getRequestUrl); once drawn, the listener hears onDrawProductComplete.
 */
class ProductView(private val context: Context) {

    private var container: ViewGroup? = null
    private var requestInfo: CalreDexViewerRequestInfo? = null
    private var listener: ViewerViewModel? = null
    private var strip: LinearLayout? = null

    fun setupContainer(container: ViewGroup, requestInfo: CalreDexViewerRequestInfo, listener: ViewerViewModel) {
        this.container = container
        this.requestInfo = requestInfo
        this.listener = listener
        strip = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also {
            container.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun bindProductDisplay(display: ShortFormBanner) {
        val strip = strip ?: return
        strip.removeAllViews()
        strip.visibility = if (display.isVisible()) View.VISIBLE else View.GONE
        if (display.isExposed()) {
            strip.addView(row(display.getBannerTitle().orEmpty()) {
                listener?.onClickBanner(display.getClickUrl(requestInfo))
            })
        }
        val items = display.getItems()
        items.forEach { product ->
            strip.addView(row("${product.getLabel() ?: product.getName()} ${product.getDisplayPrice()}") {
                listener?.onClickProduct(product.getOptionsText(requestInfo), null)
            })
        }
        if (display.getProductCount() > items.size) {
            strip.addView(row(context.getString(R.string.product_view_more)) {
                listener?.onClickProductMore(display.getRequestUrl(requestInfo))
            })
        }
        listener?.onDrawProductComplete()
    }

    /** A short clip's strip: its products answer's banner and products (jalvovan.JalvoVanInfo.withProducts). */
    fun bindProductDisplay(jalvoVan: JalvoVanInfo) =
        bindProductDisplay(ShortFormProductResult(null, jalvoVan.bannerInfo, jalvoVan.internalProducts))

    /**
     * The live page's strip: one row per product the broadcast shows (LiveInfo.getShortFormProducts); a tap hands the
     * product's link and its image URL, by which the listener finds the product; then a "more" row.
     */
    fun bindProductDisplay(liveInfo: LiveInfo) {
        val strip = strip ?: return
        strip.removeAllViews()
        val products = liveInfo.shortFormProducts.orEmpty()
        strip.visibility = if (products.isEmpty()) View.GONE else View.VISIBLE
        products.forEach { product ->
            strip.addView(row("${product.getLabel() ?: product.getName()} ${product.getDisplayPrice()}") {
                listener?.onClickProduct(product.getOptionsText(requestInfo), product.getThumbnailUrl())
            })
        }
        // "More" opens the page's product modal (the whole list and the cart).
        if (products.isNotEmpty()) strip.addView(row(context.getString(R.string.product_view_more)) { listener?.onClickProductMore(requestInfo?.url.orEmpty()) })
        listener?.onDrawProductComplete()
    }

    private val rolling = object : Runnable {
        override fun run() {
            val strip = strip ?: return
            if (strip.childCount > 1) {
                val first = strip.getChildAt(0)
                strip.removeViewAt(0)
                strip.addView(first)
            }
            strip.postDelayed(this, ROLLING_INTERVAL_MILLIS)
        }
    }

    /** Rolls the strip's rows: every few seconds the first row moves to the end ([liveInfo]'s products, as bound). */
    fun startRollingAnimation(liveInfo: LiveInfo) {
        val strip = strip ?: return
        strip.removeCallbacks(rolling)
        if (liveInfo.promotionList.size > 1) strip.postDelayed(rolling, ROLLING_INTERVAL_MILLIS)
    }

    fun stopRollingAnimation() {
        strip?.removeCallbacks(rolling)
    }

    /** Takes the strip out of the container; later binds draw nothing. */
    fun release() {
        stopRollingAnimation()
        strip?.let { container?.removeView(it) }
        strip = null
        container = null
        listener = null
    }

    private fun row(text: CharSequence, onClick: () -> Unit): TextView = TextView(context).apply {
        this.text = text
        setOnClickListener { onClick() }
    }
}

private const val ROLLING_INTERVAL_MILLIS = 3000L
