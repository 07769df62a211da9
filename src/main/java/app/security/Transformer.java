/*
 * Single-method contract that maps one string to another string.
 */
package app.security;

public interface Transformer {

    String transform(String data);
}
