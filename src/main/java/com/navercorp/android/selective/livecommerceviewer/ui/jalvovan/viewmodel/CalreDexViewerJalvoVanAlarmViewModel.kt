/*
 * Connects a viewer screen's clip data to an alarm helper. The view model builds the helper with
 * itself as the helper's data source and actions, then exposes the helper's lifecycle observer and
 * two update streams for the UI to observe. Loading events, data events and the screen's calls are
 * forwarded to the helper. The helper reads channel and alert details back from the stored
 * jalvoVan value and sends on, off and subscription requests through the inherited
 * alarmRepository.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.navercorp.android.selective.livecommerceviewer.ui.common.alarm.CalreDexViewerAlarmHelper

import app.viewer.state.CalreDexViewerBaseViewModel

import fenviria.alarm.AlarmDataSource
import fenviria.alarm.AlarmViewActions

import shopping.solrera.ViewerLiveData
import shopping.solrera.ViewerState

import jalvovan.JalvoVanInfo

import calredex.viewer.model.AlarmAlertInfo
import calredex.viewer.model.AlarmType
import calredex.viewer.model.SubscribeResult
import kotlinx.coroutines.CoroutineScope

class CalreDexViewerJalvoVanAlarmViewModel(
    override val dataStore: ViewerState,
) : JalvoVanBaseViewModel(),
    DefaultLifecycleObserver,
    AlarmViewActions,
    AlarmDataSource {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so attachViewer runs
     * before alarmHelper and the LiveData fields below are assigned.
     */
    init {
        attachViewer()
    }

    private val alarmHelper = CalreDexViewerAlarmHelper(this)
    /**
     * lifecycleObserver is the helper itself, so registering it attaches the helper, not this view
     * model, to a lifecycle.
     */
    val lifecycleObserver: DefaultLifecycleObserver = alarmHelper
    val alarmStateLiveData: LiveData<AlarmAlertInfo> = alarmHelper.alarmAlertUpdates
    val alarmSettingLiveData: LiveData<Unit> = alarmHelper.subscribeUpdates

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        // Refreshes only once loading finishes: the current alarm state is re-read (asked when
        // not known), not flipped.
        if (!loading) {
            alarmHelper.checkAlarmStatus()
        }
    }

    /**
     * The new value is not read; any change just asks the helper to show its coupon.
     */
    override fun onJalvoVanInfoChanged(value: JalvoVanInfo) {
        alarmHelper.showCoupon(true)
    }

    /**
     * Each public action forwards one call to the helper, and the helper method called, not the
     * action's name, decides the effect; resetAlarm, for instance, calls onClickProfile.
     */
    fun stopAlarm() {
        alarmHelper.setEnabled(false)
    }

    fun resumeAlarm() {
        alarmHelper.startAlarmState()
    }

    override fun updateAlarmFlags(nightPush: Boolean, smartNotification: Boolean, isKidsMode: Boolean) {
        alarmHelper.updateAlarmFlags(nightPush, smartNotification, isKidsMode)
    }

    fun resetAlarm() {
        alarmHelper.onClickProfile()
    }

    fun toggleAlarm() {
        alarmHelper.trackAlarmStatus()
    }

    /**
     * Returns null when either loadingState or the stored jalvoVan is empty; otherwise the type
     * comes from the inverse of loading, so loading false gives AlarmType.fromOnOff(true).
     */
    fun getAlarmInfo(): AlarmAlertInfo? {
        return loadingState.value?.let { loading ->
            val type = AlarmType.fromOnOff(!loading)
            dataStore.jalvoVan.value?.let { data ->
                AlarmAlertInfo(type, data)
            }
        }
    }

    override suspend fun requestAlarmOff(channelId: Long): Any? {
        return alarmRepository.requestAlarmOff(channelId)
    }

    override suspend fun requestAlarmOn(
        channelId: Long,
        broadcastId: Long?,
        jalvoVanId: Long?,
    ) {
        alarmRepository.requestAlarmOn(channelId, broadcastId, jalvoVanId)
    }

    override suspend fun requestAlarmOnWithFlags(
        channelId: Long,
        broadcastId: Long?,
        jalvoVanId: Long?,
        nightPushAccepted: Boolean,
        smartNotificationAccepted: Boolean,
    ) {
        alarmRepository.requestAlarmOnWithFlags(
            channelId,
            broadcastId,
            jalvoVanId,
            nightPushAccepted,
            smartNotificationAccepted,
        )
    }

    override val alarmState: CalreDexViewerBaseViewModel
        get() = this@CalreDexViewerJalvoVanAlarmViewModel

    /**
     * Exposes the same dataStore, typed as ViewerLiveData.
     */
    val dataStoreView: ViewerLiveData
        get() = dataStore

    /**
     * isFromCouponModal is ignored; both cases read the stored channel id.
     */
    override fun getChannelId(isFromCouponModal: Boolean): Long? {
        return dataStore.jalvoVan.value?.channelId
    }

    override fun getChannelName(): String? {
        return dataStore.jalvoVan.value?.channelName
    }

    override fun getChannelUrl(): String? {
        return dataStore.jalvoVan.value?.channelUrl
    }

    /**
     * Checks only whether a jalvoVan value is stored, not what setAlarmEnabled last wrote.
     */
    override fun isAlarmOn(): Boolean = dataStore.jalvoVan.value != null

    override fun setAlarmEnabled(enabled: Boolean) {
        dataStore.setAlarmEnabled(enabled)
    }

    // The rest of the alarm helper's data source and the alarm dialogs' actions (as the live alarm has them): the
    // alert of the stored clip, the requests' scope, the subscription check, the dialogs' answers; a short clip
    // has no broadcast id.
    override val alarmAlertInfo: AlarmAlertInfo?
        get() = getAlarmInfo()

    override val requestScope: CoroutineScope
        get() = viewModelScope

    override suspend fun requestIsSubscribed(channelId: Long): SubscribeResult = alarmRepository.requestIsSubscribed(channelId)

    override fun getServiceId(): Long? = null

    /**
     * Calls the interface's default refreshAlarm explicitly, passing this view model.
     */
    override fun refreshAlarm() = AlarmViewActions.AlarmViewActionsDefaults.refreshAlarm(this)

    override fun dismissAlarm() = alarmHelper.dismissAlarm()

    override fun setSubscribed(subscribed: Boolean) = alarmHelper.setSubscribed(subscribed)
}
