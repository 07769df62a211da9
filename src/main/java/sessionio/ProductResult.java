package sessionio;

/**
 * One product of a broadcast's product list, as the socket's shopping-product event sends the list
 * (read by Gson). The files that join so far only pass it on to the event listeners; members are
 * added as their callers join.
 */
public final class ProductResult {
}
