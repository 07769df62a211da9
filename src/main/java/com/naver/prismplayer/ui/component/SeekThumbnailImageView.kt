/*
 * Shows a preview image for a seek position, either as a tile cropped from sprite sheets loaded
 * with Picasso (one sheet list entry per timeline segment) or as a bitmap delivered by
 * LiveThumbnailLoader. removeListener stores the UiContext and subscribes to its sprite,
 * live-thumbnail, track-id and player-state streams. Seek bar callbacks then feed setPosition,
 * which picks the segment's sprite, makes the offset relative to that segment's start and crops
 * the matching tile through the image matrix. Until a UiContext is stored, every position resolves
 * to segment 0.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import app.display.dpToPxMetrics
import app.event.PlayerListener
import app.media.SpriteSheet
import app.media2.Metadata2
import app.media2.TimestampFrame
import app.player.Player
import app.player.PlayerEventListener
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.util.subscribe
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import player.ui.LiveThumbnailLoader

/**
 * 탐색 썸네일 이미지를 표시하는 뷰
 */
open class SeekThumbnailImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener, PlayerListener,
    PlayerEventListener {
    /*
     * Thumbnails
     */
    private var sprites: List<SpriteSheet>? = null
    /**
     * Non-null only while the live thumbnail stream is non-empty; it receives seek ranges, track
     * ids, cache clears and reloads.
     */
    private var seekListener: LiveThumbnailLoader? = null
    /**
     * 메타데이터에 TimestampFrame 이 포함되었는지 여부
     */
    private var hasAdMetadata: Boolean = false
    private var position = 0L
    private var uiContext: UiContext? = null

    private val matrix = Matrix()
    private var spriteTarget: Target? = null

    private var thumbnailWidth: Int
    private var thumbnailWidthLandscape: Int

    /**
     * Defaults are 56dp and 72dp, overridden by the XML attributes when present; recycle returns
     * the TypedArray and must come after both reads.
     */
    init {
        thumbnailWidth = dpToPxMetrics(resources.displayMetrics, 56f)
        thumbnailWidthLandscape = dpToPxMetrics(resources.displayMetrics, 72f)
        context.obtainStyledAttributes(attrs, R.styleable.SeekThumbnailImageView).run {
            thumbnailWidth = getDimensionPixelSize(R.styleable.SeekThumbnailImageView_thumbnailWidth, thumbnailWidth)
            thumbnailWidthLandscape =
                getDimensionPixelSize(R.styleable.SeekThumbnailImageView_thumbnailWidthLandscape, thumbnailWidthLandscape)
            recycle()
        }
    }

    /**
     * Scans start times from the last one down and returns the first segment whose start is
     * strictly below value, e.g. starts [0, 60000, 120000] and value 90000 give 1, while exactly
     * 60000 gives 0; non-concatenated media or value <= 0 give 0.
     */
    private fun findTimelineIndex(value: Long): Int = uiContext?.player()?.media?.run {
        if (concatenatedMedia != null && value > 0) {
            for (i in this@SeekThumbnailImageView.timelineList.size - 1 downTo 0) {
                if (value > this@SeekThumbnailImageView.timelineList[i])
                    return i
            }
        }
        0
    } ?: 0

    private val timelineList: List<Long>
        get() {
            return uiContext?.player()?.media?.startTimes ?: emptyList()
        }

    /**
     * With interval 1000 and 5x5 tiles (pageCount 25), offset 30500 gives frame 30, page 1 and
     * tile 5 within that page; a page beyond the URI list leaves the image unchanged.
     */
    private fun loadSpriteFrame(offset: Long, sprite: SpriteSheet) {
        val frameIndex = (offset / sprite.interval).toInt()

        val pageCount = sprite.tileColCount * sprite.tileRowCount
        val pageIndex = frameIndex / pageCount
        if (pageIndex >= sprite.uris.size)
            return

        val url = sprite.uris[pageIndex].toString()
        // The view tag holds the URL of the page currently loaded, so moving within the same page
        // only recrops without another Picasso request.
        if (tag != url) {
            tag = url
            Picasso.get().load(url).into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    bitmap?.let {
                        setImageBitmap(it)
                        val frameWithinPage = frameIndex - pageIndex * pageCount
                        applySpriteCrop(frameWithinPage, sprite)
                    }
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    // Clearing the tag makes the next position on this page retry the load, unless
                    // a newer URL has already replaced it.
                    if (tag == url) tag = null
                }
            }.also { spriteTarget = it })
        } else {
            // Set crop region to target sprite image
            val frameWithinPage = frameIndex - pageIndex * pageCount
            applySpriteCrop(frameWithinPage, sprite)
        }
    }

    /**
     * ar is height over width and layoutParams must already be set. Wide or square (ar <= 1) fixes
     * the height to the orientation's size: ar 0.5625 with 147px gives width 261. Tall fixes the
     * width to thumbnailWidth and scales the height.
     */
    private fun adjustAspectRatio(ar: Float) {
        layoutParams = layoutParams.also {
            if (ar <= 1) {
                it.height =
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                        thumbnailWidthLandscape
                    else
                        thumbnailWidth

                it.width = (it.height / ar).toInt()
            } else {
                it.width = thumbnailWidth
                it.height = (it.width * ar).toInt()
            }
        }
    }

    private fun applySpriteCrop(frameIndex: Int, sprite: SpriteSheet) {
        adjustAspectRatio(sprite.thumbnailHeight.toFloat() / sprite.thumbnailWidth)

        // Tiles are laid out row by row: tile 5 with 5 columns and 160x90 tiles is row 1, column
        // 0, region (0, 90, 160, 180), stretched to the view's current size.
        val y0 = (frameIndex / sprite.tileColCount).toFloat() * sprite.thumbnailHeight
        val x0 = (frameIndex % sprite.tileColCount).toFloat() * sprite.thumbnailWidth
        val region = RectF(x0, y0, x0 + sprite.thumbnailWidth, y0 + sprite.thumbnailHeight)
        val viewRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        matrix.reset()
        matrix.setRectToRect(region, viewRect, Matrix.ScaleToFit.FILL)
        imageMatrix = matrix
    }

    private fun setPosition(position: Long) {
        this.position = position

        sprites?.let {
            // Only the stored position changes while hidden; nothing is loaded.
            if (visibility == View.VISIBLE) {
                val index = findTimelineIndex(position)
                var offset = position

                val timestamps = timelineList
                if (index >= 0 && index <= timestamps.lastIndex)
                    offset -= timestamps[index]

                loadSpriteFrame(offset, it[index])
            }
        }
    }

    private fun setSprites(sprites: List<SpriteSheet>?) {
        this.sprites = sprites

        setPosition(0L)
        setImageDrawable(null)

        if (sprites == null) return

        // MATRIX scale type is required for the imageMatrix set in applySpriteCrop to take effect.
        scaleType = ScaleType.MATRIX
        // position is 0 after the reset above, so this sizes the view for the sprite of the
        // segment containing 0.
        val index = findTimelineIndex(position)
        val timelineSprite = sprites[index]
        adjustAspectRatio(timelineSprite.thumbnailHeight.toFloat() / timelineSprite.thumbnailWidth)
    }

    override fun onDrawingSeekProgressChanged(
        seekBar: DrawingSeekProgressBar,
        progress: Int,
        fromUser: Boolean
    ) {
        setPosition(progress.toLong())
        // The DrawingSeekProgressBar path passes fromUser to updateRange, whereas the SeekBar path
        // below passes tracking.
        seekListener?.updateRange(seekBar.width, progress, fromUser)
    }

    override fun onSeekBarProgressChanged(
        seekBar: SeekBar, progress: Int, fromUser: Boolean, tracking: Boolean
    ) {
        setPosition(progress.toLong())
        seekListener?.updateRange(seekBar.width, progress, tracking)
    }

    /**
     * TimestampFrame 메타데이터가 처음 수신되면 라이브 썸네일을 다시 불러온다.
     */
    override fun onMetadataChanged(metadata: List<Metadata2>) {
        seekListener?.also {
            // Once a TimestampFrame has been seen, later metadata is ignored, so the reload
            // happens at most once per flag set.
            if (hasAdMetadata) {
                return
            }

            hasAdMetadata = metadata.any { it is TimestampFrame }
            if (hasAdMetadata) {
                it.reload()
            }
        }
    }

    /**
     * Player 상태 수신
     */
    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        uiContext.sprites().subscribe {
            // An empty list, or a first sheet without page URIs, turns sprite thumbnails off.
            if (it.isEmpty() || it[0].uris.isEmpty()) {
                setSprites(null)
                return@subscribe
            }
            setSprites(it)
        }

        uiContext.liveThumbnails().subscribe {
            if (it.isEmpty()) {
                seekListener = null
                return@subscribe
            }

            // The list is non-empty here, so the non-null assertion holds; the entry with the
            // smallest sizeHintValue is used.
            val thumbnail = it.minByOrNull { it.sizeHintValue }!!
            // Seeding from the current metadata keeps onMetadataChanged from reloading for frames
            // that were already present.
            hasAdMetadata = uiContext.player()?.metadata?.any { it is TimestampFrame } ?: false
            // Live bitmaps are shown whole, unlike sprite tiles which need MATRIX.
            scaleType = ScaleType.FIT_CENTER
            seekListener = LiveThumbnailLoader(uiContext, thumbnail) { setImageBitmap(it) }
        }

        uiContext.trackId().subscribe {
            seekListener?.setTrackId(it)
        }

        uiContext.playerState().subscribe {
            when (it) {
                // Entering LOADING drops the loader's cached thumbnails; other states are ignored.
                Player.PlayerState.LOADING -> seekListener?.clearCache()
                else -> {
                }
            }
        }
    }

    override fun onReset() {
        seekListener?.setBaseTime(0L)
    }

    override fun addListener(uiContext: UiContext) {
        // Only the stored context is cleared; the subscriptions made in removeListener are not
        // touched here.
        this.uiContext = null
    }

    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
        // Uses the video's height over width, so the thumbnail box follows the decoded video
        // shape.
        adjustAspectRatio(height.toFloat() / width)
    }
}
