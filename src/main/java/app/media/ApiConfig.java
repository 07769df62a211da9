/*
 * Holds an immutable media API configuration made of optional endpoint entries (UriDetail), a list
 * of tracking entries, a region, a stage and a map of extra entries. UriDetail pairs an endpoint
 * Uri with optional attached data, a millisecond offset, callback data, an hmac string and
 * headers, and most ApiConfig fields hold one UriDetail. Both classes are value types: equals and
 * hashCode cover every field, and a change means building a new instance through copy or
 * copyWithDefaults. The mask-taking constructors fill each argument that was not passed with its
 * default, which is null everywhere except ApiStage.RELEASE for the stage.
 */
package app.media;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Endpoints and settings of the media API.
 */
public final class ApiConfig {

    /**
     * An endpoint of the media API.
     * @property uri The endpoint URI.
     * @property data Custom data attached to the endpoint.
     * @property offsetMs The offset, in milliseconds.
     */
    public static final class UriDetail{
        /**
         * Required field: the full constructor and copy both reject a null uri before it is
         * stored.
         */
        @NotNull
        private final Uri uri;

        @Nullable
        private final Object data;

        /**
         * Zero when the instance is built through a constructor that omits it.
         */
        private final long offsetMs;

        @Nullable
        private final Map<String, String> callbackData;

        @Nullable
        private final String hmac;

        @Nullable
        private final Map<String, String> headers;

        @JvmOverloads
        public UriDetail(@NotNull Uri uri) {
            // Mask 62 is 2+4+8+16+32, so the mask constructor keeps only uri and defaults the
            // rest: null data, offset 0, and null callbackData, hmac and headers.
            this(uri, null, 0L, null, null, null, 62, null);
        }

        @JvmOverloads
        public UriDetail(@NotNull Uri uri, @Nullable Object data) {
            // Mask 60 (4+8+16+32) keeps uri and data and defaults the other four arguments.
            this(uri, data, 0L, null, null, null, 60, null);
        }

        @JvmOverloads
        public UriDetail(@NotNull Uri uri, @Nullable Object data, long offsetMs) {
            // Mask 56 (8+16+32) keeps the first three arguments, and callbackData, hmac and
            // headers become null.
            this(uri, data, offsetMs, null, null, null, 56, null);
        }

        @JvmOverloads
        public UriDetail(@NotNull Uri uri, @Nullable Object data, long offsetMs, @Nullable Map<String, String> callbackData) {
            // Mask 48 (16+32) defaults only hmac and headers.
            this(uri, data, offsetMs, callbackData, null, null, 48, null);
        }

        @JvmOverloads
        public UriDetail(@NotNull Uri uri, @Nullable Object data, long offsetMs, @Nullable Map<String, String> callbackData, @Nullable String hmac) {
            // Mask 32 defaults only headers to null.
            this(uri, data, offsetMs, callbackData, hmac, null, 32, null);
        }

        @JvmOverloads
        public UriDetail(@NotNull Uri uri, @Nullable Object data, long offsetMs, @Nullable Map<String, String> callbackData, @Nullable String hmac, @Nullable Map<String, String> headers) {
            // Every other constructor ends here, so this check is where a null uri is rejected on
            // construction. The maps and data are stored by reference, not copied.
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.uri = uri;
            this.data = data;
            this.offsetMs = offsetMs;
            this.callbackData = callbackData;
            this.hmac = hmac;
            this.headers = headers;
        }

