/*
 * Turns parsed HLS and DASH manifests into the app's Media model and builds player MediaItems from
 * StreamSource entries. fetchDashManifest and fetchHlsPlaylist load and parse a manifest and also
 * keep its raw bytes. withDashVariants and mediaOf then read the manifest's formats through
 * toQualityTrack and toTrackOf, rebuild the stream list at one index of media.mediaStreamSets, and
 * store the raw bytes in the ManifestResource under the master stream's cache key. toMediaItem
 * reads DownloadManager.INSTANCE.readOnlyDownloads, and fetchManifestSingle reads the Player
 * instance's context. The remaining functions copy or intercept manifests, log track data, and
 * give Java callers entry points that take a default mask.
 */
@file:JvmName("AdaptiveMediaMapper")

package app.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import android.net.Uri
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.drm.DrmInitData
import app.hls.concat.MediaSourceFactory
import app.download.DownloadManager
import logging.Logger2 as Logger
import app.media.ContentProtection
import app.media.Dimension
import app.media.DimensionType
import app.media.DrmSystem
import app.media.HdrFormat
import app.media.ManifestResource
import app.media.Media
import app.media.MediaStreamSet
import app.media.MediaText
import app.media.StreamSource
import app.media.StreamType
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.player.Player
import app.player.SeekParams
import ads2.AudioTrack
import ads2.TextTrack
import ads2.Track
import ads2.VideoTrack
import quality.adaptiveTrackOf
import quality.qualityLevelOf
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import app.util.DrmSessionFactoryKt.createDrmConfiguration
import app.util.TrackSelectionKt.createMediaText as createTrackInfo
import util.forEachWithNeighbors
import app.util.TrackSelectionKt.trackLabel as labelOf
import app.util.takeIfNotEmpty as nullIfEmpty
import app.util.stringToUri
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import java.io.ByteArrayInputStream
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min

/**
 * Log tag used by the mediaOf errors and by the interceptor warnings.
 */
private const val TAG = "ExoPlayerCompat"

/**
 * 스트림을 MediaItem으로 변환
 */
fun toMediaItem(mediaId: String?, stream: StreamSource, isLive: Boolean = false): MediaItem {
    // The MIME type derived from the protocol can later be replaced by the download request's MIME
    // type in the download branch below.
    val builder = MediaItem.Builder().setUri(stream.uri).setMimeType(toMimeType(stream.protocol))
    val contentProtections = stream.contentProtections
    // The saved key set comes from a download entry keyed by the stream's trackId. With no such
    // download it is null, so createDrmConfiguration gets no offline key.
    val saveKeySetId = DownloadManager.INSTANCE.readOnlyDownloads[stream.trackId]?.request?.keySetId
    // When createDrmConfiguration returns null, no DRM configuration is set on the item.
    createDrmConfiguration(contentProtections, saveKeySetId)?.let { drmConfiguration ->
        builder.setDrmConfiguration(drmConfiguration)
    }
    // Live items return from this branch, so the download cache settings below never apply to a
    // live stream.
    if (isLive) {
        // Live 설정 적용
        val config = when {
            // Only low-latency streams get special settings: DASH gets the speed-adjusting config,
            // HLS gets an empty one, and everything else gets the fixed-speed config.
            stream.isLowLatency && stream.protocol == StreamType.DASH -> dashLiveConfig()
            stream.isLowLatency && stream.protocol == StreamType.HLS -> emptyLiveConfig()
            else -> normalLiveConfig()
        }
        return builder.setLiveConfiguration(config).build()
    }
    // A null or empty mediaId skips the download lookup and gives the plain item.
    if (mediaId.isNullOrEmpty()) return builder.build()
    // 다운로드 설정 적용
    val download = DownloadManager.INSTANCE.readOnlyDownloads[mediaId] ?: return builder.build()
    // The item takes its id, custom cache key, MIME type and stream keys from the stored download
    // request, so it matches what that request recorded.
    return builder.setMediaId(download.request.id)
        .setCustomCacheKey(download.request.customCacheKey)
        .setMimeType(download.request.mimeType)
        .setStreamKeys(download.request.streamKeys)
        .build()
}

/**
 * StreamType을 MIME 타입으로 변환
 */
private fun toMimeType(protocol: StreamType): String? = when (protocol) {
    // Protocols outside these three map to null and leave the item's MIME type unset.
    StreamType.HLS -> "application/x-mpegURL"
    StreamType.DASH -> "application/dash+xml"
    StreamType.SS -> "application/vnd.ms-sstr+xml"
    else -> null
}

/**
 * Equal minimum and maximum speeds of 1.0 keep live playback at normal speed.
 */
fun normalLiveConfig(): MediaItem.LiveConfiguration = MediaItem.LiveConfiguration.Builder()
    .setMinPlaybackSpeed(1.0f)
    .setMaxPlaybackSpeed(1.0f)
    .build()

/**
 * The target live offset is 1000 ms, and playback speed may range from 1.01 to 1.28.
 */
fun dashLiveConfig(): MediaItem.LiveConfiguration = MediaItem.LiveConfiguration.Builder()
    .setTargetOffsetMs(1000L)
    .setMinPlaybackSpeed(1.01f)
    .setMaxPlaybackSpeed(1.28f)
    .build()

/**
 * Sets no live values at all, so the player's own defaults decide them.
 */
fun emptyLiveConfig(): MediaItem.LiveConfiguration = MediaItem.LiveConfiguration.Builder()
    .build()

/**
 * Dolby Vision 비디오 트랙이 있는 경우 Dimension 업데이트
 */
private fun Dimension.withDolbyVisionIfNeeded(mediaStreams: List<StreamSource>): Dimension {
    // The upgrade happens only when the dimension has no HDR format yet and at least one stream
    // carries a Dolby Vision video track. Any other existing HDR format is kept.
    val hasDolbyVision = hdrFormat == HdrFormat.NONE && mediaStreams.any { stream ->
        (stream.track as? VideoTrack)?.hdrFormat == HdrFormat.DOLBY_VISION
    }
    // Returns a copy marked DOLBY_VISION when the check passes, and otherwise the same instance.
    return if (hasDolbyVision) Dimension.`copy$default`(this, null, null, null, 0f, 0f, 0f, false, HdrFormat.DOLBY_VISION, null, 383, null) else this
}

/**
 * SeekParams를 플레이어의 탐색 파라미터로 변환
 */
fun toSeekParameters(seekParams: SeekParams): SeekParameters {
    // Negative tolerances are clamped to zero. For example, a beforeTolerance of -500 becomes 0,
    // and 2000 stays 2000.
    return SeekParameters(
        seekParams.beforeTolerance.coerceAtLeast(0L).coerceAtMost(Long.MAX_VALUE),
        seekParams.afterTolerance.coerceAtLeast(0L).coerceAtMost(Long.MAX_VALUE)
    )
}

