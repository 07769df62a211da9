/*
 * Four constants, one per edge: left, top, right and bottom.
 */
package app.extensions;

public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
}
