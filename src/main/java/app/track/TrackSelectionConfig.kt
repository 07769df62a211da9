package app.track

import com.google.android.exoplayer2.Format

/**
 * The ExoPlayer engine's limits on adaptive video selection (MediaPlayerImpl sets them from the
 * playback params and the viewport; AdaptiveFactories.createFactory gets it as the selections'
 * delegate). A format past a limit is refused; within them the bandwidth check decides, except
 * while the initial track is fixed, when the initial bandwidth stands in for the measured one.
 */
class TrackSelectionConfig : TrackSelectionDelegate {
    /** Bits per second the first selection assumes; not above 0 when unset. */
    var initialBandwidth: Long = -1L
    /** Bounds on the shorter side of a video format, in pixels. */
    var minResolution: Int = 0
    var maxResolution: Int = Int.MAX_VALUE
    /** Highest bitrate allowed; 0 or less for none. */
    var maxBandwidth: Long = 0L
    /** Highest bitrate of a track the user asked for; 0 for none. */
    var maxBitrate: Int = 0
    /** The initial track stays until the engine turns selection adaptive. */
    var isFixed: Boolean = false
    /** Share of the initial bandwidth a fixed selection may use. */
    var bandwidthFraction: Float = 0.7f
    var minDurationForQualityIncrease: Int = 0
    var maxDurationForQualityDecrease: Int = 0
    var trickAudioIntoVideo: Boolean = false
    /** The view's size, -1 when not known. */
    var maxViewportWidth: Int = -1
    var maxViewportHeight: Int = -1

    @Suppress("EXPOSED_PARAMETER_TYPE") // the Java interface names its package-private selection type
    override fun supportsFormat(selection: AdaptiveTrackSelection, format: Format, bitrate: Int): Boolean? {
        if (format.width > 0 && format.height > 0) {
            val resolution = minOf(format.width, format.height)
            if (resolution < minResolution || resolution > maxResolution) {
                return false
            }
        }
        if (maxBandwidth > 0L && format.bitrate > maxBandwidth) {
            return false
        }
        if (maxBitrate > 0 && format.bitrate > maxBitrate) {
            return false
        }
        if (isFixed && initialBandwidth > 0L) {
            return format.bitrate <= initialBandwidth * bandwidthFraction
        }
        return null
    }

    override fun getViewportWidth(): Int = maxViewportWidth.coerceAtLeast(0)

    override fun getViewportHeight(): Int = maxViewportHeight.coerceAtLeast(0)
}
