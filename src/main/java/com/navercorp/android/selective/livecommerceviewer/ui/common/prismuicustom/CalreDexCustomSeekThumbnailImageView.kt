/*
 * Shows a seek-preview thumbnail while the user drags a seek bar, using one of two sources. If the
 * player context publishes sprite sheets, the seek progress becomes a position that picks a tile
 * from a sheet image, which Picasso loads and which an image matrix crops. Otherwise progress is
 * handed to a LiveThumbnailLoader, which pushes bitmaps into the view. The subscriptions in
 * removeListener must run before either source exists, since sprites, thumbnailRenderer and the
 * player used for timeline lookups are all set from there.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import app.display.dpToPxMetrics
import app.event.PlayerListener
import logging.AppLogger
import app.media.SpriteSheet
import app.player.Player
import app.player.PlayerEventListener
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.util.subscribe
import com.naver.prismplayer.ui.component.DrawingSeekProgressBar
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import player.ui.LiveThumbnailLoader

/**
 * Implements three listener interfaces so it can receive both seek-bar variants, reset events and
 * the UiContext subscription hooks.
 */
class CalreDexCustomSeekThumbnailImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr),
    NextVideoListener,
    PlayerListener,
    PlayerEventListener {
    
    private var uiContext: UiContext? = null
    private var thumbnailRenderer: LiveThumbnailLoader? = null
    private var sprites: List<SpriteSheet>? = null
    private var position = 0L
    /**
     * These dp defaults apply only when the layout XML gives no SeekThumbnailImageView height
     * attributes.
     */
    private var portraitHeight = dpToPxMetrics(resources.displayMetrics, 56f)
    private var landscapeHeight = dpToPxMetrics(resources.displayMetrics, 72f)
    private val spriteMatrix: Matrix = Matrix()
    private var spriteTarget: Target? = null
    
    companion object {
        const val TAG = "CalreDexCustomSeekThumbnailImageView"
    }
    
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SeekThumbnailImageView)
        portraitHeight = a.getDimensionPixelSize(R.styleable.SeekThumbnailImageView_portraitHeight, portraitHeight)
        landscapeHeight = a.getDimensionPixelSize(R.styleable.SeekThumbnailImageView_landscapeHeight, landscapeHeight)
        a.recycle()
    }
    
    /**
     * Sprite sheets take priority: once sprites is non-null, the live renderer is bypassed even if
     * one exists.
     */
    override fun onDrawingSeekProgressChanged(
        drawingSeekBar: DrawingSeekProgressBar,
        progress: Int,
        fromUser: Boolean
    ) {
        if (this.sprites != null) {
            setPosition(progress.toLong())
        } else {
            this.thumbnailRenderer?.updateRange(drawingSeekBar.width, progress, fromUser)
        }
    }
    
    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }
    
    /**
     * Each stream replaces state wholesale, so a newer emission overrides whatever the previous
     * one set up.
     */
    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        
        uiContext.spriteSheets.subscribe { spriteSheetList ->
            if (spriteSheetList.isNotEmpty() && spriteSheetList[0].uris.isNotEmpty()) {
                setSprites(spriteSheetList)
            } else {
                setSprites(null)
            }
        }
        
        uiContext.liveThumbnails().subscribe { thumbnails ->
            val smallMediaThumb = thumbnails.minByOrNull {
                it.sizeHintValue
            }
            smallMediaThumb ?: let {
                thumbnailRenderer = null
                return@subscribe
            }
            
            // FIT_XY stretches each live bitmap to the view bounds, unlike the MATRIX crop used
            // for sprites.
            scaleType = ScaleType.FIT_XY
            thumbnailRenderer = LiveThumbnailLoader(uiContext, smallMediaThumb) {
                setImageBitmap(it)
            }
        }
        
        uiContext.playerState.subscribe { playerState ->
            when (playerState) {
                Player.PlayerState.LOADING -> {
                    // Cached live thumbnails are dropped whenever the player starts loading, so
                    // frames from earlier media are not reused.
                    thumbnailRenderer?.clearCache()
                }
                
                else -> {
                    // do nothing
                }
            }
        }
    }
    
    /**
     * position is relative to the current timeline segment. With interval 1000, a 5x5 grid and
     * position 37,500, frameIndex is 37, uriIndex is 1 (the second sheet image) and the tile
     * within it is 12.
     */
    private fun loadThumbnail(position: Long, sprite: SpriteSheet) {
        val frameIndex: Int = (position / sprite.interval).toInt()
        val uriIndex: Int = frameIndex / (sprite.tileColCount * sprite.tileRowCount)
        // Positions past the last sheet image are ignored, and the current image stays.
        if (uriIndex >= sprite.uris.size) return
        
        val uri: Uri = sprite.uris[uriIndex]
        
        if (this.tag != uri) {
            this.tag = uri.toString()

            // The target is also stored in spriteTarget because Picasso holds targets only weakly,
            // so an unreferenced target could be collected before the bitmap arrives.
            Picasso.get()
                .load(uri)
                .into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        if (bitmap != null) {
                            setImageBitmap(bitmap)
                            // The crop is applied after the bitmap is set, so the matrix maps over
                            // the new sheet image.
                            applySpriteFrame(
                                frameIndex - uriIndex * sprite.tileColCount * sprite.tileRowCount,
                                sprite
                            )
                        }
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        AppLogger.error(TAG,"onBitmapFailed target uri = $uri, e = ${e?.message}", e)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }.also { spriteTarget = it })
        } else {
            applySpriteFrame(frameIndex - uriIndex * sprite.tileColCount * sprite.tileRowCount, sprite)
        }
    }
    
    /**
     * Narrow ratios fix the height by orientation and derive the width. For example, a ratio of
     * 0.5 gives a width twice the height. Wider ratios fix the width to portraitHeight and scale
     * the height by the ratio.
     */
    private fun updateLayoutSize(aspectRatio: Float) {
        val lp = layoutParams
        if (aspectRatio <= 1f) {
            val height = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeHeight
            } else {
                portraitHeight
            }
            lp.height = height
            lp.width = (height / aspectRatio).toInt()
        } else {
            lp.width = portraitHeight
            lp.height = (portraitHeight * aspectRatio).toInt()
        }
        layoutParams = lp
    }
    
    /**
     * The tile is located row-major. With 5 columns and 160x90 tiles, frame 12 is row 2, column 2,
     * which gives the source rect left 320, top 180, right 480, bottom 270.
     */
    private fun applySpriteFrame(frameIndex: Int, sprite: SpriteSheet) {
        val rowIndex: Int = frameIndex / sprite.tileColCount
        val colIndex: Int = frameIndex % sprite.tileColCount
        val frameWidth: Float = sprite.thumbnailWidth.toFloat()
        val frameHeight: Float = sprite.thumbnailHeight.toFloat()
        val top: Float = rowIndex * frameHeight
        val left: Float = colIndex * frameWidth
        val src = RectF(left, top, left + frameWidth, top + frameHeight)
        val dst = RectF(0f, 0f, width.toFloat(), height.toFloat())
        spriteMatrix.reset()
        // FILL stretches the tile to the view's current size, so the view must already be laid out
        // for the crop to be visible.
        spriteMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
        this.imageMatrix = spriteMatrix
    }
    
    /**
     * The position is always recorded, but a thumbnail is only requested while the view is
     * visible.
     */
    private fun setPosition(position: Long) {
        this.position = position
        sprites?.let { sprites ->
            if (visibility == View.VISIBLE) {
                val index = getTimelineIndex(position)
                val offset = getTimelineList().let {
                    // Without segment start times the offset is 0, so the absolute position is
                    // used as is.
                    if (index in 0..it.lastIndex) it[index] else 0L
                }
                // With start times [0, 60000, 120000] and position 90000, index is 1, so sheet 1
                // is loaded at 30000.
                loadThumbnail(position - offset, sprites[index])
            }
        }
    }
    
    /**
     * The list is stored before setPosition(0), so the reset position is resolved against the new
     * sheets, and the old image is then cleared.
     */
    private fun setSprites(sprites: List<SpriteSheet>?) {
        this.sprites = sprites
        setPosition(0L)
        setImageDrawable(null)
        sprites?.let {
            // MATRIX scale type is required for imageMatrix to have any effect.
            scaleType = ScaleType.MATRIX
            val sheet = it[getTimelineIndex(position)]
        }
    }
    
    private fun getTimelineIndex(positionMs: Long): Int {
        val player: Player = uiContext?.player ?: return 0
        // 단일 소스인 경우에는 그냥 0을 리턴한다
        if (player.media?.concatenatedMedia == null) return 0
        // 0초에 가까운 시간의 경우 사용자의 포지션을 변경해선 0번째를 곧바로 리턴한다
        if (positionMs <= 0) return 0
        
        // 0을 제외한 위치에 있을 경우에는 각각의 시작위치를 비교해가면서 0이 아닌 경우에 위치(index)를 리턴한다
        for (index in getTimelineList().size - 1 downTo 0) {
            // The scan runs from the last segment down, so the first start time strictly below the
            // position wins. A position exactly on a boundary therefore belongs to the earlier
            // segment.
            if (positionMs > getTimelineList()[index]) return index
        }
        return 0
    }
    
    /**
     * Returns the player's per-segment start times, or an empty list when there is no context,
     * player or media.
     */
    private fun getTimelineList(): List<Long> =
        uiContext?.player?.media?.startTimes ?: listOf()
    
    override fun onReset() {
        // Resets the live renderer's base time to zero.
        thumbnailRenderer?.setBaseTime(0L)
    }
    
    /**
     * Follows the same sprite-first routing as onDrawingSeekProgressChanged, but for a standard
     * SeekBar.
     */
    override fun onSeekBarProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromTouch: Boolean,
        fromUser: Boolean
    ) {
        if (this.sprites != null) {
            setPosition(progress.toLong())
        } else {
            this.thumbnailRenderer?.updateRange(seekBar.width, progress, fromUser)
        }
    }
    
    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {}
}
