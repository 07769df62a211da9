/*
 * Image button that shows or hides itself from the ad state, takes its enabled flag from the UI
 * context, and sets its right margin by screen orientation. removeListener stores the context,
 * binds those streams and applies the margin. addListener clears the stored context, after which
 * clicks only run the default click handling. Margins are reapplied on each configuration change.
 */
package com.naver.prismplayer.ui.component

import app.util.post
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.subscribe
import app.ui.AdType
import app.ui.NextVideoListener
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.UiContext
import app.ui.combine

/**
 * 버튼 전용 Widget입니다.
 *
 * @property landscapeMargin LandScape Layout에서 버튼의 우측 마진 값
 * @property portraitMargin Portrait Layout에서 버튼의 우측 마진 값
 */
open class PrevButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
)
    : AppCompatImageView(context, attrs, defStyleAttr), NextVideoListener{

    /**
     * -1 means unset, and applyMargin does nothing unless both margins differ from -1, so a margin
     * of 0 still counts as set.
     */
    var portraitMargin: Int = -1
    var landscapeMargin: Int = -1
    private var uiContext: UiContext? = null

    init {
        isClickable = true
        // getDimension returns pixels and toInt truncates, so 12.7px becomes 12; a missing
        // attribute keeps the -1 default.
        context.obtainStyledAttributes(attrs, R.styleable.PrevButton).apply {
            portraitMargin = getDimension(R.styleable.PrevButton_portraitMargin, -1f).toInt()
            landscapeMargin = getDimension(R.styleable.PrevButton_landscapeMargin, -1f).toInt()
        }.recycle()
    }

    private fun applyMargin() {
        val layoutParams = this.layoutParams ?: return
        if (portraitMargin == -1 || landscapeMargin == -1) {
            return
        }
        val orientation = resources.configuration.orientation
        val margin = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeMargin
        } else {
            portraitMargin
        }

        // Each listed type extends MarginLayoutParams; any other layout params type is left
        // unchanged but is still reassigned below.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.rightMargin = margin
        } else if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.rightMargin = margin
        } else if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.rightMargin = margin
        } else if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.rightMargin = margin
        }

        // Reassigning through the setter makes the view request a new layout, so the changed
        // margin takes effect.
        this.layoutParams = layoutParams
    }

    override fun addListener(uiContext: UiContext) {
        this.uiContext = null
    }

    override fun removeListener(uiContext: UiContext) {
        this.uiContext = uiContext
        // Visible only when the ad type is not AD and ads are visible; for example, AD with
        // adVisible true gives GONE.
        uiContext.adType.combine(uiContext.adVisible) {
            visibility = if (it.first != AdType.AD && it.second) View.VISIBLE else View.GONE
        }
        uiContext.prevButtonEnabled.subscribe {
            isEnabled = it
        }
        // Runs once here; if the view has no layout params yet, it returns early and the margin
        // waits for the next configuration change.
        applyMargin()
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        super.onConfigurationChanged(configuration)
        applyMargin()
    }

    override fun performClick(): Boolean {
        uiContext?.let {
            // 첫 클릭에서만 확인 상태를 기록하고 리스너에 알립니다.
            if (!it.prevConfirm.value) {
                // Later clicks see true and skip the notification; each path still ends in
                // super.performClick.
                it.prevConfirm.post(true)
                it.withPlayerListener { onControlsVisibilityChanged(true) }
                return super.performClick()
            }
        }
        return super.performClick()
    }
}
