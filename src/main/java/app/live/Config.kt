package app.live

import kotlinx.serialization.Serializable

/**
 * The live_shopping_urls object of [Data]. No file reads a field of it; a missing key decodes to this default.
 */
@Serializable
class Config
