/*
 * Drives the bottom product strip of the replay screen. It builds a product view inside the
 * binding's content layout, binds live info from a shared view model to it, and routes the view's
 * click events to the view model or the host fragment. Construction immediately creates the view
 * and subscribes to four LiveData streams scoped to viewLifecycleOwner, so the view model must be
 * obtainable from viewModelStoreOwner at that moment. When registered as a lifecycle observer,
 * onPause stops the rolling promotion animation, and wasPaused tells the next onResume whether to
 * try restarting it.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.replay.view

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.liveinforesult.ShoppingLiveViewerLiveInfoResult
import extensions.getDimenPixels
import extensions.getFloatResource
import extensions.observeLiveData
import extensions.setBottomMargin
import extensions.setVisibilityWithAnimation
import extensions.updatePaddingValues
import listener.ProductListener
import logging.DebugLogger
import ui.product.ProductView
import com.navercorp.android.selective.livecommerceviewer.R
import viewbinding.ShoppingLiveViewerBinding
import app.replay.ReplayProductViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.common.modalpager.ShoppingLiveViewerModalPagerTab

internal class CalreDexViewerReplayBottomProductViewController(
    private val binding: ShoppingLiveViewerBinding,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewLifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    companion object {
        private val TAG = CalreDexViewerReplayBottomProductViewController::class.java.simpleName
    }

    /**
     * Lazy, but first resolved during init, because setupProductView reads viewModel.productInfo.
     */
    private val viewModel by lazy {
        ViewModelProvider(viewModelStoreOwner)[ReplayProductViewModel::class.java]
    }

    private var productView: ProductView? = null

    private val layoutBottomProduct: ConstraintLayout by lazy { binding.contentLayout }
    private val context get() = binding.root.context

    /**
     * Set only by onPause and cleared at the end of onResume; only while it is true does onResume
     * try to restart rolling.
     */
    private var wasPaused: Boolean = false

    private val productLinkCallback: ProductListener by lazy {

        object : ProductListener {
            override fun onProductClicked(url: String, productImageUrl: String?) {
                super.onProductClicked(url, productImageUrl)
                CalreDexViewerSdkManager.viewerEventListener?.onClickBottomProduct(null, viewModel.productInfo.type2)
                // A product matches only when its non-null thumbnail URL equals the clicked image
                // URL, so a null productImageUrl never matches. With no match, or before live info
                // has arrived, the click opens the URL as a product page instead.
                getLiveInfo()?.shortFormProducts?.firstOrNull { it.thumbnailUrl != null && it.thumbnailUrl == productImageUrl }?.let {
                    viewModel.onProductItemClicked(it)
                    // The modal's product list hands the picked product on to its detail sheet.
                    (viewModelStoreOwner as? app.solrera.ui.HostFragment)?.showModalPager(ShoppingLiveViewerModalPagerTab.PRODUCT)
                } ?: run {
                    viewModel.openProductPage(url)
                }
            }

            /**
             * Does nothing unless the owner is a HostFragment.
             */
            override fun onClickProductMore(url: String) {
                (viewModelStoreOwner as? app.solrera.ui.HostFragment)?.showProductModal()
            }

            /**
             * Adding and removing a product both trigger the same full product reload.
             */
            override fun onProductAdded(url: String) {
                super.onProductAdded(url)
                viewModel.reloadProducts()
            }

            override fun onProductRemoved(url: String) {
                super.onProductRemoved(url)
                viewModel.reloadProducts()
            }

            override fun onBannerClicked(url: String) {
                super.onBannerClicked(url)
                CalreDexViewerSdkManager.viewerEventListener?.onClickBottomLiveBanner(null, viewModel.productInfo.type2)
                viewModel.openProductPage(url)
            }
        }
    }

    /**
     * The view must exist before the observers are registered, because bindData and onPageSelected
     * reach it through productView.
     */
    init {
        //초기화
        setupProductView()
        //observer 등록
        observeViewModel()
    }

    /**
     * The branches only change what is logged; the view receives the whole live info either way.
     */
    private fun bindData(liveInfo: ShoppingLiveViewerLiveInfoResult) {

        DebugLogger.d(TAG, "TAG > bindData > productList=${liveInfo.products?.map { it.keyValue }}")
        if (CalreDexViewerSdkConfigsManager.isSolutionExternalProductExpose()) {
            DebugLogger.d(TAG, "TAG > bindData > isSolutionExternalProductExpose()=true, productList=${liveInfo.externalProducts?.map { it.productKey }}")
        } else {
            DebugLogger.d(TAG, "TAG > bindData > isSolutionExternalProductExpose()=false, productList=${liveInfo.products?.map { it.keyValue }}")
        }

        productView?.bindProductDisplay(liveInfo)
    }

    private fun observeViewModel() {

        viewModel.apply {
            // Strip visibility follows replay readiness and changes with animation.
            observeLiveData(replayReadyLiveData, viewLifecycleOwner) {
                setLayoutBottomProductVisibility(it)
            }
            // Each update signal re-applies the bottom margin and then the padding.
            observeLiveData(updateRequiredLiveData, viewLifecycleOwner) {
                applyBottomOffset()
            }
            observeLiveData(pageSelectedLiveData, viewLifecycleOwner) { onPageSelected(it) }
            observeLiveData(liveInfoLiveData, viewLifecycleOwner) { bindData(it) }
        }
    }

    private fun setupProductView() {
        productView = ProductView(binding.contentLayout.context)
            .apply {
                setupContainer(
                    container = layoutBottomProduct,
                    requestInfo = viewModel.productInfo,
                    listener = productLinkCallback
                )
            }

        applyPadding()
    }

    private fun applyBottomOffset() {
        layoutBottomProduct.setBottomMargin(getFloatResource(context, R.dimen.bottom_product_margin))
        applyPadding()
    }

    override fun onResume(owner: LifecycleOwner) {

        if (wasPaused) {
            // the paused flag is kept until the replay is ready and the live info is available
            if (!viewModel.isReplayReady()) return
            // The return at 141 leaves onResume before the flag reset at 148.
            productView?.apply {
                val liveInfo = getLiveInfo() ?: return
                // Rolling restarts only when the replay is not preparing and there are at least
                // two promotions; with exactly one promotion the strip stays static.
                if (!liveInfo.isReplayPreparing && liveInfo.promotionList.size > 1) {
                    startRollingAnimation(liveInfo)
                }
            }
        }

        wasPaused = false
    }

    override fun onPause(owner: LifecycleOwner) {
        wasPaused = true
        productView?.stopRollingAnimation()
    }

    /**
     * The view is released and then nulled, so any later LiveData callback or onPageSelected call
     * becomes a no-op through the null-safe calls.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        productView?.release()

        productView = null
        super.onDestroy(owner)
    }

    /**
     * Reads the last value emitted to the LiveData, which is null until live info first arrives.
     */
    private fun getLiveInfo(): ShoppingLiveViewerLiveInfoResult? {
        return viewModel.liveInfoLiveData.value
    }

    /**
     * Padding is set in pixels from a dimension resource and is re-applied both at setup and on
     * every update signal.
     */
    private fun applyPadding() = layoutBottomProduct.updatePaddingValues(bottom = getDimenPixels(context, R.dimen.bottom_product_padding))

    private fun setLayoutBottomProductVisibility(isVisible: Boolean) = layoutBottomProduct.setVisibilityWithAnimation(isVisible)

    /**
     * Only deselection has an effect here. Selecting the page does not restart rolling; that
     * happens only through the onResume path.
     */
    fun onPageSelected(selected: Boolean) {
        if (!selected) {
            productView?.stopRollingAnimation()
        }
    }
}
