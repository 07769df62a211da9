/*
 * Lays out multi-track playback as a grid inside a FrameLayout, and when removeListener is called
 * with a UiContext it dispatches a call that reports the GRID content type. Private helpers supply
 * the pieces: type filters for views, a Rect-to-margins applier, and builder functions that copy a
 * Frame with new bounds computed from their constructor ints. A transition is made by finding a
 * base frame with PageBoundsFinder, passing it through one builder, and mapping both frames
 * against the layout's frame into a SpriteSpec.
 */
package com.naver.prismplayer.ui.component.multiview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.event.PlayerListener
import app.gl.MultiView2
import app.ui.NextVideoListener
import app.ui.UiContext
import gl.MultiViewAnimation
import playerui.MultiViewContainer
import app.media.Frame
import app.media.MultiTrackLayout
import com.naver.prismplayer.ui.PrismPlayerView

/** Frame.copy in the named form these builders call (Frame is a Java class: left/top are its x/y). */
private fun Frame.copy(left: Int = x, top: Int = y, width: Int = this.width, height: Int = this.height): Frame =
    copy(id, left, top, width, height, zOrder)

/**
 * 그리드 멀티뷰 레이아웃
 */
internal class GridMultiViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener {

    /** Bound (MultiViewContainer shows it for a multi-track media): the content is laid out as a grid. */
    override fun removeListener(listener: UiContext) {
        // The receiver that dispatch runs the block on is handed to GridLayoutConfigurer, which
        // sends it onContentTypeChanged(GRID).
        listener.dispatch { GridLayoutConfigurer.applyGridType(this) }
    }

    override fun addListener(listener: UiContext) {
    }

    /**
     * PrismPlayerView 필터
     */
    private object PrismPlayerViewFilter {
        fun isPrismPlayerView(viewGroup: ViewGroup): Boolean {
            return viewGroup is PrismPlayerView
        }
    }

    /**
     * 인스턴스 뷰 필터
     */
    private object InstanceViewFilter {
        fun accepts(view: View): Boolean {
            return view is MultiView2
        }
    }

    /**
     * 그리드 레이아웃 설정기
     */
    private object GridLayoutConfigurer {
        fun applyGridType(viewListener: PlayerListener) {
            viewListener.onContentTypeChanged(MultiViewContainer.ViewType.GRID)
        }
    }

    /**
     * Rect 를 레이아웃 파라미터에 적용
     */
    private class RectLayoutParamsApplier(val rect: Rect) {
        /**
         * Only left and top become margins, and right and bottom set the size: Rect(10, 20, 110,
         * 70) gives margins 10 and 20 with a size of 100×50.
         */
        fun applyRect(params: FrameLayout.LayoutParams) {
            params.leftMargin = rect.left
            params.topMargin = rect.top
            params.width = rect.width()
            params.height = rect.height()
        }
    }

    // 프레임 빌더
    private class CenteredBoundsBuilder(val x: Int, val y: Int) : (Frame) -> Frame {
        override fun invoke(baseFrame: Frame): Frame {
            // The file-level Frame.copy keeps id and zOrder, so only the bounds change: x=360,
            // y=1280 gives a 1280×360 frame at (0, 360).
            return baseFrame.copy(left = 0, top = x, width = y, height = x)
        }
    }

    private class SquareBoundsBuilder(val x: Int, val y: Int) : (Frame) -> Frame {
        override fun invoke(frame: Frame): Frame {
            // The frame starts at (x, y) and is x×y in size, so it ends at (2x, 2y): x=640, y=360
            // covers (640, 360) to (1280, 720).
            return frame.copy(left = x, top = y, width = x, height = y)
        }
    }

    private class RowBoundsBuilder(val x: Int, val y: Int, val z: Int) : (Frame) -> Frame {
        override fun invoke(frame: Frame): Frame {
            // The frame spans the full left edge from 0 to y in width and starts x down, with
            // height z.
            return frame.copy(left = 0, top = x, width = y, height = z)
        }
    }

    private class ColumnBoundsBuilder(val x: Int, val y: Int, val z: Int) : (Frame) -> Frame {
        override fun invoke(frame: Frame): Frame {
            // Left and width are both x, so the frame covers x to 2x horizontally.
            return frame.copy(left = x, top = y, width = x, height = z)
        }
    }

    private class SumRowBoundsBuilder(val x: Int, val y: Int, val z: Int, val g1: Int) : (Frame) -> Frame {
        override fun invoke(frame: Frame): Frame {
            // The top is the sum of the two offsets: x=240, y=120 places it at 360.
            return frame.copy(left = 0, top = x + y, width = z, height = g1)
        }
    }

