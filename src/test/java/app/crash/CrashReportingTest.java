package app.crash;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.logger.AppLogger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The SDK's crash reporting starts with the app (its manifest's provider); a host that built the logger gets crashes reported. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {
    @Test
    public void h3_aCrashOfTheAppIsReportedThroughTheCrashHandlerTheProviderStarted() {
        // Android creates the providers the manifest registers as the app starts.
        org.robolectric.Robolectric.buildContentProvider(com.naver.nelo.sdk.android.buffer.NeloDataContentProvider.class).create();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashHandler.INSTANCE, handler);
        new AppLogger.Builder("host-app", "1.0", "host").build();
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("host crashed"));
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLogger")) {
            reported |= item.msg.startsWith("CRASH") && item.msg.contains("host crashed");
        }
        // The process-wide logger and handler go back for the tests after.
        AppLogger.instance.getBuiltState().set(false);
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.INSTANCE.getDefaultHandler());
        assertTrue(ShadowLog.getLogsForTag("AppLogger").toString(), reported);
    }
}
