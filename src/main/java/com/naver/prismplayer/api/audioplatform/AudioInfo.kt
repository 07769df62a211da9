/*
 * Builds a playable Media from an AudioInfo response and an AudioCloudSource. loadMedia unpacks
 * the source fields and passes them to mediaOf. mediaOf makes the HLS manifest the primary stream
 * when it exists and keeps the progressive URL as a second stream set, passing both through
 * encryptUri with the HMAC value. It then derives bitrate and coding, fills in metadata, and
 * attaches a map of audio platform endpoints built under hmacUri.sourceUri. The play-history
 * endpoints are added only when history parameters are given.
 */
package com.naver.prismplayer.api.audioplatform

import android.net.Uri
import ads2.AudioTrack
import app.media.AudioAnalyticsParam
import app.media.AudioCloudSource
import app.media.Dimension
import app.media.Media
import app.media.MediaInfo
import app.media.MediaMeta
import app.media.MediaResource
import app.media.StreamSource
import app.util.HmacUri
import app.util.appendQueryParam
import util.encryptUri
import util.streamSet
import app.util.stringToUri
import app.util.toMillis
import com.naver.prismplayer.api.headerOf
import app.player.ErrorCode
import app.player.PlayerException
import player.create

/**
 * Bitrate used when the primary URI has no kbps query parameter.
 */
private const val DEFAULT_AUDIO_BITRATE = 96

/**
 * Throws PlayerException when the AudioInfo has neither an HLS nor a progressive URL;
 * source.revision is passed as the serviceId override.
 */
@Throws(PlayerException::class)
fun AudioInfo.loadMedia(
    source: AudioCloudSource,
    hmacUri: HmacUri,
    initialPositionMs: Long = 0L
): Media {
    return mediaOf(
        this,
        source.id,
        source.title,
        source.description,
        source.coverUrl,
        source.playHistory,
        source.session,
        hmacUri,
        source.revision,
        source.partnerKey,
        initialPositionMs,
        source.apiStage
    )
}

