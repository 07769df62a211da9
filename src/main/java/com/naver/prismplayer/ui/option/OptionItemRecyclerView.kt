/*
 * Caps the list's measured height so the options panel never grows past a fixed size. The cap
 * depends on the current orientation, and the caller's height spec is replaced before the
 * RecyclerView measures.
 */
package com.naver.prismplayer.ui.option

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.display.dpToPx as dpToPxMetrics
import app.display.getRealScreenSize

class OptionItemRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 가로 모드에서는 284dp, 세로 모드에서는 444dp(화면 높이 이하)까지로 높이를 제한한다
        val newHeightMeasureSpec = when {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                val maxHeight = resources.displayMetrics.dpToPxMetrics(284f)
                // AT_MOST lets the list end up shorter than the cap. The incoming height spec is
                // dropped, while the width spec passes through unchanged.
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
            else                                                                       -> {
                // The portrait cap is the smaller of 444dp in pixels and the real screen height;
                // at density 3, 444dp is 1332px, so a 1280px-tall screen caps at 1280.
                val maxHeight = resources.displayMetrics.dpToPxMetrics(444f).coerceAtMost(
                        getRealScreenSize(context).y)
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

}
