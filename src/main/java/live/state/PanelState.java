/*
 * Two panel states; isClosed is true only for CLOSE.
 */
package live.state;

public enum PanelState {
    OPEN,
    CLOSE,
    ;

    public final boolean isClosed() {
        return this == CLOSE;
    }
}
