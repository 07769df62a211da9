package media.variant

import hls.HlsVariant

/**
 * An HLS master playlist given as a template instead of a URL: its cache [key], the HLS [version]
 * and its variants by cache key. PlayInfoKt builds it (as hls.HlsManifest) from the play info's
 * video templates; ManifestResource carries it to the playlist packager.
 */
data class HlsManifestParam(
    val key: String,
    val version: Int = 3,
    val variants: Map<String, HlsVariant>
)
