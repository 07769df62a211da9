/*
 * Guesses a screen mode from a content size by comparing its area with the display area. The
 * display size lives in AnalyticsReporter's shared static fields. It is re-read from the window
 * service at most about once a second, so repeated guesses reuse the cached size.
 */
package analytics2;

import android.view.Display;
import android.view.WindowManager;

import app.player.Player;
import app.util.Size;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class SizeToScreenMode extends Lambda<ScreenMode> implements kotlin.jvm.functions.Function1<Size, ScreenMode> {
    public static final SizeToScreenMode INSTANCE = new SizeToScreenMode();

    SizeToScreenMode() {
        super(1);
    }

    @Override
    @NotNull
    public final ScreenMode invoke(@NotNull Size $this$guessScreenMode) {
        Intrinsics.checkNotNullParameter($this$guessScreenMode, "$this$guessScreenMode");
        long now = System.currentTimeMillis();
        AnalyticsReporter analyticsReporter = AnalyticsReporter.INSTANCE;
        // Refresh the cached display size at most once per second
        if (now - AnalyticsReporter.getLastScreenCheckTime(analyticsReporter) > 1000) {
            // "window" is the Context.WINDOW_SERVICE name; any other returned type is treated as
            // no window manager.
            Object systemService = Player.companion.getInstance().getContext().getSystemService("window");
            if (!(systemService instanceof WindowManager)) {
                systemService = null;
            }
            WindowManager windowManager = (WindowManager) systemService;
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    // The timestamp moves forward only after a display is found, so a failed
                    // lookup is retried on the next call instead of waiting a second.
                    AnalyticsReporter.setLastScreenCheckTime(analyticsReporter, now);
                    // Writes into the shared Point in place.
                    display.getSize(AnalyticsReporter.getScreenSize(analyticsReporter));
                }
            }
        }
        // Before any successful read the size is 0 x 0; returning NORMAL here also avoids dividing
        // by zero.
        if (AnalyticsReporter.getScreenSize(analyticsReporter).x == 0 || AnalyticsReporter.getScreenSize(analyticsReporter).y == 0) {
            return ScreenMode.NORMAL;
        }
        // Content covering at least 90% of the display area counts as full screen
        float ratio = ((float) ($this$guessScreenMode.getWidth() * $this$guessScreenMode.getHeight())) / ((float) (AnalyticsReporter.getScreenSize(analyticsReporter).x * AnalyticsReporter.getScreenSize(analyticsReporter).y));
        return ratio >= 0.9F ? ScreenMode.FULL : ScreenMode.NORMAL;
    }
}
