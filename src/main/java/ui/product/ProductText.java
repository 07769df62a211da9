package ui.product;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * The marks a product's price line can carry, each with the icon drawn in front of the price text
 * (NONE draws none, its icon is 0). The short-clip product code also names it ProductFlag.
 */
public enum ProductText {
    NONE(0),
    LOUNGE(R.drawable.product_text_lounge),
    ARRIVAL_GUARANTEE(R.drawable.product_text_arrival_guarantee),
    OUT_OF_STOCK_SOON(R.drawable.product_text_out_of_stock_soon),
    TODAY_DISPATCH(R.drawable.product_text_today_dispatch);

    private final int iconRes;

    ProductText(int iconRes) {
        this.iconRes = iconRes;
    }

    public final int getIconRes() {
        return iconRes;
    }
}
