/*
 * Builds one shared AdSettings default when the class loads, passing in the player's user agent
 * and a PlayerFeature.MD360 flag that is probed lazily. md360Enabled must be initialized before
 * defaultConfig, because building the config reads it.
 */
package ads;

import app.media.PlayerFeature;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import app.player.Player;

public final class AdDefaults {

    private static final long DEFAULT_TIMEOUT_MS = 15000L;

    /**
     * Declared above defaultConfig so it already exists when the static initializer calls
     * isMd360Enabled; the probe runs once, on that first read.
     */
    private static final Lazy md360Enabled = LazyKt.lazy(Md360Probe.INSTANCE);

    @JvmField
    @NotNull
    public static final AdSettings defaultConfig = new AdSettings(false, new LogAdapter(), DEFAULT_TIMEOUT_MS, 0, "neon_and", Player.companion.getInstance().getUserAgent(), false, isMd360Enabled(), 72, null);

    private static final boolean isMd360Enabled() {
        return ((Boolean) md360Enabled.getValue()).booleanValue();
    }

    static final class Md360Probe extends Lambda implements Function0 {
        public static final Md360Probe INSTANCE = new Md360Probe();

        Md360Probe() {
            super(0);
        }

        public final boolean isEnabled() {
            return PlayerFeature.MD360.isEnabled();
        }

        @Override
        public Object invoke() {
            return isEnabled();
        }
    }
}
