/*
 * Serves a live page's alarm and subscription banner by handing each call to a collaborator. Alarm
 * flags, the coupon and subscription calls go to CalreDexViewerAlarmHelper, and clearing the
 * banner goes to AlarmStateStore. Network requests go to the base view model's agreement helper.
 * Page state is read from the injected data store, which serves as both repository and viewer
 * state. Loading changes switch the lounge-registered callback: while loading it clears the
 * banner, and once loading ends it is removed and both the helper and the store are disabled.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import extensions.isTrue
import app.live.promotion.CalreDexBaseViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.common.alarm.CalreDexViewerAlarmHelper
import fenviria.alarm.AlarmDataSource
import fenviria.alarm.AlarmStateStore
import fenviria.alarm.AlarmStatusWithPromotion
import fenviria.alarm.AlarmViewActions
import alarmstate.AlarmStateHolder
import app.solrera.ui2.SolreRaViewModel as ShoppingLiveViewerDataStore
import live.state.LiveInfo
import calredex.viewer.model.AlarmAlertInfo
import calredex.viewer.model.AlarmType
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewer.state.ViewerState
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.SubscribeResult
import channel.LiveExtras
import kotlinx.coroutines.CoroutineScope
import subscription.LiveDetail

class CalreDexViewerLiveAlarmViewModel(private val dataStore: ShoppingLiveViewerDataStore): CalreDexBaseViewModel(), AlarmViewActions, AlarmDataSource, AlarmStatusWithPromotion, DefaultLifecycleObserver {
    init {
        // Kotlin runs this init block before the property initializers written below it, so
        // anything attachViewer triggers here still sees alarmHelper, alarmController and the
        // LiveData fields unassigned.
        initialize()
    }

    val alarmHelper = CalreDexViewerAlarmHelper(this)
    val alarmController = AlarmStateStore(this)

    /**
     * This is the helper itself, so a host that registers lifecycleObserver drives the helper's
     * callbacks, not the overrides in this class.
     */
    val lifecycleObserver: DefaultLifecycleObserver = alarmHelper

    val alarmStateLiveData = alarmHelper.getAlarmAlertInfo()
    val alarmNoticeLiveData = alarmHelper.getAlarmNoticeEvent()

    private val self: AlarmStateHolder = this

    /**
     * The alarm counts as on whenever an event value is present; loadingState plays no part in
     * this check.
     */
    override fun isAlarmOn () = getEventValue() != null
    override val alarmAlertInfo: AlarmAlertInfo? get() {
        // loadingState is inverted before it becomes a type: false gives
        // AlarmType.fromOnOff(true), and true gives fromOnOff(false). A null loadingState or a
        // missing event value makes the whole result null.
        val alarmType = loadingState.value?.let {
            AlarmType.fromOnOff(it.not())
        } ?: return null
        val liveInfo = getEventValue() ?: return null
        return AlarmAlertInfo(alarmType, liveInfo)
    }

    /**
     * The coupon path reads the coupon config's channel id. Otherwise the event's channel id
     * string is parsed, so a non-numeric or missing id gives null.
     */
    override fun getChannelId(isFromCouponModal:Boolean) = if(isFromCouponModal) { status?.getCouponConfig()?.getChannelId() } else {getEventValue()?.getChannelId()?.toLongOrNull()}
    override fun getChannelName() = getEventValue()?.getChannelName()
    override fun getChannelUrl() = getEventValue()?.getBroadcasterEndUrl()
    override fun getServiceId() = getEventValue()?.getId()
    override fun updateAlarmFlags(
            isAlarmOn: Boolean, isHeader: Boolean, isBroadcast: Boolean
    ) = alarmHelper.updateAlarmFlags(isAlarmOn, isHeader, isBroadcast)

    override fun setAlarmEnabled(isSubscribed: Boolean) = repository.setAlarmEnabled(isSubscribed)

    override fun isSavingEnabled(): Boolean {
        // isTrue turns a missing live status into false, so saving stays off until a status
        // arrives.
        return repository.getLiveStatus().value?.isPreLiveBroadcastingOrEnd().isTrue
    }

    override fun setLoading(isLoading: Boolean) = repository.setRefreshing(isLoading)

    fun clearAlarmState() = alarmHelper.clearAlarmState()
    fun refreshAlarmState() = alarmHelper.refreshAlarmState()
    fun startAlarmState() = alarmHelper.startAlarmState()

    override suspend fun requestNotificationStatus(nightPushAccepted: Boolean) = getAgreementHelper().requestNotificationStatus(nightPushAccepted)
    override suspend fun requestAlarmOn(channelId: Long, broadcastId: Long?, jalvoVanId: Long?) {
        getAgreementHelper().requestAlarmOn(channelId, broadcastId, jalvoVanId)
    }
    override suspend fun requestAlarmOnWithFlags(
            channelId: Long,
            broadcastId: Long?,
            jalvoVanId: Long?,
            nightPushAccepted: Boolean,
            smartNotificationAccepted: Boolean
    ) {
        getAgreementHelper().requestAlarmOnWithFlags(channelId, broadcastId, jalvoVanId, nightPushAccepted, smartNotificationAccepted)
    }
    override suspend fun requestAlarmOff(channelId: Long) = getAgreementHelper().requestAlarmOff(channelId)

    override val repository: ShoppingLiveViewerDataStore
        get() = dataStore

    override fun setSubscribed(subscribed: Boolean) = alarmHelper.setSubscribed(subscribed)
    override fun dismissAlarm() = alarmHelper.dismissAlarm()
    override fun clearNotificationBanner() = alarmController.clearBanner()

    override fun showCoupon(value: LiveInfo, currentPage: Boolean) {
        alarmHelper.showCoupon(currentPage)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // The lounge callback is dropped before the interface's default onResume runs. The
        // qualified super picks DefaultLifecycleObserver's implementation.
        repository.setOnLoungeRegistered(null)
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        // While loading, a lounge registration clears the banner through clearNotificationBanner.
        // When loading ends, the callback is removed and both alarmController and alarmHelper are
        // disabled.
        if(isLoading) repository.setOnLoungeRegistered(::clearNotificationBanner) else {
            repository.setOnLoungeRegistered(null)
            alarmController.setEnabled(false)
            alarmHelper.setEnabled(false)
        }
    }
    /**
     * Returns this view model itself, typed as AlarmStateHolder through the self field.
     */
    override val alarmState get() = self

    private fun initialize() = attachViewer()

    override fun setOnRegisterListener(doOnRegister2: () -> Unit) {}

    override fun getViewerState(): ViewerState = repository

    override val requestScope: CoroutineScope get() = viewModelScope

    override suspend fun requestIsSubscribed(channelId: Long): SubscribeResult = getAgreementHelper().requestIsSubscribed(channelId)

    /**
     * Uses the interface's shared default implementation, with this view model as the actions
     * target.
     */
    override fun refreshAlarm() = AlarmViewActions.AlarmViewActionsDefaults.refreshAlarm(this)

    // The alarm banner's state (AlarmStatusWithPromotion): the page's session status and the alarm's on/off; the
    // page holds no coupon, subscription, channel extras or second subscription flag of its own.

    override fun getAlarmInfo(): LiveData<CalreDexSessionStatus> = alarmInfo

    /**
     * This is the same loadingState that alarmAlertInfo inverts, exposed here without inversion.
     */
    override fun getAlarmOn(): LiveData<Boolean> = loadingState

    override fun getCouponOn(): LiveData<Boolean>? = null

    override fun getSubscriptionInfo(): LiveData<LiveDetail>? = null

    override fun getAlarmSubscribed(): LiveData<Boolean>? = null

    override fun getChannelInfo(): LiveData<LiveExtras>? = null
}
