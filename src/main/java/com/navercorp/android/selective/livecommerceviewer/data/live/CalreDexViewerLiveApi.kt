/*
 * Declares the Retrofit endpoints a live broadcast viewer calls. They cover broadcast info and
 * extras, playback addresses, channel and notification subscription, comments, reports, likes,
 * notices, coupons, broadcast groups, banners, promotions, sessions and view logging. Most methods
 * are suspend functions, each making one HTTP call and returning the decoded body or Unit.
 * requestRxPlayback, requestSessionIo and requestSessionConnected return RxJava Single or
 * Completable instead, so their requests start only on subscription. Every path template is
 * relative and resolves against the base URL Retrofit was built with, except requestLcs, whose
 * @Url argument supplies the whole address.
 */
package com.navercorp.android.selective.livecommerceviewer.data.live

import gp.EventBanner
import gp.GroupLiveCount
import grouplive.GroupLiveInfo
import app.model.ShareRebateUrl
import chat.CreateChatResult
import chat.LiveChatList
import request.LiveExtras
import okhttp3.RequestBody
import mp.SessionAuth
import bp.LiveRecommendPopup
import io.reactivex.Completable
import io.reactivex.Single
import calredex.viewer.model.AgreementResult
import calredex.viewer.model.PlaybackResult
import calredex.viewer.model.PromotionsResult
import calredex.viewer.model.CalreDexLoungeResult
import calredex.viewer.model.CalreDexNotificationSubscribeResult
import calredex.viewer.model.SubscribeResult
import like.LikeResult
import live.state.LiveInfo
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import okhttp3.ResponseBody

interface CalreDexViewerLiveApi {
    /**
     * Each of the fourteen Boolean flags is sent as a literal true or false query value. A false
     * flag is still written into the URL, not left out, so every request carries all fourteen
     * together with statUniqueId, viewerServiceId and tr.
     */
    @GET("v3/broadcast/{id}/extras")
    suspend fun requestLiveExtras(
        @Path("id") liveId: Long,
        @Query("statUniqueId") statUniqueId: String,
        @Query("coupons") coupons: Boolean,
        @Query("eventSupplyInfo") eventSupplyInfo: Boolean,
        @Query("extraAuthority") extraAuthority: Boolean,
        @Query("extraCount") extraCount: Boolean,
        @Query("hasBridge") hasBridge: Boolean,
        @Query("recentNotice") recentNotice: Boolean,
        @Query("rewardConfig") rewardConfig: Boolean,
        @Query("shareRebatePolicy") shareRebatePolicy: Boolean,
        @Query("benefits") benefits: Boolean,
        @Query("liveSubscribeInfo") liveSubscribeInfo: Boolean,
        @Query("replyCommentCount") replyCommentCount: Boolean,
        @Query("viewerServiceId") viewerServiceId: String,
        @Query("polling") polling: Boolean,
        @Query("extraPollingInterval") extraPollingInterval: Boolean,
        @Query("commentPollingInterval") commentPollingInterval: Boolean,
        @Query("tr") tr: String,
    ): LiveExtras

    /**
     * The fixed needTimeMachine=true query written into the template goes out on every call.
     * Retrofit appends tr after it.
     */
    @GET("v1/broadcast/{broadcastId}?needTimeMachine=true")
    suspend fun requestLiveInfo(
        @Path("broadcastId") liveId: Long,
        @Query("tr") tr: String,
    ): LiveInfo

    /**
     * Hits the same endpoint with the same fixed query as requestLivePlayback, but returns a
     * Single, so nothing is sent until that Single is subscribed.
     */
    @Deprecated(message = "requestPlayback 사용해주세요")
    @GET("v2/broadcast/{id}/play-info?needTimeMachine=true")
    fun requestRxPlayback(
        @Path("id") liveId: Long,
    ): Single<PlaybackResult>

    @GET("v2/broadcast/{id}/play-info?needTimeMachine=true")
    suspend fun requestLivePlayback(
        @Path("id") liveId: Long,
    ): PlaybackResult

