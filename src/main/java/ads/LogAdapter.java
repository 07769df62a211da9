/*
 * Bridges the AdLogger interface to Logger2: info, warn and error forward tag, message and
 * optional throwable unchanged, while debug and verbose only validate their arguments and write
 * nothing.
 */
package ads;

import adlog.AdLogger;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogAdapter implements AdLogger {
    /**
     * Both tag and msg must be non-null or checkNotNullParameter throws before anything is logged;
     * tr may be null and is passed through as is.
     */
    @Override
    public void info(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Logger2.info(tag, msg, tr);
    }

    @Override
    public void warn(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Logger2.warn(tag, msg, tr);
    }

    @Override
    public void error(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Logger2.error(tag, msg, tr);
    }

    /**
     * The null checks still apply here, so a null tag throws even though no output follows.
     */
    @Override
    public void debug(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
    @Override
    public void verbose(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
