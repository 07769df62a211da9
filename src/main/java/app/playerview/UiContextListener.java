/*
 * Callback for UI state changes, with a Defaults holder whose static method does nothing and can
 * be delegated to.
 */
package app.playerview;

import app.ui.UiContext;
import org.jetbrains.annotations.NotNull;

public interface UiContextListener {

	void onUiStateChanged(@NotNull UiContext uiContext, boolean isAnimated);

	final class Defaults {

		public static void onUiStateChanged(@NotNull UiContextListener listener, @NotNull UiContext uiContext, boolean
				isAnimated) {
		}

	}

}
