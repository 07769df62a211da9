/*
 * Defines time sentinels plus string codes for ad roll positions, non-linear ad kinds and tracking
 * events such as impression, quartiles, pause and close; the class holds only constants.
 */
package ads;

import org.jetbrains.annotations.NotNull;

public final class AdEvents {
    /**
     * -1 marks a time that has not been set, kept apart from ZERO_TIME so a real position of 0
     * stays distinguishable.
     */
    public static final long UNSET_TIME = -1;
    public static final long ZERO_TIME = 0;
    /**
     * Roll-position codes are short (end card, pre, mid, post), while the event names below are
     * spelled out in full.
     */
    @NotNull
    public static final String END_CARD = "ec";
    @NotNull
    public static final String PRE_ROLL = "pre";
    @NotNull
    public static final String MID_ROLL = "mid";
    @NotNull
    public static final String POST_ROLL = "post";
    @NotNull
    public static final String NON_LINEAR_OVERLAY = "nonLinearOverlay";
    @NotNull
    public static final String NON_LINEAR = "nonLinear";
    @NotNull
    public static final String IMPRESSION = "impression";
    @NotNull
    public static final String CLICK = "click";
    @NotNull
    public static final String START = "start";
    @NotNull
    public static final String FIRST_QUARTILE = "firstQuartile";
    @NotNull
    public static final String MIDPOINT = "midpoint";
    @NotNull
    public static final String THIRD_QUARTILE = "thirdQuartile";
    @NotNull
    public static final String PROGRESS = "progress";
    @NotNull
    public static final String SKIP = "skip";
    @NotNull
    public static final String COMPLETE = "complete";
    @NotNull
    public static final String PAUSE = "pause";
    @NotNull
    public static final String RESUME = "resume";
    @NotNull
    public static final String CLOSE = "close";
    @NotNull
    public static final String CLOSE_LINEAR = "closeLinear";
    @NotNull
    public static final String CREATIVE_VIEW = "creativeView";
    @NotNull
    public static final String LOUDNESS_NORMALIZATION = "loudnessNormalization";
    @NotNull
    public static final String VERSION_TAG = "GLAD";
}
