/*
 * Drives a live viewer's coupon UI: it turns the extras passed into requestPlayerInfo into a
 * coupon count and list. From those it derives whether the coupon button, the download-all button
 * and the alarm hint show, and which message appears. Coupon issuing goes through agreementHelper,
 * via requestChannelAllCoupons or requestChannelAlarmOnCoupons depending on the alarm switch or a
 * download click. On success, each asks viewModel.requestProductList for a COUPON kind, which
 * requestPlayerInfo handles by showing a snackbar and refreshing count and list. Failures are
 * routed by handleCouponResult into one-shot LiveData events or an alert, and the mediator sources
 * are attached once, in init.
 */
package app.live.promotion

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import api.ApiError
import app.extensions.isFalse
import app.extensions.isFalseOrNull
import app.extensions.isNullOrZero
import app.extensions.isTrue
import app.extensions.requestApi
import app.solrera.ui2.SolreRaDataSource
import app.solrera.ui2.ViewerCallbacks
import app.braderia.ModalWebViewRequestInfo
import tools.EventTracker as CalreDexEventTracker
import app.ui.util.DateUtil
import app.ui.util.ResourceUtil
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import model.CouponInfo as AnalyticsEventListener
import coupon.CouponIssueStatus
import coupon.CouponUtils
import java.util.Date
import live.model.FlickingLogCode
import logging.AppLogger
import request.RequestParamsType as BroadcastItem
import player.Clock
import request.RequestParams as Config
import request.LiveExtras
import calredex.coupon.CouponConfig as ProductItem
import com.navercorp.android.selective.livecommerceviewer.R
import calredex.viewer.model.AlarmAlertInfo
import calredex.viewer.model.AlarmType
import calredex.viewer.model.CalreDexSnackBarInfo
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import urls.UrlUtils

/**
 * Takes a ViewerCallbacks and serves it both as the public viewModel and as the repository the
 * base class reads.
 */
class CalreDexViewerLiveCouponViewModel(dataStore: ViewerCallbacks): CalreDexBaseViewModel() {
    companion object {
        private val TAG = CalreDexViewerLiveCouponViewModel::class.java.simpleName
    }

    /**
     * Product-list requests, back presses and registration callbacks go out through this object,
     * and getViewerState returns it as well.
     */
    val viewModel: ViewerCallbacks = dataStore

    override val repository: SolreRaDataSource
        get() = viewModel

    private val _couponCount = MutableLiveData<Int>()
    /**
     * Because of distinctUntilChanged, setting the same count twice (say 3, then 3 again on a
     * RESUME refresh) does not re-run the visibility source in observeCouponVisibility.
     */
    val couponCountLive: LiveData<Int> = _couponCount.distinctUntilChanged()

    // 쿠폰 아이콘 표시 여부
    private val _couponVisible = MediatorLiveData<Boolean>()
    val couponVisibleLive: LiveData<Boolean> = _couponVisible.distinctUntilChanged()

    private val _couponList = MutableLiveData<List<AnalyticsEventListener>>()
    /**
     * Not de-duplicated, so every assignment, even an equal list, re-runs allCouponsVisibleLive
     * and couponAlarmVisible.
     */
    val couponListLive: LiveData<List<AnalyticsEventListener>> = _couponList

    // 전체 쿠폰 받기 버튼 노출여부(쿠폰 모아보기)
    // 다운로드할 쿠폰이 있거나, 라방외부뷰어이면서 비라이트 로그인인 경우 쿠폰 다운로드 버튼이 노출됨
    val allCouponsVisibleLive =
        couponListLive.map {
            // True once at least one coupon is still NOT_ISSUE; an empty list gives false.
            val downloadableCouponsExists = it.any { producItem -> producItem.coupon.issueStatus == CouponIssueStatus.NOT_ISSUE }
            // The SDK config is read only when the list emits, so a login change shows here only
            // after the next list update.
            val isExternalNotLogin = CalreDexViewerSdkConfigsManager.isExternalViewer() && !CalreDexViewerSdkConfigsManager.hasNaverLoginCookies()
            // Example: a logged-in in-app viewer whose coupons are all issued gets false, which
            // turns the message into the no-download text.
            downloadableCouponsExists || isExternalNotLogin
        }

