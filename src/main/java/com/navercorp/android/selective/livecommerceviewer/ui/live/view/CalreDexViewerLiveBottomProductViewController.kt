/*
 * Runs the bottom product panel of the live viewer. It builds a ProductView inside
 * binding.panelLayout, binds live info from a shared ProductListViewModel into it, and turns its
 * clicks into view-model calls and SDK event callbacks. The init block builds the view before it
 * starts observing, so the first bound value already has a target. The lifecycle callbacks stop
 * the rolling animation on pause, may restart it on resume, and release the view on destroy.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.live.view

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.liveinforesult.ShoppingLiveViewerLiveInfoResult
import extensions.applyAlpha
import extensions.getDimenPixels
import extensions.getFloatResource
import extensions.observeLiveData
import extensions.setMargins
import extensions.setVisible
import listener.ShoppingLiveProductListener
import logging.DebugLogger
import ui.product.ProductView
import go.AppResources
import app.ui.binding.CalreDexViewerBinding
import app.live.promotion.ProductListViewModel

class CalreDexViewerLiveBottomProductViewController(
    private val binding: CalreDexViewerBinding,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewLifecycleOwner: LifecycleOwner,
) : DefaultLifecycleObserver {
    companion object {
        private val TAG = CalreDexViewerLiveBottomProductViewController::class.java.simpleName
    }

    private val context: Context get() = binding.root.context

    /**
     * Scoped to viewModelStoreOwner, so every component using the same owner gets this same
     * instance and its LiveData.
     */
    private val productListViewModel: ProductListViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(ProductListViewModel::class.java)
    }
    private val layoutBottomProduct: ConstraintLayout by lazy {
        binding.panelLayout
    }
    /**
     * Read fresh on each access from eventLiveData; it is null until that LiveData holds a value.
     */
    private val liveInfo: ShoppingLiveViewerLiveInfoResult? get() {
        return productListViewModel.eventLiveData.value
    }
    private val listener by lazy {
        object : ShoppingLiveProductListener {
            override fun onProductLinkClicked(productLink: String, productName: String?) {
                super.onProductLinkClicked(productLink, productName)
                // The SDK listener is told about the click before routing; a null listener skips
                // only this step.
                CalreDexViewerSdkManager.viewerEventListener?.onClickBottomProduct(null, productListViewModel.viewerRequestInfo.type2)
                // Matches the clicked productName against short-form thumbnailUrl values. With
                // productName "x" and a short product whose thumbnailUrl is "x", that product goes
                // to onProductClicked. With no live info, no list or no match, the link opens as a
                // product detail.
                liveInfo?.shortFormProducts?.firstOrNull {
                    it.thumbnailUrl != null && it.thumbnailUrl == productName
                }?.let { shortProduct ->
                    productListViewModel.onProductClicked(shortProduct)
                } ?: run {
                    productListViewModel.openProductDetail(productLink)
                }
            }

            /**
             * Acts only when the owner is a HostFragment; any other owner makes this a no-op.
             */
            override fun onClickProductMore(url: String) {
                (viewModelStoreOwner as? app.solrera.ui.HostFragment)?.showProductModal()
            }

            /**
             * Both reload and refresh requests end in the same requestReload call.
             */
            override fun onReloadRequested(url: String) {
                super.onReloadRequested(url)
                productListViewModel.requestReload()
            }

            override fun onRefreshRequested(url: String) {
                super.onRefreshRequested(url)
                productListViewModel.requestReload()
            }

            override fun onBannerClicked(givenUrl: String) {
                super.onBannerClicked(givenUrl)
                CalreDexViewerSdkManager.viewerEventListener?.onClickBottomLiveBanner(null, productListViewModel.viewerRequestInfo.type2)
                productListViewModel.onBottomBannerClicked(givenUrl)
            }

            override fun onClosed() {
                super.onClosed()
            }
        }
    }
    /**
     * Nullable so onDestroy can drop it; every later call through ?. then does nothing.
     */
    private var productView: ProductView? = null

    /**
     * Order matters: observers may get a current LiveData value as soon as the owner is active, so
     * productView must already exist for bindData to reach it.
     */
    init {
        setupProductView()
        observeViewModel()
    }

    private fun bindData(liveInfo: ShoppingLiveViewerLiveInfoResult) {
        DebugLogger.debug(TAG, "$TAG > bindData > productList=${liveInfo.products?.map { it.keyValue }}")
        // The flag changes only what is logged; both branches go on to the same bindProductDisplay
        // call.
        if (CalreDexViewerSdkConfigsManager.isSolutionExternalProductExpose) {
            DebugLogger.debug(TAG, "$TAG > bindData > isSolutionExternalProductExpose()=true, productList=${liveInfo.externalProducts?.map { it.productId }}")
        } else {
            DebugLogger.debug(TAG, "$TAG > bindData > isSolutionExternalProductExpose()=false, productList=${liveInfo.products?.map { it.keyValue }}")
        }
        productView?.bindProductDisplay(liveInfo)
    }

    private fun observeViewModel() {
        // The emitted value is ignored; each emission re-applies the fixed bottomProductMargin
        // dimension.
        productListViewModel.bottomMarginLiveData.observeLiveData(viewLifecycleOwner, {
            layoutBottomProduct.setMargins(
                bottom = context.getDimenPixels(AppResources.dimen.bottomProductMargin)
            )
        })
        productListViewModel.productInfoLiveData.observeLiveData(viewLifecycleOwner, ::bindData)
        productListViewModel.panelVisibleLiveData.observeLiveData(viewLifecycleOwner, ::setLayoutBottomProductVisibility)
        // This is a second observer on the same LiveData, so each emission also sets the alpha and
        // applies the default margin again.
        productListViewModel.bottomMarginLiveData.observeLiveData(viewLifecycleOwner, {
            applyBackgroundAlpha()
        })
        // The panel treats a false value as a reason to stop rolling.
        productListViewModel.quizEnabled.observeLiveData(viewLifecycleOwner, ::onPageSelected)
    }

    private fun setupProductView() {
        productView = ProductView(layoutBottomProduct.context).apply {
            setupContainer(layoutBottomProduct, productListViewModel.viewerRequestInfo, listener)
        }
        applyDefaultMargins()
    }

    private fun applyBackgroundAlpha() {
        layoutBottomProduct.applyAlpha(context.getFloatResource(AppResources.dimen.bottomProductAlpha))
        applyDefaultMargins()
    }

    private fun applyDefaultMargins() {
        layoutBottomProduct.setMargins(
            bottom = context.getDimenPixels(AppResources.dimen.bottomProductMargin),
        )
    }

    /**
     * Separates a resume that follows a pause from the first resume, so a restart is only tried
     * after a pause.
     */
    private var wasPaused: Boolean = false
    override fun onResume(owner: LifecycleOwner) {
        if (wasPaused) {
            // resuming after paused
            if (productListViewModel.isQuizEnabled.not()) {
                // Returns before wasPaused is reset, so the flag stays true until a resume happens
                // with the quiz enabled.
                return
            }
            productView?.let { productView ->
                val liveInfo = liveInfo ?: return
                // A restart needs a live that has not ended and at least two promotions; with one
                // promotion there is nothing to roll.
                if (!liveInfo.isEnded && liveInfo.promotionList.size > 1) {
                    productView.startRollingAnimation(liveInfo)
                }
            }
        }
        wasPaused = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Released first, then cleared, so later observers and callbacks skip the view.
        productView?.release()
        productView = null
    }

    override fun onPause(owner: LifecycleOwner) {
        wasPaused = true
        productView?.stopRollingAnimation()
    }

    private fun setLayoutBottomProductVisibility(isVisible: Boolean) {
        layoutBottomProduct.setVisible(isVisible)
    }

    /**
     * Public, so callers outside can stop the animation too; a true value changes nothing.
     */
    fun onPageSelected(isQuizEnabled: Boolean) {
        if (!isQuizEnabled) {
            productView?.stopRollingAnimation()
        }
    }
}
