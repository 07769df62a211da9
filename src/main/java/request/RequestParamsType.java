package request;

/**
 * The kind of a product-list request (ViewerContract/ViewerCallbacks.requestProductList).
 * The files that join so far only pass it on.
 */
public final class RequestParamsType {
}
