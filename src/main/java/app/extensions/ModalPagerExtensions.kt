package app.extensions

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

// The modal pager's view helpers (over ContextExtensionKt / TextViewExtensionKt / ViewUtils; its isTrue is LifecycleExtensions').

fun Context.getDimenPixels(@DimenRes dimenRes: Int): Int = ContextExtensionKt.getDimenPixels(this, dimenRes)

fun View.getText(@StringRes resId: Int): String = context.getString(resId)

fun isLandscape(context: Context): Boolean = ContextExtensionKt.isLandscape(context)

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    ViewUtils.setMargins(this, left, top, right, bottom)

fun TextView.setTextColorRes(@ColorRes colorRes: Int) = TextViewExtensionKt.setTextColorRes(this, colorRes)
