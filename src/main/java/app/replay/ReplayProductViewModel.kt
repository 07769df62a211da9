package app.replay

import adapter.BaseItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import app.calredex.viewer.Event
import app.calredex.viewer.ViewerKind
import app.viewer.state.CalreDexViewerBaseViewModel
import app.viewer.state.ViewerState
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.CalreDexViewerProductInfo
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import datastore.ShoppingLiveViewerReplayDataStore
import live.state.LiveInfo
import live.viewer.modal.ProductPanelHost
import shortform.ShortFormProduct
import ui.product.ProductActionListener
import ui.product.ProductListItem

/**
 * The replay page's product view model over the page's store. The page's player controller reads the replay's second
 * at which the product the viewer picked was shown (the player seeks there): no file of the build states its source,
 * so nothing sets it yet.
 *
 * The replay's product modal lists the products of the replay's broadcast answer (LiveInfo.getShortFormProducts); a
 * tap on a product opens its detail sheet (selectedProductKeyLiveData), a product page opened from the sheet opens
 * as the page's web modal, and the first product row that comes into view gets the modal's one-time product tip.
 */
class ReplayProductViewModel(private val dataStore: ShoppingLiveViewerReplayDataStore) : CalreDexViewerBaseViewModel(),
    ProductPanelHost {

    override fun getViewerState(): ViewerState = dataStore

    private val exposedSecond = MutableLiveData<Long>()

    fun getExposedSecondLiveData(): LiveData<Long> = exposedSecond

    private val selectedProductKey = MutableLiveData<String?>()
    private val exposedIndex = MutableLiveData<Int>()

    /** The modal's product tip was shown once (it shows no more). */
    var isVodTipShown: Boolean = false

    private val itemListener = object : ProductActionListener {
        override fun onProductInfoSelected(productInfo: CalreDexViewerProductInfo) =
            onProductItemClicked(productInfo.productItemDisplay)

        override fun onProductItemSelected(productItemDisplay: ShortFormProduct) = onProductItemClicked(productItemDisplay)
    }

    /** The replay broadcast's products as the modal's rows (none before the broadcast answer). */
    val productListLiveData: LiveData<List<BaseItem<*>>> =
        dataStore.liveInfoResultLiveData().map { info: LiveInfo? ->
            info?.shortFormProducts.orEmpty().map { product ->
                ProductListItem(CalreDexViewerProductInfo(product, info?.sessionStatus, ViewerKind.REPLAY, null, false), itemListener)
            }
        }

    /** The key of the product whose detail sheet the modal opens. */
    val selectedProductKeyLiveData: LiveData<String?> get() = selectedProductKey

    /** The position of the product row the modal's tip points at. */
    val exposedIndexLiveData: LiveData<Int> get() = exposedIndex

    /** The page's request, which a product's detail sheet is asked for. */
    val productInfo: CalreDexViewerRequestInfo get() = currentRequestInfo

    fun onProductItemClicked(product: ShortFormProduct) {
        selectedProductKey.value = product.key
    }

    /** A product row came into view ([isVisible]) or left it; the first one shown gets the modal's tip. */
    fun setExposedIndex(isVisible: Boolean, position: Int) {
        if (isVisible && position >= 0 && exposedIndex.value == null) exposedIndex.value = position
    }

    /** A product page opened from the detail sheet: the page's web modal, headed by the broadcast. */
    fun openProductPage(url: String) {
        val info = dataStore.liveInfoResultLiveData().value
        showExpandedView(ModalWebViewRequestInfo(ViewType.ExpandedViewType, HeaderType.Companion.createDefault(HeaderType.Companion, info?.title, info?.channelName, 0, null), url, null))
    }

    /** The replay has no product to list: the product modal closes (the navigation event). */
    fun onEmptyProductList() = requestNavigation()

    // The replay's product strip (the bottom product controller over the replay overlay).

    /** The replay's broadcast answer: the strip binds its products. */
    val liveInfoLiveData: LiveData<LiveInfo?> get() = dataStore.liveInfoResultLiveData()

    /** The strip shows once the viewer is ready (the page's ready flag). */
    val replayReadyLiveData: LiveData<Boolean> get() = dataStore.isActive()

    fun isReplayReady(): Boolean = replayReadyLiveData.value == true

    /** The page is the selected one (its loading flag): a deselected page stops the strip's rolling. */
    val pageSelectedLiveData: LiveData<Boolean> get() = quizEnabled

    private val updateRequired = MutableLiveData<Unit>()

    /** The strip's bottom offset changed: no file states what moves it, so nothing sets it yet. */
    val updateRequiredLiveData: LiveData<Unit> get() = updateRequired

    /** The strip's products changed on the server: the page reloads (the base's reload signal). */
    fun reloadProducts() = requestReload()

    // The product panel contract (the modal pager reads it): the panel shows while the replay has products.

    override fun shouldShowPanel(): Boolean = dataStore.liveInfoResultLiveData().value?.shortFormProducts.orEmpty().isNotEmpty()

    override fun isEnabled(): Boolean = shouldShowPanel()

    override fun onClickProductCart(cartUrl: String) = openProductPage(cartUrl)

    override fun getSessionStatusLiveData(): LiveData<CalreDexSessionStatus?> = dataStore.getStatus()

    override fun onNavigate() = requestNavigation()

    override fun getViewModel(): ViewerState = dataStore

    override fun getNavigationEvent(): LiveData<Event<Unit>> = navigation
}

