package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData

import com.navercorp.android.selective.livecommerceviewer.ui.common.alarm.CalreDexViewerAlarmHelper

import app.viewer.state.CalreDexViewerBaseViewModel

import fenviria.alarm.AlarmDataSource
import fenviria.alarm.AlarmViewActions

import shopping.solrera.ViewerLiveData
import datastore.ViewerState

import jalvovan.JalvoVanInfo

import calredex.viewer.model.AlarmAlertInfo
import calredex.viewer.model.AlarmType
import calredex.viewer.model.SubscribeResult

class CalreDexViewerJalvoVanAlarmViewModel(
    override val dataStore: ViewerState,
) : CalreDexViewerJalvoVanBaseViewModel(),
    DefaultLifecycleObserver,
    AlarmViewActions,
    AlarmDataSource {
    /**
     * Kotlin runs this block before the property initializers below, so alarmHelper is not yet
     * assigned while attachViewer runs.
     */
    init {
        attachViewer()
    }

    private val alarmHelper = CalreDexViewerAlarmHelper(this)
    /**
     * Exposes the helper itself so the host can register it for lifecycle callbacks.
     */
    val lifecycleObserver: DefaultLifecycleObserver = alarmHelper
    val alarmStateLiveData: LiveData<AlarmAlertInfo> = alarmHelper.alarmStateLiveData
    val alarmSettingLiveData: LiveData<Unit> = alarmHelper.alarmSettingLiveData

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        // Refreshes only once loading finishes, and passes false so the current alarm state is
        // re-read rather than flipped.
        if (!loading) {
            alarmHelper.refreshAlarmState(toggleAlarmState = false)
        }
    }

    /**
     * Any new short clip reloads alarm info, whatever its contents.
     */
    override fun onBroadcastChanged(value: JalvoVanInfo) {
        alarmHelper.reloadAlarmInfo()
    }

    fun stopAlarm() {
        alarmHelper.stopAlarm()
    }

    fun resumeAlarm() {
        alarmHelper.resumeAlarm()
    }

    override fun updateAlarmFlags(nightPush: Boolean, smartNotification: Boolean, isKidsMode: Boolean) {
        alarmHelper.updateAlarmFlags(nightPush, smartNotification, isKidsMode)
    }

    fun resetAlarm() {
        alarmHelper.resetAlarm()
    }

    override fun toggleAlarm() {
        alarmHelper.toggleAlarm()
    }

    /**
     * Returns null while the loading state is unset or no short clip is stored. The type inverts
     * loading: loading = true gives fromOnOff(false).
     */
    override fun getAlarmInfo(): AlarmAlertInfo? {
        return loadingState.value?.let { loading ->
            val type = AlarmType.Companion.fromOnOff(!loading)
            dataStore.jalvoVan.value?.let { data ->
                AlarmAlertInfo(
                    type = type,
                    data = data,
                )
            }
        }
    }

    override suspend fun requestAlarmOff(channelId: Long): SubscribeResult {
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

    override val dataStoreView: ViewerLiveData
        get() = dataStore

    /**
     * The coupon-modal flag is ignored; the channel always comes from the current short clip.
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
     * True whenever a short clip is stored; it does not read the flag written by setAlarmEnabled.
     */
    override val isAlarmOn: Boolean
        get() = dataStore.jalvoVan.value != null

    override fun setAlarmEnabled(enabled: Boolean) {
        dataStore.setAlarmEnabled(enabled)
    }
}
