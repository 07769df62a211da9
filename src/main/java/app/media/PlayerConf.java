package app.media;

import android.app.Application;
import java.util.Map;
import analytics2.PlaybackProperties;
import app.player.Player;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The host's player settings that Player.companion.install takes; ContextConfig forwards each of them.
 */
public interface PlayerConf {
    @Nullable String getKey();

    @Nullable String getClientId();

    @Nullable String getSecret();

    @Nullable String getToken();

    @Nullable Map<String, String> getHeaders();

    /** The host's cookies for the player's requests: a cookie string ("a=1; b=2") by domain. None by default. */
    @Nullable
    default Map<String, String> getCookies() {
        return null;
    }

    int getServiceId();

    @NotNull Application getApplication();

    @NotNull String getName();

    @NotNull String getUserAgent();

    @NotNull MediaLoader getSourceFactory();

    @NotNull Player.PlayerFactory getPlayerSettings();

    @NotNull Map<Integer, PlaybackProperties> getPropertiesMap();

    @Nullable PlayerListener.ListenerFactory getListener();

    @Nullable String getBaseUrl();

    boolean isDebug();

    @Nullable Function1<ContextConfig, Unit> getCallback();
}
