/*
 * Holds the "SM" prefix string as a constant, behind a single instance and a private constructor.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

public final class SmConstants {
    @NotNull
    public static final String SM_PREFIX = "SM";
    @NotNull
    public static final SmConstants INSTANCE = new SmConstants();

    private SmConstants() {
    }
}
