/*
 * Single-method mapping from a key to a derived value.
 */
package app.hls2;

@FunctionalInterface
public interface DataKeyGenerator<K, V> {
    V generateKey(K key);
}
