package app.network.interceptor;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import urls.UrlUtils;

/** Each server environment reads its own base address; a set override (a local server) stands for all of them. */
public class ServerEnvironmentTest {

    @After
    public void clearOverride() {
        UrlUtils.setBaseUrlOverride(null);
    }

    @Test
    public void eachEnvironmentHasItsOwnBaseUrlUnlessOverridden() {
        UrlUtils.setBaseUrlOverride(null);
        assertEquals(UrlUtils.INSTANCE.getReleaseBaseUrl(), ServerEnvironment.DEFAULT.baseUrl());
        assertEquals(UrlUtils.INSTANCE.getSandboxBaseUrl(), ServerEnvironment.SANDBOX.baseUrl());
        assertEquals(UrlUtils.INSTANCE.getInternalBaseUrl(), ServerEnvironment.INTERNAL.baseUrl());
        assertEquals(3, new java.util.HashSet<>(java.util.Arrays.asList(ServerEnvironment.DEFAULT.baseUrl(),
                ServerEnvironment.SANDBOX.baseUrl(), ServerEnvironment.INTERNAL.baseUrl())).size());

        UrlUtils.setBaseUrlOverride("http://localhost:8080/");
        for (ServerEnvironment environment : ServerEnvironment.values()) {
            assertEquals("http://localhost:8080", environment.baseUrl());
        }
    }
}
