/*
 * Builds and sends the audio platform's HTTP requests: it reads a saved play position and a
 * playback manifest, and posts event, history, play-count and play-quality records. Each function
 * builds a URI from a base address and gets headers from Http.headers, merged with any extra
 * headers. It passes the optional hmac as the signed argument and returns the call from
 * executeAsSingle as a Single. Tags reach the HTTP layer only through logWith. headerOf supplies
 * the partner headers, which the manifest request merges with the caller's own headers.
 */
package com.naver.prismplayer.api

import android.net.Uri
import android.os.Build
import analytics.AudioEventPayload
import com.naver.prismplayer.api.audioplatform.AudioLog
import com.naver.prismplayer.api.audioplatform.AudioManifest
import com.naver.prismplayer.api.audioplatform.AudioPlayCount
import com.naver.prismplayer.api.audioplatform.AudioPlayQuality
import com.naver.prismplayer.api.audioplatform.ContentsInfo
import logging.Logger2 as Logger
import app.media.AudioAnalyticsParam
import io.reactivex.Single
import player.Player
import app.util.appendQueryParam
import util.appendQueryParams
import util.ioToUiSingle
import org.json.JSONObject
private const val TAG = "AudioApi"
/**
 * Evaluated once, when this file's top-level code is first used, so Player.config() must be ready
 * before any function here runs.
 */
private val appVersion = Player.config().appVersion()

// The tag is handed to the HTTP layer only while logging is enabled.
private fun logWith(tag: String): String? {
    return if (Logger.isEnabled()) tag else null
}

/**
 * The version header joins the OS release, the app version and the SDK version with '|', each with
 * its own prefix.
 */
internal fun headerOf(partnerKey: String) = mapOf(
    "x-audiop-partner-key" to partnerKey,
    "x-audiop-partner-ver" to "os-Android ${Build.VERSION.RELEASE}|appv-$appVersion|audiop-player-sdkv-android-${Player.sdkVersion()}"
)

/**
 * Resolves to a position in milliseconds. The first content not marked complete has its position
 * multiplied by 1000, so 12 becomes 12000L. If the body does not parse, the list is empty or every
 * item is complete, the result is 0L.
 */
internal fun requestAudioHistoryPositionMs(
    baseUri: Uri,
    hmac: String?,
    contentsId: String,
    playHistoryId: String?,
    extraHeaders: Map<String, String> = emptyMap()
): Single<Long> {
    // buildUpon starts a builder from baseUri. The path goes through appendEncodedPath, so it is
    // added without being escaped again.
    return baseUri.buildUpon().run {
        appendEncodedPath("audiopPlayHistory/users/me/contents")
        appendQueryParam("position", "")
        appendQueryParams("contentsIds" to contentsId)
        // Added only when the id is non-null and non-empty; otherwise the query carries no
        // playHistoryId at all.
        if (!playHistoryId.isNullOrEmpty()) {
            appendQueryParam("playHistoryId", playHistoryId)
        }
        build()
    }.let { uri ->
        Http.get(
            uri = uri.toString(),
            headers = Http.headers(
                accept = "application/json",
                extras = extraHeaders
            ),
            signed = hmac,
            msg = logWith("Audio@getAudioHistoryPosition")
        )
    }.executeAsSingle()
        .r0 {
            // position of the first unfinished content, converted to milliseconds
            parseJson(it.body, ContentsInfo::class.java)?.contents?.firstOrNull { content ->
                !content.isComplete
            }?.position?.let { position ->
                position * 1000
            }?.toLong() ?: 0L
        }
        .K0(0)
}

internal fun requestAudioManifest(
    audioId: String,
    baseUri: Uri,
    hmac: String?,
    partnerKey: String,
    kps: String? = null,
    extra: String? = null,
    headers: Map<String, String>? = null,
    download: Boolean = false,
    drm: Boolean = false
): Single<AudioManifest> {
    // Partner headers are put in first and caller headers after them, so a caller entry with the
    // same name replaces the default.
    val defaultHeaders = headerOf(partnerKey).toMutableMap()
    if (!headers.isNullOrEmpty()) {
        defaultHeaders.putAll(headers)
    }
    return baseUri.buildUpon().run {
        // Download and play use different paths, and the extra "drm" segment is added only for
        // downloads. audioId is placed in an encoded path, so it is inserted without escaping.
        if (download) {
            appendEncodedPath("audiopdownloadapiapp/download/app/audio/$audioId")
            if (drm) {
                appendPath("drm")
            }
        } else {
            appendEncodedPath("audiopplayapiapp/play/app/audio/$audioId")
        }
        // Sent under the query key "kbps", and only when the value is non-empty; extra follows the
        // same rule.
        if (!kps.isNullOrEmpty()) {
            appendQueryParameter("kbps", kps)
        }
        if (!extra.isNullOrEmpty()) {
            appendQueryParameter("extra", extra)
        }
        build()
    }.let { uri ->
        NotOkHttp.httpGet(
            uri = uri,
            headers = Http.headers(
                extras = defaultHeaders
            ),
            signed = hmac,
            msg = logWith("Audio@Manifest")
        )
    }.executeAsSingle()
        .r0 {
            // A deserialization exception is logged together with the raw response body.
            // getOrThrow then rethrows it, so the returned Single fails instead of emitting a
            // manifest.
            runCatching {
                parseJson(it.body, AudioManifest::class.java)
            }.onFailure { _ ->
                Logger.warn(TAG, "requestAudioManifest: fail to deserialize (response -> \n${it.body}\n)")
            }.getOrThrow()
        }.ioToUiSingle()
}

