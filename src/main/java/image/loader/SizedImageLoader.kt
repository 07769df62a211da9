package image.loader

import android.widget.ImageView

/** Loads the image into the view, scaled down to fit it (GlideImageLoaderKt.loadImage with its downsample strategy). */
fun ImageView.loadSizedImage(url: String?) {
    GlideImageLoaderKt.loadImage(this, url, null, null, null, true)
}
