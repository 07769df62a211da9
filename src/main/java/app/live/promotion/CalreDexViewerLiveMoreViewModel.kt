/*
 * View model behind a live viewer's extra-options menu: it exposes LiveData for menu visibility,
 * the share URL, the selected caption item, toast text, latency mode and whether a report exists,
 * and updates them from menu actions and live-state callbacks. For sharing, showShareOptions
 * checks that sharing is allowed and opens the menu, requestShare runs the agreement check, and
 * requestShareUrl calls the share-rebate-url API, after which handleShareUrlSuccess decorates the
 * returned URL with makeLiveShareUrl and publishes it. Report actions go to a ReportPresenter that
 * holds this object as its view. sendReport and close call agreementHelper, and on failure they
 * pass agreementManager a retry that reruns the same method.
 */
package app.live.promotion

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.extensions.appendQueryParam
import app.extensions.requestApi
import app.solrera.ui.CalreDexViewerOptionItem as OptionItem
import app.solrera.ui.ReportPresenter
import app.solrera.ui2.SolreRaDataSource
import app.solrera.ui2.ViewerContract
import logging.AppLogger
import app.media.MediaText
import app.model.ShareRebateUrl
import model.ShortClipInfo as JalvoVanInfo
import api.ApiError
import app.player.LatencyMode
import com.navercorp.android.selective.livecommerceviewer.R
import io.reactivex.functions.Consumer as CalreDexEventHandler
import tools.EventTracker as CalreDexEventTracker
import app.ui.util.ResourceUtil
import app.viewer.state.ViewerState
import ads2.VideoTrack
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.livesolution.ShoppingLiveViewerExternalTokenManager
import com.navercorp.android.selective.livecommerceviewer.ui.common.report.ShoppingLiveViewerReportDialog
import live.model.FlickingLogCode
import live.model.LiveViewIcon
import live.state.LiveInfo
import calredex.viewer.model.ShareType
import calredex.viewer.model.CalreDexSnackBarInfo
import calredex.viewer.model.PromotionsResult
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager

