/*
 * Runs a picture-in-picture playback session around a PrismPlayerView, which is inflated once when
 * the session is built. On focus it picks an overlay view model and controller from the request
 * info in OverlayPipInfoHolder, and it forwards player callbacks to that view model through
 * playbackListener. Lifecycle changes pause and hide the window in the background and resume it in
 * the foreground. A ResumeEvent on RxBus, or view event -1, dismisses the window and reopens the
 * full viewer. The inner layout class sizes the window, supplies snap bounds and animation, and
 * reacts to PiP state changes. release tears the session down.
 */
package app.pip2

import android.animation.TimeInterpolator
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.animation.PathInterpolatorCompat
import app.display.dpToPx
import app.event.ViewEvent as ClickEvent
import app.events.RxBus
import app.events.ViewerEvents
import app.graphics.place
import app.live.api.OverlayPipInfoHolder
import app.live.api.PlaybackListener
import app.live.api.CalreDexViewerOverlayPipViewController
import app.live.api.OverlayPipViewModel as CalreDexViewerOverlayPipViewModel
import app.live.api.CalreDexViewerJalvoVanOverlayPipViewModel
import app.live.api.JalvoVanOverlayPipViewController
import app.live.api.StateListener
import logging.AppLogger
import logging.DebugLogger
import app.media.PlayerState
import app.pip.PipLayout
import app.pip.PipSession
import platform.PlatformInfo
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.util.ResourceUtil
import com.naver.prismplayer.service.PlaybackService
import com.naver.prismplayer.ui.PrismPlayerView
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPipOverlayLayout
import app.player.Player
import shop.live.player.CalreDexStateCache
import shop.live.player.getScaleMode
import shop.live.player.isLiveTimeMachine