/**
 * 외부 자막만 필터링
 */
private fun List<MediaText>?.toSubtitleConfigurations(): List<MediaItem.SubtitleConfiguration>? {
    // Keeps only external texts that have a URI. A null list, or nothing left after filtering,
    // gives null rather than an empty list.
    return this?.filter { !it.embedded && it.uri != null }?.takeIf { it.isNotEmpty() }?.map { text ->
        val uri = text.uri!!
        // The `!!` on the line above cannot fail because the filter already dropped null URIs. A
        // missing MIME type defaults to text/vtt.
        MediaItem.SubtitleConfiguration.Builder(uri)
            .setId(text.id)
            .setMimeType(text.mimeType ?: "text/vtt")
            .setLanguage(text.language)
            .setSelectionFlags(1)
            .build()
    }
}

/**
 * Returns null when the format gives no track. A null uri becomes Uri.EMPTY.
 */
private fun Format.toMediaStream(
    uri: Uri? = null,
    isAudio: Boolean = false,
    dimension: DimensionType = DimensionType.DIMENSION_NORMAL
): StreamSource? =
    toQualityTrack(isAudio, dimension)?.let { track -> StreamSource(uri ?: Uri.EMPTY, track, null, null, null, null, false, null, null, false, 1020, null) }

/**
 * HLS Variant를 StreamSource로 변환 (0x4000 role 플래그를 가진 Variant는 제외)
 */
fun List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Variant>.toMediaStreams(
    mediaDimensionType: DimensionType = DimensionType.DIMENSION_NORMAL
): List<StreamSource> {
    // Drops variants whose role flags contain 0x4000, then sorts by quality level and then
    // bitrate, both descending. For example, two level-3 variants at 5 Mbps and 3 Mbps come out
    // with 5 Mbps first, followed by any level-2 variants.
    return asSequence()
        .filterNot { (it.format.roleFlags and 0x4000) == 0x4000 }
        .sortedWith(compareByDescending<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Variant> { it.format.qualityLevel() }.thenByDescending { it.format.bitrate })
        .mapIndexedNotNull { _, variant ->
            variant.format.toMediaStream(variant.url, dimension = mediaDimensionType)
        }
        .toList()
}

/**
 * HLS Rendition을 StreamSource로 변환
 */
fun List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Rendition>.toMediaStreams(isAudio: Boolean): List<StreamSource>? {
    // An empty rendition list gives null, not an empty list. mediaOf handles that through
    // toPreferredAudioStreams.
    return takeIf { it.isNotEmpty() }?.mapIndexedNotNull { _, rendition ->
        val format = rendition.format
        // A rendition without its own URL gets Uri.EMPTY. mergeAudioTracks and updateVideoTrack
        // later treat that as "take the matched stream's URI".
        format.toMediaStream(rendition.url ?: Uri.EMPTY, isAudio)
    }
}

/**
 * Format을 트랙으로 변환하고 레벨과 라벨을 적용
 */
private fun Format.toQualityTrack(
    isAudio: Boolean = false,
    dimension: DimensionType = DimensionType.DIMENSION_NORMAL
): Track? {
    // The format is treated as audio when Util.getCodecsOfType(L1, 1) finds a value and U1 is not positive. It
    // is also treated as audio when L1 is missing and the caller passed isAudio. Anything else is
    // built as a video track, so this path never yields a TextTrack.
    val audioOnly = (Util.getCodecsOfType(codecs, 1) != null && height <= 0) || (codecs.isNullOrEmpty() && isAudio)
    // Chooses audio (1) or video (2) from the audioOnly check, so a format with codecs but no
    // audio-only signal is built as video.
    val track = toTrackOf(this, if (audioOnly) 1 else 2) ?: return null
    // Only video tracks get a quality level, from qualityLevelOf on width, height and bitrate.
    // Audio tracks pass through unchanged.
    val leveledTrack = if (track is VideoTrack) {
        val level = qualityLevel()
        (track.toBuilder() as VideoTrack.VideoTrackBuilder).setLevel(level).build()
    } else {
        track
    }
    // The label is computed from the track before its level is set, using an empty suffix, and is
    // then applied to the leveled copy.
    val label = labelOf(track, dimension, "")
    return leveledTrack.toBuilder().setLabel(label).build()
}

/**
 * Format을 트랙 타입(0: 자동, 1: 오디오, 2: 비디오, 3: 텍스트)에 맞는 트랙으로 변환
 */
fun toTrackOf(format: Format, trackType: Int): Track? {
    // Track type 0 infers the type, 1 builds audio, 2 builds video, 3 builds text, and any other
    // value gives null.
    return when (trackType) {
        0 -> when {
            // A format with both width and height known (not -1) is video. Otherwise, a known
            // channel count makes it audio. With neither, the result is null.
            format.width != -1 && format.height != -1 -> toTrackOf(format, 2)
            format.channelCount != -1 -> toTrackOf(format, 1)
            else -> null
        }
        1 -> {
            // 오디오 트랙 생성
            val mimeType = format.sampleMimeType ?: if (!format.codecs.isNullOrEmpty()) MimeTypes.getAudioMediaMimeType(format.codecs) else null
            // A format without an id gets "audio:" followed by the format's string form, so the id
            // is not empty.
            AudioTrack(
                format.id ?: "audio:$format",
                format.bitrate,
                format.language,
                format.label ?: "",
                format.channelCount,
                format.selectionFlags,
                false,
                mimeType,
                format.codecs,
                format.sampleRate,
                format.containerMimeType
            ).also { track ->
                format.label?.substringAfter("/ACHM/", "")?.nullIfEmpty()?.let { channelParams ->
                    track.extras["Track.extra_key_audio_channel_params"] = channelParams
                }
            }
        }
        2 -> {
            // 비디오 트랙 생성
            val label = format.label ?: "${min(format.width, format.height)}"
            val mimeType = format.sampleMimeType ?: if (!format.codecs.isNullOrEmpty()) MimeTypes.getVideoMediaMimeType(format.codecs) else null
            // Keeps only the video codecs from a mixed codecs string, so the video track does not
            // carry audio codecs.
            val codecs = if (!format.codecs.isNullOrEmpty()) Util.getCodecsOfType(format.codecs, 2) else null
            VideoTrack(
                format.id ?: "video:$format",
                format.bitrate,
                format.width,
                format.height,
                format.frameRate,
                trackKind = format.selectionFlags,
                auto = false,
                label = label,
                mimeType = mimeType,
                codecs = codecs,
                containerMimeType = format.containerMimeType
            )
        }
        // A missing language becomes an empty string, while a missing label stays null.
        3 -> TextTrack(format.id ?: "text:$format", format.label, format.language ?: "", format.selectionFlags, format.containerMimeType)
        else -> null
    }
}

