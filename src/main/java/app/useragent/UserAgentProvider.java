package app.useragent;

import org.jetbrains.annotations.NotNull;

/**
 * The User-Agent the viewer's own HTTP clients send: the platform's default HTTP agent
 * (system property http.agent, e.g. "Dalvik/2.1.0 (Linux; U; Android 14; ...)").
 */
public final class UserAgentProvider {
    @NotNull
    public static final UserAgentProvider INSTANCE = new UserAgentProvider();

    private UserAgentProvider() {
    }

    @NotNull
    public final String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
