/*
 * Wraps a nullable list of promotion events and answers questions about it: whether any exist,
 * whether this result has events where another has none, and whether the chosen event is in
 * progress. getEvents, getProducts and getEventList all return that same list, and equality and
 * hash come from the list alone.
 */
package calredex.viewer.model;

import app.ui.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PromotionsResult {

    @Nullable
    private final List<CalreDexProduct> events;

    public PromotionsResult(@Nullable List<CalreDexProduct> events) {
        this.events = events;
    }

    @Nullable
    public final List<CalreDexProduct> getEvents() {
        return events;
    }

    /** The events under the name CalreDexProductUtils reads (each event is a promotion product). */
    @Nullable
    public final List<CalreDexProduct> getProducts() {
        return events;
    }

    /**
     * True only when the other result is null or has no events and this one has at least one; two
     * non-empty results give false whatever their sizes. Example: 2 events against an empty list
     * gives true.
     */
    public final boolean isNewerThan(@Nullable PromotionsResult other) {
        List<CalreDexProduct> currentEvents = events;
        List<CalreDexProduct> otherEvents = other == null ? null : other.events;
        return (otherEvents == null || otherEvents.isEmpty())
                && (currentEvents != null ? currentEvents.size() : 0) > 0;
    }

    public final boolean hasOngoingPromotion() {
        // A null list never counts as an ongoing promotion.
        if (events == null) return false;

        // 날짜 값이 없는 이벤트만 대상으로 함
        List<CalreDexProduct> filtered = new ArrayList<>();
        for (CalreDexProduct event : events) {
            if ((event == null ? null : event.getDate()) == null) {
                filtered.add(event);
            }
        }

        // Keeps the event whose parsed date is latest, reading a null date as epoch 0; only a
        // strictly later date replaces the current pick, so ties keep the earlier event.
        CalreDexProduct last = null;
        Iterator<CalreDexProduct> iterator = filtered.iterator();
        if (iterator.hasNext()) {
            last = iterator.next();
            if (iterator.hasNext()) {
                Date lastDate = (last == null ? null : last.getDate()) == null ? new Date(0L) : DateUtil.parseDate(last.getDate());
                do {
                    CalreDexProduct event = iterator.next();
                    Date fromDate = (event == null ? null : event.getDate()) == null ? new Date(0L) : DateUtil.parseDate(event.getDate());

                    if (lastDate.compareTo(fromDate) < 0) {
                        last = event;
                        lastDate = fromDate;
                    }
                } while (iterator.hasNext());
            }
        }

        // No candidate event, or a status other than PROGRESS, gives false.
        CalreDexStatus eventStatus = last == null ? null : last.getStatus();
        return eventStatus == CalreDexStatus.PROGRESS;
    }

    public final boolean hasEvents() {
        // Null and empty lists both count as having no events.
        return !(events == null || events.isEmpty());
    }

    @Nullable
    public final List<CalreDexProduct> getEventList() {
        return events;
    }

    @NotNull
    public final PromotionsResult copy(@Nullable List<CalreDexProduct> events) {
        return new PromotionsResult(events);
    }

    @NotNull
    @Override
    public String toString() {
        return "CalreDexPromotionsResult(events=" + events + ")";
    }

    @Override
    public int hashCode() {
        return events == null ? 0 : events.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (!(o instanceof PromotionsResult)) {
                return false;
            }

            PromotionsResult result = (PromotionsResult) o;
            return Intrinsics.areEqual(this.events, result.events);
        }

        return true;
    }
}
