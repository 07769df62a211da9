package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.naver.prismplayer.ui.component.SimpleSubtitleView

/**
 * The viewer's subtitle view: the player's cue view whose text the viewer can hide (while the
 * subtitle toggle shows them elsewhere) without stopping the cues.
 */
class CalreDexCustomSubtitleTextview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleSubtitleView(context, attrs, defStyleAttr) {

    fun setTextVisible(visible: Boolean) {
        subtitleTextView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
