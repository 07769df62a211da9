package app.security;

import android.content.Context;

/**
 * Interface for classes that provide security checks.
 * It is used for classes which require initialization.
 */
public interface SecurityCheck {

    /**
     * Method used for initializing relevant security checks.
     *
     * @param context application's context
     */
    void init(Context context);

    /**
     * Flag that describes state of checked value in selected state
     *
     * @return boolean state of application validation
     */
    boolean isActive();

    /**
     * Functional value of certain security check
     */
    boolean isSelected();

    /**
     * Whether the check failed (the name CheckBase overrides; by default its selection).
     */
    default boolean hasFailed() {
        return isSelected();
    }
}
