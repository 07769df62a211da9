/*
 * Defines the contract for turning a MediaSource and LoadParams into a Single of Media, plus
 * helpers. ErrorLoaders produce failed Singles that wrap an InvalidParameterException or an
 * UnsupportedOperationException in a PlayerException. LoadDefaults puts LoadParams.DEFAULT in
 * place of a params argument flagged as omitted, and LoadParams holds the per-load flags and
 * extras. LiveMediaLoader returns ERROR_LOADER's unsupported Single for sources it cannot handle.
 */
package app.media;

import io.reactivex.Single;
import java.security.InvalidParameterException;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmField;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.player.PlayerException;

public interface MediaLoader {
    /**
     * Shared instance of the stateless error helper.
     */
    @NotNull
    public static final ErrorLoaders ERROR_LOADER = ErrorLoaders.INSTANCE;

    /**
     * For sources it cannot handle, LiveMediaLoader reports the failure through the returned
     * Single instead of throwing.
     */
    @NotNull
    Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams param);

    public final class ErrorLoaders {
        static final ErrorLoaders INSTANCE = new ErrorLoaders();

        private ErrorLoaders() {
        }

        /**
         * Mask bit 1 drops the message, so the exception carries null; the marker argument is
         * ignored.
         */
        public static Single loadInvalidDefault(ErrorLoaders errorLoaders, String message, int mask, Object marker) {
            return errorLoaders.loadInvalid((mask & 1) != 0 ? null : message);
        }

        public static Single loadUnsupportedMessageDefault(ErrorLoaders errorLoaders, String message, int mask, Object marker) {
            return errorLoaders.loadUnsupportedMessage((mask & 1) != 0 ? null : message);
        }

        /**
         * Fails with an InvalidParameterException whose message is null.
         */
        @JvmOverloads
        @NotNull
        public final Single<Media> load() {
            return loadInvalidDefault(this, null, 1, null);
        }

        @JvmOverloads
        @NotNull
        public final Single<Media> loadInvalid(@Nullable String message) {
            // Wraps the exception through ofLoadWithDefaults with mask 2, which leaves the second
            // argument at its default. Single.error delivers the failure only when a subscriber
            // subscribes.
            Single<Media> single = Single.error(PlayerException.Companion.ofLoadWithDefaults(PlayerException.companion, new InvalidParameterException(message), null, 2, null));
            Intrinsics.checkNotNullExpressionValue(single, "Single.error(PrismPlayer\u2026meterException(message)))");
            return single;
        }

        @JvmOverloads
        @NotNull
        public final Single<Media> loadUnsupported() {
            return loadUnsupportedMessageDefault(this, null, 1, null);
        }

        @JvmOverloads
        @NotNull
        public final Single<Media> loadUnsupportedMessage(@Nullable String message) {
            // Same wrapping as loadInvalid, but with an UnsupportedOperationException.
            Single<Media> single = Single.error(PlayerException.Companion.ofLoadWithDefaults(PlayerException.companion, new UnsupportedOperationException(message), null, 2, null));
            Intrinsics.checkNotNullExpressionValue(single, "Single.error(PrismPlayer\u2026ationException(message)))");
            return single;
        }
    }

    public final class LoadDefaults {
        public static Single load(MediaLoader mediaLoader, MediaSource baseRequest, LoadParams loadParams, int mask, Object marker) {
            // A non-null marker throws at once, so callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: load");
            }
            // Mask bit 2 marks loadParams as omitted and puts DEFAULT in its place; the source is
            // always passed through unchanged.
            if ((mask & 2) != 0) {
                loadParams = LoadParams.DEFAULT;
            }
            return mediaLoader.load(baseRequest, loadParams);
        }
    }

    public final class LoadParams {
        @NotNull
        public static final Companion Companion = new Companion(null);
        @JvmField
        @NotNull
        public static final LoadParams DEFAULT = new LoadParams(false, false, false, false, null, 31, null);
        private final boolean allowCache;
        private final boolean liveStart;
        private final boolean offlinePlayback;
        private final boolean shouldReload;
        @NotNull
        private final Map<String, Object> extras;

        /**
         * Bits 1 and 2 give false, bits 4 and 8 give true and bit 16 gives an empty map, so a
         * value passed with its bit set is overridden.
         */
        public /* synthetic */ LoadParams(boolean shouldReload, boolean liveStart, boolean allowCache, boolean offlinePlayback, Map map, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? false : shouldReload, (mask & 2) != 0 ? false : liveStart, (mask & 4) != 0 ? true : allowCache, (mask & 8) != 0 ? true : offlinePlayback, (mask & 16) != 0 ? MapsKt.emptyMap() : map);
        }

        @JvmOverloads
        public LoadParams() {
            this(false, false, false, false, null, 31, null);
        }

        @JvmOverloads
        public LoadParams(boolean shouldReload) {
            // Mask 30 defaults every argument but shouldReload, so LoadParams(true) has allowCache
            // and offlinePlayback true, not the false literals passed here.
            this(shouldReload, false, false, false, null, 30, null);
        }

        @JvmOverloads
        public LoadParams(boolean shouldReload, boolean liveStart) {
            // Mask 28 keeps shouldReload and liveStart; allowCache and offlinePlayback still come
            // out true.
            this(shouldReload, liveStart, false, false, null, 28, null);
        }

        @JvmOverloads
        public LoadParams(boolean shouldReload, boolean liveStart, boolean allowCache) {
            // Mask 24 takes allowCache from the caller, while offlinePlayback defaults to true and
            // extras to an empty map.
            this(shouldReload, liveStart, allowCache, false, null, 24, null);
        }

        @JvmOverloads
        public LoadParams(boolean shouldReload, boolean liveStart, boolean allowCache, boolean offlinePlayback) {
            // Mask 16 defaults only extras, to an empty map.
            this(shouldReload, liveStart, allowCache, offlinePlayback, null, 16, null);
        }

        @JvmOverloads
        public LoadParams(boolean shouldReload, boolean liveStart, boolean allowCache, boolean offlinePlayback, @NotNull Map<String, ? extends Object> extras) {
            Intrinsics.checkNotNullParameter(extras, "extras");
            this.shouldReload = shouldReload;
            this.liveStart = liveStart;
            this.allowCache = allowCache;
            this.offlinePlayback = offlinePlayback;
            // Stored as given, without a copy, so later changes to a mutable map passed in show
            // through.
            this.extras = (Map<String, Object>) extras;
        }

        /**
         * Each set bit keeps this instance's value for that argument, in constructor order: 1
         * shouldReload, 2 liveStart, 4 allowCache, 8 offlinePlayback, 16 extras.
         */
        public static /* synthetic */ LoadParams copyWithDefaults$default(LoadParams loadParams, boolean shouldReload, boolean liveStart, boolean allowCache, boolean offlinePlayback, Map map, int mask, Object marker) {
            return loadParams.copy((mask & 1) != 0 ? loadParams.shouldReload : shouldReload, (mask & 2) != 0 ? loadParams.liveStart : liveStart, (mask & 4) != 0 ? loadParams.allowCache : allowCache, (mask & 8) != 0 ? loadParams.offlinePlayback : offlinePlayback, (mask & 16) != 0 ? loadParams.extras : map);
        }

        /**
         * component1 to component5 follow constructor order, which differs from the order the
         * fields are declared in.
         */
        public final boolean component1() {
            return this.shouldReload;
        }

        public final boolean component2() {
            return this.liveStart;
        }

        public final boolean component3() {
            return this.allowCache;
        }

        public final boolean component4() {
            return this.offlinePlayback;
        }

        @NotNull
        public final Map<String, Object> component5() {
            return this.extras;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                // Equal when all four flags match and the extras are equal by Map.equals.
                if (other instanceof LoadParams) {
                    LoadParams params = (LoadParams) other;
                    if (this.shouldReload == params.shouldReload && this.liveStart == params.liveStart && this.allowCache == params.allowCache && this.offlinePlayback == params.offlinePlayback && Intrinsics.areEqual(this.extras, params.extras)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @NotNull
        public final LoadParams copy(boolean shouldReload, boolean liveStart, boolean allowCache, boolean offlinePlayback, @NotNull Map<String, ? extends Object> extras) {
            Intrinsics.checkNotNullParameter(extras, "extras");
            return new LoadParams(shouldReload, liveStart, allowCache, offlinePlayback, extras);
        }

        public final boolean getAllowCache() {
            return this.allowCache;
        }

        @Override
        public int hashCode() {
            // Folds in constructor order with the 31 multiplier, each flag counting as 1 or 0, to
            // stay consistent with equals.
            int result = (this.shouldReload ? 1 : 0) * 31;
            result = (result + (this.liveStart ? 1 : 0)) * 31;
            result = (result + (this.allowCache ? 1 : 0)) * 31;
            result = (result + (this.offlinePlayback ? 1 : 0)) * 31;
            Map<String, Object> map = this.extras;
            return result + (map != null ? map.hashCode() : 0);
        }

        @NotNull
        public final Map<String, Object> getExtras() {
            return this.extras;
        }

        public final boolean getLiveStart() {
            return this.liveStart;
        }

        public final boolean getOfflinePlayback() {
            return this.offlinePlayback;
        }

        public final boolean getShouldReload() {
            return this.shouldReload;
        }

        @NotNull
        @Override
        public String toString() {
            return "Parameter(shouldReload=" + this.shouldReload + ", liveStart=" + this.liveStart + ", allowCache=" + this.allowCache + ", offlinePlayback=" + this.offlinePlayback + ", extras=" + this.extras + ")";
        }

        public static final class Companion {

            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }
}
