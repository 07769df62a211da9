// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// the crash settings AppLogger's builder sets (mode, dialog title and text) and the crash handler reads
// (as CrashReportConfig.instance).
package report;

import app.logger.CrashReportMode;

public final class CrashReportSettings {
    public static final CrashReportSettings INSTANCE = new CrashReportSettings();
    public static final CrashReportSettings instance = INSTANCE;

    private volatile CrashReportMode crashReportMode = CrashReportMode.SILENT;
    private volatile String crashDialogTitle = "";
    private volatile String crashDialogText = "";

    private CrashReportSettings() {
    }

    public void setCrashReportMode(CrashReportMode crashReportMode) {
        this.crashReportMode = crashReportMode;
    }

    public void setCrashDialogTitle(String crashDialogTitle) {
        this.crashDialogTitle = crashDialogTitle;
    }

    public void setCrashDialogText(String crashDialogText) {
        this.crashDialogText = crashDialogText;
    }

    public CrashReportMode crashReportMode() {
        return crashReportMode;
    }

    public String dialogTitle() {
        return crashDialogTitle;
    }

    public String dialogMessage() {
        return crashDialogText;
    }
}
