/*
 * Backs a product option sheet. It loads one product detail, lets the user pick option values
 * depth by depth or pick supplements, keeps the completed option lines with their quantities, and
 * sends gift, cart and purchase requests built from those lines. Requests run on RxJava's io
 * scheduler and answer on the main thread by writing MutableLiveData fields; the MediatorLiveData
 * fields then recompute option rows, button flags and the purchase bar from their sources. The
 * shared state is productDetailSource, optionSelectState, selectedOptionIndex and the
 * completed-line list, and the completed-line list is only ever written through
 * updateCompleteOptionList. A purchase action first passes checkPurchasable and then builds its
 * body from that state.
 */
package app.options.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.fenviria.cart.BoundType;
import app.fenviria.cart.LiveActionType;
import app.fenviria.cart.OptionCombinationResult;
import cart.ProductDetail;
import app.fenviria.cart.ProductDetailGiftResult;
import cart.ProductDetailResult;
import app.fenviria.cart.ProductDetailSupplementResult;
import cart.ProductOptionItem;
import app.fenviria.cart.ProductOptionsKt;
import cart.ProductPurchaseResult;
import cart.ProductQuantityInfo;
import app.fenviria.cart.CalreDexCartKt;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.extensions.BooleanExtensionKt;
import app.extensions.NumberExtKt;
import app.extensions.RequestBodyExtKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Deprecated;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import logging.AppLogger;

import app.network.interceptor.ErrorMapper;

import api.ApiError;

import okhttp3.RequestBody;

import option.CompleteOptionInfo;
import option.CompleteOptionInfoUtil;
import option.OptionItem;
import option.OptionSelectHelper;
import option.OptionSelectState;
import option.ProductAlert;
import option.ProductAlertType;
import option.SelectedOption;

import shop.delivery.OptionGroupType;
import shop.delivery.OptionKind;
import shop.delivery.PrepaymentType;
import shop.delivery.SupplementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import go.AppResources;

import app.ui.util.ResourceUtil;

import calredex.viewer.model.CalreDexSnackBarInfo;

public final class ProductOptionViewModel extends ViewModel {
	/**
	 * Supplies the content id, sent as broadcastId in every request, and the tr2 value passed into
	 * the detail request and each body builder.
	 */
	@NotNull
	private final CalreDexViewerRequestInfo viewerRequestInfo;
	/**
	 * Identifies the product in the detail request and in every gift, cart, purchase and log-eye
	 * call.
	 */
	@NotNull
	private final String productKey;
	/**
	 * Collects every Rx subscription made here, so onCleared can cancel any still pending and no
	 * callback writes LiveData afterwards.
	 */
	@NotNull
	private final io.reactivex.disposables.CompositeDisposable disposables;
	/**
	 * The loaded detail result. Only onSuccessProductDetail sets it, and only when
	 * isOptionSelectionRequired holds, so it stays null for a product rejected there.
	 */
	@NotNull
	private final MutableLiveData<ProductDetailResult> productDetailSource;
	/**
	 * The inner ProductDetail of productDetailSource. Mapping it also refreshes optionDepth as a
	 * side effect.
	 */
	@NotNull
	private final LiveData<ProductDetail> productInfo;
	/**
	 * Number of option levels, from countOptions. addOptionItem and addCombinationOption complete
	 * a line only at depth optionDepth - 1; with 3 levels, for example, a pick at depth 2
	 * completes it.
	 */
	private int optionDepth;
	/**
	 * Delivery fee pay type, taken from the detail once it loads and passed into the gift, cart
	 * and purchase bodies. It is null until then.
	 */
	@Nullable
	private PrepaymentType productOptionInfo;
	/**
	 * Values chosen so far for each option depth, plus the open depth. It is reset to a fresh
	 * state after each completed or duplicate simple or combination line.
	 */
	@NotNull
	private final MutableLiveData<OptionSelectState> optionSelectState;
	/**
	 * Set once the today's dispatch warning has been shown. Nothing in the class clears it, so the
	 * warning appears at most once per view model.
	 */
	private boolean todayDispatchNotified;
	@NotNull
	public static final Companion companion = new Companion(null);
	/**
	 * Index of the open supplement group, or null when no group is open. It feeds the supplement
	 * group rows and canPurchase.
	 */
	@NotNull
	private final MutableLiveData<Integer> selectedOptionIndex;
	/**
	 * Option rows that buildOptionList rebuilds whenever productInfo or optionSelectState emits.
	 */
	@NotNull
	private final MediatorLiveData<List<OptionItem>> mutableOptionList;
	@NotNull
	private final LiveData<List<OptionItem>> optionList;
	/**
	 * Supplement group rows that getOptionList rebuilds from productInfo and selectedOptionIndex.
	 */
	@NotNull
	private final MediatorLiveData<List<OptionItem>> mutableSelectedOptionList;
	@NotNull
	private final LiveData<List<OptionItem>> selectedOptionList;
	/**
	 * Completed option lines. Written only through updateCompleteOptionList, so the today's
	 * dispatch check runs before each publish.
	 */
	@NotNull
	private final MutableLiveData<List<CompleteOptionInfo>> mutableCompleteOptionInfoList;
	@NotNull
	private final LiveData<List<CompleteOptionInfo>> completeOptionInfoList;
	/**
	 * Always a one-element list holding the quantity info and delivery info; both are null while
	 * no product is loaded.
	 */
	@NotNull
	private final LiveData<List<ProductDeliveryInfo>> optionGroupList;
	/**
	 * The isOptionSelected result, recomputed whenever any of its five inputs changes. It is
	 * exposed as the purchase bar visibility.
	 */
	@NotNull
	private final MediatorLiveData<Boolean> mutableCanPurchase;
	@NotNull
	private final LiveData<Boolean> canPurchase;
	/**
	 * True when the stock quantity is missing or below 1.
	 */
	@NotNull
	private final LiveData<Boolean> isSoldOut;
	/**
	 * Follows isCartButtonShown for the loaded detail.
	 */
	@NotNull
	private final MediatorLiveData<Boolean> mutablePurchasable;
	@NotNull
	private final LiveData<Boolean> purchasable;
	/**
	 * Follows isGiftButtonShown for the loaded detail.
	 */
	@NotNull
	private final MediatorLiveData<Boolean> mutableSelectable;
	@NotNull
	private final LiveData<Boolean> selectable;
	/**
	 * Follows isPurchaseButtonShown for the loaded detail.
	 */
	@NotNull
	private final MediatorLiveData<Boolean> mutableCartEnabled;
	@NotNull
	private final LiveData<Boolean> cartEnabled;
	/**
	 * True when either the purchasable or the selectable flag passes isOrderAvailable.
	 */
	@NotNull
	private final MediatorLiveData<Boolean> mutableOrderEnabled;
	@NotNull
	private final LiveData<Boolean> orderEnabled;
	/**
	 * Gates checkPurchasable. A list that holds only SUPPLEMENTED lines leaves it false, so
	 * supplements alone cannot be bought.
	 */
	@NotNull
	private final LiveData<Boolean> productAvailable;
	/**
	 * True only when the product is not sold out and both selectable and purchasable hold, per
	 * isCartAvailable.
	 */
	@NotNull
	private final MediatorLiveData<Boolean> mutableBottomMargin;
	@NotNull
	private final LiveData<Boolean> bottomMargin;
	/**
	 * A pixel value from calculateBottomMarginDp, used as the cart and gift padding.
	 */
	@NotNull
	private final MediatorLiveData<Integer> mutableBottomMarginDp;
	@NotNull
	private final LiveData<Integer> bottomMarginDp;
	/**
	 * Receives link URLs from gift and purchase successes and from CartWebViewAction; the sheet
	 * reads it as the web modal URL.
	 */
	@NotNull
	private final MutableLiveData<String> mutableGiftMessage;
	@NotNull
	private final LiveData<String> giftMessage;
	/**
	 * One-shot messages: request failures, quantity bounds, duplicate lines, today's dispatch, and
	 * the cart-added notice.
	 */
	@NotNull
	private final MutableLiveData<CalreDexSnackBarInfo> mutableSnackBarMessage;
	@NotNull
	private final LiveData<CalreDexSnackBarInfo> snackBarMessage;
	/**
	 * Set true when a gift, cart or purchase request starts. It goes false when send finishes or
	 * when the body fails to build.
	 */
	@NotNull
	private final MutableLiveData<Boolean> mutableLoading;
	@NotNull
	private final LiveData<Boolean> loading;
	/**
	 * Holds the alert type and a callback. A TIMEOUT callback after a failed gift, cart or
	 * purchase re-runs that request, and every success clears the alert.
	 */
	@NotNull
	private final MutableLiveData<ProductAlert> mutableAlert;
	@NotNull
	private final LiveData<ProductAlert> alert;
	/**
	 * Written only by setProgress.
	 */
	@NotNull
	private final MutableLiveData<Boolean> mutableProgress;
	@NotNull
	private final LiveData<Boolean> progress;
	/**
	 * Emits Unit when checkPurchasable finds the user logged out.
	 */
	@NotNull
	private final MutableLiveData<Unit> mutableLoginRequired;
	@NotNull
	private final LiveData<Unit> loginRequired;
	/**
	 * The simple class name, used as the log tag and repeated inside each log message.
	 */
	private static final String logTag = ProductOptionViewModel.class.getSimpleName();

