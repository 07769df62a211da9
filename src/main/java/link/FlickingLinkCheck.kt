package link

/**
 * The back link of a page the viewer flicked to: the address to go back to.
 */
object FlickingLinkCheck {
    /** [link] trimmed; a blank link gives null (no way back). */
    fun convertLink(link: String): String? = link.trim().takeIf { it.isNotEmpty() }
}
