/*
 * Immutable four-field value, made of a long id, a non-null JalvoVanStatus, a non-null statistics
 * id string and an event flag, with copy, equality, hashing and a string form. The constructor and
 * copy both reject a null status or statUniqueId, so hashCode can call their hashCode without null
 * checks. Each field has two identical getters: a ...Value form and a plain one.
 */
package calredex.jalvovan;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JalvoVanPvRequest {
    private final long jalvovanId;
    @NotNull
    private final JalvoVanStatus status;
    @NotNull
    private final String statUniqueId;
    private final boolean eventJalvovan;

    /**
     * A null status or statUniqueId throws from checkNotNullParameter before any field is set.
     */
    public JalvoVanPvRequest(long jalvovanId, @NotNull JalvoVanStatus status, @NotNull String statUniqueId, boolean eventJalvovan) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(statUniqueId, "statUniqueId");
        this.jalvovanId = jalvovanId;
        this.status = status;
        this.statUniqueId = statUniqueId;
        this.eventJalvovan = eventJalvovan;
    }

    /**
     * Mask bits 0x1, 0x2, 0x4 and 0x8 keep jalvovanId, status, statUniqueId and eventJalvovan
     * respectively.
     */
    public static JalvoVanPvRequest copy$default(JalvoVanPvRequest request, long jalvovanId, JalvoVanStatus status, String statUniqueId, boolean eventJalvovan, int mask, Object marker) {
        return request.copy((mask & 1) != 0 ? request.jalvovanId : jalvovanId, (mask & 2) != 0 ? request.status : status,
                (mask & 4) != 0 ? request.statUniqueId : statUniqueId, (mask & 8) != 0 ? request.eventJalvovan : eventJalvovan);
    }

    /**
     * The four ...Value getters return exactly what the plain getters below return.
     */
    public final long getJalvovanIdValue() {
        return jalvovanId;
    }

    @NotNull
    public final JalvoVanStatus getStatusValue() {
        return status;
    }

    @NotNull
    public final String getStatUniqueIdValue() {
        return statUniqueId;
    }

    public final boolean isEventJalvovanValue() {
        return eventJalvovan;
    }

    @NotNull
    public final JalvoVanPvRequest copy(long jalvovanId, @NotNull JalvoVanStatus status, @NotNull String statUniqueId, boolean eventJalvovan) {
        // Same null checks as the constructor, then a new instance; the receiver is not changed.
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(statUniqueId, "statUniqueId");
        return new JalvoVanPvRequest(jalvovanId, status, statUniqueId, eventJalvovan);
    }

    public final boolean getEventJalvovan() {
        return eventJalvovan;
    }

    public final long getJalvovanId() {
        return jalvovanId;
    }

    @NotNull
    public final String getStatUniqueId() {
        return statUniqueId;
    }

    @NotNull
    public final JalvoVanStatus getStatus() {
        return status;
    }

    @NotNull
    @Override
    public String toString() {
        // The printed prefix is CalreDexViewerJalvoVanPvRequest rather than the simple class name.
        return "CalreDexViewerJalvoVanPvRequest(jalvovanId=" + jalvovanId + ", status=" + this.status + ", statUniqueId=" + this.statUniqueId + ", eventJalvovan=" + eventJalvovan + ")";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JalvoVanPvRequest)) {
            return false;
        }
        JalvoVanPvRequest other = (JalvoVanPvRequest) obj;
        // status is compared by reference and statUniqueId with areEqual.
        return this.jalvovanId == other.jalvovanId && this.status == other.status && Intrinsics.areEqual(this.statUniqueId, other.statUniqueId) && this.eventJalvovan == other.eventJalvovan;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31; eventJalvovan contributes 1
        // when true and 0 when false.
        return (((((Long.hashCode(this.jalvovanId) * 31) + this.status.hashCode()) * 31) + this.statUniqueId.hashCode()) * 31) + (this.eventJalvovan ? 1 : 0);
    }

}
