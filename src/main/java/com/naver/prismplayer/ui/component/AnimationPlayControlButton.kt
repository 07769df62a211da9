/*
 * A Lottie button that toggles playback and animates between play and pause icons. removeListener
 * stores the UI context, seeds the selected state from whether the player is playing, and
 * subscribes to ad type, end card and player state; addListener clears the context. Selected means
 * playing, and live content with no end card switches to the stop icon pair. A click pauses when
 * selected, otherwise replays from IDLE or plays, and it sets clickPending so the next state
 * update does not animate again.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import app.event.PlayerListener
import app.event.ReplyButtonType
import app.player.Player
import app.ui.AdType
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import app.ui.combine
import com.airbnb.lottie.LottieAnimationView
import app.util.subscribe

/**
 * Play/Pause Animation LottieBtn.
 * Single state btn that sets play/pause state via select state.
 *
 * @see PlayerListener
 * @see UiContext
 *
 */
open class AnimationPlayControlButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr), NextVideoListener, PlayerListener {
    /**
     * Each pair holds the to-play animation first and the to-pause animation second; animate picks
     * the first when playing is true.
     */
    private val pauseIcons =
        Pair("prismplayer_pause_to_play_animation_icon.json", "prismplayer_pause_animation_icon.json")
    private val stopIcons =
        Pair("prismplayer_stop_to_play_animation_icon.json", "prismplayer_stop_animation_icon.json")

    private var currentIcons = pauseIcons
    private var clickPending = false
    private var uiContext: UiContext? = null

    init {
        isClickable = true
    }

    private fun animate(playing: Boolean, speed: Float = 1f) {
        setAnimation(if (playing) currentIcons.first else currentIcons.second)
        cancelAnimation()
        setSpeed(if (playing) speed else speed)
        playAnimation()
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
        isSelected = false
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        this.isSelected = uiContext.player()?.state == Player.PlayerState.PLAYING
        uiContext.adType().combine(uiContext.endCardVisible()) { (it, endCard) ->
            val shouldActivate =
                uiContext.isLive.value == true && !endCard && it == AdType.CONTENT
            if (isActivated != shouldActivate) {
                isActivated = shouldActivate
            }
            currentIcons = if (shouldActivate) stopIcons else pauseIcons
            setImageResource(R2.drawable.play_control_icon)
        }
        uiContext.playerState().subscribe {
            // Buffering is ignored, so the icon keeps its last state.
            if (it == Player.PlayerState.BUFFERING) return@subscribe
            // Only PLAYING and PAUSED change the selection; any other state, e.g. IDLE, keeps the
            // current value.
            val select = when (it) {
                Player.PlayerState.PLAYING -> true
                Player.PlayerState.PAUSED -> false
                else -> isSelected
            }
            // Animates only for changes the player made itself, because after a click performClick
            // has already run the animation.
            if (isSelected != select && !clickPending) {
                animate(!isSelected, 0f)
            }
            isSelected = select
            clickPending = false
        }
    }

    override fun performClick(): Boolean {
        uiContext?.eventDispatcher()?.notifyView(this, -11)
        clickPending = true
        setImageDrawable(null)
        // While buffering, the button counts as selected, so the click pauses.
        if (uiContext?.playerState()?.value == Player.PlayerState.BUFFERING) isSelected = true
        // Animates from the state before the click: when selected, the to-play animation runs.
        animate(isSelected)
        if (isSelected) {
            uiContext?.player()?.pause()
        } else {
            if (uiContext?.playerState()?.value == Player.PlayerState.IDLE) {
                uiContext?.replayRequested()?.value = true
                uiContext?.notifyListeners {
                    onReplyButtonChanged(true, ReplyButtonType.REPLAY)
                }
            } else {
                uiContext?.player()?.play()
            }
        }
        return super.performClick()
    }
}