/**
 * 매니페스트의 모든 Period를 List로 반환
 */
private fun com.google.android.exoplayer2.source.dash.manifest.DashManifest.getPeriods(): List<com.google.android.exoplayer2.source.dash.manifest.Period> {
    // Reads every period by index from 0 to periodCount - 1, so an empty manifest yields an empty
    // list.
    val periods = ArrayList<com.google.android.exoplayer2.source.dash.manifest.Period>()
    for (index in 0 until periodCount) {
        periods.add(getPeriod(index))
    }
    return periods
}

/**
 * AdaptationSet을 복사하여 새로운 인스턴스 생성
 */
private fun com.google.android.exoplayer2.source.dash.manifest.AdaptationSet.copy(
    id: Long = this.id,
    type: Int = this.type,
    representations: List<com.google.android.exoplayer2.source.dash.manifest.Representation>  = this.representations,
    accessibilityDescriptors: List<com.google.android.exoplayer2.source.dash.manifest.Descriptor> = this.accessibilityDescriptors,
    essentialProperties: List<com.google.android.exoplayer2.source.dash.manifest.Descriptor> = this.essentialProperties,
    supplementalProperties: List<com.google.android.exoplayer2.source.dash.manifest.Descriptor> = this.supplementalProperties
) = com.google.android.exoplayer2.source.dash.manifest.AdaptationSet(
    id,
    type,
    representations,
    accessibilityDescriptors,
    essentialProperties,
    supplementalProperties
)

/**
 * DashManifest를 복사하여 새로운 인스턴스 생성
 */
private fun com.google.android.exoplayer2.source.dash.manifest.DashManifest.copy(
    availabilityStartTimeMs: Long = this.availabilityStartTimeMs,
    durationMs: Long = this.durationMs,
    minBufferTimeMs: Long = this.minBufferTimeMs,
    dynamic: Boolean = this.dynamic,
    minUpdatePeriodMs: Long = this.minUpdatePeriodMs,
    timeShiftBufferDepthMs: Long = this.timeShiftBufferDepthMs,
    suggestedPresentationDelayMs: Long = this.suggestedPresentationDelayMs,
    publishTimeMs: Long = this.publishTimeMs,
    utcTiming: com.google.android.exoplayer2.source.dash.manifest.ProgramInformation? = this.programInformation,
    serviceDescription: com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement? = this.utcTiming,
    location: com.google.android.exoplayer2.source.dash.manifest.ServiceDescriptionElement? = this.serviceDescription,
    baseUri: Uri? = this.location,
    periods: List<com.google.android.exoplayer2.source.dash.manifest.Period> = getPeriods()
): com.google.android.exoplayer2.source.dash.manifest.DashManifest {
    return com.google.android.exoplayer2.source.dash.manifest.DashManifest(
        availabilityStartTimeMs,
        durationMs,
        minBufferTimeMs,
        dynamic,
        minUpdatePeriodMs,
        timeShiftBufferDepthMs,
        suggestedPresentationDelayMs,
        publishTimeMs,
        utcTiming,
        serviceDescription,
        location,
        baseUri,
        periods
    )
}

/**
 * 코덱 문자열에 비디오 코덱 없이 오디오 코덱만 있는지 확인
 */
fun String.isAudioOnlyCodec(): Boolean {
    // True only when the string has an audio codec and no video codec. For example, "mp4a.40.2"
    // gives true, and "avc1.64001f,mp4a.40.2" gives false.
    return Util.getCodecsOfType(this, 2) == null && Util.getCodecsOfType(this, 1) != null
}

/**
 * Format을 MediaText로 변환
 */
private fun Format.toMediaTrack(uri: Uri?, isEmbedded: Boolean = false): MediaText {
    // A null format id becomes an empty string before the text entry is created.
    return createTrackInfo(language, id ?: "", uri, label, isEmbedded)
}

/**
 * DASH 매니페스트의 자막과 Representation을 Media에 반영
 */
