/*
 * Shows the player's error message as text. After ReactiveTextView's setup in removeListener it
 * watches player state, and on ERROR copies the error's displayMessage into the view.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import app.player.Player
import app.ui.NextVideoListener
import app.ui.UiContext
import app.util.subscribe

/**
 * 에러메시지 표시 View
 */
open class SimpleErrorMessageTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ReactiveTextView(context, attrs, defStyleAttr), NextVideoListener {

    override fun removeListener(uiContext: UiContext) {
        super.removeListener(uiContext)

        uiContext.playerState().subscribe {
            when (it) {
                Player.PlayerState.ERROR -> {
                    // A missing error or message leaves the previous text unchanged, as do all
                    // states other than ERROR.
                    uiContext.player()?.error?.displayMessage?.let {
                        text = it
                    }
                }
                else -> {
                }
            }
        }
    }

}