    /**
     * Looks up by the vid query instead of a broadcast ID in the path, yet decodes into the same
     * PlaybackResult type as the playback calls.
     */
    @GET("v2/video/hls-url")
    suspend fun requestVideoHlsUrl(
        @Query("vid") vid: String,
    ): PlaybackResult

    @POST("v1/notifications/subscribe")
    suspend fun requestNotificationsSubscribeOn(
        @Query("nightPushAccepted") nightPushAccepted: Boolean,
        @Query("viewerServiceId") viewerServiceId: String,
    ): CalreDexNotificationSubscribeResult

    /**
     * With no declared return type the suspend call yields Unit. Retrofit still throws
     * HttpException on a non-2xx status, so callers must catch it.
     */
    @POST("v1/channels/{channelId}/issue-subscribe-coupons")
    suspend fun requestIssueSubscribeCoupons(
        @Path("channelId") channelId: Long,
    )

    /**
     * Retrofit leaves a null broadcastId or jalvovanId out of the query, so the request can carry
     * only the channel and the two push flags. The Kotlin parameter is jalvoVanId, but the key
     * sent is jalvovanId.
     */
    @POST("v1/channels/{channelId}/subscribe")
    suspend fun requestSubscribeOn(
        @Path("channelId") channelId: Long,
        @Query("broadcastId") broadcastId: Long?,
        @Query("jalvovanId") jalvoVanId: Long?,
        @Query("nightPushAccepted") nightPushAccepted: Boolean,
        @Query("smartNotificationAccepted") smartNotificationAccepted: Boolean,
    )

    /**
     * The same null-omission rule as requestSubscribeOn applies. This DELETE carries no body, only
     * the path and the two optional query values.
     */
    @DELETE("v1/channels/{channelId}/unsubscribe")
    suspend fun requestSubscribeOff(
        @Path("channelId") channelId: Long,
        @Query("broadcastId") broadcastId: Long?,
        @Query("jalvovanId") jalvoVanId: Long?,
    )

    @GET("v1/channels/{channelId}/is-subscribed")
    suspend fun requestIsSubscribe(
        @Path("channelId") channelId: Long,
    ): SubscribeResult

    /**
     * The caller builds the RequestBody, including its content type, and it is sent unchanged with
     * status as a query value.
     */
    @POST("v1/broadcast/{id}/comment")
    suspend fun requestCreateChat(
        @Path("id") liveId: Long,
        @Query("status") status: String,
        @Body requestBody: RequestBody,
    ): CreateChatResult

    @POST("v1/broadcast/{id}/comment-report")
    suspend fun requestChatReport(
        @Path("id") liveId: Long,
        @Body requestBody: RequestBody,
    )

    /**
     * The whole response body is converted into a single Boolean rather than a wrapper object.
     */
    @GET("v1/broadcast/{id}/exist-declaration?")
    suspend fun requestExistReport(
        @Path("id") liveId: Long,
    ): Boolean

    @POST("v1/broadcast/{id}/declaration")
    suspend fun requestReport(
        @Path("id") liveId: Long,
        @Body request: RequestBody,
    )

    @POST("v1/broadcast/{id}/like")
    suspend fun requestLike(
        @Path("id") liveId: Long,
        @Body requestBody: RequestBody,
    ): LikeResult

    @POST("v1/notice")
    suspend fun requestCreateLiveNotice(
        @Body body: RequestBody,
    )

    /**
     * The notice ID goes in the path while broadcastId is a required query value, so both must be
     * known to delete.
     */
    @DELETE("v1/notice/{id}")
    suspend fun requestDeleteLiveNotice(
        @Path("id") noticeId: Long,
        @Query("broadcastId") broadcastId: Long,
    )

    /**
     * Retrofit expands the list into one couponPublicationNos pair per element. For example,
     * ["a","b"] gives couponPublicationNos=a&couponPublicationNos=b, and an empty list adds no
     * pair.
     */
    @POST("v2/members/{channelNo}/coupons")
    suspend fun requestMembersCoupons(
        @Path("channelNo") channelNo: Long,
        @Query("couponPublicationNos") couponPublicationNos: List<String>,
    )

