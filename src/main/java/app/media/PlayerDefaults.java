/*
 * Holds one float constant, ZERO, equal to 0.0f, plus a Companion object with no members.
 */
package app.media;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlayerDefaults {

    public static final float ZERO = 0.0f;

    @NonNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
