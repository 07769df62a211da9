package socket

import calredex.viewer.model.CalreDexSessionStatus

/** The socket's product event payload: the socket manager's external-products session info. */
typealias ProductInfo = product.ExternalProductsSessionIoInfo

/** The socket's real-time status answer: whether it failed and whether the status changed. */
class RealTimeStatusResult(val isFailed: Boolean, val isUpdated: Boolean)

/** The live info the socket announces: the broadcast's session status. */
class SocketLiveInfo(val status: CalreDexSessionStatus?)

/** The broadcast banner the socket announces. No file reads a member of it yet. */
class SocketBroadcastBanner
