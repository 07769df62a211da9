package app.braderia

/**
 * Kotlin's `ModalWebViewRequestInfo(url = ..)` (the replay and lounge view models): the Java class's defaults for the
 * rest (expanded view, the configured header, no action after web data), through its default-argument constructor.
 */
fun ModalWebViewRequestInfo(url: String): ModalWebViewRequestInfo =
    ModalWebViewRequestInfo(null, null, url, null, 1 or 2 or 8, null)
