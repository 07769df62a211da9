package live.viewer.modal

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.braderia.WebContainer
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.ui.common.modalpager.ShoppingLiveViewerModalPagerTab
import coupon.CouponListFragment
import productmodal.ProductModalFragment

/** The modal pager's pages: the page's product list and its coupon list, in [tabs] order; each hands on to [listener]. */
class ModalPagerAdapter(
    private val fragment: Fragment,
    private val requestInfo: CalreDexViewerRequestInfo,
    private val tabs: List<ShoppingLiveViewerModalPagerTab>,
    private val listener: WebContainer?,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = when (tabs[position]) {
        ShoppingLiveViewerModalPagerTab.PRODUCT -> ProductModalFragment.newInstance(requestInfo, listener)
        ShoppingLiveViewerModalPagerTab.COUPON -> CouponListFragment.newInstance(listener)
    }

    fun getTabTitle(position: Int): String? = tabs.getOrNull(position)?.let { fragment.getString(it.titleResId) }
}
