/*
 * Keeps a short, newest-first history of track ids with the time each one started, so a caller can
 * ask which track was current at a given time. Every read and write of a cache's entries holds
 * that cache's own lock. Entries removed from any cache go back to one static pool and are reused
 * by later adds, so the pool has its own lock, separate from each cache's.
 */
package multiview;

import java.util.LinkedList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrackEntryCache {
    /**
     * The pool keeps at most this many spare entries; any extra ones are left for the garbage
     * collector.
     */
    private static final int MAX_POOL_SIZE = 20;
    @NotNull
    private static final EntryPool ENTRY_POOL;
    // Entries are pooled and shared across caches to avoid allocating one per frame.
    @NotNull
    private static final LinkedList<CacheEntry> SHARED_POOL;

    /**
     * The most entries a cache holds; adding past this limit drops the oldest entry.
     */
    private final int capacity;

    private final LinkedList<CacheEntry> entries;

    private final Object lock;

    static {

        ENTRY_POOL = new TrackEntryCache.EntryPool(null);
        SHARED_POOL = new LinkedList<>();
    }

    public TrackEntryCache() {
        this(0, 1, null);
    }

    public TrackEntryCache(int capacity) {
        super();
        this.capacity = capacity;
        this.entries = new LinkedList<>();
        this.lock = new Object();
    }

    /**
     * Mask bit 1 marks an omitted capacity, which becomes 20.
     */
    public TrackEntryCache(int capacity, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 20 : capacity);
    }

    // Entries are kept newest first.
    @Nullable
    public final String findFirstMatch(@NotNull Function2<? super String, ? super Long, Boolean> predicate) {
        synchronized (this.lock) {
            for (TrackEntryCache.CacheEntry cacheEntry : this.entries) {
                // The first hit in newest-first order is returned, so an older entry that also
                // matches is never seen.
                if (predicate.invoke(cacheEntry.getId(), cacheEntry.getTimeUs()).booleanValue()) {
                    return cacheEntry.getId();
                }
            }
            return null;
        }
    }

    @Nullable
    public final String findIdAt(final long timeUs) {
        return findFirstMatch(new Function2<String, Long, Boolean>() {
            @Override
            public Boolean invoke(@NotNull String id, Long time) {
                // With entries (B, 200) then (A, 100), time 150 gives A, 250 gives B and 50 gives
                // null.
                return time <= timeUs;
            }
        });
    }

    // Records a track change; returns false when the newest entry already has this id.
    public final boolean add(@NotNull String id, long timeUs) {
        Object object = this.lock;
        synchronized (object) {
            boolean added = true;
            if (!this.entries.isEmpty()) {
                // An older time than the newest entry means playback went back: start over.
                if (this.entries.getFirst().getTimeUs() > timeUs) {
                    // Entries go back to the pool before the list is cleared, so they are reused
                    // instead of lost.
                    for (TrackEntryCache.CacheEntry entry : this.entries) {
                        TrackEntryCache.ENTRY_POOL.recycle(entry);
                    }
                    this.entries.clear();
                }
            }
            if (!this.entries.isEmpty() && this.entries.getFirst().getId().equals(id)) {
                // The existing entry keeps its earlier time, so lookups still see the track from
                // its first report.
                added = false;
            } else {
                this.entries.add(0, TrackEntryCache.ENTRY_POOL.obtain(id, timeUs));
                // The oldest entries are trimmed from the end; with capacity 0, the new entry is
                // removed at once, yet add still returns true.
                while (this.entries.size() > this.capacity) {
                    TrackEntryCache.ENTRY_POOL.recycle(this.entries.removeLast());
                }
            }
            return added;
        }
    }

    public final void clear() {
        Object object = this.lock;
        synchronized (object) {
            for (TrackEntryCache.CacheEntry entry : this.entries) {
                TrackEntryCache.ENTRY_POOL.recycle(entry);
            }
            this.entries.clear();
        }
    }

    @NotNull
    public static final EntryPool getEntryPool() {
        return TrackEntryCache.ENTRY_POOL;
    }

    @NotNull
    public static final LinkedList<CacheEntry> getSharedPool() {
        return TrackEntryCache.SHARED_POOL;
    }

    private static final class EntryPool {
        private EntryPool() {
            super();
        }

        @NotNull
        public final TrackEntryCache.CacheEntry obtain(@NotNull String id, long timeUs) {
            TrackEntryCache.CacheEntry entry;
            // Locks the shared pool itself, because every cache obtains and recycles entries
            // through it.
            synchronized (this.getPool()) {
                if (this.getPool().isEmpty()) {
                    entry = new TrackEntryCache.CacheEntry(id, timeUs);
                } else {
                    // A reused entry takes the new id and time, so no stale value survives.
                    TrackEntryCache.CacheEntry recycled = this.getPool().poll();
                    recycled.setId(id);
                    recycled.setTimeUs(timeUs);
                    entry = recycled;
                }
            }
            return entry;
        }

        public final void recycle(@NotNull TrackEntryCache.CacheEntry entry) {
            synchronized (this.getPool()) {
                if (this.getPool().size() < TrackEntryCache.MAX_POOL_SIZE) {
                    this.getPool().add(entry);
                }
            }
        }

        public EntryPool(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final LinkedList<TrackEntryCache.CacheEntry> getPool() {
            return TrackEntryCache.getSharedPool();
        }

    }

    /**
     * Mutable so that the pool can refill it with a new id and time.
     */
    private static final class CacheEntry {
        @NotNull
        private String id;
        private long timeUs;

        public CacheEntry(@NotNull String id, long timeUs) {
            this.id = id;
            this.timeUs = timeUs;
        }

        public final void setId(@NotNull String id) {
            this.id = id;
        }

        @NotNull
        public final String getId() {
            return id;
        }

        public final long getTimeUs() {
            return timeUs;
        }

        public final void setTimeUs(long timeUs) {
            this.timeUs = timeUs;
        }

    }

}
