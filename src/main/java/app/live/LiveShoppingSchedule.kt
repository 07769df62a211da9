/*
 * Schedule entry read from snake_case keys; every field defaults to an empty string when its key
 * is absent.
 */
package app.live

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only endTime is declared nullable, so it alone can hold null.
 */
@Serializable
@SerialName("com.cafe24.ec.data.live.LiveShoppingSchedule")
data class LiveShoppingSchedule(
    @SerialName("end_time")
    val endTime: String? = "",
    @SerialName("link")
    val link: String = "",
    @SerialName("live_type")
    val liveType: String = "",
    @SerialName("start_time")
    val startTime: String = ""
)
