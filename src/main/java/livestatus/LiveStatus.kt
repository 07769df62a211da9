package livestatus

import notice.LiveNotice

/** Why the live status was asked for: the page's own request, or a poll while the socket is off. */
enum class LiveStatusRequestType {
    DEFAULT,
    POLLING,
}

data class LiveStatusRequestParams(val requestType: LiveStatusRequestType = LiveStatusRequestType.DEFAULT)

/**
 * The live status answer as the live chat reads it: whether the viewer manages the broadcast, and
 * the chat and fixed notices on air.
 */
data class LiveStatusResult(
    val isManager: Boolean = false,
    val chatNotice: LiveNotice? = null,
    val fixedNotice: LiveNotice? = null,
)
