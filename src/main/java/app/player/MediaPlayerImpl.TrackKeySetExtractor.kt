package app.player

import media.variant.VariantGroup

object TrackKeySetExtractor : (VariantGroup) -> Set<String> {
    override fun invoke(stream: VariantGroup): Set<String> {
        // Keys of the track map. The result is empty when the map holds no tracks.
        return stream.trackMap().keys
    }
}