internal fun sendAudioEvent(
    cpContentId: String,
    audioId: String?,
    payload: AudioEventPayload,
    baseUri: String,
    hmac: String?,
    extraHeaders: Map<String, String> = emptyMap()
): Single<HttpResponse> {
    Logger.debug("Audio@EventLog", "sendAudioEvent cpContentId = $cpContentId, audioId = $audioId, payload = $payload")
    val body = payload.toJson()
    // audioIds is added only when audioId is non-empty. Both ids are inserted into the query
    // string as given, without URL encoding.
    val uri = if (audioId.isNullOrEmpty()) {
        "$baseUri?cpContentIds=$cpContentId"
    } else {
        "$baseUri?cpContentIds=$cpContentId&audioIds=$audioId"
    }
    return NotOkHttp.httpPost(
        uri = uri,
        headers = Http.headers(
            accept = "application/json",
            extras = extraHeaders
        ),
        body = body,
        signed = hmac,
        msg = logWith("Audio@EventLog")
    ).executeAsSingle()
}

internal fun sendAudioHistoryPosition(
    baseUri: String,
    hmac: String?,
    playPosition: Double,
    isComplete: Boolean,
    body: Map<String, String>,
    extraHeaders: Map<String, String> = emptyMap()
): Single<HttpResponse> {
    // JSONObject copies the map entries first. playPosition and isComplete are put afterwards, so
    // they replace any keys of the same name that came from body.
    val data = JSONObject(body).apply {
        put("playPosition", playPosition)
        put("isComplete", isComplete)
    }.toString()
    return NotOkHttp.httpPost(
        uri = baseUri,
        headers = Http.headers(
            accept = "application/json",
            extras = extraHeaders
        ),
        body = data,
        signed = hmac,
        msg = logWith("Audio@HistoryPosition")
    ).executeAsSingle()
}

internal fun sendAudioHistoryRecord(
    baseUri: String,
    hmac: String?,
    body: Map<String, String>,
    extraHeaders: Map<String, String> = emptyMap()
): Single<HttpResponse> {
    // The body map is sent as a flat JSON object of string values, with no fields added.
    val data = JSONObject(body).toString()
    return NotOkHttp.httpPost(
        uri = baseUri,
        headers = Http.headers(
            accept = "application/json",
            extras = extraHeaders
        ),
        body = data,
        signed = hmac,
        msg = logWith("Audio@HistoryRecord")
    ).executeAsSingle()
}

internal fun sendAudioPlayCount(
    audioLog: AudioLog,
    baseUri: String,
    hmac: String?,
    audioAnalyticsParam: AudioAnalyticsParam,
    extraHeaders: Map<String, String> = emptyMap()
): Single<HttpResponse> {
    Logger.debug("Audio@PlayCount", "sendAudioPlayCount data = $audioLog")
    // The play count is serialized to JSON. The request then carries it as the single form field
    // "p", not as a raw JSON body.
    val playCount = AudioPlayCount(
        audioId = audioLog.audioId,
        cpContentId = audioLog.serviceId,
        extraValue = audioAnalyticsParam.getExtraValue(),
        stg = audioAnalyticsParam.getStgValue()
    ).toJson()
    val body = Http.formBody("p" to playCount)
    return NotOkHttp.httpPost(
        uri = baseUri,
        headers = Http.headers(
            accept = "application/x-www-form-urlencoded",
            extras = extraHeaders
        ),
        body = body,
        signed = hmac,
        msg = logWith("Audio@PlayCount")
    ).executeAsSingle()
}

internal fun sendAudioPlayQuality(
    audioLog: AudioLog,
    baseUri: String,
    hmac: String?,
    audioAnalyticsParam: AudioAnalyticsParam,
    extraHeaders: Map<String, String> = emptyMap()
): Single<HttpResponse> {
    Logger.debug("Audio@PlayQuality", "sendAudioPlayQuality data = $audioLog")
    // Every numeric log value is turned into a string. streams always holds exactly one Quality
    // entry, built from the log's quality, wt and qit.
    val playQuality = AudioPlayQuality(
        cpContentId = audioLog.serviceId,
        audioId = audioLog.audioId,
        playTime = audioLog.duration.toString(),
        itemTimestamp = audioLog.it.toString(),
        sessionTimestamp = audioLog.st.toString(),
        streams = listOf(
            AudioPlayQuality.Quality(
                quality = audioLog.quality,
                waitTime = audioLog.wt.toString(),
                qualityItemTimestamp = audioLog.qit.toString()
            )
        ),
        playType = audioLog.ct,
        networkType = audioLog.ns,
        extraValue = audioAnalyticsParam.getExtraValue(),
        stg = audioAnalyticsParam.getStgValue()
    ).toJson()
    val body = Http.formBody("p" to playQuality)
    return NotOkHttp.httpPost(
        uri = baseUri,
        headers = Http.headers(
            accept = "application/x-www-form-urlencoded",
            extras = extraHeaders
        ),
        body = body,
        signed = hmac,
        msg = logWith("Audio@PlayQuality")
    ).executeAsSingle()
}
