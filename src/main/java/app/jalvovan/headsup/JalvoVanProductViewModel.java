/*
 * Turns the viewer state's JalvoVan info into the clip's product rows and keeps the bottom product
 * strip's visibility in step with that state. The raw JalvoVan LiveData first passes through a
 * mediator that drops any value equal to the last emitted one in status, products and banner. The
 * product list is mapped from that filtered stream. Separately, four viewer-state sources feed the
 * caption-visible mediator, and each change recomputes visibility from the current values. Product
 * and URL clicks funnel into showProductDetailWebView2, which chooses between the service app's
 * web view and an expanded modal web view; the cart opens its own modal.
 */
package app.jalvovan.headsup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.JalvoVanBaseViewModel;

import app.extensions.BooleanExtensionKt;
import app.extensions.NumberExtKt;

import app.braderia.HeaderType;
import app.braderia.ModalWebViewRequestInfo;
import app.braderia.ViewType;

import app.calredex.viewer.CalreDexEventTracker;

import app.ui.util.ResourceUtil;

import app.viewer.prefs.CalreDexViewerPrefs;

import kotlin.text.StringsKt;

import com.navercorp.android.selective.livecommerceviewer.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import live.model.FlickingLogCode;

import logging.AppLogger;
import logging.DebugLogger;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import model.PointAlignment;
import model.PointPosition;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

import calredex.viewer.model.CalreDexViewerProductInfo;
import calredex.viewer.model.CalreDexSnackBarInfo;

import kotlin.collections.CollectionsKt;

import shopping.solrera.MuteControl;
import shopping.solrera.ViewerLiveData;

import shortform.ShortFormProduct;

import jalvovan.JalvoVanInfo;
import jalvovan.JalvoVanLiveProduct;
import calredex.jalvovan.JalvoVanProductResult;
import calredex.jalvovan.JalvoVanStatus;

import productlist.ExternalProductItem;
import productlist.ProductItemWithCallback;
import productlist.JalvoVanProductItem;

import org.jetbrains.annotations.NotNull;

import adapter.BaseItem;

/**
 * JalvoVan 상품 뷰모델
 */
public final class JalvoVanProductViewModel extends JalvoVanBaseViewModel {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Log tag for the debug and error lines written by this class.
     */
    private static final String TAG = JalvoVanProductViewModel.class.getSimpleName();

    /**
     * The single viewer state: getViewerState and getDataStore both return it, so every LiveData
     * below is read from this object.
     */
    @NotNull
    private final MuteControl dataStore;

    /**
     * Raw JalvoVan stream; openExpandedView reads its current value for header text, so headers
     * can reflect updates that the deduplicated stream skips.
     */
    @NotNull
    private final LiveData<JalvoVanInfo> jalvoVanStatus;

    /**
     * Emits only when status, the current mode's products or banner info differ from the last
     * emitted value; feeds productItems and isLiveStatus.
     */
    @NotNull
    private final LiveData<JalvoVanInfo> distinctJalvoVanStatus;

    /**
     * Rebuilt on each distinct emission; the mapper never yields null and uses an empty list when
     * there is nothing to show.
     */
    @NotNull
    private final LiveData<List<BaseItem<?>>> productItems;

    @NotNull
    private final LiveData<Boolean> layoutVisible;

    /**
     * Written only by updateProductIndex; productIndexLive is the same object typed as read-only
     * LiveData, so callers cannot set it.
     */
    @NotNull
    private final MutableLiveData<Integer> productIndex;

    @NotNull
    private final LiveData<Integer> productIndexLive;

    /**
     * Both are read by computeBottomProductVisible and registered as mediator sources in
     * observeSources.
     */
    @NotNull
    private final LiveData<JalvoVanStatus> jalvoVanSubStatus;

    @NotNull
    private final LiveData<Boolean> isToggled;

    /**
     * Set from outside through setProductSheetOpen; while it is true, updateProductIndex ignores
     * every index.
     */
    private boolean isProductSheetOpen;

    /**
     * Builds one ProductCallback on first use, shared by every ProductItemWithCallback and
     * JalvoVanProductItem the mapper creates.
     */
    @NotNull
    private final Lazy productCallbackLazy;

