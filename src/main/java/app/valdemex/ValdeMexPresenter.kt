/*
 * Shows a floating in-app picture-in-picture player. showPip inflates the player layout, wires its
 * standby buttons, attaches the current Player and hands the view to the inner PipFrameController,
 * which moves the frame in from an entrance rectangle and sizes, snaps and dims it. The presenter
 * registers itself as a listener on both the player view and the Player, so playback starts,
 * errors, buffering and view events come back here and drive the standby message, the loading
 * animation and the ValdeMexListener calls. pipMode is set only through setPipMode and decides
 * whether assigning player attaches it. Live status and the standby image URL may arrive before
 * showPip and are kept for it.
 */
package app.valdemex

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.navercorp.android.selective.livecommerceviewer.R
import androidx.core.view.animation.PathInterpolatorCompat
import app.display.dpToPx
import app.event.PlayerListener
import app.event.ViewEvent
import app.extensions.ViewUtils
import app.extensions.intDpToPx
import app.graphics.place
import logging.AppLogger
import app.pip.BasePipFrameController
import app.pip2.SpeedState
import platform.PlatformInfo
import com.airbnb.lottie.LottieAnimationView
import com.naver.prismplayer.ui.PrismPlayerView
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPipOverlayLayout
import image.loader.loadResizedBitmap
import kotlin.math.min
import app.player.Player
import app.player.PlayerEventListener
import app.player.PlayerException
import calredex.viewer.model.CalreDexSessionStatus