	public ProductOptionViewModel(
			@NotNull CalreDexViewerRequestInfo viewerRequestInfo,
			@NotNull String productKey
	) {
		this.viewerRequestInfo = viewerRequestInfo;
		this.productKey = productKey;
		disposables = new io.reactivex.disposables.CompositeDisposable();
		productDetailSource = new MutableLiveData<>();
		// This map runs only while productInfo has an active observer, directly or through one of
		// the mediators below, so optionDepth is refreshed only then.
		productInfo = Transformations.map(productDetailSource, detailResult -> {
			ProductDetail productDetail = detailResult.getProductDetail();
			if (productDetail != null) {
				optionDepth = ProductOptionsKt.countOptions(detailResult.getProductDetail());
			}
			return productDetail;
		});

		optionSelectState = new MutableLiveData<>(new OptionSelectState(null, null, 3, null));
		selectedOptionIndex = new MutableLiveData<>();
		mutableOptionList = new MediatorLiveData<>();
		optionList = mutableOptionList;
		mutableSelectedOptionList = new MediatorLiveData<>();
		selectedOptionList = mutableSelectedOptionList;
		mutableCompleteOptionInfoList = new MutableLiveData<>();
		completeOptionInfoList = mutableCompleteOptionInfoList;
		optionGroupList = Transformations.map(productInfo, p -> {
			return CollectionsKt.listOf(new ProductDeliveryInfo(
				p != null ? p.getPurchaseQuantityInfo() : null,
				p != null ? p.getDeliveryInfo() : null
			));
		});
		mutableCanPurchase = new MediatorLiveData<>();
		canPurchase = mutableCanPurchase;
		isSoldOut = Transformations.map(productDetailSource, result -> {
			// A null stock counts as 0, so a detail without stock data is treated as sold out;
			// stock 1 gives false.
			int stockQuantity = result != null && result.getStockQuantity() != null ? result.getStockQuantity() : 0;
			return stockQuantity < 1;
		});
		mutablePurchasable = new MediatorLiveData<>();
		purchasable = mutablePurchasable;
		mutableSelectable = new MediatorLiveData<>();
		selectable = mutableSelectable;
		mutableCartEnabled = new MediatorLiveData<>();
		cartEnabled = mutableCartEnabled;
		mutableOrderEnabled = new MediatorLiveData<>();
		orderEnabled = mutableOrderEnabled;
		// Available once at least one purchasable option has been completed.
		productAvailable = Transformations.map(completeOptionInfoList, list -> {
			return CollectionsKt.any(list, it -> {
				SupplementType supplementType = it.getSupplementType();
				return supplementType == SupplementType.SINGLE || supplementType == SupplementType.OPTIONAL || supplementType == SupplementType.PRICING_OPTIONAL || supplementType == SupplementType.BRANCH;
			});
		});
		mutableBottomMargin = new MediatorLiveData<>();
		bottomMargin = mutableBottomMargin;
		mutableBottomMarginDp = new MediatorLiveData<>();
		bottomMarginDp = mutableBottomMarginDp;
		mutableGiftMessage = new MutableLiveData<>();
		giftMessage = mutableGiftMessage;
		mutableSnackBarMessage = new MutableLiveData<>();
		snackBarMessage = mutableSnackBarMessage;
		mutableLoading = new MutableLiveData<>();
		loading = mutableLoading;
		mutableAlert = new MutableLiveData<>();
		alert = mutableAlert;
		mutableProgress = new MutableLiveData<>();
		progress = mutableProgress;
		mutableLoginRequired = new MutableLiveData<>();
		loginRequired = mutableLoginRequired;

		setProgressVisibility(true);
		// The bind calls must come after every LiveData above exists, because addSource takes the
		// instances. The later binds also read selectable and purchasable, which are assigned
		// above.
		bindOptionSources();
		bindCanPurchaseSources();
		bindSelectedOptionListSources();
		bindProgressSources();
		bindPurchasableSources();
		bindSelectableSources();
		bindCartSources();
		bindCartEnabledSources();
		bindOrderEnabledSources();
		// The sheet asks its product at once (the progress above shows until the answer).
		send(api().requestProductDetail(viewerRequestInfo.getContentId(), productKey, viewerRequestInfo.getTr2()), this::onSuccessProductDetail, this::onErrorProductDetailInfoResult);
	}

	/** The option sheet's requests (ProductOptionApi: its paths are readings). */
	private ProductOptionApi api() {
		// Calls ProductOptionApi.create() each time a request is made.
		return ProductOptionApi.create();
	}

	/** Sends [request] off the main thread; its answer or error comes back on it, and the loading ends. */
	private <T> void send(io.reactivex.Single<T> request, io.reactivex.functions.Consumer<T> onSuccess, io.reactivex.functions.Consumer<Throwable> onError) {
		// doFinally sits after observeOn, so loading is cleared once the success or error consumer
		// has run. The detail request never set loading true, but it is cleared anyway. Each
		// subscription joins disposables.
		disposables.add(request.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.doFinally(() -> setLoading(false)).subscribe(onSuccess, onError));
	}

	@NotNull
	public final LiveData<Integer> getBottomMarginDp() {
		return bottomMarginDp;
	}

	@NotNull
	public final LiveData<Boolean> getProductAvailable() {
		return productAvailable;
	}

	@NotNull
	public final LiveData<String> getGiftMessage() {
		return giftMessage;
	}

	public final void setProductOptionInfo(@Nullable PrepaymentType productOptionInfo) {
		this.productOptionInfo = productOptionInfo;
	}

	@NotNull
	public final LiveData<List<ProductDeliveryInfo>> getOptionGroupList() {
		return optionGroupList;
	}

	@NotNull
	public final LiveData<List<OptionItem>> getSelectedOptionList() {
		return selectedOptionList;
	}

	@NotNull
	public final LiveData<List<CompleteOptionInfo>> getCompleteOptionInfoList() {
		return completeOptionInfoList;
	}

	@NotNull
	public final LiveData<List<OptionItem>> getOptionList() {
		return optionList;
	}

	@NotNull
	public final LiveData<Boolean> getPurchasable() {
		return purchasable;
	}

	@NotNull
	public final LiveData<Boolean> getBottomMargin() {
		return bottomMargin;
	}

	@NotNull
	public final LiveData<ProductAlert> getAlert() {
		return alert;
	}

	@NotNull
	public final LiveData<Boolean> getSelectable() {
		return selectable;
	}

	@NotNull
	public final LiveData<Boolean> getProgress() {
		return progress;
	}

	@NotNull
	public final LiveData<Boolean> getOrderEnabled() {
		return orderEnabled;
	}

	@NotNull
	public final LiveData<Boolean> getCanPurchase() {
		return canPurchase;
	}

	@NotNull
	public final LiveData<Boolean> getLoading() {
		return loading;
	}

	@NotNull
	public final LiveData<Unit> getLoginRequired() {
		return loginRequired;
	}

	/**
	 * Same LiveData as getIsOutOfStock.
	 */
	@NotNull
	public final LiveData<Boolean> getSoldOut() {
		return isSoldOut;
	}

	@NotNull
	public final LiveData<Boolean> getCartEnabled() {
		return cartEnabled;
	}

	@NotNull
	public final LiveData<CalreDexSnackBarInfo> getSnackBarMessage() {
		return snackBarMessage;
	}

	// The option sheet controller (CalreDexViewerProductDetailViewController) reads the state above
	// under these names.

	/** The completed option lines. */
	@NotNull
	public final LiveData<List<CompleteOptionInfo>> getOptionCompleteList() {
		return completeOptionInfoList;
	}

	/** The supplement groups, rebuilt around the open supplement index. */
	@NotNull
	public final LiveData<List<OptionItem>> getSupplementOptionGroupList() {
		return selectedOptionList;
	}

	/** The quantity limit / delivery row. */
	@NotNull
	public final LiveData<List<ProductDeliveryInfo>> getProductDeliveryList() {
		return optionGroupList;
	}

	/** The purchase bar shows while no option step is open (always when sold out). */
	@NotNull
	public final LiveData<Boolean> getIsVisiblePurchaseCartGift() {
		return canPurchase;
	}

	/** The gift / purchase link to open in the web modal. */
	@NotNull
	public final LiveData<String> getWebModalUrl() {
		return giftMessage;
	}

	@NotNull
	public final LiveData<CalreDexSnackBarInfo> getSnackBarInfo() {
		return snackBarMessage;
	}

	@NotNull
	public final LiveData<Boolean> getIsLoading() {
		return loading;
	}

	@NotNull
	public final LiveData<ProductAlert> getApiErrorInfo() {
		return alert;
	}

	@NotNull
	public final LiveData<Boolean> getIsShowCartButton() {
		// The cart button flag, fed by isCartButtonShown through purchasable.
		return purchasable;
	}

	@NotNull
	public final LiveData<Boolean> getIsShowGiftButton() {
		// The gift button flag, fed by isGiftButtonShown through selectable.
		return selectable;
	}

