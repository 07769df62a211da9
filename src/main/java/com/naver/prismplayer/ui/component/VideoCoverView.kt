/*
 * Shows a full-size cover image over the player and switches it between visible and gone from the
 * UI context's live status and player state. removeListener stores the context and subscribes to
 * player state, cover URI, live status, finish behaviour and next-video-cover flags; each change
 * runs updateCoverImage, and player-state or live-status changes also run updateVisibility, while
 * addListener clears the stored context. updateCoverImage picks one image source in a fixed
 * priority order. Both update methods do nothing until a context is stored.
 */
package com.naver.prismplayer.ui.component

import image.loader.GlideImageLoaderKt.loadImage as glideLoadImage
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.FinishBehavior
import app.ui.NextVideoListener
import app.ui.UiContext
import app.extensions.ViewUtils
import com.naver.prismplayer.live.LiveStatus
import kotlin.jvm.JvmOverloads
import app.player.Player
import app.util.subscribe

open class VideoCoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener {
    private var uiContext: UiContext? = null

    protected val coverImageView = AppCompatImageView(context)

    init {
        addView(coverImageView, FrameLayout.LayoutParams(-1, -1))
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Setting this loads the image at once, even with no stored context, and it outranks every
     * source in updateCoverImage except the next-video thumbnail.
     */
    var coverImageUri: Uri? = null
        set(value) {
            field = value
            loadImage(coverImageView, value)
        }

    /**
     * Ranks below coverImageUri in updateCoverImage, so a non-null URI hides this drawable on the
     * next refresh.
     */
    var coverImageDrawable: Drawable? = null
        set(value) {
            field = value
            coverImageView.setImageDrawable(value)
        }

    private fun updateVisibility() {
        val uiContext = uiContext
        if (uiContext != null) {
            // A booked or ended live status forces the cover visible whatever the player state;
            // otherwise ERROR or FINISHED shows it, active playback hides it, and any other state
            // keeps the current visibility.
            visibility = when (uiContext.liveStatusModel().value.liveStatus) {
                LiveStatus.BOOKED, LiveStatus.ENDED -> {
                    View.VISIBLE
                }
                else -> when (uiContext.playerState().value) {
                    Player.PlayerState.ERROR, Player.PlayerState.FINISHED -> View.VISIBLE
                    Player.PlayerState.PLAYING, Player.PlayerState.BUFFERING, Player.PlayerState.PAUSED -> View.GONE
                    else -> visibility
                }
            }
        }
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        uiContext.playerState().subscribe {
            updateVisibility()
            updateCoverImage()
        }
        uiContext.coverUri().subscribe { updateCoverImage() }
        uiContext.liveStatusModel().subscribe {
            updateCoverImage()
            updateVisibility()
        }
        uiContext.finishBehavior().subscribe { updateCoverImage() }
        uiContext.nextVideoCoverHidden().subscribe { updateCoverImage() }
    }

    protected open fun loadImage(imageView: ImageView, uri: Uri?) {
        glideLoadImage(imageView, uri?.toString(), null, null, null, false)
    }

    /**
     * Tries sources in order and stops at the first that applies: next-video thumbnail,
     * coverImageUri, coverImageDrawable, the context's coverUri, the live cover URL, the default
     * drawable, else clears the image.
     */
    protected fun updateCoverImage() {
        uiContext?.run {
            // once playback has finished, show the next video's thumbnail
            if (playerState().value == Player.PlayerState.FINISHED && finishBehavior().value == FinishBehavior.NEXT_VIDEO && !nextVideoCoverHidden().value) {
                loadImage(coverImageView, nextVideo().value.thumbnailUri())
                return
            }

            val customCoverUri = coverImageUri
            if (customCoverUri != null) {
                loadImage(coverImageView, customCoverUri)
                return
            }

            val customCoverImg = coverImageDrawable
            if (customCoverImg != null) {
                coverImageView.setImageDrawable(customCoverImg)
                return
            }

            val coverUri = coverUri().value
            // Uri.EMPTY marks an unset context URI, so it falls through to the live-status and
            // default covers.
            if (coverUri != Uri.EMPTY) {
                loadImage(coverImageView, coverUri().value)
                return
            }

            when {
                liveStatusModel().value.coverImageUrl != null -> loadImage(coverImageView, liveStatusModel().value.coverImageUrl)
                defaultCoverDrawable().value.get() != null -> coverImageView.setImageDrawable(defaultCoverDrawable().value.get())
                else -> coverImageView.setImageDrawable(null)
            }
        }
    }
}
