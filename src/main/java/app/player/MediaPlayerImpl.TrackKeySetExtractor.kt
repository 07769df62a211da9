package app.player

import app.media.StreamSource as VariantGroup

/** A stream's track URIs by track id (none: empty). */
private fun VariantGroup.trackMap(): Map<String, android.net.Uri> = trackMap ?: emptyMap()

object TrackKeySetExtractor : (VariantGroup) -> Set<String> {
    override fun invoke(stream: VariantGroup): Set<String> {
        // Keys of the track map. The result is empty when the map holds no tracks.
        return stream.trackMap().keys
    }
}
