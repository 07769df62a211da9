/*
 * Names the TextView edge that loadCompoundDrawable puts its drawable on.
 */
package app.extensions;

public enum Side {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
