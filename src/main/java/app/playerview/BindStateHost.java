/*
 * Declares a view that holds one optional bind-state listener, plus a static helper that forwards
 * bound (true) or unbound (false) events to onUiStateChanged; both helpers do nothing while no
 * listener is set.
 */
package app.playerview;

import app.ui.NextVideoListener;
import app.ui.UiContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BindStateHost extends NextVideoListener {
    void setBindStateChangeListener(@Nullable UiContextListener listener);

    @Nullable
    UiContextListener getBindStateChangeListener();

    /**
     * Stateless helper; the host supplies the listener only through its getter.
     */
    final class BindStateNotifier {

        public static void notifyBound(@NotNull BindStateHost host, @NotNull UiContext uiContext) {
            UiContextListener listener = host.getBindStateChangeListener();
            if (listener != null) {
                listener.onUiStateChanged(uiContext, true);
            }
        }

        public static void notifyUnbound(@NotNull BindStateHost host, @NotNull UiContext uiContext) {
            UiContextListener listener = host.getBindStateChangeListener();
            if (listener != null) {
                listener.onUiStateChanged(uiContext, false);
            }
        }
    }
}