    /**
     * Unit events are re-emitted on every set, and as with any LiveData a newly attached observer
     * also receives the last one.
     */
    private val _allCouponsClick = MutableLiveData<Unit>()
    val allCouponsClickLive : LiveData<Unit> = _allCouponsClick

    private val _issueSubscribeEvent = MutableLiveData<Unit>()
    val issueSubscribeEventLive : LiveData<Unit> = _issueSubscribeEvent

    private val _couponConfigEvent = MutableLiveData<ProductItem>()
    /**
     * Each coupon config raised by handleCouponResult reaches the view as an
     * ALARM_ON_FROM_COUPON_MODAL alarm request.
     */
    val couponModalEventLive : LiveData<AlarmAlertInfo> = _couponConfigEvent.map { couponConfig ->
        AlarmAlertInfo(AlarmType.ALARM_ON_FROM_COUPON_MODAL, couponConfig)
    }

    private val _alarmOnEvent = MutableLiveData<Unit>()
    val alarmOnEventLive : LiveData<Unit> = _alarmOnEvent

    /**
     * As a map result, this is kept current only while something observes it, here through the
     * _couponMessage mediator; showCouponDialog and onDownloadCouponsClick read its .value
     * directly.
     */
    private val couponAlarmVisible =
        couponListLive.map {
            CouponUtils.hasAlarmCoupon(it)
        }

    private val _couponMessage = MediatorLiveData<String>()
    val couponMessageLive: LiveData<String> = _couponMessage

    /**
     * COUPON is requested after a plain download or an alarm-on issue, and COUPON_AFTER_ALARM_ON
     * after the alarm switch is turned on; requestPlayerInfo branches on both.
     */
    private val couponKind = BroadcastItem.COUPON
    private val couponAfterAlarmKind = BroadcastItem.COUPON_AFTER_ALARM_ON
    /**
     * Sources are attached at construction and stay attached for the view model's lifetime.
     */
    init {
        attachViewer()
        observeCouponVisibility()
        observeCouponMessage()
    }

    // 쿠폰 발급 실패 사유에 따른 처리
    private fun handleCouponResult(error: ApiError, couponConfig: ProductItem?) {
        when{
            error.isIssueSubscribeError() -> setIssueSubscribeEvent()
            error.isAlarmOffError() || error.isChannelNotSubscribedError() -> setCouponConfig(couponConfig)
            error.isAlarmOnError() -> setAlarmOn()
            else -> showAlert(CalreDexSnackBarInfo.createDefaultInfo())
        }
    }

    /**
     * Takes the channel from eventLiveData rather than from sessionStatus. A missing channel shows
     * the primary snackbar and sends nothing. On failure, the config passed on is whatever
     * sessionStatus holds when the error arrives.
     */
    private fun requestChannelAlarmOnCoupons() {
        val channelId = eventLiveData.value?.channelId
        val logMessage = "channelId=$channelId"
        // Captured before the request, so both the success and the error log show the state at
        // request time.
        val currentBroadcastStatusLog = liveStatus.toLogString()
        if (channelId == null) {
            AppLogger.info(
                TAG,
                "$TAG > requestIssueSubscribeCoupons() > invalid Parameter, $logMessage > $currentBroadcastStatusLog"
            )
            showAlert(CalreDexSnackBarInfo.createPrimaryInfo())
            return
        }
        AppLogger.info(
            TAG,
            "API 요청 - $TAG > requestIssueSubscribeCoupons() > $logMessage > $currentBroadcastStatusLog"
        )
        requestApi(
            requestJob = { agreementHelper.requestChannelAlarmOnCoupons(channelId) },
            responseAction = { response ->
                AppLogger.info(
                    TAG,
                    "API 응답(성공) : v1/channels/{channelId}/issue-subscribe-coupons - " +
                            "$TAG > requestIssueSubscribeCoupons() : \n" +
                            "(1) 요청데이터 : $logMessage" +
                            " > $currentBroadcastStatusLog"
                )

                applyCouponTypeOf(couponKind)
            },
            errorAction = { error ->
                AppLogger.error(
                    TAG,
                    "API 응답(성공) : v1/channels/{channelId}/issue-subscribe-coupons - " +
                            "$TAG > requestIssueSubscribeCoupons() : \n" +
                            "(1) 요청데이터 : $logMessage \n" +
                            "(2) 응답에러 : errorCode=${error.errorCode}, error message=${error.errorMessage}" +
                            " > $currentBroadcastStatusLog",
                    error.throwable)

                handleCouponResult(error, sessionStatus?.couponConfig)
            }
        )
    }

