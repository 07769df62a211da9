/*
 * Maps the live_shopping_urls key to a Config, defaulting to Config() when absent.
 */
package app.live

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.cafe24.ec.data.live.Data")
data class Data(
    @SerialName("live_shopping_urls")
    val liveShoppingUrls: Config = Config()
)
