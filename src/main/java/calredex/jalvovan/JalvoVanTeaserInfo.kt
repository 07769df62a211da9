package calredex.jalvovan

/** One teaser of a short clip's answer (a maintenance notice or the layer notice): its id and its message. */
data class JalvoVanTeaserInfo(val id: Long?, val message: String?)
