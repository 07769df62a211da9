/*
 * Turns a decoded AudioManifest2 into a playable Media. loadMedia hands the manifest's sections
 * and the request's fields to mediaOf in order. mediaOf checks the audio info and signs its URL
 * with the HMAC. It then works out the bitrate and quality label and maps the DRM type to content
 * protection. Last, it attaches the map of logging and play-history endpoints built by
 * audioCloudMediaApiOf, all on the same HMAC base URI.
 */
@file:JvmName("AudioCloud2Kt")

package com.naver.prismplayer.api.audioplatform

import app.media.AudioAnalyticsParam
import app.media.AudioPlayRequest
import app.media.ContentProtection
import app.media.DrmSystem
import app.media.Media
import app.media.MediaInfo
import app.media.MediaMeta
import app.media.MediaResource
import app.media.StreamSource
import app.player.ErrorCode
import app.player.PlayerException
import app.player.create
import app.util.HmacUri
import app.util.appendQueryParam
import app.util.encryptUri
import app.util.singleStreamSet
import app.util.stringToUri
import app.util.toLowerCaseUs
import app.util.toMillis
import ads2.AudioTrack
import com.naver.prismplayer.api.headerOf
import logging.Logger2

/**
 * Used as the kbps value when neither the audio info nor the signed URL's "kbps" query gives one.
 */
private const val DEFAULT_AUDIO_BITRATE = 96

/**
 * Builds a MediaInfo whose mediaApi maps fixed keys to endpoint details under hmacUri's base.
 * There are always the three play-log endpoints, and two play-history endpoints only when
 * playHistoryParams is given.
 */
fun audioCloudMediaApiOf(
    hmacUri: HmacUri,
    partnerKey: String,
    playHistoryParams: AudioPlayHistoryParams? = null,
    audioAnalyticsParam: AudioAnalyticsParam? = null,
    apiStage: MediaInfo.Stage = MediaInfo.Stage.RELEASE
): MediaInfo {
    val header = headerOf(partnerKey)

    // Every play-log endpoint carries the analytics params, or null when there are none, plus the
    // partner-key header.
    fun mediaApi(path: String): MediaInfo.UriDetail =
        MediaInfo.UriDetail(uri = hmacUri.uri.buildUpon().appendEncodedPath(path).build(),
            hmac = hmacUri.hmac,
            params = audioAnalyticsParam?.toMap(),
            header = header)

    return hashMapOf(
        "AudioMediaApi@PlayCount" to mediaApi("audioplogapiapp/pc"),
        "AudioMediaApi@PlayTime" to mediaApi("audioplogapiapp/quality.html"),
        "AudioMediaApi@Event" to mediaApi("audioplogapiapp/playlog")
    ).apply {
        // Both play-history entries share one path and the same record body map. Only the "record"
        // or "position" query marker tells them apart, and unlike the play-log endpoints they get
        // no header.
        if (playHistoryParams != null) {
            run {
                    val uri = hmacUri.uri.buildUpon().appendEncodedPath("audiopPlayHistory/users/me/logs/play-history").apply {
                        appendQueryParam("record", "")
                        // playHistoryId is added only when it is non-null and non-empty.
                        if (playHistoryParams.playHistoryId?.isNotEmpty() == true) {
                            appendQueryParameter("playHistoryId", playHistoryParams.playHistoryId)
                        }
                    }.build()
                    val hmac = hmacUri.hmac

                    val params = playHistoryParams.toRecordBodyMap()
                    put("AudioMediaApi@PlayHistoryRecord", MediaInfo.UriDetail(uri = uri, hmac = hmac, params = params))
                }

                run {
                    val uri =
                            hmacUri.uri.buildUpon().appendEncodedPath("audiopPlayHistory/users/me/logs/play-history").apply {
                                appendQueryParam("position", "")
                                if (playHistoryParams.playHistoryId?.isNotEmpty() == true)
                                    appendQueryParameter("playHistoryId", playHistoryParams.playHistoryId)
                            }.build()
                    val hmac = hmacUri.hmac

                    val params = playHistoryParams.toRecordBodyMap()

                    put("AudioMediaApi@PlayHistoryPosition", MediaInfo.UriDetail(uri = uri, hmac = hmac, params = params))
                }
            }
        }.let { MediaInfo(mediaApi = it, stage = apiStage) }
}

/**
 * Throws PlayerException when mediaOf rejects the manifest.
 */
@Throws(PlayerException::class)
fun AudioManifest2.loadMedia(
    source: AudioPlayRequest,
    hmacUri: HmacUri,
    initialPositionMs: Long = 0L
): Media = mediaOf(
        audioInfo,
        ail,
        drmInfo,
        source.id,
        source.title,
        source.description,
        source.coverUrl,
        source.historyParams,
        source.drmInfo,
        hmacUri,
        source.partnerKey,
        source.position,
        initialPositionMs,
        source.apiStage
)

