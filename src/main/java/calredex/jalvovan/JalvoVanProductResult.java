/*
 * Holds one product record as an immutable value and answers the ShortFormProduct questions the
 * viewer UI asks about it. Each flag query reads one or two nullable fields. Several also require
 * hasValidStatus, so a missing or invalid liveProductStatus turns off isRecommended, isNew,
 * isPromoted and isAvailable together. The display methods build on those queries. getPriceInfo,
 * getPriceLabel and getSubPriceLabel pick ProductText values from the flags and a
 * ShortFormDisplayOptions, and formatPrice(Context, ...) turns the chosen labels into icons placed
 * before getLabel's text. getDisplayPrice builds the price string, and getOptionsText builds the
 * product link.
 */
package calredex.jalvovan;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import ar.ProductLinkBuilder;

import shortform.ShortFormDisplayOptions;
import shortform.ShortFormProduct;

import app.ui.util.ResourceUtil;

import app.calredex.viewer.ViewerKind;

import go.AppResources;

import java.util.Arrays;

import app.extensions.BooleanExtensionKt;
import app.extensions.NumberExtKt;
import app.extensions.StringExtensionKt;

import image.loader.ImageSizeType;

import logging.AppLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import product.LiveProductStatus;

import ui.product.ProductText;

public final class JalvoVanProductResult implements ShortFormProduct {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Class simple name, used as the log tag and as the message prefix when getOptionsText gets no
     * request info.
     */
    private static final String TAG = JalvoVanProductResult.class.getSimpleName();
    @Nullable
    private final String key;
    @Nullable
    private final String name;
    @Nullable
    private final String imageUrl;
    @Nullable
    private final String productBridgeUrl;
    /**
     * Null counts as 0 in formatPrice and isPriceZero, so a missing price shows the zero-price
     * text in getDisplayPrice and blocks isRecommended.
     */
    @Nullable
    private final Integer price;
    /**
     * Shown as text only through getDiscountRateText, and only when isRecommended holds.
     */
    @Nullable
    private final Integer discountRate;
    /**
     * Compared against 5 in isPromoted; a null stock never counts as low.
     */
    @Nullable
    private final Integer stock;
    /**
     * Gates most flags through hasValidStatus; when its isVisible is true, its text replaces the
     * price in getDisplayPrice.
     */
    @Nullable
    private final LiveProductStatus liveProductStatus;
    /**
     * Only an explicit TRUE appends " ~" to the displayed price.
     */
    @Nullable
    private final Boolean rangePrice;
    /**
     * PLACE makes isSoldOut true, and that value is also passed to the link built in
     * getOptionsText.
     */
    @Nullable
    private final ProductType productType;
    /**
     * Read by isRated (together with a non-blank tooltip) and by isWishlisted.
     */
    @Nullable
    private final Boolean represent;
    /**
     * Drives isLimited, and through it isSelling and the selling icon in formatPrice.
     */
    @Nullable
    private final Boolean activeLiveDiscount;
    @Nullable
    private final Boolean calreDexPurchaseView;
    /**
     * With a valid status, turns on isNew and so the TODAY_DISPATCH sub-label.
     */
    @Nullable
    private final Boolean todayDispatch;
    @Nullable
    private final String tooltip;
    @Nullable
    private final Boolean isNpaySaving;
    @Nullable
    private final Boolean arrivalGuarantee;
    /**
     * When true, getLabel prefixes the name with a colored text, getDisplayPrice prefixes the
     * price with the rental text, and isExpanded reports true.
     */
    @Nullable
    private final Boolean rental;
    /**
     * Read by isDiscounted, which together with a featured view option yields the LOUNGE label.
     */
    @Nullable
    private final Boolean lounge;

