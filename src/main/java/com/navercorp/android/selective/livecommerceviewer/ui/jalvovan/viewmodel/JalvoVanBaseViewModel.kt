package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.braderia.ModalWebViewRequestInfo
import app.viewer.state.CalreDexViewerBaseViewModel
import app.viewer.state.ViewerState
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
    open fun provideDataStore(): ViewerLiveData = getDataStore()

    protected open fun getDataStore(): ViewerLiveData = provideDataStore()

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

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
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
