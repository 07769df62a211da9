package app.ui.util

import android.view.View
import androidx.annotation.StringRes

/** [AccessibilityUtils.setAccessibilityRole] as the Kotlin callers call it, on the view. */
fun View.setAccessibilityRole(role: AccessibilityRole, @StringRes clickLabelResId: Int? = null) =
    AccessibilityUtils.setAccessibilityRole(this, role, clickLabelResId)
