package shopping.solrera;

import app.viewer.state.ViewerExtraState;

/**
 * Combines the viewer live data streams with {@link ViewerExtraState}.
 */
public interface ViewerState
        extends ViewerLiveData,
        ViewerExtraState {
}
