package app.player

import jc.k_2

object PlaylistLabelFormatter : (k_2) -> String {
    override fun invoke(playlist: k_2): String {
        val endTag = if (playlist.o) {
            " ENDED"
        } else {
            ""
        }
        // For example, k = 5 gives "#5 ENDED" when o is true, otherwise "#5".
        return "#${playlist.k}$endTag"
    }
}
