package product

import android.view.ViewGroup
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.productmodule.CalreDexViewerShortFormProductModule
import viewer.CalreDexViewerPageCallback

/**
 * Builds the product module CalreDexViewerSdkManager.bindProduct binds into a host's view: a
 * clicked product or banner hands its url to onUrlChanged, a "more" click goes to onEvent, a
 * failed fetch to onError, and onFinished runs once the products are drawn.
 */
object ProductModuleFactory {
    fun create(
        parentView: ViewGroup,
        viewerRequestInfo: CalreDexViewerRequestInfo,
        onUrlChanged: ((String) -> Unit)?,
        onEvent: ((String) -> Unit)?,
        onError: ((String) -> Unit)?,
        onFinished: (() -> Unit)?
    ): CalreDexViewerPageCallback = CalreDexViewerShortFormProductModule(
        parentView,
        viewerRequestInfo,
        errorCallback = onError,
        productBannerClick = onUrlChanged,
        productMoreClick = onEvent,
        productOnDrawComplete = onFinished
    )
}
