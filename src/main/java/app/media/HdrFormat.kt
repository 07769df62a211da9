package app.media

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.util.MimeTypes

/**
 * HDR format of a video. [NONE] is plain SDR video.
 */
enum class HdrFormat(val mimeType: String?) {
    NONE(null),
    DOLBY_VISION(MimeTypes.VIDEO_DOLBY_VISION);

    val isHdr: Boolean
        get() = this != NONE

    companion object {
        /** True when a decoder of this device plays [format]; [NONE] is always supported. */
        @JvmStatic
        fun isSupported(format: HdrFormat): Boolean {
            val mimeType = format.mimeType ?: return true
            return try {
                MediaCodecUtil.getDecoderInfos(mimeType, false, false).isNotEmpty()
            } catch (e: MediaCodecUtil.DecoderQueryException) {
                false
            }
        }
    }
}
