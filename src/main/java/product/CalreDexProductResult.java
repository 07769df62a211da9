/*
 * Holds one product record as nullable fields and turns them into what the ShortFormProduct view
 * asks for: badge and label choices, price text, a name with an optional coloured rental prefix,
 * an icon-prefixed spannable and a link. Several decisions share the private checks
 * hasBroadcastStatus and isPriceZero, so a status that is not on sale suppresses several badges at
 * once. All fields are final except productBridgeUrl, which updateProductBridgeUrlTrCode2 rewrites
 * in place and getOptionsText later reads, so a tr code reaches links only after that call.
 * Bitmask constructors and copy$default supply defaults for the Companion factories and
 * updateFrom.
 */
package product;

import android.content.Context;
import android.text.SpannableStringBuilder;

import app.extensions.BooleanExtensionKt;
import app.extensions.NumberExtKt;
import app.extensions.StringExtensionKt;
import app.calredex.viewer.ViewerKind;
import app.ui.util.ResourceUtil;

import ar.ProductLinkBuilder;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import go.AppResources;

import image.loader.ImageSizeType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

import sessionio.ProductResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import shortform.ShortFormDisplayOptions;
import shortform.ShortFormProduct;

import ui.product.ProductText;

import calredex.jalvovan.ProductType;

import java.util.Arrays;

public final class CalreDexProductResult implements ShortFormProduct {
    /**
     * Returned by both getKey and getThumbnailUrl; the image URL is served separately by
     * getResizedProductImageUrl.
     */
    @Nullable
    private final String key;
    @Nullable
    private final String name;
    @Nullable
    private final String image;
    @Nullable
    private final String brandName;
    @Nullable
    private final String mallName;
    /**
     * A null price and a price of 0 are treated alike by isPriceZero, which blocks the percent
     * badge and replaces the price text in getBrand.
     */
    @Nullable
    private final Integer price;
    @Nullable
    private final Boolean represent;
    /**
     * Shown as "<rate>%" by getName, and only when isRecommended holds; null and 0 both count as
     * no discount.
     */
    @Nullable
    private final Integer discountRate;
    @Nullable
    private final Integer specialPrice;
    /**
     * One of the two fields updateFrom keeps from the current instance instead of taking from the
     * new item.
     */
    @Nullable
    private final Boolean zzim;
    @Nullable
    private final LiveDiscountProductPeriodType liveDiscountProductPeriodType;
    @Nullable
    private final String liveDiscountEndDate;
    /**
     * Gate for hasBroadcastStatus (via isOnSale), isBroadcastStatusFlagged and the status message
     * in getBrand; equals compares it by reference, not with equals().
     */
    @Nullable
    private final LiveProductStatus broadcastProductStatus;
    @Nullable
    private final Boolean rangePrice;
    /**
     * Stored as a string; fromExternalProductResult fills it with the enum constant's name(), and
     * isSoldOut hands it to ProductType.Companion.isSoldOutType.
     */
    @Nullable
    private final String productType;
    @Nullable
    private final Boolean isNpaySaving;
    /**
     * The only mutable field, replaced by updateProductBridgeUrlTrCode2. Because equals and
     * hashCode include it, an instance's hash changes after that update, which matters if the
     * instance sits in a hash-based collection.
     */
    @Nullable
    private String productBridgeUrl;
    @Nullable
    private final Boolean activeLiveDiscount;
    /**
     * Drives isExpanded; its default is null rather than false, which isExpanded reads as false.
     */
    @Nullable
    private final Boolean calreDexPurchaseView;
    @Nullable
    private final Boolean todayDispatch;
    @Nullable
    private final Boolean almostSoldOut;
    @Nullable
    private final Boolean arrivalGuarantee;
    @Nullable
    private final Boolean rental;
    @Nullable
    private final Boolean lounge;

    /**
     * Log tag for every AppLogger call here; set once to the simple class name in the static
     * block.
     */
    private static final String tag;

    /**
     * Holds the two factory methods; the null argument selects the marker constructor, which
     * forwards to the private one.
     */
    @NotNull
    public static final Companion companion = new Companion(null);

    @Override
    public boolean isExpanded() {
        // Unboxes with a null check, so an instance built from defaults (where this field stays
        // null) reports not expanded.
        return calreDexPurchaseView != null ? calreDexPurchaseView : false;
    }

    @Override
    @Nullable
    public String getLabel() {
        // Uses ShortFormProduct's default implementation through its DefaultImpls class; this
        // class adds no own logic for the label.
        return ShortFormProduct.DefaultImpls.getLabel(this);
    }

    @Override
    @Nullable
    public String getType() {
        return ShortFormProduct.DefaultImpls.getType(this);
    }

    @Override
    @Nullable
    public String getThumbnailUrl() {
        // Returns key, not image; callers wanting a picture should use getResizedProductImageUrl.
        return key;
    }

    @Override
    public boolean isSoldOut() {
        // The sold-out decision also feeds getOptionsText, where it is passed to
        // ProductLinkBuilder.
        return ProductType.Companion.isSoldOutType(productType);
    }

    @Override
    public boolean isInStock() {
        return ShortFormProduct.DefaultImpls.isInStock(this);
    }

    @Override
    public boolean isSelling() {
        // True only when activeLiveDiscount is Boolean.TRUE and the SDK-wide
        // external-product-expose flag is off; a true result makes formatPrice put the
        // live-discount icon first.
        return BooleanExtensionKt.isTrue(activeLiveDiscount) && !CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose();
    }

    @Override
    public boolean isNew() {
        // areEqual against true makes null and false both give false; getSubPriceLabel uses this
        // for the arrival-guarantee label.
        return Intrinsics.areEqual(arrivalGuarantee, true);
    }

