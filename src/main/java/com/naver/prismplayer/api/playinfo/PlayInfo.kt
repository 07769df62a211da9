package com.naver.prismplayer.api.playinfo

import com.naver.prismplayer.analytics.qoe.StatPolicy

/**
 * The VOD play-info response (`vod/play/v2.0/{videoId}`, JSON read by Gson in ParsePlayInfoResponse),
 * with only the fields that [mediaOf] and the play-info loaders read. Every property has a default,
 * so Gson builds each object through the no-argument constructor and a field the server leaves out
 * keeps its default.
 */
data class PlayInfo(
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val meta: Meta? = null,
    val videos: Videos? = null,
    val streams: List<Stream>? = null,
    val captions: Captions? = null,
    val thumbnails: Thumbnails? = null,
    val trackings: Trackings? = null,
    val externalFeature: ExternalFeatures? = null,
    /** The transaction id of the QoE policy. */
    val tId: String? = null,
    /** The transaction's creation time in milliseconds (the QoE policy's tidgt). */
    val transactionCreatedTime: Long? = null,
    val metaPolicy: List<Any>? = null,
    val expireTime: String? = null
)

data class Meta(
    val masterVideoId: String? = null,
    val contentId: String? = null,
    val serviceId: Int? = null,
    val subject: String? = null,
    val apiList: List<Api>? = null,
    val live: Live? = null,
    val provider: Provider? = null,
    val addon: Addon? = null,
    val user: User? = null,
    val trafficThrottling: Long? = null,
    val cover: SourceLink? = null,
    val relationVideo: SourceLink? = null,
    val multitrack: SourceLink? = null,
    val advertise: Advertise? = null
)

/** A named callback API (play count, play time, ...); [offset] is in seconds. */
data class Api(
    val name: String = "",
    val source: String = "",
    val offset: Double = 0.0,
    val callbackData: Map<String, String>? = null
)

data class Live(
    val status: String? = null,
    val openTime: String? = null,
    val startTime: String? = null,
    val timeMachine: Boolean? = null
)

data class Provider(val name: String? = null)

data class Addon(val videoSlideApp: Any? = null)

data class User(
    val id: String? = null,
    val name: String? = null,
    val url: String? = null
)

/** A resource given by its url (cover image, related video, multi-track list). */
data class SourceLink(val source: String? = null)

/** [info] is the JSON list of ad entries that adSystemOf reads. */
data class Advertise(
    val url: String? = null,
    val info: String? = null
)

data class Trackings(
    val default: List<TrackingEvent>? = null,
    val statPolicy: List<StatPolicy>? = null
)

/** [offset] is in seconds. */
data class TrackingEvent(
    val event: String = "",
    val offset: Long = 0L,
    val url: String? = null
)

data class Videos(
    val list: List<Video>? = null,
    val isPreview: Boolean? = null,
    val isLikePreview: Boolean? = null,
    val dimension: String? = null,
    val dimensionRendering: DimensionRendering? = null
)

/** One encoding of the video; [duration] is in seconds, the bitrates in kbps. */
data class Video(
    val id: String = "",
    val source: String? = null,
    val sourceFrom: String? = null,
    val duration: Double? = null,
    val encodingOption: EncodingOption = EncodingOption(),
    val bitrate: Bitrate = Bitrate(),
    val drm: Drm? = null,
    val template: Template? = null,
    val download: Download? = null
)

data class EncodingOption(
    val id: String = "",
    val name: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val frameRate: Float? = null
)

data class Bitrate(
    val video: Double? = null,
    val audio: Double? = null
)

data class Drm(
    val type: String? = null,
    val source: String? = null,
    val sourceFrom: String? = null,
    val licenseUrl: String? = null,
    val certificationUrl: String? = null
)

/** The HLS media-playlist template of a video. */
data class Template(
    val type: String = "",
    val body: TemplateBody = TemplateBody()
)

data class TemplateBody(
    val version: Int? = null,
    val resolution: String? = null,
    val bandwidth: Int? = null,
    val format: String? = null,
    val extInfos: List<String> = emptyList(),
    val mediaSequence: Int? = null
)

data class Download(
    val source: String? = null,
    val keys: List<Key>? = null
)

data class Key(
    val type: String = "",
    val name: String = "",
    val value: String = ""
)

/** A stream set (HLS, SHLS ...) with its own source and videos. */
data class Stream(
    val type: String? = null,
    val source: String = "",
    val sourceFrom: String? = null,
    val keys: List<Key>? = null,
    val videos: List<Video>? = null,
    val dimension: String? = null,
    val dimensionRendering: DimensionRendering? = null
)

data class Captions(val list: List<Caption>? = null)

data class Caption(
    val language: String? = null,
    val country: String? = null,
    val locale: String? = null,
    val label: String? = null,
    val subLabel: String? = null,
    val type: String? = null,
    val fanName: String? = null,
    val source: String = ""
)

data class Thumbnails(
    val list: List<Thumbnail>? = null,
    val sprites: List<Sprite>? = null
)

/** [time] is in seconds. */
data class Thumbnail(
    val source: String = "",
    val time: Double = 0.0
)

/** A sprite sheet; '#' in [source] stands for the page index. */
data class Sprite(
    val source: String = "",
    val totalPage: Int = 0,
    val thumbnailWidth: Int = 0,
    val thumbnailHeight: Int = 0,
    val allThumbnailCount: Int = 0,
    val rowCount: Int = 0,
    val columnCount: Int = 0,
    val interval: Int = 0
)

data class ExternalFeatures(val loudnessNormalization: ExternalFeature? = null)

data class ExternalFeature(
    val enable: Boolean = false,
    val data: String? = null,
    val contentEncoding: String? = null,
    val properties: LoudnessProperties? = null
)

data class LoudnessProperties(
    val mode: String? = null,
    val targetLoudness: Float? = null
)

data class DimensionRendering(val sphericalVideoV1: SphericalVideoV1? = null)

data class SphericalVideoV1(
    val stereoMode: String? = null,
    val projectionType: String? = null,
    val projectionHeader: ProjectionHeader? = null
)

data class ProjectionHeader(
    val pitch: Float? = null,
    val roll: Float? = null,
    val yaw: Float? = null
)
