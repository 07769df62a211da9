/*
 * Groups one optional page-view event and a list of cue events for Gson, under the keys pv and cu.
 * The list passed in is stored as is and returned by both cue getters, so any change made through
 * either reaches the same list. equals and hashCode cover both fields, and the masked helpers fill
 * omitted fields with null or a fresh ArrayList.
 */
package app.audio.analytics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventList {
    @SerializedName("pv")
    @Nullable
    private EventData pageView;
    @SerializedName("cu")
    @NotNull
    private final List<EventData> cues;

    public EventList() {
        // Mask 3 defaults both fields: there is no page view, and the cues are a new, empty,
        // mutable ArrayList.
        this(null, null, 3, null);
    }

    /**
     * Bit 1 keeps the current page view and bit 2 keeps the current cue list instead of the
     * arguments. A kept list is the same instance, not a copy.
     */
    public static EventList copyWithDefaults(EventList eventList, EventData eventData, List list, int mask, Object unused) {
        if ((mask & 1) != 0) {
            eventData = eventList.pageView;
        }
        if ((mask & 2) != 0) {
            list = eventList.cues;
        }
        return eventList.copyWith(eventData, list);
    }

    @Nullable
    public final EventData getPageViewValue() {
        return this.pageView;
    }

    @NotNull
    public final List<EventData> getCues() {
        return this.cues;
    }

    public EventList(@Nullable EventData eventData, @NotNull List<EventData> cu) {
        Intrinsics.checkNotNullParameter(cu, "cu");
        this.pageView = eventData;
        this.cues = cu;
    }

    @NotNull
    public final EventList copyWith(@Nullable EventData eventData, @NotNull List<EventData> cu) {
        Intrinsics.checkNotNullParameter(cu, "cu");
        return new EventList(eventData, cu);
    }

    @NotNull
    public final List<EventData> getCueItems() {
        return this.cues;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof EventList) {
                EventList eventList = (EventList) obj;
                // List equality compares cues element by element in order, so two lists holding
                // the same events in a different order are not equal.
                if (Intrinsics.areEqual(this.pageView, eventList.pageView) && Intrinsics.areEqual(this.cues, eventList.cues)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Nullable
    public final EventData getPageViewItem() {
        return this.pageView;
    }

    public final void setPageView(@Nullable EventData eventData) {
        this.pageView = eventData;
    }

    @Override
    public int hashCode() {
        EventData eventData = this.pageView;
        int iHashCode = (eventData != null ? eventData.hashCode() : 0) * 31;
        List<EventData> list = this.cues;
        return iHashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "EventList(pv=" + this.pageView + ", cu=" + this.cues + ")";
    }

    public EventList(EventData eventData, List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : eventData, (mask & 2) != 0 ? new ArrayList() : list);
    }
}
