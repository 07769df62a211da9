/*
 * Holds a rectangle tagged with a millisecond time, plus read-only copies of its starting edges.
 */
package com.naver.prismplayer.multiview

import android.graphics.RectF

class TimedRectF(
    val timeMs: Long,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
) : RectF(left, top, right, bottom) {
    val rectLeft = left
    val rectTop = top
    val rectRight = right
    val rectBottom = bottom
}