internal class CalreDexViewerLiveMoreViewModel(
    private val dataStore: SolreRaDataSource
) : CalreDexBaseViewModel(),
    ShoppingLiveViewerReportDialog.ReportListener, ReportPresenter.ReportView {

    /**
     * Lazy, but reportSupportLive reads its loading during construction, so the presenter is
     * created while this object's properties are initialized, with this object as its report view.
     */
    private val moreViewModel by lazy { ReportPresenter(logTag, this) }

    /**
     * 라이브 신고중 상태를 나타내는 LiveData
     */
    val reportSupportLive: LiveData<Boolean> = moreViewModel.loading

    private val _shareUrl = MutableLiveData<String?>()
    val shareUrlLive: LiveData<String?> = this._shareUrl

    private val _moreMenuVisible = MutableLiveData<Boolean>()
    val moreMenuVisibleLive: LiveData<Boolean> = this._moreMenuVisible

    private val _selectedItem = MutableLiveData<MediaText?>()
    val selectedItemLive: LiveData<MediaText?> = this._selectedItem

    private val _toastMessage = MutableLiveData<String?>()
    val toastMessageLive: LiveData<String?> = this._toastMessage

    private val _latencyMode = MutableLiveData<LatencyMode?>()
    val latencyModeLive: LiveData<LatencyMode?> = this._latencyMode

    private val _reportExist = MutableLiveData<Boolean>()
    /**
     * distinctUntilChanged means observers see only transitions, so repeated setReportExist(false)
     * calls from onLoadingChanged do not notify again.
     */
    val reportExistLive: LiveData<Boolean> = this._reportExist.distinctUntilChanged()

    /**
     * Holds the handler last built by showError; hideLoading sets it back to null.
     */
    private var pendingRetry: CalreDexEventHandler<Unit>? = null

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so every
        // LiveData above already exists when attachViewer runs.
        initialize()
    }

    /**
     * With a null liveState both checks are false: the menu is left as it is and the report flag
     * becomes false.
     */
    override fun showCoupon(value: LiveInfo, changed: Boolean) {
        if (this.liveState?.isBlindTemporaryOrTerminated() == true) {
            setMoreMenuVisible(false)
        }

        setReportExist(this.liveState?.isNoneStandbyBroadcastingEndOrBlock() == true)
    }

    /**
     * Needs both the UI config switch and an on-air state; a null liveState gives false.
     */
    fun isBroadcastReportAvailable(): Boolean =
        CalreDexViewerSdkUiConfigsManager.isBroadcastReportEnable() && this.liveState?.isOnAir() == true

    override fun sendReport2(report: JalvoVanInfo) {
        moreViewModel.submitReport(report)
        // The agreement dialog is dismissed right after submission, without waiting for the
        // presenter's result.
        agreementManager.dismiss()
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)

        // Only the end of loading clears the report flag; loading == true leaves it untouched.
        if (!loading) {
            setReportExist(false)
        }
    }

    /**
     * Returns true only if a URL was showing and has now been cleared, so the caller can tell
     * whether anything was dismissed.
     */
    fun dismissShareUrl(): Boolean {
        if (this._shareUrl.value != null) {
            setShareUrl(null)
            return true
        }

        return false
    }

    fun showShareOptions() {
        if (!this.ensureShareAvailable()) {
            return
        }

        // 기존 클릭이벤트도 발생시킴
        CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_OPTION)
        // liveState may be null here and is passed to the listener as is.
        CalreDexViewerSdkManager.viewerEventListener?.onClickMoreBtn(liveState, viewerRequestInfo.type2)

        this.setMoreMenuVisible(true)
    }

    /**
     * Hides the menu, then notifies the presenter, then closes any agreement dialog, in that
     * order.
     */
    fun onMoreMenuDismissed() {
        this.setMoreMenuVisible(false)
        this.moreViewModel.onReportClick()
        this.agreementManager.dismiss()
    }

    fun requestShare() {
        // The share URL is requested only inside onSuccess, after the click event and listener
        // callback have been sent and the dialog has been dismissed.
        this.agreementManager.checkAgreement(
            ShareType.SHARE,
            onSuccess = {
                CalreDexEventTracker.sendEventSet(LiveViewIcon.LIVE_SHARE)
                CalreDexViewerSdkManager.viewerEventListener?.onClickShareBtn(liveState, viewerRequestInfo.type2)
                agreementManager.dismiss()
                this.requestShareUrl()
            },
            tag = logTag
        )
        // The menu is hidden as soon as the check starts, whatever its outcome.
        this.setMoreMenuVisible(false)
    }

    override fun onUrlSelected(url: String) {
        moreViewModel.openReportUrl(url)
    }

    fun onItemClicked(item: OptionItem) {
        // The menu closes for every item, including payloads of unknown type, which otherwise do
        // nothing.
        this.setMoreMenuVisible(false)

        when (val data = item.payload) {
            is MediaText -> {
                // An item whose idAlias equals getShareTitle() publishes null instead of itself.
                this.setSelectedItem(if (data.idAlias == getShareTitle()) null else data)
            }

            is VideoTrack -> {
                item.triggerMatchingActions()
                CalreDexViewerSdkManager.viewerEventListener?.onClickResolutionBtn(liveState, viewerRequestInfo.type2)

                // The track's url becomes the toast text.
                this.setToastMessage(data.url)
            }

            is LatencyMode -> {
                // applyLatencyMode runs before setLatencyMode because it reads item.selectedFlag
                // to skip events for an already-selected mode, while the mode is published either
                // way.
                applyLatencyMode(item)
                this.setLatencyMode(data)
            }

            else -> {
            }
        }
    }

    override fun sendReport(report: JalvoVanInfo) {
        // On error the presenter is told first, then handleError gets a retry that resends the
        // same report.
        requestApi(this,
            request = { agreementHelper.sendReport(playbackPosition, report) },
            onSuccess = { moreViewModel.onReportSuccess(report) },
            onError = { apiError ->
                moreViewModel.onReportError(report, apiError)
                agreementManager.handleError(apiError) { this.sendReport(report) }
            })
    }

    override fun close() {
        // Asks whether a report already exists for playbackPosition; on error it retries by
        // calling close again.
        requestApi(this,
            request = { agreementHelper.isExistReport(playbackPosition) },
            onSuccess = {
                moreViewModel.onExistReportSuccess(it)
                agreementManager.dismiss()
            }, onError = { apiError ->
                moreViewModel.onExistReportError(apiError)
                agreementManager.handleError(apiError) { this.close() }
            })
    }

    override fun hideLoading() {
        this.pendingRetry = null
    }

    override fun setPlaying(playing: Boolean) {
        // Only the start of playback hides the menu; playing == false changes nothing.
        if (playing) {
            setMoreMenuVisible(false)
        }
    }

    /**
     * Both the state and repository resolve to the constructor's dataStore.
     */
    override fun getViewerState(): ViewerState = repository

    override fun getRequestInfo3(): CalreDexViewerRequestInfo = viewerRequestInfo

    override val repository: SolreRaDataSource get() = dataStore

    private fun ensureShareAvailable(): Boolean {
        // && binds tighter than ||, so sharing is allowed when the config enables it, or when the
        // request is live and the state is on air. Example: share disabled, isLive true and on air
        // gives true.
        val shareEnabled = CalreDexViewerSdkUiConfigsManager.isShareEnable()
            || this.viewerRequestInfo.isLive && this.liveState?.isOnAir() == true

        // A temporary state picks the admin-invoked message; the message is shown only when
        // sharing is refused.
        val messageId = when {
            this.liveState?.isTemporary() == true -> R.string.slv_live_share_sheet_message_invoked_by_admin
            else -> R.string.slv_live_share_sheet_message
        }

        if (!shareEnabled) {
            showAlert(CalreDexSnackBarInfo(message = ResourceUtil.getString(messageId), resId = R.drawable.slv_icon_alert_new))
        }

        return shareEnabled
    }

    @Suppress("TooGenericExceptionCaught")
    private fun makeLiveShareUrl(url: String): String {
        // Any Throwable below is logged and the input url is returned unchanged.
        try {
            if (CalreDexViewerSdkConfigsManager.isExternalViewer()) {
                // External viewers ignore the url argument and take the URL from config for
                // playbackPosition; a null result is logged before the fallback is returned.
                val shareUrl = CalreDexViewerSdkConfigsManager.getServiceLiveShareUrl(playbackPosition)
                    ?: "".also {
                        AppLogger.info(
                            logTag,
                            "$logTag > makeLiveShareUrl() > liveId:${this.playbackPosition} >  solution live share url = $it"
                        )
                    }

                return shareUrl
            }

            // When the URL carries an srk parameter, its value is passed back through
            // appendQueryParam; otherwise url is used as it is.
            val srkValue = Uri.parse(url)?.getQueryParameter("srk")
            val originUrl: String = when {
                srkValue != null -> url.appendQueryParam("srk", srkValue)
                else -> url
            }

            // The fm and sn parameters are appended in that order to the result of the srk step.
            val resultUrl: String = originUrl.appendQueryParam("fm", "calredex").appendQueryParam("sn", "share")
            AppLogger.debug(
                logTag,
                "$logTag > makeLiveShareUrl() > liveId:${this.playbackPosition} > originUrl = $url, resultUrl=$originUrl"
            )

            return resultUrl
        } catch (e: Throwable) {
            AppLogger.error(logTag, "$logTag > makeLiveShareUrl() > liveId:${this.playbackPosition} > message:${e.message}", e)
            return url
        }
    }

    private fun handleShareUrlError(apiError: ApiError) {
        AppLogger.error(
            logTag, "API 응답(실패) : v1/broadcast/{broadcastId}/share-rebate-url - $logTag > requestShareUrl() : \n" + "(1) 요청데이터 : liveId=$playbackPosition, externalServiceId=${this.viewerRequestInfo.externalServiceId} \n(2) 응답에러 : errorCode=${apiError.code}, message=${apiError.message}",
            apiError.throwable
        )
        // The user sees the default snackbar before handleError is given a retry that requests the
        // URL again.
        showAlert(CalreDexSnackBarInfo.createDefaultInfo())
        agreementManager.handleError(apiError) { this.requestShareUrl() }
    }

    private fun handleShareUrlSuccess(response: ShareRebateUrl) {
        AppLogger.info(
            logTag,
            "API 응답(성공) : v1/broadcast/{broadcastId}/share-rebate-url - $logTag > requestShareUrl() : \n(1) 요청데이터 : liveId=$playbackPosition, externalServiceId=${this.viewerRequestInfo.externalServiceId} \n(2) 응답데이터 : response:$response"
        )

        val url = response.url
        // A null or blank URL shows an alert and logs a warning; the share URL stays unset and the
        // agreement dialog is not dismissed.
        if (url.isNullOrBlank()) {
            showAlert(CalreDexSnackBarInfo(message = ResourceUtil.getString(R.string.account_certification_onfly_failed_creating_instance), resId = R.drawable.slv_icon_alert_new))
            AppLogger.warn(logTag, "TAG > onSuccessRequestShareUrl url error > liveId:${this.playbackPosition} > url:$url")
        } else {
            this.setShareUrl(this.makeLiveShareUrl(url))
            agreementManager.dismiss()
        }
    }

    private fun applyLatencyMode(item: OptionItem) {
        // Re-selecting the current mode sends no event and no listener callback.
        if (item.selectedFlag) {
            return
        }

        when (item.payload) {
            // Switching to reduced latency reports real-time off, and low latency reports it on;
            // any other payload sends nothing.
            LatencyMode.REDUCED_LATENCY -> {
                CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REALTIME_OFF)
                CalreDexViewerSdkManager.viewerEventListener?.onRealTimeModeChanged(false)
            }

            LatencyMode.LOW_LATENCY -> {
                CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_REALTIME_ON)
                CalreDexViewerSdkManager.viewerEventListener?.onRealTimeModeChanged(true)
            }

            else -> {}
        }
    }

    // For external viewers, refreshes the external token and then runs the retry action
    override fun showError(error: ApiError, onRetrySuccessAction: () -> Unit) {
        // Non-external viewers return here, so neither the error nor the retry action is handled
        // by this method.
        if (!CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            return
        }

        // Each call builds a new handler from this call's error and retry action and runs it,
        // replacing any pending one until hideLoading clears it.
        run {
            this@CalreDexViewerLiveMoreViewModel.pendingRetry = CalreDexEventHandler {
                ShoppingLiveViewerExternalTokenManager.requestExternalTokenIfExternalTokenError(
                    error, onRetrySuccessAction = {
                        onRetrySuccessAction()
                    }
                )
            }

            // The handler runs at once, so the token request starts within this call.
            this.pendingRetry!!.accept(Unit)
        }
    }

    private fun setLatencyMode(value: LatencyMode) {
        this._latencyMode.value = value
    }

    private fun setToastMessage(value: String?) {
        this._toastMessage.value = value
    }

    private fun setSelectedItem(item: MediaText?) {
        this._selectedItem.value = item
    }

    fun setMoreMenuVisible(visible: Boolean) {
        this._moreMenuVisible.value = visible
    }

    private fun setShareUrl(url: String?) {
        this._shareUrl.value = url
    }

    private fun setReportExist(exist: Boolean) {
        this._reportExist.value = exist
    }

    /**
     * Shared by the agreement success path and the retry in handleShareUrlError; a success or
     * error leads to handleShareUrlSuccess or handleShareUrlError.
     */
    private fun requestShareUrl() {
        requestApi(this,
            request = { agreementHelper.requestShareUrl(playbackPosition) },
            onSuccess = { handleShareUrlSuccess(it) },
            onError = { handleShareUrlError(it) })
    }

    private fun initialize() = attachViewer()

    // The page's contract (ViewerContract), socket events (SolreRaEventListener) and polling (PollingTypeObserver): the
    // menu takes the live info (showCoupon) and the playing state (setPlaying); the rest keep the interfaces' defaults.

    override fun setOnRegisterListener(doOnRegister2: () -> Unit) {}

    companion object {

        /**
         * Resolved through ResourceUtil on every call, not cached; onItemClicked compares idAlias
         * against it.
         */
        fun getShareTitle(): String = ResourceUtil.getString(R.string.shared_text_title)

        fun getReportTitle(): String {
            return ResourceUtil.getString(R.string.slv_live_etc_menu_report)
        }

        /**
         * The simple class name; it tags every log line and the agreement check.
         */
        private val logTag: String = CalreDexViewerLiveMoreViewModel::class.java.simpleName

        /** The caption-off item's id: its idAlias is the localized title (getShareTitle), which clears the caption. */
        val ID_LIVE_OPTION_CAPTION: String
            get() = getShareTitle()
    }
}
