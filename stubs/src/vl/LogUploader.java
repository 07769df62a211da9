// Stand-in for the crash/log-report SDK, whose internals no registry serves:
// called once when the SDK starts; there is nothing to set up.
package vl;

public final class LogUploader {
    public static final LogUploader INSTANCE = new LogUploader();

    private LogUploader() {
    }

    public void start() {
    }
}
