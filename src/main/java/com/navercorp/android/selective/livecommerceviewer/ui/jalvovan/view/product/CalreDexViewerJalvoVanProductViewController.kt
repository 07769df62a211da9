/*
 * Connects a product view placed in the binding's container layout to a fragment-scoped
 * JalvoVanProductViewModel. In construction, the controller builds the ProductView and then
 * subscribes to three LiveData streams: new JalvoVanInfo is passed to the view, bottom-sheet
 * requests open a modal web view, and visibility flags show or hide the container. User clicks
 * travel the other way, from ProductClickListener back into the same view model. Observers are
 * tied to the fragment's view lifecycle, so the fragment's view must already exist when this
 * controller is constructed. The view is released in onDestroy.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.view.product

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.ViewerLayoutBinding
import jalvovan.JalvoVanInfo as ShoppingLiveViewerShortClipResult
import extensions.observeLiveData
import extensions.setVisible
import logging.DebugLogger
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import app.braderia.ModalWebViewLauncherKt.showModalWebView
import ui.product.ProductView
import app.jalvovan.JalvoVanFragment2
import app.solrera.ui.HostFragment
import app.extensions.StringExtensionKt.normalizeUrl
import app.jalvovan.headsup.JalvoVanProductViewModel

class CalreDexViewerJalvoVanProductViewController(
    private val fragment: HostFragment,
    private val jalvoVanBinding: ViewerLayoutBinding,
) : DefaultLifecycleObserver {

    /**
     * Lazy, but first read during init when the ProductView is built, so the binding must be ready
     * at construction.
     */
    private val layoutBottomProduct: ConstraintLayout by lazy { jalvoVanBinding.containerLayout }

    /**
     * Scoped to the host fragment. It is internal so ProductClickListener can reach the same
     * instance through the controller.
     */
    internal val viewModel by fragment.viewModels<JalvoVanProductViewModel>()

    private val viewLifecycleOwner
        get() = fragment.viewLifecycleOwner

    /**
     * Created on first access inside init, and it holds a reference back to this controller.
     */
    private val clickListener: ProductClickListener by lazy { ProductClickListener(this) }

    private var productView: ProductView? = null

    init {
        // Built before observeViewModel runs, so the first bindData already finds a non-null view.
        productView = ProductView(layoutBottomProduct.context).apply {
            setupContainer(layoutBottomProduct, viewModel.currentRequestInfo, clickListener)
        }

        // Reading fragment.viewLifecycleOwner throws in AndroidX if the fragment has no view yet,
        // so this controller must be created after the fragment's view exists.
        observeViewModel()
    }

    private fun bindData(jalvoVanInfo: ShoppingLiveViewerShortClipResult) {
        DebugLogger.log(
            TAG,
            "$TAG > bindData > productList=${jalvoVanInfo.internalProducts?.map { it.key }}",
        )
        // After onDestroy sets productView to null, late emissions are ignored.
        productView?.bindProductDisplay(jalvoVanInfo)
    }

    private fun observeViewModel() {
        viewModel.jalvoVanStatus.observeLiveData(viewLifecycleOwner, ::bindData)
        // The emitted value is ignored. Any emission opens the sheet.
        viewModel.showBottomSheetRequest.observeLiveData(viewLifecycleOwner) { showBottomSheet() }
        viewModel.layoutVisible.observeLiveData(viewLifecycleOwner) { setLayoutVisible(it) }
    }

    private fun showBottomSheet() {
        // Opens a half-height modal with a minimal header on the normalized current URL. It hosts
        // a fresh JalvoVanFragment2 built from the same request info.
        showModalWebView(fragment.childFragmentManager,
            ModalWebViewRequestInfo(
                viewType = ViewType.HalfViewType,
                headerType = HeaderType.MinimalHeaderType(),
                url = normalizeUrl(viewModel.currentRequestInfo.url),
            ),
            null,
            JalvoVanFragment2.newInstance(viewerRequestInfo = viewModel.currentRequestInfo),
        )
    }

    private fun setLayoutVisible(visible: Boolean) {
        layoutBottomProduct.setVisible(visible)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Released before it is cleared, so pending observer callbacks see null and skip binding.
        productView?.release()
        productView = null
        super.onDestroy(owner)
    }

    companion object {
        internal const val TAG = "CalreDexViewerJalvoVanProductViewController"
    }

}
