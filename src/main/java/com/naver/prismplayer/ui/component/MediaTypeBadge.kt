/*
 * Shows an image badge whose picture and visibility follow observable values of a UiContext, and
 * turns a click into a skip to the end of the current video. removeListener stores the context and
 * subscribes to the player state, next-button, autoplay, finish-behavior, ad-type, casting and
 * label streams. Each callback recomputes one aspect through updateDrawable, updateVisibility or
 * updateSelected, and these read the stored context's current values. The casting badge takes
 * priority over the label badge. Both setDrawable overloads and updateVisibility change
 * visibility, so whichever callback fires last decides it.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.event.PlayerListener
import app.ui.AdType
import app.ui.FinishBehavior
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.ui.combine
import androidx.core.content.ContextCompat as ContextResources
import app.player.Player
import player.seekToEnd
import app.util.subscribe

/**
 * 미디어 타입 뱃지. 광고 타입과 캐스팅 상태에 따라 이미지가 변경되며, 클릭하면 자동재생 중일 때 현재 영상을 끝으로 이동합니다.
 */
open class MediaTypeBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle), NextVideoListener,
    PlayerListener {
    /**
     * Label badge used by updateDrawable. An XML badgeDrawable attribute replaces the default, and
     * each labelText or labelScale emission replaces it again.
     */
    private var badgeDrawable = ContextResources.getDrawable(context, R2.drawable.media_type_badge)
    /**
     * When true, a click that skips to the end also resumes a paused player.
     */
    private var resumeOnClick = false

    init {
        // Needed so that taps reach performClick.
        isClickable = true

        val typeArray =
            context.obtainStyledAttributes(
                attrs,
                R2.SeekingLayoutStyleable.MediaTypeBadge
            )

        if (typeArray.hasValue(R2.SeekingLayoutStyleable.MediaTypeBadge_badgeDrawable)) {
            badgeDrawable = typeArray.getDrawable(R2.SeekingLayoutStyleable.MediaTypeBadge_badgeDrawable)
        }

        resumeOnClick =
            typeArray.getBoolean(R2.SeekingLayoutStyleable.MediaTypeBadge_resumeOnClick, resumeOnClick)

        typeArray.recycle()
    }

    private var uiContext: UiContext? = null

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext

        isSelected = uiContext.isSelected

        uiContext.playerState.subscribe {
            // An error hides the badge; other states leave visibility to the remaining callbacks.
            if (it == Player.PlayerState.ERROR) {
                visibility = GONE
            }
        }
        uiContext.isNextButtonEnabled.subscribe { updateDrawable() }
        uiContext.isAutoPlay.subscribe { updateSelected() }
        uiContext.finishBehavior.subscribe { updateVisibility() }
        combine(
            uiContext.adType,
            uiContext.isCasting
        ) {
            // The ad type only triggers this re-evaluation. Its value is read again inside
            // updateVisibility.
            val (_, isCasting) = it
            // With the next button enabled, only visibility is recomputed. Otherwise casting shows
            // the casting badge and any other case hides the badge.
            if (uiContext.isNextButtonEnabled.value == true) {
                updateVisibility()
            } else if (isCasting) {
                setDrawable(R2.drawable.casting_badge)
            } else {
                setDrawable(Int.MIN_VALUE)
            }
        }
        combine(
            uiContext.labelText,
            uiContext.labelScale,
        ) {
            val (title, scale) = it
            badgeDrawable =
                ContextResources.getDrawable(
                    context,
                    if (title.isNotEmpty() && scale >= 1F)
                        R2.drawable.label_badge_with_text
                    else
                        R2.drawable.label_badge
                )
            updateDrawable()
        }
    }

    override fun onPositionChanged(position: Long, duration: Long) {
        updateSelected()
    }

    override fun performClick(): Boolean {
        val context = uiContext
        // Skips only when a context is bound, the next button is enabled, the badge is not
        // selected and autoplay is on.
        if (context != null && context.isNextButtonEnabled.value == true &&
            !context.isSelected && context.isAutoPlay.value == true) {
            context.player?.seekToEnd()
            if (resumeOnClick && context.playerState.value == Player.PlayerState.PAUSED) {
                context.player?.play()
            }
        }

        // Always delegates, so click listeners and accessibility events run whether or not a skip
        // happened.
        return super.performClick()
    }

    private fun updateDrawable() {
        val uiContext = uiContext
        // While casting, the casting badge must stay, so label and next-button updates are
        // ignored.
        if (uiContext?.isCasting?.value == true) {
            return
        }

        // Shows the label badge only for content with the next button enabled. During an ad, for
        // example, the badge hides.
        if (uiContext?.isNextButtonEnabled?.value == true &&
            uiContext.adType?.value == AdType.CONTENT) {
            setDrawable(badgeDrawable)
        } else {
            setDrawable(Int.MIN_VALUE)
        }
    }

    private fun updateVisibility() {
        // After playback finishes, the badge hides only when the finish behavior goes to the next
        // video. Before that, it shows only for content.
        if (uiContext?.playerState?.value == Player.PlayerState.FINISHED) {
            visibility = if (uiContext?.finishBehavior?.value == FinishBehavior.NEXT_VIDEO) {
                GONE
            } else {
                VISIBLE
            }
        } else {
            visibility = if (uiContext?.adType?.value == AdType.CONTENT) VISIBLE else GONE
        }
    }

    private fun updateSelected() {
        // Counts as selected when no context is bound.
        isSelected = uiContext?.isSelected ?: true
    }

    /**
     * Int.MIN_VALUE is the marker for no drawable, and it hides the view instead of loading a
     * resource.
     */
    private fun setDrawable(id: Int) {
        if (id != Int.MIN_VALUE) {
            visibility = VISIBLE
            setImageDrawable(ContextResources.getDrawable(context, id))
        } else {
            visibility = GONE
        }
    }

    private fun setDrawable(drawable: Drawable?) {
        // A null drawable hides the view, the same as the Int.MIN_VALUE case of the other
        // overload.
        if (drawable != null) {
            visibility = VISIBLE
            setImageDrawable(drawable)
        } else {
            visibility = GONE
        }
    }
}
