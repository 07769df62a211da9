package jalvovan;

import calredex.jalvovan.JalvoVanStatus;

import org.jetbrains.annotations.Nullable;

/**
 * A short clip (JalvoVan) as the server answers it (read by Gson). Polling runs on the intervals it
 * carries: INFO and COUNT on pollingInterval, DT on dtPollingInterval, each only when the server sends
 * one. Other members are added as their callers join.
 */
public final class JalvoVanInfo {
    @Nullable
    private JalvoVanStatus status;
    @Nullable
    private Integer pollingInterval;
    @Nullable
    private Integer dtPollingInterval;

    @Nullable
    public final JalvoVanStatus getStatus() {
        return status;
    }

    /** In milliseconds. */
    @Nullable
    public final Integer getPollingInterval() {
        return pollingInterval;
    }

    /** In milliseconds. */
    @Nullable
    public final Integer getDtPollingInterval() {
        return dtPollingInterval;
    }

    public final boolean isPollingAvailable() {
        return pollingInterval != null;
    }

    public final boolean isDtPollingAvailable() {
        return dtPollingInterval != null;
    }
}
