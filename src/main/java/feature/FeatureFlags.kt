package feature

import app.media.FeaturesKt
import app.media.PlayerFeature

/** Feature switches the play-API requests read, over the player's enabled feature set. */
object FeatureFlags {
    /** True when the GLAD ad system is among the enabled player features (the play API then asks for its ads). */
    @JvmStatic
    fun isGladEnabled(): Boolean = FeaturesKt.isFeatureSupported(PlayerFeature.GLAD, PlayerFeature.featureSet.enabled)
}
