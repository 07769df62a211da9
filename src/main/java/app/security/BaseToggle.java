package app.security;

/**
 * Common base for binary feature toggles.
 */
public abstract class BaseToggle implements SecurityCheck {
    public final BitFlags store;
    public final StatusCallback prefs;

    public static final String ENABLED_KEY = StringDecoder.decode("D1A89B791E9B49D78875DBD4");
    public static final String DISABLED_KEY = StringDecoder.xorDecode(StringDecoder.hexToBytes("D1A89B791E9B49D78865D6C15F22CD55"));

    public BaseToggle(BitFlags store, StatusCallback prefs) {
        this.store = store;
        this.prefs = prefs;
    }

    /**
     * Stores the first flag and reports a failure when it is set.
     * @return the given value
     */
    public boolean setEnabled(boolean enabled) {
        // The flag is stored before the failure is reported, so the store already holds the new
        // value when the callback runs.
        persistFirstFlag(enabled);
        if (enabled) {
            // A failure is reported only for true. Passing false stores the flag silently.
            prefs.onFailure(prefs.getStatus().getEnabledCode(), StringDecoder.decode("D1A89B791E9B49D78865D6C15F22CD55"));
        }
        return enabled;
    }

    /**
     * Reports the state code, stores the second flag and reports a failure when it is not set.
     * @return the given value
     */
    public boolean applyState(boolean state) {
        // The state code is reported every time, before the flag is stored, whatever the value.
        prefs.onCode(prefs.getStatus().getStateCode());
        persistSecondFlag(state);
        if (!state) {
            // A false state reports its failure with the state code but tags it with ENABLED_KEY.
            prefs.onFailure(
                    prefs.getStatus().getStateCode(),
                    ENABLED_KEY);
        }
        return state;
    }

    /**
     * @return false
     */
    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * @return false by default.
     */
    @Override
    public boolean isSelected() {
        return false;
    }

    public final void persistFirstFlag(boolean value) {
        store.setFlag(SettingsKeys.SettingKey.TOGGLE_ENABLED, value);
    }

    public final void persistSecondFlag(boolean value) {
        store.setFlag(SettingsKeys.SettingKey.TOGGLE_STATE, value);
    }
}
