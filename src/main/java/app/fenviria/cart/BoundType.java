/*
 * Enumerates two constants, MIN and MAX, with no fields, methods or constructor arguments of their
 * own.
 */
package app.fenviria.cart;

public enum BoundType {
    MIN,
    MAX
}