    // region constructor
    public JalvoVanProductViewModel(@NotNull MuteControl dataStore) {
        super();
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        // Must be assigned first: getViewerState() returns this field, and each later line reads
        // state through it.
        this.dataStore = dataStore;
        jalvoVanStatus = getViewerState().getJalvoVan();
        // buildProductItems maps distinctJalvoVanStatus, so that field must be assigned before
        // productItems.
        distinctJalvoVanStatus = distinctStatus(jalvoVanStatus);

        productItems = buildProductItems();
        layoutVisible = getViewerState().isCaptionVisible();
        productIndex = new MutableLiveData<>();
        productIndexLive = productIndex;

        jalvoVanSubStatus = getViewerState().getLiveStatus();
        isToggled = getViewerState().isToggled();
        // Factory for the lazy below; invoke runs once, on the first getProductCallback call, and
        // binds the callback to this view model.
        final class ProductCallbackFactory extends Lambda<ProductCallback> implements kotlin.jvm.functions.Function0<ProductCallback> {
            ProductCallbackFactory() {
                super(0);
            }

            @Override
            @NotNull
            public final ProductCallback invoke() {
                return new ProductCallback(JalvoVanProductViewModel.this);
            }
        }
        productCallbackLazy = LazyKt.lazy(new ProductCallbackFactory());
        initialize();
        // Runs after every field is set, because the handlers read isToggled, jalvoVanSubStatus
        // and the viewer state.
        observeSources();
    }
    // endregion

    @NotNull
    public final LiveData<Integer> getProductIndexLive() {
        return productIndexLive;
    }

    /**
     * Drops the index while the sheet is open, while no sub status is set, or when that status
     * disables the index. For example, with the sheet closed and isProductIndexEnabled true, index
     * 3 is posted as 3. setValue requires the main thread.
     */
    public final void updateProductIndex(int index) {
        if (!this.isProductSheetOpen) {
            final JalvoVanStatus subStatus = getSubStatus();
            if (subStatus != null && subStatus.isProductIndexEnabled()) {
                productIndex.setValue(Integer.valueOf(index));
            }
        }
    }

    /**
     * Answers from the deduplicated stream, that is, from the last value that passed the sameness
     * check, not from the raw one.
     */
    public final boolean isLiveStatus() {
        final JalvoVanInfo value = distinctJalvoVanStatus.getValue();
        return BooleanExtensionKt.isTrue(value != null ? Boolean.valueOf(value.isLive()) : null);
    }

    /**
     * Two infos count as equal when their statuses are identical under ==, their banner infos are
     * equal, and the current mode's product lists are equal; the other mode's list is ignored. A
     * null info contributes nulls, so null against null is equal, while null against a non-null
     * info differs unless all three of its fields are null.
     */
    private final boolean isSameStatus(JalvoVanInfo oldItem, JalvoVanInfo newItem) {
        // Read on every comparison rather than cached, so switching exposure changes which list is
        // compared from the next emission on.
        final boolean isExposeExternalProduct =
            CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose();
        final boolean isSameProduct =
            isExposeExternalProduct
                ? Intrinsics.areEqual(oldItem != null ? oldItem.getExternalProducts() : null,
                newItem != null ? newItem.getExternalProducts() : null)
                : Intrinsics.areEqual(
                oldItem != null ? oldItem.getInternalProducts() : null,
                newItem != null ? newItem.getInternalProducts() : null
            );

        final boolean isSameStatus =
            (oldItem != null ? oldItem.getStatus() : null) == (newItem != null ? newItem.getStatus() : null) &&
                    isSameProduct &&
                    Intrinsics.areEqual(oldItem != null ? oldItem.getBannerInfo() : null,
                        newItem != null ? newItem.getBannerInfo() : null);
        return isSameStatus;
    }

    private final LiveData<JalvoVanInfo> distinctStatus(LiveData<JalvoVanInfo> source) {
        final MediatorLiveData<JalvoVanInfo> mediatorLiveData = new MediatorLiveData<>();
        // Held in a Ref so the observer lambda can replace it. It starts null, so a first null
        // emission compares equal, is dropped, and leaves the mediator unset.
        final Ref.ObjectRef<JalvoVanInfo> oldItem = new Ref.ObjectRef<>();
        mediatorLiveData.addSource(source, (Observer<JalvoVanInfo>) it -> emitIfChanged(this, oldItem, mediatorLiveData, it));
        return mediatorLiveData;
    }

