/*
 * Matches only stream sources that are DASH and also flagged as low latency.
 */
package app.player

import app.media.StreamSource
import app.media.StreamType

object DashStreamFilter : (StreamSource) -> Boolean {
    override fun invoke(source: StreamSource): Boolean {
        return source.protocol == StreamType.DASH && source.isLowLatency
    }
}
