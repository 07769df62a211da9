/*
 * Converts a parsed play-info response into the player's Media object. mediaOf is the entry point.
 * It builds the stats API endpoints, tracking events, metadata, captions, thumbnails, the ad
 * request and loudness settings. It then assembles stream groups, either from the plain video list
 * alone or from each entry in streams followed by an optional group from the video list. Each
 * stream group starts with an adaptive source and then holds per-resolution sources, which are
 * sorted and given distinct track ids. A resolution-to-download map is built once in mediaOf and
 * passed down, so offline download URIs can be attached to matching tracks.
 */
package com.naver.prismplayer.api.playinfo

import android.net.Uri
import android.os.Build
import android.util.Base64
import audio.mixing.AudioNormalizeParams
import com.google.gson.reflect.TypeToken
import com.naver.prismplayer.analytics.qoe.Policy
import com.naver.prismplayer.analytics.qoe.Tracking
import com.naver.prismplayer.api.VodPlayUri
import com.google.gson.Gson
import com.naver.prismplayer.live.LiveStatus
import download.toSecureHlsDownloadUri
import hls.HlsManifest
import hls.HlsVariant
import hls.SegmentInfo
import hls.StreamType
import logging.loge
import logging.logi
import logging.logw
import app.media.ContentProtection
import app.media.Dimension
import app.media.DimensionType
import app.media.DrmSystem
import app.media.ManifestResource
import app.media.Media
import app.media.MediaAdRequest
import app.media.ApiConfig as MediaInfo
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
import app.player.Player
import app.hls.concat.MediaSourceFactory
import track.SegmentType
import ads2.VideoTrack
import outstream.analytics.TrackingType
import outstream.analytics.TriggerType
import util.DateTimeUtils
import app.util.LanguageCodes
import util.currentRegionCode
import util.dimensionSuffix
import app.util.isNullOrLiteralNull
import util.resolveHeight
import app.util.secondsToMillis
import util.streamSet
import app.util.stringToUri
import util.trackSetId
import util.videoTrackId
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val TAG = "PlayInfo"

/**
 * Compared in mediaDimensionOf against the response's dimension field; only this exact value
 * yields a spherical dimension type.
 */
private const val DEFAULT_360_DEGREE_DIMENSION_STRING = "360"
/**
 * Keys matched exactly against api.name in mediaOf; each one selects the UriDetail stored in one
 * MediaInfo field.
 */
private const val API_PLAYCOUNT = "count"
private const val API_PLAYTIME = "playTime"
private const val API_WAITING = "waiting"
private const val API_PLAYQUAILTY = "playQuality"
private const val API_SHARE = "share"
private const val API_WATCHING = "watching"

/**
 * Parses adInfo as a JSON array of string maps and returns the "adSystem" of the first element
 * only. For example, [{"adSystem":"A"},{"adSystem":"B"}] gives "A", and a first element without
 * the key gives null even if later ones have it. The return inside the inline runCatching exits
 * this function directly, while malformed JSON or null input yields null.
 */
fun adSystemOf(adInfo: String?): String? {
    return adInfo?.runCatching {
        // A TypeToken keeps the generic List<Map> type, which Gson would otherwise lose to
        // erasure.
        val listMapType = object : TypeToken<List<Map<String, String>>>() {}.type
        val listAdInfo = Gson().fromJson<List<Map<String, String>>>(this, listMapType)
        return listAdInfo?.map { it["adSystem"] }?.firstOrNull()
    }?.getOrNull()
}

/**
 * Returns null when the feature is absent or disabled, and the PlayInfo overload below then
 * substitutes a default instance.
 */
