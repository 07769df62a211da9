package app.media2

import wv.o_2

/**
 * Tags tracks with their policy entry index so combined results map back.
 */
class IndexedTracksFn(private val index: Int) : o_2<List<MetadataTrack>, Pair<Int, List<MetadataTrack>>> {
  override fun apply(t: List<MetadataTrack>): Pair<Int, List<MetadataTrack>> = index to t
}
