/*
 * Contract for a key-value store with readiness, open, store and close.
 */
package app.security;

public interface SecureStorage {
    boolean isReady();

    void open();

    boolean store(String key, String value);

    void close();
}