    /**
     * Two tiers of checks: with no status, no coupon ids or a zero count, it only logs a warning
     * and returns; with a bad channel or id, it shows the primary snackbar.
     */
    private fun requestChannelAllCoupons(isAfterAlarmOn: Boolean = false): Unit {
        // A local snapshot of the computed property lets the smart cast hold, and it gives the
        // error callback the same status the request was built from.
        val sessionStatus = sessionStatus
        val couponList = sessionStatus?.couponIds
        val couponCount = _couponCount.value
        // Example: couponIds ["a"] with count 0 returns here with no alert.
        if(sessionStatus == null || couponList.isNullOrEmpty() || couponCount.isNullOrZero()){
            AppLogger.warn(TAG,"$TAG coupon not exist> requestChannelAllCoupons() > couponList=$couponList, couponCount=$couponCount > ${liveStatus.toLogString()}")
            return
        }

        val channelItem = sessionStatus.couponConfig
        val channelId = channelItem?.channelId
        val couponListLog = couponList
        val logMessage = "channelId=$channelId, couponsList=$couponListLog"
        val currentBroadcastStatusLog = liveStatus.toLogString()
        // Example: ids ["12", " "] fail on the blank entry, so the user sees the alert and no
        // request is sent.
        if (
            channelId == null
            || channelId == 0L
            || couponList.any { couponId -> couponId.isBlank() }
        ) {
            AppLogger.info(
                TAG,
                "$TAG > requestMembersCoupons > invalid Parameter, $logMessage > $currentBroadcastStatusLog"
            )
            showAlert(CalreDexSnackBarInfo.createPrimaryInfo())
            return
        }

        AppLogger.info(
            TAG,
            "API 요청 - $TAG > requestMembersCoupons > $logMessage > $currentBroadcastStatusLog"
        )
        requestApi(
            requestJob = { agreementHelper.requestChannelAllCoupons(channelId, couponList) },
            responseAction = { response ->
                AppLogger.info(
                    TAG,
                    "API 응답(성공) : v2/members/{channelNo}/coupons - " +
                            "$TAG > requestMembersCoupons() : \n" +
                            "(1) 요청데이터 : $logMessage" +
                            " > $currentBroadcastStatusLog"
                )

                val couponType = if (isAfterAlarmOn) couponAfterAlarmKind else couponKind
                applyCouponTypeOf(couponType)
            },
            errorAction = { error ->
                AppLogger.error(
                    TAG,
                    "API 응답(실패) : v2/members/{channelNo}/coupons - " +
                            "$TAG > requestMembersCoupons() : \n" +
                            "(1) 요청데이터 : $logMessage \n" +
                            "(2) 응답에러 : errorCode=${error.errorCode}, error message=${error.errorMessage}" +
                            " > $currentBroadcastStatusLog",
                    error.throwable)

                handleCouponResult(error, sessionStatus.couponConfig)
            }
        )
    }

