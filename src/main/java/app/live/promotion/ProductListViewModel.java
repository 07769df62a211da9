package app.live.promotion;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.extensions.BooleanExtensionKt;
import app.solrera.ui2.SolreRaDataSource;
import app.braderia.HeaderType;
import app.braderia.ModalWebViewRequestInfo;
import app.braderia.ViewType;
import app.calredex.viewer.Event;
import app.calredex.viewer.CalreDexEventTracker;
import app.viewer.prefs.CalreDexViewerPrefs;
import app.viewer.state.ViewerState;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;

import adapter.BaseItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import live.model.LiveViewIcon;
import live.state.LiveInfo;
import live.viewer.modal.ProductPanelHost;

import livedata.LiveDataTransforms;
import livedata.MutableValueLiveData;

import logging.AppLogger;
import logging.DebugLogger;

import mapping.ValueMapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import product.CalreDexProductResult;

import shortform.ShortFormProduct;

import calredex.viewer.model.CalreDexSessionStatus;
import calredex.viewer.model.CalreDexSnackBarInfo;
import calredex.viewer.model.CalreDexViewerProductInfo;

import ui.product.ClickableProductItem;
import ui.product.ProductItemWithListener;
import ui.product.ProductListItem;

/**
 * ProductListViewModel is responsible for managing the product list and interactions
 * related to products in a live broadcast event. It provides methods to display products,
 * open detailed views, and manage the UI states related to product listings.
 */
public final class ProductListViewModel extends CalreDexBaseViewModel implements ProductPanelHost {

    public static final Companion Companion = new Companion(null);
    private static final String logTag = ProductListViewModel.class.getSimpleName();

    @NotNull
    private final SolreRaDataSource dataStore;

    // LiveData objects for managing product information, product list, and UI states
    @NotNull
    private final LiveData<LiveInfo> productInfoLiveData;
    @NotNull
    private final LiveData<List<BaseItem<?>>> productListLiveData;

    @NotNull
    private final MediatorLiveData<Boolean> panelVisibleState;
    @NotNull
    private final LiveData<Boolean> panelVisibleLiveData;
    @NotNull
    private final MutableValueLiveData<String> productUrlState;
    @NotNull
    private final LiveData<String> productUrlLiveData;

    @NotNull
    private final Lazy<ProductItemListener> itemListenerLazy;

    /**
     * Constructor for ProductListViewModel. Initializes product data and observes changes in display state.
     */
    public ProductListViewModel(@NotNull SolreRaDataSource dataStore) {
        this.dataStore = dataStore;

        // Must be assigned before createProductListLiveData runs, because that mapping reads this
        // field.
        this.productInfoLiveData = FileChecker.mapLiveInfo(getEventLiveData());
        this.productListLiveData = createProductListLiveData();

        this.panelVisibleState = new MediatorLiveData<>();
        // Observers get only real changes of visibility. The three sources each recompute the same
        // value and often repeat it.
        this.panelVisibleLiveData = LiveDataTransforms.distinctUntilChanged(this.panelVisibleState);

        this.productUrlState = new MutableValueLiveData<>();
        this.productUrlLiveData = this.productUrlState;

        // Created on first use, when the product list is first mapped.
        this.itemListenerLazy = LazyKt.lazy(() -> new ProductItemListener(this));

        // Sources are registered before initViewModel. MediatorLiveData observes them only while
        // it has active observers.
        observeDisplayState();

        initViewModel();
    }

    /**
     * Observes the changes in display state for various product-related information.
     */
    private final void observeDisplayState() {

        MediatorLiveData<Boolean> panelVisibleState = this.panelVisibleState;

        ProductListViewModel viewModel = this;

        // Each source triggers a full recompute from current state. The value it emits is ignored.
        panelVisibleState.addSource(alarmInfoLive(), value -> onProductInfoChanged(viewModel, value));

        panelVisibleState.addSource(getPromotionVisible(), value -> onLayoutToggled(viewModel, value));

        panelVisibleState.addSource(alarmOnLive(), value -> onWriteModeChanged(viewModel, value));
    }

