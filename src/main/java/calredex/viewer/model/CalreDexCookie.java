/*
 * Holds an immutable pair of non-null strings, a broadcast token and a device id, with value
 * semantics: two instances are equal exactly when both strings are equal, and hashCode folds the
 * same two fields so equal cookies hash alike. Both the constructor and copy reject null arguments
 * through Intrinsics checks, so every instance has two non-null fields. copy$default lets a caller
 * replace one field and keep the other.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexCookie {
    private final String broadcastToken;
    private final String uniqueDeviceId;

    /**
     * Throws before any field is assigned if either argument is null, so a half-built instance
     * never exists.
     */
    public CalreDexCookie(@NotNull String broadcastToken, @NotNull String uniqueDeviceId) {
        Intrinsics.checkNotNullParameter(broadcastToken, "broadcastToken");
        Intrinsics.checkNotNullParameter(uniqueDeviceId, "uniqueDeviceId");
        this.broadcastToken = broadcastToken;
        this.uniqueDeviceId = uniqueDeviceId;
    }

    // Bits in mask select which values are taken from the existing instance.
    public static CalreDexCookie copy$default(CalreDexCookie calreDexCookie, String broadcastToken, String uniqueDeviceId, int mask, Object marker) {
        // For example, mask 1 keeps the stored token and uses the passed device id, mask 3
        // reproduces both fields, and mask 0 uses both arguments; the marker argument is not read.
        if ((mask & 1) != 0) {
            broadcastToken = calreDexCookie.broadcastToken;
        }
        if ((mask & 2) != 0) {
            uniqueDeviceId = calreDexCookie.uniqueDeviceId;
        }
        // Goes through copy so the null checks still apply to whatever values remain.
        return calreDexCookie.copy(broadcastToken, uniqueDeviceId);
    }

    @NotNull
    public final String component1() {
        return this.broadcastToken;
    }

    @NotNull
    public final String component2() {
        return this.uniqueDeviceId;
    }

    @NotNull
    public final CalreDexCookie copy(@NotNull String broadcastToken, @NotNull String uniqueDeviceId) {
        Intrinsics.checkNotNullParameter(broadcastToken, "broadcastToken");
        Intrinsics.checkNotNullParameter(uniqueDeviceId, "uniqueDeviceId");
        return new CalreDexCookie(broadcastToken, uniqueDeviceId);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexCookie)) {
            return false;
        }
        CalreDexCookie calreDexCookie = (CalreDexCookie) obj;
        if (!Intrinsics.areEqual(this.broadcastToken, calreDexCookie.broadcastToken)) {
            return false;
        }
        return Intrinsics.areEqual(this.uniqueDeviceId, calreDexCookie.uniqueDeviceId);
    }

    @NotNull
    public final String getBroadcastToken() {
        return this.broadcastToken;
    }

    @NotNull
    public final String getUniqueDeviceId() {
        return this.uniqueDeviceId;
    }

    @Override
    public int hashCode() {
        // No null guard is needed because the constructor guarantees both fields are non-null;
        // with token hash t and id hash d the result is 31*t + d, wrapping on int overflow.
        return this.broadcastToken.hashCode() * 31 + this.uniqueDeviceId.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexCookie(broadcastToken=" + this.broadcastToken + ", uniqueDeviceId=" + this.uniqueDeviceId + ")";
    }
}
