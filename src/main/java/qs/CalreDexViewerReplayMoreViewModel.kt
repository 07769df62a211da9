/*
 * Backs the replay "more" menu by exposing LiveData for menu visibility, a one-shot share URL, the
 * chosen text item, a message text, a playback choice and a caption flag, which a view observes.
 * User actions (showOptionMenu, shareReplay, onItemClick) send a tracker event, notify the SDK's
 * viewerEventListener when one is set, then push new values. Reporting runs through a
 * ReportPresenter that calls back into sendReport, close and getRequestInfo3; those methods run
 * repository calls through requestApi and hand each result back to the presenter. Error retries
 * reuse one pendingRetry wrapper until hideLoading drops it.
 */
package qs

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.media.MediaText
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.livesolution.ShoppingLiveViewerExternalTokenManager
import com.navercorp.android.selective.livecommerceviewer.ui.common.report.ShoppingLiveViewerReportDialog
import tools.EventTracker as CalreDexEventTracker
import app.calredex.viewer.SingleEvent
import live.model.FlickingLogCode
import app.solrera.ui.CalreDexViewerOptionItem as OptionItem
import app.solrera.ui.ReportPresenter
import model.ShortClipInfo as JalvoVanInfo
import app.viewer.state.ViewerState
import app.extensions.appendQueryParam
import app.extensions.requestApi
import app.live.promotion.CalreDexViewerLiveMoreViewModel
import solrera.SolreRaState
import api.ApiError
import live.state.LiveInfo
import ads2.VideoTrack
import playback.PlaybackSpeed as ProductItem
import replay.ReplayViewModel as ReplayBaseViewModel

