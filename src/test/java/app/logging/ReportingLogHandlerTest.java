package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.logger.LogLevel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The report handler's attribute rules and its level filter. */
@RunWith(RobolectricTestRunner.class)
public class ReportingLogHandlerTest {
    private static ReportingLogHandler handler(LogLevel level, LogHandler next) {
        return new ReportingLogHandler("https://report.invalid", level, new ConcurrentHashMap<String, Object>(), new HashSet<String>(), next);
    }

    @Test
    public void removedKeysStayRemovedUntilAddedAgainAndLogLevelIsReserved() {
        ReportingLogHandler handler = handler(LogLevel.DEBUG, null);
        handler.addAttribute("user", null);
        assertEquals("null", handler.getAttribute("user"));

        handler.removeAttribute("user");
        assertNull(handler.getAttribute("user"));
        assertFalse(handler.hasAttribute("user"));

        handler.addAttribute("user", "kim");
        assertEquals("kim", handler.getAttribute("user"));

        handler.addAttribute("logLevel", "verbose");
        assertEquals("DEBUG", handler.getAttribute("logLevel"));
        handler.setLogLevel(null);
        handler.setLogLevel(LogLevel.FATAL);
        assertEquals("FATAL", handler.getAttribute("logLevel"));
    }

    @Test
    public void aLogBelowTheLevelReachesOnlyTheNextHandler() throws Exception {
        final List<String> passedOn = new ArrayList<>();
        LogHandler next = new LogHandler() {
            @Override
            public void handleLog(LogLevel level, String msg, Throwable tr, Map<String, ?> localAttributes, Long uploadTimeStamp) {
                passedOn.add(msg);
            }

            @Override
            public void addAttribute(String key, String value) {
            }

            @Override
            public String getAttribute(String key) {
                return null;
            }

            @Override
            public void removeAttribute(String key) {
            }
        };
        ReportingLogHandler handler = handler(LogLevel.FATAL, next);
        ShadowLog.clear();

        handler.handleLog(LogLevel.DEBUG, "quiet", null, Collections.<String, Object>emptyMap(), null);
        handler.handleLog(LogLevel.FATAL, "loud", null, Collections.<String, Object>emptyMap(), null);

        assertEquals(2, passedOn.size());
        boolean reported = false;
        for (int i = 0; i < 500 && !reported; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLogger")) {
                reported |= item.msg.endsWith("loud");
                assertFalse(item.msg.endsWith("quiet"));
            }
            Thread.sleep(20);
        }
        assertTrue(reported);
    }
}
