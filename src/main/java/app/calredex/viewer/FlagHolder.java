/*
 * Holds one process-wide boolean flag, false by default, that any caller can read or change
 * through the shared INSTANCE.
 */
package app.calredex.viewer;

import org.jetbrains.annotations.NotNull;

/**
 * flag값을 들고있는 객체
 */
public final class FlagHolder {

    public static final @NotNull FlagHolder INSTANCE = new FlagHolder();

    private FlagHolder() {}

    private static boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        FlagHolder.enabled = enabled;
    }
}
