/*
 * Gives a view a button, radio-button or checkbox role for accessibility services by installing a
 * View.AccessibilityDelegate. setAccessibilityRole builds a callback, and
 * createAccessibilityDelegate runs it after the default node setup each time the node info is
 * built. The callback sets the role's class name and, for the checkable roles, the checked state,
 * then adds an optional click label. The overloads and the $default bridge fill in a missing label
 * or checked-state supplier before reaching the four-argument form.
 */
package app.ui.util;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.annotation.StringRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccessibilityUtils {

	/** The role with a click label and no checked supplier (the modal pager's buttons). */
	public static void setAccessibilityRole(@NotNull View view, @NotNull AccessibilityRole accessibilityRole, @StringRes @Nullable Integer clickLabelResId) {
		// With no checked supplier, the checkable roles follow the view's selected state, and the
		// label still applies when it is non-null.
		setAccessibilityRole(view, accessibilityRole, clickLabelResId, null);
	}

	public static final void setAccessibilityRole(@NotNull View view, @NotNull AccessibilityRole accessibilityRole, @StringRes @Nullable Integer clickLabelResId, @Nullable Function0<Boolean> function0) {
		Intrinsics.checkNotNullParameter(view, "<this>");
		Intrinsics.checkNotNullParameter(accessibilityRole, "types");
		// A view holds one delegate, so a second call replaces the role set by the first.
		view.setAccessibilityDelegate(createAccessibilityDelegate((host, info) -> {
			// The supplier is invoked inside the callback, so the checked state is read anew each
			// time the node is built rather than fixed when the role is set.
			Function0<Boolean> isChecked = function0;
			if (isChecked == null) {
				// falls back to the host's selected state
				isChecked = () -> host.isSelected();
			}
			switch (accessibilityRole) {
				case BUTTON:
					setButtonRole(info);
					break;
				case RADIO_BUTTON:
					setRadioButtonRole(info, isChecked);
					break;
				case CHECKBOX:
					setCheckBoxRole(info, isChecked);
					break;
				default:
					break;
			}
			// A null label id skips the extra action, leaving the node with whatever the default
			// setup gave it.
			if (clickLabelResId == null) {
				return Unit.INSTANCE;
			}
			// 16 is the click action; the label describes it to accessibility services
			info.addAction(new AccessibilityNodeInfo.AccessibilityAction(16, ResourceUtil.getString(clickLabelResId.intValue())));
			return Unit.INSTANCE;
		}));
	}

	private static final void applyButtonInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
		accessibilityNodeInfo.setClassName(Button.class.getName());
	}

	private static final void applyCheckBoxInfo(AccessibilityNodeInfo accessibilityNodeInfo, Function0<Boolean> function0) {
		accessibilityNodeInfo.setClassName(CheckBox.class.getName());
		accessibilityNodeInfo.setCheckable(true);
		accessibilityNodeInfo.setChecked(function0.invoke().booleanValue());
	}

	private static final void applyRadioButtonInfo(AccessibilityNodeInfo accessibilityNodeInfo, Function0<Boolean> function0) {
		accessibilityNodeInfo.setClassName(RadioButton.class.getName());
		accessibilityNodeInfo.setCheckable(true);
		accessibilityNodeInfo.setChecked(function0.invoke().booleanValue());
	}

	private static final View.AccessibilityDelegate createAccessibilityDelegate(Function2<? super View, ? super AccessibilityNodeInfo, Unit> function2) {
		return new View.AccessibilityDelegate() {

			@Override
			public void onInitializeAccessibilityNodeInfo(@NotNull View view, @NotNull AccessibilityNodeInfo accessibilityNodeInfo) {
				Intrinsics.checkNotNullParameter(view, "host");
				Intrinsics.checkNotNullParameter(accessibilityNodeInfo, "info");
				// The default setup runs first so that the role callback can overwrite the class
				// name it fills in.
				super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
				function2.invoke(view, accessibilityNodeInfo);
			}
		};
	}

	/** {@link #setAccessibilityRole$default} under the name the replay header and promotion button call it by. */
	public static void setAccessibilityRole(View view, AccessibilityRole accessibilityRole, Integer clickLabelResId, Function0 function0, int mask, Object obj) {
		setAccessibilityRole$default(view, accessibilityRole, clickLabelResId, function0, mask, obj);
	}

	public static void setAccessibilityRole$default(View view, AccessibilityRole accessibilityRole, Integer clickLabelResId, Function0 function0, int mask, Object obj) {
		// Bit 2 resets the label to null and bit 4 resets the checked supplier, so mask 6 gives a
		// role with neither, the same as the three-argument overload called with null.
		if ((mask & 2) != 0) {
			clickLabelResId = null;
		}
		if ((mask & 4) != 0) {
			function0 = null;
		}
		setAccessibilityRole(view, accessibilityRole, clickLabelResId, function0);
	}

	public static final void setButtonRole(AccessibilityNodeInfo accessibilityNodeInfo) {
		applyButtonInfo(accessibilityNodeInfo);
	}

	public static final void setCheckBoxRole(AccessibilityNodeInfo accessibilityNodeInfo, Function0 function0) {
		applyCheckBoxInfo(accessibilityNodeInfo, function0);
	}

	public static final void setRadioButtonRole(AccessibilityNodeInfo accessibilityNodeInfo, Function0 function0) {
		applyRadioButtonInfo(accessibilityNodeInfo, function0);
	}
}
