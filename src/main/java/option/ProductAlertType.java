package option;

/**
 * The alerts of the option sheet: a product the sheet can't sell, and a request that timed out.
 */
public enum ProductAlertType {
    NOT_SUPPORT_PRODUCT,
    TIMEOUT
}