fun withDashVariants(
    media: Media,
    dashManifest: com.google.android.exoplayer2.source.dash.manifest.DashManifest,
    masterStream: StreamSource,
    index: Int,
    manifest: ByteArray
): Media {
    // The builder starts from the input media, so fields that are not set below keep their old
    // values.
    val builder = media.toBuilder()
    val mediaTextTracks = ArrayList<MediaText>()
    // Existing embedded texts are not carried over. Only external ones are kept, and the
    // manifest's text representations are added to them.
    media.mediaTexts?.filter { track ->
        !track.embedded
    }?.takeIf { tracks ->
        tracks.isNotEmpty()
    }?.let { tracks ->
        mediaTextTracks += tracks
    }
    // Only the first period is read. With no period or no adaptation sets the input media is
    // returned unchanged, and the texts collected above are discarded.
    val period = dashManifest.getPeriods().firstOrNull() ?: return media
    val adaptationSets = period.adaptationSets.takeIf { it.isNotEmpty() } ?: return media
    // Each representation of an adaptation set with type 3 becomes an embedded MediaText.
    adaptationSets.filter { set ->
        set.type == 3
    }.flatMap { set ->
        set.representations
    }.takeIf { it.isNotEmpty() }?.map { representation ->
        val format = representation.format
        // The first base URL is parsed as the text's URI. A representation without base URLs gets
        // Uri.EMPTY.
        val uri = representation.baseUrls.firstOrNull()?.url?.let { stringToUri(it) } ?: Uri.EMPTY
        format.toMediaTrack(uri, true)
    }?.let { tracks ->
        mediaTextTracks += tracks
    }
    // mediaTexts is replaced only when something was collected. If nothing was, the builder keeps
    // the media's original list, including its embedded entries.
    if (mediaTextTracks.isNotEmpty()) {
        builder.mediaTexts(mediaTextTracks)
    }
    val oldResource = media.manifestResource
    // The raw manifest is stored under the same cache key the media source factory computes for
    // the master stream's URI.
    val cacheKey = MediaSourceFactory.getCacheKeyFactory().generateKey(masterStream.uri)
    val newStream = ByteArrayInputStream(manifest)
    // There are three cases: no resource (create one holding only this manifest), an existing map
    // (copy it and replace this key), or a resource without a map (copy it with a one-entry map).
    // The old map itself is never modified.
    val manifestResource = when {
        oldResource == null -> ManifestResource(mapOf(cacheKey to newStream), null, false, 6, null)
        oldResource.streamMap != null -> {
            // 기존 streamMap의 같은 키를 새 매니페스트로 교체
            ManifestResource.`copy$default`(oldResource, oldResource.streamMap!!.toMutableMap().apply {
                // Removing the key first and then putting it means that a stale stream for the
                // same master URI is replaced, not kept.
                remove(cacheKey)
                put(cacheKey, newStream)
            }, null, false, 6, null)
        }
        else -> ManifestResource.`copy$default`(oldResource, mapOf(cacheKey to newStream), null, false, 6, null)
    }

    // index must be a valid position in mediaStreamSets, or the list access throws.
    val mediaStreamSet = media.mediaStreamSets[index]
    var videoTracks = mutableListOf<VideoTrack>()
    val audioTracks = ArrayList<AudioTrack>()
    val dimensionType = media.mediaDimension.type
    // Every representation outside the text sets is converted. Video and audio tracks are
    // collected separately, and nothing else can come out of toQualityTrack.
    for (adaptationSet in adaptationSets.asSequence().filter { set -> set.type != 3 }) {
        for (representation in adaptationSet.representations) {
            when (val track = representation.format.toQualityTrack(dimension = dimensionType)) {
                is VideoTrack -> videoTracks.add(track)
                is AudioTrack -> audioTracks.add(track)
            }
        }
    }
    // Video tracks are ordered by quality level and then bitrate, both descending, matching the
    // order used for HLS variants.
    videoTracks = videoTracks.sortedWith(
        compareByDescending<VideoTrack> { it.qualityLevel }.thenByDescending { it.bitrate }
    ).toMutableList()

    val tracks: List<StreamSource>
    // Only a stream set that holds just the master stream is rebuilt from the manifest. Larger
    // sets are kept as they are.
    if (mediaStreamSet.mediaStreams.size == 1) {
        val streams = ArrayList<StreamSource>()
        streams.add(masterStream)
        if (videoTracks.isNotEmpty()) {
            val videoStreams = ArrayList<StreamSource>()
            // 다음 트랙과 레벨이 같으면 라벨에 "+"를 붙임
            videoTracks.forEachWithNeighbors { _, item, _, next ->
                val suffix = if (next != null && next.qualityLevel == item.qualityLevel) "+" else ""
                // Each video track is paired with the master stream and relabelled. With levels 3,
                // 3, 2, only the first gets the "+" suffix, because it is the only one whose next
                // neighbour has the same level.
                videoStreams.add(
                    StreamSource.`copyWithTrack$default`(
                        masterStream, null, item.toBuilder().setLabel(labelOf(item, dimensionType, suffix)).build(), null, null, null, null, false, null, null, false, 1021, null
                    )
                )
            }
            streams.addAll(videoStreams)
        }
        if (audioTracks.isNotEmpty()) {
            // The adaptive audio entry from adaptiveTrackOf is inserted ahead of the audio tracks
            // only when video tracks exist too.
            if (videoTracks.isNotEmpty()) {
                streams.add(StreamSource.`copyWithTrack$default`(masterStream, null, adaptiveTrackOf(index, true), null, null, null, null, false, null, null, false, 1021, null))
            }
            // Every audio track is paired with the master stream's other fields, and the track is
            // replaced.
            streams.addAll(audioTracks.map { audio -> StreamSource.`copyWithTrack$default`(masterStream, null, audio, null, null, null, null, false, null, null, false, 1021, null) })
        }
        tracks = streams
    } else {
        // Multi-stream sets keep their streams. Only the Dolby Vision marking and the manifest
        // resource change for them.
        tracks = mediaStreamSet.mediaStreams
    }

    // The Dolby Vision check runs over the final stream list, so a Dolby Vision track found in the
    // manifest upgrades the media's dimension.
    val updatedDimension = media.mediaDimension.withDolbyVisionIfNeeded(tracks)
    val mediaStreamSets = media.mediaStreamSets.toMutableList()
    // Only the set at index is replaced, with the new stream list. The copied outer list leaves
    // the input media's list unchanged.
    mediaStreamSets[index] = MediaStreamSet.`copy$default`(mediaStreamSet, tracks, null, 2, null)
    return builder.mediaStreamSets(mediaStreamSets)
        .manifestResource(manifestResource)
        .mediaDimension(updatedDimension)
        .build()
}

/**
 * HLS 플레이리스트의 자막, Variant, 오디오 Rendition을 Media에 반영
 */
