package bridge

import calredex.viewer.model.WebDataResult

/** Reads a web page's bridge message (JSON) as the page's data; null when the message holds none. */
fun interface BridgeJsonProvider {
    fun parse(json: String): WebDataResult?
}
