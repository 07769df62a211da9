/*
 * A predicate over ViewGroups that is true only for a PrismPlayerView, usable as a function value
 * or through isPlayerView.
 */
package com.naver.prismplayer.ui.component.viewgroup

import android.view.ViewGroup
import com.naver.prismplayer.ui.PrismPlayerView

internal object PlayerViewFilter : (ViewGroup) -> Boolean {

    fun isPlayerView(view: ViewGroup): Boolean {
        return view is PrismPlayerView
    }

    override fun invoke(view: ViewGroup): Boolean {
        return isPlayerView(view)
    }
}