internal class CalreDexViewerReplayMoreViewModel(
    private val dataStore: SolreRaState,
) : ReplayBaseViewModel(),
    ShoppingLiveViewerReportDialog.Listener,
    ReportPresenter.ReportView {
    companion object {
        private val TAG: String = CalreDexViewerReplayMoreViewModel::class.java.simpleName
    }

    /**
     * reportEnabledData's initializer reads this presenter, so it is created while the view model
     * is constructed, with this instance as its ReportView.
     */
    private val reportRequester by lazy { ReportPresenter(TAG, this) }
    val reportEnabledData: LiveData<Boolean> = reportRequester.loading

    private val shareUrl = MutableLiveData<String?>()
    val shareUrlData: LiveData<String?> = shareUrl

    private val optionVisible = MutableLiveData<Boolean>()
    val optionVisibleData: LiveData<Boolean> = optionVisible

    override val solreRaState: SolreRaState
        get() = dataStore

    override val viewModel: ViewerState
        get() = solreRaState

    private val reportItem = MutableLiveData<MediaText?>()
    val reportItemData: LiveData<MediaText?> = reportItem

    private val messageText = MutableLiveData<String>()
    val messageTextData: LiveData<String> = messageText

    private val liveEvent = MutableLiveData<ProductItem>()
    val liveEventData: LiveData<ProductItem> = liveEvent

    private val captionEnabled = MutableLiveData<Boolean>()
    /**
     * Because of distinctUntilChanged, the false written at every loading end reaches observers
     * only once in a row.
     */
    val captionEnabledData: LiveData<Boolean> = captionEnabled.distinctUntilChanged()

    /**
     * A service-configured replay share URL takes precedence; otherwise the live info's share base
     * URL gets fm and sn query parameters; when neither exists the result is the empty string.
     */
    private fun buildShareUrl(): String {
        return CalreDexViewerSdkConfigsManager.getServiceReplayShareUrl(liveId)
            ?: liveInfo?.shareBaseUrl()?.appendQueryParam("fm", "calredex")
                ?.appendQueryParam("sn", "share").orEmpty()
    }

    /**
     * The listener hears the new caption state first, then the tracker gets the matching ON or OFF
     * code.
     */
    private fun logCaptionEvent(optionActivated: Boolean) {
        CalreDexViewerSdkManager.viewerEventListener?.onSubTitleChanged(optionActivated)
        if (optionActivated) {
            CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_CAPTION_ON)
        } else {
            CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_CAPTION_OFF)
        }
    }

    /**
     * Holds the retry wrapper for the current error run; showError builds it once and re-fires it
     * until hideLoading clears it.
     */
    private var pendingRetry: SingleEvent<Unit>? = null

    val canReport: Boolean
        get() =
            CalreDexViewerSdkUiConfigsManager.isBroadcastReportEnable() && sessionStatus?.isBlind() == false

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)

        if (!isLoading) {
            resetCaptionState()
        }
    }

    init {
        attachViewer()
    }

    /**
     * 공유 URL을 초기화한다.
     *
     * @return true의 경우에는 공유 URL이 변경된 경우를 의미한다.
     * 즉, 공유 URL의 초기화 여부가 호출자와 연관된다면 true인 경우에만 호출자는 동작한다.
     */
    fun consumeShareUrl(): Boolean {
        // This is one-shot: after shareReplay sets a URL, the first call clears it and returns
        // true and the next returns false. An empty-string URL still counts, since only null is
        // checked.
        return if (shareUrl.value != null) {
            shareUrl.value = null
            true
        } else {
            false
        }
    }

    fun setOptionVisible(visible: Boolean) {
        optionVisible.value = visible
    }

    override fun showError(error: ApiError, onRetrySuccessAction: () -> Unit) {
        // Only external viewers try a retry; all other viewers ignore the error here.
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            return
        }
        // The wrapper captures the first error and the first onRetrySuccessAction, so later errors
        // before hideLoading re-fire with those captured values, not with the new arguments.
        val retryEvent = pendingRetry
        if (retryEvent != null) {
            retryEvent.accept(Unit)
        } else {
            pendingRetry = SingleEvent {
                ShoppingLiveViewerExternalTokenManager.requestExternalTokenIfExternalTokenError(
                    error
                ) {
                    onRetrySuccessAction()
                }
            }
            pendingRetry?.accept(Unit)
        }
    }

    override fun hideLoading() {
        // Dropping the wrapper makes the next error build a fresh one from its own arguments.
        pendingRetry = null
    }

    fun showOptionMenu() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_OPTION)
        CalreDexViewerSdkManager.viewerEventListener?.onClickMoreBtn(sessionStatus, requestInfo.type2)
        optionVisible.value = true
    }

    fun hideOptionMenu() {
        // Closing the menu also tells the presenter a report click happened.
        optionVisible.value = false
        reportRequester.onReportClick()
    }

    override fun sendReport2(reason: JalvoVanInfo) {
        reportRequester.submitReport(reason)
    }

    fun shareReplay() {
        CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REPLAY_SHARE)
        CalreDexViewerSdkManager.viewerEventListener?.onClickShareBtn(sessionStatus, requestInfo.type2)
        optionVisible.value = false
        // The URL stays set until consumeShareUrl clears it, so observers can tell a new share
        // from a stale value.
        shareUrl.value = buildShareUrl()
    }

    /**
     * The menu closes first for every payload; a payload that is none of the three types has no
     * other effect.
     */
    fun onItemClick(item: OptionItem) {
        optionVisible.value = false

        val result = item.payload

        if (result is MediaText) {
            var menu: MediaText? = result
            // A MediaText with the caption option id publishes null and logs caption off; any
            // other MediaText is published and logs caption on.
            if (menu?.idAlias == CalreDexViewerLiveMoreViewModel.Companion.ID_LIVE_OPTION_CAPTION) {
                menu = null
            }
            reportItem.value = menu
            logCaptionEvent(menu != null)
        } else if (result is VideoTrack) {
            // The item's own actions run before the listener is notified and the track title is
            // posted as the message.
            item.triggerMatchingActions()
            CalreDexViewerSdkManager.viewerEventListener?.onClickResolutionBtn(sessionStatus, requestInfo.type2)
            messageText.value = result.title
        } else if (result is ProductItem) {
            liveEvent.value = result
        }
    }

    private fun resetCaptionState() {
        captionEnabled.value = false
    }

    override fun onUrlSelected(url: String) {
        reportRequester.openReportUrl(url)
    }

    override fun onLiveInfoChanged(value: LiveInfo) {
        // True only when the session status is known and not blind.
        captionEnabled.value = sessionStatus?.isBlind() == false
    }

    override fun getRequestInfo3(): CalreDexViewerRequestInfo {
        return requestInfo
    }

    override fun sendReport(reason: JalvoVanInfo) {
        // The reason given to the repository is also passed back to the presenter on success or
        // error.
        requestApi(this,
            request = { repository.requestReport(liveId, reason) },
            onSuccess = { reportRequester.onReportSuccess(reason) },
            onError = { e -> reportRequester.onReportError(reason, e) }
        )
    }

    override fun close() {
        // Asks the repository whether a report already exists for liveId and forwards the answer
        // or the error to the presenter.
        requestApi(this,
            request = { repository.checkExistReport(liveId) },
            onSuccess = { isExist -> reportRequester.onExistReportSuccess(isExist) },
            onError = { e -> reportRequester.onExistReportError(e) }
        )
    }

}