@Throws(PlayerException::class)
private fun mediaOf(
    audioInfo: AudioInfo,
    id: String,
    title: String?,
    description: String?,
    coverUrl: String?,
    playHistoryParams: AudioPlayHistoryParams?,
    audioAnalyticsParam: AudioAnalyticsParam?,
    hmacUri: HmacUri,
    serviceId: Int?,
    partnerKey: String?,
    initialPositionMs: Long,
    apiStage: MediaInfo.Stage = MediaInfo.Stage.RELEASE
): Media {
    // A null object and a null url both count as absent here.
    val hlsSrc = audioInfo.hlsManifest?.url
    val mp3 = audioInfo.progressive?.url
    // hlsUri holds the progressive fallback, mp3Uri the primary source (HLS when present)
    val hlsUri: Uri?
    val mp3Uri: Uri
    when {
        hlsSrc != null -> {
            // The progressive URL is kept only as an optional second stream, so a missing mp3
            // still leaves a valid HLS-only media.
            hlsUri = mp3?.let { it.stringToUri().encryptUri(hmacUri.hmac) }
            mp3Uri = hlsSrc.stringToUri().encryptUri(hmacUri.hmac)
        }

        mp3 != null -> {
            mp3Uri = mp3.stringToUri().encryptUri(hmacUri.hmac)
            hlsUri = null
        }

        else -> {
            // Reached only when both URLs are null, so mp3Uri is always assigned after this when.
            throw ErrorCode.Source.INVALID.code.create("Invalid Audio Source info")
        }
    }

    // Reads the primary URI, so HLS wins when present; e.g. kbps=128 gives 128, no kbps gives 96,
    // and a non-numeric value makes toInt throw.
    val bitrate = mp3Uri.getQueryParameter("kbps")?.toInt() ?: DEFAULT_AUDIO_BITRATE
    // Falls back to the bitrate text, e.g. "96" when ail.q is null and kbps is missing.
    val coding = audioInfo.ail.q ?: bitrate.toString()

    val mediaBuilder = Media.MediaBuilder()
    val mediaHeader = headerOf(partnerKey)

    // Each endpoint shares the source URI, HMAC value, analytics params and partner header, and
    // differs only in its appended encoded path.
    fun hmacUriOf(path: String): MediaInfo.UriDetail {
        return MediaInfo.UriDetail(
            hmacUri.sourceUri.buildUpon().appendEncodedPath(path).build(),
            hmac = hmacUri.hmac,
            param = audioAnalyticsParam?.toMap(),
            responseHeader = mediaHeader
        )
    }

    // Stream set 0 always holds the primary URI; the duration falls back to 0 and the serviceId to
    // ail.sid when they are null.
    mediaBuilder.setInitialPositionMs(initialPositionMs)
        .addMediaStreamSets(
            streamSet(
                index = 0,
                streamSources = listOf(
                    StreamSource(
                        uri = mp3Uri,
                        audioTrack = AudioTrack(
                            id = id,
                            bitrate = bitrate.toMillis(),
                            coding = coding,
                            isDefault = false
                        )
                    )
                )
            )
        )
        .setDurationInMsec(audioInfo.ail.du ?: 0L)
        .setMediaMeta(
            MediaMeta(
                id = id,
                title = title,
                subtitle = description,
                serviceId = serviceId ?: audioInfo.ail.sid,
                service = "com.naver.audio2"
            )
        )
        .setMediaResource(
            MediaResource(coverUrl = coverUrl?.let { if (it.isEmpty()) null else it.stringToUri() })
        )
        .setMediaDimension(Dimension.NONE)
        .apply {

            // These three endpoints are always present; the map is mutable so the history entries
            // can be added before it is handed to setMediaApi.
            val audioPlatformApi = mutableMapOf<String, MediaInfo.UriDetail>(
                "AudioMediaApi@PlayCount" to hmacUriOf("audioplogapiapp/pc"),
                "AudioMediaApi@PlayTime" to hmacUriOf("audioplogapiapp/quality.html"),
                "AudioMediaApi@Event" to hmacUriOf("audioplogapiapp/playlog")
            )

            if (playHistoryParams != null) {
                audioPlatformApi["AudioMediaApi@PlayHistoryRecord"] = MediaInfo.UriDetail(
                    hmacUri.sourceUri.buildUpon()
                        .appendEncodedPath("audiopPlayHistory/users/me/logs/play-history")
                        .apply {
                            // The record and position entries use the same path and body map, and
                            // differ only in this first query parameter.
                            appendQueryParam("record", "")
                            // playHistoryId is appended only when it is non-null and non-empty, so
                            // a first play has no id in its URI.
                            if (!playHistoryParams.playHistoryId.isNullOrEmpty()) {
                                appendQueryParameter(
                                    "playHistoryId",
                                    playHistoryParams.playHistoryId
                                )
                            }
                        }
                        .build(), hmac = hmacUri.hmac,
                    param = playHistoryParams.toRecordBodyMap()
                )

                audioPlatformApi["AudioMediaApi@PlayHistoryPosition"] = MediaInfo.UriDetail(
                    hmacUri.sourceUri.buildUpon()
                        .appendEncodedPath("audiopPlayHistory/users/me/logs/play-history")
                        .apply {
                            appendQueryParam("position", "")
                            if (!playHistoryParams.playHistoryId.isNullOrEmpty()) {
                                appendQueryParameter(
                                    "playHistoryId",
                                    playHistoryParams.playHistoryId
                                )
                            }
                        }
                        .build(), hmac = hmacUri.hmac,
                    param = playHistoryParams.toRecordBodyMap()
                )
            }

            // Runs after both optional entries are inserted, so MediaInfo sees the complete map.
            setMediaApi(
                MediaInfo(
                    stage = apiStage,
                    audioPlatformApi = audioPlatformApi
                )
            )
        }

    // The fallback goes in stream set 1 with the same track id, bitrate and coding as the primary
    // stream.
    if (hlsUri != null) {
        mediaBuilder.addMediaStreamSets(
            streamSet(
                index = 1,
                streamSources = listOf(
                    StreamSource(
                        uri = hlsUri,
                        audioTrack = AudioTrack(
                            id = id,
                            bitrate = bitrate.toMillis(),
                            coding = coding,
                            isDefault = false
                        )
                    )
                )
            )
        )
    }
    return mediaBuilder.build()
}
