package app.useragent;

import org.jetbrains.annotations.NotNull;

/**
 * The User-Agent the viewer's own HTTP clients send: the host's (its configs' web-view user agent),
 * else the platform's default HTTP agent (system property http.agent, e.g. "Dalvik/2.1.0 (Linux; U; Android 14; ...)").
 */
public final class UserAgentProvider {
    @NotNull
    public static final UserAgentProvider INSTANCE = new UserAgentProvider();

    private UserAgentProvider() {
    }

    @NotNull
    public final String getUserAgent() {
        // The host's user agent (its configs' web-view user agent) when it gives one.
        String hostAgent = com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager.INSTANCE.getConfigs() == null ? ""
                : com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager.INSTANCE.getConfigs().getWebViewUserAgent();
        return hostAgent.isEmpty() ? System.getProperty("http.agent", "") : hostAgent;
    }
}
