package shopping.solrera;

import app.viewer.state.ViewerExtraState;

/**
 * Combines the viewer live data streams with {@link ViewerExtraState}.
 */
public interface ViewerState
        extends ViewerLiveData,
        ViewerExtraState {

    /** The channel alarm is on: the view state's live flag, which the alarm view model reads as its loading state (as the live store has it). */
    default void setAlarmEnabled(boolean enabled) {
        setLive(enabled);
    }
}
