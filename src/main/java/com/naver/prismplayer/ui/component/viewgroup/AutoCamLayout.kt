/*
 * Overlays a multi-camera GL video view with one tracking box per camera, an optional column of
 * two buttons and a hint label, and moves the view's sprites between three layouts. Assigning
 * `mode` calls onModeChanged, which animates sprite target rectangles toward a scrollable row, a
 * pinned stack, or back to their source rectangles. These rectangles use frame-relative 0..1
 * units, and all three layouts share layoutAnimator, so a new layout cancels the one before it.
 * Touches go through onTouchEvent2 and DragDetector to the inner GestureHandler: drags scroll the
 * row or rotate the pinned sprites, flings keep the row moving, and taps pick sprites to change
 * mode. Assigning a new view removes the tracking boxes and hint label, then builds them again. An
 * endless animator then refreshes the boxes on every frame while the player is playing.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.OverScroller
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import app.gl.MultiView as AutoCamView
import app.gl.GlVideoView.SpriteSpec as GlVideoSprite
import graphicsutil.distance
import graphicsutil.rectOf
import graphicsutil.scaledRect
import graphicsutil.withAlpha
import logging.Logger
import app.media.Dimension
import app.media.MultiTrack
import app.player.PlayerEventListener as EventListener
import app.player.Player
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.NextVideoListener as UiComponent
import app.ui.UiContext
import app.event.GestureDispatcher
import app.event.PlayerListener as UiEventListener
import uikit.DragDetector
import app.display.dpToPx
import uikit.roundRectDrawable
import uikit.stateListDrawable
import app.view.findAncestor
import app.view.findChild
import kotlin.math.abs

/**
 * Receives player events, UI events and gestures through its interfaces. Every overlay child is
 * placed with FrameLayout margins computed from frame-relative rectangles.
 */
class AutoCamLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), UiComponent, EventListener, UiEventListener,
    GestureDispatcher.GestureListener {

    /**
     * player, animationDuration, onTouchEvent2 and the tap flag all read through this field. While
     * it is null they yield null or 0, or do nothing.
     */
    private var uiContext: UiContext? = null

    /**
     * Assigning a different view detaches the old one and builds overlays for the new one.
     * Assigning the same instance does nothing, so onDimensionChanged sets null first to force a
     * rebuild.
     */
    private var autoCamView: AutoCamView? = null
        set(value) {
            if (field == value) return
            field?.let { detach(it) }
            field = value
            if (value != null) {
                attach(value)
            }
        }

    /**
     * restore stores its argument here first. The end listener clears the field before invoking
     * it, so each stored value runs at most once.
     */
    private var restoreCallback: (() -> Unit)? = null

    private var buttonContainer: LinearLayoutCompat? = null

    /**
     * Repeats forever, so updateTraceBoxes runs on every animation frame. It is created in setup
     * and cancelled in clear.
     */
    private var traceAnimator: ValueAnimator? = null

    private var traceButton: ImageButton? = null

    /**
     * Toggled by the trace button. Turning it on forces a box refresh first, so the boxes fade in
     * at current positions. Either direction fades every box over 200 ms and syncs the button's
     * selected state.
     */
    private var traceEnabled = false
        set(value) {
            if (field == value) return
            field = value
            val alpha: Float
            if (value) {
                updateTraceBoxes(true)
                alpha = 1f
            } else {
                alpha = 0f
            }
            traceButton?.isSelected = value
            for (view in traceViews.values) {
                view.animate().apply {
                    cancel()
                    alpha(alpha)
                    setDuration(200L)
                    start()
                }
            }
        }

    private var listButton: ImageButton? = null

    private var layoutAnimator: ValueAnimator? = null

    /**
     * Name of the sprite stacked in front in PIN mode. pin() returns early while it is null, and
     * any tap in PIN mode clears it.
     */
    private var pinnedName: String? = null

    /** Set when the player went idle, so the next dimension change re-attaches the views. */
    private var needsReset = false

    /**
     * clear removes each item's view from this layout before the list is emptied.
     */
    private val dragItems = ArrayList<DragItem>()

    /**
     * setup adds this hint label at the top-left with 16dp margins. It fades in, then fades out
     * after three seconds.
     */
    private val guideView: TextView = AppCompatTextView(context).apply {
        setBackgroundResource(R.drawable.autocam_guide_background)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setTextColor(Color.WHITE)
        val vertical = dpToPx(10, context)
        val horizontal = dpToPx(16, context)
        setPadding(horizontal, vertical, horizontal, vertical)
        text = "\ubcf4\uace0 \uc2f6\uc740 \uc140\ub7fd\uc744 \uc120\ud0dd\ud574\ubcf4\uc138\uc694"
    }

    private val gestureHandler = GestureHandler()

    private val dragDetector = DragDetector(context, gestureHandler)

    /**
     * Tracking-box views keyed by camera name, in the same order as autoCamList.
     */
    private val traceViews: MutableMap<String, View> = LinkedHashMap()

    /**
     * The mode that was active before the current one. A tap in PIN mode outside the main sprite
     * returns to it.
     */
    private var previousMode = Mode.NORMAL

    /**
     * The setter records the old value in previousMode before calling onModeChanged, so later taps
     * can go back to it. Assigning the current value is ignored.
     */
    private var mode = Mode.NORMAL
        set(value) {
            val previous = field
            if (previous == value) return
            previousMode = previous
            field = value
            onModeChanged(value, previous)
        }

    /**
     * A negative value means the UiContext's duration is used instead. A result of zero or less
     * makes snap jump without animating.
     */
    var defaultAnimationDurationMs: Long = -1L

    /**
     * multiViewFrame reuses this object, so every read returns this same instance and each read
     * overwrites the previous result.
     */
    private var frameRect = Rect()

    private val location = intArrayOf(0, 0)

    /**
     * Posted by onSizeChanged so the boxes are laid out again once new sizes exist.
     */
    private val updateRunnable = Runnable { updateTraceBoxesIfReady() }

    /**
     * For example, the default -1 with a UiContext giving 300 yields 300; with no UiContext it
     * yields 0.
     */
    private val animationDuration: Long
        get() {
            var duration = defaultAnimationDurationMs
            if (duration < 0L) {
                duration = uiContext?.animationDuration ?: 0L
            }
            return duration
        }

    /**
     * Playlist items that carry a track layout; empty when there is no player or playlist.
     */
    private val gridTracks: List<MultiTrack>
        get() = player?.playlistItems?.filter { it.trackLayout != null } ?: emptyList()

    private val gridCount: Int
        get() = gridTracks.size

    private val player: Player?
        get() = uiContext?.player

    /** Bounds of the auto cam view, relative to this layout. */
    private val multiViewFrame: Rect
        get() {
            val view = autoCamView
            if (view == null) {
                // With no view the frame is empty, and updateTraceBoxesIfReady then skips its
                // refresh.
                frameRect.set(0, 0, 0, 0)
            } else {
                // Both positions are window coordinates, so the difference is the offset inside
                // this layout. A view at window (0, 200) under a layout at (0, 50) gets top 150.
                view.getLocationInWindow(location)
                val x = location[0]
                val y = location[1]
                getLocationInWindow(location)
                val left = x - location[0]
                val top = y - location[1]
                frameRect.set(left, top, view.width + left, view.height + top)
            }
            return frameRect
        }

    /**
     * Cancels any running view animation first, so a later fade replaces an earlier one instead of
     * competing with it.
     */
    private fun fadeTo(view: View, alpha: Float) {
        view.animate().apply {
            cancel()
            alpha(alpha)
            start()
        }
    }

    /**
     * Clearing first ensures that no boxes or hint label from an earlier view remain before new
     * ones are added.
     */
    private fun attach(autoCamView: AutoCamView) {
        Logger.i(TAG, "init")
        clear()
        setup(autoCamView)
    }

    /**
     * Builds the boxes, the optional buttons and the hint label, then starts the per-frame box
     * refresh.
     */
    private fun setup(autoCamView: AutoCamView) {
        val colors = listOf(
            Color.RED,
            Color.LTGRAY,
            Color.CYAN,
            Color.YELLOW,
            Color.GREEN,
            Color.MAGENTA,
            Color.BLUE
        )
        // Initial box positions use each camera's bounds at the current playback position, or at 0
        // when there is no player.
        val position = player?.currentPosition ?: 0L
        val frame = multiViewFrame
        autoCamView.autoCamList.forEachIndexed { index, autoCam ->
            val view = AppCompatTextView(context)
            view.text = autoCam.name
            view.alpha = if (traceEnabled) 1f else 0f
            // Colors cycle by index: with seven colors, the eighth camera (index 7) gets red
            // again.
            val color = colors[index % colors.size]
            view.textSize = 10f
            view.setTextColor(withAlpha(color, 0.5f))
            view.background = roundRectDrawable(
                withAlpha(color, 0.2f),
                withAlpha(color, 0.35f),
                dpToPx(2, view.context)
            )
            // A camera without bounds at this time gets an empty rectangle, so its box starts at
            // zero size.
            val bounds = autoCam.getBoundsAt(position) ?: RectF()
            addView(view, updateLayoutParams(view, bounds, frame))
            traceViews[autoCam.name] = view
            Logger.d(TAG, "camera #$index `${autoCam.name}`")
        }

        // Both icons are drawable resource ids read from the media extras. The button column is
        // built only when both are present as Int values.
        val traceIcon = player?.media?.extras?.get("trace-icon") as? Int
        val actorIcon = player?.media?.extras?.get("actor-icon") as? Int
        if (traceIcon != null && actorIcon != null) {
            val container = LinearLayoutCompat(context)
            buttonContainer = container
            container.orientation = LinearLayoutCompat.VERTICAL

            val trace = AppCompatImageButton(context)
            traceButton = trace
            trace.setBackgroundResource(R.drawable.autocam_button_background)
            trace.scaleType = ImageView.ScaleType.CENTER
            trace.setImageDrawable(ResourcesCompat.getDrawable(trace.resources, traceIcon, null))
            container.addView(
                trace,
                FrameLayout.LayoutParams(dpToPx(34, trace.context), dpToPx(34, trace.context))
            )
            // Each press flips traceEnabled, whose setter fades the boxes and marks the button
            // selected.
            trace.setOnClickListener { traceEnabled = !traceEnabled }

            val list = AppCompatImageButton(context)
            listButton = list
            list.setBackgroundResource(R.drawable.autocam_button_background)
            list.scaleType = ImageView.ScaleType.CENTER
            list.setImageDrawable(ResourcesCompat.getDrawable(list.resources, actorIcon, null))
            val listParams = FrameLayout.LayoutParams(dpToPx(34, list.context), dpToPx(34, list.context))
            listParams.topMargin = dpToPx(8, list.context)
            container.addView(list, listParams)
            list.setOnClickListener {
                // The list button switches LIST to NORMAL and every other mode, PIN included, to
                // LIST.
                mode = if (mode == Mode.LIST) Mode.NORMAL else Mode.LIST
            }

            // The buttons stack vertically at the end edge, centered vertically and 8dp in from
            // the edge.
            val containerParams: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.CENTER_VERTICAL
            )
            containerParams.marginEnd = dpToPx(8, context)
            addView(container, containerParams)
        }

        val guideParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        guideParams.leftMargin = dpToPx(16, context)
        guideParams.topMargin = dpToPx(16, context)
        // clear removes guideView before each setup, so the same label instance can be added again
        // without already having a parent, which addView would reject.
        addView(guideView, guideParams)
        guideView.alpha = 0f
        fadeTo(guideView, 1f)
        // Hides the hint three seconds after it was shown.
        postDelayed({ fadeTo(guideView, 0f) }, 3000L)

        // Its updates call updateTraceBoxes without force, so the boxes move only while the player
        // is PLAYING and tracing is on.
        traceAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { updateTraceBoxes() }
            start()
        }
    }

    /**
     * Converts the relative bounds into pixels within frame and writes them as size and left/top
     * margins, so the box covers that part of the video.
     */
    private fun updateLayoutParams(view: View, bounds: RectF, frame: Rect): FrameLayout.LayoutParams {
        val absolute = toAbsoluteBounds(bounds, frame = frame)
        return applyLayoutParams(view) {
            it.width = absolute.width()
            it.height = absolute.height()
            it.leftMargin = absolute.left
            it.topMargin = absolute.top
        }
    }

    private fun applyLayoutParams(
        view: View,
        block: (FrameLayout.LayoutParams) -> Unit
    ): FrameLayout.LayoutParams {
        // Existing FrameLayout params are edited in place, otherwise a new 0x0 set is made. Either
        // way the params are assigned back, which requests a new layout.
        val params = view.layoutParams as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(0, 0)
        block(params)
        view.layoutParams = params
        return params
    }

    /**
     * dx and dy are pixels turned into fractions of the frame: 54 px in a 1080 px wide frame is
     * 0.05.
     */
    private fun moveBy(item: DragItem, dx: Int, dy: Int, frame: Rect = multiViewFrame) {
        val offsetX = dx.toFloat() / frame.width()
        val offsetY = dy.toFloat() / frame.height()
        // While a snap animation runs, only its destination moves, so the animation ends at the
        // dragged position instead of being overwritten.
        if (item.isAnimating) {
            item.targetBounds.offset(offsetX, offsetY)
            return
        }
        item.bounds.offset(offsetX, offsetY)
        item.targetBounds.set(item.bounds)
        item.view?.let { updateLayoutParams(it, item.bounds, frame) }
        updateGlObject(item.name, item.bounds)
    }

    /** Rotates the sprite order once the outermost sprite reaches the edge in pin mode. */
    private fun scrollPinned(dx: Int) {
        // Ignored while a layout animation runs, so a rotation waits for the previous pin
        // animation. The threshold is 150dp as a fraction of frame width: at density 3 in a 1080
        // px frame it is 450/1080, about 0.42.
        if (layoutAnimator?.isRunning == true) return
        val view = autoCamView ?: return
        val frame = multiViewFrame
        val threshold = dpToPx(150, context).toFloat() / frame.width()
        if (dx < 0) {
            // Dragging left rotates only when the rightmost target edge is at or beyond 1 minus
            // the threshold. Dragging right rotates only when the leftmost edge is at or within
            // the threshold.
            val right = view.glObjects.maxByOrNull { it.target.right }?.target?.right ?: (dx + 0f)
            if (right < 1f - threshold) return
            val sprites = view.glVideoSprites
            // Slots 1 to 5 of glObjects are refilled from glVideoSprites indices 1 to 5 in a fixed
            // order, so both lists need at least six entries. The sprite at index 4 becomes the
            // pinned one.
            pinnedName = view.glVideoSprites[4].name
            view.glObjects[1] = sprites[3]
            view.glObjects[2] = sprites[1]
            view.glObjects[3] = sprites[5]
            view.glObjects[4] = sprites[2]
            view.glObjects[5] = sprites[4]
        } else {
            val left = view.glObjects.minByOrNull { it.target.left }?.target?.left ?: (dx + 0f)
            if (left > threshold) return
            val sprites = view.glVideoSprites
            // The reverse permutation of the left-drag branch; here the sprite at index 3 becomes
            // pinned.
            pinnedName = sprites[3].name
            view.glObjects[1] = sprites[2]
            view.glObjects[2] = sprites[4]
            view.glObjects[3] = sprites[1]
            view.glObjects[4] = sprites[5]
            view.glObjects[5] = sprites[3]
        }
        // Runs the stacking animation again around the new pinned sprite.
        pin()
    }

    /**
     * Pans every target horizontally in LIST mode. Panning stops once the content edge in the drag
     * direction is within the 8dp margin of the frame edge.
     */
    private fun scrollList(dx: Int) {
        if (layoutAnimator?.isRunning == true) return
        val view = autoCamView ?: return
        val frame = multiViewFrame
        val margin = dpToPx(8, context).toFloat() / frame.width()
        if (dx < 0) {
            val right = view.glObjects.maxByOrNull { it.target.right }?.target?.right ?: (dx + 0f)
            if (right < 1f - margin) return
        } else {
            val left = view.glObjects.minByOrNull { it.target.left }?.target?.left ?: (dx + 0f)
            if (left > margin) return
        }
        // Every object shifts by the same fraction: dx -108 in a 1080 px frame moves each target
        // 0.1 to the left.
        val offset = dx.toFloat() / frame.width()
        for (glObject in view.glObjects) {
            glObject.target.offset(offset, 0f)
        }
        view.requestRender()
    }

    private fun moveTo(
        item: DragItem,
        left: Float,
        top: Float,
        width: Float,
        height: Float,
        frame: Rect = multiViewFrame
    ) {
        // Stores the rectangle and pushes it to both the overlay view and the GL object of the
        // same name, keeping the two in step.
        item.bounds.set(left, top, width + left, height + top)
        item.view?.let { updateLayoutParams(it, item.bounds, frame) }
        updateGlObject(item.name, item.bounds)
    }

    private fun moveTo(item: DragItem, bounds: RectF, frame: Rect = multiViewFrame) {
        moveTo(item, bounds.left, bounds.top, bounds.width(), bounds.height(), frame)
    }

    /**
     * NORMAL animates back to source rectangles, LIST lines sprites up in a row, and PIN stacks
     * them around the pinned sprite.
     */
    private fun onModeChanged(mode: Mode, previous: Mode) {
        Logger.d(TAG, "onModeChanged: $mode <- $previous")
        when (mode) {
            Mode.NORMAL -> restore()
            Mode.LIST -> showList()
            Mode.PIN -> {
                // sortBy on a Boolean key moves the object named pinnedName to the end; the others
                // keep their relative order.
                autoCamView?.glObjects?.sortBy { it.name == pinnedName }
                pin()
            }
        }
    }

    /** Stacks the member sprites around the center, with the pinned one in front. */
    private fun pin() {
        // Needs pinnedName. Only sprites whose names start with "member" are stacked; all others
        // are hidden.
        val view = autoCamView ?: return
        val pinned = pinnedName ?: return
        val frame = multiViewFrame
        val sprites = view.glVideoSprites
        // The same stable sort puts the pinned member last, at index members.size - 1.
        val members = sprites.filter { it.name.startsWith("member") }.sortedBy { it.name == pinned }
        val others = sprites.filter { !it.name.startsWith("member") }
        val targets = LinkedHashMap<String, Pair<RectF, RectF>>()
        val depths = LinkedHashMap<String, Pair<Float, Float>>()
        val spacing = dpToPx(150, context).toFloat() / frame.width()
        var direction = -1
        members.forEachIndexed { index, sprite ->
            val from = RectF(if (sprite.target.isEmpty) sprite.source else sprite.target)
            // Scaling by 1 / height makes every member full frame height while keeping its
            // width-to-height proportion.
            val scale = 1f / from.height()
            val width = from.width() * scale
            val height = scale * from.height()
            // (members.size - index) / 2 is integer division, and direction flips after each
            // member. With three members, index 0 shifts left by one spacing and index 1 right by
            // one. The pinned index 2 gets 1 / 2 = 0, so it stays centered.
            val left = (1f - width) / 2 + (members.size - index) / 2 * spacing * direction
            direction *= -1
            // The target depth is the same integer step times 0.5: 0.5 for the two outer members
            // above and 0 for the centered pinned one.
            depths[sprite.name] = sprite.depth to ((members.size - index) / 2 * 0.5f + 0f)
            targets[sprite.name] = from to rectOf(left, 0f, width, height)
            // Every member gets shadow 0.1 here; restore sets it back to 0.
            sprite.shadow = 0.1f
        }
        for (sprite in others) {
            // Hidden sprites become visible again through restore or showList.
            sprite.visible = false
        }
        // Each layout animation replaces the previous one, since all three layouts share this
        // animator.
        layoutAnimator?.cancel()
        layoutAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250L
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                for ((name, bounds) in targets) {
                    // Objects are looked up by name on each frame, so a name with no matching
                    // object is skipped.
                    val glObject = view.glObjects.firstOrNull { it.name == name }
                    if (glObject != null) {
                        glObject.target.set(
                            lerp(bounds.first.left, bounds.second.left, fraction),
                            lerp(bounds.first.top, bounds.second.top, fraction),
                            lerp(bounds.first.right, bounds.second.right, fraction),
                            lerp(bounds.first.bottom, bounds.second.bottom, fraction)
                        )
                        if (glObject is GlVideoSprite) {
                            val depth = depths[name]
                            // Depth moves linearly from the starting depth to the stack depth: 0
                            // to 0.5 gives 0.25 at fraction 0.5.
                            glObject.depth = depth?.first!! * (1f - fraction) + depth?.second!! * fraction
                        }
                    }
                }
                view.requestRender()
            }
            start()
        }
    }

    private fun detach(autoCamView: AutoCamView) {
        Logger.i(TAG, "reset")
        clear()
    }

    /**
     * Cancels both animators, removes the tracking boxes, drag item views and hint label, and
     * empties their collections.
     */
    private fun clear() {
        layoutAnimator?.cancel()
        layoutAnimator = null
        traceAnimator?.cancel()
        traceAnimator = null
        for (view in traceViews.values) {
            removeView(view)
        }
        traceViews.clear()
        for (item in dragItems) {
            removeView(item.view)
        }
        dragItems.clear()
        removeView(guideView)
    }

    /**
     * Animates every sprite from its current target back to its source rectangle over 250 ms.
     */
    private fun restore(callback: (() -> Unit)? = null) {
        restoreCallback = callback
        val view = autoCamView ?: return
        val sprites = view.glVideoSprites
        // Start rectangles are copied because the animation itself changes each target.
        val starts = sprites.map { RectF(it.target) }
        layoutAnimator?.cancel()
        layoutAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250L
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                sprites.forEachIndexed { index, sprite ->
                    sprite.target.set(
                        lerp(starts[index].left, sprites[index].source.left, fraction),
                        lerp(starts[index].top, sprites[index].source.top, fraction),
                        lerp(starts[index].right, sprites[index].source.right, fraction),
                        lerp(starts[index].bottom, sprites[index].source.bottom, fraction)
                    )
                    // Visibility, depth and shadow are reset on every frame, which undoes what
                    // pin() and showList() changed.
                    sprite.visible = true
                    sprite.depth = 0f
                    sprite.shadow = 0f
                }
                view.requestRender()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Named sprites get empty targets at the end. pin, showList and
                    // updateTraceBoxes read an empty target as "use the source rectangle".
                    for (sprite in view.glVideoSprites) {
                        if (hasName(sprite)) {
                            sprite.target.setEmpty()
                        }
                    }
                    view.requestRender()
                    // The field is cleared before the call, so a callback that calls restore can
                    // store a new one.
                    val pending = restoreCallback
                    if (pending != null) {
                        restoreCallback = null
                        pending()
                    }
                }
            })
            start()
        }
    }

    /**
     * Four-state drawable with 2dp corners: white at 0.9 alpha first, green at 0.9 alpha last.
     */
    private fun createToggleBackground(): Drawable {
        val radius = dpToPx(2, context)
        return stateListDrawable(
            roundRectDrawable(0, withAlpha(Color.WHITE, 0.9f), radius),
            null,
            null,
            roundRectDrawable(0, withAlpha(Color.parseColor("#00de7b"), 0.9f), radius)
        )
    }

    /** Lines the sprites up along the bottom, with the main sprite scaled down at the top. */
    private fun arrange(enabled: Boolean) {
        // When disabled it simply calls restore().
        val view = autoCamView ?: return
        if (enabled) {
            val sprites = view.glVideoSprites
            val named = sprites.filter { hasName(it) }
            // unitScale is 1 over the summed aspect ratios of named sprites, so at height
            // unitScale their widths add up to 1. For two 16:9 sprites, each aspect is 1.78,
            // unitScale is about 0.28 and each is 0.5 wide.
            val unitScale = 1f / named.map { it.source.width() * (1f / it.source.height()) }.sum()
            val targets = LinkedHashMap<String, Pair<RectF, RectF>>()
            var left = 0f
            for (sprite in sprites) {
                // The main sprite is not placed in the row; scaledRect shrinks it with factors
                // 0.75 and 0.75 instead.
                if (sprite.isMain) {
                    targets[sprite.name] =
                        RectF(sprite.source) to scaledRect(RectF(sprite.source), 0.75f, 0.75f, 0.5f, 0f)
                    continue
                }
                val from = RectF(if (!sprite.target.isEmpty) sprite.target else sprite.source)
                val ratio = 1f / sprite.source.height() * unitScale
                val width = sprite.source.width() * ratio
                val height = sprite.source.height() * ratio
                // Each row sprite sits on the bottom edge, so its top is 1 minus its height. left
                // then advances by its width.
                targets[sprite.name] = from to rectOf(left, 1f - height, width, height)
                left += width
            }
            layoutAnimator?.cancel()
            layoutAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 250L
                addUpdateListener { animation ->
                    val fraction = animation.animatedValue as Float
                    for ((name, bounds) in targets) {
                        val glObject = view.glObjects.firstOrNull { it.name == name }
                        glObject?.target?.set(
                            lerp(bounds.first.left, bounds.second.left, fraction),
                            lerp(bounds.first.top, bounds.second.top, fraction),
                            lerp(bounds.first.right, bounds.second.right, fraction),
                            lerp(bounds.first.bottom, bounds.second.bottom, fraction)
                        )
                    }
                    view.requestRender()
                }
                start()
            }
        } else {
            restore()
        }
    }

    /**
     * Places all sprites in one row, starting 8dp in, with 8dp between them. The row may extend
     * past the right edge, and scrollList pans it.
     */
    private fun showList() {
        val view = autoCamView ?: return
        val frame = multiViewFrame
        val sprites = view.glVideoSprites
        val spacing = dpToPx(8, context).toFloat() / frame.width()
        val targets = LinkedHashMap<String, Pair<RectF, RectF>>()
        var left = spacing
        for (sprite in sprites) {
            val from = RectF(if (sprite.target.isEmpty) sprite.source else sprite.target)
            sprite.visible = true
            sprite.depth = 0f
            // Large sprites are 0.7 of frame height, centered with 0.15 above and below, and 0.7
            // times their aspect wide. Other sprites are 0.4 wide and centered vertically: aspect
            // 2 gives height 0.2 and top 0.4.
            val destination = if (sprite.isLarge) {
                rectOf(left, 0.15f, aspectRatio(sprite) * 0.7f, 0.7f)
            } else {
                val height = 0.4f / aspectRatio(sprite)
                rectOf(left, (1f - height) / 2f, 0.4f, height)
            }
            left += destination.width() + spacing
            targets[sprite.name] = from to destination
        }
        layoutAnimator?.cancel()
        layoutAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 250L
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                for ((name, bounds) in targets) {
                    val sprite = view.glVideoSprites.firstOrNull { it.name == name }
                    sprite?.target?.set(
                        lerp(bounds.first.left, bounds.second.left, fraction),
                        lerp(bounds.first.top, bounds.second.top, fraction),
                        lerp(bounds.first.right, bounds.second.right, fraction),
                        lerp(bounds.first.bottom, bounds.second.bottom, fraction)
                    )
                }
                view.requestRender()
            }
            start()
        }
    }

    /**
     * Default arguments are evaluated on each call, so every snap reads the current duration and
     * frame.
     */
    private fun snap(
        item: DragItem,
        duration: Long = animationDuration,
        frame: Rect = multiViewFrame,
        interpolator: Interpolator = AccelerateDecelerateInterpolator()
    ) {
        item.animator?.cancel()
        item.animator = null
        // A non-positive duration, such as a negative default with no UiContext, moves the item
        // straight to its target.
        if (duration <= 0L) {
            moveTo(item, item.targetBounds, frame)
            return
        }
        // startBounds holds the starting rectangle, while moveBy may keep shifting targetBounds;
        // the update listener reads both on each frame.
        item.startBounds.set(item.bounds)
        item.animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.interpolator = interpolator
            this.duration = duration
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                val left = lerp(item.startBounds.left, item.targetBounds.left, fraction)
                val top = lerp(item.startBounds.top, item.targetBounds.top, fraction)
                // Width and height are interpolated rather than right and bottom. moveTo then
                // rebuilds the right and bottom edges from them.
                val width = lerp(item.startBounds.width(), item.targetBounds.width(), fraction)
                val height = lerp(item.startBounds.height(), item.targetBounds.height(), fraction)
                moveTo(item, left, top, width, height, frame)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    item.animator = null
                }
            })
            start()
        }
    }

    /** Converts relative bounds (0..1) into pixel bounds inside [frame]. */
    private fun toAbsoluteBounds(bounds: RectF, out: Rect = Rect(), frame: Rect = multiViewFrame): Rect {
        // Relative values are multiplied by the frame size and truncated. Bounds (0.25,
        // 0.5)-(0.75, 1) in a frame (0, 150)-(1080, 758) give left 270, top 454, right 810 and
        // bottom 758.
        val left = frame.left + (bounds.left * frame.width()).toInt()
        val top = frame.top + (bounds.top * frame.height()).toInt()
        out.set(
            left,
            top,
            (bounds.width() * frame.width()).toInt() + left,
            (bounds.height() * frame.height()).toInt() + top
        )
        return out
    }

    private fun updateTraceBoxesIfReady() {
        // Skipped until the auto cam view exists and its frame relative to this layout is
        // non-empty.
        if (multiViewFrame.isEmpty) return
        updateTraceBoxes(true)
    }

    /**
     * Only the first object with this name is updated. A render is requested even when no object
     * matches.
     */
    private fun updateGlObject(name: String, bounds: RectF) {
        val view = autoCamView ?: return
        view.glObjects.firstOrNull { it.name == name }?.target?.set(bounds)
        view.requestRender()
    }

    private fun updateTraceBoxes(force: Boolean = false) {
        // Forced calls skip the PLAYING check but still need tracing on, a player and an auto cam
        // view.
        if (!force && player?.state != Player.PlayerState.PLAYING) return
        if (!traceEnabled) return
        val currentPlayer = player ?: return
        val position = currentPlayer.currentPosition
        val autoCamList = autoCamView?.autoCamList ?: return
        val sprites = autoCamView?.glVideoSprites ?: return
        val frame = multiViewFrame
        // If any named sprite has a rearranged target, boxes follow the sprite rectangles.
        // Otherwise they follow each camera's bounds at the playback position.
        if (sprites.any { hasName(it) && !it.target.isEmpty }) {
            for ((name, view) in traceViews) {
                val sprite = sprites.firstOrNull { it.name == name }
                if (sprite != null) {
                    updateLayoutParams(view, sprite.target, frame)
                }
            }
        } else {
            for ((name, view) in traceViews) {
                val autoCam = autoCamList.firstOrNull { it.name == name }
                if (autoCam != null) {
                    val bounds = autoCam.getBoundsAt(position)
                    // A camera with no bounds at this moment keeps its previous box placement.
                    if (bounds != null) {
                        updateLayoutParams(view, bounds, frame)
                    }
                }
            }
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
        autoCamView = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        autoCamView = findAutoCamView()
    }

    /**
     * Touches reach the drag detector only when a UiContext exists and its gestureBlocked flag is
     * false.
     */
    override fun onTouchEvent2(event: MotionEvent) {
        val blocked = uiContext?.gestureBlocked ?: return
        if (!blocked.value) {
            dragDetector.onTouchEvent(event)
        }
    }

    override fun onDimensionChanged(dimension: Dimension) {
        // When the player went idle, nulling the view first makes the setter rebuild the overlays
        // even if the lookup finds the same view.
        handler.post {
            if (uiContext != null) {
                if (needsReset) {
                    needsReset = false
                    autoCamView = null
                }
                autoCamView = findAutoCamView()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Removing before posting keeps at most one refresh pending, however many size changes
        // arrive.
        handler.removeCallbacks(updateRunnable)
        handler.post(updateRunnable)
    }

    override fun onStateChanged(state: Player.PlayerState) {
        if (state == Player.PlayerState.IDLE) {
            needsReset = true
        }
    }

    /**
     * Fraction 0 gives from and 1 gives to: from 0.2 to 0.6 at fraction 0.25 gives 0.3.
     */
    private fun lerp(from: Float, to: Float, fraction: Float): Float = from + (to - from) * fraction

    private fun findAutoCamView(): AutoCamView? {
        // Climbs to the ancestor whose parent is not a ViewGroup, then searches below it for an
        // AutoCamView.
        val root = findAncestor { it.parent !is ViewGroup }
        return root?.findChild(AutoCamView::class.java)
    }

    /**
     * Width over height of the source rectangle: 0.5 by 0.25 gives 2.
     */
    private fun aspectRatio(sprite: GlVideoSprite): Float = sprite.source.width() / sprite.source.height()

    /**
     * Sprites with an empty name count as unnamed. They are left out of NORMAL-mode tap picking,
     * the end-of-restore reset and the layout switch in updateTraceBoxes.
     */
    private fun hasName(sprite: GlVideoSprite): Boolean = sprite.name.isNotEmpty()

    /**
     * Copies only the layout rectangle into the destination; snap then animates toward it.
     */
    private fun applyLayout(item: DragItem, layout: Layout) {
        item.targetBounds.set(layout)
    }

    /**
     * A RectF carrying an id. EMPTY is one shared instance that serves as every DragItem's default
     * layout.
     */
    private class Layout(var id: String) : RectF() {
        companion object {
            val EMPTY = Layout("EMPTY")
        }
    }

    /**
     * bounds is the current relative rectangle, targetBounds the snap destination and startBounds
     * the snap's start point, all in 0..1 frame units.
     */
    private class DragItem(val name: String, val view: View?) {
        var animator: ValueAnimator? = null
        val bounds = RectF()
        val targetBounds = RectF()
        val startBounds = RectF()
        var layout: Layout = Layout.EMPTY

        /**
         * True only while the snap animator runs; snap's end listener also clears animator.
         */
        val isAnimating: Boolean
            get() = animator?.isRunning == true
    }

    private enum class Mode {
        NORMAL,
        LIST,
        PIN
    }

    /**
     * Turns DragDetector callbacks into row scrolling, pinned rotation, flings and tap selection,
     * depending on the current mode.
     */
    private inner class GestureHandler : DragDetector.SimpleListener() {
        private var draggingItem: DragItem? = null
        private val touchPoint = PointF()
        /**
         * Obtained on down only in LIST mode, and released on up, on single tap and in cancelDrag.
         */
        private var velocityTracker: VelocityTracker? = null
        private var lastFlingX = 0
        private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
        private val scroller = OverScroller(context)
        private val flingRunnable = Runnable { computeFling() }

        /**
         * Adds the final event, then computes the velocity in pixels per second, capped at the
         * system maximum. Returns 0 when no tracker is held.
         */
        private fun computeVelocityX(event: MotionEvent): Float {
            val tracker = velocityTracker ?: return 0f
            tracker.addMovement(event)
            tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
            return tracker.xVelocity
        }

        /**
         * Clears and reuses the existing tracker, or obtains a new one.
         */
        @SuppressLint("Recycle")
        private fun resetVelocityTracker() {
            val tracker = velocityTracker
            velocityTracker = if (tracker != null) {
                tracker.clear()
                tracker
            } else {
                VelocityTracker.obtain()
            }
        }

        private fun computeFling() {
            // Each step scrolls by the change in scroller x since the last step and posts itself
            // again. Polling stops when the fling ends or the mode leaves LIST, and steps with no
            // change skip scrollList.
            if (scroller.computeScrollOffset() && mode == Mode.LIST) {
                val currX = scroller.currX
                val dx = currX - lastFlingX
                lastFlingX = currX
                if (dx != 0) {
                    scrollList(dx)
                }
                this@AutoCamLayout.post(flingRunnable)
            }
        }

        private fun releaseVelocityTracker() {
            // Returns the tracker to the system pool; it must not be used after this, so the field
            // is nulled.
            velocityTracker?.recycle()
            velocityTracker = null
        }

        /**
         * Returns the shared touchPoint, so the next call overwrites the result. A tap at x 540 in
         * a 1080-wide frame with left 0 gives 0.5.
         */
        private fun toRelative(event: MotionEvent, frame: Rect): PointF {
            touchPoint.x = (event.x - frame.left) / frame.width()
            touchPoint.y = (event.y - frame.top) / frame.height()
            return touchPoint
        }

        override fun onDrag(event: MotionEvent, dx: Int, dy: Int) {
            // NORMAL mode ignores drags. A new drag stops any running fling so the finger takes
            // over.
            if (mode == Mode.LIST || mode == Mode.PIN) {
                velocityTracker?.addMovement(event)
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                if (mode == Mode.LIST) {
                    scrollList(dx)
                } else {
                    scrollPinned(dx)
                }
            }
        }

        override fun onUp(event: MotionEvent) {
            if (mode == Mode.LIST) {
                // Only a LIST-mode release faster than the system minimum starts a fling. Its
                // range has no horizontal limit and is fixed at 0 vertically.
                val velocity = computeVelocityX(event)
                if (abs(velocity) > minFlingVelocity) {
                    // Starting from the release x gives computeFling a matching base, since it
                    // subtracts lastFlingX.
                    lastFlingX = event.x.toInt()
                    scroller.fling(lastFlingX, 0, velocity.toInt(), 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0)
                    this@AutoCamLayout.post(flingRunnable)
                }
            }
            releaseVelocityTracker()
        }

        /**
         * Clears the picked projection and the pressed state, then animates the item back to its
         * layout rectangle.
         */
        fun cancelDrag() {
            releaseVelocityTracker()
            val item = draggingItem ?: return
            draggingItem = null
            autoCamView?.pickedProjectionName = null
            item.view?.isPressed = false
            applyLayout(item, item.layout)
            snap(item)
        }

        /**
         * In other modes the tracker is released, so the addMovement below does nothing.
         */
        override fun onDown(event: MotionEvent) {
            if (mode == Mode.LIST) {
                resetVelocityTracker()
            } else {
                releaseVelocityTracker()
            }
            velocityTracker?.addMovement(event)
        }

        override fun onSingleTapConfirmed(event: MotionEvent) {
            releaseVelocityTracker()
            // Taps are converted to frame-relative units and compared against sprite rectangles.
            val point = toRelative(event, multiViewFrame)

            // Flags the tap as handled for a short while so other components ignore it.
            fun notifyTapHandled() {
                uiContext?.tapHandled?.value = true
                this@AutoCamLayout.postDelayed({
                    uiContext?.tapHandled?.value = false
                }, 500L)
            }

            when (mode) {
                Mode.PIN -> {
                    // Tapping inside the main sprite's current target goes to NORMAL. Any other
                    // tap returns to the mode that was active before PIN.
                    pinnedName = null
                    val main = autoCamView?.glVideoSprites?.firstOrNull { it.isMain }
                    mode = if (main != null && main.target.contains(point.x, point.y)) {
                        Mode.NORMAL
                    } else {
                        previousMode
                    }
                    notifyTapHandled()
                }
                Mode.LIST -> {
                    // Among sprites whose targets contain the tap, the one with the nearest center
                    // wins, which resolves overlaps. Picking the main sprite goes to NORMAL; any
                    // other sprite becomes pinned.
                    val sprite = autoCamView?.glVideoSprites
                        ?.filter { it.target.contains(point.x, point.y) }
                        ?.minByOrNull { distance(point.x, point.y, it.target.centerX(), it.target.centerY()) }
                    if (sprite != null) {
                        mode = if (sprite.isMain) {
                            Mode.NORMAL
                        } else {
                            pinnedName = sprite.name
                            Mode.PIN
                        }
                        notifyTapHandled()
                    }
                }
                else -> {
                    // In NORMAL mode, named sprites are hit-tested on their source rectangles, and
                    // the nearest center wins. A hit pins that sprite; a miss leaves the tap
                    // unhandled.
                    val sprite = autoCamView?.glVideoSprites
                        ?.filter { hasName(it) }
                        ?.filter { it.source.contains(point.x, point.y) }
                        ?.minByOrNull { distance(point.x, point.y, it.source.centerX(), it.source.centerY()) }
                    if (sprite != null) {
                        pinnedName = sprite.name
                        mode = Mode.PIN
                        notifyTapHandled()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "AutoCamLayout"
    }
}