    // 직전 값과 같은 상태이면 다시 내보내지 않습니다.
    private static final void emitIfChanged(JalvoVanProductViewModel viewModel, Ref.ObjectRef<JalvoVanInfo> oldItem,
            MediatorLiveData<JalvoVanInfo> mediatorLiveData, JalvoVanInfo newItem) {
        if (!viewModel.isSameStatus(newItem, oldItem.element)) {
            // Only emitted values become the baseline; a skipped value never replaces oldItem.
            oldItem.element = newItem;
            mediatorLiveData.setValue(newItem);
        }
    }

    /**
     * Each handler ignores its argument and recomputes from the current values, so the order in
     * which sources change does not affect the result.
     */
    private final void observeSources() {
        final LiveData<Boolean> bottomProductVisible = getViewerState().isCaptionVisible();
        // Sources attach only when the caption LiveData is an MediatorLiveData. Otherwise nothing here ever
        // recomputes the bottom visibility.
        if (bottomProductVisible instanceof MediatorLiveData) {
            final MediatorLiveData bottomProductVisible2 = (MediatorLiveData) bottomProductVisible;
            bottomProductVisible2.addSource(jalvoVanSubStatus,
                (Observer<JalvoVanStatus>) it -> onSubStatusChanged(this, it));
            bottomProductVisible2.addSource(isToggled,
                (Observer<Boolean>) it -> onToggleStateChanged(this, it));
            // Uses the raw JalvoVan stream, so every emission recomputes visibility, including
            // ones the distinct stream drops.
            bottomProductVisible2.addSource(getViewerState().getJalvoVan(),
                (Observer<JalvoVanInfo>) it -> onJalvoVanChanged(this, it));
            bottomProductVisible2.addSource(getViewerState().isPageSelected(),
                (Observer<Boolean>) it -> onPageSelectedChanged(this, it));
        }
    }

    /**
     * Visible only when all four hold: the sub status shows the layout banner, the toggle is false
     * or unset, page selection is exactly TRUE (null counts as not selected), and there is a
     * banner or products. For example, no banner and a product count of 0 hides the strip even on
     * a selected, untoggled page; a count of 2 with the rest met shows it.
     */
    private static final boolean computeBottomProductVisible(JalvoVanProductViewModel viewModel) {
        JalvoVanInfo value = (JalvoVanInfo) viewModel.getViewerState().getJalvoVan().getValue();
        boolean hasBannerOrProducts;
        if (value != null && value.hasBanner()) {
            hasBannerOrProducts = true;
        } else {
            // Reached only without a banner, so a banner with zero products still counts as
            // content; a null info or a null or zero count gives false.
            value = (JalvoVanInfo) viewModel.getViewerState().getJalvoVan().getValue();
            hasBannerOrProducts =
                !NumberExtKt.isNullOrZero(value != null ? Integer.valueOf(value.getProductCount()) : null);
        }
        JalvoVanStatus subStatus = viewModel.getSubStatus();
        boolean isVisible = subStatus != null && subStatus.isShowLayoutBanner()
                && BooleanExtensionKt.isFalseOrNull(viewModel.isToggled.getValue())
                && Intrinsics.areEqual(viewModel.getViewerState().isPageSelected().getValue(), Boolean.TRUE)
                && hasBannerOrProducts;
        String tag = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        JalvoVanStatus jalvoVanStatusValue = viewModel.getSubStatus();

        StringBuilder message = new StringBuilder();
        message.append("initShowBottomProduct > isVisible = ").append(isVisible)
                .append(", jalvoVanStatusValue?.isShowLayoutBanner() = ")
                .append(jalvoVanStatusValue != null && jalvoVanStatusValue.isShowLayoutBanner())
                .append(", isToggle.value = ")
                .append(BooleanExtensionKt.isFalseOrNull(viewModel.isToggled.getValue()))
                .append(", dataStore.isPageSelected.value = ")
                .append(Intrinsics.areEqual(viewModel.getViewerState().isPageSelected().getValue(), Boolean.TRUE))
                .append(", hasBannerOrProducts = ").append(hasBannerOrProducts).append(" ");
        // Runs on every recompute, so each source change writes one debug line.
        DebugLogger.log(tag, message.toString());
        return isVisible;
    }

    /**
     * JalvoVan 상태 변경에 따른 하단 상품 영역 표시 여부를 업데이트합니다.
     */
    private static final void onSubStatusChanged(JalvoVanProductViewModel viewModel, JalvoVanStatus it) {
        // All four handlers share this body; the value passed in is unused because the computation
        // reads every input fresh.
        viewModel.getViewerState().setCaptionVisible(computeBottomProductVisible(viewModel));
    }

