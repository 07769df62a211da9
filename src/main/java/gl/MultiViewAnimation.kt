package gl

import android.graphics.RectF

/** A multi-view layout change, as moves of its sprites (GridMultiViewLayout's transitions). */
class MultiViewAnimation {
    /** Moves the sprite named [target] from [from] to [to], both in 0..1 units of the layout (MultiView2.frameMapper). */
    data class SpriteSpec(val from: RectF, val to: RectF, val target: String)
}
