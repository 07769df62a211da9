/*
 * Adds a setter for the visibility flag read through isVisible.
 */
package solrera;

public interface SolreRaVisibilityListener extends SolreRaState {
    void setVisible(boolean visible);
}
