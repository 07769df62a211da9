package extensions

import android.view.View
import app.extensions.StringExtensionKt
import image.loader.ImageSizeType

/** Shown when visible, else gone (the drawer rows' name for setVisible). */
fun View?.showIf(visible: Boolean) = setVisible(visible)

/** The image url asking for the given size (StringExtensionKt.applyThumbnailType). */
fun String.toSizedImageUrl(type: ImageSizeType): String = StringExtensionKt.applyThumbnailType(this, type)
