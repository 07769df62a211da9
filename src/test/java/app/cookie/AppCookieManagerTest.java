package app.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import app.media.DefaultPlayerFactory;
import app.media.PlayerConfig;
import app.player.Player;
import java.net.URI;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player configuration's cookies (a cookie string by domain) are sent to their domain only. */
@RunWith(RobolectricTestRunner.class)
public class AppCookieManagerTest {
    private Map<String, String> cookies;

    @Test
    public void theConfiguredCookiesGoToTheirDomainAndFollowAChange() {
        Application app = RuntimeEnvironment.getApplication();
        Player.companion.install(new PlayerConfig(app, 0, "TEST", new DefaultPlayerFactory()) {
            @Override
            public Map<String, String> getCookies() {
                return cookies;
            }
        });
        cookies = Collections.singletonMap("example.com", "sid=x=y; flag");
        URI page = URI.create("https://example.com/live");
        assertEquals("sid=x=y", AppCookieManager.INSTANCE.getCookieHeader(page));
        assertNull(AppCookieManager.INSTANCE.getCookieHeader(URI.create("https://other.org/live")));

        cookies = Collections.singletonMap("example.com", "token=2");
        assertEquals("token=2", AppCookieManager.INSTANCE.getCookieHeader(page));
    }
}