fun createAudioNormalizeParam(feature: ExternalFeature?): AudioNormalizeParams? {
    if (feature == null || !feature.enable) {
        return null
    }

    // The standard alphabet is used only when contentEncoding is "base64" in any case; any other
    // value, including null, decodes with the URL-safe alphabet.
    val metaBytes = feature.data?.runCatching {
        if (feature.contentEncoding.equals("base64", ignoreCase = true)) {
            Base64.decode(this, Base64.DEFAULT)
        } else {
            Base64.decode(this, Base64.URL_SAFE)
        }
    }?.getOrElse {
        loge("Loudness", "Loudness Metadata Error", it)
        null
    }
    // Mode selection: "gaudio" becomes STRICT only when metadata bytes were decoded, otherwise
    // CLIENT; "transparent" becomes TRANSPARENT; anything else becomes NONE. targetLoudness falls
    // back to -16.0 when the properties omit it.
    return AudioNormalizeParams(
        mode = when (feature.properties?.mode?.lowercase(Locale.US)) {
            "gaudio" -> metaBytes?.let {
                AudioNormalizeParams.NormalizeMode.STRICT
            } ?: AudioNormalizeParams.NormalizeMode.CLIENT
            "transparent" -> AudioNormalizeParams.NormalizeMode.TRANSPARENT
            else -> AudioNormalizeParams.NormalizeMode.NONE
        },
        targetLoudness = feature.properties?.targetLoudness ?: -16.0f,
        metaBytes = metaBytes
    )
}

/**
 * Builds a client-side HLS manifest only when every video of the stream carries a template.
 * Variants are keyed by the cache key of each video source. The master key comes from the stream
 * source, so the player can look the variants up by cache key.
 */
private fun createHlsManifestParam(stream: Stream): HlsManifest? {
    val streams = stream.videos
    // All-or-nothing rule: one template-less video disables the manifest for the whole stream.
    if (streams.isNullOrEmpty() || streams.size != streams.count { it.template != null }) {
        return null
    }

    val variants = mutableMapOf<String, HlsVariant>()
    val masterCacheKey = MediaSourceFactory.cacheKeyFactory.generateKey(stringToUri(stream.source))
    var version = 3
    streams.forEach { video ->
        val cacheKey = MediaSourceFactory.cacheKeyFactory.generateKey(video.source?.let(::stringToUri))
        val template = video.template
        // Reassigned on each iteration, so the manifest version ends up as the last video's
        // template version, or 3 when that video lacks one.
        version = template?.body?.version ?: 3
        // For example, "1280x720" gives width 1280 and height 720. A part that is missing or not a
        // number falls back to encodingOption separately for width and height.
        val resolution = template?.body?.resolution?.split('x')
        val width = resolution?.firstOrNull()?.runCatching {
            toInt()
        }?.getOrNull() ?: video.encodingOption.width
        val height = resolution?.getOrNull(1)?.runCatching {
            toInt()
        }?.getOrNull() ?: video.encodingOption.height
        val segmentInfo = SegmentInfo(
            template?.body?.format,
            template?.body?.extInfos,
            template?.body?.mediaSequence ?: 0
        )
        // Keyed by cache key, so two videos producing the same key leave only the later variant.
        variants[cacheKey] = HlsVariant(
            key = cacheKey,
            streamType = StreamType.VIDEO,
            track = VideoTrack(
                id = video.id,
                bitrate = template?.body?.bandwidth ?: ((video.bitrate.video ?: 0.0) + (video.bitrate.audio ?: 0.0)).secondsToMillis(),
                width = width,
                height = height
            ),
            version = version,
            sequenceInfo = segmentInfo
        )
    }

    return if (variants.isNotEmpty()) {
        HlsManifest(
            masterCacheKey,
            version = version,
            variants = variants
        )
    } else {
        null
    }
}

/**
 * Takes the sphericalVideoV1 settings from the rendering, if any. Absent values become nulls,
 * which mediaDimensionOf turns into defaults.
 */
fun createMediaDimension(
    dimension: String?,
    dimensionRendering: DimensionRendering?,
    copyProtection: Boolean = false
): Dimension {
    val rendering: SphericalVideoV1? = dimensionRendering?.sphericalVideoV1
    return mediaDimensionOf(
        dimension,
        rendering?.stereoMode,
        rendering?.projectionType,
        rendering?.projectionHeader?.pitch,
        rendering?.projectionHeader?.roll,
        rendering?.projectionHeader?.yaw,
        copyProtection
    )
}

