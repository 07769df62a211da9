/*
 * Immutable value holder for one nullable link URL string in product detail gift data. Equality
 * and hashing go only by that string, and null hashes to 0. withLinkUrl and copy$default return
 * new instances instead of changing this one, and getLinkUrl and getLinkUrlValue read the same
 * field.
 */
package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductDetailGiftResult {
    @Nullable
    private final String linkUrl;

    public ProductDetailGiftResult(@Nullable String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * When bit 1 of the mask is set, the omitted URL is taken from the existing instance before
     * building the copy.
     */
    public static ProductDetailGiftResult copy$default(ProductDetailGiftResult productDetailGiftResult, String linkUrl, int mask, Object obj) {
        if ((mask & 1) != 0) {
            linkUrl = productDetailGiftResult.linkUrl;
        }
        return productDetailGiftResult.withLinkUrl(linkUrl);
    }

    @Nullable
    public final String getLinkUrl() {
        return this.linkUrl;
    }

    @NotNull
    public final ProductDetailGiftResult withLinkUrl(@Nullable String linkUrl) {
        return new ProductDetailGiftResult(linkUrl);
    }

    @Nullable
    public final String getLinkUrlValue() {
        return this.linkUrl;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductDetailGiftResult)) {
            return false;
        }
        ProductDetailGiftResult productDetailGiftResult = (ProductDetailGiftResult) other;
        if (!Intrinsics.areEqual(this.linkUrl, productDetailGiftResult.linkUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.linkUrl;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexProductDetailGiftResult(linkUrl=" + this.linkUrl + ")";
    }
}