	@NotNull
	public final LiveData<Boolean> getIsShowPurchaseButton() {
		// The purchase button flag, fed by isPurchaseButtonShown through cartEnabled.
		return cartEnabled;
	}

	/** The cart/gift layout shows when either button does. */
	@NotNull
	public final LiveData<Boolean> getIsShowLayoutCartGift() {
		// True when the cart flag or the gift flag passes isOrderAvailable.
		return orderEnabled;
	}

	/** The cart button's start and the gift button's end padding. */
	@NotNull
	public final LiveData<Integer> getCartGiftPadding() {
		// Holds the pixel value from calculateBottomMarginDp, not a dp count.
		return bottomMarginDp;
	}

	@NotNull
	public final LiveData<Boolean> getIsOutOfStock() {
		return isSoldOut;
	}

	/** Full alpha once a purchasable option line is completed. */
	@NotNull
	public final LiveData<Boolean> getIsEnableLayoutPurchase() {
		return productAvailable;
	}

	/** The divider between cart and gift shows when both do and the product is not sold out. */
	@NotNull
	public final LiveData<Boolean> getIsShowCartGiftDivider() {
		// Fed by isCartAvailable, so it stays false whenever isSoldOut is TRUE.
		return bottomMargin;
	}

	/** Set by the fragment's keyboard watcher through setProgress. */
	@NotNull
	public final LiveData<Boolean> getIsKeyboardShown() {
		return progress;
	}

	@NotNull
	public final LiveData<Unit> getLoginRequiredEvent() {
		return loginRequired;
	}

	/** A tap on an option group's header opens (or, tapped again, closes) that option step. */
	public final void selectOptionIndex(@Nullable Integer index) {
		// Goes through updateSelectedIndex, which also clears the values chosen below the tapped
		// depth.
		updateSelectedIndex(index);
	}

	/** A tap on a supplement group's header opens (or, tapped again, closes) that group. */
	public final void selectSupplementOptionIndex(@Nullable Integer index) {
		setSelectedOptionIndex(index);
	}

	private final boolean isLoggedIn() {
		// Read at call time. checkPurchasable asks it only after availability passes.
		return CalreDexViewerSdkConfigsManager.INSTANCE.isNaverLoggedIn();
	}

	/**
	 * Builds the gift body from the loaded detail, the completed lines, tr2 and productOptionInfo.
	 * Any throwable while building, including the null checks below, is caught and reported
	 * through showRequestError instead of sending.
	 */
	private final void requestProductGift() {
		// Loading goes on before the body is built, so either path turns it off: doFinally in
		// send, or showRequestError.
		this.setLoading(true);
		RequestBody requestBody = null;
		Throwable failure = null;
		try {
			List<CompleteOptionInfo> completeInfoList = this.getCompleteOptionInfoListValue();
			if (completeInfoList == null) {
				throw new NullPointerException("completeInfoList is Null");
			}

			ProductDetailResult productDetailResultValue = this.getProductDetail();
			if (productDetailResultValue == null) {
				throw new NullPointerException("completeInfoList is Null");
			}

			requestBody = CalreDexCartKt.buildGiftRequestBody(
					productDetailResultValue,
					completeInfoList,
					viewerRequestInfo.getTr2(),
					productOptionInfo
			);
		}
		catch (Throwable e) {
			failure = e;
		}

		if (failure == null) {
			long broadcastId = viewerRequestInfo.getContentId();
			AppLogger.INSTANCE.info(logTag, "상품구매(" + LiveActionType.GIFT.getLabel() + ") API 요청 " + ProductOptionViewModel.logTag + " > requestProductGift > broadcastId=" + broadcastId + ", productKey=" + productKey + ", requestBody=" + RequestBodyExtKt.bodyToString(requestBody));
			// On success the returned link is posted to giftMessage; a timeout offers an alert
			// whose callback retries.
			send(api().requestGift(broadcastId, productKey, requestBody), this::onSuccessProductGift, this::onErrorProductGiftResult);
		}

		if (failure != null) {
			showRequestError(failure, CalreDexCartKt.buildErrorMessage(getProductDetail(), LiveActionType.GIFT));
		}
	}

	/**
	 * Same flow as requestProductGift, using buildPurchaseRequestBody and the purchase endpoint. A
	 * success also ends by posting a link to giftMessage.
	 */
	private final void requestProductPurchase() {
		this.setLoading(true);
		RequestBody requestBody = null;
		Throwable failure = null;
		try {
			List<CompleteOptionInfo> productOptionCompleteInfoListValue = this.getCompleteOptionInfoListValue();
			if (productOptionCompleteInfoListValue == null) {
				throw new NullPointerException("productOptionCompleteInfoListValue is Null");
			}

			ProductDetailResult productDetailResultValue = this.getProductDetail();
			if (productDetailResultValue == null) {
				throw new NullPointerException("productOptionSelectResultValue is Null");
			}

			requestBody = CalreDexCartKt.buildPurchaseRequestBody(
				productDetailResultValue,
				productOptionCompleteInfoListValue,
				viewerRequestInfo.getTr2(), productOptionInfo
			);
		} catch (Throwable e) {
			failure = e;
		}

		if (failure == null) {
			long broadcastId = viewerRequestInfo.getContentId();
			AppLogger.INSTANCE.info(logTag, "상품구매(" + LiveActionType.PURCHASE.getLabel() + ") API 요청 " + ProductOptionViewModel.logTag + " > requestProductPurchase > broadcastId=" + broadcastId + ", productKey=" + productKey + ", requestBody=" + RequestBodyExtKt.bodyToString(requestBody));
			send(api().requestPurchase(broadcastId, productKey, requestBody), this::onSuccessProductPurchase, this::onErrorProductPurchaseResult);
		}

		if (failure != null) {
			showRequestError(failure, CalreDexCartKt.buildErrorMessage(getProductDetail(), LiveActionType.PURCHASE));
		}
	}

