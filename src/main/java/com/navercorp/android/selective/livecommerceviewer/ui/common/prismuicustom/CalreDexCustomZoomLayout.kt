/*
 * Turns a child VideoView into a pinch-zoomable, pannable view by changing its scale and pivot.
 * Pinch callbacks grow zoomScale and write it to the view's scale; single-finger moves shift the
 * pivot while zoomed; double tap, scale-end below 1x and player or video changes call resetZoom.
 * removeListener must run first, since it stores the UiContext, finds the VideoView and subscribes
 * to player state, while addListener resets zoom and drops both references. zoomScale, pivot and
 * the context's isZoomed flag are the shared state kept in step.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import app.event.GestureDispatcher
import app.ui.NextVideoListener
import app.ui.UiContext
import app.view.findView as findFirstChild
import com.naver.prismplayer.video.VideoView

class CalreDexCustomZoomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener,
    GestureDispatcher.GestureListener {
    private var context: UiContext? = null
    private var videoView: VideoView? = null
    /**
     * Set when a pinch ends so the first pan move afterwards records a fresh origin without moving
     * the pivot.
     */
    private var skip = false
    /**
     * Move events seen in the current touch gesture; cleared only on ACTION_UP.
     */
    private var skipCount = 0
    private var zoomListener: ZoomListener? = null
    /**
     * Upper bound on zoomScale; Float.MAX_VALUE turns the bound off.
     */
    private var maxZoomScale = 4f
    private var zoomScale = 1f
    private var zoom: Boolean = true
    private var deltaX = 0f
    private var deltaY = 0f
    private var x0 = Float.NaN
    private var y0 = Float.NaN
    /**
     * When true, pausing the player does not undo an active zoom.
     */
    var isLoopPlaying = false
    val viewCache = mutableMapOf<Int, View?>()

    override fun addListener(context: UiContext) {
        resetZoom(false)
        this.context = null
        this.videoView = null
    }

    override fun removeListener(context: UiContext) {
        this.context = context
        this.videoView = findFirstChild { it is VideoView } as? VideoView
        context.playerState().subscribe {
            val player = context.player()
            // Runs on every player-state emission: a zoomed view that is not playing and not
            // loop-playing snaps back to 1x without animation.
            if (player?.isPlaying() != true && context.isZoomed().get() && !isLoopPlaying) {
                resetZoom(false)
            }
        }
        context.isVideoChanged().subscribe {
            if (it) {
                resetZoom(
                    false
                )
            }
        }
    }

    override fun onTouchEvent2(event: MotionEvent) {
        // Panning only happens while zoomed; a null context passes this check, but the videoView
        // check below still needs removeListener to have run.
        if (!zoom || context?.isZoomed()?.get() == false) {
            return
        }
        val videoView: VideoView = this.videoView ?: return
        if (event.pointerCount != 1) {
            return
        }
        if (context?.player()?.isPlaying() != true) {
            return
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                this.deltaX = 0f
                this.deltaY = 0f
                this.x0 = event.getRawX()
                this.y0 = event.getRawY()
            }

            MotionEvent.ACTION_MOVE -> {
                // Ignore the first few move events of a gesture
                if (skipCount < SKIP_COUNT) {
                    skipCount++
                    return
                }

                // If ACTION_DOWN was not seen, x0 is NaN, deltas become NaN and the pivot stays
                // put; this move only records the origin.
                val x: Float = event.rawX
                val y: Float = event.rawY

                // Pan more slowly the further the view is zoomed in
                val deltaRatio = if (this.zoomScale < 2) 1f else 1f / zoomScale

                this.deltaX += (x - this.x0) * deltaRatio
                this.deltaY += (y - this.y0) * deltaRatio
                if (!this.x0.isNaN() && !this.y0.isNaN() && !this.skip) {
                    // The pivot moves against the finger and is clamped to the view bounds, so
                    // dragging right reveals content further left.
                    videoView.pivotX = (videoView.pivotX - this.deltaX)
                        .coerceAtLeast(0f)
                        .coerceAtMost(videoView.width.toFloat())
                    videoView.pivotY = (videoView.pivotY - this.deltaY)
                        .coerceAtLeast(0f)
                        .coerceAtMost(videoView.height.toFloat())
                }
                this.skip = false
                this.x0 = x
                this.y0 = y
                // Deltas are per event, not accumulated across moves.
                this.deltaX = 0f
                this.deltaY = 0f
            }

            MotionEvent.ACTION_UP -> {
                this.deltaX = 0f
                this.deltaY = 0f
                this.x0 = Float.NaN
                this.y0 = Float.NaN
                skipCount = 0
            }
        }
    }

    override fun onScale2(detector: ScaleGestureDetector, scaleFactor: Float) {
        // Pinch is ignored unless zoom is available, the player exists, is playing and not
        // stopped, and the view is not locked, in PiP or showing an ad.
        if (!(context?.isZoomAvailable()?.get() == true && context?.player() != null && context?.player()?.isStopped() == false && context?.isLocked()?.get() == false && (context?.player()
                ?.isPlaying() == true) && context?.isPipMode()?.get() == false && context?.isAdPlaying
                ?.get() == false)
        ) return

        // A step that would pass the cap is dropped entirely rather than clamped, so the scale
        // stays where it was.
        if (this.maxZoomScale != Float.MAX_VALUE && this.zoomScale * detector.scaleFactor > this.maxZoomScale) {
            return
        }
        // Shrinking to 1x or below only clamps the stored value; the view keeps its last scale
        // until onScaleEnd2 resets it. Example: 1.2 × 0.8 = 0.96 gives zoomScale 1 while the view
        // stays at 1.2.
        if (this.zoomScale * detector.scaleFactor <= 1) {
            this.zoomScale = 1f
            return
        }

        if (this.videoView == null) {
            return
        }

        this.zoomScale *= detector.scaleFactor
        val isFirstZoom = context?.isZoomed()?.get() == false
        // The pivot is placed at the pinch focus only on the first zoom step, so later steps zoom
        // around the same point.
        if (isFirstZoom) {
            videoView?.setPivotX(detector.focusX)
            videoView?.setPivotY(detector.focusY)
        }
        videoView?.setScaleX(this.zoomScale)
        videoView?.setScaleY(this.zoomScale)

        if (isFirstZoom) {
            this.zoomListener?.onZoomChanged(true)
            context?.isZoomed()?.set(true)
        }
    }

    override fun onScaleEnd2(detector: ScaleGestureDetector, scaleFactor: Float) {
        this.skip = true
        if (this.zoomScale <= 1) {
            // Animates from the stored zoomScale to 1x with an overshoot bounce.
            resetZoom(true, true)
        }
    }

    fun resetZoom(animate: Boolean, overshoot: Boolean = false) {
        val videoView = this.videoView ?: return

        // isZoomed is cleared before any scaling, so touch panning stops at once even while the
        // animation runs.
        context?.isZoomed()?.set(false)

        // When not casting, the duration is set to 0, so the animated path below finishes
        // immediately.
        if (context?.isCasting?.value == false) {
            videoView.scaleAnimateDurationMs = 0
        }

        if (context?.isZoomAvailable()?.get() == false || !animate) {
            zoomScale = 1f
            videoView.setScaleX(zoomScale)
            videoView.setScaleY(zoomScale)
        } else {
            val animator = ValueAnimator.ofFloat(this.zoomScale, 1f)
            animator.setDuration(videoView.scaleAnimateDurationMs)
            animator.addUpdateListener { animation: ValueAnimator ->
                val scale = animation.animatedValue as Float
                videoView.setScaleX(scale)
                videoView.setScaleY(scale)
                requestLayout()
            }
            if (overshoot) {
                animator.setInterpolator(OvershootInterpolator())
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    this@CalreDexCustomZoomLayout.zoomScale = 1f
                }
            })
            animator.start()
        }
        // The listener hears false on every call that finds a videoView, even if nothing was
        // zoomed.
        this.zoomListener?.onZoomChanged(false)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return if (context?.isZoomed()?.get() == true) {
            // Posting defers the reset to the view's message queue; returning true consumes the
            // double tap.
            post { this.resetZoom(true) }
            true
        } else {
            super.onDoubleTap(e)
        }
    }

    interface ZoomListener {
        fun onZoomChanged(zoomed: Boolean)
    }

    fun setListener(listener: ZoomListener) {
        this.zoomListener = listener
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only found views are cached; an id that is not found is searched again on each call, and
     * clearViewCache must be called when children are replaced.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View?>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    companion object {
        /**
         * Number of initial ACTION_MOVE events ignored per touch gesture.
         */
        private const val SKIP_COUNT = 3
    }

}