        /**
         * Each set bit in i replaces the matching argument with its default: 2 data→null, 4
         * offsetMs→0, 8 callbackData, 16 hmac and 32 headers→null. Bit 1 is not tested, so uri is
         * always passed through and must be non-null. For i = 60, obj is kept while j, map, str
         * and map2 are ignored.
         */
        public UriDetail(Uri uri, Object obj, long j, Map map, String str, Map map2, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(uri, (i & 2) != 0 ? null : obj, (i & 4) != 0 ? 0L : j, (i & 8) != 0 ? null : map,
                    (i & 16) != 0 ? null : str, (i & 32) != 0 ? null : map2);
        }
        /** Returns a copy of the given instance; fields whose bit is set in the mask keep their current values. */
        public static /* synthetic */UriDetail copyWithDefaults(UriDetail uriDetail, Uri uri, Object obj, long j, Map map, String str, Map map2, int i, Object obj2) {
            // The bits match the constructor: 1 uri, 2 data, 4 offsetMs, 8 callbackData, 16 hmac,
            // 32 headers. For example, i = 62 with a new Uri yields a copy that differs only in
            // uri.
            Uri uri2 = (i & 1) != 0 ? uriDetail.uri : uri;
            Object obj3 = (i & 2) != 0 ? uriDetail.data : obj;
            long j2 = (i & 4) != 0 ? uriDetail.offsetMs : j;
            Map map3 = (i & 8) != 0 ? uriDetail.callbackData : map;
            String str2 = (i & 16) != 0 ? uriDetail.hmac : str;
            Map map4 = (i & 32) != 0 ? uriDetail.headers : map2;
            // Routing through copy applies the non-null uri check again.
            return uriDetail.copy(uri2, obj3, j2, map3, str2, map4);
        }
        @NotNull
        public final Uri getUri() {
            return this.uri;
        }

        @Nullable
        public final Object getData() {
            return this.data;
        }

        public final long getOffsetMs() {
            return this.offsetMs;
        }

        @Nullable
        public final Map<String, String> getCallbackData() {
            return this.callbackData;
        }

        @Nullable
        public final String getHmac() {
            return this.hmac;
        }

        @Nullable
        public final Map<String, String> getHeaders() {
            return this.headers;
        }

        /**
         * Builds a fresh instance from exactly the given values and takes nothing from this one.
         * For a partial change, use copyWithDefaults.
         */
        @NotNull
        public final UriDetail copy(@NotNull Uri uri, @Nullable Object data, long offsetMs, @Nullable Map<String, String> callbackData, @Nullable String hmac, @Nullable Map<String, String> headers) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            return new UriDetail(uri, data, offsetMs, callbackData, hmac, headers);
        }

        @Override
        public int hashCode() {
            Uri uri = this.uri;
            int i = 0;
            // Fields are folded in declaration order as h = h*31 + fieldHash, with 0 for a null
            // field. Instances that equals finds equal therefore always hash the same.
            int hashCode = (uri != null ? uri.hashCode() : 0) * 31;
            Object obj = this.data;
            // Long.hashCode folds the 64-bit offset into an int by XORing its high and low halves.
            int hashCode2 = (((((hashCode + (obj != null ? obj.hashCode() : 0)) * 31) + Long.hashCode(this.offsetMs)) * 31) + (this.callbackData != null ? this.callbackData.hashCode() : 0)) * 31;
            String str = this.hmac;
            if (str != null) {
                i = str.hashCode();
            }
            int i2 = (hashCode2 + i) * 31;
            Map<String, String> map = this.headers;
            return i2 + (map != null ? map.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // The same reference returns true at once. Otherwise all six fields must match, using
            // null-safe equality for the object fields and == for offsetMs.
            if (this != other) {
                if (other instanceof UriDetail) {
                    UriDetail detail = (UriDetail) other;
                    if (Intrinsics.areEqual(this.uri, detail.uri) && Intrinsics.areEqual(this.data, detail.data)) {
                        if ((this.offsetMs == detail.offsetMs) && Intrinsics.areEqual(this.callbackData, detail.callbackData) && Intrinsics.areEqual(this.hmac, detail.hmac) && Intrinsics.areEqual(this.headers, detail.headers)) {
                            return true;
                        }
                    }
                }

                return false;
            }

            return true;
        }

        /**
         * Returns the same field as getCallbackData. Each ...2 getter in this class mirrors its
         * plainly named counterpart one to one.
         */
        @Nullable
        public final Map<String, String> getCallbackData2() {
            return this.callbackData;
        }

        @Nullable
        public final Object getData2() {
            return this.data;
        }

        @Nullable
        public final Map<String, String> getHeaders2() {
            return this.headers;
        }

        @Nullable
        public final String getHmac2() {
            return this.hmac;
        }

        public final long getOffsetMs2() {
            return this.offsetMs;
        }

        @NotNull
        public final Uri getUri2() {
            return this.uri;
        }

        @Override
        @NotNull
        public String toString() {
            // The text is prefixed with Detail( rather than the class name.
            return "Detail(uri=" + this.uri + ", data=" + this.data + ", offsetMs=" + this.offsetMs + ", callbackData=" + this.callbackData + ", hmac=" + this.hmac + ", headers=" + this.headers + ")";
        }
    }

