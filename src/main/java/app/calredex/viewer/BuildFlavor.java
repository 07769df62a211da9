/*
 * Lists the known build flavors and maps a flavor string to one of them, falling back to REAL for
 * any name it does not know.
 */
package app.calredex.viewer;

import org.jetbrains.annotations.NotNull;

public enum BuildFlavor {
    DEV,
    QA,
    QA2,
    BETA,
    STAGE,
    REAL;

    public static final @NotNull Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        /**
         * Matching is case-insensitive on the input, so "qa2" gives QA2, while an unknown name
         * such as "prod" gives REAL.
         */
        public @NotNull BuildFlavor fromFlavor(@NotNull String flavor) {
            for (BuildFlavor buildFlavor : BuildFlavor.values()) {
                if (buildFlavor.name().equals(flavor.toUpperCase())) {
                    return buildFlavor;
                }
            }
            return REAL;
        }
    }
}
