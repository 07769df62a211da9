package app.media2

import android.graphics.PointF

/** A screen region of a metadata event: placement, rotation, sizes, pivot, colour and custom data. */
data class ExceptionBase(
    val position: PointF,
    val rotation: Int,
    val originalSize: PointF,
    val size: PointF,
    val pivot: PointF,
    val color: Int,
    val alpha: Float,
    val customData: String?
)
