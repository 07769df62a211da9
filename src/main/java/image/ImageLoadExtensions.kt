package image

import android.widget.ImageView
import image.loader.GlideImageLoaderKt
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType

/** The drawer rows' names for GlideImageLoaderKt's loaders: a centre-cropped image with radiusDp corners. */
fun ImageView.loadImage(url: String?, radiusDp: Int) =
    GlideImageLoaderKt.loadCenterCroppedRoundedImage(this, url, radiusDp, null, null, null)

/** Rounds only the given corners. */
fun ImageView.loadImageWithCornerType(url: String?, radiusDp: Int, cornerType: CornerType) =
    GlideImageLoaderKt.loadImageWithCornerType(this, url, radiusDp, cornerType, null, null, null)
