/*
 * Immutable record of a supplementary product: id, group name, name, stock count, price and a
 * ProductStatus, all nullable. Besides the usual copy, componentN, equals, hashCode and toString
 * over those six fields, it derives two values. isOnSale is true only with positive stock and SALE
 * status. getDisplayName builds a label from the name, the formatted price and an unavailability
 * text from the app's string resources. getDisplayName calls isOnSale, so both follow the same
 * availability rule.
 */
package app.fenviria.cart;

import app.extensions.TimeExtKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import go.AppResources;
import shop.delivery.ProductStatus;
import app.ui.util.ResourceUtil;

public final class ProductDetailSupplementResult {

    @Nullable
    private final Long productId;

    @Nullable
    private final String groupName;

    @Nullable
    private final String name;

    /**
     * An Integer here, unlike the Long stock of option combinations; isOnSale reads null as 0.
     */
    @Nullable
    private final Integer stockQuantity;

    @Nullable
    private final Long price;

    /**
     * Compared with == both in equals and against ProductStatus.SALE in isOnSale.
     */
    @Nullable
    private final ProductStatus productStatusType;

    public ProductDetailSupplementResult(@Nullable Long productId, @Nullable String groupName, @Nullable String name, @Nullable Integer stockQuantity, @Nullable Long price, @Nullable ProductStatus productStatusType) {
        this.productId = productId;
        this.groupName = groupName;
        this.name = name;
        this.stockQuantity = stockQuantity;
        this.price = price;
        this.productStatusType = productStatusType;
    }

    /**
     * Mask bits 1 through 32 map to the six constructor parameters in order, and a set bit keeps
     * the source's field. Example: mask 24 is 8 + 16, so stockQuantity and price come from the
     * source while id, group name, name and status take the passed values.
     */
    public static ProductDetailSupplementResult copy$default(ProductDetailSupplementResult productDetailSupplementResult, Long productId, String groupName, String name, Integer stockQuantity, Long price, ProductStatus productStatusType, int mask, Object unused) {
        if ((mask & 1) != 0) {
            productId = productDetailSupplementResult.productId;
        }
        if ((mask & 2) != 0) {
            groupName = productDetailSupplementResult.groupName;
        }
        if ((mask & 4) != 0) {
            name = productDetailSupplementResult.name;
        }
        if ((mask & 8) != 0) {
            stockQuantity = productDetailSupplementResult.stockQuantity;
        }
        if ((mask & 16) != 0) {
            price = productDetailSupplementResult.price;
        }
        if ((mask & 32) != 0) {
            productStatusType = productDetailSupplementResult.productStatusType;
        }
        return productDetailSupplementResult.copy(productId, groupName, name, stockQuantity, price, productStatusType);
    }

    @Nullable
    public final Long component1() {
        return this.productId;
    }

    @Nullable
    public final String component2() {
        return this.groupName;
    }

    @Nullable
    public final String component3() {
        return this.name;
    }

    @Nullable
    public final Integer component4() {
        return this.stockQuantity;
    }

    @Nullable
    public final Long component5() {
        return this.price;
    }

    @Nullable
    public final ProductStatus component6() {
        return this.productStatusType;
    }

