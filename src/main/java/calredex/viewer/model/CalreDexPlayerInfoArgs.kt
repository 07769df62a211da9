package calredex.viewer.model

/**
 * Kotlin's named-argument form of the Java CalreDexPlayerInfo (the replay view model's preview player
 * `CalreDexPlayerInfo(id, title, playback = .., isPreview = ..)`): no play URL or start time (mask 12, as
 * createPlayerInfo builds it); [isPreview] fills the class's last flag.
 */
fun CalreDexPlayerInfo(contentId: String, title: String, playback: String, isPreview: Boolean): CalreDexPlayerInfo =
    CalreDexPlayerInfo(contentId, title, null, null, playback, isPreview, 12, null)
