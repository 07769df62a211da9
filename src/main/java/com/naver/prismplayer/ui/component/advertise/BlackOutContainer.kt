package com.naver.prismplayer.ui.component.advertise

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The black cover over the video that a player layout holds for ads: AdLayout and PipAdLayout find
 * it and hand it to the ad player (AdDisplayContainerImpl's blackOutContainer).
 */
class BlackOutContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        setBackgroundColor(Color.BLACK)
    }
}
