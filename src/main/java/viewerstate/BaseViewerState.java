package viewerstate;

/**
 * The base of the viewer's state streams (shopping.solrera.ViewerLiveData extends it). No caller reads a
 * member through the base itself.
 */
public interface BaseViewerState {
}
