/*
 * Matches stream sources whose trackId equals the stored streamId exactly.
 */
package app.player

import app.media.StreamSource

class MediaStreamIdFilter(private val streamId: String) : (StreamSource) -> Boolean {
    override fun invoke(source: StreamSource): Boolean = source.trackId == streamId
}
