/*
 * Runs the picture-in-picture overlay around a player view: it observes the view model's LiveData
 * streams and turns each emission into a player command or a view update. Playback requests stop
 * the player, apply a new source and then record the player info and type in OverlayPipInfoHolder,
 * so the holder follows what the player was last asked to play. Button clicks are passed back to
 * the view model as log-coded events. Observers are registered with observeForever in init, so
 * release must be called to detach them and cancel the main-thread coroutine scope.
 */
package app.live.api

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.extensions.setLoadingVisible
import app.extensions.setVisible
import app.extensions.withDefaultScheme
import app.player.Player
import app.player.Player.PlayerState
import com.airbnb.lottie.LottieAnimationView
import com.naver.prismplayer.ui.pip.component.PipBackButton
import com.naver.prismplayer.ui.pip.component.PipCloseButton
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPipOverlayLayout
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPipPlayControlButton
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomPipTopLayout
import image.loader.loadImage
import image.loader.loadResizedBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.model.FlickingLogCode
import logging.AppLogger
import com.navercorp.android.selective.livecommerceviewer.R
import shop.live.player.PlayerType as JalvoVanInfo
import shop.live.player.applySource
import shop.live.player.scaleType
import shop.live.player.toBaseRequest
import calredex.viewer.model.CalreDexPlayerInfo
import ui.overlay.model.PipLiveStatusViewInfo

