/*
 * Wraps a page of CalreDexReplayProductListResult entries plus a nullable next value, as an
 * immutable value with equals, hashCode and toString over both. logProducts writes every entry's
 * creation time, converted with millisToSeconds, to DebugLogger in one line.
 * getFirstCreatedAtMilli converts one entry's time the same way. Both methods only read the list
 * and leave it unchanged.
 */
package viewer.replay;

import java.util.Iterator;
import java.util.List;

import app.extensions.TimeExtKt;
import logging.DebugLogger;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;

public final class CalreDexReplayProductResult {
    @Nullable
    private final List<CalreDexReplayProductListResult> list;
    @Nullable
    private final Long next;

    public CalreDexReplayProductResult(@Nullable List<CalreDexReplayProductListResult> list,
            @Nullable Long next) {
        this.list = list;
        this.next = next;
    }

    public final void logProducts() {
        // A null list logs nothing at all, while an empty list still logs the prefix followed by
        // empty text.
        List<CalreDexReplayProductListResult> list = this.list;
        if (list == null) {
            return;
        }
        Iterator<CalreDexReplayProductListResult> iterator = list.iterator();
        String logText = "";
        while (iterator.hasNext()) {
            // Each converted value, including one from a null createdAtMilli, is followed by a
            // space, so the logged text ends with a trailing space.
            logText = logText + TimeExtKt.millisToSeconds(iterator.next().getCreatedAtMilli()) + " ";
        }
        DebugLogger.log("debug_replay_products", "[AllItemCreatedSecond] " + logText);
    }

    // Default-argument bridge: each set bit of mask marks an omitted argument.
    public static CalreDexReplayProductResult copy$default(CalreDexReplayProductResult result, List list,
            Long next, int mask, Object unused) {
        // Mask 1 keeps the list and mask 2 keeps next; mask 3 therefore returns a copy equal to
        // this result.
        return result.copy((mask & 1) != 0 ? result.list : list, (mask & 2) != 0 ? result.next : next);
    }

    @Nullable
    public final List<CalreDexReplayProductListResult> component1() {
        return list;
    }

    @Nullable
    public final Long component2() {
        return next;
    }

    @NotNull
    public final CalreDexReplayProductResult copy(@Nullable List<CalreDexReplayProductListResult> list,
            @Nullable Long next) {
        return new CalreDexReplayProductResult(list, next);
    }

    @Nullable
    public final List<CalreDexReplayProductListResult> getList() {
        return list;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalreDexReplayProductResult)) {
            return false;
        }
        CalreDexReplayProductResult result = (CalreDexReplayProductResult) other;
        if (!Intrinsics.areEqual(list, result.list)) {
            return false;
        }
        if (!Intrinsics.areEqual(next, result.next)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final Long getNext() {
        return next;
    }

    /**
     * Despite the name, the value is the first item's createdAtMilli after millisToSeconds. A null
     * list, a null from CollectionsKt.lastOrNull, or a null time on that item all hand null to millisToSeconds.
     */
    public final long getFirstCreatedAtMilli() {
        List<CalreDexReplayProductListResult> list = this.list;
        CalreDexReplayProductListResult first;
        Long createdAtMilli;
        // lastOrNull returns the element at index size - 1, or null for an empty list, so the
        // entry read here is the last one in the list.
        if (list != null && (first = (CalreDexReplayProductListResult) CollectionsKt.lastOrNull(list)) != null) {
            createdAtMilli = first.getCreatedAtMilli();
        } else {
            createdAtMilli = null;
        }
        return TimeExtKt.millisToSeconds(createdAtMilli);
    }

    @Override
    public int hashCode() {
        List<CalreDexReplayProductListResult> list = this.list;
        // A null list or next hashes as 0; the list hash depends on every element, so equal pages
        // hash alike.
        int result = (list == null ? 0 : list.hashCode()) * 31;
        Long next = this.next;
        return result + (next != null ? next.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        List list = this.list;
        Long next = this.next;
        return "CalreDexViewerReplayProductResult(list=" + list + ", next=" + next + ")";
    }
}
