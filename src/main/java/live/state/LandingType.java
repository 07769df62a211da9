/*
 * Four landing states plus companion predicates that test whether a state involves an external
 * landing.
 */
package live.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum LandingType {
    SMARTSTORE,
    EXTERNAL,
    SMARTSTORE_EXTERNAL,
    NONE,
    ;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Null and NONE give false in both checks; SMARTSTORE_EXTERNAL counts as using external
         * but not as external-only.
         */
        public final boolean usesExternal(final @Nullable LandingType landingType) {
            return landingType == SMARTSTORE_EXTERNAL || landingType == EXTERNAL;
        }

        public final boolean isExternalOnly(final @Nullable LandingType landingType) {
            return landingType == EXTERNAL;
        }
    }

    @NotNull
    public static final LandingType.Companion COMPANION = new LandingType.Companion(null);
}
