/*
 * Exposes a single boolean, isEnabled, for callers to check.
 */
package app.lounge;

public interface LoungeFeatureToggle {

    boolean isEnabled();

}
