/*
 * Wraps one or more StreamSource entries as an array of MediaStreamSet and passes them to
 * MediaSource, taking the first set's identifier as the source id, or an empty string when the
 * array is empty. The secondary constructors give each stream its own set through streamSet, and
 * the init block then stores the dimension and live flag.
 */
package app.media

import app.util.TrackSelectionKt.streamSet

class MediaStreamGroup(
    val mediaStreamSets: Array<MediaStreamSet>,
    val mediaDimension: Dimension = Dimension(),
    live: Boolean = false,
    val enabled: Boolean = false,
    description: String? = null,
    coverUrl: String? = null,
    title: String? = null,
) : MediaSource(
    mediaStreamSets.getOrNull(0)?.identifier ?: "",
    null, null, null, title, description, coverUrl, 14, null
) {

    /**
     * This runs after the MediaSource constructor, so both setters act on a fully built source.
     */
    init {
        SourceExtensionsKt.setDimension(this, mediaDimension)
        SourceExtensionsKt.setLive(this, live)
    }

    /**
     * Each stream gets its own set, indexed by list position: [a, b] becomes streamSet(0,[a]) and
     * streamSet(1,[b]).
     */
    constructor(
        mediaStreams: List<StreamSource>,
        mediaDimension: Dimension = Dimension(),
        live: Boolean = false,
        enabled: Boolean = false,
        description: String? = null,
        coverUrl: String? = null,
        title: String? = null,
    ) : this(
        mediaStreamSets = mediaStreams.mapIndexed { idx, mediaStream ->
            streamSet(idx, listOf(mediaStream))
        }.toTypedArray(),
        mediaDimension = mediaDimension,
        live = live,
        enabled = enabled,
        description = description,
        coverUrl = coverUrl,
        title = title,
    )

    /**
     * A single stream becomes the only set, at index 0.
     */
    constructor(
        mediaStream: StreamSource,
        mediaDimension: Dimension = Dimension(),
        live: Boolean = false,
        enabled: Boolean = false,
        description: String? = null,
        coverUrl: String? = null,
        title: String? = null,
    ) : this(
        mediaStreamSets = arrayOf(streamSet(0, listOf(mediaStream))),
        mediaDimension = mediaDimension,
        live = live,
        enabled = enabled,
        description = description,
        coverUrl = coverUrl,
        title = title
    )
}
