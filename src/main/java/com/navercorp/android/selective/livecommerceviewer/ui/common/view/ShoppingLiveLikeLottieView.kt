package com.navercorp.android.selective.livecommerceviewer.ui.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask

/**
 * The like animations over the live video: while started, it plays one like icon (a Lottie
 * animation) after another, each in its own view that goes away when it ends. The active icons
 * (setActiveLikeIcons) are played when there are any, otherwise the whole set (setLikeIcons),
 * taking them in turn.
 */
class ShoppingLiveLikeLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var likeIcons: List<LottieTask<LottieComposition>> = emptyList()
    private var activeLikeIcons: List<LottieTask<LottieComposition>> = emptyList()
    private var next = 0
    var isRunning = false
        private set

    private val playNext = Runnable { playOne() }

    fun setLikeIcons(icons: List<LottieTask<LottieComposition>>) {
        likeIcons = icons
    }

    fun setActiveLikeIcons(icons: List<LottieTask<LottieComposition>>) {
        activeLikeIcons = icons
    }

    /** The Kotlin callers' names for the two lists. */
    fun setLikeList(icons: List<LottieTask<LottieComposition>>) = setLikeIcons(icons)

    fun setLikeItems(icons: List<LottieTask<LottieComposition>>) = setActiveLikeIcons(icons)

    fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun start() {
        if (isRunning) return
        isRunning = true
        post(playNext)
    }

    fun stop() {
        isRunning = false
        removeCallbacks(playNext)
        removeAllViews()
    }

    fun startAnimation() = start()

    fun stopAnimation() = stop()

    private fun playOne() {
        if (!isRunning) return
        val icons = activeLikeIcons.ifEmpty { likeIcons }
        if (icons.isNotEmpty()) {
            val task = icons[next++ % icons.size]
            val view = LottieAnimationView(context)
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
            view.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(view)
                }
            })
            var loaded = false
            val listener = object : LottieListener<LottieComposition> {
                override fun onResult(composition: LottieComposition) {
                    loaded = true
                    task.removeListener(this)
                    view.setComposition(composition)
                    view.playAnimation()
                }
            }
            task.addListener(listener)
            if (loaded) task.removeListener(listener)
        }
        postDelayed(playNext, LIKE_INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        const val LIKE_INTERVAL_MS = 500L
    }
}