    /**
     * Stores every argument as is; no field is checked or defaulted, so the null handling lives in
     * each reader.
     */
    public JalvoVanProductResult(@Nullable String key, @Nullable String name, @Nullable String imageUrl, @Nullable String productBridgeUrl, @Nullable Integer price, @Nullable Integer discountRate, @Nullable Integer stock, @Nullable LiveProductStatus liveProductStatus, @Nullable Boolean rangePrice, @Nullable ProductType productType, @Nullable Boolean represent, @Nullable Boolean activeLiveDiscount, @Nullable Boolean calreDexPurchaseView, @Nullable Boolean todayDispatch, @Nullable String tooltip, @Nullable Boolean isNpaySaving, @Nullable Boolean arrivalGuarantee, @Nullable Boolean rental, @Nullable Boolean lounge) {

        this.key = key;
        this.name = name;
        this.imageUrl = imageUrl;
        this.productBridgeUrl = productBridgeUrl;
        this.price = price;
        this.discountRate = discountRate;
        this.stock = stock;
        this.liveProductStatus = liveProductStatus;
        this.rangePrice = rangePrice;
        this.productType = productType;
        this.represent = represent;
        this.activeLiveDiscount = activeLiveDiscount;
        this.calreDexPurchaseView = calreDexPurchaseView;
        this.todayDispatch = todayDispatch;
        this.tooltip = tooltip;
        this.isNpaySaving = isNpaySaving;
        this.arrivalGuarantee = arrivalGuarantee;
        this.rental = rental;
        this.lounge = lounge;
    }

    // The interface's members under its names: no brand (a short-clip product has none), the image,
    // the price shown unless hidden, and the live-discount (selling) flag that isLimited reads.
    @NotNull
    @Override
    public String getBrand() {
        return "";
    }

    @Nullable
    @Override
    public String getThumbnailUrl() {
        return imageUrl;
    }

    @Override
    public boolean isPriceVisible() {
        // isPriceHidden returns false and the class is final, so this is true for every instance.
        return !isPriceHidden();
    }

    @Override
    public boolean isSelling() {
        return isLimited();
    }

