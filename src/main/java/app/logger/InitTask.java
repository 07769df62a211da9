/*
 * Startup work that internalInit posts to LogDispatcher. It loads stored preferences, starts the
 * uploader, prepares the log cache and report attributes, and then starts the reporter and
 * scheduler, in that order.
 */
package app.logger;

import ql.PrefStore;
import ql.LogCache;
import reporter.LogReporter;
import vl.LogScheduler;
import vl.LogUploader;
import report.ReportAttributes;

final class InitTask implements Runnable {
    public final static InitTask INSTANCE = new InitTask();

    private InitTask() {
    }

    @Override
    public void run() {
        PrefStore.INSTANCE.load();
        LogUploader.INSTANCE.start();
        LogCache.INSTANCE.initialize();
        ReportAttributes.INSTANCE.init();

        LogReporter.INSTANCE.start();
        LogScheduler.INSTANCE.start();
    }
}