    private class SumColumnBoundsBuilder(val x: Int, val y: Int, val z: Int, val g1: Int) : (Frame) -> Frame {
        override fun invoke(frame: Frame): Frame {
            return frame.copy(left = x, top = y + z, width = x, height = g1)
        }
    }

    private class DoubleColumnBoundsBuilder(val x: Int, val y: Int, val z: Int, val g1: Int) : (Frame) -> Frame {
        override fun invoke(frame: Frame): Frame {
            // With left 2x and width x, the frame covers 2x to 3x: x=426 spans 852 to 1278.
            return frame.copy(left = 2 * x, top = y + z, width = x, height = g1)
        }
    }

    /**
     * 주어진 인덱스부터 거꾸로 존재하는 프레임 찾기 (없으면 IllegalStateException)
     */
    private class PageBoundsFinder(val pageChangeTransitionList: List<Frame>) {
        /**
         * Walks back from page until an index is in range, because getOrNull gives null only past
         * the end. With three frames, page 5 tries 5, 4 and 3, then returns index 2. An empty list
         * always reaches -1 and throws.
         */
        fun findPreviousItem(page: Int): Frame {
            if (page < 0) throw IllegalStateException()
            return pageChangeTransitionList.getOrNull(page) ?: findPreviousItem(page - 1)
        }
    }

    /**
     * 효과 생성
     */
    private class TransitionFactory(val pageFinder: PageBoundsFinder, val layout: MultiTrackLayout) {
        fun createTransition(transitionPage: Int, buildTarget: (Frame) -> Frame): MultiViewAnimation.SpriteSpec {
            // The found frame is both the start of the sprite and the input to buildTarget, so
            // from, to and target all refer to the same frame id.
            val findFrame = pageFinder.findPreviousItem(transitionPage)
            val frameMapper = MultiView2.frameMapper
            // Both ends are mapped against the same layout.frame, so they share one coordinate
            // space.
            return MultiViewAnimation.SpriteSpec(
                    from = frameMapper.mapFrame(layout.frame, findFrame),
                    to = frameMapper.mapFrame(layout.frame, buildTarget.invoke(findFrame)),
                    target = findFrame.frameId
            )
        }
    }

    private class CenterHorizontalBoundsBuilder(val x: Int, val y: Int, val z: Int) : (Frame) -> Frame {
        override fun invoke(baseFrame: Frame): Frame {
            // Integer division truncates: x=720, y=405 gives a top of 157. If y exceeds x, the top
            // is negative.
            val adjacentSpace = (x - y) / 2
            return baseFrame.copy(left = 0, top = adjacentSpace, width = z, height = y)
        }
    }

    private class CenterBothBoundsBuilder(val x: Int, val y: Int, val z: Int) : (Frame) -> Frame {
        override fun invoke(baseFrame: Frame): Frame {
            // The vertical offset centres a height z in y, while left and width both stay x.
            val adjacentSpace = (y - z) / 2
            return baseFrame.copy(left = x, top = adjacentSpace, width = x, height = z)
        }
    }

    private class CenterVerticalBoundsBuilder(val x: Int, val y: Int, val z: Int) : (Frame) -> Frame {
        override fun invoke(baseFrame: Frame): Frame {
            // The same centring is applied horizontally: a width y is placed inside x, and the
            // height is z.
            val adjacentSpace = (x - y) / 2
            return baseFrame.copy(left = adjacentSpace, top = 0, width = y, height = z)
        }
    }

    private class TopBoundsBuilder(val x: Int, val y: Int) : (Frame) -> Frame {
        override fun invoke(baseFrame: Frame): Frame {
            return baseFrame.copy(left = 0, top = x, width = y, height = x)
        }
    }

    private class StartBoundsBuilder(val x: Int, val y: Int) : (Frame) -> Frame {
        override fun invoke(baseFrame: Frame): Frame {
            return baseFrame.copy(left = x, top = y, width = x, height = y)
        }
    }

    private class EndBoundsBuilder(val x: Int, val y: Int) : (Frame) -> Frame {
        override fun invoke(baseFrame: Frame): Frame {
            // The frame is anchored at the origin with size x×y.
            return baseFrame.copy(left = 0, top = 0, width = x, height = y)
        }
    }

    private class CornerBoundsBuilder(val x: Int, val y: Int) : (Frame) -> Frame {
        override fun invoke(baseFrame: Frame): Frame {
            // The frame starts at x on the top edge, so with width x it covers x to 2x.
            return baseFrame.copy(left = x, top = 0, width = x, height = y)
        }
    }
}
