/*
 * Cuts, for each configured tag in array order, its first occurrence up to and including the
 * following newline, but only in text that contains #EXTINF.
 */
package app.hls2

/**
 * 재생 가능하면서 중복 허용하지 않은 태그 정보를 우선하도록
 * 허용하지 않은 태그는 삭제하는 데이터 정제 클래스
 */
class PlaylistTagStripper(
    private val exclusiveTags: Array<String>
) : Filter<String> {

    private fun removeSectionAfterTag(data: String, tag: String): String {
        var result = data

        val startingIndex = data.indexOf(tag)
        if (startingIndex != -1) {
            val endingIndex = data.indexOf("\n", startIndex = startingIndex, ignoreCase = true)

            if (endingIndex != -1) {
                // Without a newline after the tag, as on an unterminated last line, nothing is
                // removed.
                result = data.removeRange(startIndex = startingIndex, endIndex = endingIndex + 1)
            }
        }

        return result
    }

    override fun filter(data: String): String {
        if (!data.contains(EXTINF_TAG)) {
            return data
        }

        return exclusiveTags.fold(data) { accumulated, current ->
            removeSectionAfterTag(data = accumulated, tag = current)
        }
    }

    companion object {
        private const val EXTINF_TAG = "#EXTINF"
    }
}
