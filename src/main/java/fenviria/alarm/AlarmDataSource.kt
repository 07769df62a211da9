package fenviria.alarm

import androidx.lifecycle.LiveData

import app.viewer.state.CalreDexViewerBaseViewModel

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

import calredex.viewer.model.AlarmAlertInfo
import calredex.viewer.model.CalreDexNotificationSubscribeResult
import calredex.viewer.model.CalreDexSnackBarInfo
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import calredex.viewer.model.SubscribeResult

import app.braderia.ModalWebViewRequestInfo

import kotlinx.coroutines.CoroutineScope

/**
 * Data and callbacks for the alarm flow. The API calls are suspend functions; CalreDexViewerAlarmHelper
 * runs them in [requestScope].
 */
interface AlarmDataSource {
    fun getCurrentRequestInfo(): CalreDexViewerRequestInfo

    /** The view model that holds the alarm's on/off state (alarmstate.value). */
    val alarmState: CalreDexViewerBaseViewModel

    fun getLoadingState(): LiveData<Boolean>

    fun setLoading(isLoading: Boolean) {
    }

    /** The alert the noti parameter shows once; null when there is none. */
    val alarmAlertInfo: AlarmAlertInfo?

    /** The scope the alarm requests run in: the view model's. */
    val requestScope: CoroutineScope

    /** Subscribes to the channel's alarm without the notification flags. */
    suspend fun requestAlarmOn(channelId: Long, broadcastId: Long?, jalvoVanId: Long?)

    suspend fun requestAlarmOnWithFlags(channelId: Long, broadcastId: Long?, jalvoVanId: Long?, nightPushAccepted: Boolean, smartNotificationAccepted: Boolean)

    /**
     * Returns null when the data source has no notification request.
     */
    suspend fun requestNotificationStatus(nightPushAccepted: Boolean): CalreDexNotificationSubscribeResult? {
        return null
    }

    /** Unsubscribes from the channel's alarm; the answer, if any, is the data source's. */
    suspend fun requestAlarmOff(channelId: Long): Any?

    /** Unsubscribes from the channel's alarm for this broadcast or short clip (the channel's unsubscribe). */
    suspend fun requestAlarmUnsubscribe(channelId: Long, broadcastId: Long?, jalvoVanId: Long?) {
        requestAlarmOff(channelId)
    }

    /** Whether the viewer has subscribed to the channel's alarm. */
    suspend fun requestIsSubscribed(channelId: Long): SubscribeResult

    /**
     * A call that leaves out useCouponChannel queries with false.
     */
    fun getChannelId(useCouponChannel: Boolean = false): Long?

    fun getChannelUrl(): String?

    fun getChannelName(): String?

    fun getServiceId(): Long?

    fun isAlarmOn(): Boolean

    fun showAlert(snackBarInfo: CalreDexSnackBarInfo)

    fun showWebView(info: CalreDexViewerWebViewRequestInfo)

    fun showExpandedView(info: ModalWebViewRequestInfo)

    fun setAlarmEnabled(enabled: Boolean)

    /** Hides the page's alarm banner for good; a page without one does nothing. */
    fun clearNotificationBanner() {
    }
}
