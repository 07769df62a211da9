package app.config;

import app.media.ContextConfig;
import app.player.Player;

/**
 * Playback flags the requests read when they are built.
 */
public final class PlaybackFlags {
    private PlaybackFlags() {
    }

    /** Whether a request counts as live when it does not say: the installed configuration's flag, false before one is installed. */
    public static boolean isLiveByDefault() {
        ContextConfig config = Player.companion.getDefaultInstance();
        if (config == null) {
            config = Player.companion.getInstanceOrNull();
        }
        return config != null && config.isLiveByDefault();
    }
}
