/*
 * Declares handle, which turns a throwable, an error count, a position in milliseconds and a
 * PlaybackEngine into a nullable Result, along with the immutable Result itself. A Result carries
 * an action type (none, retry, reset or fail as 0–3), a delay in milliseconds, a
 * surface-invalidation flag, a set of denied PlayerFeature values and an extras map.
 * ErrorResultFactory, shared as Factory, builds retry, reset and fail Results; its overloads reach
 * full constructors through helpers whose bitmask argument marks the arguments that fall back to
 * their defaults: 0 ms, false, an empty set and an empty map.
 */
package app.player;

import app.media.PlayerFeature;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ErrorHandler {
    @NotNull
    public static final ErrorResultFactory Factory = ErrorResultFactory.INSTANCE;
    /**
     * RESULT_* here and TYPE_* in ErrorResultFactory hold the same four numbers; Result stores one
     * of them, though its constructors accept any int.
     */
    public static final int RESULT_FAIL = 3;
    public static final int RESULT_NONE = 0;
    public static final int RESULT_RESET = 2;
    public static final int RESULT_RETRY = 1;

    /**
     * equals and hashCode cover all five fields, so two Results built from equal arguments compare
     * equal and hash alike.
     */
    public final class Result {
        @NotNull
        private final Set<PlayerFeature> deniedFeatures;
        private final long delayMs;
        @NotNull
        private final Map<String, Object> extras;
        private final boolean invalidateSurface;
        private final int type;

        @JvmOverloads
        public Result(int type) {
            // Mask 30 is 2|4|8|16, so every argument but type defaults: Result(1) is a retry with
            // 0 ms delay, no invalidation, an empty set and an empty map.
            this(type, 0L, false, null, null, 30, null);
        }

        @JvmOverloads
        public Result(int type, long delayMs) {
            // Mask 28 (4|8|16) keeps type and delay and defaults the rest.
            this(type, delayMs, false, null, null, 28, null);
        }

        @JvmOverloads
        public Result(int type, long delayMs, boolean invalidateSurface) {
            // Mask 24 (8|16) keeps the first three arguments.
            this(type, delayMs, invalidateSurface, null, null, 24, null);
        }

        @JvmOverloads
        public Result(int type, long delayMs, boolean invalidateSurface, @NotNull Set<? extends PlayerFeature> deniedFeatures) {
            // Mask 16 defaults only extras, to an empty map.
            this(type, delayMs, invalidateSurface, deniedFeatures, null, 16, null);
        }

        @JvmOverloads
        public Result(int type, long delayMs, boolean invalidateSurface, @NotNull Set<? extends PlayerFeature> deniedFeatures, @NotNull Map<String, ?> extras) {
            this.type = type;
            this.delayMs = delayMs;
            this.invalidateSurface = invalidateSurface;
            this.deniedFeatures = (Set<PlayerFeature>) deniedFeatures;
            this.extras = (Map<String, Object>) extras;
        }

        // Bits of mask mark the arguments that take their default value.
        public Result(int type, long delayMs, boolean invalidateSurface, Set deniedFeatures, Map extras, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // No bit is tested for type, so type always comes from the caller; the marker argument
            // is never read.
            this(type, (mask & 2) != 0 ? 0L : delayMs, (mask & 4) != 0 ? false : invalidateSurface,
                    (mask & 8) != 0 ? SetsKt.emptySet() : deniedFeatures, (mask & 16) != 0 ? MapsKt.emptyMap() : extras);
        }

        /**
         * Each set bit keeps that field from result (1 type, 2 delay, 4 invalidate, 8 features, 16
         * extras) and each clear bit takes the passed value; mask 30 with type 3, for example,
         * keeps everything from result but makes it a fail.
         */
        public static Result copyDefault(Result result, int type, long delayMs, boolean invalidateSurface, Set deniedFeatures, Map extras, int mask, Object marker) {
            if ((mask & 1) != 0) {
                type = result.type;
            }
            if ((mask & 2) != 0) {
                delayMs = result.delayMs;
            }
            if ((mask & 4) != 0) {
                invalidateSurface = result.invalidateSurface;
            }
            if ((mask & 8) != 0) {
                deniedFeatures = result.deniedFeatures;
            }
            if ((mask & 16) != 0) {
                extras = result.extras;
            }
            return result.copy(type, delayMs, invalidateSurface, deniedFeatures, extras);
        }

        public final int getType() {
            return this.type;
        }

        public final long getDelayMs() {
            return this.delayMs;
        }

        public final boolean isInvalidateSurface() {
            return this.invalidateSurface;
        }

        @NotNull
        public final Set<PlayerFeature> getDeniedFeatures() {
            return this.deniedFeatures;
        }

        @NotNull
        public final Map<String, Object> getExtras() {
            return this.extras;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof Result) {
                    Result result = (Result) other;
                    // Intrinsics.areEqual handles null on either side, then defers to equals, so
                    // sets and maps compare by content.
                    if (this.type == result.type && this.delayMs == result.delayMs && this.invalidateSurface == result.invalidateSurface && Intrinsics.areEqual(this.deniedFeatures, result.deniedFeatures) && Intrinsics.areEqual(this.extras, result.extras)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @NotNull
        public final Result copy(int type, long delayMs, boolean invalidateSurface, @NotNull Set<? extends PlayerFeature> deniedFeatures, @NotNull Map<String, ?> extras) {
            return new Result(type, delayMs, invalidateSurface, deniedFeatures, extras);
        }

        /**
         * Alias of getDelayMs; getFeatures, getExtrasMap, shouldInvalidateSurface and
         * getResultType below likewise return the same fields as the earlier getters.
         */
        public final long getDelayMillis() {
            return this.delayMs;
        }

        @Override
        public int hashCode() {
            // Chains the fields with a multiply-by-31 step in equals' order; for Result(1): 31,
            // then 961 after delay 0, 29791 after false, 923521 after the empty set, and 923521
            // after the empty map, since empty collections hash to 0.
            int typeAndDelay = ((this.type * 31) + Long.hashCode(this.delayMs)) * 31;
            int withSurface = (typeAndDelay + (this.invalidateSurface ? 1 : 0)) * 31;
            Set<PlayerFeature> set = this.deniedFeatures;
            int withFeatures = (withSurface + (set != null ? set.hashCode() : 0)) * 31;
            Map<String, Object> map = this.extras;
            return withFeatures + (map != null ? map.hashCode() : 0);
        }

        @NotNull
        public final Set<PlayerFeature> getFeatures() {
            return this.deniedFeatures;
        }

        @NotNull
        public final Map<String, Object> getExtrasMap() {
            return this.extras;
        }

        public final boolean shouldInvalidateSurface() {
            return this.invalidateSurface;
        }

        public final int getResultType() {
            return this.type;
        }

        @Override
        @NotNull
        public String toString() {
            return "Result(type=" + this.type + ", delayMs=" + this.delayMs + ", invalidateSurface=" + this.invalidateSurface + ", deniedFeatures=" + this.deniedFeatures + ", extras=" + this.extras + ")";
        }
    }

    /**
     * Reached through ErrorHandler.Factory; its builders never supply extras, so every Result it
     * makes has an empty extras map.
     */
    public final class ErrorResultFactory {
        public static final int TYPE_FAIL = 3;
        public static final int TYPE_NONE = 0;
        public static final int TYPE_RESET = 2;
        public static final int TYPE_RETRY = 1;
        static final ErrorResultFactory INSTANCE = new ErrorResultFactory();

        private ErrorResultFactory() {
        }

        // Bits of mask mark the arguments that take their default value.
        public static Result createResetResultDefault(ErrorResultFactory errorResultFactory, long delayMs, boolean invalidateSurface, Set deniedFeatures, int mask, Object marker) {
            // Here bit 1 is delay, 2 is invalidateSurface and 4 is deniedFeatures, a different
            // layout from Result's constructor, where delay is bit 2.
            if ((mask & 1) != 0) {
                delayMs = 0;
            }
            if ((mask & 2) != 0) {
                invalidateSurface = false;
            }
            if ((mask & 4) != 0) {
                deniedFeatures = SetsKt.emptySet();
            }
            return errorResultFactory.createResetResult(delayMs, invalidateSurface, deniedFeatures);
        }

        /**
         * Same bit layout as the reset helper; the resolved values go to createRetryResult
         * instead.
         */
        public static Result createRetryResultDefault(ErrorResultFactory errorResultFactory, long delayMs, boolean invalidateSurface, Set deniedFeatures, int mask, Object marker) {
            if ((mask & 1) != 0) {
                delayMs = 0;
            }
            if ((mask & 2) != 0) {
                invalidateSurface = false;
            }
            if ((mask & 4) != 0) {
                deniedFeatures = SetsKt.emptySet();
            }
            return errorResultFactory.createRetryResult(delayMs, invalidateSurface, deniedFeatures);
        }

        @NotNull
        public final Result createFailResult() {
            // Type 3 with mask 30: a fail Result always has 0 ms delay, no invalidation and empty
            // collections.
            return new Result(3, 0L, false, null, null, 30, null);
        }

        @JvmOverloads
        @NotNull
        public final Result createResetDefault() {
            // Mask 7 defaults all three values, giving a reset with 0 ms delay, no invalidation
            // and no denied features.
            return createResetResultDefault(this, 0L, false, null, 7, null);
        }

        @JvmOverloads
        @NotNull
        public final Result createResetDelayed(long delayMs) {
            // Mask 6 keeps only the delay; createResetDelayed(500) is a reset after 500 ms with
            // nothing else set.
            return createResetResultDefault(this, delayMs, false, null, 6, null);
        }

        @JvmOverloads
        @NotNull
        public final Result createResetInvalidating(long delayMs, boolean invalidateSurface) {
            // Mask 4 keeps delay and flag; only deniedFeatures defaults to an empty set.
            return createResetResultDefault(this, delayMs, invalidateSurface, null, 4, null);
        }

        @JvmOverloads
        @NotNull
        public final Result createResetResult(long delayMs, boolean invalidateSurface, @NotNull Set<? extends PlayerFeature> deniedFeatures) {
            // Type 2 with mask 16: every value the caller passes is used, and extras becomes an
            // empty map.
            return new Result(2, delayMs, invalidateSurface, deniedFeatures, null, 16, null);
        }

        @JvmOverloads
        @NotNull
        public final Result createRetryDefault() {
            // Retry counterparts of the reset builders above, with the same masks 7, 6 and 4 and
            // type 1.
            return createRetryResultDefault(this, 0L, false, null, 7, null);
        }

        @JvmOverloads
        @NotNull
        public final Result createRetryDelayed(long delayMs) {
            return createRetryResultDefault(this, delayMs, false, null, 6, null);
        }

        @JvmOverloads
        @NotNull
        public final Result createRetryInvalidating(long delayMs, boolean invalidateSurface) {
            return createRetryResultDefault(this, delayMs, invalidateSurface, null, 4, null);
        }

        @JvmOverloads
        @NotNull
        public final Result createRetryResult(long delayMs, boolean invalidateSurface, @NotNull Set<? extends PlayerFeature> deniedFeatures) {
            return new Result(1, delayMs, invalidateSurface, deniedFeatures, null, 16, null);
        }
    }

    /**
     * Source retention: the annotation is dropped after compilation and cannot be seen by
     * reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
    @interface SourceOnlyMarker {
    }

    /**
     * The interface's one abstract method; an implementation can build its Result through Factory,
     * and the annotation allows it to return null.
     */
    @Nullable
    Result handle(@NotNull Throwable throwable, int errorCount, long positionMs, @NotNull PlaybackEngine playbackEngine);
}
