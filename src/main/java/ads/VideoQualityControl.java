/*
 * Declares the contract of a video quality control together with its helper types. QualityFlags
 * and the interface constants hold the same bit values, one per quality level, and getFlags
 * results are tested against them by bitwise AND. PriorQuality is an immutable
 * resolution-and-bitrate pair with an UNSET sentinel of -1 and -1.0. VideoQualityControlDefaults
 * holds static bodies that take the control as thiz: flag testing, do-nothing release and
 * resolution setters, and a masked dispatcher.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * VideoQualityControl
 * <p>
 * Interface for setting video quality of the video player.
 */
public interface VideoQualityControl {

    /**
     * QualityListener
     * <p>
     * Listener for VideoQuality events.
     */
    interface QualityListener {
        /**
         * Called with the AdSlot whose quality changed.
         */
        void onQualityChanged(@org.jetbrains.annotations.NotNull AdSlot adSlot);
    }

    final class QualityFlags {
        /**
         * Single shared instance, exposed as the interface constant FLAGS; the private constructor
         * keeps it the only one.
         */
        static final QualityFlags INSTANCE = new QualityFlags();

        /**
         * Levels sit four bits apart at 1, 16 and 256, so FLAG_ALL is 273.
         */
        public static final int FLAG_FIRST = 0x1 << 0;
        public static final int FLAG_MID = 0x1 << 4;
        public static final int FLAG_HIGH = 0x1 << 8;
        public static final int FLAG_ALL = FLAG_FIRST | FLAG_MID | FLAG_HIGH;

        private QualityFlags() {
        }

        /**
         * True when any bit of flag is set in flags: hasFlag(FLAG_ALL, FLAG_MID) is 273 & 16 = 16,
         * true, and hasFlag(17, FLAG_HIGH) is 17 & 256 = 0, false. A multi-bit flag needs only one
         * match, so hasFlag(FLAG_FIRST, FLAG_ALL) is true.
         */
        public final boolean hasFlag(int flags, int flag) {
            return (flags & flag) != 0;
        }

        /**
         * Marks int values that hold quality flags.
         */
        @Retention(RetentionPolicy.SOURCE)
        @kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
        public @interface Flag {
        }
    }

    /**
     * PriorQuality
     * <p>
     * Resolution and bitrate of a video.
     */
    final class PriorQuality {
        private final int resolution;
        private final double bitrate;

        public PriorQuality() {
            // Mask 3 sets both bits, so the default instance is resolution 0 and bitrate 0.0,
            // distinct from UNSET.
            this(0, 0.0, 3, null);
        }

        /**
         * Sentinel with -1 and -1.0; it compares unequal to the no-argument default, whose fields
         * are 0.
         */
        @org.jetbrains.annotations.NotNull
        private static final PriorQuality UNSET = new PriorQuality(-1, -1.0);

        public static final class PriorQualityCompanion {
            private PriorQualityCompanion() {
            }

            public PriorQualityCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Unset prior quality.
             */
            @org.jetbrains.annotations.NotNull
            public final PriorQuality getUnset() {
                // Reads the same static UNSET, so every caller gets one shared instance.
                return PriorQuality.getUnset();
            }
        }

        @org.jetbrains.annotations.NotNull
        public static final PriorQualityCompanion COMPANION = new PriorQualityCompanion(null);

        /**
         * No range check: negative values such as UNSET's are accepted as given.
         */
        public PriorQuality(int resolution, double bitrate) {
            this.resolution = resolution;
            this.bitrate = bitrate;
        }

        // Bits 1 and 2 of mask select the default for resolution and bitrate.
        public PriorQuality(int resolution, double bitrate, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 0 : resolution, (mask & 2) != 0 ? 0.0 : bitrate);
        }

        public final int getResolution() {
            return this.resolution;
        }

        public final double getBitrate() {
            return this.bitrate;
        }

        @org.jetbrains.annotations.NotNull
        public final PriorQuality copy(int resolution, double bitrate) {
            return new PriorQuality(resolution, bitrate);
        }

