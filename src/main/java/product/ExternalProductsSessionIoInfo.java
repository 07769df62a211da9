package product;

/**
 * The products of an external (linked) service shown with a broadcast, as the socket's
 * external-product event sends them (read by Gson). The files that join so far only pass it on to
 * the event listeners; members are added as their callers join.
 */
public final class ExternalProductsSessionIoInfo {
}