    /**
     * Computes the current display state based on various conditions.
     *
     * @param viewModel The ProductListViewModel instance.
     * @return True if the product panel should be visible, false otherwise.
     */
    private static final boolean computeDisplayState(ProductListViewModel viewModel) {
        CalreDexSessionStatus liveStatus = viewModel.getLiveState();
        // False when there is no session status. Otherwise the panel is visible only if the live
        // is not blind and both full screen and comment mode are false or unknown.
        boolean result = liveStatus == null ? false : !liveStatus.isBlind() && BooleanExtensionKt.isFalseOrNull(viewModel.isFullScreen()) && BooleanExtensionKt.isFalseOrNull(viewModel.isCommentEnabled());

        String TAG = logTag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        String loungeTitle = viewModel.getViewerRequestInfo().getLoungeTitle();
        CalreDexSessionStatus liveState = viewModel.getLiveState();
        boolean layoutToggled = viewModel.isFullScreen();
        boolean writeMode = viewModel.isCommentEnabled();

        DebugLogger.debug(TAG, loungeTitle + " result:" + result + " liveStatus:" + liveState + " layoutToggled:" + layoutToggled + " writeMode:" + writeMode);

        return result;
    }

    /**
     * Handles changes in product information and updates the product panel visibility.
     *
     * @param viewModel The ProductListViewModel instance.
     * @param it        The updated shopping live session status.
     */
    private static final void onProductInfoChanged(ProductListViewModel viewModel, CalreDexSessionStatus it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.setPanelVisible(computeDisplayState(viewModel));
    }

