/*
 * Runnable that builds a NORMAL-type report from attribute snapshots taken by
 * ReportingLogHandler.handleSessionLog and hands it to the reporter. The handler reference is used
 * only to read its report server. The report has no throwable and a null upload timestamp. Any
 * failure in building or reporting is logged and swallowed, so the code running the task never
 * sees it.
 */
package app.logging;

import context.ContextHolder;

import app.logger.LogLevel;

import java.util.Map;
import java.util.Set;

import report.CrashReport;
import report.CrashReports;
import report.ReportType;

import reporter.LogReporter;

import diagnostics.InternalLogger;

final class SessionLogTask implements Runnable {
    final Map attributes;
    final Set removedAttributes;
    final ReportingLogHandler reportingLogHandler;
    final Map localAttributes;
    final LogLevel level;
    final String message;

    @Override
    public final void run() {
        try {
            final CrashReport report = CrashReports.builder.build(ReportingLogHandler.getReportServer(reportingLogHandler), ReportType.NORMAL, attributes, removedAttributes, null, localAttributes, level, message, null);
            // Unlike reportCrash, nothing is flushed after reporting.
            LogReporter.INSTANCE.report(report);
        } catch (Throwable throwable) {
            InternalLogger.error(ContextHolder.getContext(), "addTrackEventTask, handleSessionLog error", throwable, null, 4, null);
        }
    }

    SessionLogTask(Map attributes, Set removedAttributes, ReportingLogHandler reportingLogHandler, Map localAttributes, LogLevel level, String message) {
        this.attributes = attributes;
        this.removedAttributes = removedAttributes;
        this.reportingLogHandler = reportingLogHandler;
        this.localAttributes = localAttributes;
        this.level = level;
        this.message = message;
    }
}
