package request;

/**
 * The kind of a product-list request (ViewerContract/ViewerCallbacks.requestProductList): the live extras are asked
 * for again with it, and the answer's RequestParams carry it back (the live coupon view model tells a plain refresh
 * from the answer to its own coupon download).
 */
public enum RequestParamsType {
    DEFAULT,
    NETWORK_ON_AVAILABLE,
    RESUME,
    COUPON,
    COUPON_AFTER_ALARM_ON,
}
