/*
 * Retrofit interface for the broadcast HTTP endpoints: duration reporting, live info, playback
 * info, HLS URL, group info and the extras lookup with its many boolean switches. Every method
 * returns an RxJava Completable or Single, so no request is sent until something subscribes. Paths
 * are relative and resolve against the base URL of whichever Retrofit instance creates this
 * interface. Boolean query parameters are written as the text "true" or "false".
 */
package com.navercorp.android.selective.livecommerceviewer.prismplayer.pip.overlaypip

import grouplive.GroupLiveInfo
import request.LiveExtras
import io.reactivex.Completable
import io.reactivex.Single
import calredex.viewer.model.PlaybackResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import live.state.LiveInfo

internal interface CalreDexViewerOverlayPipApi {
    /**
     * Completable reports only success or error, so any response body is discarded; liveId fills
     * {id} and the other five parameters become query pairs.
     */
    @GET("v1/broadcast/{id}/events/duration-time")
    fun requestDt(
            @Path("id") liveId: Long,
            @Query("durationTime") durationTime: Int,
            @Query("statUniqueId") statUniqueId: String,
            @Query("status") status: String,
            @Query("collectDurationTime") collectDurationTime: Boolean,
            @Query("viewerServiceId") viewerServiceId: String
    ): Completable

    /**
     * The fixed needTimeMachine query stays in the path and Retrofit appends tr after it, e.g.
     * liveId 42 and tr "a" give v1/broadcast/42?needTimeMachine=true&tr=a.
     */
    @GET("v1/broadcast/{broadcastId}?needTimeMachine=true")
    fun requestLiveInfo(
            @Path("broadcastId") liveId: Long,
            @Query("tr") tr: String
    ): Single<LiveInfo>

    @GET("v2/broadcast/{id}/play-info?needTimeMachine=true")
    fun requestLivePlayback(
            @Path("id") liveId: Long
    ): Single<PlaybackResult>

    /**
     * The video is chosen only by the vid query value, since this path has no id segment.
     */
    @GET("v2/video/hls-url")
    fun requestVideoHlsUrl(
            @Query("vid") vid: String
    ): Single<PlaybackResult>

    /**
     * The group id goes in the path while the broadcast id is sent as a query value.
     */
    @GET("v1/broadcast-group/{id}")
    fun requestGroupLiveInfo(
            @Path("id") groupId: Long,
            @Query("broadcastId") broadcastId: Long
    ): Single<GroupLiveInfo>

    // region - 방송 정보 extras
    @GET("v3/broadcast/{id}/extras")
    fun requestLiveExtras(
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
            @Query("tr") tr: String
    ): Single<LiveExtras>
    //endregion
}