    @POST("v1/broadcast/{broadcastId}/watched")
    suspend fun requestWatched(@Path("broadcastId") liveId: Long)

    @GET("v1/broadcast/{broadcastId}/lounge")
    suspend fun requestLounge(
        @Path("broadcastId") liveId: Long,
    ): CalreDexLoungeResult

    /**
     * The group ID sits in the path and broadcastId in the query. Both are non-null Longs, so
     * neither is ever omitted.
     */
    @GET("v1/broadcast-group/{id}")
    suspend fun requestGroupLiveInfo(
        @Path("id") groupId: Long,
        @Query("broadcastId") broadcastId: Long,
    ): GroupLiveInfo

    @GET("v1/broadcast-group/{id}/counts")
    suspend fun requestGroupLiveCount(
        @Path("id") groupId: Long,
    ): GroupLiveCount

    @GET("v3/event-banner")
    suspend fun requestEventBanner(
        @Query("broadcastId") liveId: Long,
    ): EventBanner

    /**
     * The default size of 30 is used only when a Kotlin caller leaves it out. next is a non-null
     * Long and is always sent.
     */
    @GET("v1/broadcast/{id}/recent-comments")
    suspend fun requestLiveChatList(
        @Path("id") liveId: Long,
        @Query("next") next: Long,
        @Query("size") size: Int = 30,
    ): LiveChatList

    @GET("v1/broadcast/{broadcastId}/share-rebate-url")
    suspend fun requestShareUrl(
        @Path("broadcastId") liveId: Long,
    ): ShareRebateUrl

    /**
     * Unlike most broadcast calls here, the broadcast ID travels as the broadcastId query value,
     * not in the path.
     */
    @GET("v1/promotions")
    suspend fun requestPromotions(
        @Query("broadcastId") broadcastId: Long,
    ): PromotionsResult

    /**
     * 방송 접속 durationTime 로그
     */
    @GET("v1/broadcast/{id}/events/duration-time")
    suspend fun requestDt(
        @Path("id") liveId: Long,
        @Query("durationTime") durationTime: Int,
        @Query("statUniqueId") statUniqueId: String,
        @Query("status") status: String,
        @Query("collectDurationTime") collectDurationTime: Boolean,
        @Query("viewerServiceId") viewerServiceId: String,
    )

    /**
     * 방송 접속 시 로그
     */
    @GET("v1/broadcast/{id}/events/view")
    suspend fun requestPv(
        @Path("id") liveId: Long,
        @Query("from") from: String,
        @Query("replay") replay: Boolean,
        @Query("srk") srk: String,
        @Query("statUniqueId") statUniqueId: String,
        @Query("status") status: String,
        @Query("viewerServiceId") viewerServiceId: String,
        @Query("eventBroadcast") eventBroadcast: Boolean,
    )

    /**
     * Retrofit's RxJava adapter gives a cold Single, so the request starts on subscription and
     * each new subscription sends it again.
     */
    @GET("v1/broadcast/{id}/auth")
    fun requestSessionIo(
        @Path("id") liveId: Long,
        @Query("statUniqueId") statUniqueId: String,
    ): Single<SessionAuth>

    /**
     * The Completable reports only completion or the HTTP error, and any response body is ignored.
     */
    @GET("v1/broadcast/{id}/auth/connected")
    fun requestSessionConnected(
        @Path("id") liveId: Long,
        @Query("statUniqueId") statUniqueId: String,
    ): Completable

    @GET("v1/broadcast/{id}/lives/recommend-popup")
    suspend fun requestLiveRecommendPopup(
        @Path("id") liveId: Long,
    ): LiveRecommendPopup

    /**
     * Takes no parameters and decodes the response as a list of AgreementResult rather than a
     * single object.
     */
    @GET("v2/user/agreement/is-accepted")
    suspend fun requestAgreementIsAccepted(): List<AgreementResult>

    /** The page-view log request (LCS) to its full address (RequestLcsInfo.lcsUrl). */
    @GET
    suspend fun requestLcs(@Url url: String): ResponseBody
}
