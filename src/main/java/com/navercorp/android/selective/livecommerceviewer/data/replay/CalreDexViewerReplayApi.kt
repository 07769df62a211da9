package com.navercorp.android.selective.livecommerceviewer.data.replay

import chat.ReplayChatListResult
import comment.FaqListResult
import comment.ReplyListResult
import detail.LiveDetail
import response.ReplayNoticeResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The replay viewer's own endpoints, as its requests log them (the shared ones are in
 * CalreDexViewerLiveApi). Like that API, a non-2xx answer throws.
 */
interface CalreDexViewerReplayApi {
    @GET("v2/broadcast/{id}/faqs")
    suspend fun requestFaqList(
        @Path("id") liveId: Long,
    ): FaqListResult

    @GET("v1/broadcast/{id}/reply-comments")
    suspend fun requestReplyList(
        @Path("id") liveId: Long,
    ): ReplyListResult

    @GET("v2/broadcast/{broadcastId}/replays/extras")
    suspend fun requestReplayExtras(
        @Path("broadcastId") liveId: Long,
    ): LiveDetail

    @GET("v1/broadcast/{broadcastId}/subtitles-info")
    suspend fun requestSubtitleInfo(
        @Path("broadcastId") liveId: Long,
    ): SubtitleInfoResult

    /** A page of the replay's chats up to / after a point, as the replay chat view model asks for it. */
    @GET("v1/broadcast/{id}/replays/comments")
    suspend fun requestReplayChatList(
        @Path("id") liveId: Long,
        @Query("includeBeforeComment") includeBeforeComment: Boolean,
        @Query("lastCommentNo") lastCommentNo: Long,
        @Query("lastCreatedAtMilli") lastCreatedAtMilli: Long,
    ): ReplayChatListResult

    /** A page of the replay's notices from [next]. */
    @GET("v2/broadcast/{id}/replays/notices")
    suspend fun requestReplayNoticeList(
        @Path("id") liveId: Long,
        @Query("includeBeforeComment") includeBeforeComment: Boolean,
        @Query("next") next: Long,
    ): ReplayNoticeResponse
}