    @Override
    public boolean isRated() {
        return ShortFormProduct.DefaultImpls.isRated(this);
    }

    @Override
    public boolean isDiscounted() {
        // True only for lounge == TRUE; getPriceLabel additionally needs the featured display
        // option before returning LOUNGE.
        return Intrinsics.areEqual(lounge, true);
    }

    @Override
    public boolean isPromoted() {
        // Read by getPriceInfo, which also needs the highlighted option and a LIVE or SHORT_CLIP
        // viewer.
        return Intrinsics.areEqual(almostSoldOut, true);
    }

    @Override
    public boolean isLimited() {
        // Needs both an on-sale broadcast status and todayDispatch == TRUE; a null status alone
        // makes it false.
        return hasBroadcastStatus() && Intrinsics.areEqual(todayDispatch, true);
    }

    @Override
    public boolean isRecommended() {
        // All three must hold. Example: discountRate 15, status on sale and price 10000 gives
        // true; the same with price null gives false because isPriceZero treats null as 0.
        return !NumberExtKt.isNullOrZero(discountRate) && hasBroadcastStatus() && !isPriceZero();
    }

    public boolean isRepresent() {
        // Null represent reads as false through isTrue; isWishlisted returns this value.
        return BooleanExtensionKt.isTrue(represent);
    }

    public boolean isRental() {
        return BooleanExtensionKt.isTrue(rental);
    }

    /**
     * A null status counts as not flagged; isSelectable returns this value.
     */
    public boolean isBroadcastStatusFlagged() {
        LiveProductStatus eventListener = broadcastProductStatus;
        return eventListener != null ? eventListener.isFlagged() : false;
    }

    @NotNull
    public String getLinkUrl(@Nullable CalreDexViewerRequestInfo info) {
        // Link built by the interface's default body; getOptionsText builds a different link
        // through ProductLinkBuilder.
        return ShortFormProduct.DefaultImpls.getLinkUrl(this, info);
    }

    @Override
    @NotNull
    public String getName() {
        // Returns the discount badge text, not the product name (that comes from getDisplayPrice).
        // Example: discountRate 20 with isRecommended true gives "20%"; otherwise "".
        return isRecommended() ? discountRate + "%" : "";
    }

    @Override
    public boolean isAvailable() {
        // Same pattern as isSelling but keyed on isNpaySaving == TRUE, and it also requires an
        // on-sale broadcast status.
        return Intrinsics.areEqual(isNpaySaving, true) && hasBroadcastStatus() && !CalreDexViewerSdkConfigsManager.INSTANCE.isSolutionExternalProductExpose();
    }

    @Override
    @NotNull
    public String getBrand() {
        String text;
        LiveProductStatus eventListener = broadcastProductStatus;
        // A status message wins over any price text and returns early, so the " ~" range suffix is
        // never added to it.
        if (eventListener != null && eventListener.hasStatusMessage()) {
            return ResourceUtil.getString(eventListener.getStatusMessageRes());
        } else {
            // For price 12900, rental true and rangePrice true this yields the rental prefix, then
            // price_format applied to "12,900", then " ~". Price null or 0 yields the price_zero
            // string plus the suffix.
            text = isPriceZero() ? ResourceUtil.getString(AppResources.StringRes.price_zero) : getNpayText() + ResourceUtil.getFormattedString(AppResources.StringRes.price_format, formattedPrice());
        }

        return text + getTildeSuffix();
    }

    // Grouped price text, or the number 0 when there is no price.
    private final Object formattedPrice() {
        // The fallback 0 is reached only when price is null; getBrand never gets there because
        // isPriceZero already diverts null prices.
        Object formattedPrice = 0;
        Integer price = this.price;
        if (price != null) {
            // %,d groups digits with the default locale's separator, e.g. 1234567 becomes
            // "1,234,567" in an English locale.
            String format = String.format("%,d", Arrays.copyOf(new Object[]{price}, 1));
            formattedPrice = format;
        }
        return formattedPrice;
    }

    @Override
    @NotNull
    public ProductText getPriceLabel(@Nullable ShortFormDisplayOptions options) {
        // A null options object is treated as not featured, so the result is NONE.
        if (isDiscounted() && BooleanExtensionKt.isTrue(options != null ? options.isFeatured() : null)) {
            return ProductText.LOUNGE;
        } else {
            return ProductText.NONE;
        }
    }

    @Override
    @NotNull
    public CharSequence getDisplayPrice() {
        CharSequence displayName = null;

        // isFalseOrNull makes a null rental flag behave as not rental, so the plain name is used.
        boolean isNotRental = BooleanExtensionKt.isFalseOrNull(rental);
        CharSequence charSequence = "";
        // Non-rental path: returns name, or "" when name is null, with no spans.
        if (isNotRental) {
            String str = name;
            return str != null ? str : charSequence;
        } else {
            String value = ResourceUtil.getString(AppResources.StringRes.rental_name_prefix);
            // The colour span covers the whole prefix, from 0 to its length, so only the prefix is
            // coloured and the appended name keeps its own style.
            SpannableStringBuilder prefixSpannable = StringExtensionKt.makeColorSpannable(
                    value, AppResources.ColorRes.rental_name_prefix_color, 0, value.length()
            );
            if (prefixSpannable != null) {
                displayName = prefixSpannable.append(name);
            }
            // Reached when makeColorSpannable gave null; falls back to the plain name, and a null
            // name ends as "".
            if (displayName == null) {
                displayName = name;
            }
            return displayName != null ? displayName : charSequence;
        }
    }

