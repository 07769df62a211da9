// Stand-in, not the crash/log-report SDK (its internals are not in the first commit and no registry serves them):
// the kind of a report.
package report;

public enum ReportType {
    NORMAL,
    CRASH
}
