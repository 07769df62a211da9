/*
 * Callback receiving the new disappearance flag whenever it flips.
 */
package ads;

public interface DisappearanceChangeListener {
    void onDisappearanceChanged(boolean z);
}