    @Override
    @NotNull
    public CharSequence formatPrice(@NotNull Context context, @NotNull ProductText deliveryFlag, @NotNull ProductText loungeFlag) {
        SpannableStringBuilder spannableStringBuilder;

        // Icons are appended in a fixed order, live discount, lounge, delivery, and the display
        // name comes last.
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder("");
        if (isSelling()) {
            // Each icon uses a fresh two-space builder with the icon span over range 0 to 1, the
            // first of the two characters.
            spannableStringBuilder = new SpannableStringBuilder("  ");
            StringExtensionKt.appendIconSpan(spannableStringBuilder, context, AppResources.DrawableRes.ic_live_discount, 0, 1);
            spannableStringBuilder2.append(spannableStringBuilder);
        }
        // Only the exact LOUNGE value adds an icon, whereas any deliveryFlag other than NONE adds
        // its own icon below.
        if (loungeFlag == ProductText.LOUNGE) {
            spannableStringBuilder = new SpannableStringBuilder("  ");
            StringExtensionKt.appendIconSpan(spannableStringBuilder, context, loungeFlag.getIconRes(), 0, 1);
            spannableStringBuilder2.append(spannableStringBuilder);
        }
        if (deliveryFlag != ProductText.NONE) {
            spannableStringBuilder = new SpannableStringBuilder("  ");
            StringExtensionKt.appendIconSpan(spannableStringBuilder, context, deliveryFlag.getIconRes(), 0, 1);
            spannableStringBuilder2.append(spannableStringBuilder);
        }
        // Example: isSelling true, loungeFlag NONE and deliveryFlag TODAY_DISPATCH gives the
        // live-discount icon segment, the delivery icon segment, then the name.
        spannableStringBuilder2.append(getDisplayPrice());
        return spannableStringBuilder2;
    }

    @Override
    @NotNull
    public ProductText getSubPriceLabel(@Nullable ShortFormDisplayOptions options) {

        // Priority order: ARRIVAL_GUARANTEE when isNew and the compact option is set; else
        // TODAY_DISPATCH when isLimited and the showing-price option is set; else NONE. Null
        // options always yield NONE.
        return isNew() && BooleanExtensionKt.isTrue(options != null ? options.isCompact() : null) ?
                ProductText.ARRIVAL_GUARANTEE :
                !isLimited() || !BooleanExtensionKt.isTrue(options != null ? options.isShowingPrice() : null) ?
                        ProductText.NONE :
                        ProductText.TODAY_DISPATCH;
    }

    @Override
    @NotNull
    public String getResizedProductImageUrl(@NotNull ImageSizeType thumbNailType) {
        // Both a null image and a null resize result fall through to "", so callers never get
        // null.
        String str = image;
        if (str != null) {
            String url = StringExtensionKt.resizeImageUrl(str, thumbNailType);
            if (url != null) {
                return url;
            }
        }
        return "";
    }

    @Override
    @NotNull
    public String getOptionsText(@Nullable CalreDexViewerRequestInfo info) {
        // Without request info no link is built: the error is logged and the raw bridge URL, or
        // "", is returned.
        if (info == null) {
            // Created only to pass to logError alongside the message; it is never thrown.
            NullPointerException permitted = new NullPointerException();

            AppLogger appLogger = AppLogger.INSTANCE;
            String str = tag;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(CalreDexProductResult.tag);
            stringBuilder.append(" > getProductLink > message=viewerRequestInfo is Null, url=");
            stringBuilder.append(getProductBridgeUrl());

            appLogger.logError(str,
                    stringBuilder.toString(),
                    permitted);

            String url = getProductBridgeUrl();
            return url == null ? "" : url;
        }
        // Passes the sold-out state and the current bridge URL, including any tr code set by
        // updateProductBridgeUrlTrCode2.
        return ProductLinkBuilder.INSTANCE.buildProductLink(isSoldOut(), getProductBridgeUrl(), info);
    }

    /**
     * Changes this instance in place, unlike updateFrom, which returns a new one.
     */
    public final void updateProductBridgeUrlTrCode2(@Nullable String trCode) {
        String productTrUrl;
        // A null or empty trCode only writes a debug log and leaves productBridgeUrl unchanged.
        if (trCode == null || trCode.length() == 0) {
            AppLogger appLogger = AppLogger.INSTANCE;
            String str = tag;

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("CalreDexProductResult > updateProductBridgeUrlTrCode(): trCode 파라미터 = ");
            stringBuilder.append(trCode);
            stringBuilder.append(" trCode is null or Empty");

            appLogger.logDebug(str,
                    stringBuilder.toString());

            return;
        }
        // Sets the tr parameter on the current bridge URL; the old and new URLs are both logged
        // before the field is replaced.
        productTrUrl = StringExtensionKt.updateUrlParameter(getProductBridgeUrl(), "tr", trCode);

        AppLogger appLogger = AppLogger.INSTANCE;
        String str = tag;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("데이터확인 CalreDexProductResult > updateProductBridgeUrlTrCode(): \ntrCode 파라미터 = ");
        stringBuilder.append(trCode);
        stringBuilder.append(", \nproductBridgeUrl= ");
        stringBuilder.append(getProductBridgeUrl());
        stringBuilder.append(", \nupdatedProductBridgeUrl= ");
        stringBuilder.append(productTrUrl);

        appLogger.logDebug(str,
                stringBuilder.toString());

        // Assigned last, so the debug message above still shows the previous URL.
        this.productBridgeUrl = productTrUrl;
    }

    @NotNull
    public final JsonObject toJsonObject() {
        // Gson serializes fields by reflection, so field names become the JSON keys; with default
        // settings null fields are left out and the static tag and companion are skipped. A new
        // Gson is built on each call.
        JsonObject jsonObject = new GsonBuilder().create().toJsonTree(this).getAsJsonObject();
        return jsonObject;
    }

