/*
 * Offers a text counterpart to the replay button. A click sets the stored UiContext's
 * replayRequested flag and notifies listeners with the replay mode configured in the layout, but
 * only while the flag is still false. Every click still ends in the standard TextView click
 * handling.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.event.ReplyButtonType
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import kotlin.jvm.JvmOverloads

open class SimpleReplayTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), NextVideoListener {

    private var uiContext: UiContext? = null
    private var replayMode: ReplyButtonType = ReplyButtonType.REPLAY

    init {
        val replayEnabledTypedArray = context
                .obtainStyledAttributes(attrs, R.styleable.SimpleReplayTextView)

        // Maps the attribute to ReplyButtonType by position; 0 is used when the attribute is
        // absent, and an index outside the enum throws.
        replayMode = ReplyButtonType.values().get(replayEnabledTypedArray
                .getInt(R.styleable.SimpleReplayTextView_replayMode, 0)
        )
        replayEnabledTypedArray.recycle()

        // Makes the text respond to clicks even when no click listener is attached.
        isClickable = true
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
    }

    override fun performClick(): Boolean {
        uiContext?.run {
            // A request already pending skips the notification and returns the result of the
            // normal click.
            if (replayRequested().value) {
                return super.performClick()
            } else {
                // The flag is set before listeners are notified, so a repeat click is filtered by
                // the check above.
                replayRequested().setValue(true)
                notifyListeners { onReplyButtonChanged(true, replayMode) }
            }
        }

        return super.performClick()
    }
}
