/*
 * Wires the coupon list screen: a RecyclerView with CouponAdapter, a download button, and a view
 * model taken from the nearest HostFragment ancestor. Construction runs setupRecyclerView and then
 * observeViewModel, so the views are bound before LiveData can push coupons, the enabled state or
 * the button text. The owning fragment calls attachAdapterListener and detachAdapterListener so
 * that item changes scroll the list to the top only while the fragment is started. When no
 * HostFragment is found, nothing is observed and the button click does nothing.
 */
package coupon

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import couponlist.CouponAdapter
import app.ui.binding.ListBinding
import extensions.clicks
import extensions.dpToPx
import extensions.observeLiveData
import app.solrera.ui.HostFragment
import logging.AppLogger
import model.CouponInfo
import app.live.promotion.CalreDexViewerLiveCouponViewModel
import go.AppResources

class CouponListPresenter(private val binding: ListBinding, private val fragment: CouponListFragment) {

    private val recyclerView by lazy { binding.rcvCouponList }

    private val downloadButton by lazy { binding.layoutBtnDownloadCoupons }

    private val downloadButtonText by lazy { binding.tvBtnDownloadCoupons }

    // Taken from the nearest HostFragment ancestor; logs and stays null when there is none.
    private val viewModel: CalreDexViewerLiveCouponViewModel? by lazy {
        val onNotFound = {
            AppLogger.logError(
                "FragmentExtension",
                "findParentFragment > can not find [${fragment.javaClass.simpleName} ==> ${HostFragment::class.java.simpleName}]",
                NullPointerException("findParentFragment")
            )
        }
        var parentFragment = fragment.parentFragment
        val hostFragment: HostFragment?
        if (parentFragment == null) {
            onNotFound()
            hostFragment = null
        } else {
            // Climbs the parent chain until it reaches a HostFragment or the top. For example,
            // with parents Pager then Host, one step moves from Pager to Host and the loop stops.
            while (parentFragment != null && parentFragment !is HostFragment) {
                parentFragment = parentFragment.parentFragment
            }
            hostFragment = parentFragment as? HostFragment
            if (hostFragment == null) {
                onNotFound()
            }
        }
        // Scoping to the host fragment gives every fragment that asks the same host the same view
        // model instance.
        hostFragment?.let { ViewModelProvider(it).get(CalreDexViewerLiveCouponViewModel::class.java) }
    }

    private val viewLifecycleOwner get() = fragment.viewLifecycleOwner

    private val adapter: CouponAdapter by lazy {
        CouponAdapter(initItems = CouponItem.create())
    }

    init {
        setupRecyclerView()

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel?.run {
            // The observers use the fragment's view lifecycle owner, which is available because
            // the fragment creates this presenter from onViewCreated.
            couponListLive.observeLiveData(viewLifecycleOwner, ::submitCouponInfoList)

            allCouponsVisibleLive.observeLiveData(viewLifecycleOwner, ::setDownloadCouponsButtonIsEnabled)
            couponMessageLive.observeLiveData(viewLifecycleOwner, ::setDownloadCouponsButtonText)
        }
    }

    private fun setupRecyclerView() {
        recyclerView.run {
            adapter = this@CouponListPresenter.adapter
            // The scroll observer casts to LinearLayoutManager and relies on this assignment.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        downloadButton.clicks(onClick = {
            viewModel?.onDownloadCouponsClick()
        })

        // External viewers get a leading download icon with 6 dp of padding, converted to pixels.
        if (CalreDexViewerSdkConfigsManager.isExternalViewer) {
            downloadButtonText.setCompoundDrawablesWithIntrinsicBounds(AppResources.drawable.ic_coupon_download, 0, 0, 0)
            downloadButtonText.compoundDrawablePadding = 6.dpToPx()
        }
    }

    // Scrolls the list back to the top when the adapter reports a change.
    private val scrollListener = object : RecyclerView.AdapterDataObserver() {

        // Only item changes trigger the scroll; insertions, removals and moves do not.
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * scrollListener is initialized after the init block, so this must not run during
     * construction; the fragment calls it from onStart.
     */
    fun attachAdapterListener() {
        adapter.registerAdapterDataObserver(scrollListener)
    }

    fun detachAdapterListener() {
        adapter.unregisterAdapterDataObserver(scrollListener)
    }

    private fun setDownloadCouponsButtonIsEnabled(enabled: Boolean) {
        downloadButton.isEnabled = enabled
        downloadButtonText.isEnabled = enabled
    }

    private fun setDownloadCouponsButtonText(buttonText: String) {
        downloadButtonText.text = buttonText
    }

    private fun submitCouponInfoList(couponList: List<CouponInfo>) {
        // Each CouponInfo is wrapped one-to-one in a CouponItem before the list is handed to the
        // adapter.
        adapter.submitList(couponList.map(::CouponItem))
    }
}
