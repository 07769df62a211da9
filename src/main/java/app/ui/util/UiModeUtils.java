package app.ui.util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UiModeUtils {

	/**
	 * Returns true only when the configuration's night bits say night. Undefined and not-night
	 * both count as light.
	 */
	public static final boolean isDarkMode(@NotNull Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// night bits of the UI mode set to "night yes"
		if ((context.getResources().getConfiguration().uiMode & 48) == 32) {
			return true;
		}
		return false;
	}
}