/**
 * 스트림 목록 생성
 *
 * @param downloads - 오프라인 다운로드 Map(resolution, Download)
 */
private fun createMediaStreamList(
    groupIndex: Int,
    videoList: List<Video>?,
    maxResolution: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // No cap on API 24 (N) and above; older devices keep only streams up to 1080.
        // createMediaStreamListFromStreamList applies the same rule with the literal 24.
        Integer.MAX_VALUE
    } else {
        1080
    },
    mediaDimensionType: DimensionType = DimensionType.DIMENSION_NORMAL,
    secureParameters: Map<String, String>? = null,
    protectionSystems: List<ContentProtection>? = null,
    downloads: Map<Int, Download> = emptyMap()
): List<StreamSource>? {
    // A null list returns null; both callers turn that into an empty contribution.
    videoList ?: return null
    // Sort order is resolution descending, then video bitrate descending. For example,
    // (1080,4000), (720,3000), (1080,5000) becomes 1080@5000, 1080@4000, 720@3000. A null video
    // bitrate sorts after the non-null ones in the descending pass.
    val intDescComparer = compareByDescending<Pair<Video, Int>> { it.second }
    val videoComparer = intDescComparer.thenByDescending {
        it.first.bitrate.video
    }

    // Each video's resolution is computed once here and carried in the pair for filtering, sorting
    // and download lookup.
    val mediaStreamList = videoList.asSequence().map {
        Pair(it, parseFixedStreamResolution(it))
    }.filter {
        // A video is kept if it has DRM info and no real source, or if it has a real source. Its
        // resolution must also be within maxResolution. A video with neither a source nor DRM is
        // dropped.
        val first = it.first
        val drmSrc = first.drm != null && isNullOrLiteralNull(first.source)
        val normalSrc = !drmSrc && !isNullOrLiteralNull(first.source)
        (drmSrc || normalSrc) && it.second <= maxResolution
    }.sortedWith(videoComparer).mapIndexed { index, pair ->
        /**
         * 해상도 Auto 처리
         */
        val downloadSource =
            if (pair.second == 0) downloads.keys.filter { it <= maxResolution }.lastOrNull()?.let { downloads[it] } else downloads[pair.second]
        // Resolution 0 is the auto entry. It takes the last download whose resolution is within
        // the cap, in map insertion order, which follows the original video list. Other
        // resolutions need an exact key match, and no match gives Uri.EMPTY. The index passed is
        // the position after sorting.
        mediaStreamOf(groupIndex, pair.first, index, pair.second, mediaDimensionType, secureParameters, protectionSystems, downloadSource?.downloadUri
            ?: Uri.EMPTY)
    }.toList().groupBy {
        (it.track as? VideoTrack)?.resolution
    }.values.flatMap { listStream ->
        listStream.mapIndexed { index, mediaStream ->
            val listSize = listStream.size
            // Within a group of tracks sharing one resolution, the track at position i of n gets
            // n-(i+1) plus signs. For example, three 1080 tracks get "++", "+" and nothing, so the
            // highest bitrate has the most. A single track keeps its id unchanged.
            val id = mediaStream.track.id + buildString {
                if (listSize > 1) {
                    append("+".repeat(listSize - (index + 1)))
                }
            }
            // Sources are rebuilt with a new track, so only the id changes and every other track
            // property is carried over.
            mediaStream.copy(track = mediaStream.track.toBuilder().id(id).build())
        }
    }
    return mediaStreamList
}

/**
 * Produces one group for a stream entry. The first item is an adaptive source for stream.source,
 * with the trackSetId id, resolution 0 and mixed audio. The per-video sources from
 * createMediaStreamList follow it.
 */
