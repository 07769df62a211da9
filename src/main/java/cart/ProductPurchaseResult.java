package cart;

import org.jetbrains.annotations.Nullable;

/**
 * The answer to a purchase or cart request: the page to open next (order sheet or cart).
 */
public final class ProductPurchaseResult {
    @Nullable
    private final String linkUrl;

    public ProductPurchaseResult(@Nullable String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Nullable
    public final String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public String toString() {
        return "ProductPurchaseResult(linkUrl=" + linkUrl + ")";
    }
}
