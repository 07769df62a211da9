package app.player

import app.media.MediaText

/** An embedded text has no side-loaded URL of its own; the URL is the text's uri. */
private fun MediaText.isDisabled(): Boolean = embedded
private val MediaText.uriAlias get() = uri

object EmptyUrlStreamFilter : (MediaText) -> Boolean {
    override fun invoke(source: MediaText): Boolean {
        // Returns true if the source is disabled or has no uriAlias. Either condition alone is
        // enough.
        return source.isDisabled() || source.uriAlias == null
    }
}
