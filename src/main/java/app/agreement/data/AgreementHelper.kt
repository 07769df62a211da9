package app.agreement.data

import app.model.ShareRebateUrl
import app.viewer.prefs.CalreDexViewerPrefs
import calredex.viewer.model.AgreementResult
import calredex.viewer.model.CalreDexLoungeResult
import calredex.viewer.model.CalreDexNotificationSubscribeResult
import calredex.viewer.model.SubscribeResult
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import grouplive.GroupLiveInfo
import like.LikeResult
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.navercorp.android.selective.livecommerceviewer.data.live.CalreDexViewerLiveApi
import shopping.live.network.CalreDexLcsRetrofit
import extras.LiveExtrasParams
import gp.EventBanner
import gp.GroupLiveCount
import live.state.LiveInfo
import request.LiveExtras

/**
 * The view models' calls to the live API (CalreDexViewerLiveApi) about the viewer's agreements.
 * The API comes from the viewer's one Retrofit (CalreDexLcsRetrofit: UrlUtils' base URL, the viewer's client).
 * Besides the agreements, the lounge, group, alarm and like calls of the other view models go
 * through it.
 */
class AgreementHelper {

    private val api: CalreDexViewerLiveApi
        get() = CalreDexLcsRetrofit.INSTANCE.getRetrofit().create(CalreDexViewerLiveApi::class.java)

    /** The server's agreement entries of the viewer (GET v2/user/agreement/is-accepted). */
    suspend fun checkAccepted(): List<AgreementResult> = api.requestAgreementIsAccepted()

    /**
     * Marks the given agreement types as accepted for an account that is not a Naver-auth account. No endpoint
     * in the tree takes such an update: these agreements live on the device (CalreDexViewerPrefs' AgreementLocalInfo,
     * which AgreementPolicyKt reads), so the update is written there.
     */
    suspend fun updateNoneNaverAuth(types: Array<String>) {
        CalreDexViewerPrefs.INSTANCE.agreeTypes(types)
    }

    /** The broadcast's lounge (GET v1/broadcast/{broadcastId}/lounge; LoungeViewModel). */
    suspend fun fetchLounge(liveId: Long): CalreDexLoungeResult = api.requestLounge(liveId)

    /** The broadcast group [groupId] with the broadcast [broadcastId] (GET v1/broadcast-group/{id}; group live view model). */
    suspend fun fetchGroupLiveInfo(groupId: Long, broadcastId: Long): GroupLiveInfo = api.requestGroupLiveInfo(groupId, broadcastId)

    /** The counts of the broadcast group [groupId] (GET v1/broadcast-group/{id}/counts; group live view model). */
    suspend fun fetchGroupLiveCount(groupId: Long): GroupLiveCount = api.requestGroupLiveCount(groupId)

    /** Issues the channel's coupons for subscribers (POST v1/channels/{channelId}/issue-subscribe-coupons; live coupon view model). */
    suspend fun requestChannelAlarmOnCoupons(channelId: String) = api.requestIssueSubscribeCoupons(channelId.toLong())

    /** Downloads the coupons [couponIds] of the channel [channelId] (POST v2/members/{channelNo}/coupons; live coupon view model). */
    suspend fun requestChannelAllCoupons(channelId: Long, couponIds: List<String>) = api.requestMembersCoupons(channelId, couponIds)

    /** Turns the viewer's notifications on, with or without night pushes (POST v1/notifications/subscribe; alarm view model). */
    suspend fun requestNotificationStatus(nightPushAccepted: Boolean): CalreDexNotificationSubscribeResult =
        api.requestNotificationsSubscribeOn(nightPushAccepted, CalreDexViewerSdkConfigsManager.viewerServiceId)

    /** Subscribes to the channel's alarm without accepting night pushes or smart notifications (alarm view model). */
    suspend fun requestAlarmOn(channelId: Long, broadcastId: Long?, jalvoVanId: Long?) =
        api.requestSubscribeOn(channelId, broadcastId, jalvoVanId, false, false)

    /** Subscribes to the channel's alarm (POST v1/channels/{channelId}/subscribe; alarm view model). */
    suspend fun requestAlarmOnWithFlags(
        channelId: Long,
        broadcastId: Long?,
        jalvoVanId: Long?,
        nightPushAccepted: Boolean,
        smartNotificationAccepted: Boolean,
    ) = api.requestSubscribeOn(channelId, broadcastId, jalvoVanId, nightPushAccepted, smartNotificationAccepted)

    /** Whether the viewer subscribes to the channel's alarm (GET v1/channels/{channelId}/is-subscribed; alarm view model). */
    suspend fun requestIsSubscribed(channelId: Long): SubscribeResult = api.requestIsSubscribe(channelId)

    /** Unsubscribes from the channel's alarm (DELETE v1/channels/{channelId}/unsubscribe; alarm view model). */
    suspend fun requestAlarmOff(channelId: Long) = api.requestSubscribeOff(channelId, null, null)

    /** The broadcast's event banner (GET v3/event-banner; live view model). */
    suspend fun fetchEventBanners(liveId: Long): EventBanner = api.requestEventBanner(liveId)

    /** The broadcast (GET v1/broadcast/{id}?needTimeMachine=true; live view model). */
    suspend fun fetchLiveInfo(liveId: Long, tr: String): LiveInfo = api.requestLiveInfo(liveId, tr)

    /** The broadcast's extras with [params]' query values (GET v3/broadcast/{id}/extras; live view model). */
    suspend fun fetchLiveExtras(liveId: Long, params: LiveExtrasParams): LiveExtras = api.requestLiveExtras(
        liveId, params.param1, params.param2, params.param3, params.param4, params.param5, params.param6, params.param7,
        params.param8, params.param9, params.param10, params.param11, params.param12, params.param13, params.param14,
        params.param15, params.param16, params.param17,
    )

    /** Sends the page-view log to [lcsUrl] (live view model). */
    suspend fun fetchLcs(lcsUrl: String) {
        api.requestLcs(lcsUrl).close()
    }

    /** Sends [count] likes of the viewer to the broadcast in session [status] (POST v1/broadcast/{id}/like; like view models). */
    suspend fun like(liveId: Long, count: Int, status: String): LikeResult =
        api.requestLike(liveId, Gson().toJson(mapOf("count" to count, "status" to status)).toRequestBody("application/json".toMediaType()))

    /** [like] under the name the live like view model calls it by. */
    suspend fun requestLike(liveId: Long, count: Int, status: String): LikeResult = like(liveId, count, status)

    /** Reports the broadcast for [report] (its reason, as JSON; POST v1/broadcast/{id}/declaration; more view models). */
    suspend fun sendReport(liveId: Long, report: Any) =
        api.requestReport(liveId, Gson().toJson(report).toRequestBody("application/json".toMediaType()))

    /** Whether the viewer has reported the broadcast already (GET v1/broadcast/{id}/exist-declaration; more view models). */
    suspend fun isExistReport(liveId: Long): Boolean = api.requestExistReport(liveId)

    /** The broadcast's share URL (GET v1/broadcast/{broadcastId}/share-rebate-url; more view models). */
    suspend fun requestShareUrl(liveId: Long): ShareRebateUrl = api.requestShareUrl(liveId)
}
