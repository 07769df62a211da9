package hls

/** The play-info mapper's name for an HLS manifest held for its variants (media.variant.HlsManifestParam). */
typealias HlsManifest = media.variant.HlsManifestParam
