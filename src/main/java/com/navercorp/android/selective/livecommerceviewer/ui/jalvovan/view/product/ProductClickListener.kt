/*
 * Relays ProductView callbacks to the controller's view model. Product clicks go to onUrlSelected,
 * banner clicks go to openUrlRequest, and both "more" actions go to requestMore. Every override
 * first calls the interface's default implementation. Every override except onDismiss then logs
 * under the controller's TAG before forwarding.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.view.product

import listener.ProductViewListener
import logging.AppLogger

class ProductClickListener(
    private val controller: CalreDexViewerJalvoVanProductViewController,
) : ProductViewListener {

    /**
     * Only defers to the default behaviour, and nothing reaches the view model.
     */
    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * eventId goes to super only. The view model receives just the URL.
     */
    override fun onProductClick(url: String, eventId: String?) {
        super.onProductClick(url, eventId)
        AppLogger.info(
            CalreDexViewerJalvoVanProductViewController.TAG,
            "${CalreDexViewerJalvoVanProductViewController.TAG} > clickProduct() > url = $url",
        )
        controller.viewModel.onUrlSelected(url)
    }

    override fun onBannerClick(url: String) {
        super.onBannerClick(url)
        AppLogger.info(
            CalreDexViewerJalvoVanProductViewController.TAG,
            "${CalreDexViewerJalvoVanProductViewController.TAG} > clickBanner() > url = $url",
        )
        controller.viewModel.openUrlRequest(url)
    }

    override fun onProductMore(url: String) {
        super.onProductMore(url)
        AppLogger.info(
            CalreDexViewerJalvoVanProductViewController.TAG,
            "${CalreDexViewerJalvoVanProductViewController.TAG} > clickProductMore()",
        )
        controller.viewModel.requestMore()
    }

    /**
     * The banner URL is logged but not forwarded, so this triggers the same requestMore as the
     * product "more" action.
     */
    override fun onBannerMore(url: String) {
        super.onBannerMore(url)
        AppLogger.info(
            CalreDexViewerJalvoVanProductViewController.TAG,
            "${CalreDexViewerJalvoVanProductViewController.TAG} > clickBannerMore() > url = $url",
        )
        controller.viewModel.requestMore()
    }

}
