/*
 * Maps an event to its eventId for joinToString in debug logs.
 */
package app.media2

import app.media2.DrmInfo as MetadataEvent

internal object TrackNameMapper : (MetadataEvent) -> CharSequence {
  override fun invoke(p: MetadataEvent): CharSequence = p.eventId
}
