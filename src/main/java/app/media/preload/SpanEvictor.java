/*
 * Keeps a cache under a byte cap by evicting the least recently touched spans first while holding
 * back each key's start-of-file or manifest spans. Every span goes into a tree ordered by touch
 * time and, when its key resolves, into a per-key index that tracks the key's bytes and which
 * spans to keep until last. The cache reports adds, removals and touches so these structures and
 * the running size stay in step. Each add and each file write start runs evict, which removes
 * spans in two passes until the projected size fits.
 */
package app.media.preload;

import android.util.ArrayMap;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmOverloads;

import kotlin.jvm.functions.Function0;

public final class SpanEvictor implements com.google.android.exoplayer2.upstream.cache.CacheEvictor {

    private static final boolean DEBUG = false;

    @NotNull
    private static final String TAG = "PreLoader." + SpanEvictor.class.getSimpleName();

    @NotNull
    private final TreeSet<com.google.android.exoplayer2.upstream.cache.CacheSpan> spanTree;
    @NotNull
    private final ArrayMap<String, KeySpanIndex> indexByKey;
    @NotNull
    private final LinkedList<com.google.android.exoplayer2.upstream.cache.CacheSpan> evictionQueue;
    private final long maxBytes;
    private final long minKeyBytes;
    @Nullable
    private final Function0<Unit> onInitialized;
    /**
     * Running sum of the lengths of added spans minus removed ones; evict compares it with
     * maxBytes.
     */
    private long currentSize;

    @JvmOverloads
    public SpanEvictor(long maxBytes) {
        // The default minimum is a tenth of maxBytes but not below 5242880. For example, maxBytes
        // 100000000 gives 10000000, and maxBytes 20000000 gives 5242880 because 2000000 is
        // smaller.
        this(maxBytes, Math.max(maxBytes / 10, 5242880L), null);
    }

    @JvmOverloads
    public SpanEvictor(long maxBytes, long minKeyBytes) {
        this(maxBytes, minKeyBytes, null);
    }

    @JvmOverloads
    public SpanEvictor(long maxBytes, long minKeyBytes, @Nullable Function0<Unit> onInitialized) {
        this.maxBytes = maxBytes;
        this.minKeyBytes = minKeyBytes;
        this.onInitialized = onInitialized;

        this.spanTree = new TreeSet<>(SpanComparator.INSTANCE);
        this.indexByKey = new ArrayMap<>();
        this.evictionQueue = new LinkedList<>();
    }

    @Override
    public boolean requiresCacheSpanTouches() {
        // True so that every read of a span reaches onSpanTouched and the touch-time order stays
        // current.
        return true;
    }

    @Override
    public void onCacheInitialized() {
        if (onInitialized != null) {
            onInitialized.invoke();
        }
    }

    @Override
    public void onSpanRemoved(@NotNull com.google.android.exoplayer2.upstream.cache.Cache cache, @NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
        String key;
        //remove from index
        if ((key = CacheKeyFactory.INSTANCE.getCacheKey(span.key)) != null) {
            KeySpanIndex index;
            if ((index = indexByKey.get(key)) != null) {
                index.removeSpan(span);
            }
        }
        //remove from main tree
        spanTree.remove(span);
        this.currentSize -= span.length;
    }

    @Override
    public void onSpanAdded(@NotNull com.google.android.exoplayer2.upstream.cache.Cache cache, @NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
        //add to main tree
        spanTree.add(span);
        //add to index
        String key;
        // The index is created on the first span of a key, with this evictor's minKeyBytes as its
        // threshold.
        if ((key = CacheKeyFactory.INSTANCE.getCacheKey(span.key)) != null) {
            KeySpanIndex index = indexByKey.get(key);
            if (index == null) {
                indexByKey.put(key, index = new KeySpanIndex(minKeyBytes));
            }
            index.addSpan(span);
        }
        currentSize += span.length;
        // Adding a span can push the total over the cap, so eviction runs with nothing extra
        // reserved.
        evict(cache, 0);
    }

    @Override
    public void onSpanTouched(@NotNull com.google.android.exoplayer2.upstream.cache.Cache cache, @NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan oldSpan, @NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan newSpan) {
        // The touched span arrives as a new object with a newer timestamp, so removing the old one
        // and adding the new one re-sorts it in the tree and runs eviction again.
        onSpanRemoved(cache, oldSpan);
        onSpanAdded(cache, newSpan);
    }

    @Override
    public void onStartFile(@NotNull com.google.android.exoplayer2.upstream.cache.Cache cache, @NotNull String key, long position, long length) {
        // Reserves length before the file is written. For example, currentSize 90, length 20 and
        // maxBytes 100 give a projected 110, so at least 10 bytes of spans must go.
        evict(cache, length);
    }

