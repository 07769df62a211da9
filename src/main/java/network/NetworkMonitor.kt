package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.ui.util.ResourceUtil
import logging.AppLogger
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Watches the default network while the viewer runs (start/stop) and tells its listeners when it
 * comes up or goes away; answers whether the device is online from the connectivity service.
 */
object NetworkMonitor {
    private val TAG = NetworkMonitor::class.java.simpleName

    private val listeners = CopyOnWriteArraySet<NetworkCallbackListener>()

    private var callback: ConnectivityManager.NetworkCallback? = null

    private fun connectivityManager(context: Context? = null): ConnectivityManager? =
        (context ?: ResourceUtil.getContext())?.getSystemService(ConnectivityManager::class.java)

    /** Registers for the default network's changes; a second start before stop changes nothing. */
    @JvmStatic
    fun start() {
        if (callback != null) return
        val manager = connectivityManager() ?: return
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                listeners.forEach { it.onNetworkAvailable(network) }
            }

            override fun onLost(network: Network) {
                listeners.forEach { it.onNetworkLost(network) }
            }
        }
        runCatching { manager.registerDefaultNetworkCallback(networkCallback) }
            .onSuccess { callback = networkCallback }
            .onFailure { AppLogger.error(TAG, "$TAG > start > error", it) }
    }

    @JvmStatic
    fun stop() {
        val networkCallback = callback ?: return
        callback = null
        runCatching { connectivityManager()?.unregisterNetworkCallback(networkCallback) }
            .onFailure { AppLogger.error(TAG, "$TAG > stop > error", it) }
    }

    fun addListener(listener: NetworkCallbackListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: NetworkCallbackListener) {
        listeners.remove(listener)
    }

    private fun capabilities(context: Context?): NetworkCapabilities? {
        val manager = connectivityManager(context) ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
    }

    /** True when the active network reaches the internet. */
    @JvmOverloads
    fun isConnected(context: Context? = null): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmOverloads
    fun isOffline(context: Context? = null): Boolean = !isConnected(context)

    /** isOffline under the name the polling managers use. */
    @JvmOverloads
    fun isOffLine(context: Context? = null): Boolean = isOffline(context)

    @JvmOverloads
    fun isDisconnected(context: Context? = null): Boolean = !isConnected(context)

    /** True when the active network is the mobile data connection. */
    fun isUsingDataConnection(): Boolean =
        capabilities(null)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
}
