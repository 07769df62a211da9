/*
 * Declares three callbacks for expanded and closed states and for release.
 */
package app.live.api;

public interface StateListener {
    void onExpanded();

    void onClosed();

    void release();
}
