/*
 * Contract with one method that maps one string to another string.
 */
package app.proto;

public interface StringTransformer {
    String transform(String str);
}
