/*
 * Labels an HLS media playlist as "#" plus its media sequence, with " ENDED" appended when it has
 * an end tag, for example "#42 ENDED".
 */
package app.player

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
object PlaylistLabelFormatter : (HlsMediaPlaylist) -> String {
    override fun invoke(playlist: HlsMediaPlaylist): String {
        val endTag = if (playlist.hasEndTag) {
            " ENDED"
        } else {
            ""
        }
        return "#${playlist.mediaSequence}$endTag"
    }
}
