/*
 * Declares three list styles, with UNKNOWN alongside STYLE and CLASS.
 */
package shop.delivery;

public enum ListStyle {
    STYLE,
    CLASS,
    UNKNOWN
}
