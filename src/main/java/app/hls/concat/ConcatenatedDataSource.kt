/*
 * Serves HLS playlist requests by building a playlist in memory from several sources, and forwards
 * every other request to the first source. open checks the URI against the m3u8 filter. For a
 * playlist whose first-source stream is a video track, openPlaylist fetches playlists through the
 * sources, rewrites relative .ts lines into absolute URLs with secure query parameters, and stores
 * the result in playlistStream. While that stream is set, read and close act on it; otherwise they
 * act on the upstream source. mediaStreamSources and sources are paired by index, with index 0 as
 * the primary.
 */
package app.hls.concat

import android.net.Uri
import ads2.VideoTrack
import app.hls2.ForwardingDataSource
import app.hls2.UriFilter
import app.player.MediaState
import app.util.findStream
import logging.Logger2
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.regex.Pattern

/**
 * mediaStreamSources[i] describes the streams fetched through sources[i]. The constructor forwards
 * to sources[0], so an empty sources list throws here.
 */
class ConcatenatedDataSource(
    private val mediaStreamSources: List<MediaState>,
    private val sources: List<DataSource>
) : ForwardingDataSource(sources[DEFAULT_INDEX]) {

    /**
     * Set by openPlaylist and cleared by close. While it is non-null it takes over read and close.
     */
    private var playlistStream: ByteArrayInputStream? = null

    override fun open(dataSpec: DataSpec): Long {
        return if (!UriFilter.m3u8UriFilter.accept(dataSpec.uri)) super.open(dataSpec)
        else openPlaylist(dataSpec)
    }

    /**
     * When a playlist was served from memory, only that stream is closed and dropped. Otherwise
     * every source is closed, not only upstream.
     */
    override fun close() {
        playlistStream?.let {
            it.close()
            playlistStream = null
        } ?: run {
            sources.forEach { source ->
                source.close()
            }
        }
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // ByteArrayInputStream returns -1 at its end, which is the end-of-input value DataSource
        // readers expect. So upstream is never read while a playlist is buffered.
        return playlistStream?.read(buffer, offset, length) ?: run {
            super.read(buffer, offset, length)
        }
    }

    /**
     * Every DataSource built by the composite factory is wrapped with the same mediaStreamSources,
     * so the order of factories has to match that list.
     */
    class Factory(
        private val mediaStreamSources: List<MediaState>,
        factories: List<DataSource.Factory>
    ) : ForwardingDataSource.CompositeFactory(factories) {
        protected override fun combine(sources: List<DataSource>): DataSource {
            return ConcatenatedDataSource(mediaStreamSources, sources)
        }
    }

    companion object {
        private const val TAG = "ConcatenatedDataSource"
        const val DEFAULT_INDEX = 0
        private const val TAG_STREAM_INF = "#EXT-X-STREAM-INF"
        private const val TAG_EXTINF = "#EXTINF"
        private const val TAG_DISCONTINUITY = "#EXT-X-DISCONTINUITY"
        private const val TAG_ENDLIST = "#EXT-X-ENDLIST"
        private val RESOLUTION_PATTERN = Pattern.compile("RESOLUTION=(\\d+x\\d+)")
    }

    /**
     * Reads the whole response in 1 KB chunks until read returns -1, then decodes it as UTF-8 and
     * splits it into lines. The source is closed even when open or read throws.
     */
    private fun readPlaylistLines(source: DataSource, dataSpec: DataSpec): List<String> {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        try {
            source.open(dataSpec)
            var bytesRead = source.read(buffer, 0, buffer.size)
            while (bytesRead != -1) {
                output.write(buffer, 0, bytesRead)
                bytesRead = source.read(buffer, 0, buffer.size)
            }
        } finally {
            source.close()
        }
        return output.toByteArray().toString(Charsets.UTF_8).reader().readLines()
    }

    /**
     * Fetches one playlist per media state through the source at the same index. It uses the first
     * stream that has secure parameters and adds those parameters to its URI; requireNotNull
     * throws when a state has no such stream. The map keeps index order, so key 0 comes first.
     */
    private fun readPlaylistsBySource(list: List<MediaState>, dataSpec: DataSpec): Map<Int, List<String>> {
        return list.mapIndexed { index, mediaState ->
            val item = requireNotNull(mediaState.items.findStream { it.secureParameters != null })
            val source = sources[index]
            val dataSpecToUse = dataSpec.withUri(appendQueryParams(item.uri, item.secureParameters))
            index to readPlaylistLines(source, dataSpecToUse)
        }.toMap()
    }

    private fun resolveSegmentUrl(s: String, uri: Uri, secureParams: Map<String, String>?): String {
        var segment = s
        if (!segment.startsWith("http", ignoreCase = true) && segment.endsWith(".ts", ignoreCase = true)) {
            // Drops the query, then removes the last path segment, leaving the directory URL.
            val base = uri.buildUpon().clearQuery().build().toString().replace(uri.lastPathSegment ?: "", "")
            val formattedUri = Uri.parse("$base$segment")
            segment = appendQueryParams(formattedUri, secureParams).toString()
        }
        return segment
    }

    /**
     * Entries with an empty key or value are skipped. The remaining parameters are added on top of
     * any already in the URI.
     */
    private fun appendQueryParams(uri: Uri, secureParams: Map<String, String>?): Uri {
        if (secureParams == null) return uri
        val builder = uri.buildUpon()
        secureParams
            .filter { it.key.isNotEmpty() && it.value.isNotEmpty() }
            .forEach { (key, value) ->
                builder.appendQueryParameter(key, value)
            }
        return builder.build()
    }

    /**
     * Builds one playlist out of all sources and serves it from memory.
     */
    private fun openPlaylist(dataSpec: DataSpec): Long {
        // Opening upstream leaves playlistStream unset, so read falls through to the upstream source.
        val segmentSource = mediaStreamSources[0].items.findStream { it.uri == dataSpec.uri } ?: return super.open(dataSpec)
        val master = segmentSource.track as? VideoTrack ?: return super.open(dataSpec)
        val height = master.height
        val capability = segmentSource.secureParameters != null
        val playlistBuilder = StringBuilder()

        // Without secure parameters the media playlists are joined: all of source 0's lines except
        // the end tag, then, for each other source, a discontinuity tag and its segment lines, and
        // finally one end tag.
        if (!capability) {
            readPlaylistLines(upstream, buildSegmentSpec(dataSpec, 0)).forEach { line ->
                if (line != TAG_ENDLIST) {
                    playlistBuilder.append(resolveSegmentUrl(line, dataSpec.uri, getSecureParams2(0)))
                    playlistBuilder.append('\n')
                }
            }

            mediaStreamSources.forEachIndexed { index, mediaState ->
                if (index == DEFAULT_INDEX) return@forEachIndexed

                // Only a stream whose video height equals the primary's is used. A source with no
                // such stream, or whose match has no URI, adds nothing.
                val alternative = mediaState.items.findStream {
                    (it.track as? VideoTrack)?.height == height
                }
                if (alternative != null) {
                    val uri = alternative.uri ?: return@forEachIndexed
                    playlistBuilder.append(TAG_DISCONTINUITY)
                    playlistBuilder.append('\n')

                    // Only #EXTINF and .ts lines are kept, so that source's header tags are not
                    // repeated inside the joined playlist.
                    readPlaylistLines(sources[index], buildSegmentSpec(dataSpec.withUri(uri), index)).forEach { line ->
                        if (line != TAG_ENDLIST && (line.startsWith(TAG_EXTINF, ignoreCase = true)
                                || line.endsWith(".ts", ignoreCase = true))) {
                            playlistBuilder.append(resolveSegmentUrl(line, uri, getSecureParams2(index)))
                            playlistBuilder.append('\n')
                        }
                    }
                }
            }
            playlistBuilder.append(TAG_ENDLIST)
            playlistBuilder.append('\n')

        } else {
            // With secure parameters the request is handled as a master playlist. Source 0's lines
            // are copied, and its variants may be cut down to the resolutions that every source
            // offers.
            val sourceLines = readPlaylistsBySource(mediaStreamSources, dataSpec)

            val commonResolutions = sourceLines.intersectResolutions()
            val lines = sourceLines[DEFAULT_INDEX]

            if (commonResolutions == null || lines == null) {
                lines?.forEach { line ->
                    playlistBuilder.append(resolveSegmentUrl(line, dataSpec.uri, getSecureParams2(0)))
                    playlistBuilder.append('\n')
                }
            } else {
                // keep is set at each #EXT-X-STREAM-INF line and carries over to the URI line
                // after it, so a variant's tag and URI are kept or dropped together. Lines before
                // the first variant tag are always kept.
                var keep = true
                lines.forEach { line ->
                    if (line.startsWith(TAG_STREAM_INF, ignoreCase = true)) {
                        keep = line.shouldKeepVariant(commonResolutions)
                    }
                    if (keep) {
                        playlistBuilder.append(resolveSegmentUrl(line, dataSpec.uri, getSecureParams2(0)))
                        playlistBuilder.append('\n')
                    }
                }
            }
        }

        // The returned length is the byte count of the built playlist, which read then serves.
        val bytes = playlistBuilder.toString().toByteArray(Charsets.UTF_8)
        playlistStream = ByteArrayInputStream(bytes)
        return bytes.size.toLong()
    }

    /**
     * Resolutions offered by every playlist, or null when all playlists offer the same ones.
     */
    private fun Map<Int, List<String>>.intersectResolutions(): Set<Int>? {
        // Each source's lines become a list of minimum resolutions, with the 0 from lines that
        // have no RESOLUTION left out.
        val resSetMap = this.map { entry ->
            val resolutions =
                entry.value.map { playlistText ->
                    playlistText.parseMinResolution()
                }.filter { it > 0 }
            entry.key to resolutions
        }
        var union: Set<Int>? = null
        var intersection: Set<Int>? = null
        // Key 0 has to come first to seed both sets. Example: {1080,720} and {720,480} give union
        // {1080,720,480} and intersection {720}, so {720} is returned.
        resSetMap.forEach { (key, set) ->
            if (key == 0) {
                union = set.toSet()
                intersection = set.toSet()
            } else {
                union = union!!.union(set)
                intersection = intersection!!.intersect(set)
            }
        }

        return if (union != intersection) {
            intersection
        } else {
            null
        }
    }

    private fun getSecureParams2(index: Int): Map<String, String>? {
        // Null when the source has no secure stream.
        return mediaStreamSources[index].items.flatMap { it.streams }.firstOrNull { item ->
            item.secureParameters != null
        }?.secureParameters
    }

    /**
     * A line with no RESOLUTION (0) is kept. Any other line is kept only if its smaller dimension
     * is in resolutions.
     */
    private fun String.shouldKeepVariant(resolutions: Set<Int>): Boolean {
        val extHeight = parseMinResolution()
        if (extHeight != 0 && !resolutions.contains(extHeight)) {
            Logger2.e(TAG, "master playlist : filtered resolution - $extHeight")
            return false
        }
        return true
    }

    /**
     * Only the first RESOLUTION attribute on the line is read.
     */
    private fun String.parseMinResolution(): Int {
        val matcher = RESOLUTION_PATTERN.matcher(this)
        if (matcher.find()) {
            matcher.group(1)?.lowercase()?.split("x")?.let { parts ->
                return minOf(parts[0].toInt(), parts[1].toInt())  // "1920x1080" => min(1920, 1080) = 1080
            }
        }
        return 0
    }

    /**
     * Adds the secure parameters of the source at index, if it has any, to the spec's URI.
     */
    private fun buildSegmentSpec(dataSpec: DataSpec, index: Int): DataSpec {
        return dataSpec.withUri(appendQueryParams(dataSpec.uri, getSecureParams2(index)))
    }
}
