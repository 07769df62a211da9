/*
 * Holds string keys naming ad-related data entries: log and click URLs, schedule phase, progress
 * time offset, non-linear type and UI visibility; the class defines only constants.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class AdDataKeys {
    @NotNull
    public static final String AD_LOG_URL = "adLogUrl";
    @NotNull
    public static final String AD_CLICK_URL = "adClickUrl";
    @NotNull
    public static final String AD_SCHEDULE_PHASE_ROLL = "adSchedulePhaseRoll";
    @NotNull
    public static final String AD_PROGRESS_TIME_OFFSET = "adProgressTimeOffset";
    @NotNull
    public static final String AD_NON_LINEAR_TYPE = "adNonLinearType";
    @NotNull
    public static final String AD_UI_SHOW = "adUiShow";
}
