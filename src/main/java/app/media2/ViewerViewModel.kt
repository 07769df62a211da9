package app.media2

/** One component of a metadata track, with its events. */
data class ViewerViewModel(
    val componentId: String,
    val componentType: String,
    val serviceId: String,
    val version: String,
    val visible: Boolean,
    val customData: String?,
    val events: List<DrmInfo>
)
