/*
 * Image view that shows the drawable held in the UiContext's coverDrawable stream. addListener
 * resets that stream to the default empty drawable and clears the stored context. removeListener
 * stores the context and subscribes to player state and to the cover stream.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.event.PlayerListener
import app.ui.NextVideoDefaults
import app.ui.NextVideoListener
import app.ui.UiContext
import app.util.subscribe
import app.view.fadeIn
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads

open class InitialCoverImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener, PlayerListener {

    private var uiContext: UiContext? = null

    override fun addListener(uiContext: UiContext) {
        uiContext.coverDrawable.value = WeakReference(NextVideoDefaults.emptyDrawable)
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        uiContext.playerState.subscribe { _ ->
            if (uiContext.player?.isReady() == true && uiContext.player?.isFinished() == false) {
                uiContext.coverDrawable.value = WeakReference(NextVideoDefaults.emptyDrawable)
            }
        }
        uiContext.coverDrawable.subscribe {
            // Fades in only when moving from no drawable to a non-null one. A reference whose
            // target is null clears the image without a fade.
            if (drawable == null && it.get() != null) fadeIn(0, 150L)
            setImageDrawable(it.get())
        }
    }
}
