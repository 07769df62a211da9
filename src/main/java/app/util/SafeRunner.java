/*
 * Provides a shared do-nothing Cancelable and a helper that runs a block and turns any thrown
 * exception or error into a null result.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SafeRunner {

    private static final Cancelable NO_OP = new Cancelable() {
        @Override
        public void cancel() {
        }
    };

    // Runs the block and returns null instead of throwing.
    @Nullable
    public static final <R> R runCatching(@NotNull Function0<? extends R> function0) {
        Intrinsics.checkNotNullParameter(function0, "block");
        try {
            return function0.invoke();
        } catch (Throwable th) {
            // Throwable is caught, so errors are swallowed too, and a null result cannot tell a
            // failure from a block that returned null.
            return null;
        }
    }

    @NotNull
    public static final Cancelable getNO_OP() {
        return NO_OP;
    }
}
