package com.naver.prismplayer.api.playinfo

import ads2.Track
import ads2.VideoTrack
import android.net.Uri
import app.media.ApiConfig
import app.media.ContentProtection
import app.media.Dimension
import app.media.DimensionType
import app.media.DrmSystem
import app.media.HdrFormat
import app.media.ManifestResource
import app.media.Media
import app.media.MediaAdRequest
import app.media.MediaMeta
import app.media.MediaResource
import app.media.MediaStreamSet
import app.media.MediaText
import app.media.MediaThumbnail
import app.media.MediaTracking
import app.media.ProjectionType
import app.media.SpriteSheet
import app.media.StereoMode
import app.media.StreamSource
import app.util.isNullOrLiteralNull
import audio.mixing.AudioNormalizeParams
import com.naver.prismplayer.live.LiveStatus
import media.variant.HlsManifestParam

/*
 * The play-info mapper (PlayInfoKt.kt) builds the media model with Kotlin named arguments; the model
 * classes are Java (or name their parameters otherwise). These are those call forms, each handing
 * its values to the class's own constructor.
 */

/** The media's API endpoints (ApiConfig): [stat] is the QoE entry, [wait] the waiting API. */
internal fun MediaInfo(
    playback: ApiConfig.UriDetail? = null,
    playTime: ApiConfig.UriDetail? = null,
    share: ApiConfig.UriDetail? = null,
    playQuality: ApiConfig.UriDetail? = null,
    watching: ApiConfig.UriDetail? = null,
    wait: ApiConfig.UriDetail? = null,
    trackings: List<MediaTracking>? = null,
    stat: ApiConfig.UriDetail? = null,
    metaPolicy: List<Any>? = null,
    region: String? = null,
    apiStage: ApiConfig.ApiStage = ApiConfig.ApiStage.RELEASE
): ApiConfig = ApiConfig(playback, playTime, share, playQuality, watching, wait, null, trackings, stat, metaPolicy, region, apiStage, null)

/**
 * An API endpoint: [data] goes with the callback (the endpoint's callback data), [statPolicy] is the
 * endpoint's own value (the QoE policy, read back as `data`), [adTagOffsetTime] in milliseconds.
 */
internal fun UriDetail(
    uri: Uri,
    adTagOffsetTime: Long = 0L,
    data: Map<String, String>? = null,
    hmac: String? = null,
    statPolicy: Any? = null
): ApiConfig.UriDetail = ApiConfig.UriDetail(uri, statPolicy, adTagOffsetTime, data, hmac)

/**
 * [masterVideoId] is the media id and video id, [tid] the transaction id, [broadcastTime] the start
 * time, [packageName] the backend (cloud) name; the tracking service id comes from the player config.
 */
internal fun MediaMeta(
    masterVideoId: String? = null,
    contentId: String? = null,
    tid: String? = null,
    titleName: String? = null,
    serviceId: Int,
    broadcastTime: Long = 0L,
    liveStatus: LiveStatus? = null,
    timeMachine: Boolean = false,
    packageName: String? = null,
    provider: String? = null,
    hasVideoSlider: Boolean = false,
    isPreview: Boolean = false,
    userId: String? = null,
    userName: String? = null,
    userProfileUrl: String? = null,
    trafficThrottlingMaxBitRate: Long = 0L,
    expireMillis: Long = 0L
): MediaMeta = MediaMeta(
    masterVideoId, contentId, masterVideoId, tid, null, 0, titleName, null, broadcastTime, serviceId, null,
    liveStatus, timeMachine, packageName, provider, hasVideoSlider, false, isPreview, trafficThrottlingMaxBitRate,
    userId, userName, userProfileUrl, expireMillis, null, 32, null
)

/** A subtitle: [label] is its display name, [kindString] its type, [track] the fan (contributor) name. */
internal fun MediaText(
    id: String,
    uri: Uri?,
    language: String? = null,
    country: String? = null,
    localeString: String? = null,
    label: String? = null,
    kindString: String? = null,
    track: String? = null,
    subLabel: String? = null,
    mimeType: String? = null
): MediaText = MediaText(id, uri, language, country, localeString, label, kindString, track, subLabel, mimeType, false)