class CalreDexViewerPipSession(service: PlaybackService, bundle: Bundle? = null) : PipSession(
    service = service,
    sessionType = SESSION_TYPE,
    priority = 200,
    bundle = bundle
) {
    companion object {
        const val SESSION_TYPE = 1399
        private val TAG = CalreDexViewerPipSession::class.java.simpleName
    }

    /**
     * Set only when a live, replay or JalvoVan request is found, so every use of it is null-safe.
     */
    private var overlayPip: StateListener? = null
    private var playbackListener: PlaybackListener? = null
    /**
     * Set by the background branch after it hides the controller; the next foreground pass shows
     * the overlay again, clears the flag and calls onRestart.
     */
    private var overlayHidden = false

    /**
     * The overlayLayout initializer reads this view, so the lazy inflation actually happens while
     * the session is being constructed.
     */
    private val prismPlayerView by lazy {
        (LayoutInflater.from(service)
            .inflate(R.layout.sl2_prism_player_pip, null) as PrismPlayerView).apply {
                // updateUiAlpha casts uiContext back to SpeedState, so this must stay a
                // SpeedState.
                uiContext = SpeedState()
                // This is only the starting mode; onVideoSizeChanged replaces it with the value
                // from getScaleMode.
                scaleMode = 2
            }
    }

    // 오버레이 있는 컨트롤러 레이아웃
    private val overlayLayout: CalreDexCustomPipOverlayLayout =
        prismPlayerView.findViewById(R.id.pip_overlay_layout)

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val clickSubject = io.reactivex.subjects.PublishSubject.create<ClickEvent>()

    /**
     * This subscription stays active until release disposes of disposables.
     */
    init {
        disposables.add(
            RxBus.observe().filter { it is ViewerEvents.ResumeEvent }
                .subscribe { startCalreDexViewer() }
        )
    }

    // 중지상태였다면 오버레이 표시
    private fun Player.showOverlayIfPaused() {
        if (this.state == Player.PlayerState.PAUSED) {
            this@CalreDexViewerPipSession.overlayLayout.show(true, false)
        }
    }

    private fun initViewAndViewModel(player: Player) {
        val info = OverlayPipInfoHolder.getInfo()
        val statUniqueId = info?.statUniqueId
        // If the holder or its viewerRequestInfo is missing, the method logs and returns without
        // creating a view model or controller.
        val viewerRequestInfo = info?.viewerRequestInfo ?: return run {
            AppLogger.error(TAG, "$TAG > initViewAndViewModel > viewerRequestInfo null")
            return@run
        }

        when {
            // Live and replay are checked before JalvoVan, so a request that matches both takes
            // this branch; if no branch matches, both fields keep their earlier values.
            viewerRequestInfo.isLive || viewerRequestInfo.isReplayType -> {
                val pipViewModel = CalreDexViewerOverlayPipViewModel(viewerRequestInfo, statUniqueId).apply {
                    // The view model gets the player's current state and time-machine flag before
                    // the controller is attached to it.
                    onStartPip(player.state, player.isLiveTimeMachine)
                }
                playbackListener = pipViewModel
                // The controller receives the same view model instance that is stored in
                // playbackListener.
                overlayPip = CalreDexViewerOverlayPipViewController(prismPlayerView, player, playbackListener as CalreDexViewerOverlayPipViewModel)
            }
            viewerRequestInfo.isJalvoVanType -> {
                val jalvoVanOverlayPipViewModel = CalreDexViewerJalvoVanOverlayPipViewModel(viewerRequestInfo).apply {
                    // The JalvoVan model always gets false for the time-machine flag.
                    onStartPip(player.state, false)
                }
                playbackListener = jalvoVanOverlayPipViewModel
                overlayPip = JalvoVanOverlayPipViewController(prismPlayerView, player, playbackListener as CalreDexViewerJalvoVanOverlayPipViewModel)
            }
        }
    }

    /**
     * 샵라이브 뷰어로 이동한다.
     */
    private fun startCalreDexViewer() {
        // The window is dismissed before the holder is read, so with no holder info it closes
        // without the viewer being started.
        controller.dismiss(true)
        val serviceHolder = OverlayPipInfoHolder.getInfo() ?: return
        val url = serviceHolder.viewerRequestInfo.url
        val playerType = serviceHolder.application
        CalreDexViewerSdkManager.startWithActivity(
            serviceHolder.context,
            url,
            playerType,
            serviceHolder.configs,
            serviceHolder.uiConfigs
        )
    }

    /**
     * The view model must exist before showOverlayIfPaused, which shows the overlay only when the
     * player is paused.
     */
    override fun onGotFocus(player: Player) {
        super.onGotFocus(player)
        AppLogger.info(TAG, "CalreDexViewerPipSession > onGotFocus()")
        initViewAndViewModel(player)
        player.showOverlayIfPaused()
    }

    override fun onViewEvent(event: ClickEvent) {
        // Every event is pushed to clickSubject first; only kinds -10 (close) and -1 (open the
        // viewer) are acted on here.
        clickSubject.onNext(event)
        when (event.kind) {
            -10 -> {
                close()
            }
            -1 -> {
                startCalreDexViewer()
            }
        }
    }

    /**
     * Configs are initialized before the base class initializes.
     */
    override fun initialize() = run {
        AppLogger.info(TAG, "CalreDexViewerPipSession > initialize()")
        OverlayPipInfoHolder.getInfo()?.configs?.init(service)
        super.initialize()
    }

    override fun onLifecycleChanged(lifecycle: PlayerState) {
        if (lifecycle.isInForeground) {
            AppLogger.info(TAG, "CalreDexViewerPipSession > lifecycle.isInForeground ")
            // A pending entrance takes the place of the normal resume path.
            if (isEntrancePending) {
                startEntrance()
            } else {
                controller.show()
                player?.resumePlayback()
                if (overlayHidden) {
                    prismPlayerView.overlayLayout?.show(false)
                    overlayHidden = false
                    playbackListener?.onRestart()
                }
            }

        } else if (lifecycle.isInBackground) {
            AppLogger.info(TAG, "CalreDexViewerPipSession > lifecycle.isInBackground ")
            // A pending notification is posted instead of pausing; only when none is pending does
            // the session pause, stop playback, hide the controller and notify onStop.
            pendingNotification?.let {
                notify(it.first, it.second)
            } ?: also {
                player?.pause()
                player?.stopPlayback()
                controller.hide()
                overlayHidden = true
                playbackListener?.onStop()
            }
        } else if (lifecycle.isDestroyed) {
            AppLogger.info(TAG, "CalreDexViewerPipSession > lifecycle.isDestroyed ")
            // When an entrance is still pending, the session is left open.
            if (!isEntrancePending) {
                close()
            }
        }
    }

    override fun release(time: Long, bundle: Bundle?) {
        super.release(time, bundle)
        AppLogger.info(TAG, "CalreDexViewerPipSession > release()")
        // configs.finish runs before OverlayPipInfoHolder.clear, because it is reached through the
        // holder.
        OverlayPipInfoHolder.getInfo()?.configs?.finish()
        PlatformInfo.reset()
        disposables.dispose()
        OverlayPipInfoHolder.clear()

        overlayPip?.release()
        playbackListener?.onFinishPip()
    }

    override fun onPlayStarted() {
        val player = player
        val viewerRequestInfo = OverlayPipInfoHolder.getInfo()?.viewerRequestInfo
        // Live state is cached only for live requests that have current media, but the view model
        // is notified for every request type.
        if (player != null && viewerRequestInfo != null && viewerRequestInfo.isLive) {
            player.media?.let { CalreDexStateCache.saveLiveState(player, it) }
        }
        playbackListener?.onPlayStarted()
    }

    override fun onStateChanged(state: Player.PlayerState) {
        val isLiveTimeMachine = player?.isLiveTimeMachine
        DebugLogger.log(TAG, "onStateChanged state:$state player?.isLiveTimeMachine:$isLiveTimeMachine")
        // A null player is reported as not in time-machine mode.
        playbackListener?.onPlayerStateChanged(state, player?.isLiveTimeMachine ?: false)
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        // The scale is recomputed from the view's current size and the new video size.
        prismPlayerView.scaleMode = getScaleMode(prismPlayerView.width, prismPlayerView.height, videoWidth, videoHeight)
    }

    /**
     * The default ratio is 9/16 = 0.5625, a portrait window.
     */
    private val aspectRatio = 9f / 16

    override val defaultAspectRatio: Float
        get() = aspectRatio

    override fun createSessionController(): PipLayout = CalreDexPipLayout()

    override fun createPlayerView(): PrismPlayerView = prismPlayerView

    private inner class CalreDexPipLayout : PipLayout(service, prismPlayerView) {

        /**
         * Example with aspectRatio 0.5625: on a 1080x1920 portrait area, width = 648 and height =
         * 648/0.5625 = 1152. On a landscape area with maxHeight 1080 and density 3, 74dp = 222px,
         * so height = (1080-222)*0.9 = 772 and width = 434.
         */
        override fun computeExpandedSize(aspectRatio: Float, outPoint: Point) {
            val maxWidth = maxWidth
            val maxHeight = maxHeight
            val outWidth: Int
            val outHeight: Int

            if (maxWidth < maxHeight) {
                outWidth = if (aspectRatio > 1) maxWidth else (maxWidth * 0.60).toInt()
                outHeight = (outWidth / aspectRatio).toInt()
            } else {
                if (aspectRatio > 1) {
                    outHeight = ((maxHeight - dpToPx(74, context)) * 0.75).toInt()
                    outWidth = (outHeight * aspectRatio).toInt()
                } else {
                    outHeight = ((maxHeight - dpToPx(74, context)) * 0.9).toInt()
                    outWidth = (outHeight * aspectRatio).toInt()
                }
            }
            outPoint.x = outWidth
            outPoint.y = outHeight
        }

        override fun computeMinimizedSize(aspectRatio: Float, outPoint: Point) {
            // Example: with a shorter side of 1080 and aspectRatio 0.5625, the factor is 0.35, so
            // x = 378 and y = 672; a wider-than-tall aspect ratio uses 0.55 instead.
            val minSize = minOf(maxWidth, maxHeight)
            val factor = if (aspectRatio > 1) 0.55 else 0.35
            outPoint.x = (minSize * factor).toInt()
            outPoint.y = (outPoint.x / aspectRatio).toInt()
        }

        override fun onScaleChanged(pivotX: Int, pivotY: Int, width: Int, height: Int, scale: Float) {
            prismPlayerView.setScaleBias(scale)
            // UI alpha is refreshed only when the scale is exactly 1.
            if (scale.compareTo(1) == 0) {
                updateUiAlpha()
            }
        }

        override fun onPipStateChanged(state: Int, prevState: Int) {
            super.onPipStateChanged(state, prevState)
            when (state) {
                // State 0 tells the overlay controller the window expanded, state 1 reports a size
                // change, and state 2 hides the overlay, closes the controller and reports a move;
                // any other state is only passed to super.
                0 -> run {
                    overlayPip?.onExpanded()
                }

                1 -> run {
                    playbackListener?.onPipSizeChanged()
                }

                2 -> run {
                    overlayLayout.hide(false)
                    overlayPip?.onClosed()
                    playbackListener?.onPipMoved()
                }
            }
        }

        private fun updateUiAlpha() {
            val vw = maxWidth
            val vh = maxHeight
            val ui = (prismPlayerView.uiContext as SpeedState)
            // Speed drops to 0.5 when the area is at least as wide as it is tall and speedY is not
            // above 1; otherwise it is 1.
            ui.speed.value = if (vw >= vh && !(speedY > 1)) 0.5f else 1f
        }

        /**
         * Only the top and bottom insets come from resources, and getPadding returns this same
         * instance each time.
         */
        private val insetRect =
            Rect(
                0,
                ResourceUtil.getDimensionSize(R.dimen.pip_inset_top),
                0,
                ResourceUtil.getDimensionSize(R.dimen.pip_inset_bottom)
            )

        override fun getSnapBounds(): Rect {
            val point = getViewSize()
            // snapBoundsInit is copied before place is called, so snapBoundsInit itself is never
            // passed to place.
            return Rect(snapBoundsInit).place(point.x, point.y, 1.0f, 1.0f)
        }

        override fun getSnapPoints(): List<Rect> {
            // The side is a quarter of the shorter side of snapBoundsInit, e.g. 1000x1600 gives
            // 250, used for four rects at the (0,0), (0,1), (1,0) and (1,1) positions.
            val dp = (minOf(snapBoundsInit.width(), snapBoundsInit.height()) * 0.25f).toInt()
            return listOf(
                Rect(snapBoundsInit).place(dp, dp, 0f, 0f),
                Rect(snapBoundsInit).place(dp, dp, 0f, 1f),
                Rect(snapBoundsInit).place(dp, dp, 1f, 0f),
                Rect(snapBoundsInit).place(dp, dp, 1f, 1f)
            )
        }

        override fun getPadding(): Rect {
            return insetRect
        }

        /**
         * These fixed ratios are returned unchanged by getMinRatio and getMaxRatio.
         */
        private val minRatio = 0.7f
        private val maxRatio = 0.9f

        override fun getMinRatio() = minRatio

        override fun getMaxRatio() = maxRatio

        /**
         * The animation lasts 100 ms and uses a cubic path interpolator with these control points.
         */
        private val animatorOptions: Pair<Long, TimeInterpolator>? =
            100L to PathInterpolatorCompat.create(0.55f, 0.055f, 0.675f, 0.19f)
        override fun getAnimatorOptions() = animatorOptions
        /**
         * The result follows the session's current player, so it turns false whenever that player
         * is null.
         */
        override fun hasPlayer(): Boolean {
            return player != null
        }
    }
}
