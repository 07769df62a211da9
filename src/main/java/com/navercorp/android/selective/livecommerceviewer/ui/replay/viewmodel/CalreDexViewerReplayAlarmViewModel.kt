/*
 * Backs the replay page's alarm: it implements the alarm data, action and state interfaces by
 * reading channel fields from the SolreRaEventsWithResult store and passing user actions to a
 * CalreDexViewerAlarmHelper built around this object. The suspend request methods call likeApi(),
 * turning a short-clip id of 0 into null, and viewModelScope is handed out as the request scope.
 * Loading changes and onStart write either a callback or null into the store with publishResult.
 * The helper's LiveData backs stateData and eventData, while the coupon, subscription and
 * channel-extra sources stay null.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner

import fenviria.alarm.AlarmDataSource
import fenviria.alarm.AlarmStateStore
import fenviria.alarm.AlarmStateWithNotifications
import fenviria.alarm.AlarmViewActions
import replay.ReplayViewModel as ReplayBaseViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.common.alarm.CalreDexViewerAlarmHelper
import solrera.SolreRaEventsWithResult
import extensions.isTrue
import live.state.LiveInfo
import calredex.viewer.model.AlarmAlertInfo
import calredex.viewer.model.AlarmType
import calredex.viewer.model.CalreDexNotificationSubscribeResult
import calredex.viewer.model.SubscribeResult
import alarmstate.AlarmStateHolder as AlarmState
import androidx.lifecycle.viewModelScope
import channel.LiveExtras
import kotlinx.coroutines.CoroutineScope
import solrera.SolreRaState
import subscription.LiveDetail

class CalreDexViewerReplayAlarmViewModel(private val dataStore: SolreRaEventsWithResult) :
    ReplayBaseViewModel(), AlarmViewActions, AlarmDataSource, AlarmStateWithNotifications,
    DefaultLifecycleObserver {
    override fun getChannelName(): String? = this.dataStore.liveInfo3.value?.channelName
    override fun getChannelUrl(): String? = this.dataStore.liveInfo3.value?.broadcasterEndUrl
    override fun getServiceId(): Long? = this.dataStore.liveInfo3.value?.id
    /**
     * Reports on whenever liveInfo3 holds any value; no field of that value is read.
     */
    override fun isAlarmOn(): Boolean = (this.dataStore.liveInfo3.value != null)
    override fun isSavingEnabled(): Boolean = this.dataStore.status.value?.isNotBlind().isTrue()
    override val alarmAlertInfo: AlarmAlertInfo?
        get() {
            // Null is returned if either loadingState or liveInfo3 is unset. The type is built
            // from the negated flag, so loadingState true gives fromOnOff(false).
            val alarmOn: Boolean = this.loadingState.value ?: return null
            return AlarmAlertInfo(
                AlarmType.fromOnOff(!alarmOn),
                this.dataStore.liveInfo3.value ?: return null,
            )
        }

    /**
     * isFromCouponModal is ignored. toLongOrNull turns "123" into 123 and a non-numeric id such as
     * "abc" into null.
     */
    override fun getChannelId(isFromCouponModal: Boolean): Long? {
        return this.dataStore.liveInfo3.value?.channelId?.toLongOrNull()
    }

    override fun updateAlarmFlags(alarmOn:Boolean, smartNotification:Boolean, pushNotification:Boolean) {
        this.alarmHelper.updateAlarmFlags(alarmOn, smartNotification, pushNotification)
    }

    /**
     * Kotlin runs initializers in the order they are written, so attachViewer() runs before
     * alarmHelper and the other properties below are assigned.
     */
    init {
        attachViewer()
    }

    /**
     * The helper receives this view model, so it reads the data and state members above through
     * it.
     */
    val alarmHelper = CalreDexViewerAlarmHelper(this)
    val replayHelper = AlarmStateStore(this)
    /**
     * This is the same object as alarmHelper, seen as a lifecycle observer, so the casts below
     * always succeed.
     */
    val lifecycleObserver: DefaultLifecycleObserver = this.alarmHelper
    val stateData: LiveData<AlarmAlertInfo> =
        (this.lifecycleObserver as CalreDexViewerAlarmHelper).getAlarmAlertInfo()
    val eventData: LiveData<Unit> =
        (this.lifecycleObserver as CalreDexViewerAlarmHelper).getAlarmNoticeEvent()
    /**
     * The view model itself serves as the alarm state holder.
     */
    override val alarmState: AlarmState = this

    override fun setAlarmEnabled(enabled: Boolean) {
        this.dataStore.setLive(enabled)
    }

    override fun setSubscribed(subscribed: Boolean) {
        this.alarmHelper.setSubscribed(subscribed)
    }

    /**
     * super runs first. Loading hands the store a reference to clearNotificationBanner, which
     * stops replayHelper. When loading ends, the store gets null and both replayHelper and
     * alarmHelper are switched off.
     */
    override fun onLoadingChanged(loading:Boolean) {
        super.onLoadingChanged(loading)
        if (loading) {
            this.dataStore.publishResult(::clearNotificationBanner)
        } else {
            this.dataStore.publishResult(null)
            this.replayHelper.onEnabledChanged(false)
            this.alarmHelper.setEnabled(false)
        }
    }

    /**
     * The store's result callback is cleared before the base class handles the start.
     */
    override fun onStart(owner: LifecycleOwner) {
        this.dataStore.publishResult(null)
        super.onStart(owner)
    }
    override fun clearNotificationBanner() {
        this.replayHelper.stop()
    }
    /**
     * Each public entry point from here down to checkNotificationPermission forwards to exactly
     * one alarmHelper call.
     */
    fun toggleAlarm() {
        this.alarmHelper.trackAlarmStatus()
    }
    fun resetAlarm() {
        this.alarmHelper.onClickProfile()
    }
    fun refreshAlarm2() {
        this.alarmHelper.requestIsAlarmOnIfNeeded()
    }
    fun checkNotificationPermission() {
        this.alarmHelper.requestAlarm()
    }
    /**
     * The new value is not read; any change simply shows the coupon.
     */
    override fun onLiveInfoChanged(value:LiveInfo) {
        this.alarmHelper.showCoupon(true)
    }

    override suspend fun requestAlarmOnWithFlags(channelId: Long, broadcastId: Long?, jalvoVanId: Long?, nightPushAccepted:Boolean, smartNotificationAccepted:Boolean) {
        // A replay names no short clip: its id 0 is left out of the request.
        likeApi().requestAlarmOnWithFlags(channelId, broadcastId, jalvoVanId?.takeIf { it != 0L }, nightPushAccepted, smartNotificationAccepted)
    }

    /**
     * Same zero filter as above: an id of 42 is sent unchanged, while 0 is sent as null.
     */
    override suspend fun requestAlarmOn(channelId: Long, broadcastId: Long?, jalvoVanId: Long?) {
        likeApi().requestAlarmOn(channelId, broadcastId, jalvoVanId?.takeIf { it != 0L })
    }

    override suspend fun requestIsSubscribed(channelId: Long): SubscribeResult {
        return likeApi().requestIsSubscribed(channelId)
    }

    override suspend fun requestNotificationStatus(nightPushAccepted: Boolean): CalreDexNotificationSubscribeResult {
        return likeApi().requestNotificationStatus(nightPushAccepted)
    }

    // The members the replay page's alarm needs: its store, the scope and the channel's
    // unsubscribe of its requests, the alarm dialog's actions, the alarm banner's state (the replay page holds no
    // coupon, subscription or channel extras of its own) and the alarm icon's state and tap.
    override val solreRaState: SolreRaState
        get() = dataStore

    /**
     * Work launched here is cancelled when the view model is cleared.
     */
    override val requestScope: CoroutineScope get() = viewModelScope

    /**
     * Unlike the alarm-on requests, this takes only the channel id.
     */
    override suspend fun requestAlarmOff(channelId: Long) = likeApi().requestAlarmOff(channelId)

    override fun dismissAlarm() = alarmHelper.dismissAlarm()

    /**
     * Uses the interface's default refresh, with this object as its source.
     */
    override fun refreshAlarm() = AlarmViewActions.AlarmViewActionsDefaults.refreshAlarm(this)

    override fun getCouponOn(): LiveData<Boolean>? = null

    override fun getSubscriptionInfo(): LiveData<LiveDetail>? = null

    override fun getAlarmSubscribed(): LiveData<Boolean>? = null

    override fun getChannelInfo(): LiveData<LiveExtras>? = null

    /** The alarm's on/off (the page store's live flag, which [setAlarmEnabled] writes). */
    val alarmStatus: LiveData<Boolean>
        get() = loadingState

    /** The alarm icon's tap. */
    fun disableAlarm() = toggleAlarm()
}
