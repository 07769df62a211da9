/*
 * Single-method listener that receives a boolean through onValueChanged.
 */
package ads;

public interface Callback {
    void onValueChanged(boolean value);
}
