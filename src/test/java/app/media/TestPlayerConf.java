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
    public PlayerListener.ListenerFactory getListener() { return listener; }
    public String getBaseUrl() { return null; }
    public boolean isDebug() { return false; }
    public Function1<ContextConfig, Unit> getCallback() { return null; }

    /** The caller's per-media listener (its player binder); none unless a test installs one. */
    private PlayerListener.ListenerFactory listener;

    public static void install() {
        Player.companion.install(new TestPlayerConf());
    }

    public static void install(PlayerListener.ListenerFactory listener) {
        TestPlayerConf conf = new TestPlayerConf();
        conf.listener = listener;
        Player.companion.install(conf);
    }
}
