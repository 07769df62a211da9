/*
 * Builds query strings through a QueryStringBuilder receiver and splits them back into key/value
 * pairs. parseQuery walks the text by '=' and '&' delimiters and returns the pieces as written,
 * without URL-decoding them.
 */
package app.util

inline fun buildQuery(
    builderAction: QueryStringBuilder.() -> Unit,
): String = QueryStringBuilder().apply(builderAction).toString()

fun parseQuery(query: String): List<Pair<String, String>> {
    // Skip leading whitespace and '?' characters.
    var searchStart = query.indexOfFirst { !(it.isWhitespace() || it == '?') }

    // A query made only of whitespace and '?' gives -1 here, so it parses as an empty string and
    // yields an empty list.
    val string = if (searchStart >= 0) {
        query.substring(searchStart)

    } else {
        ""

    }

    searchStart = 0
    var pairDelimiter: Int
    val pairs = mutableListOf<Pair<String, String>>()

    do {
        pairDelimiter = string.indexOf('=', searchStart)
        if (pairDelimiter < 0) {
            break
        } else {
            val key = string.substring(searchStart, pairDelimiter)
            pairDelimiter += 1
            val itemDelimiter = string.indexOf('&', startIndex = pairDelimiter)
            if (itemDelimiter >= 0) {
                val value = string.substring(pairDelimiter, itemDelimiter)
                pairs += key to value
                searchStart = itemDelimiter + 1
            } else {
                // With no '&' left, the value runs to the end: "?a=1&b=2" becomes "a=1&b=2",
                // yielding (a,1), then (b,2).
                val value = string.substring(pairDelimiter)
                pairs += key to value
                break
            }

        }

    } while (true)

    return pairs
}
