/*
 * Process-wide static flags for pager gesture and animation state, plus two progress threshold
 * checks. The fields are plain statics with no synchronization.
 */
package app.pager;

public final class PagerFlags {
    private static boolean dragging;
    private static boolean settling;
    private static boolean animating;
    private static boolean locked;

    public static final boolean isDragging() {
        return dragging;
    }

    public static final boolean isSettling() {
        return settling;
    }

    public static final boolean isAnimating() {
        return animating;
    }

    public static final boolean isLocked() {
        return locked;
    }

    /**
     * True only below 0.5: 0.3 gives true, 0.5 gives false, and NaN gives false because every
     * comparison with NaN is false.
     */
    public static final boolean isHalfway(float progress) {
        return progress < 0.5f;
    }

    /**
     * True for anything below 1.0: 0.99 gives true, 1.0 gives false, and NaN gives false.
     */
    public static final boolean isNearEnd(float progress) {
        return progress < 1.0f;
    }

    public static final void setDragging(boolean value) {
        dragging = value;
    }

    public static final void setSettling(boolean value) {
        settling = value;
    }

    public static final void setAnimating(boolean value) {
        animating = value;
    }

    public static final void setLocked(boolean value) {
        locked = value;
    }
}
