package app.extensions

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import image.loader.ImageSizeType

/** Applies a text appearance style. */
fun TextView.setTextStyle(@StyleRes style: Int) {
    TextViewCompat.setTextAppearance(this, style)
}

/** Rounds the view's corners by radiusDp (clipping its content); 0 gives square corners. */
fun View.setCornerRadius(radiusDp: Int) {
    val radius = radiusDp * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = radiusDp > 0
}

/**
 * Shows a drawable beside the text: each side given a non-zero size (dp) gets the drawable at that
 * size, with padding (dp) between drawable and text.
 */
fun TextView.loadCompoundDrawable(
    @DrawableRes resId: Int,
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    padding: Int = 0
) {
    val density = resources.displayMetrics.density
    fun sized(sizeDp: Int) = if (sizeDp == 0) null else AppCompatResources.getDrawable(context, resId)?.apply {
        val px = (sizeDp * density).toInt()
        setBounds(0, 0, px, px)
    }
    setCompoundDrawables(sized(left), sized(top), sized(right), sized(bottom))
    compoundDrawablePadding = (padding * density).toInt()
}

/** The image url asking for the given size (StringExtensionKt.applyThumbnailType). */
fun String.appendImageSize(type: ImageSizeType): String = StringExtensionKt.applyThumbnailType(this, type)
