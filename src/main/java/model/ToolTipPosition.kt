package model

/** Where the tooltip stands next to its target: the pointer is on the opposite side of the box. */
enum class ToolTipPlacement { START, TOP, END, BOTTOM }

/** Where along its side the tooltip's pointer sits. */
enum class PointAlignment { START, CENTER, END }

/** The pointer's side with its alignment and margin (CalreDexViewerToolTipView.setPointPositionInfo). */
sealed class PointPosition(val pointAlignment: PointAlignment, val pointMarginFromEnd: Int) {
    /** [pointAlignment] and [pointMarginFromEnd] under the names the replay product modal reads them by. */
    val alignment: PointAlignment get() = pointAlignment
    val offset: Int get() = pointMarginFromEnd

    /** The side the pointer is on (the tooltip shows from it: ViewUtils.showWithAnimation). */
    val edge: app.extensions.Edge
        get() = when (this) {
            is PointPositionStart -> app.extensions.Edge.LEFT
            is PointPositionTop -> app.extensions.Edge.TOP
            is PointPositionEnd -> app.extensions.Edge.RIGHT
            is PointPositionBottom -> app.extensions.Edge.BOTTOM
        }

    open class PointPositionStart(pointAlignment: PointAlignment, pointMarginFromEnd: Int) : PointPosition(pointAlignment, pointMarginFromEnd)

    /** A pointer on the start side ([PointPositionStart]) in the replay product modal's form. */
    class Start(alignment: PointAlignment, offset: Int = 0) : PointPositionStart(alignment, offset)
    open class PointPositionTop(pointAlignment: PointAlignment, pointMarginFromEnd: Int = 0) : PointPosition(pointAlignment, pointMarginFromEnd)

    /** A pointer on the top side ([PointPositionTop]) in the replay tool-tips' form. */
    class Top(alignment: PointAlignment, offset: Int = 0) : PointPositionTop(alignment, offset)
    class PointPositionEnd(pointAlignment: PointAlignment, pointMarginFromEnd: Int) : PointPosition(pointAlignment, pointMarginFromEnd)
    class PointPositionBottom(pointAlignment: PointAlignment, pointMarginFromEnd: Int) : PointPosition(pointAlignment, pointMarginFromEnd)
}
