package util

import android.net.Uri

/** Which links a heads-up may open: a web address (http or https with a host), trimmed; anything else opens nothing. */
object ContentProtection {
    fun getValidUrl(url: String): String? {
        val trimmed = url.trim()
        val uri = Uri.parse(trimmed)
        val isWeb = uri.scheme.equals("http", true) || uri.scheme.equals("https", true)
        return trimmed.takeIf { isWeb && !uri.host.isNullOrEmpty() }
    }
}
