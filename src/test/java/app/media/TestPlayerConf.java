package app.media;

import analytics2.PlaybackProperties;
import android.app.Application;
import app.player.Player;
import java.util.Collections;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.robolectric.RuntimeEnvironment;

/** The player configuration the media tests install: "TEST" skips the application lookups. */
public final class TestPlayerConf implements PlayerConf {

    public String getKey() { return null; }
    public String getClientId() { return null; }
    public String getSecret() { return null; }
    public String getToken() { return null; }
    public Map<String, String> getHeaders() { return null; }
    public int getServiceId() { return 0; }
    public Application getApplication() { return RuntimeEnvironment.getApplication(); }
    public String getName() { return "TEST"; }
    public String getUserAgent() { return "test"; }
    public MediaLoader getSourceFactory() { return new PassthroughLoader(); }
    public Player.PlayerFactory getPlayerSettings() { return (context, params) -> { throw new UnsupportedOperationException(); }; }
    public Map<Integer, PlaybackProperties> getPropertiesMap() { return Collections.emptyMap(); }
    public PlayerListener.ListenerFactory getListener() { return null; }
    public String getBaseUrl() { return null; }
    public boolean isDebug() { return false; }
    public Function1<ContextConfig, Unit> getCallback() { return null; }

    public static void install() {
        Player.companion.install(new TestPlayerConf());
    }
}
