package app.media.preload

import java.io.File

/** The folders that a media cache lives in. */
object CacheFolders {

    /** Makes [rootFolder] (and its parents) if it does not exist yet. */
    fun prepare(rootFolder: File) {
        check(rootFolder.isDirectory || rootFolder.mkdirs()) { "cannot create cache folder: $rootFolder" }
    }
}
