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
    // The short clip's broadcaster, as an alarm prompt shows it.
    @Nullable
    private String nickname;
    @Nullable
    private String profileUrl;
    @Nullable
    private String broadcasterEndUrl;
    @Nullable
    private Boolean isSmartStore;
    // What the short-clip viewer shows of the clip: title, description, subtitle, whether it is on air and muted.
    @Nullable
    private String title;
    @Nullable
    private String description;
    @Nullable
    private String subtitle;
    @Nullable
    private Boolean isOnAir;
    @Nullable
    private Boolean isMuted;
    // The clip's stream, as a broadcast's answer carries its playback.
    @Nullable
    private String playback;

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getDescription() {
        return description;
    }

    @Nullable
    public final String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public final Boolean isOnAir() {
        return isOnAir;
    }

    @Nullable
    public final Boolean isMuted() {
        return isMuted;
    }

    @Nullable
    public final String getPlayback() {
        return playback;
    }

    @Nullable
    public final String getNickname() {
        return nickname;
    }

    @Nullable
    public final String getProfileUrl() {
        return profileUrl;
    }

    @Nullable
    public final String getBroadcasterEndUrl() {
        return broadcasterEndUrl;
    }

    @Nullable
    public final Boolean isSmartStore() {
        return isSmartStore;
    }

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
