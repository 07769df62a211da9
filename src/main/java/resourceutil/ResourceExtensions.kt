package resourceutil

import android.view.View
import androidx.annotation.StringRes

// Strings of a view's own context, for views that read their texts themselves.

fun View.getString(@StringRes resId: Int): String = context.getString(resId)

fun View.getFormattedString(@StringRes resId: Int, vararg args: Any?): String = context.getString(resId, *args)