fun mediaOf(
    media: Media,
    playlist: com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist,
    masterStream: StreamSource,
    index: Int,
    manifest: ByteArray
): Media {
    // A media playlist, or a multivariant playlist with no variants, is logged and leaves the
    // media unchanged.
    if (playlist !is com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist) {
        Logger.e(TAG, "mediaOf: playlist is not HlsMultivariantPlaylist")
        return media
    }
    if (playlist.variants.isEmpty()) {
        Logger.e(TAG, "mediaOf: HlsMultivariantPlaylist's variants is empty")
        return media
    }
    val builder = media.toBuilder()
    val mediaTextTracks = ArrayList<MediaText>()
    // Builds the text list as withDashVariants does: existing external texts first, then every
    // subtitle rendition as an embedded text that uses the rendition's own URL.
    media.mediaTexts?.filter { track ->
        !track.embedded
    }?.takeIf { tracks ->
        tracks.isNotEmpty()
    }?.let { tracks ->
        mediaTextTracks += tracks
    }
    playlist.subtitles?.takeIf { tracks ->
        tracks.isNotEmpty()
    }?.map { rendition ->
        rendition.format.toMediaTrack(rendition.url, true)
    }?.let { tracks ->
        mediaTextTracks += tracks
    }
    if (mediaTextTracks.isNotEmpty()) {
        builder.mediaTexts(mediaTextTracks)
    }
    val oldResource = media.manifestResource
    // The raw playlist bytes go into the manifest resource under the master stream's cache key,
    // following the same three cases as in withDashVariants.
    val cacheKey = MediaSourceFactory.getCacheKeyFactory().generateKey(masterStream.uri)
    val newStream = ByteArrayInputStream(manifest)
    val manifestResource = when {
        oldResource == null -> ManifestResource(mapOf(cacheKey to newStream), null, false, 6, null)
        oldResource.streamMap != null -> {
            // 기존 streamMap의 같은 키를 새 매니페스트로 교체
            ManifestResource.`copy$default`(oldResource, oldResource.streamMap!!.toMutableMap().apply {
                remove(cacheKey)
                put(cacheKey, newStream)
            }, null, false, 6, null)
        }
        else -> ManifestResource.`copy$default`(oldResource, mapOf(cacheKey to newStream), null, false, 6, null)
    }

    // 자동 트랙을 앞에 두고 오디오 스트림을 마스터 스트림 기준으로 복사
    fun List<StreamSource>?.toPreferredAudioStreams(): List<StreamSource> {
        // A null or empty rendition list gives no audio streams at all, not even the adaptive
        // head.
        if (this.isNullOrEmpty()) return emptyList()
        val streams = ArrayList<StreamSource>()
        // The adaptive audio entry always comes first, ahead of the rendition streams.
        streams.add(StreamSource.`copyWithTrack$default`(masterStream, null, adaptiveTrackOf(index, true), null, null, null, null, false, null, null, false, 1021, null))
        // Each rendition becomes a copy of the master stream that carries the rendition's URI and
        // track.
        streams.addAll(this.map { stream ->
            StreamSource.`copyWithTrack$default`(masterStream, stream.uri, stream.track, null, null, null, null, false, null, null, false, 1020, null)
        })
        return streams
    }

    val mediaStreamSet = media.mediaStreamSets[index]
    val audioStreams = playlist.audios.toMediaStreams(true).toPreferredAudioStreams()
    // Variants are first reduced to the video ones when there are any, then converted and sorted
    // by toMediaStreams.
    val variantStreams = playlist.variants.filterPreferredVariants().toMediaStreams(media.mediaDimension.type)
    // A single-stream set is rebuilt as the adaptive master followed by every variant. For larger
    // sets, the existing streams are updated from the best-matching variants instead.
    val tracks: MutableList<StreamSource> = if (mediaStreamSet.mediaStreams.size == 1) {
        ArrayList<StreamSource>().apply {
            add(masterStream.asAdaptive())
            addAll(variantStreams)
        }
    } else if (variantStreams.all { stream -> stream.isAudioOnly }) {
        // An empty variant list also counts as all audio. mergeAudioTracks then returns the
        // existing streams unchanged, because it needs more than one audio variant.
        mergeAudioTracks(mediaStreamSet.mediaStreams, variantStreams).toMutableList()
    } else {
        mediaStreamSet.mediaStreams.updateVideoTrack(variantStreams).toMutableList()
    }
    var videoTrack = false
    var audioTrack = false
    // Records whether the final list already holds both a video and an audio track.
    for (stream in tracks) {
        if (stream.track is VideoTrack) {
            videoTrack = true
        } else if (stream.track is AudioTrack) {
            audioTrack = true
        }
    }
    // Audio renditions are appended only when the list lacks video or lacks audio. This avoids
    // adding a second set of audio entries.
    if (!(videoTrack && audioTrack)) {
        if (audioStreams.isNotEmpty()) {
            tracks.addAll(audioStreams)
        }
    }
    val updatedDimension = media.mediaDimension.withDolbyVisionIfNeeded(tracks)
    val mediaStreamSets = media.mediaStreamSets.toMutableList()
    mediaStreamSets[index] = MediaStreamSet.`copy$default`(mediaStreamSet, tracks, null, 2, null)
    return builder.mediaStreamSets(mediaStreamSets)
        .mediaDimension(updatedDimension)
        .manifestResource(manifestResource)
        .build()
}

/** The master stream heads its variants as the adaptive entry (the engine picks among them), as the audio renditions' head does. */
private fun StreamSource.asAdaptive(): StreamSource = (track as? VideoTrack)?.let {
    // Only a video track is switched to auto. A master stream with any other track is returned
    // unchanged.
    StreamSource.`copyWithTrack$default`(this, null, it.copy(auto = true), null, null, null, null, false, null, null, false, 1021, null)
} ?: this

/**
 * 비디오 Variant가 있으면 비디오 Variant만, 없으면 나머지 Variant를 반환
 */
private fun List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Variant>.filterPreferredVariants(): List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Variant> {
    // An empty input is returned unchanged.
    if (isEmpty()) return this
    // A variant counts as video when it has a positive height or a video codec. For example, a
    // variant with height 0 and codecs "mp4a.40.2" lands in the non-video group.
    val groups = groupBy { variant ->
        variant.format.height > 0 || Util.getCodecsOfType(variant.format.codecs, 2) != null
    }
    val videoVariants = groups[true]
    // When no variant counts as video, all the others are returned.
    return if (videoVariants.isNullOrEmpty()) groups[false] ?: this else videoVariants
}

/**
 * 가장 잘 맞는 오디오 Variant의 정보로 기존 오디오 트랙을 갱신
 */
private fun mergeAudioTracks(
    streamSource: List<StreamSource>,
    mediaStreamSources: List<StreamSource>
): List<StreamSource> {
    // Only variant streams with audio tracks are candidates. With one or none, the existing
    // streams are returned unchanged.
    val audioStreams = mediaStreamSources.filter { source -> (source.track as? AudioTrack) != null }
    if (audioStreams.size <= 1) return streamSource
    // Adaptive entries and non-audio streams pass through unchanged. Each remaining audio stream
    // is updated from its closest candidate.
    return streamSource.map { source ->
        if (source.track.isAdaptive) return@map source
        val audioTrack = source.track as? AudioTrack ?: return@map source
        // The minimum under a descending comparator is the candidate with the highest similarityTo
        // score. Ties go to the smallest bitrate gap. For example, with equal scores and
        // candidates at 128k and 256k against 160k, the 128k candidate wins.
        val bestMatchingTrack = audioStreams.minWithOrNull(
            compareByDescending<StreamSource> { checkNotNull(it.track as? AudioTrack).similarityTo(audioTrack) }
                .thenBy { abs(audioTrack.bitrate - it.track.bitrate) }
        ) ?: return@map source
        // The stream keeps its own URI unless that URI is empty, in which case the matched
        // variant's URI is used.
        val newUri = if (source.uri == Uri.EMPTY) bestMatchingTrack.uri else source.uri
        val builder = audioTrack.toBuilder()
        val matchedTrack = bestMatchingTrack.track as AudioTrack
        // A field is copied from the match only when the match has a usable value: a positive
        // number, or a non-empty string. Other fields keep the original track's values.
        if (matchedTrack.channelCount > 0) builder.setChannelCount(matchedTrack.channelCount)
        if (matchedTrack.bitrate > 0) builder.setBitrate(matchedTrack.bitrate)
        if (matchedTrack.sampleRate > 0) builder.setSampleRate(matchedTrack.sampleRate)
        matchedTrack.codecs?.nullIfEmpty()?.let { builder.setCodecs(it) }
        matchedTrack.mimeType?.nullIfEmpty()?.let { builder.setMimeType(it) }
        matchedTrack.containerMimeType?.nullIfEmpty()?.let { builder.setContainerMimeType(it) }
        StreamSource.`copyWithTrack$default`(source, newUri, builder.build(), null, null, null, null, false, null, null, false, 1020, null)
    }
}

/**
 * 가장 잘 맞는 비디오 Variant의 정보로 기존 비디오 트랙을 갱신
 */
