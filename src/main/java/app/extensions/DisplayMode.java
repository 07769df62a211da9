/*
 * A two-value enum that chooses between the ALL and TOP_ONLY display modes.
 */
package app.extensions;

public enum DisplayMode {
    ALL,
    TOP_ONLY
}
