package app.security;

public abstract class ResultHandler extends AbstractEventRecorder {

    public final static String LOG_TAG = StringDecoder.decode("C5AC8A7F1A");

    public final BitFlags flags;
    public final StatusCallback stateStore;

    public ResultHandler(ReportDispatcher reporter, BitFlags flags, StatusCallback stateStore) {
        super(reporter);
        this.flags = flags;
        this.stateStore = stateStore;
    }

    /**
     * Order: report the handler code, persist the flag, record the result, then report and notify
     * depending on the status.
     */
    public void updateStatus(CheckResult status) {
        stateStore.onCode(stateStore.getStatus().getHandlerCode());
        setFlagValue(status.isIncomplete());
        this.addResult(LOG_TAG, status);

        if (status.isIncomplete()) {
            this.report(StringDecoder.xorDecode(StringDecoder.hexToBytes("C5AC8A7F1A")), this.stateStore.getStatus().getHandlerCode());
        }

        if (status.isValid()) {
            stateStore.onFailure(stateStore.getStatus().getHandlerCode(), StringDecoder.xorDecode(StringDecoder.hexToBytes("C5AC8A7F1A")));
        }
    }

    /**
     * Records an entry under the given property with a fixed value.
     *
     * @param status the property of the recorded entry
     */
    public void logWarning(String status) {
        super.addString(status, StringDecoder.decode("D5BB9D6F"));
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isSelected() {
        // Selected only when the handler code is above 2.
        return isErrorCode(stateStore.getStatus().getHandlerCode());
    }

    public final void setFlagValue(boolean incomplete) {
        flags.setFlag(SettingsKeys.Key2.RESULT_INCOMPLETE, incomplete);
    }

}