fun List<StreamSource>.updateVideoTrack(variantStreams: List<StreamSource>): List<StreamSource> {
    // The update needs more than one video variant and more than one existing stream. Otherwise
    // the receiver is returned as it is.
    val videoTracks = variantStreams.mapNotNull { source ->
        source.track as? VideoTrack
    }
    if (videoTracks.size > 1 && size > 1) {
        return map { source ->
            if (source.track.isAdaptive) return@map source
            if (source.track !is VideoTrack) return@map source
            // Candidates are sorted by similarityTo score (highest first) and then by bitrate gap
            // (smallest first). The sort is stable, so full ties keep the variant order and the
            // first one is taken.
            val bestMatchingTrack = variantStreams.filter { it.track is VideoTrack }.sortedWith(
                compareByDescending<StreamSource> {
                    (it.track as? VideoTrack)!!.similarityTo((source.track as? VideoTrack)!!)
                }.thenBy { abs(it.track.bitrate - source.track.bitrate) }
            ).firstOrNull() ?: return@map source
            // An empty URI is replaced with the match's URI. A non-empty one is kept.
            val newUri = if (source.uri == Uri.EMPTY) bestMatchingTrack.uri else source.uri
            val builder = (source.track as VideoTrack).toBuilder()
            val matchedTrack = bestMatchingTrack.track as VideoTrack
            matchedTrack.mimeType?.nullIfEmpty()?.let { builder.setMimeType(it) }
            matchedTrack.bitrate.takeIf { it > 0 }?.let { builder.setBitrate(it) }
            matchedTrack.containerMimeType?.nullIfEmpty()?.let { builder.setContainerMimeType(it) }
            // Only the MIME type, bitrate, container MIME type and HDR format are copied, and each
            // only when the match has a value other than empty, zero or NONE.
            matchedTrack.hdrFormat.takeIf { it != HdrFormat.NONE }?.let { builder.setHdrFormat(it) }
            StreamSource.`copyWithTrack$default`(source, newUri, builder.build(), null, null, null, null, false, null, null, false, 1020, null)
        }
    }
    return this
}

/**
 * Logs at error level. An empty group prints "[]" on one line, and a non-empty one prints one
 * format per line between brackets.
 */
fun TrackGroup.print(tag: String? = null, indent: String = "") {
    val logTag = tag ?: "TrackGroup"
    if (length == 0) {
        Logger.e(logTag, "$indent[]")
        return
    }
    Logger.e(logTag, "$indent[")
    for (i in 0 until length) {
        Logger.e(logTag, "$indent  ${getFormat(i)}")
    }
    Logger.e(logTag, "$indent]")
}

/**
 * Children receive the caller's tag and not logTag. With a null tag, each group therefore logs
 * under its own default "TrackGroup" tag, indented two more spaces.
 */
fun TrackGroupArray.print(tag: String? = null, indent: String = "") {
    val logTag = tag ?: "TrackGroupArray"
    if (length == 0) {
        Logger.e(logTag, "$indent[]")
        return
    }
    Logger.e(logTag, "$indent[")
    for (i in 0 until length) {
        get(i).print(tag, "$indent  ")
    }
    Logger.e(logTag, "$indent]")
}

fun ExoTrackSelection.print(tag: String? = null, indent: String = "") {
    Logger.e(tag ?: "TrackSelection", "$indent: ${selectedFormat}")
}

/**
 * Entries that are null or are not ExoTrackSelection instances are skipped silently, so the
 * brackets can enclose fewer lines than length.
 */
fun TrackSelectionArray.print(tag: String? = null) {
    val logTag = tag ?: "TrackSelectionArray"
    if (length == 0) {
        Logger.e(logTag, "[]")
        return
    }
    Logger.e(logTag, "[")
    for (i in 0 until length) {
        (get(i) as? ExoTrackSelection)?.print(tag, "  ")
    }
    Logger.e(logTag, "]")
}

/**
 * The system id string is parsed with UUID.fromString, which throws for a malformed id.
 */
fun buildPsshAtom(protectionSystem: DrmSystem, data: ByteArray): ByteArray {
    return com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil.buildPsshAtom(UUID.fromString(protectionSystem.systemId), data)
}

/**
 * This variant also passes key ids, and both kids and data may be null.
 */
fun buildPsshAtom(protectionSystem: DrmSystem, kids: Array<UUID>?, data: ByteArray?): ByteArray {
    return com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil.buildPsshAtom(UUID.fromString(protectionSystem.systemId), kids, data)
}

/**
 * A null atom yields null without calling the parser.
 */
fun parseUuid(atom: ByteArray?): UUID? = atom?.let { com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil.parseUuid(it) }

/**
 * 플레이백 상태 이름 변환
 */
fun stateName(state: Int): String {
    // Maps 1 to 4 to the player's state names. Any other value keeps the number, as in
    // "STATE_UNKNOWN[7]".
    val name = when (state) {
        1 -> "STATE_IDLE"
        2 -> "STATE_BUFFERING"
        3 -> "STATE_READY"
        4 -> "STATE_ENDED"
        else -> "STATE_UNKNOWN[$state]"
    }
    return name
}

/**
 * HLS 플레이리스트 복사
 */
@JvmName("copyHlsPlaylist")
fun com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist.copy(): com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist =
    if (this is com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist) {
        // A media playlist is copied with its own start time and discontinuity sequence. Any other
        // type is cast to a multivariant playlist, and the cast throws for other subclasses.
        copyWith(startTimeUs, discontinuitySequence)
    } else {
        (this as com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist).copy()
    }

fun com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.copy(
    name: String? = this.baseUri,
    tags: List<String> = this.tags,
    variants: List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Variant> = this.variants,
    videos: List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Rendition> = this.videos,
    audios: List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Rendition> = this.audios,
    subtitles: List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Rendition> = this.subtitles,
    closedCaptions: List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Rendition> = this.closedCaptions,
    sessionKeyFormat: Format? = this.muxedAudioFormat,
    sessionKeyList: List<Format>? = this.muxedCaptionFormats,
    hasIndependentSegments: Boolean = this.hasIndependentSegments,
    variableDefinitions: Map<String, String> = this.variableDefinitions,
    sessionKeyDrmInitData: List<DrmInitData> = this.sessionKeyDrmInitData
): com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist {
    // A null name becomes an empty base URI in the new playlist.
    return com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist(
        name ?: "", tags, variants, videos, audios,
        subtitles, closedCaptions, sessionKeyFormat,
        sessionKeyList, hasIndependentSegments,
        variableDefinitions, sessionKeyDrmInitData
    )
}

/**
 * 끝에서부터 누적한 세그먼트 길이가 startTimeUs에 닿는 지점을 시작 오프셋으로 하여 복사
 */
