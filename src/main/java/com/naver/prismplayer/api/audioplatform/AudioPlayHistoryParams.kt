package com.naver.prismplayer.api.audioplatform

/**
 * The host's play-history settings for an audio (AudioPlayRequest, AudioCloudSource,
 * PartnerMediaSource): which content's history, the history entry to update, and whether playback
 * starts at the position the history holds. The record/position calls send toRecordBodyMap().
 */
interface AudioPlayHistoryParams {
    val contentsId: String
    val playHistoryId: String?
    val startBySyncPosition: Boolean get() = false

    fun toRecordBodyMap(): Map<String, String> = buildMap {
        put("contentsId", contentsId)
        playHistoryId?.takeIf { it.isNotEmpty() }?.let { put("playHistoryId", it) }
    }
}