private fun createMediaStreamListFromStreamList(
    groupIndex: Int,
    stream: Stream,
    mediaDimension: Dimension,
    downloads: Map<Int, Download> = emptyMap()
): List<StreamSource> {
    val streams = mutableListOf<StreamSource>()
    // The stream's keys become a name-to-value map shared by every source in the group; a repeated
    // name keeps its last value.
    val downloadUrlPriority = stream.keys?.map { it.name to it.value }?.toMap()

    val maxResolution = if (Build.VERSION.SDK_INT >= 24) Int.MAX_VALUE else 1080
    // Same auto download choice as in createMediaStreamList: the last entry within the cap in
    // insertion order.
    val download = downloads.keys.filter { it <= maxResolution }.lastOrNull()?.let { downloads[it] }
    // For "SHLS" streams, one SECURE_VOD protection carries the value of the first key with type
    // "url" and name "auth", or null if there is none. The same list is handed to every per-video
    // source.
    val contentProtection = if (stream.type == "SHLS") {
        listOf(ContentProtection(DrmSystem.SECURE_VOD, stream.keys?.firstOrNull {
            it.type == "url" && it.name == "auth"
        }?.value))
    } else {
        null
    }
    // primary is true only for non-SHLS streams without keys, the same rule mediaStreamOf applies
    // with protections and headers.
    streams += StreamSource(
        stringToUri(stream.source),
        VideoTrack(
            id = trackSetId(groupIndex),
            resolution = 0,
            audioMixed = true
        ),
        downloadUrlPriority,
        sourceFrom = stream.sourceFrom,
        protections = contentProtection,
        downloadUri = download?.let { it.source?.toSecureHlsDownloadUri(it.md5) } ?: Uri.EMPTY,
        primary = stream.type != "SHLS" && downloadUrlPriority.isNullOrEmpty()
    )

    // Per-video sources come after the adaptive one; a null video list adds nothing.
    createMediaStreamList(
        groupIndex,
        stream.videos,
        maxResolution,
        mediaDimension.dimensionType,
        downloadUrlPriority,
        contentProtection,
        downloads
    )?.let {
        streams += it
    }

    return streams
}

/**
 * Value of the first key whose type is "checksum" and name is "MD5", compared case-insensitively;
 * null when there is none.
 */
private val Download.md5
    get() = keys?.firstOrNull {
        it.type.equals("checksum", true) && it.name.equals("MD5", true)
    }?.value

/**
 * Falls back to Uri.EMPTY when the download has no source.
 */
private val Download.downloadUri: Uri
    get() = source?.toSecureHlsDownloadUri(md5) ?: Uri.EMPTY

/**
 * Builds the group for the plain video list with no headers or protections and the default
 * resolution cap; a null list becomes an empty list.
 */
private fun createMediaStreamListFromVideos(
    groupIndex: Int,
    videos: Videos?,
    mediaDimension: Dimension,
    downloads: Map<Int, Download> = emptyMap()
): List<StreamSource> {
    return createMediaStreamList(
        groupIndex,
        videos?.list,
        mediaDimensionType = mediaDimension.dimensionType,
        downloads = downloads
    ) ?: emptyList()
}

/**
 * Non-null only when tId, transactionCreatedTime and a non-empty statPolicy list are all present.
 * Each policy entry is copied with copy() before being wrapped.
 */
val PlayInfo.qoePolicy: Policy?
    get() = tId?.let { tid ->
        transactionCreatedTime?.let { transactionCreatedTime -> trackings?.statPolicy?.map { it.copy() }?.toList()
            ?.takeIf { it.isNotEmpty() }?.let { polices ->
                Policy(tid, transactionCreatedTime, Tracking(polices))
            }
        }
    }

/**
 * Maps the raw strings to enums. With dimension "360", HALF_EQUIRECTANGULAR gives DIMENSION_180
 * and any other projection gives DIMENSION_360. Any other dimension gives DIMENSION_NORMAL. For
 * example, ("360", null projection, null stereo) yields DIMENSION_360, PROJECTION_EQUIRECTANGULAR
 * and STEREO_MONO. Missing angles default to 0.
 */
