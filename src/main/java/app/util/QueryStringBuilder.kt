/*
 * Accumulates pairs as key=value& in a StringBuilder and exposes the text as a CharSequence.
 * addPair URL-encodes both sides as UTF-8, while appendRawPair writes them unchanged. The
 * conditional adders return whether a pair was written.
 */
package app.util

import java.net.URLEncoder

/**
 * Used for building Query Strings for passing right to URLs
 */
class QueryStringBuilder : CharSequence {
    private val builder = StringBuilder()

    private fun requireNonEmpty(
        string: String,
        receiverName: String = "key",
    ): String {
        // An empty key throws IllegalArgumentException; receiverName only changes the message.
        require(string.isNotEmpty()) { "'$receiverName' must not be empty." }
        return string
    }

    fun addPair(key: String, value: Any) = appendRawPair(
        URLEncoder.encode(requireNonEmpty(key), "UTF-8"),
        URLEncoder.encode(value.toString(), "UTF-8")
    )

    fun appendRawPair(key: String, value: Any) {
        // Every pair ends in '&', so no first-item check is needed; toString trims the last one,
        // turning "a=1&b=2&" into "a=1&b=2".
        builder.append(requireNonEmpty(key), '=', value, '&')
    }

    fun <T> addIfMatches(
        key: String,
        value: T,
        predicate: (T) -> Boolean,
    ) = if (predicate(value)) {
        addPair(key, value as Any)
        true
    } else false

    fun addIfNotEmpty(
        key: String,
        charSequence: CharSequence?,
    ) = if (key.isEmpty() || charSequence.isNullOrEmpty()) {
        false
    } else {
        addPair(key, charSequence)
        true
    }

    fun addIfNotNull(
        key: String,
        value: Any?
    ) = if (value != null) {
        addPair(key, value)
        true
    } else false

    override fun subSequence(
        startIndex: Int,
        endIndex: Int
    ): CharSequence = builder.subSequence(startIndex, endIndex)

    override fun get(
        index: Int
    ): Char = builder[index]

    override val length: Int
        get() = builder.length

    fun clear() {
        builder.clear()
    }

    // Leaves out a trailing '&' without changing the builder.
    override fun toString(): String {
        return when (builder.lastOrNull()) {
            null -> ""

            '&' -> subSequence(0, length - 1).toString()

            else -> builder.toString()
        }
    }
}
