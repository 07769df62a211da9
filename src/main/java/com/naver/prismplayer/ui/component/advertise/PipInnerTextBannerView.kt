/*
 * Inner text banner for picture-in-picture mode that, after a configuration change, marks itself
 * preempted again while it is open and visible.
 */
package com.naver.prismplayer.ui.component.advertise

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import ad.banner.BannerState
import ad.banner.InnerTextBannerAdView

/**
 * PIP 모드에서 표시되는 inner text 광고 배너 View
 */
class PipInnerTextBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InnerTextBannerAdView(context, attrs, defStyleAttr) {

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Only a preempted banner that is open and on screen is re-marked; closed or hidden
        // banners are left as they are.
        if (preempted && state == BannerState.OPENED && visibility == VISIBLE) {
            // 설정 변경이 반영된 뒤 다시 적용
            postDelayed({
                // Runs 300 ms later on the view's message queue, after the new configuration has
                // been applied.
                markPreempted()
            }, 300L)
        }
    }

}
