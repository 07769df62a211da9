/*
 * Shows a compact badge made of an animation view and a text view, chosen by viewer kind and
 * session status. `updateBadge` picks the animation or static image and its margins, then shows or
 * hides the whole badge. `setViewerCount` fills the text on its own, so the two calls can come in
 * any order.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.contents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import calredex.viewer.model.CalreDexSessionStatus
import extensions.formatCount
import extensions.hide
import extensions.intDpToPx
import extensions.setMargins
import extensions.show
import com.navercorp.android.selective.livecommerceviewer.R
import resourceutil.getFormattedString
import resourceutil.getString
import app.ui.binding.AnimatedTextBinding
import app.calredex.viewer.ViewerKind

class CalreDexViewerContentsBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated and attached to this view the first time either public method touches
     * `binding`.
     */
    private val binding: AnimatedTextBinding by lazy {
        AnimatedTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateBadge(type: ViewerKind?, status: CalreDexSessionStatus?) {
        // A null or unlisted `type` hides the badge. A LIVE type whose status is neither
        // broadcasting nor terminated/restricted, including a null status, leaves the badge as it
        // was.
        when (type) {
            ViewerKind.LIVE -> {
                if (status?.isBroadcasting() == true) {
                    binding.animation.apply {
                        setAnimation(BADGE_LIVE)
                        playAnimation()
                        setMargins(0)
                    }

                    // The animated styles put 3dp before the text and 0 around the animation. The
                    // replay style moves that gap into a 5dp animation margin and gives the text
                    // 0.
                    binding.text.setMargins(3.intDpToPx(), end = 7.intDpToPx())
                    show()
                } else if (status?.isTerminatedOrRestricted() == true) {
                    applyReplayStyle()
                }
            }
            ViewerKind.REPLAY -> applyReplayStyle()
            ViewerKind.SHORT_CLIP -> {
                binding.animation.apply {
                    setAnimation(BADGE_SHORT_CLIP)
                    playAnimation()
                    setMargins(0)
                }

                binding.text.setMargins(3.intDpToPx(), end = 7.intDpToPx())
                show()
            }
            else -> hide()
        }
    }

    fun setViewerCount(viewerCount: Long?, viewerType: ViewerKind?) {
        val text = viewerCount.formatCount(context)

        // Only an exact formatted result of "0" on a short clip swaps in the default text. Every
        // other case, for example "1.2K", goes into the viewer-count format string.
        binding.text.text = if (viewerType == ViewerKind.SHORT_CLIP && text == "0") {
            getString(R.string.app_plive_viewer_contents_short_clip_badge_default_text)
        } else {
            getFormattedString(R.string.app_plive_viewer_content_viewer_badge_text, text)
        }
    }

    private fun applyReplayStyle() {
        binding.animation.apply {
            // Replay uses a drawable resource, so nothing calls `playAnimation` here.
            setImageResource(R.drawable.app_plive_viewer_playback_animation)
            setMargins(5.intDpToPx())
        }

        binding.text.setMargins(0, end = 7.intDpToPx())
        show()
    }

    companion object {
        private const val BADGE_LIVE = "shopping_live_viewer_contents_live_badge.json"
        private const val BADGE_SHORT_CLIP = "shopping_live_viewer_contents_short_clip_badge.json"
    }
}
