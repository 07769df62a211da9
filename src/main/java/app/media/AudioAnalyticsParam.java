/*
 * Holds nine analytics values for an audio item (eight strings and a skip flag) and converts them
 * to and from a string map keyed by the KEY_ constants. fromMap reads each key and uses "" for an
 * absent key, and it treats a null or empty map as all defaults. toMap writes every field back,
 * with the flag as "true" or "false", so passing an instance through toMap and then fromMap gives
 * an equal instance. Instances never change after construction: copy and copy$default build
 * altered copies, and equals and hashCode compare all nine fields.
 */
package app.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every string field is non-null because the constructor checks it, so a missing value is
 * represented as "" rather than null.
 */
public final class AudioAnalyticsParam {
    @NonNull
    public static final Companion COMPANION = new Companion(null);
    /**
     * The key constants are shared by fromMap and toMap, so renaming one changes the map format in
     * both directions at once.
     */
    private static final String KEY_AUDIO_ID = "audioId";
    private static final String KEY_CID = "cid";
    private static final String KEY_CNO = "cno";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_PARTNER = "partner";
    private static final String KEY_PLAY_HISTORY_GROUP_ID = "playHistoryGroupId";
    private static final String KEY_REG = "reg";
    private static final String KEY_SKIP = "skip";
    private static final String KEY_STG = "stg";
    @NonNull
    private final String audioId;
    @NonNull
    private final String cpContentId;
    @NonNull
    private final String cpNo;
    @NonNull
    private final String extra;
    @NonNull
    private final String partner;
    @NonNull
    private final String playHistoryGroupId;
    @NonNull
    private final String region;
    private final boolean skipPlayHistory;
    @NonNull
    private final String stg;

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public final AudioAnalyticsParam fromMap(@Nullable Map<String, String> map) {
            // A null or empty map gives the all-default instance. Mask 511 sets bits 0 to 8, so
            // all nine arguments are replaced: each string becomes "" and the flag becomes false.
            if (map == null || map.isEmpty()) {
                return new AudioAnalyticsParam(null, null, null, null, null, null, null, null, false, 511, null);
            }
            String extra = map.get(AudioAnalyticsParam.KEY_EXTRA);
            // Each absent key falls back to this empty string, so the non-null checks in the
            // constructor never fail on map input.
            String empty = "";
            if (extra == null) {
                extra = empty;
            }
            String stg = map.get(AudioAnalyticsParam.KEY_STG);
            if (stg == null) {
                stg = empty;
            }
            String audioId = map.get(AudioAnalyticsParam.KEY_AUDIO_ID);
            if (audioId == null) {
                audioId = empty;
            }
            String cpContentId = map.get(AudioAnalyticsParam.KEY_CID);
            if (cpContentId == null) {
                cpContentId = empty;
            }
            String cpNo = map.get(AudioAnalyticsParam.KEY_CNO);
            if (cpNo == null) {
                cpNo = empty;
            }
            String region = map.get(AudioAnalyticsParam.KEY_REG);
            if (region == null) {
                region = empty;
            }
            String partner = map.get(AudioAnalyticsParam.KEY_PARTNER);
            if (partner == null) {
                partner = empty;
            }
            String playHistoryGroupId = map.get(AudioAnalyticsParam.KEY_PLAY_HISTORY_GROUP_ID);
            if (playHistoryGroupId == null) {
                playHistoryGroupId = empty;
            }
            // The skip value goes through Boolean.parseBoolean, so only "true" in any letter case
            // gives true. Values such as "yes" or "1", and a missing key, give false.
            String skip = map.get(AudioAnalyticsParam.KEY_SKIP);
            // The arguments follow the constructor order (extra, stg, audioId, ...), not the order
            // in which the keys are declared.
            return new AudioAnalyticsParam(extra, stg, audioId, cpContentId, cpNo, region, partner, playHistoryGroupId, skip != null ? Boolean.parseBoolean(skip) : false);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AudioAnalyticsParam() {
        // Mask 511 marks all nine parameters, so a no-argument instance has "" in every string and
        // false in the flag.
        this(null, null, null, null, null, null, null, null, false, 511, null);
    }

    public AudioAnalyticsParam(@NonNull String extra, @NonNull String stg, @NonNull String audioId, @NonNull String cpContentId, @NonNull String cpNo, @NonNull String region, @NonNull String partner, @NonNull String playHistoryGroupId, boolean skipPlayHistory) {
        // Each check throws on a null argument before any field is assigned, so no instance can
        // hold a null string.
        Intrinsics.checkNotNullParameter(extra, "extra");
        Intrinsics.checkNotNullParameter(stg, "stg");
        Intrinsics.checkNotNullParameter(audioId, "audioId");
        Intrinsics.checkNotNullParameter(cpContentId, "cpContentId");
        Intrinsics.checkNotNullParameter(cpNo, "cpNo");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(partner, "partner");
        Intrinsics.checkNotNullParameter(playHistoryGroupId, "playHistoryGroupId");
        this.extra = extra;
        this.stg = stg;
        this.audioId = audioId;
        this.cpContentId = cpContentId;
        this.cpNo = cpNo;
        this.region = region;
        this.partner = partner;
        this.playHistoryGroupId = playHistoryGroupId;
        this.skipPlayHistory = skipPlayHistory;
    }

    // Default-argument constructor: each bit set in mask replaces that argument with its default.
    public AudioAnalyticsParam(String extra, String stg, String audioId, String cpContentId, String cpNo, String region, String partner, String playHistoryGroupId, boolean skipPlayHistory, int mask, DefaultConstructorMarker marker) {
        // Each bit in the mask maps to one argument in parameter order. For example, mask 3 (bits
        // 0 and 1) replaces extra and stg with "" and keeps the other seven arguments.
        this((mask & 1) != 0 ? "" : extra, (mask & 2) != 0 ? "" : stg, (mask & 4) != 0 ? "" : audioId, (mask & 8) != 0 ? "" : cpContentId, (mask & 16) != 0 ? "" : cpNo, (mask & 32) != 0 ? "" : region, (mask & 64) != 0 ? "" : partner, (mask & 128) != 0 ? "" : playHistoryGroupId, (mask & 256) != 0 ? false : skipPlayHistory);
    }

    @NonNull
    public final String getExtra() {
        return this.extra;
    }

    @NonNull
    public final String getStg() {
        return this.stg;
    }

    @NonNull
    public final String getAudioId() {
        return this.audioId;
    }

    @NonNull
    public final String getCpContentId() {
        return this.cpContentId;
    }

    @NonNull
    public final String getCpNo() {
        return this.cpNo;
    }

    @NonNull
    public final String getRegion() {
        return this.region;
    }

    @NonNull
    public final String getPartner() {
        return this.partner;
    }

    @NonNull
    public final String getPlayHistoryGroupId() {
        return this.playHistoryGroupId;
    }

    public final boolean getSkipPlayHistory() {
        return this.skipPlayHistory;
    }

    /**
     * The componentN accessors return fields in constructor order, from extra as 1 to
     * skipPlayHistory as 9, so code that destructures an instance depends on that order.
     */
    @NonNull
    public final String component1() {
        return this.extra;
    }

    @NonNull
    public final String component2() {
        return this.stg;
    }

    @NonNull
    public final String component3() {
        return this.audioId;
    }

    @NonNull
    public final String component4() {
        return this.cpContentId;
    }

    @NonNull
    public final String component5() {
        return this.cpNo;
    }

    @NonNull
    public final String component6() {
        return this.region;
    }

    @NonNull
    public final String component7() {
        return this.partner;
    }

    @NonNull
    public final String component8() {
        return this.playHistoryGroupId;
    }

    public final boolean component9() {
        return this.skipPlayHistory;
    }

    /**
     * Builds a new instance and leaves this one unchanged; every string argument must be non-null,
     * as in the constructor.
     */
    @NonNull
    public final AudioAnalyticsParam copy(@NonNull String extra, @NonNull String stg, @NonNull String audioId, @NonNull String cpContentId, @NonNull String cpNo, @NonNull String region, @NonNull String partner, @NonNull String playHistoryGroupId, boolean skipPlayHistory) {
        Intrinsics.checkNotNullParameter(extra, "extra");
        Intrinsics.checkNotNullParameter(stg, "stg");
        Intrinsics.checkNotNullParameter(audioId, "audioId");
        Intrinsics.checkNotNullParameter(cpContentId, "cpContentId");
        Intrinsics.checkNotNullParameter(cpNo, "cpNo");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(partner, "partner");
        Intrinsics.checkNotNullParameter(playHistoryGroupId, "playHistoryGroupId");
        return new AudioAnalyticsParam(extra, stg, audioId, cpContentId, cpNo, region, partner, playHistoryGroupId, skipPlayHistory);
    }

    @NonNull
    public String toString() {
        return "AudioAnalyticsParam(extra=" + this.extra + ", stg=" + this.stg + ", audioId=" + this.audioId + ", cpContentId=" + this.cpContentId + ", cpNo=" + this.cpNo + ", region=" + this.region + ", partner=" + this.partner + ", playHistoryGroupId=" + this.playHistoryGroupId + ", skipPlayHistory=" + this.skipPlayHistory + ")";
    }

    /**
     * Folds the fields in constructor order as result = (result + fieldHash) * 31, and the flag
     * adds 1 or 0 at the end without a further multiply. A default instance hashes to 0 because
     * "".hashCode() is 0, and the same instance with the flag set hashes to 1.
     */
    public int hashCode() {
        String extra = this.extra;
        int hash = 0;
        int result = (extra != null ? extra.hashCode() : 0) * 31;
        String stg = this.stg;
        result = (result + (stg != null ? stg.hashCode() : 0)) * 31;
        String audioId = this.audioId;
        result = (result + (audioId != null ? audioId.hashCode() : 0)) * 31;
        String cpContentId = this.cpContentId;
        result = (result + (cpContentId != null ? cpContentId.hashCode() : 0)) * 31;
        String cpNo = this.cpNo;
        result = (result + (cpNo != null ? cpNo.hashCode() : 0)) * 31;
        String region = this.region;
        result = (result + (region != null ? region.hashCode() : 0)) * 31;
        String partner = this.partner;
        result = (result + (partner != null ? partner.hashCode() : 0)) * 31;
        String playHistoryGroupId = this.playHistoryGroupId;
        if (playHistoryGroupId != null) {
            hash = playHistoryGroupId.hashCode();
        }
        result = (result + hash) * 31;
        int skipHash = this.skipPlayHistory ? 1 : 0;
        return result + skipHash;
    }

    /**
     * A reference to the same object is equal at once. Otherwise the other object must be an
     * AudioAnalyticsParam whose eight strings and flag all match.
     */
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof AudioAnalyticsParam) {
                AudioAnalyticsParam audioAnalyticsParam = (AudioAnalyticsParam) obj;
                if (Intrinsics.areEqual(this.extra, audioAnalyticsParam.extra) && Intrinsics.areEqual(this.stg, audioAnalyticsParam.stg) && Intrinsics.areEqual(this.audioId, audioAnalyticsParam.audioId) && Intrinsics.areEqual(this.cpContentId, audioAnalyticsParam.cpContentId) && Intrinsics.areEqual(this.cpNo, audioAnalyticsParam.cpNo) && Intrinsics.areEqual(this.region, audioAnalyticsParam.region) && Intrinsics.areEqual(this.partner, audioAnalyticsParam.partner) && Intrinsics.areEqual(this.playHistoryGroupId, audioAnalyticsParam.playHistoryGroupId) && this.skipPlayHistory == audioAnalyticsParam.skipPlayHistory) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The result always has nine entries, empty strings included, and the flag is stored through
     * String.valueOf as "true" or "false", which fromMap reads back unchanged.
     */
    @NonNull
    public final Map<String, String> toMap() {
        return MapsKt.mapOf(TuplesKt.to(KEY_EXTRA, this.extra), TuplesKt.to(KEY_STG, this.stg), TuplesKt.to(KEY_AUDIO_ID, this.audioId), TuplesKt.to(KEY_CID, this.cpContentId), TuplesKt.to(KEY_CNO, this.cpNo), TuplesKt.to(KEY_REG, this.region), TuplesKt.to(KEY_PARTNER, this.partner), TuplesKt.to(KEY_PLAY_HISTORY_GROUP_ID, this.playHistoryGroupId), TuplesKt.to(KEY_SKIP, String.valueOf(this.skipPlayHistory)));
    }

    /**
     * A set bit keeps this instance's current value for that argument instead of the passed one.
     * For example, mask 510 (every bit except bit 0) replaces only extra.
     */
    public static AudioAnalyticsParam copy$default(AudioAnalyticsParam audioAnalyticsParam, String extra, String stg, String audioId, String cpContentId, String cpNo, String region, String partner, String playHistoryGroupId, boolean skipPlayHistory, int mask, Object unused) {
        return audioAnalyticsParam.copy((mask & 1) != 0 ? audioAnalyticsParam.extra : extra, (mask & 2) != 0 ? audioAnalyticsParam.stg : stg, (mask & 4) != 0 ? audioAnalyticsParam.audioId : audioId, (mask & 8) != 0 ? audioAnalyticsParam.cpContentId : cpContentId, (mask & 16) != 0 ? audioAnalyticsParam.cpNo : cpNo, (mask & 32) != 0 ? audioAnalyticsParam.region : region, (mask & 64) != 0 ? audioAnalyticsParam.partner : partner, (mask & 128) != 0 ? audioAnalyticsParam.playHistoryGroupId : playHistoryGroupId, (mask & 256) != 0 ? audioAnalyticsParam.skipPlayHistory : skipPlayHistory);
    }
}
