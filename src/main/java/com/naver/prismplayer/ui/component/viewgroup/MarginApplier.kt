/*
 * Copies a Rect's left and top into a FrameLayout.LayoutParams' margins and its size into width
 * and height; Rect(10, 20, 110, 70) gives margins 10 and 20, width 100, height 50.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.graphics.Rect
import android.widget.FrameLayout

internal class MarginApplier(val rect: Rect) : (FrameLayout.LayoutParams) -> Unit {

    fun applyMargins(params: FrameLayout.LayoutParams) {
        params.leftMargin = rect.left
        params.topMargin = rect.top
        params.width = rect.width()
        params.height = rect.height()
    }

    override fun invoke(params: FrameLayout.LayoutParams) {
        applyMargins(params)
    }
}
