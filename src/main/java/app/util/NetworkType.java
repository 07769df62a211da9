/*
 * Kinds of network connection, from none through cellular and LTE to Wi-Fi and Ethernet.
 */
package app.util;

public enum NetworkType {
    NONE,
    CELLULAR,
    LTE,
    WIFI,
    ETHERNET
}
