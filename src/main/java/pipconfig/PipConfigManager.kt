package pipconfig

import pip.PipStateHolder
import platform.PlatformInfo

/** The overlay PIP's state now: the overlay PIP runs (PlatformInfo's state), the PIP button is allowed. */
data class PipConfig(val isOverlayPipRunning: Boolean, val isPipButtonEnabled: Boolean)

object PipConfigManager {
    fun currentConfig(): PipConfig? = PipConfig(PlatformInfo.state.isOverlayPip(), PipStateHolder.isPipEnabled())
}
