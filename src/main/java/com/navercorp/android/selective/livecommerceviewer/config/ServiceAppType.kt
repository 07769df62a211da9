package com.navercorp.android.selective.livecommerceviewer.config

/**
 * The host apps the configs tell apart by CalreDexViewerSdkConfigs.serviceAppName; any other name is an
 * external service. scheme is the app's deep-link scheme.
 */
enum class ServiceAppType(val appName: String, val scheme: String) {
    NAVER("naver", "naversearchapp"),
    CALREDEX("calredex", "calredex"),
}
