/*
 * Two-value screen mode enum, like ScreenMode without POPUP.
 */
package analytics2;

public enum ScreenModeKind {
    NORMAL,
    FULL;
}
