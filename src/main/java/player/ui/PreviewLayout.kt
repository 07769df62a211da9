/*
 * Shows a thumbnail preview that follows a seek bar's thumb while the user scrubs. Each seek
 * callback moves the view along the bar. With usable sprites it picks a tile from sprite-sheet
 * images, loaded with Picasso and cropped through an image matrix. Otherwise it passes the range
 * to a LiveThumbnailLoader. removeListener stores a UiContext and subscribes to its observables,
 * which drive the sprite list, the enabled state, the hiding rules and the bottom margin. The view
 * starts GONE and is shown only through animateVisibility, called from the seek callbacks.
 */
package player.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import app.media.SpriteSheet

import com.naver.prismplayer.ui.component.DrawingSeekProgressBar

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import app.event.PlayerListener

import app.player.Player
import app.player.PlayerEventListener

import app.display.dpToPx

import app.ui.AdType
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.ui.combine

import logging.Logger2

import androidx.core.content.ContextCompat as ColorCompat
import app.util.subscribe

/**
 * A ConstraintLayout that inflates its own content and receives seek, player and next-video
 * callbacks through the three listener interfaces.
 */
class PreviewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), NextVideoListener, PlayerListener, PlayerEventListener {

    var animateDurationMs = DEFAULT_ANIMATE_DURATION_MS
    /**
     * Read with getDimension, so it is in pixels; it is the minimum gap kept between the preview
     * and each side edge of the parent.
     */
    var horizontalMargin: Float = 0.0F
    var portraitBottomMargin: Int = 0 //px
    var landscapeBottomMargin: Int = 0 //px
    /**
     * When false, applyBottomMargin always writes a bottom margin of 0, whatever the two margin
     * values are.
     */
    private var marginsEnabled = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_preview, this, true)

        setBackgroundColor(ColorCompat.getColor(context, android.R.color.transparent))

        // Every attribute falls back to the field's current value, or to 0 for horizontalMargin.
        // The typed array is recycled once all five values are read.
        context.obtainStyledAttributes(attrs, R.styleable.Preview).run {
            animateDurationMs = getInt(R.styleable.Preview_animateDurationMs, DEFAULT_ANIMATE_DURATION_MS.toInt()).toLong()
            horizontalMargin = getDimension(R.styleable.Preview_horizontalMargin, 0.0F)
            marginsEnabled = getBoolean(R.styleable.Preview_marginsEnabled, marginsEnabled)
            portraitBottomMargin = getDimensionPixelSize(R.styleable.Preview_portraitBottomMargin, portraitBottomMargin)
            landscapeBottomMargin = getDimensionPixelSize(R.styleable.Preview_landscapeBottomMargin, landscapeBottomMargin)
            recycle()
        }

        // Hidden until a seek callback shows it, so the preview never appears before any
        // scrubbing.
        visibility = View.GONE
    }

    companion object {
        private const val DEFAULT_ANIMATE_DURATION_MS = 150L
        /**
         * Length of the shorter side of the preview; applyAspectRatio derives the other side from
         * it.
         */
        private const val THUMB_SIZE_DP = 81F
        private const val TAG = "Preview"
    }

    private val previewThumbnail: ImageView by lazy { findViewById<ImageView>(R.id.preview_thumbnail)!! }
    private var uiContext: UiContext? = null
    private var sprites: List<SpriteSheet>? = null
    private var position = 0L
    /**
     * Keeps a strong reference to the Picasso Target, because Picasso holds targets only weakly
     * and could otherwise collect the listener before the bitmap arrives.
     */
    private var spriteTarget: Target? = null
    private var callback: LiveThumbnailLoader? = null

    /**
     * Reused for every tile and reset before each use, so no earlier transform carries over.
     */
    private val tileMatrix = Matrix()

    // Index of the last timeline entry that starts before the given position
    private fun findTimelineIndex(position: Long): Int {
        // Stays 0 for media that is not concatenated, for positions of 0 or less, and when no
        // start time lies below the position. For example, with start times [0, 10000, 25000],
        // 12000 gives 1, while exactly 10000 gives 0 because the test is strictly greater.
        var index = 0
        if ((uiContext?.player?.media?.concatenatedMedia != null) && (position > 0)) {
            var i = timelineList.lastIndex

            while (i >= 0) {
                if (position > timelineList[i]) {
                    index = i
                    break
                }
                i--
            }
        }

        return index
    }

    private val timelineList: List<Long>
        get() = uiContext?.player?.media?.startTimes ?: emptyList()

    private fun animateVisibility(targetVisibility: Int, duration: Long) {
        // The listener is detached before cancelling, because cancel can report the animation's
        // end, and a stale hide listener would then set the view GONE.
        animation?.setAnimationListener(null)
        animation?.cancel()
        clearAnimation()
        // Jumps straight to the target state when animation is off or the UI is reported as not
        // showing. A null isShowing value still animates.
        if (duration <= 0 || uiContext?.isShowing?.value == false) {
            visibility = targetVisibility
            return
        }

        // Both branches scale around the bottom edge (pivot Y at 1 relative to self), so the
        // preview shrinks toward the bar and grows up from it.
        val animation = if (targetVisibility != VISIBLE) {
            val centerX = x + layoutParams.width / 2
            ScaleAnimation(1f, 0f, 1f, 0f, Animation.ABSOLUTE, centerX, Animation.RELATIVE_TO_SELF, 1f)
        } else {
            // Made visible before growing so the scale-up is drawn; a hide, by contrast, sets GONE
            // only in onAnimationEnd, after shrinking.
            visibility = targetVisibility
            val centerX = x + layoutParams.width / 2
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.ABSOLUTE, centerX, Animation.RELATIVE_TO_SELF, 1f)
        }.apply {
            setDuration(duration)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    if (targetVisibility != VISIBLE) {
                        visibility = targetVisibility
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }
        startAnimation(animation)
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) = applyAspectRatio(height / width.toFloat())

    private fun loadTileImage(position: Long, sprite: SpriteSheet) {
        // Maps the position to a tile, then to a page of cols×rows tiles. For example, interval
        // 1000 with a 5×5 grid gives 25 tiles per page: position 37000 is tile 37, on page 1, as
        // tile 12 within that page.
        val tileIndex = (position / sprite.interval).toInt()

        val page = tileIndex / (sprite.tileColCount * sprite.tileRowCount)
        // A position past the last sprite image is logged and ignored, leaving the previous tile
        // on screen.
        if (page >= sprite.uris.size) {
            Logger2.w(TAG, "page >= sprite.uris.size")
            return
        }

        val uri = sprite.uris[page]

        // A new image is requested only when the page URI differs from the one tagged on the view;
        // otherwise only the crop moves.
        if (previewThumbnail.tag != uri) {
            Logger2.d(TAG, "prepare image = $uri")
            previewThumbnail.tag = uri.toString()

            Picasso.get()
                .load(uri)
                .into(object : Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {

                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        bitmap?.let {
                            previewThumbnail.setImageBitmap(bitmap)
                            // The page offset is subtracted again here, so updateTile always
                            // receives an index within a single page.
                            updateTile(tileIndex - (page * sprite.tileColCount * sprite.tileRowCount), sprite)
                        }
                    }

                }.also { spriteTarget = it })
        } else {
            updateTile(tileIndex - (page * sprite.tileColCount * sprite.tileRowCount), sprite)
        }
    }

    private fun applyBottomMargin(orientation: Int) {
        val params = layoutParams

        // A bottom margin chosen by orientation is used only when both the portrait and the
        // landscape values are non-zero.
        val bottomMargin = if (!marginsEnabled) {
            0
        } else if (portraitBottomMargin != 0 && landscapeBottomMargin != 0) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitBottomMargin
            } else {
                landscapeBottomMargin
            }
        } else {
            uiContext?.orientation?.value ?: 0
        }

        // Only these four parent LayoutParams types get the margin; any other type is reassigned
        // unchanged.
        when (params) {
            is LinearLayout.LayoutParams -> {
                params.bottomMargin = bottomMargin
            }
            is RelativeLayout.LayoutParams -> {
                params.bottomMargin = bottomMargin
            }
            is FrameLayout.LayoutParams -> {
                params.bottomMargin = bottomMargin
            }
            is ConstraintLayout.LayoutParams -> {
                params.bottomMargin = bottomMargin
            }
        }

        this.layoutParams = params
    }

    private fun applyAspectRatio(ratio: Float) {
        val params = layoutParams
        // The ratio is height over width, and the shorter side is fixed at THUMB_SIZE_DP. For 16:9
        // (ratio 0.5625) with a 243 px height, the width becomes 432 px; a portrait ratio above 1
        // fixes the width instead.
        if (ratio <= 1) {
            params.apply {
                height = resources.displayMetrics.dpToPx(THUMB_SIZE_DP)
                width = (height / ratio).toInt()
            }
        } else {
            params.apply {
                width = resources.displayMetrics.dpToPx(THUMB_SIZE_DP)
                height = (width * ratio).toInt()
            }
        }

        layoutParams = params
    }

    private fun updateTile(tileIndex: Int, sprite: SpriteSheet) {
        Logger2.d(TAG, "updateTile: tileIndex = $tileIndex")

        // Resizes the view to one tile's aspect ratio, so the FILL mapping below scales without
        // distortion.
        applyAspectRatio(sprite.thumbnailHeight / sprite.thumbnailWidth.toFloat())
        // Row and column come from the in-page index. With 5 columns, tile 12 is in row 2 and
        // column 2, so the source rect starts at 2×width, 2×height of the sprite image.
        val tileY = (tileIndex / sprite.tileColCount) * sprite.thumbnailHeight.toFloat()
        val tileX = (tileIndex % sprite.tileColCount) * sprite.thumbnailWidth.toFloat()

        val srcRect = RectF(tileX, tileY, tileX + sprite.thumbnailWidth, tileY + sprite.thumbnailHeight)
        // Uses the view's current width and height, which reflect the last layout pass rather than
        // the params just set above.
        val dstRect = RectF(0F, 0F, width.toFloat(), height.toFloat())

        tileMatrix.reset()
        // Takes effect only while the thumbnail's scale type is MATRIX, which setSprites sets.
        tileMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL)

        previewThumbnail.imageMatrix = tileMatrix
    }

    private fun updateVisibility() {
        // Only ever hides: during ads, when muted, after playback finishes or in fullscreen.
        // Showing is left to the seek callbacks.
        uiContext?.let {
            if (it.adType.value == AdType.AD || it.mutedState.value || it.playerState.value == Player.PlayerState.FINISHED || it.fullscreenState.value) {
                visibility = View.GONE
            }
        }
    }

    private fun setPosition(position: Long) {
        this.position = position

        sprites?.let { sprites ->

            if (visibility == View.VISIBLE) {

                val index = findTimelineIndex(position)

                val curTimeline = if (index >= 0 && index <= timelineList.lastIndex) {
                    timelineList[index]
                } else {
                    0L
                }
                // Offset within the current timeline entry. For example, 12000 inside an entry
                // starting at 10000 gives 2000, which is looked up in that entry's sprite sheet.
                val curStart = position - curTimeline

                loadTileImage(curStart, sprites[index])
            }
        }
    }

    private fun setSprites(sprites: List<SpriteSheet>?) {
        this.sprites = sprites
        // Resetting to 0 happens before the null check, so clearing the sprites also clears the
        // stored position and the image.
        setPosition(0)
        previewThumbnail.setImageDrawable(null)
        sprites ?: return

        previewThumbnail.scaleType = ImageView.ScaleType.MATRIX
        // Because the position was just reset to 0, this always resolves to the first sprite
        // sheet.
        val curSprites = sprites[findTimelineIndex(position)]

        applyAspectRatio(curSprites.thumbnailHeight / curSprites.thumbnailWidth.toFloat())
    }

    override fun addListener(uiContext: UiContext) {
        // Hides the preview and drops the stored context, so context-dependent checks fall back to
        // their defaults.
        visibility = View.GONE
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext

        applyBottomMargin(resources.configuration.orientation)

        // Re-runs whenever either the sprite list or the live-thumbnail list changes. Sprites
        // count as usable only if the first sheet has at least one image URI.
        combine(uiContext.sprites, uiContext.liveThumbnails()) { (sprites, thumbnails) ->
            if (sprites.isNotEmpty() && sprites[0].uris.isNotEmpty()) {
                setSprites(sprites)
            } else {
                setSprites(null)
            }

            // Without usable sprites, the preview is enabled only if live thumbnails exist;
            // disabled previews are never animated in.
            isEnabled = if (sprites.isEmpty() || sprites[0].uris.isEmpty()) {
                thumbnails.isNotEmpty()
            } else {
                true
            }

            // The thumbnail with the smallest sizeHintValue is chosen. It switches the image to
            // FIT_CENTER after setSprites may have set MATRIX.
            val thumbnail = thumbnails.minByOrNull { it.sizeHintValue }
            if (thumbnail == null) {
                callback = null
            } else {
                previewThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
                callback = LiveThumbnailLoader(uiContext, thumbnail) {
                    previewThumbnail.setImageBitmap(it)
                }
            }
        }

        uiContext.playerState.subscribe {
            updateVisibility()
            if (it == Player.PlayerState.LOADING) {
                // A new load discards the live loader's cached images.
                callback?.clearCache()
            }
        }
        uiContext.mutedState.subscribe {
            updateVisibility()
        }
        uiContext.adType.subscribe {
            updateVisibility()
        }
        uiContext.fullscreenState.subscribe {
            updateVisibility()
        }
        // The orientation value itself is ignored; the margin is recomputed from the current
        // resources configuration.
        uiContext.orientation.subscribe {
            applyBottomMargin(resources.configuration.orientation)
        }
    }

    override fun onScrubFinished() {
        // A disabled preview is hidden at once without animating, and the live loader's position
        // is reset to 0 on every scrub end.
        if (isEnabled) {
            animateVisibility(View.GONE, animateDurationMs)
        } else {
            visibility = View.GONE
        }
        callback?.updatePosition(0L)
    }

    /* 슬라이딩 중 Drag 바 움직임 */
    override fun onDrawingSeekProgressChanged(drawingSeekBar: DrawingSeekProgressBar, progress: Int, fromUser: Boolean) {

        // With sprites, the progress selects a tile; without them, the live loader receives the
        // bar width and progress instead.
        sprites?.let {
            setPosition(progress.toLong())
        } ?: run {
            callback?.updateRange(drawingSeekBar.width, progress.toLong(), fromUser)
        }

        // Centres the preview on the thumb, converts it into the parent's coordinates, then clamps
        // it. For example, parent 1000 px, view 200 px and margin 16 px allow x from 16 to 784, so
        // a thumb at 950 lands at 784.
        var newX = (drawingSeekBar.thumbCenterX - (layoutParams.width / 2)).toFloat()
        newX = (newX - (parent as ViewGroup).x).coerceAtLeast(horizontalMargin)
        x = newX.coerceAtMost(
                (parent as ViewGroup).width.toFloat() - width - horizontalMargin
        )
        // Shown only for updates not made by the user, and only while enabled.
        if (!fromUser && isEnabled) {
            animateVisibility(View.VISIBLE, animateDurationMs)
        }
    }

    /* SeekBar 의 Drag 바가 움직일때 호출 */
    override fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, isTrackingTouch: Boolean, fromUser: Boolean) {

        sprites?.let {
            setPosition(progress.toLong())
        } ?: run {
            callback?.updateRange(seekBar.width, progress.toLong(), fromUser)
        }

        // The thumb's centre in the parent's coordinates: the middle of its bounds plus the bar's
        // left offset, capped at the bar's right edge below.
        val thumbX = (seekBar.thumb.bounds.right - seekBar.thumb.bounds.width() / 2) + seekBar.left
        val newX = (thumbX.coerceAtMost(seekBar.right) - (layoutParams.width / 2)).toFloat()
        val clampedX = (newX - (parent as ViewGroup).x).coerceAtLeast(horizontalMargin)

        // The upper clamp is applied last, so it wins when the parent is narrower than the preview
        // plus both margins.
        x = clampedX.coerceAtMost(
                parent.let { parent as ViewGroup }.width.toFloat() - width - horizontalMargin
        )
        if (!fromUser && isEnabled) {
            animateVisibility(View.VISIBLE, animateDurationMs)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration is treated as portrait.
        applyBottomMargin(newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
    }
}
