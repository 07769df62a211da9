/*
 * Records named timing spans for a playback run. Reset begins a run and opens a span named after
 * the title. Start and end open and close spans by name, stop closes the title span and halts
 * recording, and getSpans returns copies of the closed spans rebased to the earliest start. The
 * public recording methods are synchronized on the timer, and calls made while it is stopped are
 * dropped. Spans come from a shared pool of at most 50, so callers can recycle the copies once
 * read.
 */
package app.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.JvmName;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class PlaybackTimer {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private static final PlaybackTimer playbackStartTimer = new PlaybackTimer("Playback start time");

    /** The process-wide timer (PLAYBACK_START_TIME) under the name the Kotlin loaders read. */
    @NotNull
    public static final PlaybackTimer instance = playbackStartTimer;

    @NotNull
    private final String title;
    /**
     * Holds spans that were started but not yet ended, keyed by name, in insertion order. Starting
     * a name that is already open replaces the earlier entry.
     */
    private final Map<String, Span> openSpans = new LinkedHashMap();
    /**
     * Holds spans in the order they were ended; each keeps absolute times until getSpans rebases
     * its copies.
     */
    private final List<Span> closedSpans = new ArrayList();
    /**
     * Wall-clock time of the first span recorded after reset, used as the origin for spans that
     * ended without a start. A value of 0 means nothing has been recorded yet.
     */
    private long recordStart = 0;
    /**
     * Zero while stopped. Reset sets it to the current time and stop clears it, and recordSpan
     * ignores every call while it is zero.
     */
    private long startTime = 0;

    public static final class Companion {
        private Companion() {
        }

        @JvmName(name = "PLAYBACK_START_TIME")
        @NotNull
        public final PlaybackTimer getPLAYBACK_START_TIME() {
            return playbackStartTimer;
        }

        @JvmStatic
        public final long now() {
            return System.currentTimeMillis();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class Span {

        @NotNull
        public static final Companion Companion = new Companion(null);
        /**
         * The pool is shared by every timer; obtain and returnToPool hold the companion's lock
         * while touching it.
         */
        private static final LinkedList<Span> pool = new LinkedList<>();
        private static final int MAX_POOL_SIZE = 50;
        private long endTime;

        @NotNull
        private String name;
        private long startTime;

        public static final class Companion {
            private Companion() {
            }

            // Keeps only a bounded number of spans for reuse.
            private final synchronized void returnToPool(Span span) {
                // Once 50 spans are pooled, a returned span is simply dropped and left to the
                // garbage collector.
                if (pool.size() < MAX_POOL_SIZE) {
                    pool.add(span);
                }
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public static Span obtain$default(Companion companion, String name, long startTime, long endTime, int mask, Object obj) {
                // Bit 4 marks endTime as omitted, so the end time defaults to 0.
                if ((mask & 4) != 0) {
                    endTime = 0;
                }
                return companion.obtain(name, startTime, endTime);
            }

            @NotNull
            public final Span obtain(@NotNull String name, long startTime) {
                return obtain$default(this, name, startTime, 0L, 4, null);
            }

            @NotNull
            public final synchronized Span obtain(@NotNull String name, long startTime, long endTime) {
                Span pooledSpan;
                Intrinsics.checkNotNullParameter(name, "name");
                // A pooled span has all three fields overwritten, so nothing from its earlier use
                // survives.
                if (pool.isEmpty()) {
                    pooledSpan = new Span(name, startTime, endTime, null);
                } else {
                    pooledSpan = pool.poll();
                    Intrinsics.checkNotNull(pooledSpan);
                    Span span = pooledSpan;
                    span.setName(name);
                    span.setStartTime(startTime);
                    span.setEndTime(endTime);
                }
                return pooledSpan;
            }
        }

        Span(String name, long startTime, long endTime, DefaultConstructorMarker defaultConstructorMarker) {
            this(name, startTime, endTime);
        }

        private Span(String name, long startTime, long endTime) {
            this.name = name;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public static final Span obtain(@NotNull String name, long startTime) {
            return Companion.obtain(name, startTime);
        }

        /**
         * This overload locks on the Span class and then on the companion inside Companion.obtain,
         * while the two-argument form takes only the companion's lock.
         */
        @JvmStatic
        @JvmOverloads
        @NotNull
        public static final synchronized Span obtain(@NotNull String name, long startTime, long endTime) {
            return Companion.obtain(name, startTime, endTime);
        }

        public final void setName(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.name = str;
        }

        @NotNull
        public final String getName() {
            return this.name;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final void setStartTime(long j) {
            this.startTime = j;
        }

        public final long getEndTime() {
            return this.endTime;
        }

        public final void setEndTime(long j) {
            this.endTime = j;
        }

        public final long getDuration() {
            // The duration counts both endpoints: a span from 100 to 100 lasts 1 ms, and one from
            // 100 to 149 lasts 50.
            return (this.endTime - this.startTime) + 1;
        }

        public final void recycle() {
            // The span must not be used after this, because obtain may hand the same object out
            // again with new values.
            Companion.returnToPool(this);
        }
    }

    public PlaybackTimer(@NotNull String title) {
        this.title = title;
    }

    private final void recordSpan(String name, long time, boolean isEnd) {
        // Dropping calls while stopped means spans only belong to a run begun by reset.
        if (this.startTime == 0) {
            return;
        }
        // The first recorded span after reset fixes the origin; reset itself triggers this through
        // the title span.
        if (this.recordStart == 0) {
            this.recordStart = Companion.now();
        }
        if (!isEnd) {
            // The end time stays 0 until the matching end call fills it in.
            this.openSpans.put(name, Span.Companion.obtain(name, time, 0L));
        } else {
            Span openSpan = this.openSpans.remove(name);
            if (openSpan != null) {
                openSpan.setEndTime(time);
                this.closedSpans.add(openSpan);
            } else {
                // An end with no open start is kept under its name prefixed with an asterisk, with
                // start 0 so getSpans can place it later.
                this.closedSpans.add(Span.Companion.obtain("*" + name, 0L, time));
            }
        }
    }

    public static void start$default(PlaybackTimer playbackTimer, String name, long time, int mask, Object obj) {
        // Bit 2 marks the time as omitted, so the current time is used.
        if ((mask & 2) != 0) {
            time = Companion.now();
        }
        playbackTimer.start(name, time);
    }

    public static void end$default(PlaybackTimer playbackTimer, String name, long time, int mask, Object obj) {
        if ((mask & 2) != 0) {
            time = Companion.now();
        }
        playbackTimer.end(name, time);
    }

    @JvmOverloads
    public final synchronized void end(@NotNull String name, long time) {
        Intrinsics.checkNotNullParameter(name, "name");
        recordSpan(name, time, true);
    }

    @JvmOverloads
    public final void end(@NotNull String name) {
        end$default(this, name, 0L, 2, null);
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final synchronized boolean isRunning() {
        return this.startTime > 0;
    }

    public final synchronized void reset() {
        // Stopping first closes the title span of the previous run before all its spans are
        // discarded below.
        if (this.startTime > 0) {
            stop();
        }
        // startTime must be set before the title span is recorded, or recordSpan would ignore that
        // span.
        this.startTime = Companion.now();
        this.recordStart = 0L;
        if (!this.openSpans.isEmpty()) {
            Iterator<Span> it = this.openSpans.values().iterator();
            while (it.hasNext()) {
                it.next().recycle();
            }
            this.openSpans.clear();
        }
        if (!this.closedSpans.isEmpty()) {
            // The predicate recycles each span and always answers true, so the list is emptied and
            // every span goes back to the pool.
            CollectionsKt.removeAll(this.closedSpans, RecycleSpan.INSTANCE);
        }
        String str = this.title;
        // Opens the span that covers the whole run under the timer's title. As the first record of
        // the run, it also sets recordStart to about now.
        recordSpan(str, Companion.now(), false);
    }

    @JvmOverloads
    public final synchronized void start(@NotNull String name, long time) {
        Intrinsics.checkNotNullParameter(name, "name");
        recordSpan(name, time, false);
    }

    @JvmOverloads
    public final void start(@NotNull String name) {
        start$default(this, name, 0L, 2, null);
    }

    public final synchronized void stop() {
        if (this.startTime == 0) {
            return;
        }
        // The title span is closed while startTime is still set, since recordSpan ignores calls
        // once it is cleared.
        recordSpan(this.title, Companion.now(), true);
        this.startTime = 0L;
    }

    @NotNull
    public final synchronized List<Span> getSpans() {
        if (this.closedSpans.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        ArrayList<Span> arrayList = new ArrayList<>();
        long j = this.recordStart;
        for (Span span : this.closedSpans) {
            // Copies come from the pool so callers can shift and recycle them without changing the
            // stored spans.
            Span copy = Span.Companion.obtain(span.getName(), span.getStartTime(), span.getEndTime());
            // Spans ended without a recorded start are chained one after another from the recording start.
            if (copy.getStartTime() == 0) {
                copy.setStartTime(j);
                // For example, with recordStart 1000 and two end-only spans ending at 1200 and
                // 1500, they become 1000 to 1200 and 1200 to 1500.
                j = copy.getEndTime();
            }
            arrayList.add(copy);
        }
        if (arrayList.size() > 1) {
            // Sorting by start puts chained and normally recorded spans on one timeline. The sort
            // is stable, so spans with equal starts keep their end order.
            CollectionsKt.sortWith(arrayList, new Comparator<Span>() {
                @Override
                public final int compare(Span span, Span span2) {
                    return ComparisonsKt.compareValues(Long.valueOf(span.getStartTime()), Long.valueOf(span2.getStartTime()));
                }
            });
        }
        // Times are made relative to the earliest span.
        long startTime = arrayList.get(0).getStartTime();
        for (Span span : arrayList) {
            // After sorting, a span from 1000 to 1200 with earliest start 1000 becomes 0 to 200.
            span.setStartTime(span.getStartTime() - startTime);
            span.setEndTime(span.getEndTime() - startTime);
        }
        return arrayList;
    }

    static final class RecycleSpan extends Lambda<Boolean> implements Function1<Span, Boolean> {
        public static final RecycleSpan INSTANCE = new RecycleSpan();

        RecycleSpan() {
            super(1);
        }

        public final boolean recycleSpan(@NotNull Span span) {
            Intrinsics.checkNotNullParameter(span, "it");
            span.recycle();
            return true;
        }

        @Override
        public Boolean invoke(Span span) {
            return Boolean.valueOf(recycleSpan(span));
        }
    }

    @JvmName(name = "PLAYBACK_START_TIME")
    @NotNull
    public static final PlaybackTimer getPLAYBACK_START_TIME() {
        return playbackStartTimer;
    }

    @JvmStatic
    public static final long now() {
        return Companion.now();
    }
}
