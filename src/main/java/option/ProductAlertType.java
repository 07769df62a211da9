package option;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * The alerts of the option sheet: a product the sheet can't sell, and a request that timed out
 * (NONE: the hidden alert's type). Each gives the error layout's title and message and whether it
 * offers a retry.
 */
public enum ProductAlertType {
    NOT_SUPPORT_PRODUCT(R.string.option_alert_not_supported_title, R.string.option_alert_not_supported_message, false),
    TIMEOUT(R.string.option_alert_timeout_title, R.string.option_alert_timeout_message, true),
    NONE(R.string.option_alert_none, R.string.option_alert_none, false);

    private final int titleResId;
    private final int messageResId;
    private final boolean retryVisible;

    ProductAlertType(int titleResId, int messageResId, boolean retryVisible) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.retryVisible = retryVisible;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    public final int getMessageResId() {
        return messageResId;
    }

    public final boolean isRetryVisible() {
        return retryVisible;
    }
}
