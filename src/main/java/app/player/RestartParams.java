/*
 * Holds the inputs for restarting playback in final fields: features to deny, a start position in
 * milliseconds, an extras map and a hint string. equals, hashCode and toString use all four
 * fields, and copy returns a new instance instead of changing this one. The no-argument and masked
 * constructors fill omitted fields with an empty set, 0, an empty map and an empty string, while
 * copy$default keeps the current value for each field whose mask bit is set.
 */
package app.player;

import app.media.PlayerFeature;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.Set;

public final class RestartParams {

    @NotNull
    private final Set<PlayerFeature> deniedFeatures;

    private final long positionMs;

    @NotNull
    private final Map<String, Object> extras;

    @NotNull
    private final String hint;

    /**
     * Mask 15 sets all four bits, so every field takes its default.
     */
    public RestartParams() {
        this(null, 0, null, null, 15, null);
    }

    @NotNull
    public final Set<PlayerFeature> component1() {
        return this.deniedFeatures;
    }

    public final long component2() {
        return this.positionMs;
    }

    @NotNull
    public final Map<String, Object> component3() {
        return this.extras;
    }

    @NotNull
    public final String component4() {
        return this.hint;
    }

    @NotNull
    public final RestartParams copy(@NotNull Set<? extends PlayerFeature> deniedFeatures, long position, @NotNull Map<String, ? extends Object> extras, @NotNull String hint) {
        Intrinsics.checkNotNullParameter(deniedFeatures, "deniedFeatures");
        Intrinsics.checkNotNullParameter(extras, "extras");
        Intrinsics.checkNotNullParameter(hint, "hint");
        return new RestartParams(deniedFeatures, position, extras, hint);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof RestartParams) {
                RestartParams other = (RestartParams) obj;
                // positionMs is compared with ==, and the other fields with Intrinsics.areEqual,
                // which treats two nulls as equal and otherwise calls equals.
                if (Intrinsics.areEqual(this.deniedFeatures, other.deniedFeatures) && this.positionMs == other.positionMs && Intrinsics.areEqual(this.extras, other.extras) && Intrinsics.areEqual(this.hint, other.hint)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Set<PlayerFeature> set = this.deniedFeatures;
        int hashCode = set != null ? set.hashCode() : 0;
        long position = this.positionMs;
        // Each step multiplies the running hash by 31 before adding the next field, in the order
        // features, position, extras, hint, so equal instances hash alike.
        int hashCode2 = (hashCode * 31) + Long.hashCode(position);
        Map<String, Object> map = this.extras;
        int hashCode3 = map != null ? map.hashCode() : 0;
        int hashCode4 = (hashCode3 + (hashCode2 * 31)) * 31;
        String str = this.hint;
        return hashCode4 + (str != null ? str.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "RestartParams(deniedFeatures=" + this.deniedFeatures + ", positionMs=" + this.positionMs + ", extras=" + this.extras + ", hint=" + this.hint + ")";
    }

    public RestartParams(@NotNull Set<? extends PlayerFeature> deniedFeatures, long position, @NotNull Map<String, ? extends Object> extras, @NotNull String hint) {
        Intrinsics.checkNotNullParameter(deniedFeatures, "deniedFeatures");
        Intrinsics.checkNotNullParameter(extras, "extras");
        Intrinsics.checkNotNullParameter(hint, "hint");
        // The set and map are stored as the references passed in; the casts only narrow the
        // wildcard types.
        this.deniedFeatures = (Set<PlayerFeature>) deniedFeatures;
        this.positionMs = position;
        this.extras = (Map<String, Object>) extras;
        this.hint = hint;
    }

    public RestartParams(Set set, long position, Map map, String str, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 mark deniedFeatures, position, extras and hint as omitted; for
        // example, mask 2 keeps the given set, map and hint but uses position 0.
        this((mask & 1) != 0 ? SetsKt.emptySet() : set, (mask & 2) != 0 ? 0L : position, (mask & 4) != 0 ? MapsKt.emptyMap() : map, (mask & 8) != 0 ? "" : str);
    }

    public static RestartParams copy$default(RestartParams params, Set set, long position, Map map, String str, int mask, Object unused) {
        // Here a set bit keeps this instance's field instead; for example, mask 14 changes only
        // deniedFeatures.
        return params.copy((mask & 1) != 0 ? params.deniedFeatures : set, (mask & 2) != 0 ? params.positionMs : position, (mask & 4) != 0 ? params.extras : map, (mask & 8) != 0 ? params.hint : str);
    }

    @NotNull
    public final String getHint() {
        return this.hint;
    }

    @NotNull
    public final Map<String, Object> getExtrasMap() {
        return this.extras;
    }

    @NotNull
    public final Set<PlayerFeature> getFeatures() {
        return this.deniedFeatures;
    }

    public final long getPosition() {
        return this.positionMs;
    }
}
