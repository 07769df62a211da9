/*
 * Pinch-to-zoom for a player's video. When a scale gesture starts on a zoomable player in
 * borderless mode, a new VideoView is laid over the activity's content root at the original's
 * on-screen spot, the player is moved onto it and the original is hidden; otherwise the original
 * view is scaled in place. Two-finger moves pan the zoomed view. Gesture end, lost window focus, a
 * non-zoomable player state or an ad stream all route through animateZoomReset, which returns the
 * view to its start and then hands the player back. removeListener binds a UiContext and
 * addListener resets and clears it.
 */
package com.naver.prismplayer.ui.render

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import app.view.animateVisibility
import app.view.getActivity
import app.view.getView
import app.event.GestureDispatcher
import app.ui.AdType
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import ui.ZoomPolicy
import com.naver.prismplayer.video.VideoView
import kotlin.jvm.JvmOverloads
import kotlin.properties.Delegates
import app.util.subscribe

class HoverZoomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener, GestureDispatcher.GestureListener {
    companion object {
        const val DEFAULT_MAX_SCALE_FACTOR = 3f
        const val MIN_SCALE_FACTOR = 1f
        const val ANIMATION_DURATION = 200L
    }

    /**
     * Upper clamp for the scale set in onScale2; read from the layout attribute, default 3.
     */
    var maxScaleFactor = DEFAULT_MAX_SCALE_FACTOR
    /**
     * True: zoom a separate overlay VideoView over the content root. False: scale the found
     * VideoView itself.
     */
    var isBorderless = true

    private var videoView: VideoView? = null
    private var zoomView: VideoView? = null
    private var contentView: ViewGroup? = null
    /**
     * Content-root coordinates where the zoom view starts; the reset animation moves it back here.
     */
    private var zoomTargetPosition = 0f to 0f
    /**
     * Reused buffers, filled once per zoom start.
     */
    private val videoLocation = IntArray(2)
    private val displayFrame = Rect()

    private var playerContext: UiContext? = null
    /**
     * Zero makes animateZoomReset jump straight to the end state with no AnimatorSet.
     */
    private var animationDuration = ANIMATION_DURATION
    private var zoomAnimator: AnimatorSet? = null
    /**
     * NaN means no earlier touch point, so the first move adds no delta.
     */
    private var lastTouchX = Float.NaN
    private var lastTouchY = Float.NaN
    private var pendingDeltaX = 0f
    private var pendingDeltaY = 0f

