package app.crash;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import app.logger.AppLogger;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A crash while the app logger is unbuilt reaches the crash callback, then the handler installed before. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
        AppLogger.setCrashCallback(null);
    }

    @Test
    public void unbuiltLoggerHandsTheCrashBack() {
        final List<String> seen = new ArrayList<>();
        AppLogger.instance.setContext(RuntimeEnvironment.getApplication());
        // The handler installed before the crash handler (which the SDK's provider may already have started).
        CrashHandler.INSTANCE.setDefaultHandler((thread, e) -> seen.add("previous:" + e.getMessage()));
        AppLogger.instance.getBuiltState().set(false);
        AppLogger.setCrashCallback(e -> seen.add("callback:" + e.getMessage()));

        CrashHandler.INSTANCE.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        assertEquals(2, seen.size());
        assertEquals("callback:boom", seen.get(0));
        assertEquals("previous:boom", seen.get(1));
    }
}