fun mediaDimensionOf(dimension: String?, stereoMode: String?, projectionType: String?, pitch: Float?, roll: Float?, yaw: Float?, copyProtection: Boolean = false): Dimension {
    return Dimension(
        when (dimension) {
            DEFAULT_360_DEGREE_DIMENSION_STRING ->
                when (projectionType) {
                    "HALF_EQUIRECTANGULAR" -> DimensionType.DIMENSION_180
                    else -> DimensionType.DIMENSION_360
                }
            else -> DimensionType.DIMENSION_NORMAL
        },
        when (projectionType) {
            "HALF_EQUIRECTANGULAR" -> ProjectionType.PROJECTION_EQUIRECTANGULAR
            "MESH_PROJECTION" -> ProjectionType.PROJECTION_MESH
            "CUBEMAP" -> ProjectionType.PROJECTION_CUBE
            "EQUIRECTANGULAR" -> ProjectionType.PROJECTION_EQUIRECTANGULAR
            else -> when (dimension) {
                // An unrecognized or missing projection is inferred from the dimension:
                // equirectangular for 360 content, plain otherwise.
                DEFAULT_360_DEGREE_DIMENSION_STRING -> ProjectionType.PROJECTION_EQUIRECTANGULAR
                else -> ProjectionType.PROJECTION_PLAIN
            }
        },
        when (stereoMode) {
            "LEFT_RIGHT" -> StereoMode.STEREO_LEFT_RIGHT
            "MONO" -> StereoMode.STEREO_MONO
            "STEREO_CUSTOM" -> StereoMode.STEREO_LEFT_RIGHT
            "TOP_BOTTOM" -> StereoMode.STEREO_TOP_BOTTOM
            else -> StereoMode.STEREO_MONO
        },
        pitch ?: 0f, roll ?: 0f, yaw ?: 0f,
        copyProtection
    )
}

