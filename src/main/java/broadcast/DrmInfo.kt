package broadcast

/**
 * The banner a broadcast shows, as the socket's banner event sends it (read by Gson): its image and
 * the page it opens.
 */
class DrmInfo(
    val imageUrl: String? = null,
    val linkUrl: String? = null,
) {
    override fun toString(): String = "DrmInfo(imageUrl=$imageUrl, linkUrl=$linkUrl)"
}

/** A banner without an image has nothing to show: the socket manager hands listeners null instead. */
fun DrmInfo.isValid(): Boolean = !imageUrl.isNullOrBlank()
