/*
 * Resizes this frame and switches its margins between a small and a large set, driven by a
 * progress stream on a UiContext. All ten dimensions are read from XML at construction and default
 * to zero. The subscription made in removeListener picks the large set once progress reaches 1.0
 * and the small set below it, then writes them into the current layout params; addListener does
 * nothing.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.NextVideoListener
import app.ui.R2
import app.ui.UiContext
import kotlin.jvm.JvmOverloads
import app.util.subscribe

open class ReactiveSizeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener {
    /**
     * Side lengths in pixels for the two states; both must be positive for either to be applied,
     * so leaving one at 0 keeps the inflated width and height.
     */
    private var smallSize: Int = 0
    private var largeSize: Int = 0

    /**
     * Margins used while progress is below 1.0.
     */
    private var smallTopMargin: Int = 0
    private var smallBottomMargin: Int = 0
    private var smallLeftMargin: Int = 0
    private var smallRightMargin: Int = 0

    /**
     * Margins used once progress is at or above 1.0.
     */
    private var largeTopMargin: Int = 0
    private var largeBottomMargin: Int = 0
    private var largeLeftMargin: Int = 0
    private var largeRightMargin: Int = 0

    init {
        context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.ReactiveSizeLayout).apply {
            smallSize = getDimensionPixelSize(R2.SeekingLayoutStyleable.ReactiveSizeLayout_smallSize, smallSize)
            largeSize = getDimensionPixelSize(R2.SeekingLayoutStyleable.ReactiveSizeLayout_largeSize, largeSize)

            smallTopMargin = getDimensionPixelSize(R2.SeekingLayoutStyleable.ReactiveSizeLayout_smallTopMargin, smallTopMargin)
            smallBottomMargin =
                getDimensionPixelSize(R2.SeekingLayoutStyleable.ReactiveSizeLayout_smallBottomMargin, smallBottomMargin)
            smallLeftMargin = getDimensionPixelSize(R2.SeekingLayoutStyleable.ReactiveSizeLayout_smallLeftMargin, smallLeftMargin)
            smallRightMargin = getDimensionPixelSize(R2.SeekingLayoutStyleable.ReactiveSizeLayout_smallRightMargin, smallRightMargin)

            largeTopMargin = getDimensionPixelSize(R2.SeekingLayoutStyleable.ReactiveSizeLayout_largeTopMargin, largeTopMargin)
            largeBottomMargin =
                getDimensionPixelSize(R2.SeekingLayoutStyleable.ReactiveSizeLayout_largeBottomMargin, largeBottomMargin)
            largeLeftMargin = getDimensionPixelSize(R2.SeekingLayoutStyleable.ReactiveSizeLayout_largeLeftMargin, largeLeftMargin)
            largeRightMargin = getDimensionPixelSize(R2.SeekingLayoutStyleable.ReactiveSizeLayout_largeRightMargin, largeRightMargin)
        }.recycle()
    }

    override fun removeListener(uiContext: UiContext) {
        uiContext.progress().subscribe(
            observer = {
                layoutParams.apply {
                    // The threshold is inclusive: progress 0.99 selects smallSize and 1.0 selects
                    // largeSize, and width and height get the same value, so the view becomes
                    // square.
                    val size = if (it >= 1.0f) largeSize else smallSize
                    if (largeSize > 0 && smallSize > 0) {
                        width = size
                        height = size
                    }

                    // Margins follow the same threshold, e.g. progress 0.5 applies smallLeftMargin
                    // and the other small margins.
                    val left = if (it >= 1.0f) largeLeftMargin else smallLeftMargin
                    val right = if (it >= 1.0f) largeRightMargin else smallRightMargin
                    val top = if (it >= 1.0f) largeTopMargin else smallTopMargin
                    val bottom = if (it >= 1.0f) largeBottomMargin else smallBottomMargin
                    // Each branch smart-casts to a params type that carries margin fields, which
                    // is needed to reach them; params of any other type get only the size change.
                    when (this) {
                        is LinearLayout.LayoutParams -> {
                            leftMargin = left
                            rightMargin = right
                            topMargin = top
                            bottomMargin = bottom
                        }
                        is RelativeLayout.LayoutParams -> {
                            leftMargin = left
                            rightMargin = right
                            topMargin = top
                            bottomMargin = bottom
                        }
                        is FrameLayout.LayoutParams -> {
                            leftMargin = left
                            rightMargin = right
                            topMargin = top
                            bottomMargin = bottom
                        }
                        is ConstraintLayout.LayoutParams -> {
                            leftMargin = left
                            rightMargin = right
                            topMargin = top
                            bottomMargin = bottom
                        }
                    }
                }.also { layoutParams = it }
            })
    }

    override fun addListener(uiContext: UiContext) {

    }
}