    private void evict(@NotNull com.google.android.exoplayer2.upstream.cache.Cache cache, long requiredSpace) {
        // Holds the projected size after the pending write. Each queued span is subtracted from
        // it, and both passes stop once it is at or under maxBytes.
        long availableSpace = this.currentSize + requiredSpace;
        if (availableSpace <= maxBytes) {
            return;
        }
        //first pass: spans of keys that hold at least the minimum bytes, oldest first
        Iterator<com.google.android.exoplayer2.upstream.cache.CacheSpan> spanSlider = spanTree.iterator();
        while (spanSlider.hasNext() && availableSpace > maxBytes) {
            com.google.android.exoplayer2.upstream.cache.CacheSpan span = spanSlider.next();
            KeySpanIndex index;
            // Keys with no index, or below minKeyBytes, are skipped in this pass, so small keys
            // survive while larger ones are trimmed.
            if ((index = indexFor(span)) == null || !index.isAboveMinBytes()) {
                continue;
            }
            if (index.canEvict(span)) {
                evictionQueue.add(span);
                availableSpace -= span.length;
            }
        }
        // Spans are collected first and removed only after the loop, because removing a span
        // through the cache calls back into onSpanRemoved, which changes spanTree while it is
        // being iterated.
        while (!evictionQueue.isEmpty()) {
            try {
                // availableSpace was already reduced when the span was queued, so a failed removal
                // still counts as freed.
                cache.removeSpan(evictionQueue.poll());
            } catch (Throwable e) {
                // failures to remove a span are ignored
            }
        }
        //second pass: any span, except whole files that their index still has to keep
        spanSlider = spanTree.iterator();
        // Spans with no index, and spans that are not whole files, are queued here without any
        // check.
        while (spanSlider.hasNext() && availableSpace > maxBytes) {
            com.google.android.exoplayer2.upstream.cache.CacheSpan span = spanSlider.next();
            if (SpanFormatKt.isWholeFile(span)) {
                KeySpanIndex index = indexFor(span);
                if (index != null && !index.canEvict(span)) {
                    continue;
                }
            }
            evictionQueue.add(span);
            availableSpace -= span.length;
        }
        while (!evictionQueue.isEmpty()) {
            try {
                com.google.android.exoplayer2.upstream.cache.CacheSpan span = evictionQueue.poll();
                cache.removeSpan(span);
            } catch (Throwable e) {
                // failures to remove a span are ignored
            }
        }
    }

    @Nullable
    private KeySpanIndex indexFor(com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
        KeySpanIndex index = null;
        String key;
        if ((key = CacheKeyFactory.INSTANCE.getCacheKey(span.key)) != null) {
            index = indexByKey.get(key);
        }
        return index;
    }

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Per-key bookkeeping: spans holds every span of the key in CacheSpan order, totalBytes holds
     * their summed length, and evictableSpans holds the spans kept back until nothing else of the
     * key is left.
     */
    private static final class KeySpanIndex {

        private final long minBytes;
        @NotNull
        private final TreeSet<com.google.android.exoplayer2.upstream.cache.CacheSpan> spans;
        @NotNull
        private final LinkedList<com.google.android.exoplayer2.upstream.cache.CacheSpan> evictableSpans;
        private long totalBytes;
        /**
         * Null until a span with a recognised extension arrives, then fixed: TRUE for mp4, FALSE
         * for m3u8, mpd and ts.
         */
        private volatile Boolean mediaFormat;

        public KeySpanIndex(long minBytes) {
            this.minBytes = minBytes;
            this.spans = new TreeSet<>();
            this.evictableSpans = new LinkedList<>();
        }

        public void addSpan(@NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
            this.totalBytes += span.length;
            this.spans.add(span);
            if (mediaFormat == null) {
                mediaFormat = switch (SpanFormatKt.getSpanExtension(span)) {
                    case "mp4" -> Boolean.TRUE;
                    case "m3u8", "mpd", "ts" -> Boolean.FALSE;
                    default -> null;
                };
            }
            //progressive files: only the span at the start of the file is tracked
            if (Boolean.TRUE.equals(this.mediaFormat)) {
                // For example, an mp4 key with spans at 0 and 500000 holds back only the span at
                // 0.
                if (span.position == 0) {
                    evictableSpans.add(span);
                }
            } else if (SpanFormatKt.isWholeFile(span)) {
                //otherwise whole-file spans are tracked
                evictableSpans.add(span);
            }
        }

        /* a tracked span may only be evicted once every span of this key is tracked */
        public boolean canEvict(@NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
            // With mp4 spans at 0 and 500000 and only the one at 0 tracked, 1 < 2, so the span at
            // 0 is refused until the span at 500000 is removed, while the span at 500000 is always
            // allowed.
            return !evictableSpans.contains(span) || evictableSpans.size() >= spans.size();
        }

        public void removeSpan(@NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
            this.totalBytes -= span.length;
            this.spans.remove(span);
            this.evictableSpans.remove(span);
        }

        public boolean isAboveMinBytes() {
            return this.totalBytes >= minBytes;
        }
    }

    /**
     * Orders by oldest touch first. Equal timestamps fall back to CacheSpan's own ordering, so two
     * distinct spans with the same timestamp both stay in the TreeSet.
     */
    private static final class SpanComparator implements Comparator<com.google.android.exoplayer2.upstream.cache.CacheSpan> {

        @NotNull
        public static final SpanComparator INSTANCE = new SpanComparator();

        @Override
        public int compare(@NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan lhs, @NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan rhs) {
            long lastTouched;
            if ((lastTouched = lhs.lastTouchTimestamp) == rhs.lastTouchTimestamp) {
                return lhs.compareTo(rhs);
            }
            return Long.compare(lastTouched, rhs.lastTouchTimestamp);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
