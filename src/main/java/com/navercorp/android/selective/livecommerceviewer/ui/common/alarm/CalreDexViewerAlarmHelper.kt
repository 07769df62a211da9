package com.navercorp.android.selective.livecommerceviewer.ui.common.alarm

import fenviria.alarm.AlarmDataSource
import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import extensions.isTrue
import extensions.requestApi
import live.model.FlickingLogCode
import live.model.LiveViewIcon
import logging.AppLogger
import app.braderia.ModalWebViewRequestInfo
import calredex.viewer.model.AlarmAlertInfo
import calredex.viewer.model.AlarmType
import calredex.viewer.model.LoginState
import calredex.viewer.model.CalreDexSnackBarInfo
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import settings.AlarmSettingsDialogLauncher
import app.calredex.viewer.LoginGuard
import app.calredex.viewer.AlarmEventTracker as CalreDexEventTracker
import app.util.removeQueryParams
import alarmstate.value

/**
 * A helper class for managing alarm subscriptions and states within the shopping live viewer.
 *
 * This class handles requests for turning alarms on/off, checking alarm status,
 * managing UI updates for alarm settings, and navigating to the channel profile.
 * Data operations are delegated to the given [AlarmDataSource].
 *
 * @param alarmViewModel The data source for alarm operations.
 */