fun mediaOf(
    playInfo: PlayInfo,
    apiStage: MediaInfo.ApiStage = MediaInfo.ApiStage.RELEASE,
    region: String? = currentRegionCode()
): Media {
    logi(TAG, "errorCode = "+playInfo.errorCode)
    // Entries with an empty name or source are dropped. The offset in seconds becomes
    // milliseconds, for example 1.5 becomes 1500. A repeated name keeps its last entry in toMap.
    val apis = playInfo.meta?.apiList?.filter {
        it.name.isNotEmpty() && it.source.isNotEmpty()
    }?.map { api ->
        api.name to UriDetail(
            Uri.parse(api.source),
            adTagOffsetTime = (api.offset * 1000).toLong(),
            data = api.callbackData,
            hmac = VodPlayUri.hmacOf(apiStage)
        )
    }?.toMap()
    // Computed once; its tid is reused for MediaMeta below.
    val statPolicy = playInfo.qoePolicy

    val playCountUri = apis?.get(API_PLAYCOUNT)
    val playTimeUri = apis?.get(API_PLAYTIME)
    val playQualityUri = apis?.get(API_PLAYQUAILTY)
    val shareUri = apis?.get(API_SHARE)
    val watchUri = apis?.get(API_WATCHING)
    val waitUri = apis?.get(API_WAITING)

    // Event names are uppercased and matched against TrackingType constant names, and a name
    // matching none becomes NONE. Offsets in seconds become milliseconds, and every event uses
    // elapsed-time triggering.
    val trackings = playInfo.trackings?.default?.map {
        val event = it.event.uppercase(Locale.US)
        MediaTracking(
            TrackingType.values().find {
                it.name == event
            } ?: TrackingType.NONE,
            TimeUnit.SECONDS.toMillis(it.offset),
            it.url?.let { stringToUri(it) },
            TriggerType.ELAPSED_TIME
        )
    }?.let { ArrayList(it) }

    // Carries only the QoE policy and the contentId as data; its uri is left empty.
    val statsUri = UriDetail(
        uri = Uri.EMPTY,
        statPolicy = statPolicy,
        data = playInfo.meta?.contentId?.let { mapOf("contentId" to it) }
    )

    val mediaStats = MediaInfo(
        playback = playCountUri,
        playTime = playTimeUri,
        share = shareUri,
        playQuality = playQualityUri,
        watching = watchUri,
        wait = waitUri,
        trackings = trackings,
        stat = statsUri,
        metaPolicy = playInfo.metaPolicy,
        region = region,
        apiStage = apiStage
    )
    // serviceId falls back to the Player config. A throttling value of 0 or less becomes 0, and a
    // missing expireTime gives 0.
    val mediaMeta = MediaMeta(
        masterVideoId = playInfo.meta?.masterVideoId,
        contentId = playInfo.meta?.contentId,
        tid = statPolicy?.tid,
        titleName = playInfo.meta?.subject,
        serviceId = playInfo.meta?.serviceId ?: Player.companion.config.serviceId,
        broadcastTime = playInfo.meta?.live?.let {
            // openTime takes precedence over startTime. With neither, or with no live section,
            // broadcastTime is 0.
            val openTime = it.openTime
            if (openTime != null) {
                DateTimeUtils.parseMillis(openTime)
            } else {
                it.startTime?.let { startTime -> DateTimeUtils.parseMillis(startTime) }
            }
        } ?: 0L,
        liveStatus = playInfo.meta?.live?.status?.let { status ->
            LiveStatus.values().find { it.name == status }
        },
        timeMachine = playInfo.meta?.live?.timeMachine ?: false,
        packageName = "com.naver.vod2",
        provider = playInfo.meta?.provider?.name,
        hasVideoSlider = playInfo.meta?.addon?.videoSlideApp != null,
        isPreview = playInfo.videos?.isPreview == true || playInfo.videos?.isLikePreview == true,
        userId = playInfo.meta?.user?.id,
        userName = playInfo.meta?.user?.name,
        userProfileUrl = playInfo.meta?.user?.url,
        trafficThrottlingMaxBitRate = playInfo.meta?.trafficThrottling?.takeIf { it > 0L } ?: 0,
        expireMillis = playInfo.expireTime?.let(DateTimeUtils::parseExpireMillis) ?: 0L
    )
    // Caption ids come from list position, for example "text_0". Labels prefer the LanguageCodes
    // lookup and fall back to the response's own label and subLabel. The MIME type is always
    // "text/vtt".
    val captions = mutableListOf<MediaText>()
    playInfo.captions?.list?.forEachIndexed { index, caption ->
        val languageCode = LanguageCodes.forTag(caption.language, caption.country)
        captions += MediaText(
            id = "text_$index",
            uri = stringToUri(caption.source),
            language = caption.language,
            country = caption.country,
            localeString = caption.locale,
            label = languageCode?.displayName ?: caption.label,
            kindString = caption.type,
            track = caption.fanName,
            subLabel = languageCode?.variantName ?: caption.subLabel,
            mimeType = "text/vtt"
        )
    }
    // Thumbnail times in seconds become milliseconds, for example 2.5 becomes 2500.
    val thumbnails = playInfo.thumbnails?.list?.map { thumbnail ->
        MediaThumbnail(stringToUri(thumbnail.source), time = (thumbnail.time * 1000).toLong())
    }
    // Only the first sprite sheet is used. Page URIs replace every "#" in the source with the page
    // index, so totalPage 3 yields pages 0, 1 and 2.
    val sprites = playInfo.thumbnails?.sprites?.getOrNull(0)?.let { sprite ->
        SpriteSheet(
            Array(sprite.totalPage) {
                Uri.parse(sprite.source.replace("#", it.toString()))
            },
            sprite.thumbnailWidth,
            sprite.thumbnailHeight,
            sprite.allThumbnailCount,
            sprite.rowCount,
            sprite.columnCount,
            sprite.interval
        )
    }

    val mediaResource = MediaResource(
        playInfo.meta?.cover?.source?.let(::stringToUri),
        playInfo.meta?.relationVideo?.source?.let(::stringToUri),
        playInfo.meta?.multitrack?.source?.let(::stringToUri),
        spriteSheet = sprites,
        thumbnail = thumbnails ?: emptyList()
    )

    // An ad request exists only when an advertise URL is present; its ad system may still be null.
    val ads = playInfo.meta?.advertise?.url?.let {
        MediaAdRequest(adSystemOf(playInfo.meta?.advertise?.info), it)
    }

    val mediaStreamSet = mutableListOf<MediaStreamSet>()
    val manifests = mutableListOf<HlsManifest>()
    // Maps resolution to download for videos with a positive resolution and a download. A repeated
    // resolution keeps the later video's download. Insertion order follows the video list, which
    // the lastOrNull picks rely on.
    val downloads = playInfo.videos?.list?.filter {
        parseFixedStreamResolution(it) > 0 && it.download != null
    }?.associate { parseFixedStreamResolution(it) to it.download!! } ?: emptyMap()
    // Without streams, a single group at index 0 comes from the videos, and the dimension comes
    // from the videos' fields.
    val mediaDimension = if (playInfo.streams.isNullOrEmpty()) {
        val videos = playInfo.videos
        createMediaDimension(videos?.dimension, videos?.dimensionRendering).also {
            mediaStreamSet += streamSet(0, createMediaStreamListFromVideos(0, playInfo.videos, it, downloads))
        }
    } else {
        // In this branch streams is non-empty. The first stream alone decides the dimension, and
        // copy protection is set when it is "SHLS".
        playInfo.streams!![0].let { stream ->
            createMediaDimension(stream.dimension, stream.dimensionRendering, copyProtection = stream.type == "SHLS")
        }.also {
            // Each stream becomes the group at its own index, and its HLS manifest is added only
            // when createHlsManifestParam builds one.
            playInfo.streams!!.forEachIndexed { streamIndex, stream ->
                mediaStreamSet += streamSet(streamIndex, createMediaStreamListFromStreamList(streamIndex, stream, mediaDimension = it, downloads)).also {
                    createHlsManifestParam(stream)?.let(manifests::add)
                }
            }
            // The video list group takes the next index after the stream groups and is added only
            // if it produced sources.
            val streamIndex = mediaStreamSet.size
            createMediaStreamListFromVideos(streamIndex, playInfo.videos, it, downloads).let { list ->
                if (list.isNotEmpty()) {
                    mediaStreamSet += streamSet(streamIndex, list)
                }
            }
        }
    }
    // An empty stream set is only logged; Media is still returned.
    if (mediaStreamSet.isEmpty()) {
        logw(TAG, "mediaStreamSet is empty. meta = $mediaMeta")
    }
    // This overload never returns null, because a missing or disabled feature yields default
    // parameters.
    val audioNormalize = createAudioNormalizeParam(playInfo)
    // Duration is the first video's seconds times 1000, for example 12.345 becomes 12345, or 0
    // with no videos. live depends only on whether meta.live exists, and manifestSource is null
    // when no manifest was built.
    return Media(
        streamSet = mediaStreamSet,
        subtitleSet = captions.toList(),
        live = playInfo.meta?.live != null,
        duration = ((playInfo.videos?.list?.getOrNull(0)?.duration ?: 0.0) * 1000).toLong(),
        stats = mediaStats,
        meta = mediaMeta,
        resource = mediaResource,
        dimension = mediaDimension,
        audioNormalize = audioNormalize,
        ads = ads,
        manifestSource = if (manifests.isNotEmpty()) {
            ManifestResource(
                hls = manifests
            )
        } else {
            null
        }
    )
}

