package status

/**
 * The live page asks to open [url] in a web view (a landing page).
 */
class OpenWebViewEvent(val url: String)
