package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.extensions.addSourceSafely
import app.extensions.addTo
import app.extensions.isFalse
import app.extensions.isNotNullOrEmpty
import app.extensions.isTrue
import app.extensions.launchApi
import app.layout.LayoutInfo
import app.live.promotion.CalreDexBaseViewModel
import app.livedata.LiveEvent
import live.state.LiveInfo
import app.solrera.ui2.SolreRaDataSource
import app.logger.CalreDexViewerLogger
import app.logger.logDebug
import app.network.NetworkCallbackListener
import app.player.PlayerEventListener
import app.popup.PopupEvent
import api.ResponseCallback
import app.sdkplayer.SolreRaSdkPlayerListener
import calredex.viewer.model.CalreDexPlayerInfo
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.CalreDexSnackBarInfo
import calredex.viewer.model.WebDataResult
import calredex.viewer.model.WebMessageType
import app.state.CalreDexViewerState
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import java.util.concurrent.TimeUnit

/**
 * View model for the live viewer screen. Most visibility flags are MediatorLiveData that recompute
 * from several sources, so a change to any one source re-evaluates the whole condition.
 */
class CalreDexViewerLiveViewModel : CalreDexBaseViewModel(),
    PlayerEventListener, SolreRaSdkPlayerListener, ResponseCallback, DefaultLifecycleObserver,
    NetworkCallbackListener {

    private val lazyDelegate: Lazy<*>
    private val isLoadingVisible: LiveData<Boolean>
    private val _isRetryVisible: LiveEvent<Boolean>
    private val isRetryVisible: LiveData<Boolean>
    private val _errorMessage: LiveEvent<CharSequence>
    private val errorMessage: LiveData<CharSequence>
    private val isErrorVisible: LiveData<Boolean>
    private val _isReloadVisible: LiveEvent<Boolean>
    private val isReloadVisible: LiveData<Boolean>
    private val closeEvent: LiveData<Unit>
    private val _toastMessage: LiveEvent<String>
    private val toastMessage: LiveData<String>
    private val isPlayerViewReady: MediatorLiveData<Boolean>
    private val elapsedTime: LiveData<Long>
    private val _layoutInfo: MediatorLiveData<LayoutInfo>
    private val layoutInfo: LiveData<LayoutInfo>
    private val isLayoutChanged: LiveData<Boolean>
    private val isNoticeVisible: MediatorLiveData<Boolean>
    private val isChatVisible: MediatorLiveData<Boolean>
    private val isLiveEnded: LiveEvent<Boolean>
    private val isHeaderVisible: MediatorLiveData<Boolean>
    private val isBadgeVisible: LiveData<Boolean>
    private val isTitleVisible: LiveData<Boolean>
    private val isCountVisible: LiveData<Boolean>
    private val isLikeVisible: LiveData<Boolean>
    private val statusText: LiveEvent<String>
    private val infoText: MediatorLiveData<String>
    private val defaultTextEvent: LiveEvent<Unit>
    private val _isControllerVisible: MediatorLiveData<Boolean>
    private val isControllerVisible: LiveData<Boolean>
    private val isOverlayVisible: MediatorLiveData<Boolean>
    private val _isSolutionWatermarkVisible: MediatorLiveData<Boolean>
    private val isSolutionWatermarkVisible: LiveData<Boolean>
    private val popupEvent: LiveEvent<PopupEvent>
    private val isBannerToggled: LiveEvent<Boolean>
    private val bannerText: LiveEvent<String>
    private val isBannerVisible: MediatorLiveData<Boolean>
    private val isContentLayerVisible: MediatorLiveData<Boolean>
    private val contentLayerRightVisibility: MediatorLiveData<Int>
    private val isContentLayerRightHidden: LiveData<Boolean>
    private val sessionStatus: LiveData<CalreDexSessionStatus>

    companion object {
        private val TAG = CalreDexViewerLiveViewModel::class.java.simpleName

        // Kept in the companion object, so the value is shared by every instance in the process,
        // not per screen.
        private var isExternal: Boolean = false

        fun isExternalViewer(): Boolean = this.isExternal

        fun setExternalViewer(value: Boolean) {
            this.isExternal = value
        }

        // The changed value is ignored and visibility is recomputed from the model's current
        // state, so the source that fired does not matter.
        private fun onContentLayerRightActiveChanged(model: CalreDexViewerLiveViewModel, value: Boolean?) {
            updateContentLayerRightVisibility(model)
        }

        // Recomputes from the model's current state; the incoming value is not used.
        private fun onSolutionWatermarkSourceChanged(model: CalreDexViewerLiveViewModel, value: Boolean?) {
            model.setWatermarkVisible(shouldShowSolutionWatermark(model))
        }

        private fun updateNoticeVisibility(model: CalreDexViewerLiveViewModel) {
            // All conditions must hold. A missing liveInfo or an empty notice text hides the
            // notice, as do replay and an error being shown.
            val isVisible = model.isViewerActive() &&
                model.liveInfo?.isNoticeEnabled().isTrue() &&
                !model.isReplay() &&
                !model.isErrorShowing() &&
                model.liveInfo?.getNoticeText().isNotNullOrEmpty() &&
                model.isNoticeClosed().isFalse()
            model.isNoticeVisible.value = isVisible
        }

        private fun onContentLayerRightModeChanged(model: CalreDexViewerLiveViewModel, value: Boolean?) {
            updateContentLayerRightVisibility(model)
        }

        private fun onContentLayerRightErrorChanged(model: CalreDexViewerLiveViewModel, value: Boolean?) {
            updateContentLayerRightVisibility(model)
        }

        private fun onContentLayerRightPipChanged(model: CalreDexViewerLiveViewModel, value: Boolean?) {
            updateContentLayerRightVisibility(model)
        }

        private fun updateContentLayerRightVisibility(model: CalreDexViewerLiveViewModel) {
            // Evaluated only when the layer is not hidden, so these checks are skipped while it is
            // hidden.
            val isContentLayerRightVisible by lazy {
                model.isViewerActive() &&
                    model.liveState?.isContentLayerRightEnabled() == true &&
                    !model.isLandscape() &&
                    !model.isErrorShowing() &&
                    !model.isPipMode() &&
                    CalreDexViewerSdkUiConfigsManager.isContentLayerRightEnable()
            }
            // A hidden layer keeps its space; otherwise it is shown or removed.
            val visibility = if (model.isContentLayerRightHidden.value.isTrue()) {
                View.INVISIBLE
            } else if (isContentLayerRightVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            model.contentLayerRightVisibility.value = visibility
        }
    }

    private fun isOverlayAvailable(): Boolean {
        // The overlay needs a prepared player in portrait, with no loading, no picture-in-picture
        // and no error shown.
        return !isLandscape() && !isLoading() && isPlayerPrepared() && !isPipMode() && !isErrorShowing()
    }

    private fun requestLivePlaybackForError() {
        val disposable = repository.requestRxPlayback(liveId)
            // Retries up to 10 times, 3 seconds apart.
            .V0 { errors -> errors.D6(10L).q2 { ov.l_2.t7(3L, TimeUnit.SECONDS) } }
            .Z0({ response ->
                CalreDexViewerLogger.info(TAG, "$TAG > requestLivePlaybackForError() \uc131\uacf5 > liveId:$liveId")
                val playback = response.getPlayback()
                // If liveInfo is null, the playback is dropped and the player is not
                // reinitialised.
                val updatedLiveInfo = liveInfo?.withPlayback(playback)
                if (updatedLiveInfo != null) {
                    getPlaybackView().updateLiveInfo(updatedLiveInfo)
                    initPlayer(updatedLiveInfo)
                }
            }, { e ->
                CalreDexViewerLogger.error(
                    TAG,
                    "$TAG > requestLivePlaybackForError() \uc2e4\ud328 > liveId:$liveId > message:${e.message}",
                    e
                )
            })
        // Tied to compositeDisposable, so clearing it cancels the pending retries.
        disposable.addTo(compositeDisposable)
    }

    private fun initInfoText() {
        val mediator = infoText
        // Placeholder text shown when no other text applies.
        val defaultText by lazy { "" }
        // Any player state change restores the live title. A playing change restores it only when
        // playback has stopped.
        mediator.addSource(playerStateData) {
            setInfoText(getLiveTitle())
        }
        mediator.addSource(playingData) {
            if (!it) {
                setInfoText(getLiveTitle())
            }
        }
        // These sources replace the text with the default only while the live is showing.
        mediator.addSource(defaultTextEvent) {
            if (!isLiveNotShowing()) {
                setInfoText(defaultText)
            }
        }
        mediator.addSource(popupData) {
            if (!isLiveNotShowing()) {
                setInfoText(defaultText)
            }
        }
        // A null banner info leaves the current text unchanged.
        mediator.addSource(bannerInfoData) { popupInfo ->
            if (!isLiveNotShowing() && popupInfo != null) {
                setInfoText(defaultText)
            }
        }
    }

    private fun initChatVisibility() {
        // Re-evaluated on each of the four sources below, so a change to any one can show or hide
        // chat.
        fun shouldShowChat(): Boolean =
            isViewerActive() && liveState?.isChatEnabled() == true && isChatEnabled() && !isPipMode()

        val mediator = this.isChatVisible
        mediator.addSource(liveStateData) { setChatAvailable(shouldShowChat()) }
        mediator.addSource(chatEnabledData) { setChatAvailable(shouldShowChat()) }
        mediator.addSource(pipModeData) { setChatAvailable(shouldShowChat()) }
        mediator.addSource(viewerActiveData) { setChatAvailable(shouldShowChat()) }
    }

    private fun sendAvailableEvent() {
        val contract = getPlayerContract()
        // When the contract is not available, the event is dropped rather than queued.
        if (contract.isAvailable()) {
            requestLiveExtras2("onAvailable", contract.getAvailableCallback())
        }
    }

    private fun initSolutionWatermarkVisibility() {
        val mediator = _isSolutionWatermarkVisible
        mediator.addSource(fullScreenData) { setSolutionWatermark(shouldShowWatermark(this)) }
        mediator.addSource(liveStateData) { setSolutionWatermark(shouldShowWatermark(this)) }
        mediator.addSource(watermarkData) { setSolutionWatermark(shouldShowWatermark(this)) }
        mediator.addSource(pipModeData) { updateBannerOnFlagChanged(this, it) }
        mediator.addSource(errorData) { updateBannerOnModeChanged(this, it) }
    }

    private fun sendEvent(eventName: String) {
        val contract = getPlayerContract()
        if (contract.isAvailable()) {
            requestLiveExtras2(eventName, contract.getEventCallback())
        }
    }

    private fun initContentLayerVisibility() {
        val mediator = this.isContentLayerVisible
        mediator.addSource(dataSourceData) { refreshOnEventReceived(this, it) }
        mediator.addSource(liveStateData) { refreshOnPlayerEvent(this, it) }
        mediator.addSource(errorData) { refreshOnStateChanged(this, it) }
        mediator.addSource(fullScreenData) { updateContentLayerState() }
        mediator.addSource(playingData) { updateContentLayerState() }
        mediator.addSource(replayData) { refreshOnFlagChanged(this, it) }
        mediator.addSource(pipModeData) { refreshOnMuteChanged(this, it) }
        mediator.addSource(viewerActiveData) { refreshOnPlaybackChanged(this, it) }
    }

    private fun initPlayer(liveInfo: LiveInfo) {
        // A non-playable live leaves the player status unchanged.
        if (liveInfo.isPlayable()) {
            logDebug(TAG, "$TAG > initPlayer > liveId:$liveId")
            val id = liveId.toString()
            // A missing title becomes an empty string. A missing playback returns without setting
            // any status.
            val title = liveInfo.getTitle() ?: ""
            val playback = liveInfo.getPlayback() ?: return
            setLiveStatusData(CalreDexPlayerInfo(id, title, playback = playback, isReplay = false))
        }
    }

    private fun isPlayerAvailable(): Boolean {
        // Every condition must hold. It includes not running in the background, no banner visible,
        // and a player view that reports ready.
        return CalreDexPrismPlayerManager.isAvailable() && !CalreDexViewerState.isInBackground() && !isStopped() &&
            isBannerVisible.value.isFalse() && !isFinished() && isPlayerViewReady.value.isTrue() && !isDetached()
    }

    private fun initPlayerForPreview(info: CalreDexViewerRequestInfo) {
        // Only preview requests load playback here.
        if (!info.isPreview()) {
            return
        }
        launchApi(
            { repository.requestLivePlayback(liveId) },
            { response ->
                val playback = response.getPlayback()
                CalreDexViewerLogger.info(
                    TAG,
                    "API \uc751\ub2f5(\uc131\uacf5) : v2/broadcast/{id}/play-info?needTimeMachine=true - " + TAG +
                        " > requestLivePlayback() : \n(1) \uc694\uccad\ub370\uc774\ud130 : viewerId:" + liveId +
                        " \n(2) \uc751\ub2f5\ub370\uc774\ud130 : playback == null:" + (playback == null)
                )
                // The response is applied only if the viewer has not become active by the time it
                // arrives, so a late result cannot override an active viewer. Failures are only
                // logged.
                if (!isViewerActive() && playback != null) {
                    setLiveStatusData(CalreDexPlayerInfo(liveId.toString(), "", playback = playback, isReplay = false))
                }
            },
            { error ->
                val errorCode = error.getErrorCode()
                val message = error.getErrorMessage()
                CalreDexViewerLogger.error(
                    TAG,
                    "API \uc751\ub2f5(\uc2e4\ud328) : v2/broadcast/{id}/play-info?needTimeMachine=true - " + TAG +
                        " > requestLivePlayback() : \n(1) \uc694\uccad\ub370\uc774\ud130 : viewerId:" + liveId +
                        " \n(2) \uc751\ub2f5\uc5d0\ub7ec : errorCode=" + errorCode + ", message=" + message,
                    error.getThrowable()
                )
            }
        )
    }

    private fun updateExternalViewer(dataSource: SolreRaDataSource) {
        // Applies only when the SDK config marks this as an external viewer.
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            return
        }
        setExternalUrl(dataSource.getExternalUrl())
        // External viewers always end with audio enabled.
        if (!playerOptions.isAudioEnabled()) {
            setAudioEnabled(true)
        }
    }

    private fun initBannerVisibility() {
        val mediator = isBannerVisible
        mediator.addSourceSafely(liveStateData) { publishBannerVisibility(mediator, this, it) }
        mediator.addSourceSafely(bannerText) { publishBannerVisibilityOnText(mediator, this, it) }
        mediator.addSourceSafely(isBannerToggled) { publishBannerVisibilityOnToggle(mediator, this, it) }
        mediator.addSourceSafely(pipModeData) { publishBannerVisibilityOnChange(mediator, this, it) }
        mediator.addSourceSafely(errorData) { publishBannerVisibilityOnRefresh(mediator, this, it) }
    }

    private fun showWebMessage(result: WebDataResult) {
        // A result without a message or text shows nothing.
        val message = result.getMessage() ?: return
        val text = message.getText() ?: return
        // Only TOAST shows a toast. Every other type, including new ones, falls back to a
        // snackbar.
        when (message.getType()) {
            WebMessageType.TOAST -> messageController.showToast(text)
            else -> messageController.showSnackBar(CalreDexSnackBarInfo(message = text))
        }
    }
}
