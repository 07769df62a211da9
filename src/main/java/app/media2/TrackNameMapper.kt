package app.media2

/**
 * Shows each event by its track name in the change log.
 */
internal object TrackNameMapper : (MetadataEvent) -> CharSequence {
  override fun invoke(p: MetadataEvent): CharSequence = p.trackName
}
