/*
 * Replaces any fetch or parse error with an empty track list.
 */
package app.media2

import io.reactivex.functions.Function
internal object EmptyTracksOnError : Function<Throwable, List<MetadataTrack>> {
  override fun apply(p: Throwable): List<MetadataTrack> = emptyList()
}