    private static final void onToggleStateChanged(JalvoVanProductViewModel viewModel, Boolean it) {
        viewModel.getViewerState().setCaptionVisible(computeBottomProductVisible(viewModel));
    }

    private static final void onJalvoVanChanged(JalvoVanProductViewModel viewModel, JalvoVanInfo it) {
        viewModel.getViewerState().setCaptionVisible(computeBottomProductVisible(viewModel));
    }

    private static final void onPageSelectedChanged(JalvoVanProductViewModel viewModel, Boolean it) {
        viewModel.getViewerState().setCaptionVisible(computeBottomProductVisible(viewModel));
    }

    /**
     * Maps each distinct emission to rows. The external-exposure config is read per emission, so a
     * config change takes effect at the next distinct value. A null info or a null list for the
     * chosen mode yields an empty list.
     */
    private final LiveData<List<BaseItem<?>>> buildProductItems() {
        final LiveData data = Transformations.map(distinctJalvoVanStatus, new kotlin.jvm.functions.Function1<JalvoVanInfo, Object>() {
            @Override
            public final Object invoke(JalvoVanInfo input) {
                JalvoVanInfo jalvoVan = (JalvoVanInfo) input;
                final boolean isExternalProductMode =
                    CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose();
                Collection items = null;
                // In external mode, products flagged external get their own click action, and the
                // others share the product callback. Internal mode makes only JalvoVanProductItem
                // entries.
                if (isExternalProductMode) {
                    if (jalvoVan != null) {
                        List<JalvoVanLiveProduct> externalProducts = jalvoVan.getExternalProducts();
                        if (externalProducts != null) {
                            Iterable<JalvoVanLiveProduct> products = externalProducts;
                            // Sizes the list to the source's size when it is a collection, or 10
                            // otherwise, as Kotlin's collectionSizeOrDefault does.
                            items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
                            for (JalvoVanLiveProduct product : products) {
                                // An external product gets its own ProductClickAction that
                                // captures it, while the others share the lazy callback; both
                                // paths end in onProductSelected.
                                items.add(product.isExternalProduct()
                                    ? new ExternalProductItem(new CalreDexViewerProductInfo(product,
                                        jalvoVan.getStatus(),
                                        JalvoVanProductViewModel.this.getViewerRequestInfo().getType2(),
                                        null,
                                        Boolean.FALSE),
                                        new ProductClickAction(JalvoVanProductViewModel.this, product))
                                    : new ProductItemWithCallback(new CalreDexViewerProductInfo(product,
                                        jalvoVan.getStatus(),
                                        JalvoVanProductViewModel.this.getViewerRequestInfo().getType2(),
                                        null,
                                        Boolean.FALSE),
                                        JalvoVanProductViewModel.productCallbackOf(JalvoVanProductViewModel.this)));
                            }
                        }
                    }
                } else if (jalvoVan != null) {
                    List<JalvoVanProductResult> internalProducts = jalvoVan.getInternalProducts();
                    if (internalProducts != null) {
                        Iterable<JalvoVanProductResult> products = internalProducts;
                        items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
                        for (JalvoVanProductResult product : products) {
                            items.add(new JalvoVanProductItem(new CalreDexViewerProductInfo(product,
                                jalvoVan.getStatus(),
                                JalvoVanProductViewModel.this.getViewerRequestInfo().getType2(),
                                null,
                                Boolean.FALSE),
                                JalvoVanProductViewModel.productCallbackOf(JalvoVanProductViewModel.this)));
                        }
                    }
                }

                // For example, external mode with three products, one of them flagged external,
                // gives one ExternalProductItem and two ProductItemWithCallback rows in source
                // order.
                return items == null ? new ArrayList<>() : items;
            }
        });
        Intrinsics.checkNotNullExpressionValue(data, "crossinline transform: (\u2026p(this) { transform(it) }");
        return data;
    }

    /**
     * Current sub status, or null before the viewer state has one; callers then treat the layout
     * banner and the product index as off.
     */
    private final JalvoVanStatus getSubStatus() {
        return (JalvoVanStatus) getViewerState().getLiveStatus().getValue();
    }

    @NotNull
    public final CharSequence getHeaderText() {
        return ResourceUtil.getString(R.string.jalvovan_product_list_title);
    }

    @NotNull
    public final LiveData<List<BaseItem<?>>> getProductItems() {
        return productItems;
    }

    @NotNull
    /** A product page that asks for the clip's product-click reward (the rewards controller sends it). */
    private final MutableLiveData<app.braderia.ModalWebViewRequestInfo> productRewardsRequest = new MutableLiveData<>();