    /**
     * Groups digits with the default locale's separator; e.g. price 1234567 gives "1,234,567"
     * under an English locale, and a null price gives "0".
     */
    private String formatPrice() {

        int priceValue = price == null ? 0 : price;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String result = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(priceValue)}, 1));
        Intrinsics.checkNotNullExpressionValue(result, "format(format, *args)");
        return result;
    }

    @NotNull
    public String getDiscountRateText() {
        // A rate of 15 with a valid status and a non-zero price gives "15%"; in every other case
        // the result is empty.
        return isRecommended() ? discountRate + "%" : "";
    }

    @Override
    public boolean isRecommended() {

        // Needs all three: a discount rate, a valid live status and a non-zero price; e.g. rate 10
        // with a null price is false because the price reads as 0.
        return !NumberExtKt.isNullOrZero(discountRate) && hasValidStatus() && !isPriceZero();
    }

    @Override
    public boolean isRated() {
        // Comparing with areEqual against TRUE makes a null represent count as false.
        return Intrinsics.areEqual(represent, Boolean.TRUE) && StringExtensionKt.isNotBlankText(tooltip);
    }

    @Override
    public boolean isNew() {

        // A null todayDispatch counts as false, and an invalid status makes the result false
        // whatever todayDispatch holds.
        return hasValidStatus() && (todayDispatch != null ? todayDispatch : false);
    }

    @Override
    public boolean isLimited() {

        // A null activeLiveDiscount counts as no live discount.
        return activeLiveDiscount != null ? activeLiveDiscount : false;
    }

    public boolean isPriceHidden() {
        return false;
    }

    @Override
    public boolean isDiscounted() {

        return BooleanExtensionKt.isTrue(lounge);
    }

    @Override
    public boolean isInStock() {
        // Uses the interface's default body rather than any field of this class.
        return ShortFormProduct.DefaultImpls.isInStock(this);
    }

    @Override
    public boolean isSoldOut() {
        // Only PLACE counts; SHOPPING, EXTERNAL and a null type are not sold out.
        return productType == ProductType.PLACE;
    }

    @Override
    public boolean isPromoted() {
        // Low stock counts only with a valid status; e.g. stock 3 or 5 is true, 6 or null is
        // false, and 0 or a negative value also passes since only the upper bound is checked.
        if (hasValidStatus()) {
            return stock != null && stock <= 5;
        }
        return false;
    }

    @Override
    public boolean isExpanded() {
        return BooleanExtensionKt.isTrue(rental);
    }

    @Override
    public boolean isWishlisted() {
        return BooleanExtensionKt.isTrue(represent);
    }

    @Override
    public boolean isAvailable() {
        // Needs both a TRUE isNpaySaving and a valid status; a null isNpaySaving counts as false.
        return Intrinsics.areEqual(isNpaySaving, Boolean.TRUE) && hasValidStatus();
    }

    @Override
    public boolean isSelectable() {
        // No status means not selectable.
        return liveProductStatus != null ? liveProductStatus.isEnabled() : false;
    }

    public boolean isArrivalGuarantee() {
        // Null counts as false; read by getSubPriceLabel.
        return Intrinsics.areEqual(arrivalGuarantee, Boolean.TRUE);
    }

    @NotNull
    @Override
    public CharSequence formatPrice(@NotNull Context context, @NotNull ProductText deliveryFlag, @NotNull ProductText loungeFlag) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deliveryFlag, "deliveryFlag");
        Intrinsics.checkNotNullParameter(loungeFlag, "loungeFlag");
        // Icons are appended in the order of these checks: selling, lounge, delivery, then
        // getLabel's text, so reordering the blocks reorders what the user sees.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if (isLimited()) {
            // Each icon gets its own two-space builder, with a span over range 0 to 1, before it
            // is appended.
            SpannableStringBuilder iconBuilder = new SpannableStringBuilder("  ");
            StringExtensionKt.appendIconSpan(iconBuilder, context, AppResources.Drawables.SELLING_ICON, 0, 1);
            builder.append(iconBuilder);
        }
        if (loungeFlag == ProductText.LOUNGE) {
            SpannableStringBuilder iconBuilder = new SpannableStringBuilder("  ");
            StringExtensionKt.appendIconSpan(iconBuilder, context, AppResources.Drawables.LOUNGE_ICON, 0, 1);
            builder.append(iconBuilder);
        }
        // Any flag other than NONE draws the icon its getIconRes returns.
        if (deliveryFlag != ProductText.NONE) {
            SpannableStringBuilder iconBuilder = new SpannableStringBuilder("  ");
            StringExtensionKt.appendIconSpan(iconBuilder, context, deliveryFlag.getIconRes(), 0, 1);
            builder.append(iconBuilder);
        }

        // When rental is true, the label is itself a colored prefix followed by the name.
        return builder.append(getLabel());
    }

    @Nullable
    public String getLabelValue() {

        return ShortFormProduct.DefaultImpls.getLabelValue(this);
    }

    @NotNull
    @Override
    public CharSequence getLabel() {

        // A null or false rental returns the plain name, with a null name becoming the empty
        // string.
        if (BooleanExtensionKt.isNotTrue(rental)) {
            return (name == null ? "" : name);
        }
        // The prefix string is colored across its whole length, from 0 to its length, before the
        // name is appended.
        String prefixText = ResourceUtil.getString(AppResources.Strings.PREFIX_TEXT);
        SpannableStringBuilder appendIconSpan = StringExtensionKt.toColoredSpannable(prefixText, AppResources.Colors.PREFIX_COLOR, 0, prefixText.length());
        // If the colored builder is null, the plain name is returned instead.
        return appendIconSpan != null ? appendIconSpan.append(name) : name == null ? "" : name;
    }

    @NotNull
    @Override
    public ProductText getPriceInfo(@Nullable ShortFormDisplayOptions viewOption, @Nullable ViewerKind viewerKind) {

        // Needs both a promoted product (low stock with a valid status) and an enabled option;
        // e.g. stock 2 with isOutOfStockSoonEnabled true gives OUT_OF_STOCK_SOON, while the same
        // stock with a null option gives NONE.
        if (isPromoted() && (viewOption != null ? viewOption.isOutOfStockSoonEnabled() : false)) {
            return ProductText.OUT_OF_STOCK_SOON;
        }
        return ProductText.NONE;
    }

    @NotNull
    @Override
    public ProductText getPriceLabel(@Nullable ShortFormDisplayOptions viewOption) {
        // LOUNGE needs isDiscounted, which reads the lounge field, and a view option whose
        // isFeatured is true.
        if (isDiscounted() && BooleanExtensionKt.isTrue(viewOption != null ? Boolean.valueOf(viewOption.isFeatured()) : null)) {
            return ProductText.LOUNGE;
        }
        return ProductText.NONE;
    }

    @NotNull
    @Override
    public ProductText getSubPriceLabel(@Nullable ShortFormDisplayOptions viewOption) {

        // Arrival guarantee is checked first, so with a compact option it wins over today
        // dispatch. E.g. arrivalGuarantee TRUE and todayDispatch TRUE with a valid status and a
        // compact option give ARRIVAL_GUARANTEE. With a non-compact option that has today dispatch
        // enabled, they give TODAY_DISPATCH. A null option gives NONE.
        return isArrivalGuarantee() && (viewOption != null ? viewOption.isCompact() : false) ? ProductText.ARRIVAL_GUARANTEE : isNew() && (viewOption == null ? false : viewOption.isTodayDispatchEnabled()) ? ProductText.TODAY_DISPATCH : ProductText.NONE;
    }

    @NotNull
    @Override
    public String getOptionsText(@Nullable CalreDexViewerRequestInfo viewerRequestInfo) {
        String str;
        // Without request info the link is not built: an error is logged with a new
        // NullPointerException to carry a stack trace, and the raw bridge URL is returned, or ""
        // when it is null.
        if (viewerRequestInfo == null) {
            AppLogger appLogger = AppLogger.INSTANCE;
            String TAG = JalvoVanProductResult.TAG;
            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            appLogger.error(TAG, TAG + " > getProductLink > message=viewerRequestInfo is Null, url=" + productBridgeUrl, new NullPointerException());
            str = productBridgeUrl;

            return str == null ? "" : str;
        }
        // isSoldOut, which is true only for a PLACE product, is passed to the link builder along
        // with the bridge URL.
        return ProductLinkBuilder.INSTANCE.buildProductLink(isSoldOut(), productBridgeUrl, viewerRequestInfo);
    }

    private String getRentalText() {
        // Empty unless rental is true, so getDisplayPrice can append it without checking.
        return BooleanExtensionKt.isTrue(rental) ? ResourceUtil.getString(AppResources.Strings.RENTAL_TEXT) : "";
    }

    private String getRangeSuffix() {
        // Only an explicit TRUE adds the suffix; null or FALSE gives "".
        return Intrinsics.areEqual(rangePrice, Boolean.TRUE) ? " ~" : "";
    }

    /**
     * A null price counts as zero.
     */
    private boolean isPriceZero() {
        return (price == null ? 0 : price.intValue()) == 0;
    }

    private boolean hasValidStatus() {
        // Shared gate for isRecommended, isNew, isPromoted and isAvailable; a null status is never
        // valid.
        return liveProductStatus != null && liveProductStatus.isValid();
    }

    @NotNull
    @Override
    public String getDisplayPrice() {
        LiveProductStatus status = liveProductStatus;

        // A visible status takes precedence over any price: its text resource is shown, and price,
        // rental and range are ignored.
        if (status != null && status.isVisible()) {
            String resourceString = ResourceUtil.getString(status.getTextResId());
            return resourceString;
        }
        // A zero or null price shows the zero-price string, still followed by the range suffix but
        // without the rental text.
        if (isPriceZero()) {
            String resourceString2 = ResourceUtil.getString(AppResources.Strings.PRICE_ZERO);
            String priceZeroText = resourceString2;
            String rangeSuffixText = getRangeSuffix();
            return priceZeroText + rangeSuffixText;
        }
        // Otherwise the result is the rental text, then the price formatted by PRICE_FORMAT, then
        // the range suffix; e.g. price 12000 with rangePrice TRUE and rental null becomes
        // PRICE_FORMAT applied to "12,000" (English locale) followed by " ~".
        String rentalText = getRentalText();
        String priceSuffixText = ResourceUtil.getFormattedString(AppResources.Strings.PRICE_FORMAT, formatPrice());
        String rangeSuffixText2 = getRangeSuffix();
        StringBuilder displayPrice= new StringBuilder();
        displayPrice.append( rentalText);
        displayPrice.append(priceSuffixText);
        displayPrice.append(rangeSuffixText2);

        return displayPrice.toString();
    }

    @Nullable
    public String getProductKey() {
        return key;
    }

    @Nullable
    @Override
    public String getType() {
        // Returns the enum name, e.g. PLACE gives "PLACE", which ProductType.Companion.fromName
        // maps back; a null type gives null.
        ProductType valueOf = getProductType();
        return valueOf != null ? valueOf.name() : null;
    }

    @NotNull
    @Override
    public String getResizedProductImageUrl(@NotNull ImageSizeType thumbnailType) {
        Intrinsics.checkNotNullParameter(thumbnailType, "thumbNailType");
        // A null image URL and a null result from resizing both become "".
        String resizeImageUrl = imageUrl != null ? StringExtensionKt.resizeImageUrl(imageUrl, thumbnailType) : null;
        return resizeImageUrl == null ? "" : resizeImageUrl;
    }

    @NotNull
    @Override
    public String getProductUrl(@Nullable CalreDexViewerRequestInfo viewerRequestInfo) {
        return ShortFormProduct.DefaultImpls.getProductUrl(this, viewerRequestInfo);
    }

    /**
     * Each set bit in mask keeps that field from result instead of the argument, in constructor
     * order from 0x1 for key to 0x40000 for lounge; e.g. mask 0x30 keeps price and discountRate
     * and takes every other field from the arguments.
     */
    public static JalvoVanProductResult copy$default(JalvoVanProductResult result, String key, String name, String imageUrl, String productBridgeUrl, Integer price, Integer discountRate, Integer stock, LiveProductStatus liveProductStatus, Boolean rangePrice, ProductType productType, Boolean represent, Boolean activeLiveDiscount, Boolean calreDexPurchaseView, Boolean todayDispatch, String tooltip, Boolean isNpaySaving, Boolean arrivalGuarantee, Boolean rental, Boolean lounge, int mask, Object marker) {
        return result.copy((mask & 1) != 0 ? result.key : key, (mask & 2) != 0 ? result.name : name, (mask & 4) != 0 ? result.imageUrl : imageUrl,
                (mask & 8) != 0 ? result.productBridgeUrl : productBridgeUrl, (mask & 0x10) != 0 ? result.price : price, (mask & 0x20) != 0 ? result.discountRate : discountRate,
                (mask & 0x40) != 0 ? result.stock : stock, (mask & 0x80) != 0 ? result.liveProductStatus : liveProductStatus, (mask & 0x100) != 0 ? result.rangePrice : rangePrice,
                (mask & 0x200) != 0 ? result.productType : productType, (mask & 0x400) != 0 ? result.represent : represent, (mask & 0x800) != 0 ? result.activeLiveDiscount : activeLiveDiscount,
                (mask & 0x1000) != 0 ? result.calreDexPurchaseView : calreDexPurchaseView, (mask & 0x2000) != 0 ? result.todayDispatch : todayDispatch, (mask & 0x4000) != 0 ? result.tooltip : tooltip,
                (mask & 0x8000) != 0 ? result.isNpaySaving : isNpaySaving, (mask & 0x10000) != 0 ? result.arrivalGuarantee : arrivalGuarantee, (mask & 0x20000) != 0 ? result.rental : rental,
                (mask & 0x40000) != 0 ? result.lounge : lounge);
    }

    /**
     * componentN returns the N-th constructor argument, so component10 is productType and
     * component19 is lounge; the numbering, not the method order here, is what matters.
     */
    @Nullable
    public final String component1() {
        return key;
    }

    @Nullable
    public final ProductType component10() {
        return productType;
    }

    @Nullable
    public final Boolean component11() {
        return represent;
    }

    @Nullable
    public final Boolean component12() {
        return activeLiveDiscount;
    }

    @Nullable
    public final Boolean component13() {
        return calreDexPurchaseView;
    }

    @Nullable
    public final Boolean component14() {
        return todayDispatch;
    }

    @Nullable
    public final String component15() {
        return tooltip;
    }

    @Nullable
    public final Boolean component16() {
        return isNpaySaving;
    }

    @Nullable
    public final Boolean component17() {
        return arrivalGuarantee;
    }

    @Nullable
    public final Boolean component18() {
        return rental;
    }

    @Nullable
    public final Boolean component19() {
        return lounge;
    }

    @Nullable
    public final String component2() {
        return name;
    }

    @Nullable
    public final String component3() {
        return imageUrl;
    }

    @Nullable
    public final String component4() {
        return productBridgeUrl;
    }

    @Nullable
    public final Integer component5() {
        return price;
    }

    @Nullable
    public final Integer component6() {
        return discountRate;
    }

    @Nullable
    public final Integer component7() {
        return stock;
    }

    @Nullable
    public final LiveProductStatus component8() {
        return liveProductStatus;
    }

    @Nullable
    public final Boolean component9() {
        return rangePrice;
    }

    @NotNull
    public final JalvoVanProductResult copy(@Nullable String key, @Nullable String name, @Nullable String imageUrl, @Nullable String productBridgeUrl, @Nullable Integer price, @Nullable Integer discountRate, @Nullable Integer stock, @Nullable LiveProductStatus liveProductStatus, @Nullable Boolean rangePrice, @Nullable ProductType productType, @Nullable Boolean represent, @Nullable Boolean activeLiveDiscount, @Nullable Boolean calreDexPurchaseView, @Nullable Boolean todayDispatch, @Nullable String tooltip, @Nullable Boolean isNpaySaving, @Nullable Boolean arrivalGuarantee, @Nullable Boolean rental, @Nullable Boolean lounge) {
        // Builds a new instance; the receiver is unchanged since every field is final.
        return new JalvoVanProductResult(key, name, imageUrl, productBridgeUrl, price, discountRate, stock, liveProductStatus, rangePrice, productType, represent, activeLiveDiscount, calreDexPurchaseView, todayDispatch, tooltip, isNpaySaving, arrivalGuarantee, rental, lounge);
    }

    @Nullable
    public final Boolean getActiveLiveDiscount() {
        return activeLiveDiscount;
    }

    @Nullable
    public final Boolean getArrivalGuarantee() {
        return arrivalGuarantee;
    }

    @Nullable
    public final Integer getDiscountRate() {
        return discountRate;
    }

    @Nullable
    public final String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public final String getKey() {
        return key;
    }

    @Nullable
    public final LiveProductStatus getLiveProductStatus() {
        return liveProductStatus;
    }

    @Nullable
    public final Boolean getLounge() {
        return lounge;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final Integer getPrice() {
        return price;
    }

    @Nullable
    public final String getProductBridgeUrl() {
        return productBridgeUrl;
    }

    @Nullable
    public final ProductType getProductType() {
        return productType;
    }

    @Nullable
    public final Boolean getRangePrice() {
        return rangePrice;
    }

    @Nullable
    public final Boolean getRental() {
        return rental;
    }

    @Nullable
    public final Boolean getRepresent() {
        return represent;
    }

    @Nullable
    public final Boolean getCalreDexPurchaseView() {
        return calreDexPurchaseView;
    }

    @Nullable
    public final Integer getStock() {
        return stock;
    }

    @Nullable
    public final Boolean getTodayDispatch() {
        return todayDispatch;
    }

    @Nullable
    public final String getTooltip() {
        return tooltip;
    }

    @Nullable
    public final Boolean isNpaySaving() {
        return isNpaySaving;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JalvoVanProductResult)) {
            return false;
        }
        JalvoVanProductResult other = (JalvoVanProductResult) obj;
        // liveProductStatus and productType are compared with ==, the others with null-safe
        // areEqual; any new field must be added here and in hashCode together.
        return Intrinsics.areEqual(key, other.key) && Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(imageUrl, other.imageUrl)
                && Intrinsics.areEqual(productBridgeUrl, other.productBridgeUrl) && Intrinsics.areEqual(price, other.price)
                && Intrinsics.areEqual(discountRate, other.discountRate) && Intrinsics.areEqual(stock, other.stock)
                && liveProductStatus == other.liveProductStatus && Intrinsics.areEqual(rangePrice, other.rangePrice)
                && productType == other.productType && Intrinsics.areEqual(represent, other.represent)
                && Intrinsics.areEqual(activeLiveDiscount, other.activeLiveDiscount)
                && Intrinsics.areEqual(calreDexPurchaseView, other.calreDexPurchaseView)
                && Intrinsics.areEqual(todayDispatch, other.todayDispatch) && Intrinsics.areEqual(tooltip, other.tooltip)
                && Intrinsics.areEqual(isNpaySaving, other.isNpaySaving) && Intrinsics.areEqual(arrivalGuarantee, other.arrivalGuarantee)
                && Intrinsics.areEqual(rental, other.rental) && Intrinsics.areEqual(lounge, other.lounge);
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, with a null field contributing
        // 0, covering the same fields equals compares.
        int result = key == null ? 0 : key.hashCode();
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + (imageUrl == null ? 0 : imageUrl.hashCode());
        result = result * 31 + (productBridgeUrl == null ? 0 : productBridgeUrl.hashCode());
        result = result * 31 + (price == null ? 0 : price.hashCode());
        result = result * 31 + (discountRate == null ? 0 : discountRate.hashCode());
        result = result * 31 + (stock == null ? 0 : stock.hashCode());
        result = result * 31 + (liveProductStatus == null ? 0 : liveProductStatus.hashCode());
        result = result * 31 + (rangePrice == null ? 0 : rangePrice.hashCode());
        result = result * 31 + (productType == null ? 0 : productType.hashCode());
        result = result * 31 + (represent == null ? 0 : represent.hashCode());
        result = result * 31 + (activeLiveDiscount == null ? 0 : activeLiveDiscount.hashCode());
        result = result * 31 + (calreDexPurchaseView == null ? 0 : calreDexPurchaseView.hashCode());
        result = result * 31 + (todayDispatch == null ? 0 : todayDispatch.hashCode());
        result = result * 31 + (tooltip == null ? 0 : tooltip.hashCode());
        result = result * 31 + (isNpaySaving == null ? 0 : isNpaySaving.hashCode());
        result = result * 31 + (arrivalGuarantee == null ? 0 : arrivalGuarantee.hashCode());
        result = result * 31 + (rental == null ? 0 : rental.hashCode());
        return result * 31 + (lounge == null ? 0 : lounge.hashCode());
    }

    @NotNull
    @Override
    public String toString() {
        // The printed prefix is CalreDexViewerJalvoVanProductResult, not the class's simple name,
        // which matters when searching logs.
        return "CalreDexViewerJalvoVanProductResult(key=" + key + ", name=" + name + ", imageUrl=" + imageUrl + ", productBridgeUrl=" + productBridgeUrl + ", price=" + price + ", discountRate=" + discountRate + ", stock=" + stock + ", liveProductStatus=" + liveProductStatus + ", rangePrice=" + rangePrice + ", productType=" + productType + ", represent=" + represent + ", activeLiveDiscount=" + activeLiveDiscount + ", calreDexPurchaseView=" + calreDexPurchaseView + ", todayDispatch=" + todayDispatch + ", tooltip=" + tooltip + ", isNpaySaving=" + isNpaySaving + ", arrivalGuarantee=" + arrivalGuarantee + ", rental=" + rental + ", lounge=" + lounge + ")";
    }

    /**
     * Holds no members; the marker constructor only forwards to the private one, and the single
     * instance is created with null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
