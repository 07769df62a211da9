package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

import fenviria.alarm.AlarmDataSource
import fenviria.alarm.AlarmStateStore
import fenviria.alarm.AlarmStateWithNotifications
import fenviria.alarm.AlarmViewActions
import base.ReplayBaseViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.common.alarm.CalreDexViewerAlarmHelper
import solrera.SolreRaEventsWithResult
import extensions.isTrue
import live.state.LiveInfo
import calredex.viewer.model.AlarmAlertInfo
import calredex.viewer.model.AlarmType
import calredex.viewer.model.CalreDexNotificationSubscribeResult
import calredex.viewer.model.SubscribeResult
import state.AlarmState

class CalreDexViewerReplayAlarmViewModel(override val dataStore: SolreRaEventsWithResult) :
    ReplayBaseViewModel(), AlarmViewActions, AlarmDataSource, AlarmStateWithNotifications,
    DefaultLifecycleObserver {
    override val channelName: String?
        get() = this.dataStore.liveInfo.value?.channelName
    override val channelUrl: String?
        get() = this.dataStore.liveInfo.value?.channelUrl
    override val serviceId: Long?
        get() = this.dataStore.liveInfo.value?.serviceId
    /**
     * True whenever liveInfo holds a value; loadingState is not read here.
     */
    override val isAlarmOn: Boolean
        get() = (this.dataStore.liveInfo.value != null)
    override val isSavingEnabled: Boolean
        get() = this.dataStore.status.value?.isNotBlind().isTrue()
    override val alarmAlertInfo: AlarmAlertInfo?
        get() {
            // Null until loadingState has a value or while liveInfo is empty; the alert type is
            // the opposite of the current flag, so an "on" state yields the "off" alert.
            val alarmOn: Boolean = this.loadingState.value ?: return null
            return AlarmAlertInfo(
                AlarmType.fromOnOff(!alarmOn),
                this.dataStore.liveInfo.value ?: return null,
            )
        }

    /**
     * isFromCouponModal does not change the result; both paths return the channel id from
     * liveInfo.
     */
    override fun getChannelId(isFromCouponModal: Boolean): Long? {
        return this.dataStore.liveInfo.value?.channelId
    }

    override fun updateAlarmFlags(alarmOn:Boolean, smartNotification:Boolean, pushNotification:Boolean) {
        this.alarmHelper.updateAlarmFlags(alarmOn, smartNotification, pushNotification)
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so attachViewer()
     * runs before alarmHelper, replayHelper and the LiveData fields below are assigned.
     */
    init {
        attachViewer()
    }

    val alarmHelper = CalreDexViewerAlarmHelper(this)
    val replayHelper = AlarmStateStore(this)
    /**
     * The casts on the next lines succeed only because this field holds alarmHelper, so it must
     * stay declared after alarmHelper.
     */
    val lifecycleObserver: DefaultLifecycleObserver = this.alarmHelper
    val alarmStateData: LiveData<AlarmAlertInfo> =
        (this.lifecycleObserver as CalreDexViewerAlarmHelper).alarmAlertInfoData()
    val alarmEvent: LiveData<Unit> =
        (this.lifecycleObserver as CalreDexViewerAlarmHelper).alarmEventData()
    override val alarmState: AlarmState = this

    override fun setAlarmEnabled(enabled: Boolean) {
        this.dataStore.setAlarmEnabled(enabled)
    }

    override fun setSubscribed(subscribed: Boolean) {
        this.alarmHelper.setSubscribed(subscribed)
    }

    override fun onLoadingChanged(loading:Boolean) {
        super.onLoadingChanged(loading)
        // While loading, a pending result clears the banner; once loading ends, the result is
        // cleared, the enabled state turned off and the viewer hidden.
        if (loading) {
            this.dataStore.publishResult(::clearNotificationBanner)
        } else {
            this.dataStore.publishResult(null)
            this.replayHelper.onEnabledChanged(false)
            this.alarmHelper.setViewerVisible(false)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Any stale published result is cleared before the base onStart runs.
        this.dataStore.publishResult(null)
        super.onStart(owner)
    }
    override fun clearNotificationBanner() {
        this.replayHelper.stop()
    }
    fun toggleAlarm() {
        this.alarmHelper.toggleAlarm()
    }
    fun resetAlarm() {
        this.alarmHelper.resetAlarm()
    }
    fun refreshAlarm2() {
        this.alarmHelper.refreshAlarm()
    }
    override fun checkNotificationPermission() {
        this.alarmHelper.checkNotificationPermission()
    }
    override fun onNotificationChanged(value:LiveInfo) {
        this.alarmHelper.setAlarmInfoChanged(true)
    }

    override suspend fun requestAlarmOn2(channelId: Long, broadcastId: Long?, jalvoVanId: Long?, nightPushAccepted:Boolean, smartNotificationAccepted:Boolean) {
        this.repository.requestAlarmOn2(channelId, broadcastId, jalvoVanId, nightPushAccepted, smartNotificationAccepted)
    }

    override suspend fun requestAlarmOn2(channelId: Long, broadcastId: Long?, jalvoVanId: Long?) {
        this.repository.requestAlarmOn2(channelId, broadcastId, jalvoVanId)
    }

    override suspend fun requestSubscribeStatus(channelId: Long): CalreDexNotificationSubscribeResult {
        return this.repository.requestSubscribeStatus(channelId)
    }

    override suspend fun requestNotificationStatus2(nightPushAccepted: Boolean): SubscribeResult {
        return this.repository.requestNotificationStatus2(nightPushAccepted)
    }
}
