package analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.media.ContextConfig;
import app.media.TestPlayerConf;
import app.player.Player;
import app.player.PlayerException;
import com.naver.prismplayer.api.Gpop;
import com.naver.prismplayer.api.HttpException;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A player error reaching the reporting listener is reported with its HTTP cause, unless the remote options
 * deny-list the error's root cause.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportingEventListenerTest {
    private ContextConfig installedBefore;
    private ContextConfig config;

    @Before
    public void installAConfig() {
        installedBefore = Player.companion.getDefaultInstance();
        config = new ContextConfig(new TestPlayerConf());
        Player.companion.setFallbackInstance(config);
    }

    @After
    public void restore() {
        config.getStorage().putString("gpop", null);
        Gpop.INSTANCE.load().blockingGet();
        Player.companion.setFallbackInstance(installedBefore);
    }

    private static List<ShadowLog.LogItem> reports() {
        return ShadowLog.getLogsForTag("CrashReporter");
    }

    @Test
    public void aPlayerErrorIsReportedWithItsHttpCauseUnlessTheOptionsDenyIt() {
        ReportingEventListener listener = new ReportingEventListener();
        PlayerException error = new PlayerException(4000, "load failed", new HttpException(404, "", null, null), 0, null, null,
                8 | 0x10 | 0x20, null);

        listener.onPlayerError(EventSnippet.createWithDefaults(null, null, null, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                null, null, null, null, null, null, null, false, null, null, false, null, null, null, null, null,
                null, 0, 0, 0, null, null, false, 0, null, -1, 127, null), error);
        assertEquals(1, reports().size());
        assertTrue(reports().get(0).msg.contains("HTTP 404"));

        config.getStorage().putString("gpop", "{\"errorDenyList\":[\"HttpException\"]}");
        Gpop.INSTANCE.load().blockingGet();
        ReportingEventListener.COMPANION.reportError(error);
        assertEquals(1, reports().size());
    }
}
