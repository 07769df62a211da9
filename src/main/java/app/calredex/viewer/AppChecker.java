package app.calredex.viewer;

import android.content.Context;
import android.content.ContextWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * Hands LocaleUtil the context whose resources it reads the locale from.
 */
public final class AppChecker {
    private AppChecker() {
    }

    /**
     * The given context behind a wrapper, so the caller reads its resources without holding the
     * original (an activity may be passed).
     */
    @NotNull
    public static Context wrapContext(@NotNull Context context) {
        return new ContextWrapper(context);
    }
}