fun com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist.copyWith(startTimeUs: Long): com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist {
    // If the backward sum never reaches startTimeUs, for example a start of 20s over 12s of
    // segments, the start offset stays C.TIME_UNSET.
    var nextStartTimeUs = C.TIME_UNSET
    var durationUs = 0L
    // Durations are summed from the last segment backward until they reach startTimeUs. For
    // example, with segment durations 4s, 4s, 4s and startTimeUs of 6s, the sum reaches 8s after two
    // segments, so nextStartTimeUs is the playlist duration minus 8s.
    for (segment in segments.asReversed()) {
        durationUs += segment.durationUs
        if (durationUs >= startTimeUs) {
            nextStartTimeUs = this.durationUs - durationUs
            break
        }
    }
    // The computed value goes into the start-offset position. The playlist's own start time and
    // its segments are passed through unchanged.
    return com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist(
        playlistType, baseUri, tags, nextStartTimeUs, preciseStart,
        this.startTimeUs, hasDiscontinuitySequence, discontinuitySequence, mediaSequence, version,
        targetDurationUs, partTargetDurationUs, hasIndependentSegments, hasEndTag, hasProgramDateTime,
        protectionSchemes, segments, trailingParts, serverControl, renditionReports
    )
}

fun fetchDashManifest(
    uri: Uri,
    userAgent: String? = null,
    encryptKeys: ManifestResource? = null,
    contentProtections: List<ContentProtection>? = null
): Single<Pair<com.google.android.exoplayer2.source.dash.manifest.DashManifest, ByteArray>> {
    // Both fetchers use the shared loader with default settings and differ only in the parser they
    // pass.
    return fetchManifestSingle(uri, com.google.android.exoplayer2.source.dash.manifest.DashManifestParser(), userAgent, encryptKeys, contentProtections)
}

fun fetchHlsPlaylist(
    uri: Uri,
    userAgent: String? = null,
    encryptKeys: ManifestResource? = null,
    contentProtections: List<ContentProtection>? = null
): Single<Pair<com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist, ByteArray>> {
    return fetchManifestSingle(uri, com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser(), userAgent, encryptKeys, contentProtections)
}

/**
 * 매니페스트를 파싱하고 원본 바이트와 함께 전달 (최대 5회, 5초 간격 재시도)
 */
private fun <T : Any> fetchManifestSingle(
    uri: Uri,
    parser: com.google.android.exoplayer2.upstream.ParsingLoadable.Parser<T>,
    userAgent: String? = null,
    encryptKeys: ManifestResource? = null,
    contentProtections: List<ContentProtection>? = null,
    isBackground: Boolean = true
): Single<Pair<T, ByteArray>> {
    // Loading runs synchronously inside the Single's subscription, on whatever thread subscribes.
    // A new byte sink is made for each attempt, so a retry does not append to bytes from a failed
    // attempt.
    return Single.create<Pair<T, ByteArray>> { emitter ->
        val byteSink = com.google.android.exoplayer2.upstream.ByteArrayDataSink()
        val result = runCatching {
            // The tee data source copies every byte the parser reads into byteSink, which is how
            // the raw manifest is returned next to the parsed result.
            val dataSource = com.google.android.exoplayer2.upstream.TeeDataSource(
                MediaSourceFactory.createDataSourceFactoryWithDefaults(
                    Player.companion.getInstance().context, null, null, -1, 0L, null, null, false, false,
                    encryptKeys, null, null, contentProtections, null, null, null, null, null, null,
                    0x7EDFE, null
                ).createDataSource(),
                byteSink
            )
            val request = com.google.android.exoplayer2.upstream.DataSpec.Builder().setUri(uri).apply {
                if (isBackground) setFlags(1)
            }
            com.google.android.exoplayer2.upstream.ParsingLoadable.load(dataSource, parser, request.build(), 4)
        }
        // Emits only while the subscriber is still attached. A successful parse with no captured
        // bytes becomes an IllegalStateException.
        if (result.isSuccess && !emitter.isDisposed) {
            if (byteSink.data != null) {
                emitter.onSuccess(result.getOrThrow() to byteSink.data!!)
            } else {
                emitter.onError(IllegalStateException("fetchManifest: data is null"))
            }
        }
        // Load or parse failures are passed on as errors, and the retry logic below picks them up.
        result.exceptionOrNull()?.let { throwable ->
            if (!emitter.isDisposed) emitter.onError(throwable)
        }
    }.retryWhen { errors ->
        errors.zipWith(Flowable.range(1, 6), BiFunction<Throwable, Int, Int> { e, n -> if (n > 5) throw e else n })
            .delay(5000L, TimeUnit.MILLISECONDS)
    }
}

private fun applyDashInterceptors(
    dash: com.google.android.exoplayer2.source.dash.manifest.DashManifest,
    interceptors: List<(com.google.android.exoplayer2.source.dash.manifest.DashManifest) -> com.google.android.exoplayer2.source.dash.manifest.DashManifest>? = null
): com.google.android.exoplayer2.source.dash.manifest.DashManifest {
    // Interceptors run in list order, each receiving the previous one's output. Any exception logs
    // a warning and returns the original manifest, not a partial result.
    return runCatching {
        interceptors?.takeIf { it.isNotEmpty() }?.fold(dash) { manifest, intercept ->
            intercept(manifest)
        } ?: dash
    }.onFailure { e -> Logger.w(TAG, "DashManifest : Intercept error = $e") }.getOrDefault(dash)
}

fun com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.intercept(interceptors: Array<(com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist) -> com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist>? = null): com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist {
    // Same rule as the DASH path: applied in order, and on failure the untouched playlist is
    // returned. An empty or null array also returns the receiver.
    return runCatching {
        interceptors?.fold(this) { playlist, intercept ->
            intercept(playlist)
        } ?: this
    }.onFailure { e -> Logger.w(TAG, "HlsMasterPlaylist : Intercept error = $e") }.getOrDefault(this)
}

/**
 * Gives the shorter side. For example, 1280x720 gives 720.
 */
private fun Format.shortSide(): Int = min(width, height)

private fun Format.qualityLevel(): Int = qualityLevelOf(width, height, bitrate)

// The names and Kotlin default-argument forms (mask bit n = value argument n left out) the Java
// filters of this package call the functions above by.
fun getMinDimension(format: Format): Int = format.shortSide()

/**
 * Delegates to toTrackOf with the same track-type codes.
 */
fun toTrack(format: Format, trackType: Int): Track? = toTrackOf(format, trackType)

/**
 * Java entry point for applyDashInterceptors.
 */
fun interceptDashManifest(
    dash: com.google.android.exoplayer2.source.dash.manifest.DashManifest,
    interceptors: List<(com.google.android.exoplayer2.source.dash.manifest.DashManifest) -> com.google.android.exoplayer2.source.dash.manifest.DashManifest>?
): com.google.android.exoplayer2.source.dash.manifest.DashManifest = applyDashInterceptors(dash, interceptors)

