/*
 * Turns an HLS playlist into the ordered list of requests that the base segment downloader fetches
 * and caches, keeping only media inside the media item's clipping window. getSegments expands a
 * multivariant playlist into its media playlists and fetches each one. It emits the playlist
 * itself, changed initialization segments, new encryption keys and media segments, each keyed for
 * the cache by URI and media ID. filterSegments then trims ".ts" entries to the clip range and
 * keeps every other entry. The constructor is private, so instances come from create, which
 * derives the clipping window from a download request.
 */
package app.hls

import com.google.android.exoplayer2.util.UriUtil
import com.google.android.exoplayer2.util.Util
import android.net.Uri
import app.media.preload.CacheKeyFactory
import app.media.preload.DefaultExecutor
import app.media.preload.DownloadRequest2
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.offline.SegmentDownloader
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executor

/**
 * A downloader for HLS streams.
 *
 * Downloads all segments linked in the playlist, limited to the clipping range of the media item.
 */
class HlsDownloader private constructor(
    private val mediaItem: MediaItem,
    cacheDataSourceFactory: CacheDataSource.Factory,
    executor: Executor
) : SegmentDownloader<HlsPlaylist>(
    mediaItem,
    HlsPlaylistParser(),
    cacheDataSourceFactory,
    executor
) {

    /**
     * Output follows playlist order: per media playlist, a time-0 entry for the playlist file,
     * then its key, init and media entries with absolute start times. With allowPartialIndex, a
     * playlist that fails to load is skipped but its own entry stays; otherwise the IOException
     * propagates.
     */
    override fun getSegments(
        dataSource: DataSource,
        playlist: HlsPlaylist,
        allowPartialIndex: Boolean
    ): List<Segment> {
        val dataSpecs = mutableListOf<DataSpec>()
        // 获取播放列表
        if (playlist is HlsMultivariantPlaylist) {
            val mediaPlaylistUrls = playlist.mediaPlaylistUrls
            this.addDataSpecs(mediaPlaylistUrls, dataSpecs)
        } else {
            // A media playlist is requested again from its base URI so it is cached with
            // everything else.
            dataSpecs.add(buildDataSpec(Uri.parse(playlist.baseUri)))
        }
        val segments = mutableListOf<Segment>()
        // Shared by all media playlists, so a key URI used by several segments or variants is
        // added once.
        val encryptionKeyUris: HashSet<Uri> = HashSet()
        for (dataSpec in dataSpecs) {
            segments.add(Segment(0, dataSpec))
            val mediaPlaylist = try {
                getManifest(dataSource, dataSpec, allowPartialIndex) as HlsMediaPlaylist
            } catch (e: IOException) {
                if (allowPartialIndex) continue
                throw e
            }
            var lastInitializationSegment: HlsMediaPlaylist.Segment? = null
            val hlsSegments = mediaPlaylist.segments
            for (segment: HlsMediaPlaylist.Segment in hlsSegments) {
                val initializationSegment = segment.initializationSegment
                // The check only compares with the previous init segment, so one reappearing after
                // a different one is added again.
                if (initializationSegment != null && initializationSegment != lastInitializationSegment) {
                    lastInitializationSegment = initializationSegment
                    addSegment(mediaPlaylist, lastInitializationSegment, encryptionKeyUris, segments)
                }
                addSegment(mediaPlaylist, segment, encryptionKeyUris, segments)
            }
        }
        return filterSegments(segments)
    }

    /**
     * 添加媒体播放列表地址
     */
    private fun addDataSpecs(uris: List<Uri>, dataSpecs: MutableList<DataSpec>) {
        val urisSize = uris.size
        for (i in 0..<urisSize) {
            val uri = uris[i]
            dataSpecs.add(buildDataSpec(uri))
        }
    }

    private fun addSegment(
        mediaPlaylist: HlsMediaPlaylist,
        segment: HlsMediaPlaylist.Segment,
        urisSet: HashSet<Uri>,
        out: MutableList<Segment>
    ) {
        val baseUri = mediaPlaylist.baseUri
        // Absolute start time; a key entry added for this segment gets the same time.
        val startUs = mediaPlaylist.startTimeUs + segment.relativeStartTimeUs
        // Include encryption key uri if there is one.
        val keyUri = segment.fullSegmentEncryptionKeyUri
        if (keyUri != null) {
            val resolved = UriUtil.resolveToUri(baseUri, keyUri)
            // add returns false for a URI already seen, so no duplicate key entry is added.
            if (urisSet.add(resolved)) {
                out.add(element = Segment(startUs, buildDataSpec(resolved)))
            }
        }
        // Include the segment itself.
        val segUri = UriUtil.resolveToUri(baseUri, segment.url)
        // The playlist's byte range limits the request to this segment's slice of a possibly
        // shared file.
        val dataSpec = DataSpec.Builder()
            .setUri(segUri)
            .setPosition(segment.byteRangeOffset)
            .setLength(segment.byteRangeLength)
            .setKey(CacheKeyFactory.buildCacheKey(segUri, mediaItem.mediaId))
            .build()

        out.add(element = Segment(startUs, dataSpec))
    }

    /**
     * 生成 [SegmentDownloader.Segment] 列表
     */
    private fun filterSegments(segments: List<Segment>): List<Segment> {
        val filteredSegments = mutableListOf<Segment>()
        val clipConfiguration = mediaItem.clippingConfiguration
        val startPositionUs: Long = Util.msToUs(clipConfiguration.startPositionMs)
        // -1 means no end. create stores Long.MIN_VALUE as the end when the request has no
        // duration.
        val durationUs: Long =
            if (clipConfiguration.endPositionMs == Long.MIN_VALUE) -1L
            else Util.msToUs(clipConfiguration.endPositionMs.minus(other = clipConfiguration.startPositionMs))
        // 尚未找到剪辑起点之后的第一个 ".ts" 分片
        var containsSegmentsFromAllPeriods = true
        var lastTsSegment: Segment? = null
        for (i in segments.indices) {
            val segment = segments[i]
            val segmentName = segment.dataSpec.uri.path
            if (segmentName == null) {
                filteredSegments += segment
                continue
            }
            // Entries with no path or not ending in ".ts" (playlists, keys, init segments) are
            // always kept, in order.
            if (!segmentName.lowercase(Locale.US).endsWith(".ts")) {
                filteredSegments += segment
                continue
            }
            if (containsSegmentsFromAllPeriods) {
                // The first ".ts" starting strictly after the clip start is added along with the
                // entry just before it in the list. Example: start 10 s and .ts at 0, 6 and 12 s:
                // at 12 s the 6 s and 12 s entries are added and 0 s is dropped. The flag is never
                // set again, so later ".ts" entries, including other playlists', are judged only
                // against the end.
                if (startPositionUs < segment.startTimeUs) {
                    if (i > 0) filteredSegments.add(element = segments[i - 1])
                    containsSegmentsFromAllPeriods = false
                    filteredSegments.add(element = segment)
                }
                lastTsSegment = segment
            } else {
                // Skips each ".ts" entry starting at or after start plus duration. Entries from
                // other playlists are still checked.
                if (durationUs != -1L &&
                    startPositionUs + durationUs <= segment.startTimeUs
                ) continue
                // Example: start 10 s and duration 20 s give an end of 30 s, so a ".ts" at 30 s
                // was skipped and one at 24 s is added here.
                filteredSegments.add(element = segment)
            }
        }
        // When no ".ts" starts after the clip start, the last ".ts" seen is kept.
        if (containsSegmentsFromAllPeriods && lastTsSegment != null) {
            filteredSegments.add(element = lastTsSegment)
        }
        return filteredSegments
    }

    private fun buildDataSpec(uri: Uri): DataSpec {
        // Requests the whole resource (position 0, unset length) with gzip allowed, using the same
        // cache-key scheme as media segments.
        return DataSpec.Builder()
            .setUri(uri)
            .setPosition(0)
            .setLength(-1L)
            .setKey(CacheKeyFactory.buildCacheKey(uri, mediaItem.mediaId))
            .setFlags(DataSpec.FLAG_ALLOW_GZIP).build()
    }

    companion object Factory {
        fun create(
            source: DownloadRequest2,
            executor: Executor = DefaultExecutor.executor()
        ): HlsDownloader {
            // A duration of Long.MIN_VALUE becomes an end of Long.MIN_VALUE, which filterSegments
            // reads as unbounded. Otherwise the end is start plus duration.
            val mediaItem = MediaItem.Builder()
                .setUri(source.uri)
                .setMediaId(source.mediaId)
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(source.startPositionMs)
                        .setEndPositionMs(
                            if (source.durationMs != Long.MIN_VALUE) source.startPositionMs + source.durationMs
                            else Long.MIN_VALUE
                        ).build()
                )
                .build()
            return HlsDownloader(
                mediaItem,
                source.cacheDataSourceFactory,
                executor
            )
        }
    }
}
