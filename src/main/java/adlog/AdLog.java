package adlog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Log sink of the ad settings (AdSettings.adLog); LogAdapter hands it on to Logger2.
 */
public interface AdLog {
    void info(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr);

    void warn(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr);

    void error(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr);

    void debug(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr);

    void verbose(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr);
}
