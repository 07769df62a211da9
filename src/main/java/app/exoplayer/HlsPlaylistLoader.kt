/*
 * Turns preset HLS templates into ExoPlayer playlists without reading anything over the network.
 * load derives a cache key from the uri and returns a cached playlist if there is one; otherwise
 * it builds a playlist from the Variant list. A key equal to a Variant's id yields a multivariant
 * playlist: its variants are the video renditions, or the audio renditions when there is no video,
 * and audio serves as the alternates. Any other key is looked up among all renditions and yields a
 * media playlist whose segment uris are printf-expanded from a template. The result is published
 * in currentPlaylist, and cancelLoad clears it.
 */
package app.exoplayer

import android.net.Uri
import android.util.LruCache
import app.hls.concat.MediaSourceFactory
import app.media.EncryptionMethod
import com.google.android.exoplayer2.util.Clock
import app.util.stringToUri
import ads2.AudioTrack
import ads2.Track
import ads2.VideoTrack
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry.VariantInfo
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import media.variant.PlaylistType
import hls.HlsVariant as Rendition
import hls.StreamType as RenditionType
import media.variant.HlsManifestParam as Variant
import java.io.IOException
import java.math.BigDecimal
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.Loader
/**
 * As a Loader.Loadable, load runs on the loader's thread, and a null result surfaces as a
 * PlaylistException; readers take currentPlaylist after the load completes.
 */
