package viewerstate;

import app.viewer.state.ViewerState;

/**
 * The base of the viewer's state streams (shopping.solrera.ViewerLiveData extends it): a viewer state (its one
 * implementation, the short-clip store shopping.solrera.CalreDexViewerViewModel, is a ViewerStateHolder), so the
 * short-clip view models hand their store on as the page's viewer state. No caller reads a member through the base itself.
 */
public interface BaseViewerState extends ViewerState {
}
