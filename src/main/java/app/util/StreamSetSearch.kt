package app.util

import app.media.MediaStreamSet
import app.media.StreamSource

/** The first stream, in set order, that [predicate] accepts; null when none does. */
fun List<MediaStreamSet>.findStream(predicate: (StreamSource) -> Boolean): StreamSource? =
    firstNotNullOfOrNull { set -> set.streams.firstOrNull(predicate) }

/** The set holding the stream of track [trackId]; null when none does. */
fun List<MediaStreamSet>.findTrack(trackId: String): MediaStreamSet? =
    firstOrNull { set -> set.streams.any { it.trackId == trackId } }
