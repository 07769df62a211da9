package app.extensions

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.solrera.ui.LiveState
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.RequestListener
import image.loader.GlideImageLoaderKt

// Kotlin forms of the view helpers the live status controller (app/live/detail/SolreRaController) calls.

/** Observes the values that are not null (the Java form drops nulls). */
fun <T> LiveData<out T?>.observeNotNull(owner: LifecycleOwner, body: (T & Any) -> Unit) =
    LiveDataExtKt.observeLiveData(this, owner) { value: T? -> if (value != null) body(value) }

fun View.setVisibility(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun View.setGone(gone: Boolean) = ViewUtils.setGone(this, gone)

fun View.setVisibleOrInvisible(visible: Boolean) = ViewUtils.setVisibleOrInvisible(this, visible)

fun View.setWidth(width: Int) = ViewUtils.setWidth(this, width)

fun View.setHeight(height: Int) = ViewUtils.setHeight(this, height)

fun Int.dpToPx(): Int = NumberExtKt.intDpToPx(this)

fun Context.getDimenPx(@DimenRes dimenRes: Int): Int = ContextExtensionKt.getDimenPixels(this, dimenRes)

fun Long.formatThousands(): String = TimeExtKt.formatThousands(this)

fun TextView.setTextSizePx(px: Int) = setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())

/** A black background at [alpha] (0 clear, 1 opaque). */
fun View.setBackgroundDim(alpha: Float) = setBackgroundColor(Color.argb((alpha * 255).toInt(), 0, 0, 0))

/** The view's vertical weight in its ConstraintLayout chain. */
fun View.setSpaceWeight(weight: Float) {
    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.verticalWeight = weight
    layoutParams = params
}

fun LottieAnimationView.setBadge(badge: LiveState) = LottieExtKt.setBadge(this, badge)

/** Loads [url] with [listener]; the loader always cross-fades, so [crossFade] asks for what it does anyway. */
fun ImageView.loadImage(url: String?, listener: RequestListener<Drawable>?, crossFade: Boolean) =
    GlideImageLoaderKt.loadImage(this, url, null, null, listener, false)

fun CharSequence?.makeColorSpannable(@ColorRes colorResId: Int, start: Int, end: Int): SpannableStringBuilder? =
    StringExtensionKt.makeColorSpannable(this, colorResId, start, end)

fun String.makeClickableSpannable(context: Context, @ColorRes colorResId: Int, clickableText1: String, onClick: () -> Unit): SpannableStringBuilder =
    StringExtensionKt.makeClickableSpan(this, context, colorResId, clickableText1, onClick)
