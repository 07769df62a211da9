package product;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * A product's sale status as the server sends it (the constants of shop.delivery.ProductStatus, which
 * no file reads). Only a product on sale is valid and selectable; any other status shows its text in
 * place of the price.
 */
public enum LiveProductStatus {
    WAIT,
    SALE,
    OUTOFSTOCK,
    UNADMISSION,
    REJECTION,
    SUSPENSION,
    CLOSE,
    PROHIBITION,
    DELETE;

    public boolean isValid() {
        return this == SALE;
    }

    public boolean isEnabled() {
        return this == SALE;
    }

    public boolean isVisible() {
        return this != SALE;
    }

    public int getTextResId() {
        switch (this) {
            case WAIT:
                return R.string.product_status_waiting;
            case OUTOFSTOCK:
                return R.string.product_status_sold_out;
            default:
                return R.string.product_status_unavailable;
        }
    }

    // The names the live product (CalreDexProductResult) reads the same status by.

    /** On sale: the live product's today-dispatch, N Pay and discount-rate marks show only then. */
    public boolean isOnSale() {
        return isValid();
    }

    /** Any status but SALE shows its text in place of the price. */
    public boolean hasStatusMessage() {
        return isVisible();
    }

    public int getStatusMessageRes() {
        return getTextResId();
    }

    /** The live product is selectable (CalreDexProductResult.isSelectable) only while on sale. */
    public boolean isFlagged() {
        return isEnabled();
    }
}
