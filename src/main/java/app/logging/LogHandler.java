package app.logging;

import app.logger.LogLevel;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * log handler
 */
public interface LogHandler {
    /**
     * handle log
     *
     * @param level             log level
     * @param msg               log message
     * @param tr                throwable
     * @param localAttributes   local attributes
     * @param uploadTimeStamp   upload time stamp
     */
    void handleLog(@NotNull LogLevel level, @NotNull String msg, @Nullable Throwable tr,
                   @NotNull Map<String, ? extends Object> localAttributes, @Nullable Long uploadTimeStamp);

    /**
     * add attribute, which will be reported with every log
     *
     * @param key   attribute key
     * @param value attribute value
     */
    void addAttribute(@NotNull String key, @Nullable String value);

    /**
     * get attribute value by key
     *
     * @param key key name
     * @return attribute value, if not exist, return null
     */
    @Nullable
    String getAttribute(@NotNull String key);

    /**
     * remove added attribute
     *
     * @param key attribute key
     */
    void removeAttribute(@NotNull String key);

    /**
     * Static helper that fills in defaulted arguments of handleLog for callers that omit them.
     */
    final class DefaultImpls {
        // bits in mask select which arguments take their default values
        public static void handleLog$default(LogHandler handler, LogLevel level, String msg, Throwable tr,
                                             Map localAttributes, Long uploadTimeStamp, int mask, Object marker) {
            // A non-null marker means a super call with default arguments, which is rejected
            // rather than forwarded.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleLog");
            }
            // Bit 4 drops tr, bit 8 substitutes an empty map and bit 0x10 drops the timestamp;
            // level and msg always pass through. For example, mask 0x1C sends null, an empty map
            // and null.
            handler.handleLog(level, msg, (mask & 4) != 0 ? null : tr,
                    (mask & 8) != 0 ? MapsKt.emptyMap() : localAttributes,
                    (mask & 0x10) != 0 ? null : uploadTimeStamp);
        }
    }
}
