@file:JvmName("ModalWebViewRequestInfoViewArgs")

package app.braderia

/**
 * Kotlin's `ModalWebViewRequestInfo(viewType = .., headerType = .., url = ..)` (the live view model): no action after
 * the web data arrives.
 */
fun ModalWebViewRequestInfo(viewType: ViewType, headerType: HeaderType, url: String): ModalWebViewRequestInfo =
    ModalWebViewRequestInfo(viewType, headerType, url, null)