class HlsPlaylistLoader(
    val uri: Uri,
    private val hlsManifestParams: List<Variant>,
    private val caches: LruCache<String, HlsPlaylist>
) : Loader.Loadable {

    // Extracts the first printf-style conversion (%d, %f, %s, %x with optional '-' and width) from a string
    private class FormatSpecExtractor {
        /**
         * Returns the first conversion that is not an escaped "%%", or "" when there is none or it
         * is malformed. For "seg_%05d.ts" it finds the '%' at index 4, collects the digits "05",
         * accepts 'd' and returns "%05d". For "100%%_%x" the "%%" is stepped over two characters
         * at a time and "%x" is returned. A '-' must be followed by a digit, so "%-d" gives "".
         */
        operator fun invoke(format: String): String {
            var index = 0
            var next: Int
            var char: Char
            do {
                index = format.indexOf('%', index)
                if (index < 0) {
                    return ""
                }
                next = index + 2
                char = format.getOrNull(index + 1) ?: return ""
                index = next
            } while (char == '%')
            var spec = "%"
            if (char == '-') {
                spec += char
                char = format.getOrNull(next) ?: return ""
                next++
                if (!char.isDigit()) {
                    return ""
                }
            }
            while (char.isDigit()) {
                spec += char
                char = format.getOrNull(next) ?: break
                next++
            }
            if (char != 'd' && char != 'f' && char != 's' && char != 'x') {
                return ""
            }
            return spec + char
        }
    }

    /**
     * Raised by load when neither the cache nor the templates produce a playlist.
     */
    class PlaylistException(msg: String = "") : IOException(msg)

    companion object PlaylistUtils {
        private const val TAG = "ExoHlsPlaylistLoader"
        private const val DEBUG = false
        private const val MICROS_PER_SECOND = 1_000_000L

        @Throws(NumberFormatException::class)
        private fun formatPrintf(fmt: String, value: Any?): String {
            // Replaces every occurrence of fmt's first conversion with value. For example,
            // "seg_%05d.ts" with 7 gives "seg_00007.ts", and "%-4d" with 7 gives "7   ". A value
            // as wide as the width or wider is used unchanged, and fmt with no conversion comes
            // back as is.
            val spec = FormatSpecExtractor()(fmt)
            return if (spec.isEmpty()) fmt else {
                val fmtMode = if (spec.length > 2) spec else null
                var leftAlign = false
                var zeroPadding = " "
                var width = 0
                if (fmtMode != null) {
                    val value = fmtMode.slice(1 until spec.length - 1).let {
                        val index = if (it.getOrNull(0) == '-') 1 else 0
                        leftAlign = index == 1
                        zeroPadding = if (it.getOrNull(index) == '0') "0" else " "
                        it.substring(index)
                    }
                    // A digit run too long for an Int fails here with NumberFormatException.
                    width = value.toIntOrNull() ?: throw NumberFormatException("Invalid fmt: $spec")
                }
                // 'x' ignores width and flags, needs a Number and writes lowercase hex with no
                // prefix, so 26 gives "1a". 'f' is value.toString() with no precision applied.
                when (spec.last()) {
                    'd', 's' -> {
                        if (width == 0) value.toString()
                        else {
                            // A '0' flag is accepted only for 'd', so "%05s" throws
                            // NumberFormatException.
                            if (spec.last() == 's' && zeroPadding != " ") throw NumberFormatException()
                            val str = value.toString()
                            val len = width - str.length
                            if (len <= 0) value.toString()
                            else if (leftAlign) str + zeroPadding.repeat(len)
                            else zeroPadding.repeat(len) + str
                        }
                    }
                    'x' -> (value as Number).toLong().toString(16)
                    'f' -> value.toString()
                    else -> return fmt
                }.let { fmt.replace(spec, it) }
            }
        }

        /**
         * Gives the segment IV only when a key uri is present: the explicit iv if set, otherwise
         * the sequence number in hex, so sequence 26 with no iv gives "1a". Without a key uri the
         * IV is null.
         */
        private fun ivOrHex(i: Long, no: String?, iv: String?) =
            if (no != null) iv ?: java.lang.Long.toHexString(i) else null

        // HlsMediaPlaylist playlist type codes: 0 unknown, 1 VOD, 2 event
        private fun toPlaylistTypeCode(f: PlaylistType) = when (f) {
            PlaylistType.EVENT -> 2
            PlaylistType.VOD -> 1
            else -> 0
        }

        /**
         * Builds a multi-line debug description. A multivariant playlist gets one line per variant
         * with its url and format. A media playlist gets its version, timing and segment count,
         * plus the first segment's key uri and url when they are non-empty.
         */
        private fun describePlaylist(m: HlsPlaylist): String {
            return when (m) {
                is HlsMultivariantPlaylist -> {
                    StringBuilder().apply {
                        append("Variants : [").appendLine()
                        m.variants.forEachIndexed { idx, v ->
                            append("  [$idx]: uri=${v.url}, format=${Format.toLogString(v.format)}")
                            appendLine()
                        }
                        append(']')
                        appendLine()
                    }.toString()
                }
                is HlsMediaPlaylist -> {
                    StringBuilder().apply {
                        append("MediaPlaylist : ")
                        append("(")
                        append("version=${m.version}")
                        append(", startTimeUs=${m.startTimeUs}")
                        append(", segmentSize=${m.segments.size}")
                        // Shown in seconds, so 6,000,000 us prints 6.0.
                        append(", targetDuration=${m.targetDurationUs.toFloat() / MICROS_PER_SECOND}")
                        append(", durationUs=${m.durationUs}")
                        m.segments.firstOrNull()?.let { seg ->
                            if (!seg.fullSegmentEncryptionKeyUri.isNullOrEmpty()) {
                                append(", keyUri=${seg.fullSegmentEncryptionKeyUri}")
                            }
                            if (0 < seg.url.length) {
                                append(", firstSegUri=${seg.url}")
                            }
                        }
                        append(')')
                    }
                    .toString()
                }
                else -> m.toString()
            }
        }

        /**
         * The double is converted exactly to BigDecimal, scaled by a million and truncated toward
         * zero by toLong, so 2.5 s gives 2,500,000 us.
         */
        private fun toMicros(durSec: Double): Long =
            BigDecimal(durSec).multiply(BigDecimal(MICROS_PER_SECOND)).toLong()
    }

    /**
     * Maps a uri to the string key used both for the cache lookup and for matching template ids
     * and rendition keys.
     */
    private val cacheKeyFactory = MediaSourceFactory.getCacheKeyFactory()

    /**
     * Elapsed-realtime timestamp taken when the loader is constructed.
     */
    val startTime: Long = Clock.DEFAULT.elapsedRealtime()

    /**
     * Request description for this uri with gzip allowed; load itself does not read it.
     */
    val dataSpec: DataSpec = DataSpec.Builder()
        .setUri(uri)
        .setFlags(DataSpec.FLAG_ALLOW_GZIP)
        .build()

    /**
     * Volatile because load writes it on the loading thread while cancelLoad and readers may run
     * on other threads.
     */
    @Volatile
    var currentPlaylist: HlsPlaylist? = null

    var retryCount: Int = 4

    val timeoutUs: Long = 700_000L

    @Throws(PlaylistException::class)
    override fun load() {
        val href = cacheKeyFactory.generate(uri)
        // A cache hit skips building entirely; on a miss the same key selects the template.
        val m = caches[href] ?: createPlaylist(href)
        currentPlaylist = m

        // Null here means no template matched the key, or the matched one had no video or audio
        // renditions, or it lacked segment data.
        if (currentPlaylist == null) {
            throw PlaylistException("Creating HlsPlaylist Failed!! uri=$uri")
        }
    }

    private fun createPlaylist(href: String): HlsPlaylist? {
        // A Variant whose id equals the key selects the multivariant branch; otherwise the key
        // names a single rendition.
        val rendition = hlsManifestParams.firstOrNull { it.id == href }

        return if (rendition != null) {
            val tracks = rendition.renditions.values.groupBy { it.type }
            val videos = tracks[RenditionType.VIDEO]
            val audios = tracks[RenditionType.AUDIO]
            val texts = tracks[RenditionType.SUBTITLE]

            val first: List<Rendition>
            val second: List<Rendition>?

            if (!videos.isNullOrEmpty()) {
                first = videos
                second = audios.takeIf { !it.isNullOrEmpty() }
            } else if (!audios.isNullOrEmpty()) {
                first = audios
                second = null
            } else {
                return null
            }

            // Each primary rendition becomes one variant whose format carries HLS metadata listing
            // its VariantInfos, one per alternate audio rendition.
            val hlsVariants = first.map {
                val uri: Uri = stringToUri(it.uri)
                val t = it.track
                val fmt = createFormatBuilder(t)

                val variantInfos = createVariantInfos(t, second)

                // 创建带有VariantInfo的Metadata
                val metadata = Metadata(HlsTrackMetadataEntry(null, null, variantInfos))
                fmt.setMetadata(metadata)

                HlsMultivariantPlaylist.Variant(uri, fmt.build(), null, null, null, null)
            }

            // Alternates take groupId and name, which the templates leave null, so both become
            // empty strings.
            val hlsAudios = second?.map {
                HlsMultivariantPlaylist.Rendition(stringToUri(it.uri),
                    createFormatBuilder(it.track).build(),
                    it.groupId.orEmpty(), it.name.orEmpty())
            }

            // The base uri is the key; only the variants and the audio renditions are filled in,
            // with no tags, session keys or independent-segments flag.
            HlsMultivariantPlaylist(
                href,
                emptyList(),
                hlsVariants,
                emptyList(),
                hlsAudios.orEmpty(),
                emptyList(),
                emptyList(),
                null, null, false,
                emptyMap(),
                emptyList()
            )
        } else {
            // Searches every Variant's renditions for the key. A later match replaces the
            // accumulator, so the last Variant containing the key wins, and no match gives null.
            val e = hlsManifestParams.fold(null) { acc: Rendition?, r ->
                r.renditions[href] ?: acc
            }
            val url = uri.toString()
            createMediaPlaylist(url, e)
        }
    }

    /**
     * Returns null unless the rendition, its segment info, its durations and its uri template are
     * all present.
     */
    private fun createMediaPlaylist(url: String, e: Rendition?): HlsMediaPlaylist? {
        if (e != null) {
            val r = e.segmentInfo
            if (r != null) {
                val durations = r.durations
                if (durations != null) {
                    val prefix = r.prefix
                    if (prefix != null) {
                        val segments = mutableListOf<HlsMediaPlaylist.Segment>()
                        var byteOffset = 0L

                        val encryption = e.encryption
                        var keyUri: String? = null
                        var iv: String? = null

                        // Only AES-128 gives segments a key uri and an IV; any other method leaves
                        // both null.
                        if (encryption != null && encryption.method == EncryptionMethod.AES128) {
                            iv = encryption.ivValue
                            keyUri = encryption.urlValue
                        }

                        // Sequence numbers run from startSequence. With startSequence 100 and
                        // template "s%d.ts", the third duration gets sequence 102 and uri
                        // "s102.ts".
                        durations.forEachIndexed { offset, durSec ->
                            val seqNo = r.startSequence + offset

                            val durationUs = toMicros(durSec)
                            val segmentUri = formatPrintf(prefix, seqNo)
                            val segmentIv = ivOrHex(seqNo, keyUri, iv)

                            // Byte range offset 0 with length -1 takes the whole resource; there
                            // is no title, initialization segment, discontinuity or parts.
                            segments += HlsMediaPlaylist.Segment(
                                segmentUri,
                                null,
                                "",
                                durationUs,
                                0,
                                byteOffset,
                                null,
                                keyUri,
                                segmentIv,
                                0L,
                                -1,
                                false,
                                emptyList()
                            )

                            // byteOffset is passed as each segment's relative start time, so
                            // durations of 6 s, 6 s and 4 s give starts of 0, 6,000,000 and
                            // 12,000,000 us.
                            byteOffset += durationUs
                        }

                        // mediaSequence is startSequence and the version is 1. The whole-second
                        // target duration is scaled to microseconds, so 7 gives 7,000,000. The end
                        // tag is set only for VOD, the start offset is 0, and the server control
                        // has no extras.
                        return HlsMediaPlaylist(
                            toPlaylistTypeCode(e.playlistType),
                            url,
                            emptyList(),
                            0L,
                            false,
                            0L,
                            false,
                            0,
                            r.startSequence,
                            1,
                            e.targetDuration * MICROS_PER_SECOND,
                            0L,
                            false,
                            e.playlistType == PlaylistType.VOD,
                            false,
                            null,
                            segments,
                            emptyList(),
                            HlsMediaPlaylist.ServerControl(
                                C.TIME_UNSET,
                                false,
                                C.TIME_UNSET,
                                C.TIME_UNSET,
                                false
                            ),
                            emptyMap()
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Average and peak bitrate are both set to the track's single bitrate. Video tracks add size
     * and frame rate, audio tracks add channel count and sample rate, and other tracks get only
     * the common fields. The when inside apply mutates the same builder, so its value is not
     * needed.
     */
    private fun createFormatBuilder(t: Track): Format.Builder {
        return Format.Builder()
            .setId(t.id)
            .setContainerMimeType("application/x-mpegURL")
            .setCodecs(t.codecs)
            .setLabel(t.label)
            .setAverageBitrate(t.bitrate)
            .setPeakBitrate(t.bitrate).apply {
                when (t) {
                    is VideoTrack -> setWidth(t.width).setHeight(t.height).setFrameRate(t.frameRate.toFloat())
                    is AudioTrack -> setChannelCount(t.channels).setSampleRate(t.sampleRate)
                    else -> this
                }
            }
    }

    /**
     * With no alternates there is one VariantInfo whose peak bitrate is the track's own. Otherwise
     * there is one per audio rendition with the combined bitrate: video 2,000,000 plus audio
     * 128,000 gives 2,128,000. An audio bitrate of 0 or less leaves the video bitrate alone.
     */
    private fun createVariantInfos(t: Track, list: List<Rendition>?): List<VariantInfo> {
        if (list.isNullOrEmpty()) {
            return listOf(
                VariantInfo(
                    -1,
                    t.bitrate,
                    null,
                    null,
                    null,
                    null
                )
            )
        }

        return list.map {
            val at = it.track
            val videoArrtr = if (at.bitrate > 0) t.bitrate + at.bitrate else t.bitrate
            VariantInfo(
                -1,
                videoArrtr,
                null,
                it.groupId,
                null,
                null
            )
        }
    }

    /**
     * Only clears the published playlist; a load already running still finishes and may set it
     * again.
     */
    override fun cancelLoad() {
        currentPlaylist = null
    }

    /**
     * The loader adds no request headers.
     */
    fun getRequestHeaders(): Map<String, List<String>> = emptyMap()
}


// The preset Variant list is the templated manifests (HlsManifestParam, one rendition per
// cache key, HlsVariant); these read them under the names the loader uses.
private val Variant.id: String get() = key
/**
 * Keys are rendition keys, which createPlaylist's fallback matches against the cache key.
 */
private val Variant.renditions: Map<String, Rendition> get() = variants
private val Rendition.type: RenditionType get() = streamType
private val Rendition.uri: String get() = key
/**
 * Null here leaves VariantInfo audio group ids null and alternate group ids empty.
 */
private val Rendition.groupId: String? get() = null
private val Rendition.name: String? get() = null
private val Rendition.segmentInfo: hls.SegmentInfo get() = sequenceInfo
/** Templates carry no key: their segments are not encrypted. */
private val Rendition.encryption: app.media.EncryptionParam? get() = null
/** Templates are of finished media. */
private val Rendition.playlistType: PlaylistType get() = PlaylistType.VOD
/** The #EXT-X-TARGETDURATION: the longest #EXTINF duration rounded up, in seconds. */
private val Rendition.targetDuration: Int
    get() = Math.ceil(sequenceInfo.durations?.maxOrNull() ?: 0.0).toInt()
/** An #EXTINF entry is "6.006" or "6.006,title": the duration is its first field. */
private val hls.SegmentInfo.durations: List<Double>? get() = extInfos?.map { it.substringBefore(',').trim().toDouble() }
private val hls.SegmentInfo.prefix: String? get() = format
/**
 * Widened to Long so sequence arithmetic and IV hex work on Long.
 */
private val hls.SegmentInfo.startSequence: Long get() = mediaSequence.toLong()
/**
 * Lets load call the key generator as generate.
 */
private fun app.hls2.DataKeyGenerator<Uri, String>.generate(uri: Uri): String = generateKey(uri)
private val AudioTrack.channels: Int get() = channelCount
