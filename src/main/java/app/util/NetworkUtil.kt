/*
 * Answers connectivity questions: which kind of network is active, the local and remote IP
 * addresses, whether a given legacy network type is connected, and which carrier the SIM belongs
 * to. getNetworkType reads the active network's transport and, for cellular, refines it through
 * getCellularNetworkType. The connected checks all go through isAnyNetworkConnected, which uses
 * the per-type ConnectivityManager lookup. Helpers without a context parameter take one from
 * Player.companion.getInstance().
 */
@file:JvmName("NetworkUtil")

package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.telephony.TelephonyManager
import app.player.Player
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.regex.Pattern

private val IPV4_PATTERN = Pattern.compile("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$")

/**
 * Transports are checked in the order Wi-Fi, Ethernet, cellular. A cellular subtype that
 * getCellularNetworkType leaves unmapped, or a missing activeNetworkInfo, gives CELLULAR. No
 * active network, any other transport, or any exception gives NONE.
 */
fun getNetworkType(context: Context): NetworkType { return try {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return NetworkType.NONE
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return NetworkType.NONE
    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) NetworkType.WIFI
    else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) NetworkType.ETHERNET
    else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) connectivityManager.activeNetworkInfo?.let {
        getCellularNetworkType(it.subtype)
    } ?: NetworkType.CELLULAR
    else NetworkType.NONE
} catch (e: Exception) {
    NetworkType.NONE
} }

/**
 * Resolves the URI's host through InetAddress.getByName. A null host or a failed lookup gives
 * null.
 */
fun Uri.getHostIpAddress(): String? = runCatching {
    host?.let { InetAddress.getByName(it).hostAddress }
}.getOrNull()

/**
 * Gathers every non-loopback address of every interface and uppercases it, then returns the first
 * whose IPv4-pattern result equals isIpv4. For IPv6 the zone suffix is removed, e.g.
 * "FE80::1%WLAN0" becomes "FE80::1". Any exception gives null.
 */
fun getLocalIpAddress(isIpv4: Boolean = true) = runCatching {
    NetworkInterface.getNetworkInterfaces().toList().flatMap { ni ->
        ni.inetAddresses.toList().filterNot { it.isLoopbackAddress }.map { it.hostAddress.uppercase() }
    }.firstNotNullOfOrNull { ip ->
        ip.takeIf { IPV4_PATTERN.matcher(it).matches() == isIpv4 }?.run {
            if (isIpv4) this else substringBefore('%', this)
        }
    }
}.getOrNull()

/**
 * GPRS and EDGE map to CELLULAR, as do the listed 3G-era types. IWLAN counts as WIFI. Any other
 * subtype gives null, which getNetworkType replaces with CELLULAR.
 */
fun getCellularNetworkType(type: Int): NetworkType? = when (type) {
    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> NetworkType.CELLULAR
    TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
    TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
    TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
    TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.CELLULAR
    TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.LTE
    TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.WIFI
    else -> null
}

/**
 * True if at least one of the listed legacy types reports connected. Calling it with no types
 * gives false.
 */
fun isAnyNetworkConnected(context: Context, vararg types: Int): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return types.any { connectivityManager.getNetworkInfo(it)?.isConnected == true }
}

fun isEthernetConnected(context: Context) = isAnyNetworkConnected(context, ConnectivityManager.TYPE_ETHERNET)

/**
 * Only Wi-Fi, Bluetooth, mobile and WiMAX count here. A connection over Ethernet alone gives
 * false.
 */
fun isNetworkAvailable(context: Context) = isWifiConnected(context) || isMobileDataConnected(context)

fun isMobileDataConnected(context: Context) = isAnyNetworkConnected(context, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIMAX)

fun isWifiConnectedNow() = isWifiConnected(Player.companion.getInstance().context)

/**
 * Bluetooth counts as Wi-Fi for this check.
 */
fun isWifiConnected(context: Context) = isAnyNetworkConnected(context, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_BLUETOOTH)

fun getCarrierInfo(context: Context = Player.companion.getInstance().context): TelephonyInfo? {
    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
    // The SIM operator code is split after its third character, so "310260" gives mcc "310" and
    // mnc "260". A code shorter than three characters makes substring throw, which leaves both
    // values null.
    val (mcc, mnc) = telephonyManager.simOperator?.takeIfNotEmpty()?.let {
        runCatching { it.substring(0, 3) to it.substring(3) }.getOrNull()
    } ?: (null to null)
    return TelephonyInfo(
        telephonyManager.isNetworkRoaming,
        mcc,
        mnc,
        telephonyManager.networkCountryIso?.takeIfNotEmpty(),
        telephonyManager.simCountryIso?.takeIfNotEmpty(),
    )
}
