package app.media2

import wv.o_2

/**
 * Maps any failure to no tracks, so the entry gets requested again later.
 */
internal object EmptyTracksOnError : o_2<Throwable, List<MetadataTrack>> {
  override fun apply(p: Throwable): List<MetadataTrack> = emptyList()
}
