// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// runs the log tasks one after another on one background thread.
package dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LogDispatcher {
    public static final LogDispatcher INSTANCE = new LogDispatcher();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LogDispatcher() {
    }

    public void dispatch(Runnable task) {
        executor.execute(task);
    }

    /** The same as dispatch (AppLogger's name for it). */
    public void post(Runnable task) {
        executor.execute(task);
    }

    /** The thread starts with the first task; nothing to do before. */
    public void start() {
    }
}
