/*
 * Maps URLs and file names to MIME types, and splits or classifies MIME type strings. getMimeType
 * takes the last path segment from getFileName and then tries, in order: its extension in a local
 * case-insensitive table, a Smooth Streaming URL pattern, and finally the platform MimeTypeMap.
 * application/octet-stream is the fallback at every step. Audio, video and text classification and
 * the codec-to-MIME lookups go to ExoPlayer's MimeTypes, while the media type and subtype come
 * from a local parse that needs exactly one slash.
 */
package app.util

import android.webkit.MimeTypeMap
import java.util.Locale
import java.util.TreeMap

object MimeTypes {
    const val APPLICATION = "application"
    const val APPLICATION_M3U8 = "application/x-mpegURL"
    const val APPLICATION_M3U8_APPLE = "application/vnd.apple.mpegurl"
    const val APPLICATION_MPD = "application/dash+xml"
    const val APPLICATION_SMOOTH_STREAMING = "application/vnd.ms-sstr+xml"
    const val APPLICATION_ID3 = "application/id3"
    const val APPLICATION_CEA608 = "application/cea-608"
    const val APPLICATION_CEA708 = "application/cea-708"
    const val APPLICATION_SUBRIP = "application/x-subrip"
    const val APPLICATION_TTML = "application/ttml+xml"
    const val APPLICATION_TX3G = "application/x-quicktime-tx3g"
    const val APPLICATION_MP4VTT = "application/x-mp4-vtt"
    const val APPLICATION_MP4CEA608 = "application/x-mp4-cea-608"
    const val APPLICATION_RAWCC = "application/x-rawcc"
    const val APPLICATION_VOBSUB = "application/vobsub"
    const val APPLICATION_PGS = "application/pgs"
    const val APPLICATION_SCTE35 = "application/x-scte35"
    const val APPLICATION_CAMERA_MOTION = "application/x-camera-motion"
    const val APPLICATION_EMSG = "application/x-emsg"
    const val APPLICATION_DVBSUBS = "application/dvbsubs"
    const val APPLICATION_EXIF = "application/x-exif"
    const val APPLICATION_ICY = "application/x-icy"
    const val APPLICATION_WEBM = "application/webm"
    const val APPLICATION_MP4 = "application/mp4"
    const val APPLICATION_OCTET_STREAM = "application/octet-stream"
    const val APPLICATION_ZIP = "application/zip"
    const val AUDIO_WEBM = "audio/webm"

    const val IMAGE = "image"
    const val TEXT = "text"
    const val TEXT_VTT = "text/vtt"
    const val TEXT_SSA = "text/x-ssa"
    const val VIDEO = "video"
    const val VIDEO_WEBM = "video/webm"
    const val VIDEO_MP4 = "video/mp4"
    const val VIDEO_3GPP = "video/3gpp"
    const val VIDEO_AVI = "video/x-msvideo"
    const val VIDEO_AVC = "video/avc"
    const val VIDEO_HEVC = "video/hevc"
    const val VIDEO_VP8 = "video/x-vnd.on2.vp8"
    const val VIDEO_VP9 = "video/x-vnd.on2.vp9"
    const val VIDEO_AV1 = "video/av01"
    const val VIDEO_MP4V = "video/mp4v-es"
    const val VIDEO_MPEG = "video/mpeg"
    const val VIDEO_MPEG2 = "video/mpeg2"
    const val VIDEO_VC1 = "video/wvc1"
    const val VIDEO_DIVX = "video/divx"
    const val VIDEO_DOLBY_VISION = "video/dolby-vision"
    const val VIDEO_MP2T = "video/mp2t"
    const val VIDEO_UNKNOWN = "video/x-unknown"