/**
 * A set mask bit keeps the source playlist's value. A null for a list or map argument also falls
 * back, but a null name or muxed format is passed through as null. For example, a mask of 4 keeps
 * p's variants whatever list is passed.
 */
@JvmName("copyMultivariantPlaylistWithDefaults\$default")
fun copyMultivariantPlaylistWithDefaults(
    p: com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist, name: String?, tags: List<String>?,
    variants: List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Variant>?,
    videos: List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Rendition>?,
    audios: List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Rendition>?,
    subtitles: List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Rendition>?,
    closedCaptions: List<com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Rendition>?,
    muxedAudioFormat: Format?, muxedCaptionFormats: List<Format>?, hasIndependentSegments: Boolean,
    variableDefinitions: Map<String, String>?, sessionKeyDrmInitData: List<DrmInitData>?, mask: Int, marker: Any?
): com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist = p.copy(
    if (mask and 1 != 0) p.baseUri else name,
    if (mask and 2 != 0 || tags == null) p.tags else tags,
    if (mask and 4 != 0 || variants == null) p.variants else variants,
    if (mask and 8 != 0 || videos == null) p.videos else videos,
    if (mask and 16 != 0 || audios == null) p.audios else audios,
    if (mask and 32 != 0 || subtitles == null) p.subtitles else subtitles,
    if (mask and 64 != 0 || closedCaptions == null) p.closedCaptions else closedCaptions,
    if (mask and 128 != 0) p.muxedAudioFormat else muxedAudioFormat,
    if (mask and 256 != 0) p.muxedCaptionFormats else muxedCaptionFormats,
    if (mask and 512 != 0) p.hasIndependentSegments else hasIndependentSegments,
    if (mask and 1024 != 0 || variableDefinitions == null) p.variableDefinitions else variableDefinitions,
    if (mask and 2048 != 0 || sessionKeyDrmInitData == null) p.sessionKeyDrmInitData else sessionKeyDrmInitData
)

/**
 * Same mask rule for DASH manifests. Periods fall back to all of m's periods when bit 4096 is set
 * or when periods is null.
 */
@JvmName("copyManifestWithDefaults\$default")
fun copyManifestWithDefaults(
    m: com.google.android.exoplayer2.source.dash.manifest.DashManifest, availabilityStartTimeMs: Long, durationMs: Long,
    minBufferTimeMs: Long, dynamic: Boolean, minUpdatePeriodMs: Long, timeShiftBufferDepthMs: Long,
    suggestedPresentationDelayMs: Long, publishTimeMs: Long,
    programInformation: com.google.android.exoplayer2.source.dash.manifest.ProgramInformation?,
    utcTiming: com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement?,
    serviceDescription: com.google.android.exoplayer2.source.dash.manifest.ServiceDescriptionElement?, location: Uri?,
    periods: List<com.google.android.exoplayer2.source.dash.manifest.Period>?, mask: Int, marker: Any?
): com.google.android.exoplayer2.source.dash.manifest.DashManifest = m.copy(
    if (mask and 1 != 0) m.availabilityStartTimeMs else availabilityStartTimeMs,
    if (mask and 2 != 0) m.durationMs else durationMs,
    if (mask and 4 != 0) m.minBufferTimeMs else minBufferTimeMs,
    if (mask and 8 != 0) m.dynamic else dynamic,
    if (mask and 16 != 0) m.minUpdatePeriodMs else minUpdatePeriodMs,
    if (mask and 32 != 0) m.timeShiftBufferDepthMs else timeShiftBufferDepthMs,
    if (mask and 64 != 0) m.suggestedPresentationDelayMs else suggestedPresentationDelayMs,
    if (mask and 128 != 0) m.publishTimeMs else publishTimeMs,
    if (mask and 256 != 0) m.programInformation else programInformation,
    if (mask and 512 != 0) m.utcTiming else utcTiming,
    if (mask and 1024 != 0) m.serviceDescription else serviceDescription,
    if (mask and 2048 != 0) m.location else location,
    if (mask and 4096 != 0 || periods == null) m.getPeriods() else periods
)

/**
 * Forwards every argument, including mask and marker, to copyManifestWithDefaults.
 */
fun copyManifest(
    m: com.google.android.exoplayer2.source.dash.manifest.DashManifest, availabilityStartTimeMs: Long, durationMs: Long,
    minBufferTimeMs: Long, dynamic: Boolean, minUpdatePeriodMs: Long, timeShiftBufferDepthMs: Long,
    suggestedPresentationDelayMs: Long, publishTimeMs: Long,
    programInformation: com.google.android.exoplayer2.source.dash.manifest.ProgramInformation?,
    utcTiming: com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement?,
    serviceDescription: com.google.android.exoplayer2.source.dash.manifest.ServiceDescriptionElement?, location: Uri?,
    periods: List<com.google.android.exoplayer2.source.dash.manifest.Period>?, mask: Int, marker: Any?
) = copyManifestWithDefaults(m, availabilityStartTimeMs, durationMs, minBufferTimeMs, dynamic, minUpdatePeriodMs,
    timeShiftBufferDepthMs, suggestedPresentationDelayMs, publishTimeMs, programInformation, utcTiming,
    serviceDescription, location, periods, mask, marker)

/**
 * Bits 1 and 2 restore the id and type. The list arguments also fall back to the source adaptation
 * set when they are null.
 */
fun copyAdaptationSet(
    set: com.google.android.exoplayer2.source.dash.manifest.AdaptationSet, id: Long, type: Int,
    representations: List<com.google.android.exoplayer2.source.dash.manifest.Representation>?,
    accessibilityDescriptors: List<com.google.android.exoplayer2.source.dash.manifest.Descriptor>?,
    essentialProperties: List<com.google.android.exoplayer2.source.dash.manifest.Descriptor>?,
    supplementalProperties: List<com.google.android.exoplayer2.source.dash.manifest.Descriptor>?, mask: Int, marker: Any?
): com.google.android.exoplayer2.source.dash.manifest.AdaptationSet = set.copy(
    if (mask and 1 != 0) set.id else id,
    if (mask and 2 != 0) set.type else type,
    if (mask and 4 != 0 || representations == null) set.representations else representations,
    if (mask and 8 != 0 || accessibilityDescriptors == null) set.accessibilityDescriptors else accessibilityDescriptors,
    if (mask and 16 != 0 || essentialProperties == null) set.essentialProperties else essentialProperties,
    if (mask and 32 != 0 || supplementalProperties == null) set.supplementalProperties else supplementalProperties
)
