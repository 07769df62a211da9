/*
 * Records a CheckResult for a check and mirrors the current status code from the shared
 * StatusCallback. Event recording comes from AbstractEventRecorder through the ReportDispatcher
 * passed up. Each check also writes one flag into the shared BitFlags.
 */
package app.security;

public abstract class BaseCheck extends AbstractEventRecorder {
    public final BitFlags flags;
    public final StatusCallback settings;

    public static final String STATUS_KEY = StringDecoder.decode("D4A79C78088759D7B34FD0D34524C45DF6E3AE4F2F7716FB20819A");
    public static final String EVENT_KEY = StringDecoder.decodeRaw(StringDecoder.parseHex("D4A7876C1B9D4EDBB66AEDD45E37CD"));

    public BaseCheck(ReportDispatcher reporter, BitFlags flags, StatusCallback settings) {
        super(reporter);

        this.flags = flags;
        this.settings = settings;
    }

    public void handleResult(CheckResult status) {
        // Sends the current status code to onCode before the result is recorded. The code is read
        // again from settings for each later call.
        settings.onCode(settings.getStatus().getCode());
        addResult(StringDecoder.decode("D4A7876C1B9D4EDBB66AEDD45E37CD"), status);

        // An incomplete result is also reported with the status code, under the key that EVENT_KEY
        // is built from with the same decoding.
        if (status.isIncomplete()) {
            report(StringDecoder.decodeRaw(StringDecoder.parseHex("D4A7876C1B9D4EDBB66AEDD45E37CD")), settings.getStatus().getCode());
        }

        if (status.isValid()) {
            settings.onFailure(settings.getStatus().getCode(), StringDecoder.decodeRaw(StringDecoder.parseHex("D4A79C78088759D7B34FD0D34524C45DF6E3AE4F2F7716FB20819A")));
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return isErrorCode(settings.getStatus().getCode());
    }

    /** setFlag under the name PrefixCheck calls. */
    public final void storeFlag(boolean flag) {
        setFlag(flag);
    }

    /**
     * Writes CHECK_FLAG into the BitFlags instance shared by every check built on it, so the last
     * writer wins. storeFlag is a final alias for this method.
     */
    public void setFlag(boolean flag) {
        flags.setFlag(SettingsKeys.Key.CHECK_FLAG, flag);
    }
}