@Throws(PlayerException::class)
private fun mediaOf(
    audioInfo: AudioInfo2?,
    ail: AudioInfraLog2?,
    drmInfo: DrmInfo?,
    id: String?,
    title: String?,
    description: String?,
    coverUrl: String?,
    playHistoryParams: AudioPlayHistoryParams?,
    audioAnalyticsParam: AudioAnalyticsParam?,
    hmacUri: HmacUri,
    partnerKey: String,
    serviceId: Int?,
    initialPositionMs: Long,
    apiStage: MediaInfo.Stage = MediaInfo.Stage.RELEASE
): Media {
    // A manifest without audio info can't be played, so it fails right away with DRM error 3004.
    val audioInfo = audioInfo ?: throw ErrorCode.DrmErrorCodes.Instance.code3004.create("'AudioInfo' must not be null.")

    // A null URL, one that can't be parsed, or one that can't be signed all end in the same 3004
    // error.
    val uri = audioInfo.url
        ?.stringToUri()
        ?.encryptUri(hmacUri.hmac)
        ?: throw ErrorCode.DrmErrorCodes.Instance.code3004.create("Failed to parse 'uri'.")

    // The kbps is taken in this order: audioInfo.kbps, then the signed URL's "kbps" query, then
    // 96. A non-numeric query value makes toInt throw NumberFormatException.
    val kbps = (audioInfo.kbps ?: uri.getQueryParameter("kbps")?.toInt() ?: DEFAULT_AUDIO_BITRATE)
    // For example, with no ail.q, codec "AAC" and 128 kbps, the label is "aac_128k". With no codec
    // it is just "128".
    val quality = ail?.q
            ?: audioInfo.codec?.toLowerCaseUs()?.let { "${it}_${kbps}k" }
            ?: kbps.toString()

    return Media.Builder()
            .apply {
                val contentProtections = mutableListOf<ContentProtection>().apply {
                        when {
                            // A null or empty DRM type leaves the list empty, so the stream is
                            // played without content protection.
                            drmInfo?.drmType.isNullOrEmpty() -> {
                            }

                            // The type is matched without regard to case. Widevine needs only the
                            // license URL.
                            drmInfo?.drmType.equals(DrmSystem.WIDEVINE.systemName, true) -> {
                                add(ContentProtection(DrmSystem.WIDEVINE, drmInfo?.licenseUrl))
                            }

                            // NCG also passes the license token. Any other DRM type falls through
                            // and adds nothing.
                            drmInfo?.drmType.equals(DrmSystem.NCG.systemName, true) -> {
                                add(
                                        ContentProtection(DrmSystem.NCG,
                                                drmInfo?.licenseUrl,
                                                drmInfo?.licenseToken))
                            }
                        }
                }
                        // The media gets one stream set holding a single audio source. The quality
                        // label goes into the track's language field, and a codec such as "AAC"
                        // becomes "audio/aac".
                        setInitialPositionMs(initialPositionMs).setMediaStreamSets(
                                singleStreamSet(
                                        StreamSource(
                                                uri = uri,
                                                track = AudioTrack(
                                                        mediaId = id,
                                                        bitrateBps = kbps.toMillis(),
                                                        language = quality,
                                                        codecs = audioInfo.codec?.toLowerCaseUs()
                                                                ?.let {
                                                                    "audio/$it"
                                                                },
                                                        profile = audioInfo.objectType
                                                ),
                                                contentProtections = contentProtections
                                        )
                                )
                        )
                        // Duration and serviceId fall back to the infra log's values, then to 0.
                        setDurationInMsec(ail?.du ?: 0L)
                        setMediaMeta(
                                MediaMeta(
                                        mediaId = id,
                                        title = title,
                                        description = description,
                                        serviceId = serviceId ?: ail?.sid ?: 0,
                                        cloudName = AudioCloud2.NAME
                                )
                        ).setMediaResource(
                                MediaResource(
                                        coverImage = if (coverUrl.isNullOrEmpty()) null else coverUrl.stringToUri()
                                )
                        ).setMediaApi(
                                audioCloudMediaApiOf(hmacUri,
                                        partnerKey,
                                        playHistoryParams,
                                        audioAnalyticsParam,
                                        apiStage))

            }
            .let { builder ->
                builder.build().apply {
                    // An empty stream set is only logged, with the metadata. It does not fail the
                    // load.
                    if (mediaStreamSets.isEmpty()) Logger2.log(
                            AudioCloud2.NAME,
                            "mediaStreamSet is empty. meta = $mediaMeta"
                    )
                }
                // The returned Media comes from a second build() of the same builder, not from the
                // instance checked above.
                builder.build()
            }
}
