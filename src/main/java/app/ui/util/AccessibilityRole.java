/*
 * Chooses which role AccessibilityUtils reports: button, radio or checkbox.
 */
package app.ui.util;

public enum AccessibilityRole {
	BUTTON,
	RADIO_BUTTON,
	CHECKBOX
}
