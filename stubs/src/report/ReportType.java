// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// the kind of a report.
package report;

public enum ReportType {
    NORMAL,
    CRASH
}