class ValdeMexPresenter(
    val context: Context,
    private val viewerRequestInfo: CalreDexViewerRequestInfo,
    private val listener: ValdeMexListener
) : PlayerEventListener, PlayerListener {

    /**
     * These view references stay null until showPip, and every use goes through ?., so view
     * updates before showPip do nothing.
     */
    private var playerView: PrismPlayerView? = null
    private var standbyView: View? = null
    private var lottieView: LottieAnimationView? = null
    /**
     * Created by showPip, then finished and cleared by hidePip.
     */
    private var entranceAnimator: PipFrameController? = null
    private var entranceRect: Rect? = null

    /**
     * True from showPip until hidePip or a return from the frame controller, and it gates whether
     * a newly assigned player is attached.
     */
    private var pipMode = false
    /**
     * Set only when pausePlayback actually paused a player, so resumePlayback restarts only what
     * this presenter paused, and only once.
     */
    private var resumeNeeded = false
    private var standbyImageUrl: String? = null

    /**
     * Last received status, applied again by showPip only while no player is assigned.
     */
    private var liveStatus: CalreDexSessionStatus? = null

    private var overlayLayout: CalreDexCustomPipOverlayLayout? = null

    interface ValdeMexListener {
        fun onPipClosed()
        fun onReturnRequested()
        fun onExpandRequested()
        fun onPipOpened()
        fun onPipModeChanged(pipMode: Boolean, animate: Boolean)
        fun onPlaybackStarted()
        fun onPipDismissed()
    }

    /**
     * Assigning the same instance does nothing. Outside pip mode a new player is only stored and
     * gets attached later by showPip. For example, with pipMode false, setting A and then B
     * detaches neither, and showPip attaches B.
     */
    var player: Player? = null
        set(value) {
            if (field == value) {
                return
            }
            // The detach runs while field still holds the outgoing player, so the listener is
            // removed from the old instance, not the new one.
            if (value == null || pipMode) {
                detachPlayer()
            }
            field = value
            if (value == null) {
                AppLogger.debug(TAG, "인앱 pip > setPlayer > null > ${viewerRequestInfo.typeInfo}")
            } else {
                AppLogger.debug(TAG, "인앱 pip > setPlayer > not null > pipMode:$pipMode > ${viewerRequestInfo.typeInfo}")
                if (pipMode) {
                    attachPlayer()
                }
            }
        }

    private fun onExpandClick(view: View) {
        listener.onExpandRequested()
    }

    /**
     * Hiding first means the listener gets onPipModeChanged(false, false) before
     * onReturnRequested.
     */
    private fun onReturnClick(view: View) {
        hidePipWithoutAnimation()
        notifyReturn()
    }

    private fun onStopClick(view: View) {
        hidePipWithoutAnimation()
        notifyStop()
    }

    /**
     * Always hides the loading animation first, and the expand icon is hidden unless asked for.
     * The text is set even when the standby view is being hidden.
     */
    private fun showMessage(standbyText: String, standbyVisible: Boolean, expandVisible: Boolean = false) {
        updateLottieVisibility(false)
        standbyView?.findViewById<ImageView>(R.id.iv_pip_expand)?.let {
            ViewUtils.setVisible(it, expandVisible)
        }
        standbyView?.findViewById<TextView>(R.id.tv_pip_message)?.text = standbyText
        standbyView?.let {
            ViewUtils.setVisible(it, standbyVisible)
        }
    }

    /**
     * TEMPORARY is the only status that also shows the expand icon, and statuses not listed leave
     * the views untouched.
     */
    private fun applyLiveStatus(status: CalreDexSessionStatus) {
        when (status) {
            CalreDexSessionStatus.STANDBY, CalreDexSessionStatus.NONE -> {
                showMessage(PlatformInfo.Messages.standby(), true)
            }
            CalreDexSessionStatus.TEMPORARY -> {
                showMessage(PlatformInfo.Messages.temporary(), true, true)
            }
            CalreDexSessionStatus.BLIND -> {
                showMessage(PlatformInfo.Messages.blind(), true)
            }
            else -> {}
        }
    }

    /**
     * The animation is shown only when requested and the overlay is GONE. A visible overlay, or a
     * null overlay, keeps it hidden.
     */
    private fun updateLottieVisibility(visible: Boolean) {
        lottieView?.let {
            val isInverse = visible && overlayLayout?.visibility == View.GONE
            ViewUtils.setVisibleOrGone(it, isInverse)
        }
    }

    /**
     * Does nothing without a player. Registers this presenter on both the view and the player, so
     * callbacks arrive from either source.
     */
    private fun attachPlayer() {
        player?.let {
            playerView?.attachPlayer(it)
            playerView?.addPlayerListener(this)
            it.addPlayerListener(this)
        }
    }

    private fun detachPlayer() {
        playerView?.detachPlayer()
        playerView?.removePlayerListener(this)
        player?.removePlayerListener(this)
    }

    /**
     * PLAYING reports playback started, PAUSED or FINISHED reports the pip as opened, and any
     * other state or a missing player reports nothing.
     */
    private fun handlePlayerState() {
        when (player?.state) {
            Player.PlayerState.PLAYING -> {
                listener.onPlaybackStarted()
            }
            Player.PlayerState.PAUSED, Player.PlayerState.FINISHED -> {
                listener.onPipOpened()
            }
            else -> {}
        }
    }

    private fun setPipMode(pipMode: Boolean, animate: Boolean) {
        this.pipMode = pipMode
        listener.onPipModeChanged(pipMode, animate)
    }

    /**
     * Only a non-live request with a player and a source qualifies, and only a FINISHED player is
     * restarted by preparing the same source again and then playing.
     */
    private fun replayVodIfNeeded() {
        if (viewerRequestInfo.isLive) {
            return
        }

        val player = player ?: return
        val source = player.source ?: return

        if (player.state == Player.PlayerState.FINISHED) {
            AppLogger.debug(TAG, "인앱 pip > replayVodIfNeed > ${viewerRequestInfo.typeInfo}")
            player.prepareSource(source)
            player.play()
        }
    }

    /**
     * The fields standbyView and playerView are assigned before attachPlayer and applyLiveStatus
     * run, because both read those fields.
     */
    fun showPip(entranceRect: Rect) {
        val playerView = LayoutInflater.from(context).inflate(R.layout.layout_in_app_pip_player, null) as PrismPlayerView
        playerView.clipToOutline = true

        lottieView = playerView.findViewById(R.id.lottie_pip_loading)
        overlayLayout = playerView.findViewById(R.id.pip_overlay_layout)

        val standbyView = playerView.findViewById<View>(R.id.layout_pip_standby)
        // Uses whatever URL was received before this call, and a URL that arrives later is not
        // loaded into this view.
        standbyView.findViewById<ImageView>(R.id.iv_pip_standby)?.let {
            it.loadResizedBitmap(standbyImageUrl, animate = false)
        }
        standbyView.findViewById<ImageView>(R.id.iv_pip_expand).setOnClickListener {
            onExpandClick(it)
        }
        standbyView.findViewById<ImageView>(R.id.iv_pip_return).setOnClickListener {
            onReturnClick(it)
        }
        standbyView.findViewById<ImageView>(R.id.iv_pip_close).setOnClickListener {
            onStopClick(it)
        }
        this.standbyView = standbyView

        playerView.scaleMode = 2
        this.playerView = playerView

        // Must follow the playerView assignment, since attachPlayer reads the field.
        attachPlayer()

        this.entranceRect = entranceRect

        entranceAnimator = PipFrameController(playerView).also {
            it.setEntranceRect(entranceRect)
            // 9:16 비율
            it.setAspectRatio(0.5625f)
        }

        // Without a player, the standby message shows the last live status. With one, messages
        // come from the playback callbacks.
        if (player == null) {
            liveStatus?.let {
                applyLiveStatus(it)
            }
        }

        // Pip mode is entered without animation, and the listener is told only after the views and
        // the frame are wired.
        setPipMode(true, false)
    }

    override fun onPlayStarted() {
        AppLogger.debug(TAG, "인앱 pip > onPlayStarted > ${viewerRequestInfo.typeInfo}")

        // An empty, hidden message hides the standby view, the expand icon and the loading
        // animation together.
        showMessage("", false, false)
    }

    override fun onError(e: PlayerException) {
        AppLogger.error(TAG, "인앱 pip > onError > message:${e.message} > ${viewerRequestInfo.typeInfo}", e)
        // Shows the same message and expand icon as the TEMPORARY live status.
        showMessage(PlatformInfo.Messages.temporary(), true, true)
    }

    override fun onStateChanged(state: Player.PlayerState) {
        AppLogger.debug(TAG, "인앱 pip > onStateChanted > state:$state > ${viewerRequestInfo.typeInfo}")

        // Only the two buffering states ask for the loading animation, and updateLottieVisibility
        // still suppresses it while the overlay is not GONE.
        when (state) {
            Player.PlayerState.INITIAL_BUFFERING,
            Player.PlayerState.BUFFERING -> {
                updateLottieVisibility(true)
            }
            else -> {
                updateLottieVisibility(false)
            }
        }
    }

    override fun onViewEvent(event: ViewEvent) {
        // Kind -1 acts like the close button and -10 like the return button. Kind -11 reports the
        // player state and restarts a finished VOD, and other kinds are ignored.
        when (event.kind) {
            -1 -> {
                hidePipWithoutAnimation()
                notifyStop()
            }
            -10 -> {
                hidePipWithoutAnimation()
                notifyReturn()
            }
            -11 -> {
                handlePlayerState()
                replayVodIfNeeded()
            }
            else -> {}
        }
    }

    fun hidePipWithoutAnimation() {
        hidePip()
    }

    /**
     * A repeated call finds entranceAnimator already null and pipMode already false, so the
     * listener is notified only on the first call.
     */
    fun hidePip(animate: Boolean = false) {
        entranceAnimator?.finish()
        entranceAnimator = null
        detachPlayer()
        if (pipMode) {
            setPipMode(false, animate)
        }
    }

    fun showStandBy() {
        showMessage(PlatformInfo.Messages.standbyScreen(), true)
    }

    /**
     * Before showPip the standby view is null, so the status is only stored and is applied later
     * by showPip.
     */
    fun onLiveStatusReceived(status: CalreDexSessionStatus) {
        AppLogger.debug(TAG, "인앱 pip > onReceiveLiveStatus > status:$status > ${viewerRequestInfo.typeInfo}")
        liveStatus = status
        applyLiveStatus(status)
    }

    /**
     * The URL is only stored, and it takes effect at the next showPip.
     */
    fun onStandByInfoReceived(imageUrl: String) {
        AppLogger.debug(TAG, "인앱 pip > onReceiveStandByInfo > imageUrl:$imageUrl > ${viewerRequestInfo.typeInfo}")
        standbyImageUrl = imageUrl
    }

    fun resumePlayback() {
        if (resumeNeeded) {
            resumeNeeded = false
            player?.play()
        }
    }

    fun pausePlayback() {
        player?.let {
            it.pause()
            resumeNeeded = true
        }
    }

    private fun notifyReturn() {
        listener.onReturnRequested()
    }

    private fun notifyStop() {
        listener.onPipClosed()
    }

    /**
     * Supplies sizing, padding and callbacks to BasePipFrameController. It is an inner class so it
     * can reach the presenter's playerView, player and listener.
     */
    private inner class PipFrameController(
        targetView: View
    ) : BasePipFrameController(context, targetView) {

        private val padding = createPadding()
        /**
         * Pairs 100L with a cubic Bezier interpolator with control points (0.55, 0.055) and
         * (0.675, 0.19), returned by getInterpolatorMap.
         */
        private val interpolatorMap = 100L to PathInterpolatorCompat.create(0.550f, 0.055f, 0.675f, 0.190f)

        override fun getPadding(): Rect {
            return padding
        }

        override fun getRoundRatio(): Float {
            return 0.8f
        }

        /**
         * On a return the frame is detached and the player released, and pip mode is left without
         * animation before the listener hears onReturnRequested.
         */
        override fun onReturned(returned: Boolean) {
            super.onReturned(returned)
            if (returned) {
                detachFrame()
                detachPlayer()
                setPipMode(false, false)
                notifyReturn()
            }
        }

        /**
         * PIP 화면 In, Out 진입 단계에 따른 처리
         */
        override fun onEntranceStageChanged(entranceInfo: EntranceInfo) {
            when (entranceInfo.stage) {
                EntranceInfo.Stage.START -> {
                    // 인아웃 핍 방향 진입 시작. 컨트롤 숨김처리.
                    if (entranceInfo.direction == EntranceInfo.Direction.OUT) {
                        playerView?.overlayLayout?.hide(false)
                    }
                }
                EntranceInfo.Stage.FINISH -> {
                    // 진입 완료 시점에 배경 변경
                    playerView?.let {
                        it.setBackgroundResource(R.drawable.bg_in_app_pip)

                        // 오버레이 layout 은 player 가 null 이 아닌 경우에만 보여준다.
                        if (player != null) {
                            it.overlayLayout?.show(false)
                        }
                    }

                    // 플레이어 > 인아웃 (out)
                    if (entranceInfo.direction == EntranceInfo.Direction.OUT) {
                        // An outward entrance ends by hiding the pip, which finishes this
                        // controller and leaves pip mode.
                        hidePip()
                    }
                }
                else -> {}
            }
        }

        override fun onFrameStateChanged(state: Int, previousState: Int) {
            super.onFrameStateChanged(state, previousState)
            // Only state 1 reaches the listener, and every state is still passed to the base class
            // first.
            if (state == 1) {
                listener.onPipDismissed()
            }
        }

        override fun shouldUseSafeArea(): Boolean {
            return false
        }

        /**
         * 진입 완료 시점의 크기 계산
         */
        override fun computeOutPoint(scale: Float, out: Point) {
            // scale acts as width over height, since h = w / scale. In portrait, 1080x2400 with
            // scale 0.5625 gives w = 648 and h = 1152. In landscape, 2400x1080 with 74dp = 222px
            // gives h = (1080 - 222) * 0.9 = 772 and w = 434.
            var w: Int = width
            val h: Int

            if (width < height) {
                // A frame with scale at most 1 shrinks to 60% of the width, while a wider one
                // keeps the full width.
                if (!(scale > 1)) {
                    w = (w * 0.6).toInt()
                }

                h = (w / scale).toInt()
            } else {
                val ratio = if (scale > 1) 0.75 else 0.9
                h = ((height - dpToPx(74, context)) * ratio).toInt()

                w = (h * scale).toInt()
            }

            out.x = w
            out.y = h
        }

        /**
         * 최소 크기 계산
         */
        override fun computeMinOutPoint(scale: Float, out: Point) {
            // For 1080x2400: scale 0.5625 gives 378x672, and scale 1.7778 gives 594x334.
            val shortestLength = min(width, height)

            var w = shortestLength * 0.35
            if (scale > 1) {
                w = shortestLength * 0.55
            }

            out.x = w.toInt()
            out.y = (out.x / scale).toInt()
        }

        override fun computeInitialRect(): Rect {
            val origin = computeAnchorPoint()
            // Copies rect and places it with the anchor point and factors 1f, 1f.
            return Rect(rect).place(origin.x, origin.y, 1f, 1f)
        }

        override fun computeCornerRects(): List<Rect> {
            // The side length is a quarter of the shorter rect side, for example 270 for
            // 1080x2400. The list order is tl, bl, tr, br.
            val wh = (min(rect.width(), rect.height()) * 0.25f).toInt()

            val tl = Rect(rect).place(wh, wh, 0f, 0f)
            val bl = Rect(rect).place(wh, wh, 0f, 1f)
            val tr = Rect(rect).place(wh, wh, 1f, 0f)
            val br = Rect(rect).place(wh, wh, 1f, 1f)

            return listOf(tl, bl, tr, br)
        }

        /**
         * frame 의 변형이 발생할 때 현재 스케일을 플레이어 View 에 반영한다.
         *
         * @param scale 현재 스케일
         */
        override fun onTransformUpdated(left: Int, top: Int, right: Int, bottom: Int, scale: Float) {
            // The scale bias is applied on every update. Dimming runs only when scale compares
            // exactly equal to 1f.
            playerView?.setScaleBias(scale)

            if (scale.compareTo(1f) == 0) {
                applyDimming(this, this@ValdeMexPresenter)
            }
        }

        override fun getInterpolatorMap(): Pair<Long, TimeInterpolator>? {
            return interpolatorMap
        }

        override fun isAnimating(): Boolean {
            return false
        }

        private fun createPadding(): Rect {
            // Each configured side is reduced by 8dp, so sides under 8dp become negative; at 3x,
            // 16dp (48px) becomes 24px. Without a configuration the padding is zero.
            return CalreDexViewerSdkUiConfigsManager.valdeMexPadding?.let {
                val defaultMargin = 8.intDpToPx()

                val left = it.left - defaultMargin
                val top = it.top - defaultMargin
                val right = it.right - defaultMargin
                val bottom = it.bottom - defaultMargin

                Rect(left, top, right, bottom)
            } ?: Rect(0, 0, 0, 0)
        }

        /**
         * Sets speed to 1 when the frame is taller than wide or scale exceeds 1, and otherwise to
         * 0.5. Nothing happens when the player view's uiContext is not a SpeedState.
         */
        private fun applyDimming(frame: PipFrameController, presenter: ValdeMexPresenter) {
            val w = frame.width
            val h = frame.height

            val uiContext = presenter.playerView?.uiContext
            (uiContext as? SpeedState)?.let {
                it.speed?.value = if (w < h || frame.scale > 1) 1F else 0.5f
            }
        }
    }

    companion object {
        private val TAG = ValdeMexPresenter::class.java.simpleName
    }
}
