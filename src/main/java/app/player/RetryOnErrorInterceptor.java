/*
 * Error handler that answers with a fail result when findCause, given RetryablePredicate, finds an
 * HttpException for the thrown error; otherwise it returns null so the error is left to other
 * handlers.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RetryOnErrorInterceptor
    implements ErrorHandler {

    @Nullable
    @Override
    public Result handle(@NotNull Throwable e, int retryCount, long timeMs, @NotNull PlaybackEngine player) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(player, "player");

        final Throwable error = ThrowablesKt.findCause(e, RetryablePredicate.INSTANCE);
        if(error != null) {
            return ErrorHandler.Factory.createFailResult();
        }

        return null;
    }
}