        @Override
        public boolean equals(@org.jetbrains.annotations.Nullable Object object) {
            if (this != object) {
                if (object instanceof PriorQuality) {
                    PriorQuality other = (PriorQuality) object;
                    // Double.compare instead of == makes NaN equal to itself and 0.0 unequal to
                    // -0.0, matching the bit-based hashCode.
                    return this.resolution == other.resolution && Double.compare(this.bitrate, other.bitrate) == 0;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        @org.jetbrains.annotations.NotNull
        @Override
        public String toString() {
            return "PriorQuality(resolution=" + this.resolution + ", bitrate=" + this.bitrate + ")";
        }

        @Override
        public int hashCode() {
            int result = this.resolution;
            // Hashes the raw bits of bitrate: for the default (0, 0.0) the bits are 0, so the
            // result is 0 * 31 + 0 = 0.
            long bits = Double.doubleToLongBits(this.bitrate);
            return result * 31 + Long.valueOf(bits).hashCode();
        }

        /**
         * Bit 1 of mask takes resolution from copyDefaults and bit 2 takes bitrate; with mask 2,
         * copyWithDefaults(q, 720, 9.9, 2, null) yields resolution 720 with the bitrate of q.
         */
        public static PriorQuality copyWithDefaults(PriorQuality copyDefaults, int resolution, double bitrate, int mask, Object marker) {
            if ((mask & 1) != 0) {
                resolution = copyDefaults.resolution;
            }

            if ((mask & 2) != 0) {
                bitrate = copyDefaults.bitrate;
            }

            return copyDefaults.copy(resolution, bitrate);
        }

        public final double getBitrateValue() {
            return this.bitrate;
        }

        public final int getResolutionValue() {
            return this.resolution;
        }

        public static final PriorQuality getUnset() {
            return UNSET;
        }
    }

    /**
     * removeErrorListener
     *
     * @param listener the listener
     */
    void removeErrorListener(@org.jetbrains.annotations.NotNull AdException.AdErrorListener listener);

    /**
     * hasFlag
     * <p>
     * Checks if the control has the provided flag.
     *
     * @param flags The flag to check.
     * @return true if the control has the flag, false otherwise.
     */
    boolean hasFlag(int flags);

    /**
     * setMuted
     *
     * @param isMuted true if the player should be muted, false otherwise.
     */
    void setMuted(boolean isMuted);

    /**
     * release
     */
    void release();

    /**
     * setPriorVideoQuality
     *
     * @param priorQuality Quality settings from a video.
     */
    void setPriorVideoQuality(@org.jetbrains.annotations.NotNull PriorQuality priorQuality);

    /**
     * isEnabled
     */
    boolean isEnabled();

    /**
     * setExtras
     *
     * @param extras the extras
     */
    void setExtras(@org.jetbrains.annotations.Nullable Map<String, String> extras);

    /**
     * getExtras
     */
    @org.jetbrains.annotations.Nullable
    Map<String, String> getExtras();

    /**
     * addQualityListener
     *
     * @param listener the listener
     */
    void addQualityListener(@org.jetbrains.annotations.NotNull QualityListener listener);

    /**
     * removeQualityListener
     *
     * @param listener the listener
     */
    void removeQualityListener(@org.jetbrains.annotations.NotNull QualityListener listener);

    /**
     * addErrorListener
     *
     * @param listener the listener
     */
    void addErrorListener(@org.jetbrains.annotations.NotNull AdException.AdErrorListener listener);

    /**
     * setVideoFormat
     *
     * @param videoFormat The video format.
     */
    void setVideoFormat(@org.jetbrains.annotations.NotNull StreamDisplayContainer videoFormat);

    /**
     * setAdRequest
     *
     * @param adRequest The ad request.
     */
    void setAdRequest(@org.jetbrains.annotations.NotNull AdRequest adRequest);

    /**
     * getFlags
     *
     * @return The flags this instance supports.
     */
    int getFlags();

    /**
     * setPriorVideoResolution
     *
     * @param resolution the resolution
     */
    @kotlin.Deprecated(message = "Use setPriorVideoQuality")
    void setPriorVideoResolution(int resolution);

    final class VideoQualityControlDefaults {
        public static void noop() {
        }

        /**
         * Any overlap counts: with getFlags() returning 257 (FLAG_FIRST|FLAG_HIGH),
         * hasFlag(FLAG_MID) gives 257 & 16 = 0, false, while hasFlag(FLAG_ALL) gives 257, true.
         */
        public static boolean hasFlag(@org.jetbrains.annotations.NotNull VideoQualityControl thiz, int flags) {
            return (thiz.getFlags() & flags) != 0;
        }

        /**
         * Empty body: a control that keeps this default frees nothing on release.
         */
        public static void releaseDefault(@org.jetbrains.annotations.NotNull VideoQualityControl thiz) {
        }

        @kotlin.Deprecated(message = "Use setPriorVideoQuality")
        public static void setPriorVideoResolution(
                @org.jetbrains.annotations.NotNull VideoQualityControl thiz, int resolution) {
            // noop
        }

        /**
         * A non-null marker throws before anything else; otherwise bit 1 of mask replaces
         * resolution with 0 and the call goes through the control's own setPriorVideoResolution,
         * so an override still runs.
         */
        public static void setPriorVideoResolutionWithDefaults(VideoQualityControl control, int resolution, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPriorVideoResolution");
            }

            if ((mask & 1) != 0) {
                resolution = 0;
            }

            control.setPriorVideoResolution(resolution);
        }
    }

    /**
     * Repeat the QualityFlags values; FLAG_ALL 273 is 1 | 16 | 256, a literal that does not follow
     * edits to the other three.
     */
    int FLAG_FIRST = 1;
    int FLAG_MID = 16;
    int FLAG_HIGH = 256;
    int FLAG_ALL = 273;
    /**
     * Gives access to hasFlag through the interface as FLAGS.
     */
    @org.jetbrains.annotations.NotNull
    QualityFlags FLAGS = QualityFlags.INSTANCE;
}
