package app.security;

/**
 * Base for checks that store their state as a bit flag and report a failed state to the status callback.
 */
public abstract class AbstractSwitch implements SecurityCheck {

    public static final String TAG = StringDecoder.decode("E99EB7681C9746D7B359D5C54836DC5EE5F2");
    public final BitFlags flags;
    public final StatusCallback stateStore;

    public AbstractSwitch(BitFlags flags, StatusCallback stateStore) {
        this.flags = flags;
        this.stateStore = stateStore;
    }

    /**
     * The flag is written before failure is reported. onFailure fires only when state is false.
     */
    public void updateState(boolean state) {
        stateStore.onCode(stateStore.getStatus().getSwitchCode());
        setFlag(state);

        if (!state) {
            this.stateStore.onFailure(stateStore.getStatus().getSwitchCode(), TAG);
        }
    }

    public final void setFlag(boolean debuggerConst) {
        flags.setFlag(SettingsKeys.Key2.SWITCH_STATE, debuggerConst);
    }

    /**
     * Switch checks are never active and never selected.
     */
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }
}
