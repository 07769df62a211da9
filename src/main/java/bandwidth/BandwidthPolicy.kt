package bandwidth

import app.media.Media
import app.media.PlayerFeature

/**
 * Whether a media is played with its bandwidth throttled. The media asks for it with
 * PlayerFeature.BANDWIDTH_THROTTLING; no file states another rule.
 */
object BandwidthPolicy {
    enum class Mode { NONE, THROTTLING }

    fun resolve(media: Media): Mode =
        if (media.features.contains(PlayerFeature.BANDWIDTH_THROTTLING)) Mode.THROTTLING else Mode.NONE
}
