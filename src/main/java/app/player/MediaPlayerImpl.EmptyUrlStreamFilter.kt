package app.player

import app.media.MediaText

object EmptyUrlStreamFilter : (MediaText) -> Boolean {
    override fun invoke(source: MediaText): Boolean {
        // Returns true if the source is disabled or has no uriAlias. Either condition alone is
        // enough.
        return source.isDisabled() || source.uriAlias == null
    }
}
