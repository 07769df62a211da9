package quality;

import app.calredex.viewer.CalreDexEventTracker;

import live.model.LiveViewIcon;

import org.jetbrains.annotations.NotNull;

/**
 * The video qualities whose choice in the viewer's option list is logged, one per resolution click
 * code the tracker knows (LiveViewIcon.LIVE_RESOLUTION_*). The title is the video track's label
 * ("AUTO" for the adaptive track, "1080p" ...); a Dolby Vision track has its own entry.
 */
public enum QualityOption {
    AUTO("AUTO", false, LiveViewIcon.LIVE_RESOLUTION_AUTO),
    AUTO_DOLBY("AUTO", true, LiveViewIcon.LIVE_RESOLUTION_AUTO_DOLBY),
    QUALITY_1080P("1080p", false, LiveViewIcon.LIVE_RESOLUTION_1080P),
    QUALITY_1080P_DOLBY("1080p", true, LiveViewIcon.LIVE_RESOLUTION_1080P_DOLBY),
    QUALITY_720P("720p", false, LiveViewIcon.LIVE_RESOLUTION_720P),
    QUALITY_480P("480p", false, LiveViewIcon.LIVE_RESOLUTION_480P),
    QUALITY_360P("360p", false, LiveViewIcon.LIVE_RESOLUTION_360P);

    @NotNull
    private final String title;
    private final boolean dolbyVision;
    @NotNull
    private final LiveViewIcon icon;

    QualityOption(@NotNull String title, boolean dolbyVision, @NotNull LiveViewIcon icon) {
        this.title = title;
        this.dolbyVision = dolbyVision;
        this.icon = icon;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public final boolean isDolbyVision() {
        return dolbyVision;
    }

    /** Sends this quality's click log for the page's current state (standby, on air or ended). */
    public final void onSelected() {
        CalreDexEventTracker.INSTANCE.sendEventSet(icon);
    }
}
