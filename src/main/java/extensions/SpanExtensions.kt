package extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.ColorInt
import app.extensions.NumberExtKt
import app.extensions.StringExtensionKt

/*
 * Kotlin forms of app.extensions' Java span helpers under the names the Kotlin files import from
 * `extensions.` (the drawer's recommend rows).
 */

fun SpannableStringBuilder.appendColoredSpan(colorCode: String, start: Int, end: Int): SpannableStringBuilder? =
    StringExtensionKt.appendColoredSpan(this, colorCode, start, end)

fun SpannableStringBuilder.boldTarget(target: String): SpannableStringBuilder = StringExtensionKt.boldTarget(this, target)

fun String.makeBoldSpannable(bold: String): SpannableStringBuilder = StringExtensionKt.makeBoldSpannable(this, bold)

fun Int?.isNullOrZero(): Boolean = NumberExtKt.isNullOrZero(this)

/** The text with [start]..[end] drawn [sizeDp] dp high (StringExtensionKt.makeAbsoluteSizeSpan). */
fun CharSequence.appendSizeRange(sizeDp: Int, start: Int, end: Int): SpannableStringBuilder =
    StringExtensionKt.makeAbsoluteSizeSpan(this, sizeDp, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

/** The text with a shadow of [radius] at ([dx], [dy]) in [color] (StringExtensionKt.makeShadowSpannable). */
fun CharSequence.appendColorResourceSpan(radius: Float, dx: Float, dy: Float, @ColorInt color: Int): SpannableStringBuilder =
    StringExtensionKt.makeShadowSpannable(this, radius, dx, dy, color, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