class CalreDexViewerOverlayPipViewController(
    private val prismPlayerView: View,
    private val player: Player,
    private val viewModel: OverlayPipViewModel,
) : StateListener {

    companion object {
        private val TAG = CalreDexViewerOverlayPipViewController::class.java.simpleName
    }

    /**
     * Parent of the second close button, the second back button, the status text and the refresh
     * icon; each is looked up inside it.
     */
    private val pipLiveStatusView: View by lazy { prismPlayerView.findViewById(R.id.layout_overlay_pip_live_status) }

    private val viewLoading: LottieAnimationView by lazy { prismPlayerView.findViewById(R.id.view_overlay_pip_loading) }
    private val viewRefresh: ImageView by lazy { prismPlayerView.findViewById(R.id.iv_overlay_pip_refresh) }

    private val overlayView: CalreDexCustomPipOverlayLayout by lazy { prismPlayerView.findViewById(R.id.pip_overlay_layout) }
    /**
     * The top layout and the status view each hold a view with id iv_overlay_pip_close, so each
     * lookup is scoped to its own container to reach the intended one.
     */
    private val topCloseButton: PipCloseButton by lazy { prismPlayerView.findViewById<CalreDexCustomPipTopLayout>(R.id.pip_top_layout).findComponentById(R.id.iv_overlay_pip_close) }
    private val closeButton: PipCloseButton by lazy { pipLiveStatusView.findViewById(R.id.iv_overlay_pip_close) }

    private val topBackButton: PipBackButton by lazy { prismPlayerView.findViewById<CalreDexCustomPipTopLayout>(R.id.pip_top_layout).findComponentById(R.id.iv_overlay_pip_back) }
    private val backButton: PipBackButton by lazy { pipLiveStatusView.findViewById(R.id.iv_overlay_pip_back) }

    private val layoutPipDimmed: ConstraintLayout by lazy { prismPlayerView.findViewById(R.id.layout_overlay_pip_dimmed) }

    private val playControlButton: CalreDexCustomPipPlayControlButton by lazy { prismPlayerView.findViewById(R.id.pip_play_control_button) }

    private val ivVodImage: ImageView by lazy { prismPlayerView.findViewById(R.id.iv_overlay_pip_vod_image) }
    private val ivOverlayImage: ImageView by lazy { prismPlayerView.findViewById(R.id.iv_overlay_pip_image) }

    /**
     * Each observer is kept in a field so that release can pass the same instance to
     * removeObserver; a fresh lambda there would detach nothing.
     */
    private val videoIdLiveDataObserver = Observer<String> { url -> setOverlayImage(url) }
    private val replayVideoLiveDataObserver = Observer<String?> { url -> setVodImage(url) }
    // vod 이미지 출력 여부
    private val vodImageVisibleLiveDataObserver = Observer<Boolean> { visible -> setVodImageVisible(visible) }
    // 영상 재생 종료 이벤트 발생 시 pip 플레이어 처음으로 돌리기
    private val playerFinishedLiveDataObserver = Observer<Unit> { resetPlayer() }
    // 전달받은 영상 재생
    private val playbackLiveDataObserver = Observer<CalreDexPlayerInfo> { pipPlayerInfo -> playFromPlayerInfo(pipPlayerInfo) }
    // 대기방 재생 정보 변경되면 실행
    private val videoHlsLiveDataObserver = Observer<CalreDexPlayerInfo?> { pipPlayerInfo ->
        onStandbyPlayerInfoChanged(
            pipPlayerInfo
        )
    }
    // 로딩바
    private val bufferingLiveDataObserver = Observer<Boolean> { visible -> updateLoadingVisibility(visible) }

    private val overlayStateLiveDataObserver = Observer<PipLiveStatusViewInfo> { statusViewInfo ->
        updatePipStatus(
            statusViewInfo
        )
    }

    // PIP 시작
    private val pipStartedLiveDataObserver = Observer<Unit> { playIfPopPlayerBlocks() }

    /**
     * Runs on the main thread, so the delayed replay check in playIfPopPlayerBlocks can touch the
     * player directly; release cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    init {
        // These calls read the lazy views, so the play control, refresh icon and all four buttons
        // are looked up while the controller is being constructed.
        setupPlayControlListener()
        observeViewModel()

        setupRefreshClick()
        setupButtonClicks()
    }

    /**
     * Stop comes first so the old stream ends before the new source is applied; the holder is then
     * set to the default player type, unlike the standby path.
     */
    private fun playFromPlayerInfo(playerInfo: CalreDexPlayerInfo) {
        stopPlayer()
        setPlayerSource(playerInfo)
        startPlayback(playerInfo, JalvoVanInfo.DEFAULT_PLAYER)
    }

    private fun observeViewModel() = with(viewModel) {
        videoIdLiveData.observeForever(videoIdLiveDataObserver)
        replayVideoLiveData.observeForever(replayVideoLiveDataObserver)
        vodImageVisibleLiveData.observeForever(vodImageVisibleLiveDataObserver)
        playerFinishedLiveData.observeForever(playerFinishedLiveDataObserver)
        playbackLiveData.observeForever(playbackLiveDataObserver)
        videoHlsLiveData.observeForever(videoHlsLiveDataObserver)
        bufferingLiveData.observeForever(bufferingLiveDataObserver)
        overlayStateLiveData.observeForever(overlayStateLiveDataObserver)
        pipStartedLiveData.observeForever(pipStartedLiveDataObserver)
    }

    private fun setupButtonClicks() {
        // Each click passes a live code and a replay code as a pair, for the close action and the
        // return-to-full-view action.
        topCloseButton.setOnClickListener { viewModel.notifyPipEvent(FlickingLogCode.LIVE_LIVE_PIP_CLOSE, FlickingLogCode.LIVE_LIVE_REPLAY_PIP_CLOSE) }
        closeButton.setOnClickListener { viewModel.notifyPipEvent(FlickingLogCode.LIVE_LIVE_PIP_CLOSE, FlickingLogCode.LIVE_LIVE_REPLAY_PIP_CLOSE) }
        topBackButton.setOnClickListener { viewModel.notifyPipEvent(FlickingLogCode.LIVE_LIVE_PIP_FULL_VIEW_RT, FlickingLogCode.LIVE_LIVE_REPLAY_PIP_FULL_VIEW_RT) }
        backButton.setOnClickListener { viewModel.notifyPipEvent(FlickingLogCode.LIVE_LIVE_PIP_FULL_VIEW_RT, FlickingLogCode.LIVE_LIVE_REPLAY_PIP_FULL_VIEW_RT) }
    }

    private fun setupPlayControlListener() {
        playControlButton.setOnPlayControlListener {
            // Re-applies the holder's playbackInfo, which also starts playback; if the holder info
            // or its playbackInfo is null, the click does nothing.
            OverlayPipInfoHolder.info?.playbackInfo?.let { setPlayerSource(it) }
        }
    }

    private fun playIfPopPlayerBlocks() {
        // Only a player that is playing when PIP starts is watched; a player already paused or
        // stopped is left alone.
        if (player.state != PlayerState.PLAYING) return
        // PIP 전환 후 잠시 기다렸다가 정지된 경우 다시 재생
        scope.launch {
            // Example: the player is playing at PIP start and stops 300 ms later; after the 500 ms
            // wait the state is no longer PLAYING, so play() is called once.
            delay(500)
            if (player.state == PlayerState.PLAYING) return@launch
            AppLogger.d(TAG, "$TAG > playIfPopPlayerBlocks > PIP 전환 후 영상 정지되어 다시 재생 요청 > ${viewModel.requestInfo.toLogString()}")
            player.play()
        }
    }

    private fun resetPlayer() {
        // Rewinds to the start and plays again, so a finished video loops in the PIP window.
        player.seekTo(0)
        player.play()
    }

    private fun setVodImage(url: String?) {
        // A null or blank URL loads nothing and leaves the previous image in place; only an error
        // is logged.
        if (url != null && !url.isNullOrBlank()) {
            ivVodImage.loadImage(url)
        } else {
            AppLogger.e(TAG, "$TAG > setIvVodImage > voidImageUrl is isNullOrBlank", NullPointerException())
        }
    }

    private fun setOverlayImage(url: String) {
        if (url.isNullOrBlank()) return
        // The URL is given a default scheme before loading, and the image's scale type is copied
        // from the player so the still frame matches the video framing.
        ivOverlayImage.loadResizedBitmap(url.withDefaultScheme(), animate = false)
        ivOverlayImage.scaleType = player.scaleType()
    }

    private fun updatePipStatus(pipStatusViewInfo: PipLiveStatusViewInfo) {
        // A known status text stops the player before the status view changes, so video does not
        // keep running under the status message.
        if (pipStatusViewInfo.isKnownStatusText()) stopPlayer()
        pipLiveStatusView.apply {
            // A null text value keeps the current status text; the refresh icon and the whole
            // status view are shown or hidden on every emission.
            pipStatusViewInfo.getTextValue()?.let { textValue ->
                findViewById<TextView>(R.id.tv_overlay_pip_status).text = textValue
            }
            findViewById<ImageView>(R.id.iv_overlay_pip_refresh).setVisible(pipStatusViewInfo.isRefreshVisibleValue())
            setVisible(pipStatusViewInfo.isVisibleValue())
        }
    }

    private fun onStandbyPlayerInfoChanged(playerInfo: CalreDexPlayerInfo?) {
        // A null info means the standby stream was removed: the player stops and the holder
        // records no player info with the default type.
        if (playerInfo == null) {
            AppLogger.d(TAG, "$TAG > initStandbyPlayer 제거 > ${viewModel.requestInfo.toLogString()}")
            stopPlayer()
            startPlayback(playerInfo = null, JalvoVanInfo.DEFAULT_PLAYER)
        } else {
            AppLogger.d(TAG, "$TAG > initStandbyPlayer 재생 > playerInfo:$playerInfo > ${viewModel.requestInfo.toLogString()}")
            stopPlayer()
            // A non-null info starts the standby stream and is recorded in the holder with the
            // standby player type.
            setPlayerSource(playerInfo)
            startPlayback(playerInfo, JalvoVanInfo.STANDBY_PLAYER)
        }
    }

    // 대기방 재시작
    private fun setupRefreshClick() {
        viewRefresh.setOnClickListener {
            viewModel.notifyRefresh()
        }
    }

    private fun setVodImageVisible(visible: Boolean) {
        ivVodImage.setVisible(visible)
    }

    private fun setDimmedLayoutVisible(visible: Boolean) {
        layoutPipDimmed.setVisible(visible)
    }

    private fun updateLoadingVisibility(visible: Boolean) {
        // 오버레이가 보이지 않을 때만 로딩바 노출
        viewLoading.setLoadingVisible(visible && overlayView.visibility == View.GONE)
    }

    private fun stopPlayer() {
        player.stop()
    }

    private fun setPlayerSource(playerInfo: CalreDexPlayerInfo) {
        // If toBaseRequest returns null, no source is applied and play() is not called; callers
        // that stopped the player first leave it stopped.
        playerInfo.toBaseRequest()?.let { request ->
            player.applySource(request)
            player.play()
        }
    }

    private fun startPlayback(playerInfo: CalreDexPlayerInfo?, playerType: JalvoVanInfo) {
        // Stores a copy of the holder's info with the new player info and type; when the holder is
        // empty, nothing is stored and it stays empty.
        OverlayPipInfoHolder.info?.copy(
            currentPlayerInfo = playerInfo,
            playerType = playerType
        )
            ?.let { OverlayPipInfoHolder.info = it }
    }

    /**
     * Detaches the same nine observers that observeViewModel attached and cancels the scope,
     * dropping any pending replay check.
     */
    override fun release() = with(viewModel) {
        videoIdLiveData.removeObserver(videoIdLiveDataObserver)
        replayVideoLiveData.removeObserver(replayVideoLiveDataObserver)
        vodImageVisibleLiveData.removeObserver(vodImageVisibleLiveDataObserver)
        playerFinishedLiveData.removeObserver(playerFinishedLiveDataObserver)
        playbackLiveData.removeObserver(playbackLiveDataObserver)
        videoHlsLiveData.removeObserver(videoHlsLiveDataObserver)
        bufferingLiveData.removeObserver(bufferingLiveDataObserver)
        overlayStateLiveData.removeObserver(overlayStateLiveDataObserver)
        pipStartedLiveData.removeObserver(pipStartedLiveDataObserver)
        scope.cancel()
    }

    override fun onExpanded() {
        // The dimmed layout is hidden while the overlay is expanded and shown again once onClosed
        // is called.
        setDimmedLayoutVisible(false)
    }

    override fun onClosed() {
        setDimmedLayoutVisible(true)
    }
}