/** A seek thumbnail at [time] milliseconds; its id is the uri. */
internal fun MediaThumbnail(uri: Uri, time: Long): MediaThumbnail = MediaThumbnail(uri, null, time, 0, 2 or 8, null)

internal fun MediaResource(
    coverImage: Uri?,
    relation: Uri?,
    multiTrack: Uri?,
    spriteSheet: SpriteSheet? = null,
    thumbnail: List<MediaThumbnail> = emptyList()
): MediaResource = MediaResource(coverImage, relation, multiTrack, spriteSheet, emptyList(), thumbnail)

internal fun ManifestResource(hls: List<HlsManifestParam>): ManifestResource = ManifestResource(null, hls, false)

/**
 * A video track: [resolution] is its quality level, [name] its label, [fps] its frame rate.
 * VideoTrack keeps no muxed-audio flag, so [audioMixed] is not kept.
 */
@Suppress("UNUSED_PARAMETER")
internal fun VideoTrack(
    id: String,
    name: String = "",
    bitrate: Int = 0,
    resolution: Int = 0,
    width: Int = 0,
    height: Int = 0,
    fps: Float = 0f,
    audioMixed: Boolean = false
): VideoTrack = VideoTrack(uniqueId = id, bitrate = bitrate, width = width, height = height, frameRate = fps, qualityLevel = resolution, label = name)

/**
 * A stream: [headers] are its secure parameters, [sourceFrom] where its uri came from; the protocol
 * follows the uri. [primary] (no protection and no secure parameters) fills StreamSource's last flag,
 * whose own default is the same rule.
 */
internal fun StreamSource(
    uri: Uri,
    track: Track,
    headers: Map<String, String>? = null,
    sourceFrom: String? = null,
    protections: List<ContentProtection>? = null,
    downloadUri: Uri = Uri.EMPTY,
    primary: Boolean = false
): StreamSource = StreamSource(uri, track, headers, null, sourceFrom, protections, false, null, downloadUri, primary, 8 or 64 or 128, null)

/** The stream with another track. */
internal fun StreamSource.copy(track: Track): StreamSource =
    copyWithTrack(uri, track, secureParameters, trackMap, uriFrom, contentProtections, isLowLatency, protocol, downloadUri, isAudioOnly)

internal fun Track.Builder.id(id: String): Track.Builder = setId(id)

/** The protection: [value] is the license url (the key for SECURE_VOD), [certificationUrl] the CA path. */
internal fun ContentProtection(drmSystem: DrmSystem?, value: String?, certificationUrl: String? = null): ContentProtection =
    ContentProtection(drmSystem, value, null, null, certificationUrl, null, null, null, true)

internal fun AudioNormalizeParams(
    mode: AudioNormalizeParams.NormalizeMode,
    targetLoudness: Float,
    metaBytes: ByteArray?
): AudioNormalizeParams = AudioNormalizeParams(mode, targetLoudness, metaBytes)

/** [pitch]/[yaw] orient a 360 view; Dimension holds no roll, so [roll] is not kept. */
@Suppress("UNUSED_PARAMETER")
internal fun Dimension(
    type: DimensionType,
    projectionType: ProjectionType,
    stereoMode: StereoMode,
    pitch: Float,
    roll: Float,
    yaw: Float,
    copyProtection: Boolean
): Dimension = Dimension(type, projectionType, stereoMode, 0f, yaw, pitch, copyProtection, HdrFormat.NONE, emptyMap<String, Any>())

/** Null or the text "null". */
internal fun isNullOrLiteralNull(value: String?): Boolean = value.isNullOrLiteralNull()

internal fun Media(
    streamSet: List<MediaStreamSet>,
    subtitleSet: List<MediaText>?,
    live: Boolean,
    duration: Long,
    stats: ApiConfig,
    meta: MediaMeta,
    resource: MediaResource,
    dimension: Dimension,
    audioNormalize: AudioNormalizeParams?,
    ads: MediaAdRequest?,
    manifestSource: ManifestResource?
): Media = Media(
    streamSet, null, null, subtitleSet, false, duration, live, ads, stats, meta, resource, dimension,
    audioNormalize, null, 0L, null, null, manifestSource, 2 or 4 or 16 or 8192 or 16384 or 32768 or 65536, null
)

/** The media's dimension type (Dimension.getType()). */
internal val Dimension.dimensionType: DimensionType
    get() = type
