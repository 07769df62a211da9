/*
 * Tracks whether the on-screen keyboard is shown and how tall it is, using window insets passed in
 * by the caller. Each call to checkKeyboardVisibility updates the shared static state and posts a
 * KeyboardVisibility event on RxBus only when something changed. The event carries only the
 * visible flag, so subscribers that need the height read getKeyboardHeight afterwards.
 */
package app.calredex.viewer;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.events.RxBus;
import logging.DebugLogger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KeyboardVisibilityHelper {
    @NotNull
    private static final String TAG = "CalreDexViewerKeyboardHelper";
    /**
     * Both values are static and shared by every caller; the height keeps its last visible value
     * after the keyboard hides.
     */
    private static boolean keyboardVisible;
    private static int keyboardHeight;

    @NotNull
    public static final KeyboardVisibilityHelper INSTANCE = new KeyboardVisibilityHelper();

    private KeyboardVisibilityHelper() {}

    public final boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public final int getKeyboardHeight() {
        return keyboardHeight;
    }

    /**
     * The height is taken as the keyboard bottom inset minus the system-bar bottom inset. For
     * example, an IME bottom of 900 and a navigation bar of 120 give 780.
     */
    public final void checkKeyboardVisibility(@NotNull WindowInsetsCompat windowInsets) {
        final int typeMask = WindowInsetsCompat.Type.ime();
        Insets navBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        boolean isVisible = windowInsets.isVisible(typeMask);
        int imeBottom = windowInsets.getInsets(typeMask).bottom;
        int systemBarBottom = navBarInsets.bottom;
        int bottomDifference = imeBottom - systemBarBottom;

        DebugLogger.log(TAG, "checkKeyboardVisibility > isVisible:" + isVisible + " > keyboardHeight:" + bottomDifference
                + " > first:" + imeBottom + " > second:" + systemBarBottom);

        // Posts when visibility flips, or when the keyboard stays visible but its height changes.
        // A hide with an unchanged state posts nothing.
        if (keyboardVisible != isVisible || (isVisible && keyboardHeight != bottomDifference)) {
            keyboardVisible = isVisible;
            if (isVisible) {
                // The height is only stored while the keyboard is visible, so a hide does not
                // reset it to zero.
                keyboardHeight = bottomDifference;
            }
            RxBus.post(new KeyboardVisibility(isVisible));
        }
    }

    /**
     * Event posted on RxBus; getVisible and isVisible return the same field, and copy builds a new
     * event with the given flag.
     */
    public static final class KeyboardVisibility {
        private final boolean visible;

        public KeyboardVisibility(boolean isVisible) {
            this.visible = isVisible;
        }

        public final boolean getVisible() {
            return visible;
        }

        @NotNull
        public final KeyboardVisibility copy(boolean isVisible) {
            return new KeyboardVisibility(isVisible);
        }

        public final boolean isVisible() {
            return visible;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof KeyboardVisibility)) {
                return false;
            }
            KeyboardVisibility that = (KeyboardVisibility) other;
            return visible == that.visible;
        }

        /**
         * Consistent with equals, which compares only the visible flag: true hashes to 1 and false
         * to 0.
         */
        @Override
        public int hashCode() {
            return visible ? 1 : 0;
        }

        @Override
        @NotNull
        public String toString() {
            return "KeyboardVisibility(isVisible=" + visible + ")";
        }
    }
}