    @Override
    @NotNull
    public ProductText getPriceInfo(@Nullable ShortFormDisplayOptions options, @Nullable ViewerKind mode) {
        boolean isLiveType;
        // Only LIVE and SHORT_CLIP count; a null mode or any other kind makes the method return
        // NONE.
        if (mode != ViewerKind.LIVE && mode != ViewerKind.SHORT_CLIP) isLiveType = false;
        else isLiveType = true;
        boolean isLiveOrJalvoVan = isLiveType;

        // OUT_OF_STOCK_SOON needs almostSoldOut == TRUE, the highlighted option and a live-type
        // viewer together; null options fail the middle check.
        if (isPromoted() && BooleanExtensionKt.isTrue(options != null ? options.isHighlighted() : null) && isLiveOrJalvoVan) {
            return ProductText.OUT_OF_STOCK_SOON;
        }
        return ProductText.NONE;
    }

    // Takes every value from newItem except brandName and zzim, which stay as they are.
    @NotNull
    public final CalreDexProductResult updateFrom(@NotNull ProductResult newItem) {
        // Mask 520 is 8 + 512, the bits for brandName and zzim, so copy$default keeps those two
        // from this instance and takes the rest from newItem. The bridge URL is also taken from
        // newItem, so a tr code added earlier by updateProductBridgeUrlTrCode2 does not carry
        // over.
        return copy$default(this,
                newItem.getKey(),
                newItem.getName(),
                newItem.getImage(),
                null,
                newItem.getMallName(),
                newItem.getPrice(),
                newItem.getRepresentValue(),
                newItem.getDiscountRateValue(),
                newItem.getSpecialPrice(),
                null,
                newItem.getLiveDiscountProductPeriodType(),
                newItem.getLiveDiscountEndDate(),
                newItem.getBroadcastStatusValue(),
                newItem.getRangePrice(),
                newItem.getProductTypeValue(),
                newItem.getNpaySaving(),
                newItem.getProductBridgeUrl(),
                newItem.getActiveLiveDiscountFlag(),
                newItem.getCalreDexPurchaseView(),
                newItem.getTodayDispatchFlag(),
                newItem.getAlmostSoldOutFlag(),
                newItem.getArrivalGuaranteeValue(),
                newItem.getRental(),
                newItem.getLounge(),
                520,
                null);
    }

    private final boolean isPriceZero() {
        Integer price = this.price;
        // Null is read as 0, so both a missing and a zero price count as zero.
        int intValue = price == null ? 0 : price.intValue();
        return intValue == 0;
    }

    private final String getNpayText() {
        // Returns the rental price prefix resource when rental is TRUE, else "", and getBrand puts
        // it before the formatted price.
        return BooleanExtensionKt.isTrue(rental) ? ResourceUtil.getString(AppResources.StringRes.rental_price_prefix) : "";
    }

    private final String getTildeSuffix() {
        // rangePrice == TRUE adds a space and tilde after the price text; null or false adds
        // nothing.
        return Intrinsics.areEqual(rangePrice, true) ? " ~" : "";
    }

    private final boolean hasBroadcastStatus() {
        LiveProductStatus eventListener = broadcastProductStatus;
        // Requires a non-null status that reports on sale; isLimited, isRecommended and
        // isAvailable all depend on this.
        return eventListener != null && eventListener.isOnSale();
    }

    public CalreDexProductResult() {
        // The mask 16777215 is 2^24 - 1, which sets all 24 bits, so every field takes its default.
        // Strings become "", numbers 0 and flags false, the period type becomes NONE, and
        // broadcastProductStatus, productBridgeUrl and calreDexPurchaseView are null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, 16777215, null);
    }

