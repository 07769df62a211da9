/*
 * Defines a Throwable that carries a required ErrorReason alongside the usual message and cause.
 * Companion.fromStatusCode builds one whose message joins the reason and a status code. The
 * $default forms fill in an omitted message, cause or status code before calling the full
 * versions.
 */
package app.player;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerException2 extends Throwable {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final ErrorReason reason;

    public enum ErrorReason {
        LOAD_FAILED,
        DISCONNECTED,
        UNSUPPORTED,
        UNEXPECTED
    }

    public PlayerException2(ErrorReason errorReason, String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces message with an empty string and bit 4 replaces cause with null; for
        // example, mask 4 keeps the message and drops the cause.
        this(errorReason, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? null : cause);
    }

    @NotNull
    public final ErrorReason getReason() {
        return this.reason;
    }

    public PlayerException2(@NotNull ErrorReason errorReason, @Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(errorReason, "errorReason");
        this.reason = errorReason;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final PlayerException2 fromStatusCode(@NotNull ErrorReason errorReason, @Nullable Integer statusCode) {
            Intrinsics.checkNotNullParameter(errorReason, "errorReason");
            // Example: LOAD_FAILED with 404 yields "LOAD_FAILED : statusCode = 404", and a null
            // statusCode ends the message in "= null".
            return new PlayerException2(errorReason, errorReason + " : statusCode = " + statusCode, null, 4, null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 2 marks statusCode as omitted and substitutes 0, so the message then ends in "= 0"
         * rather than "= null".
         */
        public static PlayerException2 fromStatusCode$default(Companion companion, ErrorReason errorReason, Integer statusCode, int mask, Object unused) {
            if ((mask & 2) != 0) {
                statusCode = Integer.valueOf(0);
            }
            return companion.fromStatusCode(errorReason, statusCode);
        }
    }
}
