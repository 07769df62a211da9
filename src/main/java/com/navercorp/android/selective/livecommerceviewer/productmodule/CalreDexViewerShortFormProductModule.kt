/*
 * Attaches a product display to a short-form viewer's parent view, loads its product data and
 * keeps it refreshed by polling until released. Setup waits until the parent is attached to a
 * window. It then binds to that view tree's lifecycle owner, builds the ProductView, a
 * before-starting controller and a polling manager, and opens the controller last. The controller
 * answers through onStart, which is reported as offline, or onFinish, which starts the first
 * fetch. Each successful fetch binds its result and passes the result's polling interval to the
 * polling manager, whose ticks call requestProductData again; unbindProduct tears all of it down.
 */
package com.navercorp.android.selective.livecommerceviewer.productmodule

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import api.ProductBeforeStartingController
import api.Releasable
import api.ResponseCallback
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.tools.polling.CalreDexViewerShortFormPollingManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import logging.DebugLogger
import solrera.polling.ShortFormObserver
import solrera.polling.ShortFormType
import solrera.polling.ShortFormViewerCallback
import product.ProductApi
import repository.BeforeStartingRepository as ProductRepository
import shortform.ShortFormProductResult
import app.calredex.viewer.CalreDexEventTracker
import io.reactivex.disposables.CompositeDisposable
import ui.product.ProductView
import extensions.toJsonExcept as toJsonString
import viewer.CalreDexViewerPageCallback
import viewer.TAG
import viewer.ViewerViewModel

/**
 * parentView is a var only so unbindProduct can drop it; the four optional lambdas are the
 * module's only outputs to the host, and each is skipped when null.
 */
