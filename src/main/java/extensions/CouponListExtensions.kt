package extensions

import android.view.View
import app.extensions.NumberExtKt
import app.extensions.ViewUtils

// The coupon list presenter's helper names over app.extensions' Java helpers.

/** Runs onClick on a click that comes at least the default interval after the last accepted one. */
fun View.clicks(onClick: () -> Unit) = ViewUtils.setOnClickListener(this, onClick)

fun Int.dpToPx(): Int = NumberExtKt.dpToPx(toFloat())
