/*
 * Top-level wrapper whose data field falls back to Data() when missing.
 */
package app.live

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.cafe24.ec.data.live.LiveShopping")
data class LiveShopping(
    val data: Data = Data()
)
