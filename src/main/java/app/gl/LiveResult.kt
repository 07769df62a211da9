package app.gl

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/**
 * The SurfaceView RenderView draws the video into for copy-protected or HDR content, or when a
 * SurfaceView is forced. RenderView hands it the video size. Expanded, it fills the bounds it is
 * given; collapsed (the player view floats, VideoView.setCollapsed), it keeps the video's aspect
 * within them.
 */
class LiveResult @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs) {

    var videoWidth = 0
        set(value) {
            field = value
            requestLayout()
        }

    var videoHeight = 0
        set(value) {
            field = value
            requestLayout()
        }

    var isCollapsed = false
        private set

    /**
     * A SurfaceView's size is not animated, so [animate] changes nothing: the new state takes
     * effect at the next layout.
     */
    fun setCollapsed(animate: Boolean, collapsed: Boolean) {
        if (isCollapsed == collapsed) return
        isCollapsed = collapsed
        requestLayout()
    }

    fun expand(animate: Boolean) = setCollapsed(animate, false)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!isCollapsed || videoWidth <= 0 || videoHeight <= 0) return
        val (width, height) = MapSerializable.calculateLayout(
            measuredWidth, measuredHeight, videoWidth, videoHeight, 0f, MapSerializable.SCALE_FIT, 0
        )
        setMeasuredDimension(width, height)
    }
}