    /**
     * Stages the API can target; getLabel gives each stage a short text label.
     */
    public enum ApiStage {

        RELEASE,CANDIDATE,DEVELOPMENT;

        @NotNull
        public final String getLabel() {
            String str;
            // Maps each constant to its label: RELEASE → REAL, CANDIDATE → STAGE, DEVELOPMENT →
            // DEV.
            switch (this) {
                case CANDIDATE:
                    str = "STAGE";
                    break;
                case DEVELOPMENT:
                    str = "DEV";
                    break;
                case RELEASE:
                    str = "REAL";
                    break;
                default:
                    // Reached only if a constant is added without a case here, so every new
                    // constant needs a matching label.
                    throw new NoWhenBranchMatchedException();
            }
            return str;
        }
    }

    /**
     * Each endpoint field below is null when not supplied. The no-argument constructor leaves
     * every one of them null.
     */
    @Nullable
    private final UriDetail playCount;

    @Nullable
    private final UriDetail playTime;

    @Nullable
    private final UriDetail share;

    @Nullable
    private final UriDetail playQuality;

    @Nullable
    private final UriDetail watching;

    @Nullable
    private final UriDetail waiting;

    @Nullable
    private final UriDetail liveStatus;

    /**
     * MediaTracking entries. No order or uniqueness is checked.
     */
    @Nullable
    private final List<MediaTracking> trackings;

    @Nullable
    private final UriDetail qoe;

    /**
     * The elements are untyped. The constructor stores the caller's list under an unchecked cast.
     */
    @Nullable
    private final List<Object> metaPolicies;

    @Nullable
    private final String region;

    /**
     * The only required field. It is checked non-null in the main constructor and in copy, and it
     * is RELEASE when defaulted.
     */
    @NotNull
    private final ApiStage stage;

    /**
     * Further UriDetail entries keyed by string; null when not supplied.
     */
    @Nullable
    private final Map<String, UriDetail> extras;

    public ApiConfig() {
        // 8191 is 2^13 − 1, one bit for each of the 13 fields. Every argument is therefore
        // defaulted: twelve nulls and stage RELEASE.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
    }

    /**  @param extras Extra data bag. */
    public ApiConfig(@Nullable UriDetail playCount, @Nullable UriDetail playTime, @Nullable UriDetail share, @Nullable UriDetail playQuality, @Nullable UriDetail watching, @Nullable UriDetail waiting, @Nullable UriDetail liveStatus, @Nullable List<MediaTracking> trackings, @Nullable UriDetail qoe, @Nullable List<? extends  Object> metaPolicies, @Nullable String region, @NotNull ApiStage stage, @Nullable Map<String, UriDetail>extras) {
        // The check runs before any field is assigned, so a null stage throws before anything is
        // stored.
        Intrinsics.checkNotNullParameter(stage, "stage");
        this.playCount = playCount;
        this.playTime = playTime;
        this.share = share;
        this.playQuality = playQuality;
        this.watching = watching;
        this.waiting = waiting;
        this.liveStatus = liveStatus;
        this.trackings = trackings;
        this.qoe = qoe;
        // Narrows the wildcard list type by an unchecked cast. The same list object is kept, not
        // copied.
        this.metaPolicies = (List<Object>) metaPolicies;
        this.region = region;
        this.stage = stage;
        this.extras = extras;
    }

