/*
 * Text view that switches between two pixel text sizes based on the UI context's text scale
 * stream. The sizes come from XML attributes, and only removeListener subscribes; addListener does
 * nothing.
 */
package com.naver.prismplayer.ui.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.util.subscribe
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext

/**
 * Screen Scale에 따라 Text Size를 변경해주는 TextView입니다.
 */
open class ReactiveTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), NextVideoListener {
    /**
     * 0 means unset; the subscription changes the size only when both bounds are nonzero.
     */
    private var minTextSize = 0f
    private var maxTextSize = 0f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ReactiveTextView).apply {
            minTextSize = getDimension(R.styleable.ReactiveTextView_minTextSize, minTextSize)
            maxTextSize = getDimension(R.styleable.ReactiveTextView_maxTextSize, maxTextSize)
        }.recycle()

    }

    override fun addListener(uiContext: UiContext) {
    }

    override fun removeListener(uiContext: UiContext) {
        uiContext.textScale.subscribe {
            if (maxTextSize != 0f && minTextSize != 0f) {
                // A scale of 1.0 or above picks the maximum, so 1.5 gives maxTextSize and 0.8
                // gives minTextSize; the pixel unit matches what getDimension returned.
                val size = if (it >= 1f) maxTextSize else minTextSize
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            }
        }
    }
}
