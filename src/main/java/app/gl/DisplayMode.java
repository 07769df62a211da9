/*
 * Names two display modes, NORMAL and VR.
 */
package app.gl;

public enum DisplayMode {
    NORMAL,
    VR
}
