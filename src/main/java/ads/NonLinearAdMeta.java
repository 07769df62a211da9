/*
 * Value holder for one non-linear ad: six string fields, an offset and a duration as longs, and an
 * optional, replaceable list of TrackingInfo. The overload ladder and the mask constructor fill
 * omitted arguments with "" for strings, -1 for offset and duration, and null for trackings.
 * Equality, hashing, copy and toString all include every field, the mutable trackings list among
 * them.
 */
package ads;

import java.util.List;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NonLinearAdMeta {

        @NotNull
        private final String id;

        @NotNull
        private final String creativeType;

        @NotNull
        private final String extraInfo;

        @NotNull
        private final String apiFramework;

        @NotNull
        private final String clickTracking;

        @NotNull
        private final String clickThrough;

        /**
         * Holds -1 when built through a constructor that omits it; any other value is stored
         * without range checks.
         */
        private final long offset;

        private final long duration;

        /**
         * The only non-final field; setTrackings replaces it after construction, which changes
         * this instance's equals and hashCode results.
         */
        @Nullable
        private List<TrackingInfo> trackings;

        /**
         * Mask 511 sets all nine bits (1 through 0x100), so every field takes its default: six
         * empty strings, offset and duration -1, and null trackings.
         */
        @JvmOverloads
        public NonLinearAdMeta() {
            this(null, null, null, null, null, null, 0L, 0L, null, 511, null);
        }

        /**
         * Mask 510 is 511 with bit 1 cleared, so only id comes from the caller; each longer
         * overload below clears the next bit (508, 504, 496, 480, 448, 384, 256).
         */
        @JvmOverloads
        public NonLinearAdMeta(@NotNull String id) {
            this(id, null, null, null, null, null, 0L, 0L, null, 510, null);
        }

        @JvmOverloads
        public NonLinearAdMeta(@NotNull String id, @NotNull String creativeType) {
            this(id, creativeType, null, null, null, null, 0L, 0L, null, 508, null);
        }

        @JvmOverloads
        public NonLinearAdMeta(@NotNull String id, @NotNull String creativeType, @NotNull String extraInfo) {
            this(id, creativeType, extraInfo, null, null, null, 0L, 0L, null, 504, null);
        }

        @JvmOverloads
        public NonLinearAdMeta(@NotNull String id, @NotNull String creativeType, @NotNull String extraInfo, @NotNull String apiFramework) {
            this(id, creativeType, extraInfo, apiFramework, null, null, 0L, 0L, null, 496, null);
        }

        @JvmOverloads
        public NonLinearAdMeta(@NotNull String id, @NotNull String creativeType, @NotNull String extraInfo, @NotNull String apiFramework, @NotNull String clickTracking) {
            this(id, creativeType, extraInfo, apiFramework, clickTracking, null, 0L, 0L, null, 480, null);
        }

        @JvmOverloads
        public NonLinearAdMeta(@NotNull String id, @NotNull String creativeType, @NotNull String extraInfo, @NotNull String apiFramework, @NotNull String clickTracking, @NotNull String clickThrough) {
            this(id, creativeType, extraInfo, apiFramework, clickTracking, clickThrough, 0L, 0L, null, 448, null);
        }

        /**
         * Mask 384 is 0x80 plus 0x100, so duration becomes -1 and trackings null while offset is
         * used as given.
         */
        @JvmOverloads
        public NonLinearAdMeta(@NotNull String id, @NotNull String creativeType, @NotNull String extraInfo, @NotNull String apiFramework, @NotNull String clickTracking, @NotNull String clickThrough, long offset) {
            this(id, creativeType, extraInfo, apiFramework, clickTracking, clickThrough, offset, 0L, null, 384, null);
        }

        /**
         * Mask 256 leaves only bit 0x100 set, so trackings alone defaults to null.
         */
        @JvmOverloads
        public NonLinearAdMeta(@NotNull String id, @NotNull String creativeType, @NotNull String extraInfo, @NotNull String apiFramework, @NotNull String clickTracking, @NotNull String clickThrough, long offset, long duration) {
            this(id, creativeType, extraInfo, apiFramework, clickTracking, clickThrough, offset, duration, null, 256, null);
        }

        /**
         * Primary constructor: every string must be non-null or checkNotNullParameter throws. The
         * longs and the list are stored without checks, and the list reference is kept, not
         * copied.
         */
        @JvmOverloads
        public NonLinearAdMeta(@NotNull String id, @NotNull String creativeType, @NotNull String extraInfo, @NotNull String apiFramework, @NotNull String clickTracking, @NotNull String clickThrough, long offset, long duration, @Nullable List<TrackingInfo> trackings) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(creativeType, "creativeType");
            Intrinsics.checkNotNullParameter(extraInfo, "extraInfo");
            Intrinsics.checkNotNullParameter(apiFramework, "apiFramework");
            Intrinsics.checkNotNullParameter(clickTracking, "clickTracking");
            Intrinsics.checkNotNullParameter(clickThrough, "clickThrough");
            this.id = id;
            this.creativeType = creativeType;
            this.extraInfo = extraInfo;
            this.apiFramework = apiFramework;
            this.clickTracking = clickTracking;
            this.clickThrough = clickThrough;
            this.offset = offset;
            this.duration = duration;
            this.trackings = trackings;
        }

        /**
         * Bit n of mask swaps argument n for its default, in parameter order from bit 1 (id) to
         * 0x100 (trackings). The clickThrough and duration tests are written as == 0 with swapped
         * branches but choose the same way. Example: mask 0x41 yields id "" and offset -1 and
         * keeps the rest.
         */
        public NonLinearAdMeta(String id, String creativeType, String extraInfo, String apiFramework, String clickTracking, String clickThrough, long offset, long duration, List trackings, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : creativeType, (mask & 4) != 0 ? "" : extraInfo, (mask & 8) != 0 ? "" : apiFramework, (mask & 0x10) != 0 ? "" : clickTracking, (mask & 0x20) == 0 ? clickThrough : "", (mask & 0x40) != 0 ? -1L : offset, (mask & 0x80) == 0 ? duration : -1L, (mask & 0x100) != 0 ? null : trackings);
        }

        /**
         * Mirrors the mask constructor for copy: a set bit keeps this meta's own field, a cleared
         * bit takes the passed value, and copy then re-runs the null checks. So mask 0x1FF yields
         * a field-for-field equal instance that shares the same trackings list.
         */
        public static NonLinearAdMeta copy$default(NonLinearAdMeta meta, String id, String creativeType, String extraInfo, String apiFramework, String clickTracking, String clickThrough, long offset, long duration, List trackings, int mask, Object marker) {
            return meta.copy((mask & 1) != 0 ? meta.id : id, (mask & 2) != 0 ? meta.creativeType : creativeType, (mask & 4) != 0 ? meta.extraInfo : extraInfo, (mask & 8) != 0 ? meta.apiFramework : apiFramework, (mask & 0x10) != 0 ? meta.clickTracking : clickTracking, (mask & 0x20) != 0 ? meta.clickThrough : clickThrough, (mask & 0x40) != 0 ? meta.offset : offset, (mask & 0x80) != 0 ? meta.duration : duration, (mask & 0x100) != 0 ? meta.trackings : trackings);
        }

        /**
         * component1 to component9 return the fields in constructor order, id first and trackings
         * last, for positional access.
         */
        @NotNull
        public final String component1() {
            return this.id;
        }

        @NotNull
        public final String component2() {
            return this.creativeType;
        }

        @NotNull
        public final String component3() {
            return this.extraInfo;
        }

        @NotNull
        public final String component4() {
            return this.apiFramework;
        }

        @NotNull
        public final String component5() {
            return this.clickTracking;
        }

        /**
         * True on identity; otherwise each of the nine fields must match, strings and the list via
         * areEqual and the two longs by ==. Two metas whose trackings are both null compare equal
         * on that field.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof NonLinearAdMeta) {
                    NonLinearAdMeta other = (NonLinearAdMeta) o;
                    return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.creativeType, other.creativeType) && Intrinsics.areEqual(this.extraInfo, other.extraInfo) && Intrinsics.areEqual(this.apiFramework, other.apiFramework) && Intrinsics.areEqual(this.clickTracking, other.clickTracking) && Intrinsics.areEqual(this.clickThrough, other.clickThrough) && this.offset == other.offset && this.duration == other.duration && Intrinsics.areEqual(this.trackings, other.trackings);
                }
                return false;
            }
            return true;
        }

        @NotNull
        public final String component6() {
            return this.clickThrough;
        }

        public final long component7() {
            return this.offset;
        }

        public final long component8() {
            return this.duration;
        }

        /**
         * Chains 31 times the running value plus each field hash across the nine fields in
         * declaration order; nullHash is the zero used for a null trackings list. A defaulted
         * offset or duration contributes Long.hashCode(-1L), which is 0, the same as a stored 0.
         */
        @Override
        public int hashCode() {
            String id = this.id;
            int nullHash = 0;
            int nullHash2 = (id != null ? id.hashCode() : 0) * 31;
            String creativeType = this.creativeType;
            int nullHash3 = (nullHash2 + (creativeType != null ? creativeType.hashCode() : 0)) * 31;
            String extraInfo = this.extraInfo;
            int nullHash4 = (nullHash3 + (extraInfo != null ? extraInfo.hashCode() : 0)) * 31;
            String apiFramework = this.apiFramework;
            int nullHash5 = (nullHash4 + (apiFramework != null ? apiFramework.hashCode() : 0)) * 31;
            String clickTracking = this.clickTracking;
            int nullHash6 = (nullHash5 + (clickTracking != null ? clickTracking.hashCode() : 0)) * 31;
            String clickThrough = this.clickThrough;
            int nullHash7 = (((((nullHash6 + (clickThrough != null ? clickThrough.hashCode() : 0)) * 31) + Long.hashCode(this.offset)) * 31) + Long.hashCode(this.duration)) * 31;
            List<TrackingInfo> trackingList = this.trackings;
            return nullHash7 + (trackingList != null ? trackingList.hashCode() : nullHash);
        }

        @Nullable
        public final List<TrackingInfo> component9() {
            return this.trackings;
        }

        /**
         * Builds a fresh instance through the primary constructor, so the same non-null rules
         * apply to the strings; trackings is shared with the caller, not cloned.
         */
        @NotNull
        public final NonLinearAdMeta copy(@NotNull String id, @NotNull String creativeType, @NotNull String extraInfo, @NotNull String apiFramework, @NotNull String clickTracking, @NotNull String clickThrough, long offset, long duration, @Nullable List<TrackingInfo> trackings) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(creativeType, "creativeType");
            Intrinsics.checkNotNullParameter(extraInfo, "extraInfo");
            Intrinsics.checkNotNullParameter(apiFramework, "apiFramework");
            Intrinsics.checkNotNullParameter(clickTracking, "clickTracking");
            Intrinsics.checkNotNullParameter(clickThrough, "clickThrough");
            return new NonLinearAdMeta(id, creativeType, extraInfo, apiFramework, clickTracking, clickThrough, offset, duration, trackings);
        }

        @NotNull
        public final String getApiFramework() {
            return this.apiFramework;
        }

        @NotNull
        public final String getClickThrough() {
            return this.clickThrough;
        }

        @NotNull
        public final String getClickTracking() {
            return this.clickTracking;
        }

        @NotNull
        public final String getCreativeType() {
            return this.creativeType;
        }

        /**
         * Returns -1 when the instance was built through a constructor that omits duration.
         */
        public final long getDuration() {
            return this.duration;
        }

        @NotNull
        public final String getExtraInfo() {
            return this.extraInfo;
        }

        @NotNull
        public final String getId() {
            return this.id;
        }

        public final long getOffset() {
            return this.offset;
        }

        @Nullable
        public final List<TrackingInfo> getTrackings() {
            return this.trackings;
        }

        /**
         * Includes every field; trackings prints through the list's own toString, or as "null".
         */
        @Override
        @NotNull
        public String toString() {
            return "NonLinearAdMeta(id=" + this.id + ", creativeType=" + this.creativeType + ", extraInfo=" + this.extraInfo + ", apiFramework=" + this.apiFramework + ", clickTracking=" + this.clickTracking + ", clickThrough=" + this.clickThrough + ", offset=" + this.offset + ", duration=" + this.duration + ", trackings=" + this.trackings + ")";
        }

        /**
         * Accepts null; the new value feeds equals, hashCode and toString from then on.
         */
        public final void setTrackings(@Nullable List<TrackingInfo> trackings) {
            this.trackings = trackings;
        }
}