class CalreDexViewerShortFormProductModule(
    private var parentView: ViewGroup?,
    private val viewerRequestInfo: CalreDexViewerRequestInfo,
    private val errorCallback: ((String) -> Unit)? = null,
    private val productBannerClick: ((String) -> Unit)? = null,
    private val productMoreClick: ((String) -> Unit)? = null,
    private val productOnDrawComplete: (() -> Unit)? = null
) : ResponseCallback, ShortFormObserver, DefaultLifecycleObserver,
    CalreDexViewerPageCallback {

    /**
     * Handed to the controller at setup and disposed in unbindProduct.
     */
    private val disposables = CompositeDisposable()
    /**
     * These three stay null until setupParentView runs and again after unbindProduct, so every use
     * goes through ?. and does nothing outside that window.
     */
    private var productController: Releasable? = null
    private var pollingManager: ShortFormViewerCallback? = null
    private var productView: ProductView? = null
    /**
     * ProductApi is built on first use, which is the first fetch in requestProductData.
     */
    private val productApiLazy = lazy { ProductApi() }
    private val productApi: ProductApi by productApiLazy
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Read fresh from lifecycleOwner each time, so it is null before setup and after unbind, and
     * requestProductData then launches nothing.
     */
    private val lifecycleScope: CoroutineScope?
        get() = lifecycleOwner?.lifecycleScope

    // The request info's values under the getter names this module reads them by.
    private fun CalreDexViewerRequestInfo.getTypeInfo(): String = typeInfo
    private fun CalreDexViewerRequestInfo.getContentId(): Long = contentId
    private fun CalreDexViewerRequestInfo.getTr2(): String = tr2

    /**
     * Routes view events to the host: product and banner clicks go to productBannerClick, both
     * "more" clicks go to productMoreClick, and draw completion to productOnDrawComplete; each
     * runs the interface default and logs first.
     */
    private val productListener: ViewerViewModel = object : ViewerViewModel {
        override fun onClickProduct(url: String, extra: String?) {
            super.onClickProduct(url, extra)
            logClick(url, "clickProduct")
            productBannerClick?.invoke(url)
        }

        override fun onDrawProductComplete() {
            super.onDrawProductComplete()
            AppLogger.info(
                TAG,
                "ProductModule > " + TAG + " > onDrawProductComplete > " + viewerRequestInfo.getTypeInfo()
            )
            productOnDrawComplete?.invoke()
        }

        override fun onClickBannerMore(url: String) {
            super.onClickBannerMore(url)
            logClick(url, "clickBannerMore")
            productMoreClick?.invoke(url)
        }

        override fun onClickProductMore(url: String) {
            super.onClickProductMore(url)
            logClick(url, "clickProductMore")
            productMoreClick?.invoke(url)
        }

        override fun onClickBanner(url: String) {
            super.onClickBanner(url)
            logClick(url, "clickBanner")
            productBannerClick?.invoke(url)
        }

        // Logs which event fired, the request type and the url, so the four click paths can be
        // told apart in logs.
        private fun logClick(url: String, from: String) {
            AppLogger.info(
                TAG,
                "ProductModule > " + TAG + " > doOnClick > from=" + from + " > " + viewerRequestInfo.getTypeInfo() + " > url=" + url
            )
        }

    }

    init {
        // Set up right away if the parent is attached, otherwise once it gets attached
        val root = parentView
        // With a null parentView nothing is set up, so no view, controller or polling exists and
        // every later call does nothing.
        if (root != null) {
            if (ViewCompat.isAttachedToWindow(root)) {
                setupParentView(root)
            } else {
                val listener = object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself before setup so a later re-attach cannot
                        // build a second view, controller and polling manager.
                        root.removeOnAttachStateChangeListener(this)
                        setupParentView(v)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                }
                root.addOnAttachStateChangeListener(listener)
            }
        }
    }

    /**
     * open() goes last so productView, pollingManager and lifecycleOwner are already set when the
     * controller calls back into onStart or onFinish.
     */
    private fun setupParentView(v: View) {
        CalreDexEventTracker.updateRequestInfo(viewerRequestInfo)
        AppLogger.info(TAG, "ProductModule > " + TAG + " > parent View is Attached > tag=" + v.tag)
        // With no lifecycle owner in the view tree this stays null: onDestroy is never delivered
        // and requestProductData launches nothing.
        lifecycleOwner = v.findViewTreeLifecycleOwner()
        lifecycleOwner?.lifecycle?.addObserver(this)

        productView = ProductView(v.context).apply {
            // The cast holds because v is always parentView, a ViewGroup, whether setup runs at
            // once or from the attach listener.
            setupContainer((v as ViewGroup), viewerRequestInfo, productListener)
        }
        productController = ProductBeforeStartingController(
            viewerRequestInfo,
            disposables,
            ProductRepository(),
            this@CalreDexViewerShortFormProductModule
        )
        // This module is passed as the ShortFormObserver, so polling ticks come back through
        // onShortFormChanged.
        pollingManager = CalreDexViewerShortFormPollingManager(this, lifecycleOwner)

        productController?.open()
    }

    override fun onPageSelected() {
        DebugLogger.debug(TAG, "ProductModule > $TAG > parentView not added > onPageSelected")
        pollingManager?.onShortFormRefresh()
    }

    override fun onPageNotSelected() {
        DebugLogger.debug(TAG, "ProductModule > $TAG > onPageNotSelected")
        pollingManager?.onShortFormStart()
    }

    // The before-starting controller's calls: offline at open (onStart), the load done (onFinish).
    override fun onStart() = onNetworkDisconnected()

    override fun onFinish() = afterStartingAction()

    override fun onNetworkDisconnected() {
        errorCallback?.invoke("Network off-Line")
    }

    /**
     * Launches the first fetch, then calls onShortFormStop; the fetch's own success later calls
     * onShortFormUpdate with the interval from the result.
     */
    override fun afterStartingAction() {
        AppLogger.info(TAG, "ProductModule > $TAG > afterStartingAction ")
        requestProductData("첫 진입")
        pollingManager?.onShortFormStop()
    }

    // 리소스 해제
    override fun unbindProduct(reason: String) {
        // Removing the observer first stops onDestroy from arriving mid-teardown. After the
        // controller, polling and view are released and the subscriptions disposed, every
        // reference is nulled so late callbacks find nulls and do nothing.
        AppLogger.info(
            TAG, "ProductModule > $TAG > unbindProduct > jalvoVanId=${viewerRequestInfo.getContentId()} > reason=$reason"
        )
        lifecycleOwner?.lifecycle?.removeObserver(this)
        productController?.release()
        pollingManager?.onShortFormHidden()
        productView?.release()
        disposables.dispose()
        productController = null
        pollingManager = null
        productView = null
        parentView = null
        lifecycleOwner = null
    }

    /**
     * from only labels the log line. The coroutine runs in the lifecycle owner's scope, so
     * destroying that lifecycle cancels a fetch still in flight.
     */
    override fun requestProductData(from: String) {
        lifecycleScope?.launch {
            // Any exception from the fetch, including one thrown while logging, lands in onFailure;
            // cancellation is rethrown there so the coroutine still ends as cancelled.
            val productDisplayResult = runCatching {
                AppLogger.info(
                    TAG,
                    "ProductModule > " + TAG + " > requestProductData > API 요청(" + from + ") > " + viewerRequestInfo.getTypeInfo()
                )
                productApi.fetchProducts(viewerRequestInfo.getContentId(), viewerRequestInfo.getTr2())
            }

            productDisplayResult
                .onSuccess { result: ShortFormProductResult ->
                    AppLogger.info(
                        TAG,
                        "ProductModule > " + TAG + " > requestProductData > API 응답(성공) > " + viewerRequestInfo.getTypeInfo() + " > response:" + result.toJsonString()
                    )
                    // getProducts() may return null, in which case null is logged instead of a key
                    // list; the keys are only used for this debug line.
                    val productIds = result.getProducts()?.map { it.getKey() }
                    DebugLogger.debug(TAG, "ProductModule > " + TAG + " > bindData > productList=" + productIds)
                    // If unbindProduct ran while the fetch was in flight, productView and
                    // pollingManager are null and both the bind and the reschedule are skipped.
                    productView?.bindProductDisplay(result)
                    // Each success reschedules polling with the result's interval, so the next
                    // tick reaches onShortFormChanged and fetches again.
                    pollingManager?.onShortFormUpdate(ShortFormType.SHORT_FORM_PRODUCT, result.getPollingIntervalMillisValue())
                }
                .onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                    // The same text goes to the log and to errorCallback; a throwable without a
                    // message shows as "null" in it.
                    val errorMsg =
                        "ProductModule > " + TAG + " > requestProductData > API 응답(실패) > " + viewerRequestInfo.getTypeInfo() + " > error:" + throwable.message
                    AppLogger.error(TAG, errorMsg, throwable)
                    errorCallback?.invoke(errorMsg)
                }
        }
    }

    //// poling
    override fun onShortFormChanged(pollingType: ShortFormType) {
        AppLogger.info(TAG, "ProductModule > $TAG > callBackAtPollingTime > polingType=" + pollingType.name)
        // Only product polling triggers a fetch; any other ShortFormType is ignored here.
        when (pollingType) {
            ShortFormType.SHORT_FORM_PRODUCT -> {
                requestProductData("폴링")
            }
            else -> {}
        }
    }

    // destroy
    override fun onDestroy(owner: LifecycleOwner) {
        // Called when the view tree's lifecycle owner is destroyed; this only calls
        // CalreDexViewerSdkManager.releaseProductModule() and does not call unbindProduct itself.
        CalreDexViewerSdkManager.releaseProductModule()
    }
}