    public ApiConfig(UriDetail uriDetail, UriDetail uriDetail2, UriDetail uriDetail3, UriDetail uriDetail4, UriDetail uriDetail5, UriDetail uriDetail6, UriDetail uriDetail7, List list, UriDetail uriDetail8, List list2, String str, ApiStage stage, Map map, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit k of i (1, 2, 4, … 4096) replaces the k-th argument, in parameter order, with its
        // default. Every default is null except bit 2048, which substitutes ApiStage.RELEASE, so a
        // null stage passes the later check only when that bit is set. For example, i = 2048 keeps
        // every other argument and forces RELEASE.
        this((i & 1) != 0 ? null : uriDetail,
                (i & 2) != 0 ? null : uriDetail2,
                (i & 4) != 0 ? null : uriDetail3,
                (i & 8) != 0 ? null : uriDetail4,
                (i & 16) != 0 ? null : uriDetail5,
                (i & 32) != 0 ? null : uriDetail6,
                (i & 64) != 0 ? null : uriDetail7,
                (i & 128) != 0 ? null : list,
                (i & 256) != 0 ? null : uriDetail8,
                (i & 512) != 0 ? null : list2,
                (i & 1024) != 0 ? null : str,
                (i & 2048) != 0 ? ApiStage.RELEASE : stage,
                ((i & 4096) != 0) ? null : map);
    }

    @Nullable
    public final UriDetail getWaiting() {
        return this.waiting;
    }

    @Nullable
    public final UriDetail getWatching() {
        return this.watching;
    }

    @Nullable
    public final UriDetail getPlayCount() {
        return this.playCount;
    }

    /** Returns a copy of the given instance; fields whose bit is set in the mask keep their current values. */
    public static /* synthetic */ApiConfig copyWithDefaults(ApiConfig apiConfig, UriDetail uriDetail, UriDetail uriDetail2, UriDetail uriDetail3, UriDetail uriDetail4, UriDetail uriDetail5, UriDetail uriDetail6, UriDetail uriDetail7, List list, UriDetail uriDetail8, List list2, String str, ApiStage stage, Map map, int i, Object obj) {
        // The bits follow constructor order, from 1 for playCount to 4096 for extras, but here a
        // set bit keeps this instance's value. For example, i = 8191 − 1024 = 7167 returns a copy
        // that differs only in region.
        UriDetail uriDetail9 = (i & 1) != 0 ? apiConfig.playCount : uriDetail;
        UriDetail uriDetail10 = (i & 2) != 0 ? apiConfig.playTime : uriDetail2;
        UriDetail uriDetail11 = (i & 4) != 0 ? apiConfig.share : uriDetail3;
        UriDetail uriDetail12 = (i & 8) != 0 ? apiConfig.playQuality : uriDetail4;
        UriDetail uriDetail13 = (i & 16) != 0 ? apiConfig.watching : uriDetail5;
        UriDetail uriDetail14 = (i & 32) != 0 ? apiConfig.waiting : uriDetail6;
        UriDetail uriDetail15 = (i & 64) != 0 ? apiConfig.liveStatus : uriDetail7;
        List list3 = (i & 128) != 0 ? apiConfig.trackings : list;
        UriDetail uriDetail16 = (i & 256) != 0 ? apiConfig.qoe : uriDetail8;
        List list4 = (i & 512) != 0 ? apiConfig.metaPolicies : list2;
        String str2 = (i & 1024) != 0 ? apiConfig.region : str;
        // Delegating to copy runs the non-null stage check again, so a null stage with bit 2048
        // clear throws.
        return apiConfig.copy(uriDetail9, uriDetail10, uriDetail11, uriDetail12, uriDetail13, uriDetail14, uriDetail15, list3, uriDetail16, list4, str2, (i & 2048) != 0 ? apiConfig.stage : stage, (i & 4096) != 0 ? apiConfig.extras : map);
    }

