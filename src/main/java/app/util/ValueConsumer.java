/*
 * Callback that takes one value and returns nothing.
 */
package app.util;

public interface ValueConsumer<T> {
    void accept(T t);
}
