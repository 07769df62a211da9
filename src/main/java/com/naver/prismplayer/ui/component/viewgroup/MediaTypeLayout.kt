/*
 * Swaps between two child layouts depending on whether the current media is video: the primary
 * layout for video and the secondary layout otherwise. Layout ids come from XML attributes, with
 * defaults. removeListener subscribes to the video flag and re-inflates only when the chosen
 * layout changes. It then binds the new views to a PrismPlayerView found around this layout.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.NextVideoListener
import app.ui.PlayerContainer as PlayerGroup
import app.ui.R2
import app.ui.UiContext
import app.view.attachOnInflated
import app.view.findParentGroup
import app.util.findParentOfType
import app.util.findViewOfType
import com.naver.prismplayer.ui.PrismPlayerView
import app.util.subscribe

open class MediaTypeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    NextVideoListener {

    private var primaryLayoutRes: Int = R2.layout.media_type_primary

    private var secondaryLayoutRes: Int = R2.layout.media_type_secondary

    /**
     * The value -1 means nothing is inflated yet; it is reset at the start of removeListener so
     * the first emission always inflates.
     */
    private var currentLayoutRes: Int = -1

    /**
     * Attributes absent from XML keep the defaults above, and the typed array is recycled once
     * both ids are read.
     */
    init {
        context.obtainStyledAttributes(attrs, R2.styleable.MediaTypeLayout).apply {
            primaryLayoutRes =
                getResourceId(R2.styleable.MediaTypeLayout_primaryLayout, primaryLayoutRes)
            secondaryLayoutRes =
                getResourceId(R2.styleable.MediaTypeLayout_secondaryLayout, secondaryLayoutRes)
            recycle()
        }
    }

    override fun addListener(uiContext: UiContext) {
        // nothing to do
    }

    override fun removeListener(uiContext: UiContext) {
        currentLayoutRes = -1
        uiContext.isVideo.subscribe {
            val newLayoutRes = if(it) primaryLayoutRes else secondaryLayoutRes
            // Skips when either id is -1 or the wanted layout is already shown; for example, two
            // true emissions in a row inflate the primary layout only once.
            if (primaryLayoutRes != -1 && secondaryLayoutRes != -1 && currentLayoutRes != newLayoutRes) {
                removeAllViews()
                // Old children are removed first so layouts don't stack. inflate attaches the new
                // views into this layout, and once they are inflated they are bound to the player
                // view if one is found.
                LayoutInflater.from(context).inflate(newLayoutRes, this).attachOnInflated {
                    getPrismPlayerView()?.bindView(it)
                }
                currentLayoutRes = newLayoutRes
            }
        }
    }

    /**
     * Looks first for a PrismPlayerView via findParentOfType. Failing that, it searches inside the
     * group that findParentGroup returns for a PlayerGroup, and returns null if neither lookup
     * succeeds.
     */
    private fun getPrismPlayerView(): PrismPlayerView? =
        findParentOfType(this, PrismPlayerView::class.java)
            ?: findParentGroup(this, { it is PlayerGroup }).run {
                this?.let { findViewOfType(it, PrismPlayerView::class.java) }
            }
}