    /**
     * Picks at most one snackbar, and the lounge case must be tested before the plain alarm-on
     * case. With no channel name, the leading space is trimmed away. Example: alarm just turned on
     * and the lounge not joinable gives the alarm-on text stamped with the current date. No alarm
     * change, alarm coupons listed and the alarm off gives the alarm-required text; anything else
     * shows nothing.
     */
    private fun showCouponDialog(
        sessionStatus: LiveExtras,
        isAfterAlarmOn: Boolean,
    ){
        val broadcaster = sessionStatus.couponConfig
        val snackBarInfo =
            when{
                isAfterAlarmOn && sessionStatus.isLoungeJoinable -> {
                    CalreDexSnackBarInfo(
                        "${broadcaster?.channelName ?: ""} ${ResourceUtil.getString(R.string.coupon_alarm_on_lounge_message)}".trim(),
                        DateUtil.formatKoreanDateTime(Date()),
                        actionText = ResourceUtil.getString(R.string.coupon_lounge_join),
                        action = {
                            CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_LOUNGE_JOIN_FROM_COUPON)
                            viewModel.onBackPressed()
                        }
                    )
                }
                isAfterAlarmOn -> CalreDexSnackBarInfo("${broadcaster?.channelName ?: ""} ${ResourceUtil.getString(R.string.coupon_alarm_on_message)}".trim(), DateUtil.formatKoreanDateTime(Date()))
                couponAlarmVisible.value.isTrue() && !sessionStatus.isAlarmOn -> CalreDexSnackBarInfo("${broadcaster?.channelName ?: ""} ${ResourceUtil.getString(R.string.coupon_alarm_required_message)}".trim(), DateUtil.formatKoreanDateTime(Date()))
                else -> null
            }
        snackBarInfo?.let { showAlert(it) }
    }

    private fun observeCouponMessage() {
        // Reads both current values whichever source fired. If download-all is hidden, the message
        // is no-download; otherwise it is the alarm text when alarm coupons exist, else the
        // download text.
        fun resolveCouponMessage(): String{
            return ResourceUtil.getString(
                if (allCouponsVisibleLive.value.isFalse()) {
                    R.string.coupon_message_no_download
                } else {
                    if (couponAlarmVisible.value.isTrue()) R.string.coupon_message_alarm
                    else R.string.coupon_message_download
                }
            )
        }

        // Both LiveData are added as sources so that a change to either one refreshes the message.
        _couponMessage.addSource(allCouponsVisibleLive) {
            setCouponMessage(resolveCouponMessage())
        }
        _couponMessage.addSource(couponAlarmVisible) {
            setCouponMessage(resolveCouponMessage())
        }
    }

    /**
     * Recomputes visibility whenever the count or the alarm info emits; the result itself reads
     * liveState, not the emitted value.
     */
    private fun observeCouponVisibility(){
        _couponVisible.addSource(couponCountLive){
            setCouponVisible(isVisibleCouponButton())
        }

        _couponVisible.addSource(_alarmInfo) {
            setCouponVisible(isVisibleCouponButton())
        }
    }
    /**
     * Example: coupons enabled in the UI config, count 2 and broadcasting gives true; a count of 0
     * or a non-broadcasting state gives false.
     */
    private fun isVisibleCouponButton() : Boolean {
        val couponCount = _couponCount.value ?: 0
        val isCouponShow = CalreDexViewerSdkUiConfigsManager.isCouponShow()
        return isCouponShow
                && couponCount > 0
                && liveState?.isBroadcasting() == true
    }

    // 알람 on/off 여부 변경
    override fun setLiveVisible(value: Boolean) {
        // Turning the alarm on re-requests all coupons tagged as after-alarm; turning it off asks
        // for the alarm-on coupons.
        if (value) {
            requestChannelAllCoupons(isAfterAlarmOn = true)
        }
        else {
            requestChannelAlarmOnCoupons()
        }
    }

    /**
     * Both handled branches set the count and then the list, and any other request type is
     * ignored. A missing couponConfig gives count 0, which hides the coupon button.
     */
    override fun requestPlayerInfo(value: LiveExtras, requestParams: Config, isLogin: Boolean, shortId: Long?) {
        when (val requestType = requestParams.requestType) {
            BroadcastItem.DEFAULT, BroadcastItem.NETWORK_ON_AVAILABLE, BroadcastItem.RESUME -> {
                setCouponCount(value.couponConfig?.couponCount ?: 0)
                val couponList = Clock.toCouponList(value)
                setCouponList(couponList)
            }

            BroadcastItem.COUPON, BroadcastItem.COUPON_AFTER_ALARM_ON -> {
                val isAfterAlarmOn = requestType == BroadcastItem.COUPON_AFTER_ALARM_ON
                // Runs before setCouponList, so the alarm check inside the dialog still sees the
                // previous list.
                showCouponDialog(value, isAfterAlarmOn)
                setCouponCount(value.couponConfig?.couponCount ?: 0)
                val couponList = Clock.toCouponList(value)
                setCouponList(couponList)
            }
            else -> {}
        }
    }

    private fun applyCouponTypeOf(kind: BroadcastItem) {
        viewModel.requestProductList(kind)
    }

    /**
     * Unlike isVisibleCouponButton, this ignores the count and instead needs an external viewer or
     * a login, the alarm info's broadcasting check passing isFalseOrNull, and hasCoupons on the
     * status.
     */
    fun isCouponButtonVisible(): Boolean{
        return CalreDexViewerSdkUiConfigsManager.isCouponShow() &&
                (CalreDexViewerSdkConfigsManager.isExternalViewer() ||
                        CalreDexViewerSdkConfigsManager.isNaverLoggedIn()) &&
                !_alarmInfo.value?.isBroadcasting().isFalseOrNull() &&
                sessionStatus?.hasCoupons == true
    }

    /**
     * Returns true when handled here, for an external viewer or when not logged in: it logs,
     * notifies the SDK listener and emits allCouponsClickLive. Otherwise it returns false and
     * leaves the click to the caller.
     */
    fun onAllCouponsClicked(): Boolean{
        return if(CalreDexViewerSdkConfigsManager.isExternalViewer() || !isLoggedIn()) {
            CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_ALL_COUPON_BT)
            CalreDexViewerSdkManager.viewerEventListener?.onClickCouponBtn()
            setAllCouponsClick()
            true
        }else false
    }

    /**
     * Without login cookies, it opens the login URL instead. With alarm coupons present, the
     * request is handed to setOnRegistrationResult rather than sent now; a null or false alarm
     * value sends it at once.
     */
    fun onDownloadCouponsClick(){
        if(CalreDexViewerSdkConfigsManager.hasNaverLoginCookies()){
            when(couponAlarmVisible.value){
                true -> {
                    CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_LOUNGE_COUPON_DOWN)
                    viewModel.setOnRegistrationResult {
                        requestChannelAllCoupons()
                    }
                }
                else -> {
                    CalreDexEventTracker.sendEvent(FlickingLogCode.LIVE_LIVE_ALL_COUPON_DOWN)
                    requestChannelAllCoupons()
                }
            }
        }else openUrl(ResourceUtil.getString(R.string.login_url))
    }

    fun openCouponPage(){
        val couponUrl = UrlUtils.getCouponUrl()
        // An external viewer gets an expanded modal whose header type is derived from the coupon
        // URL; any other viewer gets an in-app web view request.
        if (CalreDexViewerSdkConfigsManager.isExternalViewer()) showExpandedView(ModalWebViewRequestInfo(app.braderia.ViewType.ExpandedViewType, app.braderia.HeaderType.fromUrl(couponUrl), couponUrl))
        else showWebView(CalreDexViewerWebViewRequestInfo(UrlUtils.getCouponUrl(), false, 100L))
    }

    /**
     * These setters assign .value directly, which LiveData allows only on the main thread.
     */
    private fun setCouponMessage(value: String){
        _couponMessage.value = value
    }

    private fun setCouponList(value: List<AnalyticsEventListener>){
        _couponList.value = value
    }

    private fun setCouponCount(value: Int){
        _couponCount.value = value
    }

    private fun setCouponVisible(value: Boolean){
        _couponVisible.value = value
    }

    private fun setAlarmOn(){
        _alarmOnEvent.value = Unit
    }

    private fun setAllCouponsClick(){
        _allCouponsClick.value = Unit
    }

    private fun setIssueSubscribeEvent(){
        _issueSubscribeEvent.value = Unit
    }

    private fun setCouponConfig(value: ProductItem?){
        _couponConfigEvent.value = value
    }

    /**
     * The state comes from the same callbacks object the constructor received.
     */
    override fun getViewerState(): app.viewer.state.ViewerState = viewModel

    /** The page's live status, as the log lines show it. */
    private val liveStatus: calredex.viewer.model.CalreDexSessionStatus?
        get() = liveState

    /**
     * Works on null too, printing "liveStatus=null".
     */
    private fun calredex.viewer.model.CalreDexSessionStatus?.toLogString(): String = "liveStatus=$this"

    /** The page's latest live extras (the base view model's status). */
    private val sessionStatus: LiveExtras?
        get() = status

    private val _alarmInfo: LiveData<calredex.viewer.model.CalreDexSessionStatus>
        get() = alarmInfo

    // The page's contract (ViewerContract), socket events (SolreRaEventListener) and polling (PollingTypeObserver): the
    // coupons take the extras (requestPlayerInfo) and the alarm switch (setLiveVisible); the rest keep the defaults.

    override fun setOnRegisterListener(doOnRegister2: () -> Unit) {}

}
