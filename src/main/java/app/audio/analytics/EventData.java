/*
 * Holds one analytics event record (sequence, type, event and cell time) that Gson serializes
 * under the short keys sq, t, e and ct. Instances can be changed through setters, compare and hash
 * by all four fields, and can be duplicated through copyWith. The helpers that take an int mask
 * choose, bit by bit, either a supplied argument or a default, so callers can leave out any field.
 */
package app.audio.analytics;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventData {
    @SerializedName("sq")
    private int sequence;
    @SerializedName("t")
    @NotNull
    private String type;
    @SerializedName("e")
    @NotNull
    private String event;
    @SerializedName("ct")
    private double cellTime;

    public EventData() {
        // Mask 15 sets all four bits, so the object starts with sequence 0, an empty type, an
        // empty event and cell time 0.0; the null strings passed here are never stored.
        this(0, null, null, 0.0d, 15, null);
    }

    /**
     * Each set bit in mask keeps the current field instead of the argument: bit 1 sequence, 2
     * type, 4 event, 8 cell time. For example, mask 5 keeps sequence and event and takes the given
     * type and cell time.
     */
    public static EventData copyWithDefaults(EventData eventData, int i, String t, String e, double d, int mask, Object unused) {
        if ((mask & 1) != 0) {
            i = eventData.sequence;
        }
        int newSequence = i;
        if ((mask & 2) != 0) {
            t = eventData.type;
        }
        String newType = t;
        if ((mask & 4) != 0) {
            e = eventData.event;
        }
        String newEvent = e;
        if ((mask & 8) != 0) {
            d = eventData.cellTime;
        }
        return eventData.copyWith(newSequence, newType, newEvent, d);
    }

    public final int getSequence() {
        return this.sequence;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @NotNull
    public final String getEvent() {
        return this.event;
    }

    public final double getCellTime() {
        return this.cellTime;
    }

    public final void setEvent(@NotNull String event) {
        Intrinsics.checkNotNullParameter(event, "<set-?>");
        this.event = event;
    }

    public final void setType(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public EventData(int i, @NotNull String t, @NotNull String e, double d) {
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(e, "e");
        this.sequence = i;
        this.type = t;
        this.event = e;
        this.cellTime = d;
    }

    @NotNull
    public final EventData copyWith(int i, @NotNull String t, @NotNull String e, double d) {
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(e, "e");
        return new EventData(i, t, e, d);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof EventData) {
                EventData eventData = (EventData) obj;
                // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches
                // the Double hashCode used in hashCode.
                if (this.sequence == eventData.sequence && Intrinsics.areEqual(this.type, eventData.type) && Intrinsics.areEqual(this.event, eventData.event) && Double.compare(this.cellTime, eventData.cellTime) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final double getCellTimeMillis() {
        return this.cellTime;
    }

    @NotNull
    public final String getEventName() {
        return this.event;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme in declaration order, so
        // objects that are equal under equals get the same hash.
        int i = this.sequence * 31;
        String type = this.type;
        int iHashCode = (i + (type != null ? type.hashCode() : 0)) * 31;
        String event = this.event;
        return ((iHashCode + (event != null ? event.hashCode() : 0)) * 31) + Double.valueOf(this.cellTime).hashCode();
    }

    public final int getSequenceNumber() {
        return this.sequence;
    }

    @NotNull
    public final String getTypeName() {
        return this.type;
    }

    public final void setCellTime(double d) {
        this.cellTime = d;
    }

    public final void setSequence(int i) {
        this.sequence = i;
    }

    @Override
    @NotNull
    public String toString() {
        return "Event(sq=" + this.sequence + ", t=" + this.type + ", e=" + this.event + ", ct=" + this.cellTime + ")";
    }

    public EventData(int i, String t, String e, double d, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and 8 of mask replace sequence, type, event and cell time with 0, "", ""
        // and 0.0. With mask 6, only the two strings are defaulted.
        this((mask & 1) != 0 ? 0 : i, (mask & 2) != 0 ? "" : t, (mask & 4) != 0 ? "" : e, (mask & 8) != 0 ? 0.0d : d);
    }
}
