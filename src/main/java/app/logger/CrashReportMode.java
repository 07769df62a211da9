/*
 * Crash-report modes stored in CrashReportSettings. The Builder defaults to SILENT.
 */
package app.logger;

public enum CrashReportMode {
    NONE,

    SILENT,

    DIALOG
}