    @NotNull
    public final ProductDetailSupplementResult copy(@Nullable Long productId, @Nullable String groupName, @Nullable String name, @Nullable Integer stockQuantity, @Nullable Long price, @Nullable ProductStatus productStatusType) {
        return new ProductDetailSupplementResult(productId, groupName, name, stockQuantity, price, productStatusType);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductDetailSupplementResult)) {
            return false;
        }
        ProductDetailSupplementResult productDetailSupplementResult = (ProductDetailSupplementResult) other;
        // Five fields use Intrinsics.areEqual, a null-safe equals; the status uses ==, which
        // compares references.
        return Intrinsics.areEqual(this.productId, productDetailSupplementResult.productId) && Intrinsics.areEqual(this.groupName, productDetailSupplementResult.groupName) && Intrinsics.areEqual(this.name, productDetailSupplementResult.name) && Intrinsics.areEqual(this.stockQuantity, productDetailSupplementResult.stockQuantity) && Intrinsics.areEqual(this.price, productDetailSupplementResult.price) && this.productStatusType == productDetailSupplementResult.productStatusType;
    }

    @Nullable
    public final String getGroupName() {
        return this.groupName;
    }

    // Name, followed by the formatted price when positive and an unavailability note when not on sale.
    @NotNull
    public final String getDisplayName() {
        StringBuilder sb;
        String name = this.name;
        // A null or zero-length name returns at once, so price and availability are dropped even
        // when they are set.
        if (name == null || name.length() == 0) {
            return "";
        }
        sb = new StringBuilder();
        sb.append(this.name);
        Long price = this.price;
        // A null, zero or negative price adds nothing; only a value above 0 is formatted.
        if (price != null && price.longValue() > 0) {
            // Passes the boxed field, which is non-null here because the check above just read it.
            // Example: name "Bag", price 12000 and stock 0 give "Bag", then the
            // product_price_format text holding the formatted 12000, then the product_unavailable
            // text.
            sb.append(ResourceUtil.getFormattedString(AppResources.StringIds.product_price_format, TimeExtKt.formatThousands(this.price)));
        }
        // Not on sale means the stock is null or at most 0, or the status is anything other than
        // SALE; such names get the unavailable text appended.
        if (!isOnSale()) {
            sb.append(ResourceUtil.getString(AppResources.StringIds.product_unavailable));
        }
        String result = sb.toString();
        // StringBuilder.toString never returns null, so this Kotlin check does not throw; the
        // message only describes the checked expression.
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder()\n        \u2026}\n            .toString()");
        return result;
    }

    @Nullable
    public final Long getPrice() {
        return this.price;
    }

    @Nullable
    public final Long getProductId() {
        return this.productId;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    /** getGroupName under the name the cart's supplement lookup calls. */
    @Nullable
    public final String getGroupNameAlias() {
        return getGroupName();
    }

    /** getName under the name the cart's supplement lookup calls. */
    @Nullable
    public final String getNameAlias() {
        return getName();
    }

    /** getProductId under the name the option sheet's view model reads. */
    @Nullable
    public final Long getProductIdAlias() {
        return getProductId();
    }

    /** getPrice under the name the option sheet's view model reads. */
    @Nullable
    public final Long getPriceAlias() {
        return getPrice();
    }

    @Nullable
    public final ProductStatus getProductStatusType() {
        return this.productStatusType;
    }

    @Nullable
    public final Integer getStockQuantity() {
        return this.stockQuantity;
    }

    public final boolean isOnSale() {
        Integer stockQuantity = this.stockQuantity;
        // Null stock counts as 0, so a product with unknown stock is never on sale. With a stock
        // of 3, it is on sale only if the status is exactly SALE.
        return (stockQuantity == null ? 0 : stockQuantity.intValue()) > 0 && this.productStatusType == ProductStatus.SALE;
    }

    @Override
    @NotNull
    public String toString() {
        Long productId = this.productId;
        String groupName = this.groupName;
        String name = this.name;
        Integer stockQuantity = this.stockQuantity;
        Long price = this.price;
        ProductStatus productStatusType = this.productStatusType;
        // Prints productId under "id=", and the prefix is literal text that does not follow the
        // class name.
        return "CalreDexProductDetailSupplementProductResult(id=" + productId + ", groupName=" + groupName + ", name=" + name + ", stockQuantity=" + stockQuantity + ", price=" + price + ", productStatusType=" + productStatusType + ")";
    }

    @Override
    public int hashCode() {
        Long productId = this.productId;
        // Folds each field in constructor order as h = (h + field) * 31, with nulls counting as 0
        // and the last field added without multiplying. With only productStatusType set, the
        // result is that status's own hashCode.
        int hashCode = (productId == null ? 0 : productId.hashCode()) * 31;
        String groupName = this.groupName;
        int hashCode2 = (hashCode + (groupName == null ? 0 : groupName.hashCode())) * 31;
        String name = this.name;
        int hashCode3 = (hashCode2 + (name == null ? 0 : name.hashCode())) * 31;
        Integer stockQuantity = this.stockQuantity;
        int hashCode4 = (hashCode3 + (stockQuantity == null ? 0 : stockQuantity.hashCode())) * 31;
        Long price = this.price;
        int hashCode5 = (hashCode4 + (price == null ? 0 : price.hashCode())) * 31;
        ProductStatus productStatusType = this.productStatusType;
        return hashCode5 + (productStatusType != null ? productStatusType.hashCode() : 0);
    }
}