    @Nullable
    public final List<Object> getMetaPolicies() {
        return this.metaPolicies;
    }

    @Nullable
    public final String getRegion() {
        return this.region;
    }

    @NotNull
    public final ApiStage getStage() {
        return this.stage;
    }

    @Nullable
    public final Map<String, UriDetail> getExtras() {
        return this.extras;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ApiConfig) {
                ApiConfig apiConfig = (ApiConfig) other;
                // After the same-reference check, all 13 fields are compared with null-safe
                // equality; lists and maps use their own equals.
                if (Intrinsics.areEqual(this.playCount, apiConfig.playCount) && Intrinsics.areEqual(this.playTime, apiConfig.playTime) && Intrinsics.areEqual(this.share, apiConfig.share) && Intrinsics.areEqual(this.playQuality, apiConfig.playQuality) && Intrinsics.areEqual(this.watching, apiConfig.watching) && Intrinsics.areEqual(this.waiting, apiConfig.waiting) && Intrinsics.areEqual(this.liveStatus, apiConfig.liveStatus) && Intrinsics.areEqual(this.trackings, apiConfig.trackings) && Intrinsics.areEqual(this.qoe, apiConfig.qoe) && Intrinsics.areEqual(this.metaPolicies, apiConfig.metaPolicies) && Intrinsics.areEqual(this.region, apiConfig.region) && Intrinsics.areEqual(this.stage, apiConfig.stage) && Intrinsics.areEqual(this.extras, apiConfig.extras)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Nullable
    public final UriDetail getPlayTime() {
        return this.playTime;
    }

    @Nullable
    public final UriDetail getShare() {
        return this.share;
    }

    @Nullable
    public final UriDetail getPlayQuality() {
        return this.playQuality;
    }

    @Nullable
    public final UriDetail getLiveStatus() {
        return this.liveStatus;
    }

    @Nullable
    public final List<MediaTracking> getTrackings() {
        return this.trackings;
    }

    @Nullable
    public final UriDetail getQoe() {
        return this.qoe;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold as UriDetail, over all 13 fields in declaration order.
        // A null field, including a null extras map, adds 0.
        int result = 0;
        UriDetail uriDetail = this.playCount;
        int hashCode17 = (uriDetail != null ? uriDetail.hashCode() : 0) * 31;
        UriDetail uriDetail2 = this.playTime;
        int hashCode = (hashCode17 + (uriDetail2 != null ? uriDetail2.hashCode() : 0)) * 31;
        UriDetail uriDetail3 = this.share;
        int hashCode2 = (hashCode + (uriDetail3 != null ? uriDetail3.hashCode() : 0)) * 31;
        UriDetail uriDetail4 = this.playQuality;
        int hashCode3 = (hashCode2 + (uriDetail4 != null ? uriDetail4.hashCode() : 0)) * 31;
        UriDetail uriDetail5 = this.watching;
        int hashCode4 = (hashCode3 + (uriDetail5 != null ? uriDetail5.hashCode() : 0)) * 31;
        UriDetail uriDetail6 = this.waiting;
        int hashCode5 = (hashCode4 + (uriDetail6 != null ? uriDetail6.hashCode() : 0)) * 31;
        UriDetail uriDetail7 = this.liveStatus;
        int hashCode6 = (hashCode5 + (uriDetail7 != null ? uriDetail7.hashCode() : 0)) * 31;
        List<MediaTracking> list = this.trackings;
        int hashCode7 = (hashCode6 + (list != null ? list.hashCode() : 0)) * 31;
        UriDetail uriDetail8 = this.qoe;
        int hashCode8 = (hashCode7 + (uriDetail8 != null ? uriDetail8.hashCode() : 0)) * 31;
        List<Object> list2 = this.metaPolicies;
        int hashCode9 = (hashCode8 + (list2 != null ? list2.hashCode() : 0)) * 31;
        String str = this.region;
        int hashCode10 = (hashCode9 + (str != null ? str.hashCode() : 0)) * 31;
        ApiStage stage = this.stage;
        // Enum hashCode is identity-based, so this hash is stable within one run but not across
        // processes.
        int hashCode11 = (hashCode10 + (stage != null ? stage.hashCode() : 0)) * 31;
        Map<String, UriDetail> map = this.extras;
        if (map != null) {
            result = map.hashCode();
        }
        return hashCode11 + result;
    }

    @Override
    @NotNull
    public String toString() {
        // The text is prefixed with MediaApi( rather than the class name.
        return "MediaApi(playCount=" + this.playCount + ", playTime=" + this.playTime + ", share=" + this.share + ", playQuality=" + this.playQuality + ", watching=" + this.watching + ", waiting=" + this.waiting + ", liveStatus=" + this.liveStatus + ", trackings=" + this.trackings + ", qoe=" + this.qoe + ", metaPolicies=" + this.metaPolicies + ", region=" + this.region + ", stage=" + this.stage + ", extras=" + this.extras + ")";
    }

    /**
     * This getter and the other ...2 getters return the same fields as their plainly named
     * counterparts.
     */
    @Nullable
    public final UriDetail getWatching2() {
        return this.watching;
    }

    @Nullable
    public final UriDetail getWaiting2() {
        return this.waiting;
    }

    @Nullable
    public final UriDetail getLiveStatus2() {
        return this.liveStatus;
    }

    @Nullable
    public final List<MediaTracking> getTrackings2() {
        return this.trackings;
    }

    /**
     * Builds a new instance from exactly the given values. Like the constructor, it rejects a null
     * stage.
     */
    @NotNull
    public final ApiConfig copy(@Nullable UriDetail playCount, @Nullable UriDetail playTime, @Nullable UriDetail share, @Nullable UriDetail playQuality, @Nullable UriDetail watching, @Nullable UriDetail waiting, @Nullable UriDetail liveStatus, @Nullable List<MediaTracking> trackings, @Nullable UriDetail qoe, @Nullable List<? extends Object> metaPolicies, @Nullable String region, @NotNull ApiStage stage, @Nullable Map<String, UriDetail> extras) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        return new ApiConfig(playCount, playTime, share, playQuality, watching, waiting, liveStatus, trackings, qoe, metaPolicies, region, stage, extras);
    }

    @Nullable
    public final Map<String, UriDetail> getExtras2() {
        return this.extras;
    }

    @Nullable
    public final List<Object> getMetaPolicies2() {
        return this.metaPolicies;
    }

    @Nullable
    public final UriDetail getPlayCount2() {
        return this.playCount;
    }

    @Nullable
    public final UriDetail getPlayQuality2() {
        return this.playQuality;
    }

    @Nullable
    public final UriDetail getPlayTime2() {
        return this.playTime;
    }

    /** The QoE entry (its data is the QoE policy) under the name the QoE snapshot collector reads. */
    @Nullable
    public final UriDetail getResult() {
        return this.qoe;
    }

    /** The play-count entry under the names the play-count/play-time analytics read (playCountApi, pc). */
    @Nullable
    public final UriDetail getPlayCountApi() {
        return this.playCount;
    }

    /**
     * A third accessor for playCount, alongside getPlayCount and getPlayCountApi.
     */
    @Nullable
    public final UriDetail getPc() {
        return this.playCount;
    }

    /** The play-time entry under the name the play-time analytics read. */
    @Nullable
    public final UriDetail getPt() {
        return this.playTime;
    }

    /**
     * Returns the same field as getQoe and getResult.
     */
    @Nullable
    public final UriDetail getQoe2() {
        return this.qoe;
    }

    @Nullable
    public final String getRegion2() {
        return this.region;
    }

    @Nullable
    public final UriDetail getShare2() {
        return this.share;
    }

    @NotNull
    public final ApiStage getStage2() {
        return this.stage;
    }
}