	/**
	 * A log request sent after the detail loads. It does not touch loading, alerts or snackbars,
	 * and failures in building or sending are only logged.
	 */
	private final void requestProductLogEye() {
		RequestBody requestBody = null;
		Throwable failure = null;
		try {
			ProductDetailResult productDetailResultValue = this.getProductDetail();
			if (productDetailResultValue == null) {
				throw new NullPointerException("productOptionSelectResultValue is Null");
			}

			requestBody = CalreDexCartKt.buildLogEyeRequestBody(productDetailResultValue, viewerRequestInfo.getTr2());
		} catch (Throwable e) {
			failure = e;
		}

		if (failure == null) {
			long broadcastId = viewerRequestInfo.getContentId();
			AppLogger.INSTANCE.info(logTag, "상품구매(" + LiveActionType.LOG_EYE.getLabel() + ") API 요청 " + logTag + " > requestProductLogEye > broadcastId=" + broadcastId + ", productKey=" + productKey + ", requestBody=" + RequestBodyExtKt.bodyToString(requestBody));
			// There is no observeOn: the empty success and the logging error handler write no
			// LiveData, so they may run off the main thread.
			disposables.add(api().requestLogEye(broadcastId, productKey, requestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(() -> { }, e -> AppLogger.INSTANCE.error(logTag, CalreDexCartKt.buildErrorMessage(getProductDetail(), LiveActionType.LOG_EYE) + " => " + e.getMessage(), e)));
		}

		if (failure != null) {
			AppLogger.INSTANCE.error(logTag, CalreDexCartKt.buildErrorMessage(getProductDetail(), LiveActionType.LOG_EYE) + " => " + failure.getMessage(), failure);
		}
	}

	/**
	 * Same flow as the gift request, using buildCartRequestBody. A success shows the cart snackbar
	 * instead of posting a link.
	 */
	private final void requestProductCart() {
		this.setLoading(true);
		RequestBody requestBody = null;
		Throwable failure = null;
		try {
			List<CompleteOptionInfo> completeInfoList = this.getCompleteOptionInfoListValue();
			if (completeInfoList == null) {
				throw new NullPointerException("completeInfoList is Null");
			}

			ProductDetailResult productDetailResultValue = this.getProductDetail();
			if (productDetailResultValue == null) {
				throw new NullPointerException("productOptionSelectResultValue is Null");
			}

			requestBody = CalreDexCartKt.buildCartRequestBody(
				productDetailResultValue,
				completeInfoList,
				viewerRequestInfo.getTr2(),
				productOptionInfo
			);
		} catch (Throwable e) {
			failure = e;
		}

		if (failure == null) {
			long broadcastId = viewerRequestInfo.getContentId();
			AppLogger.INSTANCE.info(logTag, "상품구매(" + LiveActionType.CART.getLabel() + ") API 요청 " + ProductOptionViewModel.logTag + " > requestProductCart > broadcastId=" + broadcastId + ", productKey=" + productKey + ", requestBody=" + RequestBodyExtKt.bodyToString(requestBody));
			send(api().requestCart(broadcastId, productKey, requestBody), this::onSuccessProductCartResult, this::onErrorProductCartResult);
		}

		if (failure != null) {
			showRequestError(failure, CalreDexCartKt.buildErrorMessage(getProductDetail(), LiveActionType.CART));
		}
	}

	/**
	 * Only a result that passes isOptionSelectionRequired is stored. Storing it feeds productInfo
	 * and the mediators, the pay type is kept for later bodies, and the log-eye request is sent.
	 * Any other result is dropped and a NOT_SUPPORT_PRODUCT alert is raised.
	 */
	private final void onSuccessProductDetail(ProductDetailResult result) {
		AppLogger.INSTANCE.info(logTag, "상품구매(" + LiveActionType.LOOKUP.getLabel() + ") API 응답(성공) " + logTag + " > onSuccessProductDetailInfoResult > result=" + result);
		// Clears any alert left from an earlier attempt, such as a timeout alert.
		this.clearAlert();
		boolean isOptionSelectionRequired = CalreDexCartKt.isOptionSelectionRequired(result);
		if (isOptionSelectionRequired) {
			productDetailSource.setValue(result);
			setProductOptionInfo(CalreDexCartKt.getDeliveryFeePayType(result));
			requestProductLogEye();
		} else {
			ProductDetail productDetail = result.getProductDetail();
			Boolean isOptionSupported = productDetail != null ? productDetail.isOptionSupported() : null;
			OptionKind unsupportedOptionKind = null;
			ProductDetail productDetail2 = result.getProductDetail();
			if (productDetail2 != null) {
				List<ProductOptionItem> optionItems = productDetail2.getOptionItems();
				if (optionItems != null) {
					// getOrNull lets an empty item list log a null kind rather than throw.
					ProductOptionItem firstItem = CollectionsKt.getOrNull(optionItems, 0);
					if (firstItem != null) {
						unsupportedOptionKind = firstItem.getOptionKind();
					}
				}
			}
			String message = "상품구매(" + LiveActionType.LOOKUP.getLabel() + ") 상품키=" + result.getProductKey() +
					", 옵션지원여부=" + isOptionSupported +
					", 미지원옵션=" + unsupportedOptionKind;
			AppLogger.warn$default(AppLogger.INSTANCE, logTag, message, null, 4, null);
			this.showAlert(ProductAlertType.NOT_SUPPORT_PRODUCT, () -> {
				setProgressVisibility(false);
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Posts the link only when it is present; a null link leaves giftMessage unchanged.
	 */
	private final void onSuccessProductGift(ProductDetailGiftResult result) {
		AppLogger.INSTANCE.info(logTag, "상품구매(" + LiveActionType.GIFT.getLabel() + ") API 응답(성공) " + logTag + " > onSuccessProductGiftResult > result=" + result);
		this.clearAlert();
		String linkUrl = result.getLinkUrlValue();
		if (linkUrl != null) {
			mutableGiftMessage.setValue(linkUrl);
		}
	}

	private final void onSuccessProductPurchase(ProductPurchaseResult result) {
		AppLogger.INSTANCE.info(logTag, "상품구매(" + LiveActionType.PURCHASE.getLabel() + ") API 응답(성공) " + logTag + " > onSuccessProductPurchaseResult > result=" + result);
		this.clearAlert();
		String linkUrl = result.getLinkUrl();
		if (linkUrl != null) {
			mutableGiftMessage.setValue(linkUrl);
		}
	}

	/**
	 * The snackbar action is a CartWebViewAction holding this result, so tapping it posts this
	 * response's link into giftMessage.
	 */
	private final void onSuccessProductCartResult(ProductPurchaseResult result) {
		AppLogger.INSTANCE.info(logTag, "상품구매(" + LiveActionType.CART.getLabel() + ") API 응답(성공) " + logTag + " > onSuccessProductCartResult > result=" + result);
		this.clearAlert();
		this.showSnackBar(new CalreDexSnackBarInfo(null, ResourceUtil.getString(AppResources.Strings.CART_ADDED), 0, 0, ResourceUtil.getString(AppResources.Strings.CART_BUTTON), new CartWebViewAction(result, this), 13, null));
	}

	/**
	 * The mapped message always shows in a snackbar. The TIMEOUT alert follows only for a timeout
	 * or a network error, and its callback does not request the detail again.
	 */
	private final void onErrorProductDetailInfoResult(Throwable e) {
		ApiError error = ErrorMapper.INSTANCE.map(e);
		AppLogger.INSTANCE.error(logTag, "상품구매(" + LiveActionType.LOOKUP.getLabel() + ") API 응답(실패) " + logTag + " > onErrorProductDetailInfoResult > message=" + error.getMessage(), e);
		this.showSnackBar(new CalreDexSnackBarInfo(null, error.getMessage(), AppResources.Colors.ERROR, 0, null, null, 57, null));
		if (!error.isTimeout()) {
			if (!error.isNetworkError()) {
				return;
			}
		}

		this.showAlert(ProductAlertType.TIMEOUT, () -> {
			setProgressVisibility(false);
			return Unit.INSTANCE;
		});
	}

	/**
	 * Unlike the detail error, only a timeout raises the alert here. Its callback runs
	 * requestProductGift again, which rebuilds the body from the lines current at that moment.
	 */
	private final void onErrorProductGiftResult(Throwable e) {
		ApiError error = ErrorMapper.INSTANCE.map(e);
		AppLogger.INSTANCE.error(logTag, "상품구매(" + LiveActionType.GIFT.getLabel() + ") API 응답(실패) " + logTag + " > onErrorProductGiftResult > message=" + error.getMessage(), e);
		this.showSnackBar(new CalreDexSnackBarInfo(null, error.getMessage(), AppResources.Colors.ERROR, 0, null, null, 57, null));
		if (error.isTimeout()) {
			this.showAlert(ProductAlertType.TIMEOUT, () -> {
				requestProductGift();
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Same handling as the gift error, with requestProductPurchase as the retry.
	 */
	private final void onErrorProductPurchaseResult(Throwable e) {
		ApiError error = ErrorMapper.INSTANCE.map(e);
		AppLogger.INSTANCE.error(logTag, "상품구매(" + LiveActionType.PURCHASE.getLabel() + ") API 응답(실패) " + logTag + " > onErrorProductPurchaseResult > message=" + error.getMessage(), e);
		this.showSnackBar(new CalreDexSnackBarInfo(null, error.getMessage(), AppResources.Colors.ERROR, 0, null, null, 57, null));
		if (error.isTimeout()) {
			this.showAlert(ProductAlertType.TIMEOUT, () -> {
				requestProductPurchase();
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Same handling as the gift error, with requestProductCart as the retry.
	 */
	private final void onErrorProductCartResult(Throwable e) {
		ApiError error = ErrorMapper.INSTANCE.map(e);
		AppLogger.INSTANCE.error(logTag, "상품구매(" + LiveActionType.CART.getLabel() + ") API 응답(실패) " + logTag + " > onErrorProductCartResult > message=" + error.getMessage(), e);
		this.showSnackBar(new CalreDexSnackBarInfo(null, error.getMessage(), AppResources.Colors.ERROR, 0, null, null, 57, null));
		if (error.isTimeout()) {
			this.showAlert(ProductAlertType.TIMEOUT, () -> {
				requestProductCart();
				return Unit.INSTANCE;
			});
		}
	}

	/**
	 * Used when a request body could not be built. It ends loading, shows the generic failure text
	 * rather than the throwable's message, and logs the cause with the given message.
	 */
	private final void showRequestError(Throwable e, String message) {
		this.setLoading(false);
		this.showSnackBar(new CalreDexSnackBarInfo(null, ResourceUtil.getString(AppResources.Strings.REQUEST_FAILED_MESSAGE), AppResources.Colors.ERROR, 0, null, null, 57, null));
		AppLogger.INSTANCE.error(logTag, message + " => " + e.getMessage(), e);
	}

	/**
	 * Each of the five sources recomputes canPurchase from the current values of all five, so the
	 * order in which they emit does not change the result.
	 */
	private final void bindCanPurchaseSources() {
		MediatorLiveData<Boolean> mediator = mutableCanPurchase;
		mediator.addSource(selectedOptionIndex, it -> updateCanPurchaseOnIndexChange(mediator, this, it));
		mediator.addSource(optionSelectState, it -> updateCanPurchaseOnOptionSelectState(mediator, this, it));
		mediator.addSource(productInfo, it -> updateCanPurchaseOnProductInfo(mediator, this, it));
		mediator.addSource(isSoldOut, it -> updateCanPurchaseOnSoldOut(mediator, this, it));
		mediator.addSource(completeOptionInfoList, it -> updateCanPurchaseOnCompleteOptionList(mediator, this, it));
	}

	/**
	 * The emitted value is ignored; canPurchase reads every input afresh. The same holds for the
	 * other update methods below.
	 */
	private static final void updateCanPurchaseOnIndexChange(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, Integer it) {
		boolean result = canPurchase(viewModel);
		mediator.setValue(result);
	}

	private static final void updateCanPurchaseOnOptionSelectState(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, OptionSelectState it) {
		boolean result = canPurchase(viewModel);
		mediator.setValue(result);
	}

	private static final void updateCanPurchaseOnProductInfo(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, ProductDetail it) {
		boolean result = canPurchase(viewModel);
		mediator.setValue(result);
	}

	private static final void updateCanPurchaseOnSoldOut(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, Boolean it) {
		boolean result = canPurchase(viewModel);
		mediator.setValue(result);
	}

	private static final void updateCanPurchaseOnCompleteOptionList(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, List<CompleteOptionInfo> it) {
		boolean result = canPurchase(viewModel);
		mediator.setValue(result);
	}

	/**
	 * A new product or a changed selection rebuilds the option rows. For a product without option
	 * support, that rebuild also appends the single line.
	 */
	private final void bindOptionSources() {
		MediatorLiveData<List<OptionItem>> mediator = mutableOptionList;
		mediator.addSource(productInfo, detail -> updateOptionListOnProductInfo(mediator, this, detail));
		mediator.addSource(optionSelectState, state -> updateOptionListOnOptionSelectState(mediator, this, state));
	}

	private static final void updateOptionListOnProductInfo(MediatorLiveData<List<OptionItem>> mediator, ProductOptionViewModel viewModel, ProductDetail detail) {
		List<OptionItem> options = buildOptionList(viewModel);
		mediator.setValue(options);
	}

	private static final void updateOptionListOnOptionSelectState(MediatorLiveData<List<OptionItem>> mediator, ProductOptionViewModel viewModel, OptionSelectState state) {
		List<OptionItem> options = buildOptionList(viewModel);
		mediator.setValue(options);
	}

	private final void bindSelectedOptionListSources() {
		MediatorLiveData<List<OptionItem>> mediator = mutableSelectedOptionList;
		mediator.addSource(productInfo, detail -> updateSelectedOptionsOnProductInfo(mediator, this, detail));
		mediator.addSource(selectedOptionIndex, index -> updateSelectedOptionsOnIndex(mediator, this, index));
	}

	/**
	 * A newly loaded product rebuilds the groups with none open, whatever selectedOptionIndex
	 * holds.
	 */
	private static final void updateSelectedOptionsOnProductInfo(MediatorLiveData<List<OptionItem>> mediator, ProductOptionViewModel viewModel, ProductDetail detail) {
		List<OptionItem> options = getOptionList(viewModel, null);
		mediator.setValue(options);
	}

	private static final void updateSelectedOptionsOnIndex(MediatorLiveData<List<OptionItem>> mediator, ProductOptionViewModel viewModel, Integer index) {
		List<OptionItem> options = getOptionList(viewModel, index);
		mediator.setValue(options);
	}

	/**
	 * The sold-out source only triggers a re-read; isCartButtonShown reads the detail, not
	 * isSoldOut.
	 */
	private final void bindPurchasableSources() {
		MediatorLiveData<Boolean> mediator = mutablePurchasable;
		mediator.addSource(productInfo, detail -> updatePurchasableOnProductInfo(mediator, this, detail));
		mediator.addSource(isSoldOut, soldOut -> updatePurchasableOnSoldOut(mediator, this, soldOut));
	}

	private static final void updatePurchasableOnProductInfo(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, ProductDetail detail) {
		boolean result = isCartButtonVisible(viewModel);
		mediator.setValue(result);
	}

	/**
	 * Reads the raw ProductDetailResult rather than productInfo, so the flag does not wait for the
	 * map.
	 */
	private static final boolean isCartButtonVisible(ProductOptionViewModel viewModel) {
		return CalreDexCartKt.isCartButtonShown(viewModel.getProductDetail());
	}

	private static final void updatePurchasableOnSoldOut(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, Boolean soldOut) {
		boolean result = isCartButtonVisible(viewModel);
		mediator.setValue(result);
	}

	private final void bindSelectableSources() {
		MediatorLiveData<Boolean> mediator = mutableSelectable;
		mediator.addSource(productInfo, detail -> updateSelectableOnProductInfo(mediator, this, detail));
		mediator.addSource(isSoldOut, soldOut -> updateSelectableOnSoldOut(mediator, this, soldOut));
	}

	private static final void updateSelectableOnProductInfo(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, ProductDetail detail) {
		boolean result = isGiftButtonVisible(viewModel);
		mediator.setValue(result);
	}

	private static final boolean isGiftButtonVisible(ProductOptionViewModel viewModel) {
		return CalreDexCartKt.isGiftButtonShown(viewModel.getProductDetail());
	}

	private static final void updateSelectableOnSoldOut(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, Boolean soldOut) {
		boolean result = isGiftButtonVisible(viewModel);
		mediator.setValue(result);
	}

	/**
	 * Feeds cartEnabled from isPurchaseButtonShown.
	 */
	private final void bindCartSources() {
		MediatorLiveData<Boolean> mediator = mutableCartEnabled;
		mediator.addSource(productInfo, detail -> updateCartEnabledOnProductInfo(mediator, this, detail));
		mediator.addSource(isSoldOut, soldOut -> updateCartEnabledOnSoldOut(mediator, this, soldOut));
	}

	private static final boolean isPurchaseButtonVisible(ProductOptionViewModel viewModel) {
		return CalreDexCartKt.isPurchaseButtonShown(viewModel.getProductDetail());
	}

	private static final void updateCartEnabledOnProductInfo(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, ProductDetail detail) {
		boolean result = isPurchaseButtonVisible(viewModel);
		mediator.setValue(result);
	}

	private static final void updateCartEnabledOnSoldOut(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, Boolean soldOut) {
		boolean result = isPurchaseButtonVisible(viewModel);
		mediator.setValue(result);
	}

	/**
	 * Feeds bottomMargin, which the sheet uses as the cart/gift divider flag.
	 */
	private final void bindCartEnabledSources() {
		MediatorLiveData<Boolean> mediator = mutableBottomMargin;
		mediator.addSource(isSoldOut, it -> updateCartAvailableOnSoldOut(mediator, this, it));
		mediator.addSource(selectable, it -> updateCartAvailableOnSelectable(mediator, this, it));
		mediator.addSource(purchasable, it -> updateCartAvailableOnPurchasable(mediator, this, it));
	}

	/**
	 * Example: not sold out with both flags shown gives true. Sold out TRUE gives false, and so
	 * does either flag that isFalseOrNull matches.
	 */
	private static final boolean isCartAvailable(ProductOptionViewModel viewModel) {
		Boolean soldOut = viewModel.isSoldOut.getValue();
		if (!Intrinsics.areEqual(soldOut, Boolean.valueOf(true))) {
			Boolean selectable = viewModel.selectable.getValue();
			if (!BooleanExtensionKt.isFalseOrNull(selectable)) {
				Boolean purchasable = viewModel.purchasable.getValue();
				if (!BooleanExtensionKt.isFalseOrNull(purchasable)) {
					return true;
				}

				return false;
			}
		}

		return false;
	}

	private static final void updateCartAvailableOnSoldOut(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, Boolean it) {
		boolean result = isCartAvailable(viewModel);
		mediator.setValue(result);
	}

	private static final void updateCartAvailableOnSelectable(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, Boolean it) {
		boolean result = isCartAvailable(viewModel);
		mediator.setValue(result);
	}

	private static final void updateCartAvailableOnPurchasable(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, Boolean it) {
		boolean result = isCartAvailable(viewModel);
		mediator.setValue(result);
	}

	private final void bindOrderEnabledSources() {
		MediatorLiveData<Boolean> mediator = mutableOrderEnabled;
		mediator.addSource(purchasable, it -> updateOrderEnabledOnPurchasable(mediator, this, it));
		mediator.addSource(selectable, it -> updateOrderEnabledOnSelectable(mediator, this, it));
	}

	/**
	 * Sold-out state plays no part here, unlike in isCartAvailable; one passing flag is enough.
	 */
	private static final boolean isOrderAvailable(ProductOptionViewModel viewModel) {
		Boolean purchasable = viewModel.purchasable.getValue();
		if (!BooleanExtensionKt.isFalseOrNull(purchasable)) {
			return true;
		} else {
			Boolean selectable = viewModel.selectable.getValue();
			return !BooleanExtensionKt.isFalseOrNull(selectable) ? true : false;
		}
	}

	private static final void updateOrderEnabledOnPurchasable(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, Boolean it) {
		boolean result = isOrderAvailable(viewModel);
		mediator.setValue(result);
	}

	private static final void updateOrderEnabledOnSelectable(MediatorLiveData<Boolean> mediator, ProductOptionViewModel viewModel, Boolean it) {
		boolean result = isOrderAvailable(viewModel);
		mediator.setValue(result);
	}

	/**
	 * Feeds bottomMarginDp from selectable and purchasable.
	 */
	private final void bindProgressSources() {
		MediatorLiveData<Integer> mediator = mutableBottomMarginDp;
		mediator.addSource(selectable, it -> updateBottomMarginOnSelectable(mediator, this, it));
		mediator.addSource(purchasable, it -> updateBottomMarginOnPurchasable(mediator, this, it));
	}

	@Deprecated(
		message = "가이드 변경됨 제거될 예정"
	)
	private static final int calculateBottomMarginDp(ProductOptionViewModel viewModel) {
		Boolean selectableValue = viewModel.selectable.getValue();
		if (Intrinsics.areEqual(selectableValue, Boolean.valueOf(true))) {
			Boolean purchasableValue = viewModel.purchasable.getValue();
			if (Intrinsics.areEqual(purchasableValue, Boolean.valueOf(true))) {
				return NumberExtKt.intDpToPx(24);
			}

			return NumberExtKt.intDpToPx(16);
		} else {
			return NumberExtKt.intDpToPx(16);
		}
	}

	private static final void updateBottomMarginOnSelectable(MediatorLiveData<Integer> mediator, ProductOptionViewModel viewModel, Boolean it) {
		int result = calculateBottomMarginDp(viewModel);
		mediator.setValue(result);
	}

	private static final void updateBottomMarginOnPurchasable(MediatorLiveData<Integer> mediator, ProductOptionViewModel viewModel, Boolean it) {
		int result = calculateBottomMarginDp(viewModel);
		mediator.setValue(result);
	}

	/**
	 * Computes the next state first. It returns without storing it if the detail, its option
	 * items, the first item or that item's kind is missing. Only the COMBINATION and SIMPLE kinds
	 * store the state and try to complete a line; other kinds are ignored.
	 */
	public final void selectOption(@NotNull SelectedOption selectedOption) {
		OptionSelectState currentState = getOptionSelectState();
		// A missing state is replaced by a fresh one, so OptionSelectHelper always gets a value.
		OptionSelectState state = currentState == null ? new OptionSelectState(null, null, 3, null) : currentState;

		String value = selectedOption.getValue();
		OptionSelectState newState = OptionSelectHelper.selectOption(state, selectedOption.getDepth(), value);
		ProductDetailResult detailResult = getProductDetail();
		if (detailResult == null) {
			return;
		}

		ProductDetail productDetail = detailResult.getProductDetail();
		if (productDetail == null) {
			return;
		}

		List<ProductOptionItem> optionItems = productDetail.getOptionItems();
		if (optionItems == null) {
			return;
		}

		ProductOptionItem firstItem = optionItems.get(0);
		if (firstItem == null) {
			return;
		}

		OptionKind kind = firstItem.getOptionKind();
		if (kind == null) {
			return;
		}

		switch(kind) {
			case COMBINATION:
				// The state is stored before the add call, because the add ends by resetting it;
				// the reverse order would put the chosen values back after that reset.
				this.updateOptionSelectState(newState);
				this.addCombinationOption(selectedOption, newState);
				break;
			case SIMPLE:
				this.updateOptionSelectState(newState);
				this.addOptionItem(selectedOption, newState);
				break;
			default:
				break;
		}

	}

	/**
	 * Example: with group 2 open, tapping 2 gives null and tapping 3 gives 3. Passing null always
	 * gives null.
	 */
	public final void setSelectedOptionIndex(@Nullable Integer index) {
		MutableLiveData<Integer> indexLiveData = selectedOptionIndex;
		// Selecting the same index again clears the selection.
		indexLiveData.setValue(
			!Intrinsics.areEqual(indexLiveData.getValue(), index) ? index : null
		);
	}

	/**
	 * Adds the supplement line for the open group, then closes the group;
	 * setSelectedOptionIndex(null) ends at null whatever the current index is.
	 */
	public final void selectSupplementOption(@NotNull SelectedOption option) {
		this.addSupplementOption(option.getValue());
		setSelectedOptionIndex(null);
	}

	/**
	 * Drops every line whose id list equals optionId and passes the rest through
	 * ResetOptionMapper. With no list yet, it publishes an empty one.
	 */
	public final void removeOptions(@NotNull List<Long> optionId) {
		List<CompleteOptionInfo> completeInfoList = getCompleteOptionInfoListValue();
		List<CompleteOptionInfo> source = completeInfoList == null ? new ArrayList<>() : completeInfoList;

		updateCompleteOptionList(SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(source), new ExcludeOptionFilter(optionId)), ResetOptionMapper.INSTANCE)));
	}

	/**
	 * Each line whose id list equals optionId gets the quantity that coerceQuantity returns for
	 * the product and that line's supplement type, plus a current time stamp. Other lines pass
	 * through as they are.
	 */
	public final void updateOptionQuantity(@NotNull List<Long> optionId, int quantity) {
		List<CompleteOptionInfo> completeInfoList = getCompleteOptionInfoListValue();
		List<CompleteOptionInfo> source = completeInfoList == null ? new ArrayList<>() : completeInfoList;

		ArrayList<CompleteOptionInfo> updatedList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
		for (CompleteOptionInfo it : source) {
			CompleteOptionInfo updated = it;
			if (Intrinsics.areEqual(it.getOptionIdList(), optionId)) {
				updated = CompleteOptionInfo.copy$default(it, null, null, ProductOptionsKt.coerceQuantity(this.getProductInfo(), it.getSupplementType(), quantity, (minMax, replaceQuantity) -> {
					// Called when the request falls out of bounds, with the bound hit and the
					// replacement quantity; the original request is passed too, for the log.
					showQuantityError(minMax, replaceQuantity, quantity);
					return Unit.INSTANCE;
				}), 0, 0, null, System.currentTimeMillis(), false, null, null, null, null, false, 8123, null);
			}

			updatedList.add(updated);
		}

		updateCompleteOptionList(updatedList);
	}

	/**
	 * quantity is the replacement shown to the user; orgQuantity appears only in the log. The
	 * format groups digits by the default locale, so 1200 shows as 1,200 in an English locale.
	 */
	private final void showQuantityError(BoundType minMax, int quantity, int orgQuantity) {
		String message;
		switch(minMax) {
			case MAX:
				message = ResourceUtil.getFormattedString(
					AppResources.Strings.MAX_QUANTITY_ERROR,
					new Object[]{String.format("%,d", Arrays.copyOf(new Object[]{quantity}, 1))}
				);
				break;
			case MIN:
				message = ResourceUtil.getFormattedString(
					AppResources.Strings.MIN_QUANTITY_ERROR,
					new Object[]{String.format("%,d", Arrays.copyOf(new Object[]{quantity}, 1))}
				);
				break;
			default:
				// A BoundType other than MAX or MIN throws.
				throw new NoWhenBranchMatchedException();
		}

		String data = message;
		ProductDetail productInfoValue = getProductInfo();
		AppLogger.warn$default(AppLogger.INSTANCE, logTag, logTag + " > showQuantityErrorSnackBar > showQuantityErrorSnackBar > productKey=" + productKey + ", originalQuantity=" + orgQuantity + ", replaceQuantity=" + quantity + ", message=" + data + ", QuantityInfo=" + (productInfoValue != null ? productInfoValue.getPurchaseQuantityInfo() : null), null, 4, null);
		this.showSnackBar(new CalreDexSnackBarInfo(null, data, AppResources.Colors.ERROR, 0, null, null, 57, null));
	}

	/**
	 * Example: values [a, b, c] with selectIndex 1 give [a, b, null], and the open depth becomes 1
	 * unless it already was 1, in which case it becomes null. A null index clears every value but
	 * keeps the list length.
	 */
	public final void updateSelectedIndex(@Nullable Integer selectIndex) {
		OptionSelectState currentState = getOptionSelectState();
		if (currentState == null) {
			currentState = new OptionSelectState(null, null, 3, null);
		}

		OptionSelectState state = currentState;
		List<String> values = state.getValues();
		ArrayList<String> selectedValueList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
		if (selectIndex == null) {
			for (String value : values) {
				selectedValueList.add(null);
			}
		} else {
			// Values deeper than the selected index are cleared.
			int index = 0;
			for (String value : values) {
				selectedValueList.add(index > selectIndex ? null : value);
				index++;
			}
		}

		updateOptionSelectState(state.copy(selectedValueList, Intrinsics.areEqual(state.getSelectedIndex(), selectIndex) ? null : selectIndex));
	}

	public final void onGiftClick() {
		// Each click handler sends its request only after checkPurchasable passes.
		if (this.checkPurchasable()) {
			this.requestProductGift();
		}
	}

	public final void onCartClick() {
		if (this.checkPurchasable()) {
			this.requestProductCart();
		}
	}

	public final void onPurchaseClick() {
		if (this.checkPurchasable()) {
			this.requestProductPurchase();
		}
	}

	/**
	 * Availability is checked before login, so a logged-out user with no purchasable line gets the
	 * snackbar, not the login event. The snackbar uses the bottom margin configured for the SDK
	 * UI.
	 */
	private final boolean checkPurchasable() {
		boolean validity = this.isProductAvailable();
		if (!validity) {
			int snackBarMarginBottomDp = CalreDexViewerSdkUiConfigsManager.INSTANCE.getSnackBarMarginBottomDp();
			this.showSnackBar(new CalreDexSnackBarInfo(null, ResourceUtil.getString(AppResources.Strings.PRODUCT_NOT_AVAILABLE), AppResources.Colors.ERROR, snackBarMarginBottomDp, null, null, 49, null));
			return false;
		} else if (!this.isLoggedIn()) {
			this.requestLogin();
			return false;
		} else {
			return true;
		}
	}

	private final boolean isProductAvailable() {
		// A missing value counts as unavailable, as before any line exists or while
		// productAvailable has no observer.
		Boolean value = this.productAvailable.getValue();
		return value == null ? false : value;
	}

	private final OptionSelectState getOptionSelectState() {
		return optionSelectState.getValue();
	}

	// Completes a simple option once the last option depth has been chosen.
	private final void addOptionItem(SelectedOption option, OptionSelectState optionSelectState) {
		// The last depth is optionDepth - 1, floored at 0. With 2 levels only a pick at depth 1
		// completes a line; with 0 or 1 level, depth 0 does.
		int index = optionDepth - 1;
		boolean duplicateOption = false;
		int lastDepth = index <= 0 ? 0 : index;
		if (option.getDepth() != lastDepth) {
			return;
		}

		ProductDetailResult detailResult = getProductDetail();
		if (detailResult == null) {
			return;
		}

		// No product numbers for the chosen values means no line is added.
		List<Long> productNoList = CalreDexCartKt.getSelectedProductNos(detailResult, optionSelectState);
		if (productNoList == null) {
			return;
		}

		ProductDetailResult detailResult2 = getProductDetail();
		boolean isTodayDispatch = detailResult2 != null ? CalreDexCartKt.hasMatchingOption(detailResult2, optionSelectState) : false;
		String optionName = OptionSelectHelper.getDisplayName(optionSelectState);

		ProductDetailResult detailResult3 = getProductDetail();
		Integer integer = detailResult3 != null ? detailResult3.getBasePrice() : null;
		int basePrice = integer != null ? integer : 0;

		ProductDetail productInfoValue = getProductInfo();
		List<ProductOptionItem> optionItems;
		// Collects the value of every option item, skipping nulls, and stores the list in the line
		// next to the chosen values.
		List<String> optionValues = new ArrayList<>();
		if (productInfoValue != null && (optionItems = productInfoValue.getOptionItems()) != null) {
			for (ProductOptionItem it : optionItems) {
				String optionValue = it.getOptionValue();
				if (optionValue != null) {
					optionValues.add(optionValue);
				}
			}
		}

		List<CompleteOptionInfo> completeInfoList = getCompleteOptionInfoListValue();
		if (completeInfoList != null) {
			List<List<Long>> optionIdLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(completeInfoList, 10));
			for (CompleteOptionInfo it : completeInfoList) {
				optionIdLists.add(it.getOptionIdList());
			}

			// A duplicate is a line whose whole id list equals productNoList. It shows a snackbar
			// and resets the selection without adding anything.
			for (List<Long> optionIdList : optionIdLists) {
				if (Intrinsics.areEqual(optionIdList, productNoList)) {
					duplicateOption = true;
					break;
				}
			}
		}

		if (duplicateOption) {
			this.showSnackBar(new CalreDexSnackBarInfo(null, ResourceUtil.getString(AppResources.Strings.OPTION_DUPLICATE_ERROR), -1, 0, null, null, 57, null));
			updateOptionSelectState(new OptionSelectState(null, null, 1, null));
			return;
		}

		List<String> selectedValueList = kotlin.collections.CollectionsKt.filterNotNull(optionSelectState.getValues());
		// Built with 1 and basePrice as the third and fourth arguments, group OPTION and type
		// OPTIONAL, which productAvailable counts as purchasable.
		this.appendOptionInfo(new CompleteOptionInfo(productNoList, optionName, 1, basePrice, 0, Boolean.valueOf(isTodayDispatch), 0L, false, optionValues, selectedValueList, OptionGroupType.OPTION, SupplementType.OPTIONAL, false, 4288, null));
		// The reset clears the chosen values, so the next pick starts a new line.
		updateOptionSelectState(new OptionSelectState(null, null, 1, null));
	}

	/**
	 * Needs an open supplement group, its group name and the loaded detail, and finds the
	 * supplement by group name and value. A missing step returns without feedback.
	 */
	private final void addSupplementOption(String supplementValue) {
		List<OptionItem> options = this.mutableSelectedOptionList.getValue();
		if (options != null) {
			Integer index = this.selectedOptionIndex.getValue();
			if (index == null) {
				return;
			}

			OptionItem option = options.get(index);
			if (option != null) {
				String optionName = option.getGroupName();
				if (optionName != null) {
					ProductDetailResult detailResult = getProductDetail();
					if (detailResult != null) {
						ProductDetailSupplementResult supplementResult = CalreDexCartKt.findOptionByGroupAndName(detailResult, optionName, supplementValue);
						if (supplementResult != null) {
							Long productId = supplementResult.getProductIdAlias();
							if (productId != null) {
								long optionId = productId;
								ProductDetailResult detailResult2 = this.getProductDetail();
								boolean duplicateOption = false;

								Integer integer = detailResult2 != null ? detailResult2.getBasePrice() : null;
								int basePrice = integer != null ? integer : 0;

								Long priceAlias = supplementResult.getPriceAlias();
								long optionPrice = priceAlias != null ? priceAlias : 0L;

								List<CompleteOptionInfo> completeInfoList = getCompleteOptionInfoListValue();
								if (completeInfoList != null) {
									List<List<Long>> optionIdLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(completeInfoList, 10));
									for (CompleteOptionInfo it : completeInfoList) {
										optionIdLists.add(it.getOptionIdList());
									}

									for (List<Long> optionIdList : optionIdLists) {
										// A supplement line holds a single id, so the duplicate
										// test compares against listOf(optionId). A duplicate only
										// shows a snackbar; there is no selection state to reset
										// here.
										if (Intrinsics.areEqual(optionIdList, CollectionsKt.listOf(optionId))) {
											duplicateOption = true;
											break;
										}
									}
								}

								if (duplicateOption) {
									this.showSnackBar(new CalreDexSnackBarInfo(null, ResourceUtil.getString(AppResources.Strings.OPTION_DUPLICATE_ERROR), -1, 0, null, null, 57, null));
									return;
								}

								// The supplement price goes in as the fifth argument. SUPPLEMENTED
								// lines do not make productAvailable true.
								this.appendOptionInfo(new CompleteOptionInfo(CollectionsKt.listOf(optionId), supplementValue, 1, basePrice, (int) optionPrice, null, 0L, false, CollectionsKt.listOf(optionName), CollectionsKt.listOf(supplementValue), OptionGroupType.SUPPLEMENT, SupplementType.SUPPLEMENTED, false, 4320, null));
							}
						}
					}
				}
			}
		}
	}

	// Completes a combination option once the last option depth has been chosen.
	private final void addCombinationOption(SelectedOption option, OptionSelectState optionSelectState) {
		int index = optionDepth - 1;
		boolean duplicateOption = false;
		// Same last-depth rule as addOptionItem.
		int lastDepth = index <= 0 ? 0 : index;
		if (option.getDepth() != lastDepth) {
			return;
		}

		String selectedOptionName = OptionSelectHelper.getDisplayName(optionSelectState);
		ProductDetailResult detailResult = getProductDetail();
		if (detailResult == null) {
			return;
		}

		// The combination matching the chosen values supplies the id, price and dispatch flag;
		// without a match or an id, nothing is added.
		OptionCombinationResult findMatchingCombination = CalreDexCartKt.findMatchingOption(detailResult, optionSelectState);
		if (findMatchingCombination == null) {
			return;
		}

		Long combinationId = findMatchingCombination.getOptionCombinationIdAlias();
		if (combinationId == null) {
			return;
		}

		long optionId = combinationId;
		ProductDetailResult detailResult2 = getProductDetail();

		Integer integer = detailResult2 != null ? detailResult2.getBasePrice() : null;
		int basePrice = integer != null ? integer : 0;

		Integer integer2 = findMatchingCombination.getPriceAlias();
		int optionPrice = integer2 != null ? integer2 : 0;

		ProductDetail productInfoValue = getProductInfo();
		List<ProductOptionItem> optionItems;
		List<String> optionValues = new ArrayList<>();
		if (productInfoValue != null && (optionItems = productInfoValue.getOptionItems()) != null) {
			for (ProductOptionItem it : optionItems) {
				String optionValue = it.getOptionValue();
				if (optionValue != null) {
					optionValues.add(optionValue);
				}
			}
		}

		List<CompleteOptionInfo> completeInfoList = getCompleteOptionInfoListValue();
		if (completeInfoList != null) {
			List<List<Long>> optionIdLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(completeInfoList, 10));
			for (CompleteOptionInfo it : completeInfoList) {
				optionIdLists.add(it.getOptionIdList());
			}

			for (List<Long> optionIdList : optionIdLists) {
				if (Intrinsics.areEqual(optionIdList, CollectionsKt.listOf(optionId))) {
					duplicateOption = true;
					break;
				}
			}
		}

		if (duplicateOption) {
			this.showSnackBar(new CalreDexSnackBarInfo(null, ResourceUtil.getString(AppResources.Strings.OPTION_DUPLICATE_ERROR), -1, 0, null, null, 57, null));
			updateOptionSelectState(new OptionSelectState(null, null, 1, null));
			return;
		}

		List<Long> optionIdList = CollectionsKt.listOf(optionId);
		Boolean hasTodayDispatch = findMatchingCombination.getTodayDispatchAlias();
		List<String> selectedValueList = kotlin.collections.CollectionsKt.filterNotNull(optionSelectState.getValues());
		// The fourth argument is option price plus base price, so 2000 on a base of 10000 gives
		// 12000, while simple lines pass basePrice alone.
		this.appendOptionInfo(new CompleteOptionInfo(optionIdList, selectedOptionName, 1, (optionPrice + basePrice), optionPrice, hasTodayDispatch, 0L, false, optionValues, selectedValueList, OptionGroupType.COMBINATION, SupplementType.PRICING_OPTIONAL, false, 4288, null));
		updateOptionSelectState(new OptionSelectState(null, null, 1, null));
	}

	// Products without option support are added as a single option.
	private final void addSingleOption() {
		ProductDetailResult detailResult = this.getProductDetail();
		if (detailResult != null) {
			String optionTitle = detailResult.getProductName();
			if (optionTitle != null) {
				ProductDetailResult detailResult2 = this.getProductDetail();
				if (detailResult2 != null) {
					Integer basePrice = detailResult2.getBasePrice();
					if (basePrice != null) {
						ProductDetail productInfoValue = this.getProductInfo();
						// The last argument is whether the detail is marked sold out; with no
						// product info it is false.
						boolean isPurchaseOption = productInfoValue != null ? Intrinsics.areEqual(productInfoValue.isSoldout(), Boolean.TRUE) : false;

						ProductDetail productInfoValue2 = this.getProductInfo();
						ProductQuantityInfo quantityInfo;
						Integer minQuantity;
						int min;
						// The third argument starts at the product's minimum purchase quantity, or
						// at 1 when none is given; a minimum of 3 gives 3.
						if (productInfoValue2 != null && (quantityInfo = productInfoValue2.getPurchaseQuantityInfo()) != null && (minQuantity = quantityInfo.getMinPurchaseQuantity()) != null) {
							min = minQuantity;
						} else {
							min = 1;
						}

						CompleteOptionInfo optionInfo = new CompleteOptionInfo(CollectionsKt.emptyList(), optionTitle, min, basePrice, 0, null, 0L, false, null, null, OptionGroupType.OPTION, SupplementType.SINGLE, isPurchaseOption, 864, null);
						this.appendOptionInfo(optionInfo);
					}
				}
			}
		}
	}

	/**
	 * Builds a new list rather than mutating the current one, appends the line and sorts it with
	 * OptionInfoComparator, highest sort order first. sortedWith is stable, so lines with equal
	 * orders keep their insertion order.
	 */
	private final void appendOptionInfo(CompleteOptionInfo completeOptionInfo) {
		List<CompleteOptionInfo> completeInfoList = this.getCompleteOptionInfoListValue();
		List<CompleteOptionInfo> source = completeInfoList != null ? completeInfoList : new ArrayList<>();
		Collection<CompleteOptionInfo> copies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));

		for (CompleteOptionInfo it : source) {
			// Each existing line goes through copy$default with mask 8191 before the new one is
			// appended.
			copies.add(CompleteOptionInfo.copy$default(it, null, null, 0, 0, 0, null, 0L, false, null, null, null, null, false, 8191, null));
		}

		List<CompleteOptionInfo> mutableList = CollectionsKt.toMutableList(copies);
		mutableList.add(completeOptionInfo);
		List<CompleteOptionInfo> completeList = CollectionsKt.sortedWith(mutableList, new OptionInfoComparator());
		updateCompleteOptionList(completeList);
	}

	private final void updateOptionSelectState(OptionSelectState optionSelectState) {
		this.optionSelectState.setValue(optionSelectState);
	}

	private final void updateCompleteOptionList(List<CompleteOptionInfo> completeOptionInfoList) {
		// Validation runs before publishing, so the today's dispatch snackbar is posted before
		// list observers see the new lines.
		validateTodayDispatch(completeOptionInfoList);
		mutableCompleteOptionInfoList.setValue(completeOptionInfoList);
	}

	// Warns once when today's dispatch is chosen but some completed option cannot be dispatched today.
	private final void validateTodayDispatch(List<CompleteOptionInfo> completeOptionInfoList) {
		// Example: flags [TRUE, null], where isTodayDispatchUnavailable flags the second line,
		// warn once. A list with no TRUE flag skips the check entirely.
		boolean hasTodayDispatch = false;
		for (CompleteOptionInfo it : completeOptionInfoList) {
			if (Intrinsics.areEqual(it.getTodayDispatch(), Boolean.TRUE)) {
				hasTodayDispatch = true;
				break;
			}
		}

		if (!hasTodayDispatch) {
			return;
		}

		if (this.todayDispatchNotified) {
			return;
		}

		boolean unavailableTodayDispatch = false;
		for (CompleteOptionInfo it : completeOptionInfoList) {
			if (CompleteOptionInfoUtil.isTodayDispatchUnavailable(it)) {
				unavailableTodayDispatch = true;
				break;
			}
		}

		if (unavailableTodayDispatch) {
			this.todayDispatchNotified = true;
			int snackBarColor = AppResources.Colors.ERROR;
			String snackBarMessage = ResourceUtil.getString(AppResources.Strings.TODAY_DISPATCH_ERROR);
			this.showSnackBar(new CalreDexSnackBarInfo(null, snackBarMessage, snackBarColor, 0, null, null, 57, null));
			AppLogger.INSTANCE.info(logTag, logTag + " > showTodayDispatchErrorIfNeeded > Not Available TodayDispatch > completeOptionInfoList=" + completeOptionInfoList);
		}
	}

	public final void setProgress(boolean visibility) {
		// Public setter for the progress flag read by getIsKeyboardShown.
		mutableProgress.setValue(visibility);
	}

	private final void setLoading(boolean progress) {
		mutableLoading.setValue(progress);
	}

	private final void showAlert(ProductAlertType productAlert, Function0<Unit> callback) {
		// Marks the alert with true and its callback; clearAlert replaces it with a false alert
		// that has no type.
		mutableAlert.setValue(new ProductAlert(productAlert, true, callback));
	}

	private final void clearAlert() {
		mutableAlert.setValue(new ProductAlert(null, false, null, 1, null));
	}

	private final void showSnackBar(CalreDexSnackBarInfo snackBarInfo) {
		mutableSnackBarMessage.setValue(snackBarInfo);
	}

	private final void setProgressVisibility(boolean visibility) {
	}

	private final void requestLogin() {
		// setValue dispatches every time, so each blocked click emits again even though the value
		// never changes.
		mutableLoginRequired.setValue(Unit.INSTANCE);
	}

	@Override
	protected void onCleared() {
		// Cancels pending requests before the view model goes, so no callback writes its LiveData
		// afterwards.
		disposables.dispose();
		super.onCleared();
	}

	/**
	 * Lets CartWebViewAction, in the same package, write the private gift message LiveData.
	 */
	public static final MutableLiveData<String> getMutableGiftMessage(ProductOptionViewModel viewModel) {
		return viewModel.mutableGiftMessage;
	}

	private final List<CompleteOptionInfo> getCompleteOptionInfoListValue() {
		return completeOptionInfoList.getValue();
	}

	private final ProductDetail getProductInfo() {
		// Returns the mapped value, which stays null until productInfo has been observed after the
		// detail arrived.
		return productInfo.getValue();
	}

	private final ProductDetailResult getProductDetail() {
		return productDetailSource.getValue();
	}

	private static final List<OptionItem> getOptionList(ProductOptionViewModel viewModel, Integer selectedIndex) {
		// A null selectedIndex builds the groups with none open.
		List<OptionItem> options = (List) ProductOptionsKt.buildOptionGroups(viewModel.getProductInfo(), selectedIndex);
		return options;
	}

	private static final boolean canPurchase(ProductOptionViewModel viewModel) {
		ProductDetail productInfoValue = viewModel.getProductInfo();
		OptionSelectState optionStateValue = viewModel.getOptionSelectState();
		Integer selectedIndexValue = viewModel.selectedOptionIndex.getValue();
		List<CompleteOptionInfo> completeInfoListValue = viewModel.getCompleteOptionInfoListValue();
		Boolean isSoldOutValue = viewModel.isSoldOut.getValue();
		// All five current values go to isOptionSelected; any of them may be null.
		return ProductOptionsKt.isOptionSelected(productInfoValue, optionStateValue, selectedIndexValue, completeInfoListValue, isSoldOutValue);
	}

	/**
	 * No detail gives an empty list. A detail without option support appends the single line and
	 * returns no rows. Otherwise only a COMBINATION or SIMPLE first item builds rows from the
	 * current selection, and any other case gives an empty list.
	 */
	private static final List<OptionItem> buildOptionList(ProductOptionViewModel viewModel) {
		ProductDetail productInfoValue = viewModel.getProductInfo();
		if (productInfoValue == null) {
			return new ArrayList<>();
		} else if (BooleanExtensionKt.isFalseOrNull(productInfoValue.isOptionSupported())) {
			viewModel.addSingleOption();
			return new ArrayList<>();
		} else {
			List<ProductOptionItem> items = productInfoValue.getOptionItems();
			if (items != null) {
				ProductOptionItem itemData = CollectionsKt.getOrNull(items, 0);
				if (itemData != null) {
					OptionKind kind = itemData.getOptionKind();
					if (kind != null) {
						List<OptionItem> result;
						switch (kind) {
							case COMBINATION:
							case SIMPLE:
								result = (List) ProductOptionsKt.buildOptions(productInfoValue, viewModel.getOptionSelectState());
								break;
							default:
								result = new ArrayList<>();
								break;
						}

						return result;
					}
				}
			}

			return new ArrayList<>();
		}
	}

	/**
	 * Holds no members; the marker constructor only delegates to the private one.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