    const val AUDIO = "audio"
    const val AUDIO_MP4 = "audio/mp4"
    const val AUDIO_MPEG = "audio/mpeg"
    const val AUDIO_MPEG_L1 = "audio/mpeg-L1"
    const val AUDIO_MPEG_L2 = "audio/mpeg-L2"
    const val AUDIO_AAC = "audio/mp4a-latm"
    const val AUDIO_RAW = "audio/raw"
    const val AUDIO_G711_ALAW = "audio/g711-alaw"
    const val AUDIO_G711_MLAW = "audio/g711-mlaw"
    const val AUDIO_AC3 = "audio/ac3"
    const val AUDIO_E_AC3 = "audio/eac3"
    const val AUDIO_E_AC3_JOC = "audio/eac3-joc"
    const val AUDIO_AC4 = "audio/ac4"
    const val AUDIO_TRUEHD = "audio/true-hd"
    const val AUDIO_DTS = "audio/vnd.dts"
    const val AUDIO_DTS_HD = "audio/vnd.dts.hd"
    const val AUDIO_DTS_HD_LBR = "audio/vnd.dts.hd;profile=lbr"
    const val AUDIO_VORBIS = "audio/vorbis"
    const val AUDIO_OPUS = "audio/opus"
    const val AUDIO_3GPP = "audio/3gpp"
    const val AUDIO_AMR_WB = "audio/amr-wb"
    const val AUDIO_FLAC = "audio/flac"
    const val AUDIO_ALAC = "audio/alac"
    const val AUDIO_GSM = "audio/gsm"
    const val AUDIO_UNKNOWN = "audio/x-unknown"
    const val AUDIO_MP2T = "audio/mp2t"

    private val SMOOTH_STREAMING_PATTERN = ".*\\.ism(l)?(/manifest(\\(.+\\))?)?".toRegex()