    public CalreDexProductResult(@Nullable String key, @Nullable String name, @Nullable String image, @Nullable String brandName,
                                     @Nullable String mallName, @Nullable Integer price, @Nullable Boolean represent, @Nullable Integer discountRate,
                                     @Nullable Integer specialPrice, @Nullable Boolean zzim, @Nullable LiveDiscountProductPeriodType liveDiscountProductPeriodType,
                                     @Nullable String liveDiscountEndDate, @Nullable LiveProductStatus broadcastProductStatus,
                                     @Nullable Boolean rangePrice, @Nullable String productType, @Nullable Boolean isNpaySaving,
                                     @Nullable String productBridgeUrl, @Nullable Boolean activeLiveDiscount, @Nullable Boolean calreDexPurchaseView,
                                     @Nullable Boolean todayDispatch, @Nullable Boolean almostSoldOut, @Nullable Boolean arrivalGuarantee,
                                     @Nullable Boolean rental, @Nullable Boolean lounge)
    {
        // Values are stored exactly as given; nulls stay null here, and only the mask constructor
        // and copy$default apply defaults.
        this.key = key;
        this.name = name;
        this.image = image;
        this.brandName = brandName;
        this.mallName = mallName;
        this.price = price;
        this.represent = represent;
        this.discountRate = discountRate;
        this.specialPrice = specialPrice;
        this.zzim = zzim;
        this.liveDiscountProductPeriodType = liveDiscountProductPeriodType;
        this.liveDiscountEndDate = liveDiscountEndDate;
        this.broadcastProductStatus = broadcastProductStatus;
        this.rangePrice = rangePrice;
        this.productType = productType;
        this.isNpaySaving = isNpaySaving;
        this.productBridgeUrl = productBridgeUrl;
        this.activeLiveDiscount = activeLiveDiscount;
        this.calreDexPurchaseView = calreDexPurchaseView;
        this.todayDispatch = todayDispatch;
        this.almostSoldOut = almostSoldOut;
        this.arrivalGuarantee = arrivalGuarantee;
        this.rental = rental;
        this.lounge = lounge;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CalreDexProductResult(String key, String name, String image, String brandName, String mallName, Integer price, Boolean represent, Integer discountRate, Integer specialPrice, Boolean zzim, LiveDiscountProductPeriodType liveDiscountProductPeriodType, String liveDiscountEndDate, LiveProductStatus broadcastProductStatus, Boolean rangePrice, String productType, Boolean isNpaySaving, String productBridgeUrl,
                                     Boolean activeLiveDiscount, Boolean calreDexPurchaseView, Boolean todayDispatch, Boolean almostSoldOut,
    Boolean arrivalGuarantee, Boolean rental, Boolean lounge, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // broadcastProductStatus, productBridgeUrl and calreDexPurchaseView default to null.
        // Every other default is non-null.
        this((mask & 1) != 0 ? "" : key,
                (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? "" : image,
                (mask & 8) != 0 ? "" : brandName,
                (mask & 16) != 0 ? "" : mallName,
                (mask & 32) != 0 ? Integer.valueOf(0) : price,
                (mask & 64) != 0 ? Boolean.FALSE : represent,
                (mask & 128) != 0 ? Integer.valueOf(0) : discountRate,
                (mask & 256) != 0 ? Integer.valueOf(0) : specialPrice,
                (mask & 512) != 0 ? Boolean.FALSE : zzim,
                (mask & 1024) != 0 ? LiveDiscountProductPeriodType.NONE :
                liveDiscountProductPeriodType,
                (mask & 2048) != 0 ? "" : liveDiscountEndDate,
                (mask & 4096) != 0 ? null : broadcastProductStatus,
                (mask & 8192) != 0 ? Boolean.FALSE : rangePrice,
                (mask & 16384) != 0 ? "" : productType,
                (mask & 32768) != 0 ? Boolean.FALSE : isNpaySaving,
                (mask & 65536) != 0 ? null : productBridgeUrl,
                (mask & 131072) != 0 ? Boolean.FALSE : activeLiveDiscount,
                (mask & 262144) != 0 ? null : calreDexPurchaseView,
                (mask & 524288) != 0 ? Boolean.FALSE : todayDispatch,
                (mask & 1048576) != 0 ? Boolean.FALSE : almostSoldOut,
                (mask & 2097152) != 0 ? Boolean.FALSE : arrivalGuarantee,
                (mask & 4194304) != 0 ? Boolean.FALSE : rental,
                (mask & 8388608) != 0 ? Boolean.FALSE : lounge);
    }

    static {
        // Runs once at class load, before any logging method can read tag.
        tag = CalreDexProductResult.class.getSimpleName();
    }

    /**
     * Static factories that build new instances through the mask constructor, so unset fields get
     * that constructor's defaults.
     */
    public static final class Companion {

        /**
         * Marker overload called from the companion field initializer; it forwards to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final CalreDexProductResult fromExternalProductResult(@NotNull ExternalProduct externalProductResult) {
            String key = externalProductResult.getKey();
            ProductType productTypeEnum = externalProductResult.getProductType();
            // Stores the enum constant's name(), or "" when the source has no product type.
            String productType = productTypeEnum == null ? null : productTypeEnum.name();
            if (productType == null) {
                productType = "";
            }
            String image = externalProductResult.getImage();
            // Null image and name become "", while key, price, represent, discountRate, status and
            // bridge URL are passed through and may stay null.
            String imageUrl = image == null ? "" : image;
            String name = externalProductResult.getName();
            String productName = name == null ? "" : name;
            // The mask 16690968 leaves clear the bits 1, 2, 4, 32, 64, 128, 4096, 16384 and 65536,
            // which are key, name, image, price, represent, discountRate, broadcastProductStatus,
            // productType and productBridgeUrl. Only those nine come from the source. The rest
            // take the defaults: brandName, mallName and liveDiscountEndDate become "",
            // specialPrice becomes 0, the flags become false, the period type becomes NONE, and
            // calreDexPurchaseView stays null.
            return new CalreDexProductResult(key,
                    productName,
                    imageUrl,
                    null,
                    null,
                    externalProductResult.getPrice(),
                    externalProductResult.getRepresent(),
                    externalProductResult.getDiscountRate(),
                    null,
                    null,
                    null,
                    null,
                    externalProductResult.getBroadcastProductStatus(),
                    null,
                    productType,
                    null,
                    externalProductResult.getProductBridgeUrl(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    16690968,
                    null);
        }

        @NotNull
        public final CalreDexProductResult fromResult(@NotNull CalreDexProductResult result) {
            // Mask 16777088 is 16777215 minus 127, clearing the bits 1 through 64, so only the
            // first seven fields (key to represent) are copied. Everything else takes defaults:
            // discountRate and specialPrice 0, flags false, period NONE, productType and end date
            // "", and status, bridge URL and calreDexPurchaseView null. The result therefore never
            // passes isRecommended.
            return new CalreDexProductResult(result.getKeyValue(),
                    result.getNameValue(),
                    result.getImageValue(),
                    result.getBrandNameValue(),
                    result.getMallNameValue(),
                    result.getPriceValue(),
                    result.getRepresentValue(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    16777088,
                    null);
        }

        private Companion() {
        }
    }

    /**
     * componentN returns the field passed as the Nth constructor argument, for Kotlin
     * destructuring declarations.
     */
    @Nullable
    public final String component1() {
        return key;
    }

    @Nullable
    public final String component2() {
        return name;
    }

    @Nullable
    public final String component3() {
        return image;
    }

    @Nullable
    public final String component4() {
        return brandName;
    }

    @Nullable
    public final String component5() {
        return mallName;
    }

    @Nullable
    public final Integer component6() {
        return price;
    }

    @Nullable
    public final Boolean component7() {
        return represent;
    }

    @Nullable
    public final Integer component8() {
        return discountRate;
    }

    @Nullable
    public final Integer component9() {
        return specialPrice;
    }

    @Nullable
    public final Boolean component10() {
        return zzim;
    }

    @Nullable
    public final LiveDiscountProductPeriodType component11() {
        return liveDiscountProductPeriodType;
    }

    @Nullable
    public final String component12() {
        return liveDiscountEndDate;
    }

    @Nullable
    public final LiveProductStatus component13() {
        return broadcastProductStatus;
    }

    @Nullable
    public final Boolean component14() {
        return rangePrice;
    }

    @Nullable
    public final String component15() {
        return productType;
    }

    @Nullable
    public final Boolean component16() {
        return isNpaySaving;
    }

    @Nullable
    public final Boolean component18() {
        return activeLiveDiscount;
    }

    @Nullable
    public final Boolean component19() {
        return calreDexPurchaseView;
    }

    @Nullable
    public final Boolean component20() {
        return todayDispatch;
    }

    @Nullable
    public final Boolean component21() {
        return almostSoldOut;
    }

    @Nullable
    public final Boolean component22() {
        return arrivalGuarantee;
    }

    @Nullable
    public final Boolean component23() {
        return rental;
    }

    @Nullable
    public final Boolean component24() {
        return lounge;
    }

    @NotNull
    public final CalreDexProductResult copy(@Nullable String key, @Nullable String name, @Nullable String image,
            @Nullable String brandName, @Nullable String mallName, @Nullable Integer price, @Nullable Boolean represent,
            @Nullable Integer discountRate, @Nullable Integer specialPrice, @Nullable Boolean zzim,
            @Nullable LiveDiscountProductPeriodType liveDiscountProductPeriodType, @Nullable String liveDiscountEndDate,
            @Nullable LiveProductStatus broadcastProductStatus, @Nullable Boolean rangePrice,
            @Nullable String productType, @Nullable Boolean isNpaySaving, @Nullable String productBridgeUrl,
            @Nullable Boolean activeLiveDiscount, @Nullable Boolean calreDexPurchaseView,
            @Nullable Boolean todayDispatch, @Nullable Boolean almostSoldOut, @Nullable Boolean arrivalGuarantee,
            @Nullable Boolean rental, @Nullable Boolean lounge) {
        // Builds a new instance through the plain constructor, so null arguments stay null and no
        // defaults are applied.
        return new CalreDexProductResult(key, name, image, brandName, mallName, price, represent, discountRate,
                specialPrice, zzim, liveDiscountProductPeriodType, liveDiscountEndDate, broadcastProductStatus,
                rangePrice, productType, isNpaySaving, productBridgeUrl, activeLiveDiscount, calreDexPurchaseView,
                todayDispatch, almostSoldOut, arrivalGuarantee, rental, lounge);
    }

    // Each set bit in mask keeps the current value of result instead of the matching argument.
    public static CalreDexProductResult copy$default(CalreDexProductResult result, String key, String name,
            String image, String brandName, String mallName, Integer price, Boolean represent, Integer discountRate,
            Integer specialPrice, Boolean zzim, LiveDiscountProductPeriodType liveDiscountProductPeriodType,
            String liveDiscountEndDate, LiveProductStatus broadcastProductStatus, Boolean rangePrice,
            String productType, Boolean isNpaySaving, String productBridgeUrl, Boolean activeLiveDiscount,
            Boolean calreDexPurchaseView, Boolean todayDispatch, Boolean almostSoldOut, Boolean arrivalGuarantee,
            Boolean rental, Boolean lounge, int mask, Object marker) {
        // Unlike the mask constructor, a set bit here keeps the existing value rather than a
        // default. Example: updateFrom passes 520, so brandName (8) and zzim (512) come from
        // result. The marker argument is ignored.
        return result.copy((mask & 1) != 0 ? result.key : key,
                (mask & 2) != 0 ? result.name : name,
                (mask & 4) != 0 ? result.image : image,
                (mask & 8) != 0 ? result.brandName : brandName,
                (mask & 16) != 0 ? result.mallName : mallName,
                (mask & 32) != 0 ? result.price : price,
                (mask & 64) != 0 ? result.represent : represent,
                (mask & 128) != 0 ? result.discountRate : discountRate,
                (mask & 256) != 0 ? result.specialPrice : specialPrice,
                (mask & 512) != 0 ? result.zzim : zzim,
                (mask & 1024) != 0 ? result.liveDiscountProductPeriodType : liveDiscountProductPeriodType,
                (mask & 2048) != 0 ? result.liveDiscountEndDate : liveDiscountEndDate,
                (mask & 4096) != 0 ? result.broadcastProductStatus : broadcastProductStatus,
                (mask & 8192) != 0 ? result.rangePrice : rangePrice,
                (mask & 16384) != 0 ? result.productType : productType,
                (mask & 32768) != 0 ? result.isNpaySaving : isNpaySaving,
                (mask & 65536) != 0 ? result.productBridgeUrl : productBridgeUrl,
                (mask & 131072) != 0 ? result.activeLiveDiscount : activeLiveDiscount,
                (mask & 262144) != 0 ? result.calreDexPurchaseView : calreDexPurchaseView,
                (mask & 524288) != 0 ? result.todayDispatch : todayDispatch,
                (mask & 1048576) != 0 ? result.almostSoldOut : almostSoldOut,
                (mask & 2097152) != 0 ? result.arrivalGuarantee : arrivalGuarantee,
                (mask & 4194304) != 0 ? result.rental : rental,
                (mask & 8388608) != 0 ? result.lounge : lounge);
    }

    @Nullable
    public final String getKeyValue() {
        return key;
    }

    @Nullable
    public final String getNameValue() {
        return name;
    }

    @Nullable
    public final String getBrandNameValue() {
        return brandName;
    }

    @Nullable
    public final String getMallNameValue() {
        return mallName;
    }

    @Nullable
    public final Integer getPriceValue() {
        return price;
    }

    @Nullable
    public final Boolean getRepresentValue() {
        return represent;
    }

    @Nullable
    public final Integer getDiscountRate() {
        return discountRate;
    }

    @Nullable
    public final Integer getSpecialPrice() {
        return specialPrice;
    }

    @Nullable
    public final Boolean getZzim() {
        return zzim;
    }

    @Nullable
    public final LiveDiscountProductPeriodType getLiveDiscountProductPeriodType() {
        return liveDiscountProductPeriodType;
    }

    @Nullable
    public final String getLiveDiscountEndDate() {
        return liveDiscountEndDate;
    }

    @Nullable
    public final LiveProductStatus getBroadcastProductStatus() {
        return broadcastProductStatus;
    }

    @Nullable
    public final Boolean getRangePrice() {
        return rangePrice;
    }

    @Nullable
    public final String getProductType() {
        return productType;
    }

    @Nullable
    public final Boolean getIsNpaySaving() {
        return isNpaySaving;
    }

    /**
     * Private; outside callers see the URL through getOptionsText, toString or toJsonObject.
     */
    private final String getProductBridgeUrl() {
        return productBridgeUrl;
    }

    @Nullable
    public final Boolean getActiveLiveDiscountFlag() {
        return activeLiveDiscount;
    }

    @Nullable
    public final Boolean getCalreDexPurchaseView() {
        return calreDexPurchaseView;
    }

    @Nullable
    public final Boolean getTodayDispatch() {
        return todayDispatch;
    }

    @Nullable
    public final Boolean getAlmostSoldOutFlag() {
        return almostSoldOut;
    }

    @Nullable
    public final Boolean getArrivalGuarantee() {
        return arrivalGuarantee;
    }

    @Nullable
    public final Boolean getRental() {
        return rental;
    }

    @Nullable
    public final Boolean getLounge() {
        return lounge;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists every field in declaration order, including the bridge URL.
        return "CalreDexProductResult(key=" + key + ", name=" + name + ", image=" + image + ", brandName=" + brandName + ", mallName=" + mallName + ", price=" + price +
                ", represent=" + represent + ", discountRate=" + discountRate + ", specialPrice=" + specialPrice + ", zzim=" + zzim + ", liveDiscountProductPeriodType=" + liveDiscountProductPeriodType +
                ", liveDiscountEndDate=" + liveDiscountEndDate + ", broadcastProductStatus=" + broadcastProductStatus + ", rangePrice=" + rangePrice + ", productType=" + productType + ", isNpaySaving=" + isNpaySaving +
                ", productBridgeUrl=" + productBridgeUrl + ", activeLiveDiscount=" + activeLiveDiscount + ", calreDexPurchaseView=" + calreDexPurchaseView + ", todayDispatch=" + todayDispatch + ", almostSoldOut=" + almostSoldOut +
                ", arrivalGuarantee=" + arrivalGuarantee + ", rental=" + rental +
                ", lounge=" + lounge + ")";
    }

    @Override
    public int hashCode() {
        // Each field contributes its hashCode, or 0 when null, folded as h * 31 + next in
        // declaration order, matching the fields compared in equals.
        String str = key;
        int hashCode1 = str == null ? 0 : str.hashCode();
        str = name;
        int hashCode2 = str == null ? 0 : str.hashCode();
        str = image;
        int hashCode3 = str == null ? 0 : str.hashCode();
        str = brandName;
        int hashCode4 = str == null ? 0 : str.hashCode();
        str = mallName;
        int hashCode5 = str == null ? 0 : str.hashCode();
        Integer price = this.price;
        int hashCode6 = price == null ? 0 : price.hashCode();
        Boolean represent = this.represent;
        int hashCode7 = represent == null ? 0 : represent.hashCode();
        Integer discountRate = this.discountRate;
        int hashCode8 = discountRate == null ? 0 : discountRate.hashCode();
        Integer specialPrice = this.specialPrice;
        int hashCode9 = specialPrice == null ? 0 : specialPrice.hashCode();
        Boolean zzim = this.zzim;
        int hashCode10 = zzim == null ? 0 : zzim.hashCode();
        LiveDiscountProductPeriodType viewerViewModel = liveDiscountProductPeriodType;
        int hashCode11 = viewerViewModel == null ? 0 : viewerViewModel.hashCode();
        str = liveDiscountEndDate;
        int hashCode12 = str == null ? 0 : str.hashCode();
        LiveProductStatus analyticsEventListener = broadcastProductStatus;
        int hashCode13 = analyticsEventListener == null ? 0 : analyticsEventListener.hashCode();
        Boolean rangePrice = this.rangePrice;
        int hashCode14 = rangePrice == null ? 0 : rangePrice.hashCode();
        str = productType;
        int hashCode15 = str == null ? 0 : str.hashCode();
        Boolean npaySaving = this.isNpaySaving;
        int hashCode16 = npaySaving == null ? 0 : npaySaving.hashCode();
        str = productBridgeUrl;
        int hashCode17 = str == null ? 0 : str.hashCode();
        Boolean activeLiveDiscount = this.activeLiveDiscount;
        int hashCode18 = activeLiveDiscount == null ? 0 : activeLiveDiscount.hashCode();
        Boolean calreDexPurchaseView = this.calreDexPurchaseView;
        int hashCode19 = calreDexPurchaseView == null ? 0 : calreDexPurchaseView.hashCode();
        Boolean todayDispatch = this.todayDispatch;
        int hashCode20 = todayDispatch == null ? 0 : todayDispatch.hashCode();
        Boolean almostSoldOut = this.almostSoldOut;
        int hashCode21 = almostSoldOut == null ? 0 : almostSoldOut.hashCode();
        Boolean arrivalGuarantee = this.arrivalGuarantee;
        int hashCode22 = arrivalGuarantee == null ? 0 : arrivalGuarantee.hashCode();
        Boolean rental = this.rental;
        int hashCode23 = rental == null ? 0 : rental.hashCode();
        Boolean lounge = this.lounge;
        int hashCode24 = lounge == null ? 0 : lounge.hashCode();
        return ((((((((((((((((((((((hashCode1 * 31 + hashCode2) * 31 + hashCode3)
                * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31 +
                hashCode7) * 31 + hashCode8) * 31 + hashCode9) * 31 +
                hashCode10) * 31 + hashCode11) * 31 + hashCode12) * 31 +
                hashCode13) * 31 + hashCode14) * 31 + hashCode15) *
                31 + hashCode16) * 31 + hashCode17) * 31 + hashCode18) * 31 + hashCode19) * 31 + hashCode20) * 31 +
                hashCode21) * 31 + hashCode22) * 31 + hashCode23) * 31 + hashCode24;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Same reference returns true at once; otherwise the fields are compared in declaration
        // order and the first mismatch returns false.
        if (this != other) {
            // The class is final, so instanceof here accepts only this exact type.
            if (!(other instanceof CalreDexProductResult)) {
                return false;
            }

            CalreDexProductResult dataObject = (CalreDexProductResult)other;

            if (!Intrinsics.areEqual(key, (Object)dataObject.key)) {
                return false;
            } else if (!Intrinsics.areEqual(name, (Object)dataObject.name)) {
                return false;
            } else if (!Intrinsics.areEqual(image, (Object)dataObject.image)) {
                return false;
            } else if (!Intrinsics.areEqual(brandName, (Object)dataObject.brandName)) {
                return false;
            } else if (!Intrinsics.areEqual(mallName, (Object)dataObject.mallName)) {
                return false;
            } else if (!Intrinsics.areEqual(price, (Object)dataObject.price)) {
                return false;
            } else if (!Intrinsics.areEqual(represent, (Object)dataObject.represent)) {
                return false;
            } else if (!Intrinsics.areEqual(discountRate, (Object)dataObject.discountRate)) {
                return false;
            } else if (!Intrinsics.areEqual(specialPrice, (Object)dataObject.specialPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(zzim, (Object)dataObject.zzim)) {
                return false;
            } else if (liveDiscountProductPeriodType != dataObject.liveDiscountProductPeriodType) {
                return false;
            } else if (!Intrinsics.areEqual(liveDiscountEndDate, (Object)dataObject.liveDiscountEndDate)) {
                return false;
            } else if (broadcastProductStatus != dataObject.broadcastProductStatus) {
                return false;
            } else if (!Intrinsics.areEqual(rangePrice, (Object)dataObject.rangePrice)) {
                return false;
            } else if (!Intrinsics.areEqual(productType, (Object)dataObject.productType)) {
                return false;
            } else if (!Intrinsics.areEqual(isNpaySaving, (Object)dataObject.isNpaySaving)) {
                return false;
            } else if (!Intrinsics.areEqual(productBridgeUrl, (Object)dataObject.productBridgeUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(activeLiveDiscount, (Object)dataObject.activeLiveDiscount)) {
                return false;
            } else if (!Intrinsics.areEqual(calreDexPurchaseView, (Object)dataObject.calreDexPurchaseView)) {
                return false;
            } else if (!Intrinsics.areEqual(todayDispatch, (Object)dataObject.todayDispatch)) {
                return false;
            } else if (!Intrinsics.areEqual(almostSoldOut, (Object)dataObject.almostSoldOut)) {
                return false;
            } else if (!Intrinsics.areEqual(arrivalGuarantee, (Object)dataObject.arrivalGuarantee)) {
                return false;
            } else if (!Intrinsics.areEqual(rental, (Object)dataObject.rental)) {
                return false;
            } else {
                // The last field decides the result once every earlier field matched.
                return Intrinsics.areEqual(lounge, (Object)dataObject.lounge);
            }
        } else {
            return true;
        }
    }

    @Nullable
    public final String getImageValue() {
        return image;
    }

    // The ShortFormProduct slots this class holds under other names (JalvoVanProductResult fills
    // the same slots from the same fields).

    @Override
    @Nullable
    public String getKey() {
        // Same field as getThumbnailUrl and getKeyValue.
        return key;
    }

    @Override
    public boolean isWishlisted() {
        // Answers the wishlist slot with the represent flag, null reading as false.
        return isRepresent();
    }

    @Override
    public boolean isPriceVisible() {
        // getBrand always gives price text (or the status message in its place).
        return true;
    }

    @Override
    public boolean isSelectable() {
        // Selectable exactly when the broadcast status is non-null and flagged.
        return isBroadcastStatusFlagged();
    }

    @Override
    @NotNull
    public String getProductUrl(@Nullable CalreDexViewerRequestInfo requestInfo) {
        // Uses getLinkUrl and the interface default, not the ProductLinkBuilder path that
        // getOptionsText uses.
        return getLinkUrl(requestInfo);
    }
}
