package com.navercorp.android.selective.livecommerceviewer.data.replay

import comment.FaqListResult
import comment.ReplyListResult
import replayextras.ReplayExtras
import retrofit2.http.GET
import retrofit2.http.Path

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
    ): ReplayExtras

    @GET("v1/broadcast/{broadcastId}/subtitles-info")
    suspend fun requestSubtitleInfo(
        @Path("broadcastId") liveId: Long,
    ): SubtitleInfoResult
}
