/*
 * Base for checks that holds a status callback and a flag store. handleResult turns a CheckResult
 * into callback notifications, a stored flag, a recorded result and, when asked, a report. Failure
 * is derived from the monitor's current status code.
 */
package app.security;

public abstract class CheckBase extends AbstractEventRecorder {

    public static final String CHECK_NAME = Decoder.decode("C4A49D661C8042C0");
    public static final String CHECK_KEY = Decoder.decodeParsed(Decoder.parseHex("D2A0857F119559DDA5"));
    public final StatusCallback monitor;
    public final BitFlags store;

    public CheckBase(ReportDispatcher eventDispatcher,
                     BitFlags storage,
                     StatusCallback statusCallback) {
        super(eventDispatcher);
        this.store = storage;
        this.monitor = statusCallback;
    }

    @Override
    public boolean hasFailed() {
        return isErrorCode(monitor.getStatus().getCode());
    }

    /** SecurityCheck's selection is this check's failure. */
    @Override
    public boolean isSelected() {
        return hasFailed();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * onCode fires first with the current code. The flag is then stored and the result added. A
     * report is sent only when shouldReport is true, and onFailure fires only when the result is
     * flagged.
     */
    public void handleResult(CheckResult result) {
        monitor.onCode(monitor.getStatus().getCode());
        storeFlag(result.isFlagged());
        addResult(Decoder.decode("D2A0857F119559DDA5"), result);
        if (result.shouldReport()) {
            report(Decoder.decodeParsed(Decoder.parseHex("D2A0857F119559DDA5")), monitor.getStatus().getCode());
        }

        if (result.isFlagged()) {
            monitor.onFailure(monitor.getStatus().getCode(), Decoder.decodeParsed(Decoder.parseHex("C4A49D661C8042C0")));
        }
    }

    /**
     * Every call writes the same key, so the most recent call wins.
     */
    public final void storeFlag(boolean isAvailable) {
        store.setFlag(SettingsKeys.Key2.FLAG_KEY, isAvailable);
    }
}
