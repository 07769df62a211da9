/*
 * Extends ViewerState with a single setter for the live flag.
 */
package app.viewer.state;

public interface ViewerExtraState extends ViewerState {
    void setLive(boolean isLive);
}