    /**
     * Built on first use. Its CASE_INSENSITIVE_ORDER comparator makes "MP4" and "mp4" hit the same
     * entry. getMimeType checks this table before the platform MimeTypeMap, so these entries take
     * precedence, e.g. "ts" gives video/mp2t and "sub" gives application/dvbsubs.
     */
    private val extensionMimeMap by lazy {
        TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER).apply {
            this["bin"] = APPLICATION_OCTET_STREAM
            this["m3u"] = APPLICATION_M3U8
            this["m3u8"] = APPLICATION_M3U8
            this["mpd"] = APPLICATION_MPD
            this["mp4"] = VIDEO_MP4
            this["vtt"] = TEXT_VTT
            this["srt"] = APPLICATION_SUBRIP
            this["sub"] = APPLICATION_DVBSUBS
            this["webm"] = VIDEO_WEBM
            this["h263"] = VIDEO_3GPP
            this["h264"] = VIDEO_AVC
            this["h265"] = VIDEO_HEVC
            this["hevc"] = VIDEO_HEVC
            this["mpeg"] = VIDEO_MPEG
            this["avi"] = VIDEO_AVI
            this["aac"] = AUDIO_AAC
            this["mp4a"] = AUDIO_MP4
            this["dts"] = AUDIO_DTS
            this["dtshd"] = AUDIO_DTS_HD
            this["mpga"] = AUDIO_MPEG
            this["weba"] = AUDIO_WEBM
            this["zip"] = APPLICATION_ZIP
            this["ts"] = VIDEO_MP2T
        }
    }

    /**
     * A file name is accepted only if every character is an ASCII letter, digit, underscore, dot,
     * hyphen, parenthesis or percent sign. A name such as "my movie.mp4", with a space, makes
     * getFileName return null.
     */
    private val PATH_SEGMENT_PATTERN = "[a-zA-Z_0-9\\.\\-\\(\\)\\%]+".toRegex()

    /**
     * The limit of 3 lets a string with two slashes produce three pieces, which is then rejected.
     * A string with no slash is also rejected. Both halves are lowercased with Locale.US, so
     * "Video/MP4" becomes ("video", "mp4"). Parameters stay in the subtype, e.g.
     * "vnd.dts.hd;profile=lbr".
     */
    private fun parseMimeType(mimeType: String): Pair<String, String>? {
        val pieces = mimeType.split('/', limit = 3)
        return if (pieces.size == 2) pieces[0].lowercase(Locale.US) to pieces[1].lowercase(Locale.US) else null
    }

    /**
     * Returns the text after the last dot of the file name, so "a.tar.gz" gives "gz". A name
     * ending in a dot gives an empty string, and a name with no dot gives null.
     */
    fun getFileExtension(url: String): String? {
        val name = getFileName(url)
        if (name != null) {
            val i = name.lastIndexOf('.')
            if (i >= 0) return name.substring(i + 1)
        }
        return null
    }

    fun getFileName(url: String): String? {
        var u = url
        if (u.isEmpty()) return null
        u.lastIndexOf('#').let { if (it > 0) u = u.substring(0, it) }
        u.lastIndexOf('?').let { if (it > 0) u = u.substring(0, it) }
        u.lastIndexOf('/').let { if (it >= 0) u = u.substring(it + 1) }
        return u.takeIf { it.isNotEmpty() && PATH_SEGMENT_PATTERN.matches(u) }
    }

    fun getMimeType(url: String): String {
        val name = getFileName(url) ?: return APPLICATION_OCTET_STREAM
        val i = name.lastIndexOf('.')
        val extension = if (i >= 0) name.substring(i + 1) else null
        // This covers both a name with no dot and a name ending in a dot.
        if (extension.isNullOrEmpty()) {
            return if (url.matches(SMOOTH_STREAMING_PATTERN)) APPLICATION_SMOOTH_STREAMING else APPLICATION_OCTET_STREAM
        }
        val extensionMimeType = extensionMimeMap[extension]
        if (extensionMimeType != null) return extensionMimeType
        if (url.matches(SMOOTH_STREAMING_PATTERN)) return APPLICATION_SMOOTH_STREAMING
        // Any exception from the platform lookup, like a null result, falls back to
        // application/octet-stream.
        return runCatching {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: APPLICATION_OCTET_STREAM
        }.getOrDefault(APPLICATION_OCTET_STREAM)
    }

    /**
     * True only when the local parse gives exactly "application" as the media type. Strings
     * without exactly one slash give false.
     */
    fun isApplication(mimeType: String): Boolean {
        return getMediaType(mimeType) == APPLICATION
    }

    /**
     * Which types count as video, text or audio here is decided by ExoPlayer's getTrackType, not
     * by the constants in this object.
     */
    fun isVideo(mimeType: String): Boolean {
        return com.google.android.exoplayer2.util.MimeTypes.getTrackType(mimeType) == 2
    }

    fun isText(mimeType: String): Boolean {
        return com.google.android.exoplayer2.util.MimeTypes.getTrackType(mimeType) == 3
    }

    fun isAudio(mimeType: String): Boolean {
        return com.google.android.exoplayer2.util.MimeTypes.getTrackType(mimeType) == 1
    }

    /**
     * The codec string goes through ExoPlayer's audio-codec lookup.
     */
    fun getCodecMimeType(codec: String?): String? = com.google.android.exoplayer2.util.MimeTypes.getAudioMediaMimeType(codec)

    /**
     * Null input, or a string without exactly one slash, gives null. "audio/MP4" gives "mp4".
     */
    fun getSubtype(mimeType: String?): String? = mimeType?.let { parseMimeType(mimeType)?.second }

    fun getMediaType(mimeType: String?): String? = mimeType?.let { parseMimeType(mimeType)?.first }

    /**
     * The codec string goes through ExoPlayer's video-codec lookup.
     */
    fun getBaseMimeType(codec: String?): String? = com.google.android.exoplayer2.util.MimeTypes.getVideoMediaMimeType(codec)

    fun getMediaMimeType(codec: String?): String? = com.google.android.exoplayer2.util.MimeTypes.getMediaMimeType(codec)
}
