package image.loader

import android.widget.ImageView
import go.AppResources

/** Loads the image into the view (GlideImageLoaderKt.loadImage: no placeholder, a 200 ms cross-fade). */
fun ImageView.loadImage(url: String?) {
    GlideImageLoaderKt.loadImage(this, url, null, null, null, false)
}

/** Loads the image as a bitmap over the default placeholder; [animate] cross-fades it in. */
fun ImageView.loadResizedBitmap(url: String?, animate: Boolean = true) {
    GlideImageLoaderKt.loadResizedBitmap(this, url, AppResources.Placeholders.defaultImage, animate, null)
}