fun mediaStreamOf(
    groupIndex: Int,
    video: Video,
    index: Int,
    resolution: Int,
    dimensionType: DimensionType = DimensionType.DIMENSION_NORMAL,
    secureParameters: Map<String, String>? = null,
    contentProtections: List<ContentProtection>? = null,
    downloadUri: Uri = Uri.EMPTY
): StreamSource {
    // A null or literal "null" source switches both the URI and sourceFrom to the DRM block.
    val drmSrc = isNullOrLiteralNull(video.source)
    val streamUri = if (!drmSrc) {
        video.source?.let { stringToUri(it) }
    } else {
        video.drm?.source?.let { stringToUri(it) }
    }
    val streamSourceFrom = if (!drmSrc) video.sourceFrom else video.drm?.sourceFrom

    // Copied into a fresh list, so adding this video's DRM entry doesn't change the list the
    // caller shares across all videos of a stream.
    val streamProtectionSystems = contentProtections?.toMutableList() ?: mutableListOf()
    // "PlayReady" and "Widevine" map to their DrmSystem; any other type still adds an entry, but
    // with a null system.
    video.drm?.let { drm ->
        streamProtectionSystems += ContentProtection(
            when (drm.type) {
                "PlayReady" -> DrmSystem.PLAYREADY
                "Widevine" -> DrmSystem.WIDEVINE
                else -> null
            },
            drm.licenseUrl,
            certificationUrl = drm.certificationUrl
        )
    }

    // A template counts as HLS only when both its type and its extInfos are non-empty; no template
    // means false.
    val isHls = video.template?.let {
        it.type.isNotEmpty() && it.body.extInfos.isNotEmpty()
    } ?: false

    // When neither the source nor the DRM source yields a URI, an exception is thrown. It isn't
    // caught in this file, so it propagates out of mediaOf.
    if (streamUri != null) {
        return StreamSource(
            streamUri, VideoTrack(
                id = videoTrackId(groupIndex, index, resolution),
                name = parseFixedStreamDisplayName(video, dimensionType),
                bitrate = video.bitrate.video?.secondsToMillis() ?: 0,
                resolution = resolution,
                width = video.encodingOption.width,
                height = video.encodingOption.height,
                fps = video.encodingOption.frameRate ?: 0f,
                audioMixed = false
            ).also {
                // Records the segment type in the track extras under this string key, for readers
                // elsewhere to consume.
                it.extras["Track.extra_key_segment_type"] = if (isHls) {
                    SegmentType.TEMPLATE.value
                } else {
                    SegmentType.NONE.value
                }
            },
            headers = secureParameters,
            sourceFrom = streamSourceFrom,
            protections = streamProtectionSystems.takeIf { it.isNotEmpty() },
            downloadUri = downloadUri,
            primary = streamProtectionSystems.isEmpty() && secureParameters.isNullOrEmpty()
        )
    } else {
        throw IllegalArgumentException("mediaStreamOf : Uri is Invalid")
    }
}

/**
 * The resolution followed by the dimension suffix, for example the value for 720 and
 * DIMENSION_NORMAL is "720" plus that type's suffix.
 */
fun parseFixedStreamDisplayName(video: Video, mediaDimensionType: DimensionType): String {
    return "${parseFixedStreamResolution(video)}${dimensionSuffix(mediaDimensionType)}"
}

/**
 * The single source of the resolution used for filtering, sorting, download matching and display
 * names; a result of 0 is treated as the auto entry in createMediaStreamList.
 */
fun parseFixedStreamResolution(video: Video): Int {
    return video.encodingOption.run { resolveHeight(id, name, width, height) }
}

/**
 * Wraps the feature-level builder so callers always get parameters, falling back to a
 * default-constructed AudioNormalizeParams.
 */
fun createAudioNormalizeParam(playInfo: PlayInfo): AudioNormalizeParams {
    return createAudioNormalizeParam(playInfo.externalFeature?.loudnessNormalization) ?: AudioNormalizeParams()
}