    private val dimView: View = View(context)
    /**
     * Every change is mirrored into the context's zoomState and pushed up the parent chain, so
     * ancestors stop stealing touches while zooming.
     */
    private var isZooming by Delegates.observable(false) { _, _, zooming ->
        val context = playerContext
        // Writes only when the value differs. With a null context the safe calls skip the write.
        if (context == null || context.zoomState?.value != zooming) {
            context?.zoomState?.value = zooming
        }
        requestDisallowIntercept(parent, zooming)
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.HoverZoomLayout)
        maxScaleFactor = a.getFloat(R2.SeekingLayoutStyleable.HoverZoomLayout_maxScaleFactor, DEFAULT_MAX_SCALE_FACTOR)
        isBorderless = a.getBoolean(R2.SeekingLayoutStyleable.HoverZoomLayout_borderless, true)
        // The dim layer sits behind the zoom view; its alpha rises with the scale.
        dimView.setBackgroundColor(a.getColor(R2.SeekingLayoutStyleable.HoverZoomLayout_dimColor, Color.parseColor("#B3000000")))
        dimView.alpha = 0f
        a.recycle()
    }

    /**
     * Recurses through every ancestor, not just the direct parent.
     */
    private fun requestDisallowIntercept(parent: ViewParent, disallow: Boolean) {
        parent.requestDisallowInterceptTouchEvent(disallow)
        if (parent.parent != null) {
            requestDisallowIntercept(parent.parent, disallow)
        }
    }

    private fun finishZoom() {
        // Borderless teardown: move the player off the overlay and back to the original view.
        if (isZooming && isBorderless) {
            zoomView?.detachPlayer()
            zoomView?.animateVisibility(View.GONE, animationDuration)
            val content = contentView
            // Removal waits for the fade-out so the overlay is not cut off mid-animation.
            zoomView?.let { view -> content?.postDelayed({ content.removeView(view) }, animationDuration) }
            videoView?.animateVisibility(View.VISIBLE, animationDuration)
            videoView?.attachPlayer(playerContext?.player)
        }
        if (isZooming) {
            // Pairs with onMutedChanged(true), sent when zooming starts.
            playerContext?.applyToPlayerListener { onMutedChanged(false) }
        }
        resetState()
    }

    /**
     * Ends every teardown path, leaving the original visible and the zoom fields cleared.
     */
    private fun resetState() {
        videoView?.visibility = View.VISIBLE
        dimView.alpha = 0f
        isZooming = false
        zoomAnimator = null
        zoomView = null
    }

    private fun resetTouchTracking() {
        lastTouchX = Float.NaN
        lastTouchY = Float.NaN
        pendingDeltaX = 0f
        pendingDeltaY = 0f
    }

    /**
     * Smooth only while zooming with a nonzero duration. Every other path calls finishZoom at
     * once.
     */
    private fun animateZoomReset(smooth: Boolean) {
        if (zoomView == null) {
            return
        }
        if (smooth && isZooming) {
            if (animationDuration > 0) {
                zoomAnimator = AnimatorSet().setDuration(animationDuration)
                    .apply {
                        playTogether(
                            ValueAnimator.ofFloat(zoomView!!.scaleY, 1f)
                                .apply {
                                    addUpdateListener {
                                        zoomView?.scaleX = it.animatedValue as Float
                                        zoomView?.scaleY = it.animatedValue as Float
                                        // Dim alpha is scale minus 1: a scale of 1.5 gives 0.5 and
                                        // reaches 0 at scale 1.
                                        dimView.alpha = (it.animatedValue as Float) - 1
                                    }
                                },
                            ValueAnimator.ofFloat(zoomView!!.x, zoomTargetPosition.first)
                                .apply {
                                    addUpdateListener { zoomView?.x = it.animatedValue as Float }
                                },
                            ValueAnimator.ofFloat(zoomView!!.y, zoomTargetPosition.second)
                                .apply {
                                    addUpdateListener { zoomView?.y = it.animatedValue as Float }
                                }
                        )
                        addListener(object : AnimatorListenerAdapter() {
                            // Cancel also finishes, so the overlay and player handoff are always
                            // cleaned up.
                            override fun onAnimationEnd(animator: Animator) = finishZoom()
                            override fun onAnimationCancel(animator: Animator) = finishZoom()
                        })
                        start()
                    }
            } else {
                zoomView?.scaleX = 1f
                zoomView?.scaleY = 1f
                dimView.alpha = 1f
                zoomView?.x = zoomTargetPosition.first
                zoomView?.y = zoomTargetPosition.second
                // finishZoom's resetState sets the dim alpha back to 0 right after this.
                finishZoom()
            }
        } else {
            finishZoom()
        }
    }

    override fun addListener(context: UiContext) {
        // Unbinding drops any zoom without animation before the context and view are cleared.
        animateZoomReset(false)
        playerContext = null
        videoView = null
    }

    override fun removeListener(context: UiContext) {
        playerContext = context
        resetState()
        // A non-animatable context sets the duration to 0, which takes the instant branch of
        // animateZoomReset.
        animationDuration = if (context.isAnimatable) ANIMATION_DURATION else 0
        // Takes the first VideoView that getView finds.
        videoView = this@HoverZoomLayout.getView(VideoView::class.java).firstOrNull()
        contentView = getActivity()?.findViewById(android.R.id.content)

        context.playerState.subscribe {
            // If the player stops being zoomable mid-zoom, the zoom is dropped at once.
            if ((context.player?.isZoomable != true) && isZooming) {
                animateZoomReset(false)
            }
        }
        context.streamType.subscribe {
            if (it == AdType.AD && isZooming) {
                animateZoomReset(false)
            }
        }
    }

    override fun onTouchEvent2(event: MotionEvent) {
        // Panning only runs while zoomed with two or more pointers. Anything else clears the
        // tracking.
        if (!isZooming || event.pointerCount < 2 || playerContext?.player?.isZoomable != true || zoomView == null) {
            resetTouchTracking()
            return
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                resetTouchTracking()
                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = event.rawX
                val currentY = event.rawY
                if (!lastTouchX.isNaN() && !lastTouchY.isNaN()) {
                    // Delta is from the last raw point: a move from x 100 to 112 shifts the zoom
                    // view 12 px right.
                    pendingDeltaX += currentX - lastTouchX
                    pendingDeltaY += currentY - lastTouchY
                }
                lastTouchX = currentX
                lastTouchY = currentY

                zoomView?.apply {
                    x += pendingDeltaX
                    y += pendingDeltaY
                }

                // Each move's delta is applied at once, so the pending sums never carry over.
                pendingDeltaX = 0f
                pendingDeltaY = 0f
            }
            MotionEvent.ACTION_UP -> resetTouchTracking()
        }
    }

    override fun onScale2(detector: ScaleGestureDetector, scaleFactor: Float) {
        if (!ZoomPolicy.isAllowed()) {
            return
        }
        // Scale events are ignored while a reset animation is running.
        if (zoomAnimator?.isStarted == true) {
            return
        }
        val context = playerContext
        // No zoom without a zoomable player, during an ad, or while the muted, reply or next
        // button states have these values.
        if (context == null || context.player?.isZoomable != true || context.player?.isPlayingAd() == true || context.mutedState?.value == true || context.replyButtonState?.value == false || context.nextButtonState?.value == true) {
            return
        }
        if (isZooming) {
            zoomAnimator?.cancel()
            // The scale is clamped to the range 1 to maxScaleFactor: 4 with the default max gives
            // 3, and 0.8 gives 1.
            zoomView?.scaleX = scaleFactor.coerceAtLeast(MIN_SCALE_FACTOR).coerceAtMost(maxScaleFactor)
            zoomView?.scaleY = scaleFactor.coerceAtLeast(MIN_SCALE_FACTOR).coerceAtMost(maxScaleFactor)
            dimView.alpha = scaleFactor - 1
        } else {
            // scale down만 들어오면 zoom 하지 않는다.
            if (detector.scaleFactor < 1) {
                return
            }
            if (videoView == null || contentView == null) {
                return
            }

            // Set first, so the observer turns on zoomState and touch blocking before the view is
            // swapped.
            isZooming = true
            // The render view's on-screen position is taken so the overlay can start exactly over
            // it.
            videoView?.renderView?.getLocationOnScreen(videoLocation)
            contentView?.getWindowVisibleDisplayFrame(displayFrame)

            if (isBorderless) {
                // Screen position minus the visible frame origin gives content-root coordinates. A
                // render view at screen y 300 with frame top 75 gives y 225. y never drops below
                // 0.
                zoomTargetPosition = videoLocation[0] - displayFrame.left.toFloat() to
                        (videoLocation[1] - displayFrame.top.toFloat()).coerceAtLeast(0.0f)
                // Adds the dim layer only once, so repeat zooms don't add it twice.
                if (dimView.parent == null) {
                    contentView?.addView(dimView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
                videoView?.detachPlayer()
                videoView?.animateVisibility(View.INVISIBLE, animationDuration)
                zoomView = VideoView(this.context)
                    .apply {
                        attachPlayer(playerContext?.player)
                        scaleMode = videoView?.scaleMode ?: 0
                        rotationDegree = videoView?.rotationDegree ?: 0
                        // With no aspect ratio, 0.5 is used, so the gravity falls to TOP. Ratios
                        // of 1 or more keep the original's gravity.
                        val ratio = playerContext?.aspectRatio?.value ?: 0.5f
                        renderViewGravity = when {
                            ratio >= 1.0f -> videoView?.renderViewGravity ?: Gravity.CENTER
                            else -> Gravity.TOP
                        }
                        x = zoomTargetPosition.first
                        y = zoomTargetPosition.second
                        // Sized to the original's current size so the overlay covers it exactly at
                        // scale 1.
                        contentView?.addView(
                            this,
                            FrameLayout.LayoutParams(videoView?.currentWidth ?: 0, videoView?.currentHeight ?: 0)
                        )
                    }
            } else {
                // In-place mode returns the original view to its own x and y.
                zoomTargetPosition = videoView!!.x to videoView!!.y
                zoomView = videoView
            }
            playerContext?.applyToPlayerListener { onMutedChanged(true) }
        }
    }

    override fun onScaleEnd2(detector: ScaleGestureDetector, scaleFactor: Float) {
        val zoomable = playerContext?.player?.isZoomable == true
        // A player that stopped being zoomable ends the zoom without animation.
        animateZoomReset(zoomable)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            // Losing window focus drops the zoom at once.
            animateZoomReset(false)
        }
    }
}
