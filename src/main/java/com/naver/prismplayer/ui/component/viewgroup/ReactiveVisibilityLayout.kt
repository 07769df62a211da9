/*
 * Shows this frame only once the progress stream on a UiContext reaches 1.0 and removes it from
 * layout as GONE below that; the subscription is made in removeListener, and addListener does
 * nothing.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui.NextVideoListener
import app.ui.UiContext
import kotlin.jvm.JvmOverloads
import app.util.subscribe

open class ReactiveVisibilityLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NextVideoListener {
    override fun removeListener(uiContext: UiContext) {
        uiContext.progress().subscribe(
            observer = {
                visibility = if (it >= 1.0f) View.VISIBLE else View.GONE
            })
    }

    override fun addListener(uiContext: UiContext) {

    }
}
