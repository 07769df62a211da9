package app.webrequest;

/**
 * Handed to RequestFactory.createRequestWithCallback; the factory keeps no reference to it and
 * calls nothing on it.
 */
public interface RequestCallback {
}
