/*
 * Tags a fetched track list with its entry index for matching after zip.
 */
package app.media2

import io.reactivex.functions.Function
class IndexedTracksFn(private val index: Int) : Function<List<MetadataTrack>, Pair<Int, List<MetadataTrack>>> {
  override fun apply(t: List<MetadataTrack>): Pair<Int, List<MetadataTrack>> = index to t
}
