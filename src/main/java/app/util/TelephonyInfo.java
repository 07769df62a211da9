/*
 * Holds an immutable record of a roaming flag and four nullable strings: mcc, mnc,
 * networkCountryIso and simCountryIso. Equality, hashing and toString are value-based over all
 * five fields. The masked constructor and copy$default both test bits 1, 2, 4, 8 and 16, in that
 * field order, to decide which arguments to replace. Each field has two getters under different
 * names that return the same value, such as getMcc and getMccCode.
 */
package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TelephonyInfo {
    @Nullable
    private final String mcc;
    @Nullable
    private final String mnc;
    @Nullable
    private final String networkCountryIso;
    private final boolean roaming;
    @Nullable
    private final String simCountryIso;

    public TelephonyInfo() {
        // Mask 31 sets all five bits, so every argument is replaced by its default: roaming false
        // and all strings null.
        this(false, null, null, null, null, 31, null);
    }

    public TelephonyInfo(boolean roaming, @Nullable String mcc, @Nullable String mnc, @Nullable String networkCountryIso, @Nullable String simCountryIso) {
        this.roaming = roaming;
        this.mcc = mcc;
        this.mnc = mnc;
        this.networkCountryIso = networkCountryIso;
        this.simCountryIso = simCountryIso;
    }

    public TelephonyInfo(boolean bl, String string, String string2, String string3, String string4, int n, DefaultConstructorMarker defaultConstructorMarker) {
        // A set bit discards the passed argument in favour of the default; for example, mask 6
        // nulls mcc and mnc and keeps the other three arguments as given.
        this((n & 1) != 0 ? false : bl,
                (n & 2) != 0 ? null : string,
                (n & 4) != 0 ? null : string2,
                (n & 8) != 0 ? null : string3,
                (n & 16) != 0 ? null : string4);
    }

    public static TelephonyInfo copy$default(TelephonyInfo telephonyInfo, boolean bl, String string, String string2, String string3, String string4, int n, Object object) {
        // Here a set bit means keep the receiver's current value, so mask 0x1E copies every string
        // from telephonyInfo and replaces only roaming with bl; the trailing Object parameter is
        // not read.
        if ((n & 1) != 0) {
            bl = telephonyInfo.roaming;
        }
        if ((n & 2) != 0) {
            string = telephonyInfo.mcc;
        }
        if ((n & 4) != 0) {
            string2 = telephonyInfo.mnc;
        }
        if ((n & 8) != 0) {
            string3 = telephonyInfo.networkCountryIso;
        }
        if ((n & 0x10) != 0) {
            string4 = telephonyInfo.simCountryIso;
        }
        return telephonyInfo.copy(bl, string, string2, string3, string4);
    }

    public final boolean getRoaming() {
        return this.roaming;
    }

    @Nullable
    public final String getMcc() {
        return this.mcc;
    }

    @Nullable
    public final String getMnc() {
        return this.mnc;
    }

    @Nullable
    public final String getNetworkCountryIso() {
        return this.networkCountryIso;
    }

    @Nullable
    public final String getSimCountryIso() {
        return this.simCountryIso;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof TelephonyInfo) {
                TelephonyInfo telephonyInfo = (TelephonyInfo)object;
                // Strings are compared with null-safe equality, so two instances that both have a
                // null mcc still match on that field.
                if (this.roaming == telephonyInfo.roaming && Intrinsics.areEqual(this.mcc, telephonyInfo.mcc) && Intrinsics.areEqual(this.mnc, telephonyInfo.mnc) && Intrinsics.areEqual(this.networkCountryIso, telephonyInfo.networkCountryIso) && Intrinsics.areEqual(this.simCountryIso, telephonyInfo.simCountryIso)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @NotNull
    public final TelephonyInfo copy(boolean bl, @Nullable String string, @Nullable String string2, @Nullable String string3, @Nullable String string4) {
        return new TelephonyInfo(bl, string, string2, string3, string4);
    }

    @Nullable
    public final String getMccCode() {
        return this.mcc;
    }

    @Override
    public int hashCode() {
        // Roaming contributes 1 or 0, then each string folds in with multiplier 31 and null
        // counting as 0; a roaming instance with all strings null hashes to 31^4 = 923521.
        int n = this.roaming ? 1 : 0;
        n = n * 31 + (this.mcc != null ? this.mcc.hashCode() : 0);
        n = n * 31 + (this.mnc != null ? this.mnc.hashCode() : 0);
        n = n * 31 + (this.networkCountryIso != null ? this.networkCountryIso.hashCode() : 0);
        return n * 31 + (this.simCountryIso != null ? this.simCountryIso.hashCode() : 0);
    }

    @Nullable
    public final String getMncCode() {
        return this.mnc;
    }

    @Nullable
    public final String getNetworkCountryCode() {
        return this.networkCountryIso;
    }

    @Nullable
    public final String getSimCountryCode() {
        return this.simCountryIso;
    }

    public final boolean isRoaming() {
        return this.roaming;
    }

    @Override
    @NotNull
    public String toString() {
        // Labels the flag isRoaming, matching the isRoaming getter rather than the field name
        // roaming.
        return "TelephonyInfo(isRoaming=" + this.roaming + ", mcc=" + this.mcc + ", mnc=" + this.mnc + ", networkCountryIso=" + this.networkCountryIso + ", simCountryIso=" + this.simCountryIso + ")";
    }
}
