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

    /** The player id the host gives the play API (its `pid` query value); empty by default. */
    @NotNull
    default String getPid() {
        return "";
    }

    /** The largest video height a VOD request asks for when it names none; 0 (the default) sets no limit. */
    default int getDefaultMaxHeight() {
        return 0;
    }

    /** Whether a VOD request counts as live when it does not say; false by default. */
    default boolean isLiveByDefault() {
        return false;
    }

    int getServiceId();

    /** The service id the play-count/play-time analytics count under by default; the [getServiceId] unless the host sets another. */
    default int getSid() {
        return getServiceId();
    }

    /** The content provider code the play count sends; none by default. */
    @Nullable
    default String getCp() {
        return null;
    }

    /** The device code the play count sends (an empty one is not sent); none by default. */
    @Nullable
    default String getDeviceCode() {
        return null;
    }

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
