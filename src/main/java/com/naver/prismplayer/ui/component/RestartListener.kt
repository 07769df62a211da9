/*
 * Loops an animator by restarting it whenever it ends, including after a cancel.
 */
package com.naver.prismplayer.ui.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RestartListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        animation?.start()
    }
}