class CalreDexViewerAlarmHelper(private val alarmViewModel: AlarmDataSource)
    : AlarmDataSource by alarmViewModel, DefaultLifecycleObserver {

    /** Lazily initialized launcher for handling alarm settings dialogs. */
    private val settingsLauncher: AlarmSettingsDialogLauncher by lazy {
        AlarmSettingsDialogLauncher()
    }

    /**
     *  알람 및 작은 알림창 데이터
     * */
    private val alarmAlertData = MutableLiveData<AlarmAlertInfo>()
    /**
     * This is the same MutableLiveData instance. Outside callers see it only as read-only LiveData
     * through alarmAlertUpdates.
     */
    private val alarmAlertLive = alarmAlertData

    /**
     * 기기 알림 설정 안내 결과 데이터
     * */
    private val subscribeData = MutableLiveData<Unit>()
    /**
     * This is the same instance as subscribeData, exposed read-only through subscribeUpdates.
     */
    private val subscribeLive = subscribeData

    /** noti 파라미터 처리 시 한 번만 호출되는 알람 다이얼로그 콜백 */
    private var alarmDialogCallback: (() -> Unit)? = ::showAlarmDialog

    /**
     *  알람 및 작은 알림창 데이터
     * */
    val alarmAlertUpdates: LiveData<AlarmAlertInfo> get() = alarmAlertLive

    /**
     * 기기 알림 설정 안내 결과 데이터
     * */
    val subscribeUpdates: LiveData<Unit> get() = subscribeLive

    /** The data source's request info (AlarmDataSource.getCurrentRequestInfo). */
    private val requestInfo get() = getCurrentRequestInfo()

    /** The alert the noti parameter shows once (AlarmDataSource.alarmAlertInfo). */
    private val pendingAlarmAlertInfo get() = alarmAlertInfo

    // The data source's channel, as the helper reads it.
    @get:JvmName("channelNameValue")
    private val channelName get() = getChannelName()
    @get:JvmName("channelUrlValue")
    private val channelUrl get() = getChannelUrl()
    @get:JvmName("serviceIdValue")
    private val serviceId get() = getServiceId()

    private val CalreDexViewerSdkManager.applicationContext get() = getApplicationContext()

    /** 숏클립 ID */
    private val jalvoVanId: Long = requestInfo.jalvoVanId

    companion object {
        private val TAG = CalreDexViewerAlarmHelper::class.java.simpleName

        const val DELAY_MILLIS = 1000L
    }

    /**
     * 현재 알람 활성화 상태를 반환.
     *
     * @return 알람이 켜져 있으면 `true`, 꺼져 있으면 `false` (알 수 없으면 `null`).
     */
    private val alarmOn: Boolean?
        get() {
            // A null value means the state has not been determined yet. checkAlarmStatus relies on
            // this to decide whether to query the server.
            return alarmState.value
        }

    /**
     * 알람 상태 이벤트 로그 전송 및 알람 다이얼로그 표시.
     */
    fun trackAlarmStatus() {
        // 채널 프로필 표시가 비활성화된 경우 중단.
        if (!CalreDexViewerSdkUiConfigsManager.isChannelProfileShow()) {
            return
        }

        // 현재 알람 상태에 따른 이벤트 로그 전송.
        CalreDexEventTracker.sendEventsByStatus(
            liveIcon = if (alarmOn.isTrue()) LiveViewIcon.LIVE_ALARM_ON else LiveViewIcon.LIVE_ALARM_OFF,
            liveReplayLogCode = if (alarmOn.isTrue()) FlickingLogCode.LIVE_LIVE_REPLAY_ALARM_ON else FlickingLogCode.LIVE_LIVE_REPLAY_ALARM_OFF,
            jalvoVanLogCode = if (alarmOn.isTrue()) FlickingLogCode.LIVE_SHORT_CLIP_ALARM_ON else FlickingLogCode.LIVE_SHORT_CLIP_ALARM_OFF,
        )
        if (alarmOn.isTrue()) CalreDexViewerSdkManager.viewerEventListener?.onClickProfileIfAlarmOn(null, requestInfo.type2) else CalreDexViewerSdkManager.viewerEventListener?.onClickProfileIfAlarmOff(null, requestInfo.type2)
        // 알람 다이얼로그를 표시.
        showAlarmDialog()
    }

    /**
     * 라이브 이벤트 또는 숏 클립의 알림 구독을 해제.
     */
    fun requestAlarmOff() {
        // 요청에 필요한 파라미터 추출.
        val channelId = this.getChannelId()
        // broadcastId and jalvoVanId are kept only for validation and logging. The request lambda
        // below reads serviceId and this.jalvoVanId again when it runs.
        val broadcastId = serviceId
        val jalvoVanId = this.jalvoVanId
        val params = "channelId=$channelId, broadcastId=$broadcastId, jalvoVanId=$jalvoVanId"
        val typeInfo = requestInfo.typeInfo

        // 유효하지 않은 파라미터가 있을 경우 에러 처리.
        if (channelId == null || channelId == 0L ||
            (broadcastId == null || broadcastId == 0L) && jalvoVanId == 0L) {

            AppLogger.debug(TAG, "$TAG > requestAlarmOff() > invalid Parameter, $params > $typeInfo")
            showAlert(CalreDexSnackBarInfo.createSecondaryInfo())
            return
        }

        // API 요청 시작 로그.
        AppLogger.debug(TAG, "API 요청 - $TAG > requestAlarmOff() > $params > $typeInfo")

        // 라이브 구독 해제 API 호출.
        requestApi(
            uiAction = requestScope,
            runRequest = { requestAlarmUnsubscribe(channelId, serviceId, this.jalvoVanId) },
            onSuccess = {
                AppLogger.debug(TAG, "API 응답(성공) : v1/channels/{channelId}/unsubscribe - $TAG > requestAlarmOff() > (1) 요청데이터 : $params")
                postAlarmAlert(AlarmType.ALARM_OFF_COMPLETE, CalreDexSnackBarInfo.createAlarmOffInfo(channelName)) // 작은 알림창 데이터 업데이트
                updateAlarmState(false) // 알람 상태 업데이트
            },
            onError = { error ->
                showAlert(CalreDexSnackBarInfo.createDefaultInfo())
                AppLogger.error(TAG, "API 응답(실패) : v1/channels/{channelId}/unsubscribe - $TAG > requestAlarmOff() > (1) 요청데이터 : $params \n(2) 응답에러 : errorCode=${error.code}, message=${error.message}", error.throwable)
            }
        )
    }

    /**
     * 라이브 이벤트 또는 숏 클립의 알림 구독.
     *
     * @param useNotification 스마트 알림 수신 동의 여부.
     * @param useNightNotification 야간 푸시 수신 동의 여부.
     * @param checkLogin 채널 ID 조회와 구독 결과 처리에 전달되는 쿠폰 모달 요청 여부.
     */
    fun requestAlarmOn(useNotification: Boolean, useNightNotification: Boolean, checkLogin: Boolean) {
        // 요청에 필요한 파라미터 추출.
        val channelId = this.getChannelId(checkLogin)
        val broadcastId = serviceId
        val jalvoVanId = this.jalvoVanId
        val params = "channelId=$channelId, broadcastId=$broadcastId, jalvoVanId=$jalvoVanId smartNotificationAccepted=$useNotification, nightPushAccepted=$useNightNotification"
        val typeInfo = requestInfo.typeInfo

        // 유효하지 않은 파라미터가 있을 경우 에러 처리.
        if (channelId == null || channelId == 0L ||
            (broadcastId == null || broadcastId == 0L) && jalvoVanId == 0L) {

            AppLogger.error(TAG, "$TAG > requestAlarmOn() > invalid Parameter, $params > $typeInfo")
            showAlert(CalreDexSnackBarInfo.createSecondaryInfo())
            return
        }

        // API 요청 시작 로그.
        AppLogger.debug(TAG, "API 요청 - $TAG > requestAlarmOn() > $params > $typeInfo")

        // 라이브 구독 API 호출.
        requestApi(
            uiAction = requestScope,
            runRequest = { requestAlarmOnWithFlags(channelId, serviceId, this.jalvoVanId, useNightNotification, useNotification) },
            onSuccess = {
                AppLogger.debug(TAG, "API 응답(성공) : v1/channels/{channelId}/subscribe - $TAG > requestAlarmOn() > (1) 요청데이터 : $params")
                onAlarmOnResult(checkLogin)
            },
            onError = { error ->
                AppLogger.error(TAG, "API 응답(실패) : v1/channels/{channelId}/subscribe - $TAG > requestAlarmOn() > (1) 요청데이터 : $params \n(2) 응답에러 : errorCode=${error.code}, message=${error.message}", error.throwable)
                // 작은 알림창 : 기본 에러
                showAlert(CalreDexSnackBarInfo.createDefaultInfo())
            }
        )
    }

    /**
     * 알림 구독 설정 버튼 클릭 처리.
     */
    fun onClickNotificationsSubscribeOn() {

        // 로그인이 필요한 경우 종료
        if (LoginGuard.check()) {
            // When LoginGuard.check() is true, nothing is logged or posted.
            return
        }
        // 알림 이벤트 로그 전송
        CalreDexEventTracker.sendEventsByStatus(
            liveLogCode = FlickingLogCode.LIVE_LIVE_ALARM_EVENT,
            liveReplayLogCode = FlickingLogCode.LIVE_LIVE_REPLAY_ALARM_EVENT
        )
        // 작은 알림창 데이터 업데이트
        postAlarmAlert(AlarmType.NOTIFICATIONS_SUBSCRIBE_ON)
    }

    /**
     * 알림 구독 API 요청.
     *
     * @param useNightNotification 야간 푸시 수신 동의 여부.
     */
    fun requestNotificationsSubscribeOn(useNightNotification: Boolean) {
        val typeInfo = requestInfo.typeInfo
        // API 요청 시작 로그.
        AppLogger.debug(
            TAG,
            "API 요청 - $TAG > runRequestNotificationsSubscribeOn() > $typeInfo"
        )
        // 알림 구독 API 호출.
        requestApi(
            uiAction = requestScope,
            runRequest = { requestNotificationStatus(useNightNotification) },
            onSuccess = { response ->
                AppLogger.debug(
                    TAG,
                    "API 응답(성공) : v1/notifications/subscribe - $TAG > runRequestNotificationsSubscribeOn() > (1) 요청데이터 : nightPushAccepted = $useNightNotification \n(2) 응답데이터 : response=$response"
                )
                if (response == null) {
                    // A null response skips both the device-setting check and the completion
                    // alert, and no error snackbar is shown either.
                    return@requestApi
                }

                // 기기 알림 설정 확인.
                settingsLauncher.checkDeviceNotificationSetting(
                    CalreDexViewerSdkManager.applicationContext,
                    ::updateShowDeviceNaverNotificationSettingDialog
                )

                postAlarmAlert(
                    AlarmType.NOTIFICATIONS_SUBSCRIBE_ON_COMPLETE,
                    CalreDexSnackBarInfo.createDateInfo()
                )
            },
            onError = { error ->
                // 작은 알림창 : 기본 에러
                showAlert(CalreDexSnackBarInfo.createDefaultInfo())
                AppLogger.error(
                    TAG,
                    "API 응답(실패) : v1/channels/{channelId}/subscribe - $TAG > requestAlarmOn() > (1) 요청데이터 : nightPushAccepted = $useNightNotification \n(2) 응답에러 : errorCode=${error.code}, message=${error.message}",
                    error.throwable
                )
            }
        )
    }

    /**
     * 채널 프로필 클릭 처리.
     *
     * 이벤트를 추적하고 설정에 따라 웹 뷰 또는 확장 뷰를 표시.
     */
    fun onClickProfile() {
        // 채널 프로필 표시 비활성화 시 처리 중단
        if (!CalreDexViewerSdkUiConfigsManager.isChannelProfileShow()) {
            return
        }

        // 이벤트 추적 전송
        CalreDexEventTracker.sendEventsByStatus(
            liveIcon = LiveViewIcon.LIVE_PROFILE,
            liveReplayLogCode = FlickingLogCode.LIVE_LIVE_REPLAY_PROFILE,
            jalvoVanLogCode = FlickingLogCode.LIVE_SHORT_CLIP_PROFILE
        )
        CalreDexViewerSdkManager.viewerEventListener?.onProfileButtonClicked(null)

        // 채널 URL 유효성 검사
        val url = channelUrl
        // The profile event has already been sent at this point. A null or blank URL only logs and
        // opens nothing.
        if (url.isNullOrBlank()) {
            AppLogger.debug(TAG, "$TAG > onClickProfile > broadcasterEndUrl isNullOrBlank > ${requestInfo.typeInfo}")
            return
        }

        // 외부 뷰어 또는 웹 뷰 호출
        if (CalreDexViewerSdkConfigsManager.isExternalViewer()) {
            // The external viewer uses the modal request type. Otherwise the in-app web view type
            // is used.
            val data = ModalWebViewRequestInfo(url = url)
            showExpandedView(data)
        } else {
            showWebView(CalreDexViewerWebViewRequestInfo(url = url))
        }
    }

    /**
     * 현재 알람 상태를 확인하고 필요한 경우 서버에서 상태를 요청.
     */
    fun checkAlarmStatus() {
        // The server is queried only while the state is still unknown (null). A known true or
        // false skips the request.
        if (alarmOn == null) requestIsAlarmOnIfNeeded()
    }

    /**
     * 알람 상태를 요청하는 함수: 서버에서 현재 알람이 활성 상태인지 확인.
     */
    fun requestIsAlarmOnIfNeeded() {

        // 로그인 되어있지 않은 경우 처리.
        if (!CalreDexViewerSdkConfigsManager.hasNaverLoginCookies()) {
            // Without login cookies, the state is forced to false and no server call is made. The
            // cookie is logged only as "empty" or "masked", never by its value.
            val isAlarmOn = alarmOn
            val cookie = CalreDexViewerSdkConfigsManager.getNaverLoginCookie()
            AppLogger.debug(TAG, "$TAG > requestIsAlarmOnIfNeeded() > isAlarmOn=$isAlarmOn, Not Login User cookie=${if (cookie.isNullOrEmpty()) "empty" else "masked"}")
            updateAlarmState(false)
            return
        }
        // When isAlarmOn() is false, no subscription query is sent and the state is left as it
        // was.
        if (!isAlarmOn()) {
            return
        }
        requestIsAlarmOn()
    }

    /**
     * This runs on every start of the observed lifecycle, so the subscription state is queried
     * again each time the owner starts.
     */
    override fun onStart(owner: LifecycleOwner) {
        requestIsAlarmOnIfNeeded()
    }

    /**
     * 채널의 알림 구독 상태를 확인.
     */
    private fun requestIsAlarmOn() {
        val channelId = this.getChannelId()
        val params = "channelId=$channelId"
        val typeInfo = requestInfo.typeInfo
        // 유효하지 않은 파라미터가 있을 경우 에러 처리.
        if (channelId == null || channelId == 0L) {
            AppLogger.debug(TAG, "$TAG > requestIsAlarmOn() > invalid Parameter, $params > $typeInfo")
            showAlert(CalreDexSnackBarInfo.createSecondaryInfo())
            return
        }

        AppLogger.debug(TAG, "API 요청 - $TAG > requestIsAlarmOn() > $params > $typeInfo")

        // A missing subscribed flag counts as not subscribed. Errors are only logged, with no
        // snackbar, and the state is left unchanged.
        requestApi(
            uiAction = requestScope,
            runRequest = { requestIsSubscribed(channelId) },
            onSuccess = { response ->
                AppLogger.debug(
                    TAG,
                    "API 응답(성공) : v1/channels/{channelId}/is-subscribed - $TAG > requestIsAlarmOn() : \n(1) 요청데이터 : $params \n(2) 응답데이터 : response=$response"
                )
                updateAlarmState(response.subscribed == true) // 알람 상태 업데이트
            },
            onError = { error ->
                AppLogger.error(
                    TAG,
                    "API 응답(실패) : v1/channels/{channelId}/is-subscribed - $TAG > requestIsAlarmOn() : \n(1) 요청데이터 : $params \n(2) 응답에러 : errorCode=${error.code}, message=${error.message}",
                    error.throwable
                )
            }
        )
    }

    /**
     * 구독 성공 후 처리.
     *
     * @param isHandledBeforeSubscription 쿠폰 모달 요청 여부. `false`이면 구독 완료 알림창을 표시.
     */
    private fun onAlarmOnResult(isHandledBeforeSubscription: Boolean) {
        // The device notification setting is checked after every successful subscription, whatever
        // isHandledBeforeSubscription is.
        settingsLauncher.checkDeviceNotificationSetting(
            CalreDexViewerSdkManager.applicationContext,
            ::updateShowDeviceNaverNotificationSettingDialog
        )
        // The completion snackbar is posted only when isHandledBeforeSubscription is false.
        if (!isHandledBeforeSubscription) postAlarmAlert(AlarmType.ALARM_ON_COMPLETE, CalreDexSnackBarInfo.createAlarmOnInfo(channelName))
        updateAlarmState(true) // 알람 상태 업데이트
        // Loading stays on only when isHandledBeforeSubscription is true.
        setLoading(isHandledBeforeSubscription)
    }

    /**
     * 요청정보의 noti 값이 TRUE 또는 FALSE 이면 알람 다이얼로그 콜백 실행.
     */
    private fun handleLoginState(loginState: LoginState) {
        // TRUE and FALSE both invoke the callback. Any other value leaves the callback set, but
        // applyAlarmStatus still clears it afterwards.
        when (loginState) {
            LoginState.TRUE -> alarmDialogCallback?.invoke()
            LoginState.FALSE -> alarmDialogCallback?.invoke()
            else -> return
        }
    }

    /**
     * 알람 상태를 업데이트하고 UI를 반영.
     *
     * @param alarmState 새로운 알람 상태 (true: 켜짐, false: 꺼짐).
     */
    private fun updateAlarmState(alarmState: Boolean) {
        // The enabled state is stored before the one-time noti handling runs.
        setAlarmEnabled(alarmState)
        applyAlarmStatus(alarmState)
    }

    /** 작은 알림창 데이터 업데이트. */
    private fun postAlarmAlert(alarmType: AlarmType, snackBarInfoData: CalreDexSnackBarInfo? = null) =
        postAlarmAlertInfo(AlarmAlertInfo(alarmType, snackBarInfoData = snackBarInfoData))

    /**
     * 알람 상태를 기반으로 처리 및 콜백 정리.
     *
     * @param isAlarmOn 현재 알람 상태.
     */
    private fun applyAlarmStatus(isAlarmOn: Boolean?) {
        // The noti handling runs at most once. After the first state update, the callback is
        // cleared so later state changes never show the dialog again.
        if (alarmDialogCallback == null) return
        if (isAlarmOn == null) return
        // This must run before the callback is cleared below. Otherwise handleLoginState would
        // find no callback to invoke.
        handleLoginState(requestInfo.notification)
        alarmDialogCallback = null
        // The "noti" parameter is removed from both the URL and the stored info so it is not
        // processed again from either source.
        requestInfo.apply {
            url = Uri.parse(requestInfo.url)
                .removeQueryParams("noti")
                .toString()
            removeInfo("noti")
        }
    }

    /**
     * 알람 다이얼로그를 표시: 표시할 알람 데이터가 있을 때만 게시.
     */
    private fun showAlarmDialog() {
        // Nothing is posted while pendingAlarmAlertInfo is null.
        val alarmInfo = pendingAlarmAlertInfo ?: return
        postAlarmAlertInfo(alarmInfo)
    }

    /**
     * LiveData.setValue must be called on the main thread, so every path that posts an alert must
     * run there.
     */
    private fun postAlarmAlertInfo(data: AlarmAlertInfo) = alarmAlertData.setValue(data)

    /**
     * 기기 알림 설정 안내 결과 업데이트. (Outer)
     */
    private fun updateShowDeviceNaverNotificationSettingDialog() = subscribeData.setValue(Unit)

    /**
     * 기기 알림 설정이 거부 되었을 경우. (Outer)
     *
     * @param deviceNotificationGranted 기기 알림 허용 여부.
     */
    fun onDeviceNotificationResult(deviceNotificationGranted: Boolean) {
        // Only a refusal changes the state. A granted result leaves it as it is.
        if (!deviceNotificationGranted) updateAlarmState(false)
    }

    /**
     * 기기 알림 설정창 터치 후 결과 업데이트 처리. (Outer)
     */
    fun onNotificationResultIfOn(isOn: Boolean) {
        // A true result still goes through the login and isAlarmOn() checks in
        // requestIsAlarmOnIfNeeded. A false result does nothing.
        if (isOn) requestIsAlarmOnIfNeeded()
    }

    // The calls of the live, replay and short-clip alarm view models.

    /** 알람 및 작은 알림창 데이터 ([alarmAlertUpdates]). */
    fun getAlarmAlertInfo(): LiveData<AlarmAlertInfo> = alarmAlertUpdates

    /** 기기 알림 설정 안내 결과 데이터 ([subscribeUpdates]). */
    fun getAlarmNoticeEvent(): LiveData<Unit> = subscribeUpdates

    /**
     * The alarm dialog's confirm: subscribes with the smart-notification and night-push choices; isCoupon is a
     * confirm from the coupon modal.
     */
    fun updateAlarmFlags(smartNotification: Boolean, nightPush: Boolean, isCoupon: Boolean) =
        requestAlarmOn(smartNotification, nightPush, isCoupon)

    /** The notification dialog's answer: subscribes to the notifications, with night pushes when chosen. */
    fun setSubscribed(subscribed: Boolean) = requestNotificationsSubscribeOn(subscribed)

    /** The alarm-off dialog's confirm: unsubscribes. */
    fun dismissAlarm() = requestAlarmOff()

    /** The alarm icon's tap: logs the state and shows the alarm dialog. */
    fun clearAlarmState() = trackAlarmStatus()

    /** The channel profile's tap. */
    fun refreshAlarmState() = onClickProfile()

    /** The page shows again: asks the alarm state when it is not known. */
    fun startAlarmState() {
        enabled = true
        checkAlarmStatus()
    }

    /** The page's broadcast was updated (currentPage: its first answer): then the alarm state is asked when not known. */
    fun showCoupon(currentPage: Boolean) {
        if (currentPage && enabled) checkAlarmStatus()
    }

    /** The page is (not) the shown one; a page that is not shown asks nothing on its broadcast's updates. */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** The notification banner's tap: the notification subscription (onClickNotificationsSubscribeOn). */
    fun requestAlarm() = onClickNotificationsSubscribeOn()

    private var enabled = true
}