    /**
     * Handles changes in the layout state and updates the product panel visibility.
     *
     * @param viewModel       The ProductListViewModel instance.
     * @param layoutToggled True if the layout is toggled, false otherwise.
     */
    private static final void onLayoutToggled(ProductListViewModel viewModel, Boolean layoutToggled) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.setPanelVisible(computeDisplayState(viewModel));
    }

    /**
     * Handles changes in write mode and updates the product panel visibility.
     *
     * @param viewModel The ProductListViewModel instance.
     * @param it        The updated write mode state.
     */
    private static final void onWriteModeChanged(ProductListViewModel viewModel, Boolean it) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.setPanelVisible(computeDisplayState(viewModel));
    }

    /**
     * Creates LiveData for the product list based on the current product information.
     */
    private final LiveData<List<BaseItem<?>>> createProductListLiveData() {
        // Remapped on each LiveInfo change. It always emits a list, which is empty when the info
        // or its product list is null.
        return LiveDataTransforms.map(this.productInfoLiveData, new ValueMapper() {
            @Override
            public final Object apply(Object o) {
                LiveInfo liveInfo = (LiveInfo) o;
                ArrayList list;

                // This config flag picks the short clip products; otherwise the regular product
                // results are used.
                boolean solutionExternalProductExpose = CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose();

                if (solutionExternalProductExpose) {
                    if (liveInfo == null) {
                        list = null;
                    } else {
                        List<CalreDexProductResult> jalvoVanProducts = liveInfo.getJalvoVanProducts();
                        if (jalvoVanProducts == null) {
                            list = null;
                        } else {
                            ArrayList jalvoVanItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(jalvoVanProducts, 10));

                            for (final CalreDexProductResult product : jalvoVanProducts) {
                                // Out-of-stock products use the shared item listener. In-stock
                                // products get a click handler that opens details and requests
                                // navigation.
                                jalvoVanItems.add(!product.isInStock() ? new ProductItemWithListener(new CalreDexViewerProductInfo(product, liveInfo.getSessionStatus(), ProductListViewModel.this.getViewerRequestInfo().getViewerType(), null, false), getItemListener(ProductListViewModel.this)) : new ClickableProductItem(new CalreDexViewerProductInfo(product, liveInfo.getSessionStatus(), ProductListViewModel.this.getViewerRequestInfo().getViewerType(), null, false), it -> {
                                    ProductListViewModel.this.onProductItemDisplayClicked(product);
                                    return Unit.INSTANCE;
                                }));
                            }
                            list = jalvoVanItems;
                        }
                    }
                } else {
                    if (liveInfo == null) {
                        list = null;
                    } else {
                        List<CalreDexProductResult> products = liveInfo.getProducts();
                        if (products == null) {
                            list = null;
                        } else {
                            ArrayList productItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));

                            for (CalreDexProductResult it : products) {
                                // Every product result becomes a ProductListItem wired to the
                                // shared item listener.
                                productItems.add(new ProductListItem(new CalreDexViewerProductInfo(it, liveInfo.getSessionStatus(), ProductListViewModel.this.getViewerRequestInfo().getViewerType(), null, false), getItemListener(ProductListViewModel.this)));
                            }
                            list = productItems;
                        }
                    }
                }
                // Null is replaced by an empty list so observers never receive null.
                if (list == null) {
                    list = new ArrayList();
                }

                return list;
            }
        });
    }

    /**
     * Opens the external viewer's product detail screen for a given product URL.
     *
     * @param productUrl The URL of the product to display.
     */
    private final void openExternalProductDetail(String productUrl) {
        // True when the URL is null or blank. In that case the default snackbar is shown, the URL
        // is logged and nothing opens.
        boolean isValidProduct = productUrl == null || StringsKt.isBlank(productUrl);

        if (isValidProduct) {
            showAlert(CalreDexSnackBarInfo.Companion.createDefaultInfo$default(CalreDexSnackBarInfo.Companion, 0, 1, null));

            AppLogger appLogger = AppLogger.INSTANCE;
            String TAG = logTag;

            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            AppLogger.log(appLogger, TAG, "showExternalViewerProductDetailWebView(): url = " + productUrl, null, 4, null);
            return;
        }

        // Stops here whenever requireLoginForDetail() returns true.
        if (requireLoginForDetail()) {
            return;
        }

        // With both flags on, the URL goes to the service app's web view and a replay is
        // requested. Otherwise a modal expanded view opens, with a header built from the current
        // event.
        if (CalreDexViewerSdkConfigsManager.INSTANCE.useServiceAppWebViewForProductDetail() && CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose()) {
            CalreDexViewerSdkUiConfigsManager.INSTANCE.onServiceAppWebViewOpenRequested(productUrl);
            requestReplay();
        } else {
            LiveInfo eventValue = getEventValue();

            String headerTitle = eventValue == null ? null : eventValue.getTitle();

            LiveInfo eventValue2 = getEventValue();

            showExpandedView(new ModalWebViewRequestInfo(ViewType.ExpandedViewType, HeaderType.Companion.create(headerTitle, eventValue2 == null ? null : eventValue2.getChannelName()), productUrl, null, 8, null));
        }
    }

    /**
     * Opens the product detail WebView for a given product URL.
     *
     * @param productUrl The URL of the product to display.
     */
    private final void openProductDetailWebView(String productUrl) {
        // Same null-or-blank handling as for external viewers, but without the login check or
        // service-app routing.
        boolean isValidProduct = productUrl == null || StringsKt.isBlank(productUrl);

        if (isValidProduct) {
            showAlert(CalreDexSnackBarInfo.Companion.createDefaultInfo$default(CalreDexSnackBarInfo.Companion, 0, 1, null));
            AppLogger appLogger = AppLogger.INSTANCE;

            String TAG = logTag;

            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");

            AppLogger.log(appLogger, TAG, "showCalreDexViewerProductDetailWebView(): url = " + productUrl, null, 4, null);
            return;
        }

        LiveInfo eventValue = getEventValue();

        String headerTitle = eventValue == null ? null : eventValue.getTitle();

        LiveInfo eventValue2 = getEventValue();

        showExpandedView(new ModalWebViewRequestInfo(ViewType.ExpandedViewType, HeaderType.Companion.create(headerTitle, eventValue2 == null ? null : eventValue2.getChannelName()), productUrl, null, 8, null));
    }

    /**
     * Determines if the product panel should be visible based on product information.
     *
     * @return True if the product panel is visible, false otherwise.
     */
    @Override
    public boolean shouldShowPanel() {
        LiveInfo eventValue = getEventValue();
        List<ShortFormProduct> products;
        int productSize;
        if (eventValue != null && (products = eventValue.getShortFormProducts()) != null) {
            productSize = products.size();
        } else {
            productSize = 0;
        }

        LiveInfo eventValue2 = getEventValue();

        // With selling enabled, one product is enough to show the panel; otherwise at least two
        // are needed. With one product this returns true only if selling is enabled.
        return BooleanExtensionKt.isTrue(eventValue2 == null ? null : Boolean.valueOf(eventValue2.isSellingEnabled())) ? productSize >= 1 : productSize > 1;
    }

    /**
     * Handles changes in the loading state and updates the product panel visibility accordingly.
     *
     * @param isLoading True if the data is currently loading, false otherwise.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        // Only the end of loading hides the panel; starting to load leaves it as it is.
        if (!isLoading) {
            setPanelVisible(false);
        }
    }

    /**
     * Handles the click event on the product cart and opens the cart URL.
     *
     * @param cartUrl The URL of the cart to display.
     */
    @Override
    public void onClickProductCart(@NotNull String cartUrl) {
        Intrinsics.checkNotNullParameter(cartUrl, "cartUrl");
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = logTag;

        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        appLogger.info(TAG, TAG + " > onClickProductCart : cartUrl=" + cartUrl + ", CalreDexViewerSdkConfigsManager.isExternalViewer()=" + CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer());

        // In the non-external viewer the method returns early when not logged in (isLoggedIn() is
        // true then, after asking for a login). External viewers always continue.
        if (!CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer() && isLoggedIn()) {
            return;
        }

        // The cart event is sent only after the gate above passes.
        CalreDexEventTracker.INSTANCE.sendEventSet(LiveViewIcon.LIVE_CART);
        CalreDexViewerSdkManager.CalreDexViewerEventListener host = CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
        if (host != null) host.onClickModalCartBtn(null, getViewerRequestInfo().getType2());

        if (CalreDexViewerSdkConfigsManager.INSTANCE.useServiceAppWebViewForProductDetail() && CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose()) {
            CalreDexViewerSdkUiConfigsManager.INSTANCE.onServiceAppWebViewOpenRequested(cartUrl);
            requestReplay();
        } else {
            // The cart URL is also used as the header title.
            showExpandedView(new ModalWebViewRequestInfo(ViewType.ExpandedViewType, HeaderType.Companion.create$default(HeaderType.Companion, cartUrl, null, 2, null), cartUrl, null, 8, null));
        }
    }

    /**
     * Handles the click event on the bottom banner and opens the associated product URL.
     *
     * @param bannerUrl The URL associated with the bottom banner.
     */
    public final void onBottomBannerClicked(@Nullable String bannerUrl) {
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = logTag;

        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        appLogger.info(TAG, TAG + " > onClickBottomBanner() > 상품배너 url = " + bannerUrl);
        openProductDetail(bannerUrl);
    }

    /**
     * Handles the click event on a product in the product list.
     *
     * @param product The product information clicked by the user.
     */
    public final void onProductClicked(@NotNull ShortFormProduct product) {
        Intrinsics.checkNotNullParameter(product, "product");

        // Records whether external product expose was on when this product was clicked.
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose()) {
            CalreDexViewerPrefs.INSTANCE.setExternalProductItemClicked(true);
        } else {
            CalreDexViewerPrefs.INSTANCE.setExternalProductItemClicked(false);
        }
        openProductDetail(product.getOptionsText(getViewerRequestInfo()));
    }

    /**
     * Opens the product URL in the web view and requests navigation.
     *
     * @param productUrl The URL of the product to display.
     */
    public final void openProductUrl(@Nullable String productUrl) {
        // Navigation is requested even when the URL was null or blank and only an alert was shown.
        openProductDetail(productUrl);
        requestNavigation();
    }

    /**
     * Opens the product detail view based on the provided product URL.
     *
     * @param productUrl The URL of the product detail to display.
     */
    public final void openProductDetail(@Nullable String productUrl) {
        // External viewers go through the login check and service-app routing; others open the web
        // view directly.
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            openExternalProductDetail(productUrl);
        } else {
            openProductDetailWebView(productUrl);
        }
    }

    /**
     * Handles the click event on a product display and opens the product details.
     *
     * @param productItemDisplay The product information to display.
     */
    public final void onProductItemDisplayClicked(@NotNull ShortFormProduct productItemDisplay) {
        Intrinsics.checkNotNullParameter(productItemDisplay, "productItemDisplay");

        // A product bought in the viewer (its purchase-view flag, isExpanded) opens its option sheet in the product
        // modal, whose controller observes the product's key; any other opens its product page.
        if (productItemDisplay.isExpanded()) {
            setProductUrl(productItemDisplay.getKey());
            return;
        }

        // Always true here, unlike onProductClicked, which follows the config flag.
        CalreDexViewerPrefs.INSTANCE.setExternalProductItemClicked(true);

        openProductDetail(productItemDisplay.getOptionsText(getViewerRequestInfo()));

        requestNavigation();
    }

    /**
     * Static bridge so the anonymous mapper can reach the lazily created listener.
     */
    public static final ProductItemListener getItemListener(ProductListViewModel this$0) {
        return this$0.lazyItemListener();
    }

    /**
     * Initializes and retrieves the product item listener.
     *
     * @return An instance of ProductItemListener.
     */
    private final ProductItemListener lazyItemListener() {
        return (ProductItemListener) this.itemListenerLazy.getValue();
    }

    /**
     * Sets the product URL state.
     *
     * @param url The URL to set for the product URL state.
     */
    private final void setProductUrl(String url) {
        this.productUrlState.setValue(url);
    }

    /**
     * Sets the product panel visibility state.
     *
     * @param isVisible True to make the panel visible, false to hide it.
     */
    private final void setPanelVisible(boolean isVisible) {
        this.panelVisibleState.setValue(isVisible);
    }

    /**
     * Provides the session status of the live event.
     *
     * @return LiveData containing the session status.
     */
    @NotNull
    @Override
    public LiveData<CalreDexSessionStatus> getSessionStatusLiveData() {
        return alarmInfoLive();
    }

    /**
     * Provides product information related to the live event.
     *
     * @return LiveData containing the product information.
     */
    @NotNull
    public final LiveData<LiveInfo> getProductInfoLiveData() {
        return this.productInfoLiveData;
    }

    /**
     * Provides a list of products available for the live event.
     *
     * @return LiveData containing the list of products.
     */
    @NotNull
    public final LiveData<List<BaseItem<?>>> getProductListLiveData() {
        return this.productListLiveData;
    }

    /**
     * Provides the product URL as LiveData.
     *
     * @return LiveData containing the product URL.
     */
    @NotNull
    public final LiveData<String> getProductUrlLiveData() {
        return this.productUrlLiveData;
    }

    /**
     * Provides the visibility state of the product panel as LiveData.
     *
     * @return LiveData containing the product panel visibility state.
     */
    @NotNull
    public final LiveData<Boolean> getPanelVisibleLiveData() {
        return this.panelVisibleLiveData;
    }

    /**
     * Requests navigation.
     */
    @Override
    public void onNavigate() {
        requestNavigation();
    }

    @Override
    public ViewerState getViewModel() {
        return getRepository();
    }

    @Override
    public boolean isEnabled() {
        LiveInfo value = productInfoLiveData.getValue();

        // Null product info counts as not enabled.
        return BooleanExtensionKt.isTrue(value == null ? null : Boolean.valueOf(value.isEnabled()));
    }

    /**
     * Provides the navigation event as LiveData.
     *
     * @return LiveData containing the navigation event.
     */
    @NotNull
    @Override
    public LiveData<Event<Unit>> getNavigationEvent() {
        return getNavigation();
    }

    @NotNull
    @Override
    protected SolreRaDataSource getRepository() {
        return dataStore;
    }

    @NotNull
    @Override
    public ViewerState getViewerState() {
        return dataStore;
    }

    /**
     * The live product strip's bottom offset changed (its controller then lays its margins and alpha again). No file
     * states what moves the strip, so nothing sets it yet: the strip keeps its default margin.
     */
    private final androidx.lifecycle.MutableLiveData<Unit> bottomMarginState = new androidx.lifecycle.MutableLiveData<>();

    @NotNull
    public final LiveData<Unit> getBottomMarginLiveData() {
        return bottomMarginState;
    }

    /** The page's request, which a product's detail sheet opened from the modal is asked for. */
    @NotNull
    public final com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo getDataProvider() {
        return getViewerRequestInfo();
    }

    /** The broadcast has no product to list: the product modal closes (the navigation event). */
    public final void onEmptyProductList() {
        onNavigate();
    }

    /** The page's store tells no registration: nothing waits for one. */
    @Override
    public void setOnRegisterListener(@NotNull kotlin.jvm.functions.Function0<Unit> doOnRegister) {
    }

    /** Joins the page's store: the store's contract and listener calls reach this view model. */
    private void initViewModel() {
        attachViewer();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
