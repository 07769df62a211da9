package app.gl

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.TextureView

/**
 * The size and rotation rules of RenderView's video surface.
 */
object MapSerializable {
    /** The whole video inside the view (letterboxed). */
    const val SCALE_FIT = 0

    /** The video stretched over the whole view. */
    const val SCALE_STRETCH = 1

    /** The view covered with the video's aspect kept; what lies outside the view is cut off. */
    const val SCALE_CROP = 2

    /**
     * The size of the video area in a view of viewWidth x viewHeight. The aspect is
     * videoAspectRatio when it is positive, else videoWidth / videoHeight; a rotation of 90 or 270
     * degrees swaps the video's sides. Modes other than SCALE_STRETCH and SCALE_CROP fit. Example:
     * a 1000x1000 view and a 16:9 video give 1000x562 (fit) or 1777x1000 (crop).
     */
    fun calculateLayout(
        viewWidth: Int, viewHeight: Int,
        videoWidth: Int, videoHeight: Int, videoAspectRatio: Float,
        scaleMode: Int,
        rotationDegree: Int
    ): Pair<Int, Int> {
        if (scaleMode == SCALE_STRETCH || viewWidth <= 0 || viewHeight <= 0) return Pair(viewWidth, viewHeight)
        var aspect = if (videoAspectRatio > 0f) videoAspectRatio else videoWidth.toFloat() / videoHeight
        if (aspect <= 0f || aspect.isNaN() || aspect.isInfinite()) return Pair(viewWidth, viewHeight)
        if (isQuarterTurn(rotationDegree)) aspect = 1f / aspect
        val viewIsWider = viewWidth.toFloat() / viewHeight > aspect
        // Fit matches the view's shorter side to the video, crop the longer one.
        return if (viewIsWider == (scaleMode == SCALE_CROP)) {
            Pair(viewWidth, (viewWidth / aspect).toInt())
        } else {
            Pair((viewHeight * aspect).toInt(), viewHeight)
        }
    }

    /**
     * Rotates the picture of textureView by rotationDegree about its centre; on a quarter turn it
     * is also scaled so the turned picture fills the view. Returns the view's SurfaceTexture, for
     * the player to be handed a surface on it again, or null while the view has none.
     */
    fun applyTransform(textureView: TextureView, rotationDegree: Int): SurfaceTexture? {
        val width = textureView.width.toFloat()
        val height = textureView.height.toFloat()
        val matrix = Matrix()
        if (width > 0f && height > 0f) {
            val centerX = width / 2f
            val centerY = height / 2f
            matrix.postRotate(rotationDegree.toFloat(), centerX, centerY)
            if (isQuarterTurn(rotationDegree)) {
                matrix.postScale(width / height, height / width, centerX, centerY)
            }
        }
        textureView.setTransform(matrix)
        return textureView.surfaceTexture
    }

    private fun isQuarterTurn(degree: Int) = Math.floorMod(degree, 180) == 90
}
