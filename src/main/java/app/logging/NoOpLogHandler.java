/*
 * Implements the log handler interface with methods that store and send nothing. Each call only
 * writes an internal warning that the logger may have been built wrongly, so a logger left with
 * this handler drops every log and attribute change but leaves a trace in internal diagnostics.
 */
package app.logging;

import context.ContextHolder;

import app.logger.LogLevel;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import diagnostics.InternalLogger;

/**
 * logHandler without operation
 */
public final class NoOpLogHandler implements LogHandler {
    @Override
    public void handleLog(@NotNull LogLevel level,
                          @NotNull String msg,
                          @Nullable Throwable tr,
                          @NotNull Map<String, ? extends Object> localAttributes,
                          @Nullable Long uploadTimeStamp) {
        InternalLogger.warning(
                ContextHolder.getContext(),
                "NoOpLogHandler handleLog, It's a no op log handler! There may be something wrong when " +
                        "building the logger",
                null, null, 6, null
        );
    }

    @Override
    public void addAttribute(@NotNull String key, @Nullable String value) {
        // The value is discarded, so a later getAttribute for the same key still returns null.
        InternalLogger.warning(
                ContextHolder.getContext(),
                "NoOpLogHandler addAttribute, It's a no op log handler! There may be something wrong when " +
                        "building the logger",
                null, null, 6, null
        );
    }

    @Nullable
    @Override
    public String getAttribute(@NotNull String key) {
        InternalLogger.warning(
                ContextHolder.getContext(),
                "NoOpLogHandler getAttribute, It's a no op log handler! There may be something wrong when " +
                        "building the logger",
                null, null, 6, null
        );
        // Returns null for every key because nothing is kept, so callers can't tell this apart
        // from an attribute that was never added.
        return null;
    }

    @Override
    public void removeAttribute(@NotNull String key) {
        // There is nothing to remove; the warning is the only effect.
        InternalLogger.warning(
                ContextHolder.getContext(),
                "NoOpLogHandler removeAttribute, It's a no op log handler! There may be something wrong when " +
                        "building the logger",
                null, null, 6, null
        );
    }
}
