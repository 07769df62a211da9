package network

/**
 * Network listeners that follow the network together: while the group is registered, each listener
 * added to it hears NetworkMonitor's available/lost events; [unregister] lets them all go at once.
 */
class NetworkObserverGroup : NetworkCallbackListener {
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<NetworkCallbackListener>()

    /** Starts the network monitoring (if it is not yet running) and joins it. */
    fun register() {
        NetworkMonitor.start()
        NetworkMonitor.addListener(this)
    }

    fun unregister() {
        NetworkMonitor.removeListener(this)
        listeners.clear()
    }

    fun addListener(listener: NetworkCallbackListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    override fun onNetworkAvailable(network: android.net.Network?) {
        listeners.toList().forEach { it.onNetworkAvailable(network) }
    }

    override fun onNetworkLost(network: android.net.Network?) {
        listeners.toList().forEach { it.onNetworkLost(network) }
    }
}
