/*
 * Immutable value object implementing AdEvent, with a required type and data map plus optional ad
 * info and meta. Equality, hashing and toString cover all four fields, and copy builds a new
 * instance rather than changing this one.
 */
package ads;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdEventImpl implements AdEvent {

    @NotNull
    private final AdEvent.AdEventType type;

    @Nullable
    private final AdInfo2 adInfo;

    @Nullable
    private final Object adMeta;

    @NotNull
    private final Map<String, String> adData;

    /**
     * checkNotNullParameter throws at once on a null type or adData, so the getters for those two
     * never return null.
     */
    public AdEventImpl(@NotNull AdEvent.AdEventType type, @Nullable AdInfo2 adInfo, @Nullable Object adMeta, @NotNull Map<String, String> adData) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(adData, "adData");
        this.type = type;
        this.adInfo = adInfo;
        this.adMeta = adMeta;
        this.adData = adData;
    }

    /**
     * Defaulting constructor: mask bit 2 nulls adInfo, bit 4 nulls adMeta, and bit 8 swaps in an
     * empty map; type has no default. Example: mask 12 keeps type and adInfo and gives null meta
     * and empty data.
     */
    public AdEventImpl(AdEvent.AdEventType type, AdInfo2 adInfo, Object adMeta, Map map, int mask, DefaultConstructorMarker marker) {
        this(type, (mask & 2) != 0 ? null : adInfo, (mask & 4) != 0 ? null : adMeta, (mask & 8) != 0 ? MapsKt.emptyMap() : map);
    }

    /**
     * Each set mask bit keeps this instance's value for that field (1 type, 2 adInfo, 4 adMeta, 8
     * adData), and each cleared bit takes the passed argument, so mask 15 yields an equal copy.
     */
    public static AdEventImpl copy$default(AdEventImpl impl, AdEvent.AdEventType type, AdInfo2 adInfo, Object adMeta, Map map, int mask, Object marker) {
        return impl.copy((mask & 1) != 0 ? impl.getType() : type, (mask & 2) != 0 ? impl.getAdInfo() : adInfo, (mask & 4) != 0 ? impl.getAdMeta() : adMeta, (mask & 8) != 0 ? impl.getAdData() : map);
    }

    @NotNull
    public final AdEvent.AdEventType component1() {
        return getType();
    }

    @Nullable
    public final AdInfo2 component2() {
        return getAdInfo();
    }

    @Nullable
    public final Object component3() {
        return getAdMeta();
    }

    @NotNull
    public final Map<String, String> component4() {
        return getAdData();
    }

    @NotNull
    public final AdEventImpl copy(@NotNull AdEvent.AdEventType type, @Nullable AdInfo2 adInfo, @Nullable Object adMeta, @NotNull Map<String, String> adData) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(adData, "adData");
        return new AdEventImpl(type, adInfo, adMeta, adData);
    }

    /**
     * Identity short-circuits to true; otherwise all four fields must match, with the map compared
     * by its own equals.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof AdEventImpl) {
                AdEventImpl other = (AdEventImpl) obj;
                return Intrinsics.areEqual(getType(), other.getType()) && Intrinsics.areEqual(getAdInfo(), other.getAdInfo()) && Intrinsics.areEqual(getAdMeta(), other.getAdMeta()) && Intrinsics.areEqual(getAdData(), other.getAdData());
            }
            return false;
        }
        return true;
    }

    @Override
    @NotNull
    public AdEvent.AdEventType getType() {
        return this.type;
    }

    @Override
    @Nullable
    public AdInfo2 getAdInfo() {
        return this.adInfo;
    }

    /**
     * Folds the four field hashes with multiplier 31 in declaration order, so equal events hash
     * alike. The null branches give 0, although the constructor already rejects a null type and
     * map.
     */
    @Override
    public int hashCode() {
        AdEvent.AdEventType type = getType();
        int nullHash = (type != null ? type.hashCode() : 0) * 31;
        AdInfo2 adInfo = getAdInfo();
        int nullHash2 = (nullHash + (adInfo != null ? adInfo.hashCode() : 0)) * 31;
        Object adMeta = getAdMeta();
        int nullHash3 = (nullHash2 + (adMeta != null ? adMeta.hashCode() : 0)) * 31;
        Map<String, String> adData = getAdData();
        return nullHash3 + (adData != null ? adData.hashCode() : 0);
    }

    @Override
    @NotNull
    public Map<String, String> getAdData() {
        return this.adData;
    }

    @Override
    @Nullable
    public Object getAdMeta() {
        return this.adMeta;
    }

    @Override
    @NotNull
    public String toString() {
        return "AdEventImpl(type=" + getType() + ", adInfo=" + getAdInfo() + ", adMeta=" + getAdMeta() + ", adData=" + getAdData() + ")";
    }

}
