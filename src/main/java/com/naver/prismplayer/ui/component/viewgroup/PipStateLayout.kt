/*
 * Shows or hides this frame from a picture-in-picture visibility stream on a UiContext, checked
 * against a flag read once from XML at inflation; the subscription is made in removeListener, and
 * addListener does nothing.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import kotlin.jvm.JvmOverloads
import app.util.subscribe

class PipStateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener {
    /**
     * Stays null when the XML attribute is absent, and then emissions leave visibility as
     * inflated.
     */
    private var pipVisible: Boolean? = null

    init {
        context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.PipStateLayout).apply {
            if (hasValue(R2.SeekingLayoutStyleable.PipStateLayout_pipVisible)) {
                pipVisible = getBoolean(R2.SeekingLayoutStyleable.PipStateLayout_pipVisible, true)
            }
        }.recycle()
    }

    override fun removeListener(uiContext: UiContext) {
        uiContext.pipVisibility().subscribe(
            observer = {
                if (uiContext.isActive()) {
                    // VISIBLE exactly when the emitted value equals pipVisible: with pipVisible
                    // false, an emission of false shows the layout and true hides it as GONE.
                    pipVisible?.let { pipVisible ->
                        this@PipStateLayout.visibility =
                            if ((pipVisible && it) || (!pipVisible && !it)) VISIBLE else GONE
                    }
                }
            })
    }

    override fun addListener(uiContext: UiContext) {
        // Nothing to do
    }
}
