/*
 * Shows frames from a media source in a FrameLayout, cross-fading between two stacked ImageViews.
 * load() resolves the source through the player's source factory, picks a live or VOD renderer and
 * registers the inner FrameRenderer as its listener. Renderer callbacks replace a pending action
 * that a whole-second tick runs on the main thread, so new bitmaps and matrices appear at most
 * once per second, each with an 800 ms fade. play, pause and release drive the renderer and the
 * fade animator and move the public state. load only acts from IDLE, so release must run before
 * loading again.
 */
package thumbnail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.display.dpToPx
import app.media.Media
import app.media.MediaSource
import app.player.Player
import com.naver.prismplayer.ui.component.LoadingProgressView
import logging.Logger2
import io.reactivex.Observable
import app.extensions.ViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ThumbnailPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ThumbnailPlayerView"
        /**
         * Shorter than the 1000 ms tick, so an unpaused fade ends before the next tick runs.
         */
        private const val ANIMATION_DURATION_MS = 800L
    }

    enum class State {
        IDLE, LOADING, LOADED, PAUSED, PLAYING, FINISHED, ERROR
    }

    fun interface OnStateChangedListener {
        fun onStateChanged(state: State)
    }

    private val iconSizePx = dpToPx(34, context)
    private val imageViews = arrayOf(ImageView(context), ImageView(context))
    private val loadingView = LoadingProgressView(context)
    private val disposables = CompositeDisposable()
    private val frameListener: Renderer.RendererListener

    private var renderer: Renderer? = null
    /**
     * Index of the view on top; the other view keeps the previous frame underneath while a fade
     * runs.
     */
    private var activeIndex = 0
    private var fadeAnimator: ValueAnimator? = null
    private var playWhenReady = false
    /**
     * Stays false once the tick has started; reset() sets it back after clearing disposables, so
     * the next frame starts a fresh tick.
     */
    private var shouldTick = true
    /**
     * While true, the outgoing view keeps its bitmap and matrix until the fade ends.
     */
    private var isFading = false

    private val activeImageView: ImageView
        get() = imageViews[activeIndex]

    private val inactiveImageView: ImageView
        get() = imageViews[(activeIndex + 1) % imageViews.size]

    var onStateChangedListener: OnStateChangedListener? = null
    var state: State = State.IDLE
        set(value) {
            // Setting the same state twice notifies the listener only once.
            if (field != value) {
                Log.d(TAG, "onStateChanged: old=$field, new=$value")
                field = value
                onStateChangedListener?.onStateChanged(value)
            }
        }

    init {
        // Index 0 puts each image at the bottom, so the loading view added next stays above both.
        imageViews.forEachIndexed { _, imageView -> addView(imageView, 0) }
        addView(loadingView, LayoutParams(iconSizePx, iconSizePx, Gravity.CENTER))
        frameListener = FrameRenderer()
    }

    private inner class FrameRenderer : Renderer.RendererListener {

        /**
         * Maps dstRect onto the whole view: with FILL, a 100x50 rect on a 200x200 view scales by 2
         * in x and 4 in y.
         */
        val matrix = Matrix()
        private var pendingAction: (() -> Unit)? = null

        private fun applyMatrix() {
            activeImageView.imageMatrix = matrix
            if (!isFading) {
                inactiveImageView.imageMatrix = matrix
            }
        }

        // Starts a once-per-second tick aligned to whole seconds; every tick runs the latest pending action.
        private fun schedule(action: () -> Unit) {
            // Only the latest request per tick runs; earlier ones in the same second are
            // overwritten.
            pendingAction = action
            if (shouldTick) {
                shouldTick = false
                val period = 1000L
                // At currentTimeMillis 12,345 the first tick fires after 655 ms, at 13,000.
                val initialDelay = period - System.currentTimeMillis() % period
                val tickObservable = Observable.interval(
                    initialDelay,
                    1000L,
                    TimeUnit.MILLISECONDS
                )
                // Held in disposables so that reset() stops the tick.
                disposables.add(
                    tickObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            pendingAction?.invoke()
                        }
                )
            }
        }

        override fun updateMatrix(dstRect: RectF, immediate: Boolean) {
            matrix.reset()
            matrix.setRectToRect(
                dstRect,
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.FILL
            )

            // An immediate matrix skips the tick and the fade.
            if (immediate) {
                applyMatrix()
            } else {
                schedule {
                    crossfade()
                    applyMatrix()
                }
            }
        }

        override fun onFrame(frame: Bitmap?, immediate: Boolean) {
            ViewUtils.fadeTo(loadingView, 0f)
            schedule {
                crossfade()
                activeImageView.setImageBitmap(frame)
                // During a fade the inactive view still shows the old frame fading out; immediate
                // puts the new frame on both views.
                if (!isFading || immediate) {
                    inactiveImageView.setImageBitmap(frame)
                }
            }
            // Only on the first frame after load, the state passes through LOADED to PLAYING or
            // PAUSED, so the listener sees both changes.
            if (state == State.LOADING) {
                state = State.LOADED
                state = if (playWhenReady) State.PLAYING else State.PAUSED
            }
        }

        override fun onError(e: Exception?) {
            Logger2.warn("ThumbnailPlayerView", "onError: e = ${e?.message}")
            state = State.ERROR
        }

        override fun onPlaybackFinished() {
            state = State.FINISHED
        }
    }

    private fun crossfade() {
        // A paused animator still counts as started, so ticks during a paused fade do not switch
        // views.
        if (fadeAnimator?.isStarted == true) return
        isFading = true

        // The new active view is brought to front and fades in over the old one, which stays
        // opaque beneath.
        activeIndex = (activeIndex + 1) % imageViews.size

        activeImageView.bringToFront()

        fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION_MS
            addUpdateListener { activeImageView.alpha = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    fadeAnimator = null
                    isFading = false
                }
            })
            start()
        }
    }

    private fun reset() {
        isFading = false
        shouldTick = true
        // Cancels a fade midway; the incoming view keeps whatever alpha it had reached.
        fadeAnimator?.run {
            cancel()
            removeAllUpdateListeners()
            fadeAnimator = null
        }
        activeIndex = 0
        activeImageView.bringToFront()
        // Drops the tick and any source load still running.
        disposables.clear()
    }

    fun load(source: MediaSource) {
        // Calls after an error or finish are ignored until release() returns the view to IDLE.
        if (state != State.IDLE) {
            return
        }
        Logger2.info(TAG, "load: source=$source")

        reset()

        state = State.LOADING
        loadingView.alpha = 1f

        // Removes bitmaps left from the previous source.
        imageViews.forEach { it.setImageBitmap(null) }

        disposables.add(
            Player.companion.getInstance().getSourceFactory().load(source, app.media.MediaLoader.LoadParams.DEFAULT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<Media> { media ->
                        Logger2.info(TAG, "load success: isLive=${media.isLive}")
                        // Disposes the finished load subscription before the renderer is created.
                        disposables.clear()

                        val newRenderer = if (media.isLive) {
                            // Live frames are fitted by FIT_CENTER and ignore the image matrix;
                            // VOD uses MATRIX so updateMatrix decides the crop.
                            imageViews.forEach { it.scaleType = ImageView.ScaleType.FIT_CENTER }
                            LiveRenderer()
                        } else {
                            imageViews.forEach { it.scaleType = ImageView.ScaleType.MATRIX }
                            VodRenderer()
                        }

                        newRenderer.setListener(frameListener)
                        newRenderer.load(media)

                        // A play() call made while loading takes effect here through
                        // playWhenReady.
                        if (playWhenReady) {
                            newRenderer.play()
                        }

                        renderer = newRenderer
                    },
                    Consumer<Throwable> { error ->
                        Logger2.warn(TAG, "load fail: message=${error.message}")
                        state = State.ERROR
                        disposables.clear()
                    }
                )
        )
    }

    fun pause() {
        Logger2.info(TAG, "pause:")
        playWhenReady = false
        renderer?.pause()
        // A paused fade keeps isFading true until resume lets it finish.
        fadeAnimator?.pause()
        if (state == State.PLAYING) {
            state = State.PAUSED
        }
    }

    fun play() {
        Logger2.info(TAG, "play:")
        playWhenReady = true
        renderer?.play()
        fadeAnimator?.resume()
        // Called during LOADING, the state stays unchanged until onFrame moves it to PLAYING.
        if (state == State.PAUSED) {
            state = State.PLAYING
        }
    }

    fun release() {
        Logger2.info(TAG, "release:")
        // Stops the tick before releasing the renderer; IDLE lets the next load proceed.
        reset()
        playWhenReady = false
        renderer?.release()
        renderer = null
        state = State.IDLE
    }
}
