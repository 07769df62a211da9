package com.naver.prismplayer.analytics.qoe

/**
 * The QoE policy of a play-info response: its transaction id [tid], the transaction's creation time
 * [tidgt] (milliseconds) and the statistics [tracking] to send.
 */
data class Policy(
    val tid: String,
    val tidgt: Long,
    val tracking: Tracking
)

data class Tracking(val statPolicy: List<StatPolicy>)

/**
 * One statistics entry: [type] ("qoe" ...) and [event] ("quality", "error") pick it, [url] is where
 * the logs go, [timeTable] the steps (seconds) between quality logs.
 */
data class StatPolicy(
    val type: String? = null,
    val event: String? = null,
    val url: String = "",
    val timeTable: List<Int>? = null
)