    public final LiveData<app.braderia.ModalWebViewRequestInfo> getProductRewardsRequest() {
        return productRewardsRequest;
    }

    public final LiveData<JalvoVanInfo> getJalvoVanStatus() {
        return jalvoVanStatus;
    }

    public final boolean isProductSheetOpen() {
        return isProductSheetOpen;
    }

    public final void setProductSheetOpen(boolean open) {
        isProductSheetOpen = open;
    }

    @NotNull
    public final LiveData<Boolean> getLayoutVisible() {
        return layoutVisible;
    }

    @NotNull
    public final PointPosition buildPageRoute() {
        // Anchors at the top-start corner, offset by 41 dp converted to pixels.
        return new PointPosition.PointPositionTop(PointAlignment.START, NumberExtKt.intDpToPx(41));
    }

    public final void onUrlSelected(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Records whether external exposure is on at click time; a blank url is still recorded,
        // and then only the snack bar shows.
        boolean isExposeExternalProduct = CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose();
        if (isExposeExternalProduct) {
            CalreDexViewerPrefs.INSTANCE.setExternalProductItemClicked(true);
        } else {
            CalreDexViewerPrefs.INSTANCE.setExternalProductItemClicked(false);
        }

        showProductDetailWebView2(url);
    }

    public final void onClickProductCart() {
        AppLogger logger = AppLogger.INSTANCE;
        String tag = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        StringBuilder message = new StringBuilder();
        message.append("TAG > onClickProductCart : cartUrl=")
                .append(CalreDexViewerSdkConfigsManager.INSTANCE.getCartUrl())
                .append(", CalreDexViewerSdkConfigsManager.isExternalViewer()=")
                .append(CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer());
        logger.info(tag, message.toString());
        // Notifies before the gate below, so the interaction is reported even when the cart does
        // not open.
        notifyUserInteraction();
        // The external viewer always opens the cart; otherwise it opens only when
        // isActionIntercepted returns false, and the click ends after logging with no event sent.
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer() || !isActionIntercepted()) {
            CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_SHORT_CLIP_CART);
            String cartUrl = CalreDexViewerSdkConfigsManager.INSTANCE.getCartUrl();
            // Expanded modal whose default header is built from the cart URL, which also serves as
            // the page URL.
            openModalWebView(new ModalWebViewRequestInfo(
                    ViewType.ExpandedViewType,
                    HeaderType.Companion.createDefault(
                            HeaderType.Companion,
                            cartUrl,
                            null,
                            2,
                            null
                    ),
                    cartUrl,
                    null,
                    8,
                    null
            ));
        }

    }

    /**
     * Same path as openProductUrl, but without the interaction notice.
     */
    public final void openUrlRequest(@org.jetbrains.annotations.Nullable String url) {
        this.showProductDetailWebView2(url);
    }

    public final void openProductUrl(@org.jetbrains.annotations.Nullable String url) {
        showProductDetailWebView2(url);
        notifyUserInteraction();
    }

    /**
     * 보이지 않게 되면 하단 상품 영역을 숨깁니다.
     * @param visible 보이는지 여부
     */
    @Override
    public void onPageVisibilityChanged(boolean visible) {
        super.onPageVisibilityChanged(visible);
        // Only hides the strip; becoming visible does not show it again here, and the next change
        // on an observed source recomputes it.
        if (!visible) {
            getViewerState().setCaptionVisible(false);
        }
    }

    /** Each time the page is selected, the clip's products come from the products answer (v1/shortclip/{id}/products). */
    @Override
    public void onActiveStateChanged(boolean value) {
        super.onActiveStateChanged(value);
        // Fetches on every activation, so reselecting the page refetches; a false value does
        // nothing.
        if (value) {
            JalvoVanProductRequestKt.requestJalvoVanProducts(this, dataStore);
        }
    }

    /**
     * Both accessors hand out the one dataStore, typed as ViewerLiveData here and as MuteControl
     * below.
     */
    @Override
    public ViewerLiveData getDataStore() {
        return getViewerState();
    }

    @Override
    @NotNull
    protected MuteControl getViewerState() {
        return dataStore;
    }

    private void onProductSelected(final ShortFormProduct product) {
        // Unlike onUrlSelected, always records an external-product click, then opens the URL the
        // product builds from the current request info.
        CalreDexViewerPrefs.INSTANCE.setExternalProductItemClicked(true);
        showProductDetailWebView2(product.getOptionsText(getViewerRequestInfo()));
        notifyUserInteraction();
    }

    private void showProductDetailWebView2(final String url) {
        // A null url, or one for which StringsKt.isBlank holds, shows the default snack bar, logs an error
        // and opens nothing.
        if (url == null || StringsKt.isBlank(url)) {
            showSnackBar(CalreDexSnackBarInfo.SnackBarInfoCompanion.createDefaultInfo$default(CalreDexSnackBarInfo.Companion, 0, 1, null));
            AppLogger logger = AppLogger.INSTANCE;
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            AppLogger.errorDefault(logger, tag, "showProductDetailWebView(): url = " + url, null, 4, null);
            return;
        }

        // External viewers go through openProductDetail, which may stop or hand off to the service
        // app; the in-app viewer always gets the expanded modal.
        if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            openProductDetail(url);
        } else {
            openInApp(url);
        }
    }

    private void openInApp(final String url) {
        openExpandedView(url);
    }

    private void openProductDetail(final String url) {
        // Returns before anything opens, and without a snack bar, when requireLoginForDetail
        // holds.
        if (isNavigationBlocked()) return;

        // Both configs must be on for the service app web view; that branch also asks for the
        // replay through onExternalViewOpened.
        if (CalreDexViewerSdkConfigsManager.INSTANCE.useServiceAppWebViewForProductDetail() &&
            CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose()) {
            CalreDexViewerSdkUiConfigsManager.INSTANCE.onServiceAppWebViewOpenRequested(url);
            onExternalViewOpened();
        } else {
            openExpandedView(url);
        }
    }

    private void openExpandedView(final String url) {
        // Reads the raw stream; a null value gives the header a null title and subtitle.
        final JalvoVanInfo titleSource = jalvoVanStatus.getValue();
        final JalvoVanInfo subtitleSource = jalvoVanStatus.getValue();
        final ModalWebViewRequestInfo request = new ModalWebViewRequestInfo(
            ViewType.ExpandedViewType,
            HeaderType.Companion.create(
                titleSource != null ? titleSource.getHeaderTitle() : null,
                subtitleSource != null ? subtitleSource.getHeaderSubtitle() : null
            ),
            url,
            null,
            8,
            null
        );

        // The rewards LiveData receives the same request object after the modal opens; setValue
        // requires the main thread.
        openModalWebView(request);
        // A product page opened from the clip asks for the clip's product-click reward (the rewards controller sends it).
        productRewardsRequest.setValue(request);
    }

    /**
     * Static bridges that let ProductCallback and ProductClickAction reach the private click
     * handler and the lazy callback.
     */
    public static final void handleProductClick(JalvoVanProductViewModel viewModel, ShortFormProduct product) {
        viewModel.onProductSelected(product);
    }

    public static final ProductCallback productCallbackOf(JalvoVanProductViewModel viewModel) {
        return viewModel.getProductCallback();
    }

    private final ProductCallback getProductCallback() {
        return (ProductCallback) this.productCallbackLazy.getValue();
    }

    @NotNull
    private final MutableLiveData<kotlin.Unit> showBottomSheetRequest = new MutableLiveData<>();

    /** The strip's "more" asks for the clip's product sheet (CalreDexViewerJalvoVanProductViewController shows it). */
    @NotNull
    public final LiveData<kotlin.Unit> getShowBottomSheetRequest() {
        return showBottomSheetRequest;
    }

    public final void requestMore() {
        // A Unit payload still notifies observers on every call, because LiveData dispatches on
        // each setValue even when the value is unchanged.
        showBottomSheetRequest.setValue(kotlin.Unit.INSTANCE);
    }

    /** A sheet with no products closes (the sheet, JalvoVanFragment2, closes on the navigation event). */
    public final void onEmptyProductList() {
        requestNavigation();
    }

    // The live product list's gates under the names this list calls them by (ProductListViewModel): the login check
    // stops the cart and the product page, and a page handed to the service app asks for the replay.
    private boolean isActionIntercepted() {
        return isLoggedIn();
    }

    private boolean isNavigationBlocked() {
        return requireLoginForDetail();
    }

    private void onExternalViewOpened() {
        requestReplay();
    }

    /** The viewer tapped a product or the cart: the page's short-clip view models may hear it; none does yet. */
    public void notifyUserInteraction() {
    }

    /**
     * Holds nothing; the marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
