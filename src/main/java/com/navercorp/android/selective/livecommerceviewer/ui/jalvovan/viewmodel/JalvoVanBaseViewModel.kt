package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.braderia.ModalWebViewRequestInfo
import app.viewer.state.CalreDexViewerBaseViewModel
import app.viewer.state.ViewerState
import app.agreement.data.AgreementHelper
import calredex.viewer.model.CalreDexSnackBarInfo
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import jalvovan.JalvoVanInfo
import shopping.solrera.ViewerListener
import shopping.solrera.ViewerLiveData

/**
 * Base of the short-clip page's sub view models (heads-up, lounge, product list) over the page's short-clip store
 * ([ViewerLiveData]: shopping.solrera.CalreDexViewerViewModel). [initialize] registers the view model on the store,
 * which then tells it of the page's selection ([onActiveStateChanged], [onPageVisibilityChanged]), of the clip's
 * answer ([onJalvoVanInfoChanged], [setJalvoVan]) and of the store's text ([showTextHeadsUp]).
 */
abstract class JalvoVanBaseViewModel : CalreDexViewerBaseViewModel(), ViewerListener, LifecycleOwner {

    /** The view model's own lifecycle: resumed from its creation until it is cleared (the lounge helper's calls run in it). */
    private val lifecycleRegistry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /** The page's short-clip store; a sub view model gives it here or as [getDataStore] (the two names of it). */
    open fun provideDataStore(): ViewerLiveData = dataStore

    protected open val dataStore: ViewerLiveData
        get() = provideDataStore()

    /** The short clip's requests: the channel alarm's (as the live page makes them) and the clip's own (lounge). */
    val alarmRepository: AgreementHelper by lazy { AgreementHelper() }

    fun getApiRepository(): JalvoVanRepository = JalvoVanRepository

    open fun provideViewerState(): ViewerState = provideDataStore()

    override fun getViewerState(): ViewerState = provideViewerState()

    /** The page's request. */
    fun getViewerRequestInfo(): CalreDexViewerRequestInfo = currentRequestInfo

    /** Registers the view model on the page's store. */
    protected fun initialize() = attachViewer()

    /** The page became the selected one (true) or left it (false). */
    open fun onActiveStateChanged(value: Boolean) {
    }

    open fun onPageVisibilityChanged(visible: Boolean) {
    }

    /** The clip's answer arrived (the store's onJalvoVanResult). */
    open fun onJalvoVanInfoChanged(value: JalvoVanInfo) {
    }

    open fun setJalvoVan(value: JalvoVanInfo) {
    }

    /** The store's text (setSubtitle) to show. */
    open fun showTextHeadsUp(value: String) {
    }

    /** The page's resume state; no store event of the page tells it (a heads-up held for it waits for it). */
    open fun onResumeStateChanged(isResumed: Boolean) {
    }

    /** A page that was left (the store's loading flag turned false) drops its heads-ups. */
    open fun isHeadsUpDisabled(): Boolean = pageSelected == false

    /** The page's selection as the store last told it (null until it does). */
    private var pageSelected: Boolean? = null

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        pageSelected = loading
        onActiveStateChanged(loading)
        onPageVisibilityChanged(loading)
    }

    override fun onJalvoVanSelected(jalvoVan: JalvoVanInfo) {
        setJalvoVan(jalvoVan)
        onJalvoVanInfoChanged(jalvoVan)
    }

    override fun onSubtitleChanged(subtitle: String) {
        showTextHeadsUp(subtitle)
    }

    /** Opens the web page in the page's modal web view. */
    fun openModalWebView(info: ModalWebViewRequestInfo) = showExpandedView(info)

    fun showSnackBar(info: CalreDexSnackBarInfo) = showAlert(info)

    override fun onCleared() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        super.onCleared()
    }
}
