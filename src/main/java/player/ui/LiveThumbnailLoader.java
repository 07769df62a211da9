/*
 * Loads preview thumbnails for a live stream with Picasso and hands each decoded bitmap to
 * successCallback. updateRange derives a thumbnail interval from the player's duration and a
 * thumbnail index from the current position plus a scrub offset, then calls requestThumbnail.
 * requestThumbnail re-shows a cached thumbnail at that index or within one interval of it, and
 * starts a Picasso load unless one is already pending for the index. Loaded targets stay in the
 * LRU ThumbnailCache, and in-flight ones live in pendingTargets. buildThumbnailUri picks a
 * per-track URI when trackId names a playlist track.
 */
package player.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.collection.LruCache;

import app.media.LiveThumbnail;
import app.media.MultiTrack;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.player.Player;
import app.ui.UiContext;

public final class LiveThumbnailLoader {

    @NotNull
    public static final String TAG = "LiveThumbnailLoader";
    @NotNull
    public static final Companion companion = new Companion();
    @NotNull
    private final UiContext uiContext;
    @NotNull
    private final LiveThumbnail liveThumbnail;
    @NotNull
    private final Function1<Bitmap, Unit> successCallback;
    /**
     * Selects the per-track URI form in buildThumbnailUri. Changing it clears every cached
     * thumbnail.
     */
    @Nullable
    private String trackId;
    private int rangeStart;
    private int rangeEnd;
    /**
     * The position against which updateRange measures the scrub offset. It is set to the range end
     * whenever the interval is recomputed.
     */
    private long baseTime;
    /**
     * Seconds between thumbnails, which updateRange clamps to 2..30 when it recomputes the value.
     * It is also the width of the search for a nearby cached thumbnail.
     */
    private int interval;
    /**
     * In-flight Picasso targets by thumbnail index. Holding them here keeps them reachable, since
     * Picasso references targets weakly, and lets a second request for the same index be skipped.
     */
    @NotNull
    private final ConcurrentHashMap<Integer, Target> pendingTargets;
    @NotNull
    private final ThumbnailCache cache;

    public LiveThumbnailLoader(@NotNull UiContext uiContext, @NotNull LiveThumbnail liveThumbnail, @NotNull Function1<? super Bitmap, Unit> successCallback) {
        this.uiContext = uiContext;
        this.liveThumbnail = liveThumbnail;
        this.successCallback = (Function1<Bitmap, Unit>) successCallback;
        this.interval = 1;
        this.cache = new ThumbnailCache();
        this.pendingTargets = new ConcurrentHashMap<Integer, Target>();
    }

    public final void reload() {
        // The range is read before clearCache zeroes it. When start is not positive, for example
        // right after a clear, nothing is requested; otherwise the refetch recomputes interval and
        // baseTime.
        int start = this.rangeStart;
        int end = this.rangeEnd;

        clearCache();

        if (start > 0) {
            updateRange(start, end, false);
        }
    }

    public final void requestThumbnail(int index, final boolean searchBelow) {
        // A cache hit is loaded again into its stored target. That target's onBitmapLoaded then
        // tracks the index once more and invokes the callback.
        final Target targetCache = cache.get(index);
        if (targetCache != null) {
            loadThumbnail(index, targetCache, "cache hit");
        } else {
            Collection<Integer> trackedKeys = cache.getTrackedKeys();
            Integer nearestKey = null;
            for (Integer item : trackedKeys) {
                final int key = item;
                // The window covers one interval below or above index, depending on searchBelow,
                // with both bounds included. The first tracked key inside it wins in insertion
                // order, which is not necessarily the closest. For example, index 50, interval 10
                // and searchBelow true accept keys 40 to 50.
                final int lower = searchBelow ? index - interval : index;
                final int upper = searchBelow ? index : interval + index;

                boolean isRanged = false;

                if (lower <= key && upper >= key) {
                    isRanged = true;
                }

                if (isRanged) {
                    nearestKey = item;
                    break;
                }
            }

            // show the first cached thumbnail within one interval while the requested one loads
            if (nearestKey != null) {
                final int nearestIndex = nearestKey;
                // The tracked key may already have been evicted from the LRU, so this lookup can
                // return null.
                final Target targetNearest = cache.get(nearestIndex);
                if (targetNearest != null) {
                    loadThumbnail(nearestIndex, targetNearest, "nearest from cache");
                }
            }

            // A load already pending for this index is not duplicated, although the cached or
            // nearby thumbnail above has still been shown.
            if (pendingTargets.containsKey(index)) {
                return;
            }
            final int requestedIndex = index;
            final Target target = new Target() {
                @Override
                public void onPrepareLoad(@Nullable Drawable drawable) {
                }

                @Override
                public void onBitmapFailed(@Nullable Exception e, @Nullable Drawable errorDrawable) {
                    Logger2.warn(TAG, "onBitmapFailed target uri = " + buildThumbnailUri(index) + ", e = " + (e != null ? e.getMessage() : null), (Throwable)null, 4, (Object)null);
                    // The two-argument remove drops the entry only if it still maps to this
                    // target, so a newer request for the same index is left alone.
                    pendingTargets.remove(index, this);
                }

                @Override
                public void onBitmapLoaded(@Nullable Bitmap it, @Nullable Picasso.LoadedFrom from) {
                    if (it != null) {
                        // Every loaded bitmap is tracked, even if its request was superseded. If
                        // this index is still pending, all pending requests, this one included,
                        // are removed and cancelled, which stops outstanding loads for other
                        // indexes once one arrives.
                        cache.track(index, this);
                        if (pendingTargets.containsKey(index)) {
                            final Iterator<Map.Entry<Integer, Target>> iterator = pendingTargets.entrySet().iterator();
                            while (iterator.hasNext()) {
                                final Integer key = iterator.next().getKey();
                                final Target nextTarget = pendingTargets.remove(key);
                                if (nextTarget != null) {
                                    Picasso.get().cancelRequest(nextTarget);
                                }
                            }
                        }
                        successCallback.invoke(it);
                    }
                }
            };
            pendingTargets.put(requestedIndex, target);

            loadThumbnail(requestedIndex, target, "request");
        }
    }

    public final void updateRange(int start, int end, boolean keepInterval) {
        rangeStart = start;
        rangeEnd = end;
        if (!keepInterval) {
            final Player player = uiContext.getPlayer();
            long totalDuration = player != null ? player.getDuration() : 0L;
            // The interval is the per-thumbnail share of the duration in whole seconds, clamped to
            // 2..30. start must be nonzero or the long division throws. For example, a 3,600,000
            // ms duration with start 100 gives 36 s, clamped to 30; with start 1000 it gives 3.
            interval = RangesKt.coerceIn((int) TimeUnit.MILLISECONDS.toSeconds(totalDuration / start), new IntRange(2, 30));
            baseTime = end;
            // Pending requests are forgotten without being cancelled, so their loads can still
            // arrive and be tracked.
            pendingTargets.clear();
            // The duration in seconds over the interval. For example, 3,600 s / 30 = 120 entries.
            final int toThumbnailIndex = (int)(TimeUnit.MILLISECONDS.toSeconds(totalDuration) / interval);
            if (toThumbnailIndex > 0) {
                // Capacity follows the thumbnail count. A count of zero or less, as with no player
                // or a duration shorter than one interval, empties the cache instead.
                cache.resize(toThumbnailIndex);
            }
            else {
                this.cache.clearTracked();
            }
        }
        // The offset is the whole seconds between the range end and baseTime, added to the current
        // position in seconds. Right after a recompute baseTime equals end, so a position of
        // 125,400 ms gives index 125. Later, an end of 130,000 with baseTime 120,000 gives offset
        // 10, index 135, and a search below.
        final long elapsed = end - baseTime;
        final long duration = 1000L;
        final int offsetSeconds = (int)(elapsed / duration);
        // the coerced values are not used
        if (offsetSeconds > 0) {
            RangesKt.coerceAtLeast(offsetSeconds, offsetSeconds);
        }
        else {
            RangesKt.coerceAtMost(offsetSeconds, -offsetSeconds);
        }
        this.requestThumbnail((int)(getCurrentPosition() / duration + offsetSeconds), offsetSeconds > 0);
    }

    public final void clearCache() {
        // Zeroing the range makes a following reload request nothing.
        cache.clearTracked();
        rangeStart = 0;
        rangeEnd = 0;
    }

    public final void setTrackId(@Nullable String trackId) {
        // The same id, null to null included, is a no-op. A different id drops the cache, since
        // its bitmaps belong to the old track.
        if (Intrinsics.areEqual(this.trackId, trackId)) {
            return;
        }

        String value = trackId;

        this.trackId = value;
        Logger2.debug(TAG, "reset: `trackId`=" + this.trackId, (Throwable)null, 4, (Object)null);
        clearCache();
    }

    private final void loadThumbnail(int index, Target targetCache, String reason) {
        // Negative indexes, which a negative scrub offset can produce, are skipped.
        if (index < 0) {
            return;
        }
        final Uri uri = buildThumbnailUri(index);
        Picasso picasso = Picasso.get();
        picasso.load(uri).into(targetCache);
    }

    private final Uri buildThumbnailUri(int index) {
        final String trackId = this.trackId;
        if (trackId != null) {
            String matchedTrackId = null;
            resolve:
            {
                // The track URI is used only when trackId is non-empty and some playlist item has
                // an equal track id and no track layout. No player, a null or empty playlist, or
                // no match falls back to the plain index URI.
                if (trackId.length() > 0) {
                    int value;
                    final Player player = this.uiContext.getPlayer();
                    if (player != null) {
                        final List<MultiTrack> tracks = player.getPlaylistItems();
                        if (tracks != null) {
                            final Iterable<MultiTrack> iterable = tracks;
                            if ((iterable instanceof Collection && ((Collection<MultiTrack>)iterable).isEmpty())) {
                                value = 0;
                            }
                            else {
                                final Iterator<MultiTrack> iterator = iterable.iterator();
                                while (true) {
                                    if (iterator.hasNext()) {
                                        final MultiTrack track = iterator.next();
                                        if (!Intrinsics.areEqual(track.getTrackId(), trackId) || track.getTrackLayout() != null) {
                                            continue;
                                        }
                                        value = 1;
                                        break;
                                    }
                                    else {
                                        value = 0;
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            value = 0;
                        }
                    }
                    else {
                        value = 0;
                    }
                    if (value != 0) {
                        matchedTrackId = trackId;
                        break resolve;
                    }
                }
                matchedTrackId = null;
            }
            final LiveThumbnail variant = this.liveThumbnail;
            final String selectedTrackId = matchedTrackId;
            if (selectedTrackId != null) {
                return variant.toUri(index, selectedTrackId);
            }
        }
        return this.liveThumbnail.toUri(index);
    }

    private final long getCurrentPosition() {
        final Player player = this.uiContext.getPlayer();
        return (player != null) ? player.getCurrentPosition() : 0;
    }

    public final long getBaseTime() {
        return this.baseTime;
    }

    /** PreviewLayout's name for setBaseTime (0 when a scrub ends, as SeekThumbnailImageView does). */
    public final void updatePosition(long baseTime) {
        setBaseTime(baseTime);
    }

    /** updateRange with a Long position (PreviewLayout passes progress.toLong()). */
    public final void updateRange(int start, long end, boolean keepInterval) {
        // The long position is cast to int, so values beyond Integer.MAX_VALUE milliseconds wrap.
        updateRange(start, (int) end, keepInterval);
    }

    public final void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    @Nullable
    public final String getTrackId() {
        return this.trackId;
    }

    /**
     * An LruCache holding 100 entries until updateRange resizes it, paired with a list of every
     * tracked key in insertion order. The list keeps duplicates and keys the LRU has evicted, and
     * only clearTracked empties it, so lookups made through it must tolerate null.
     */
    public final class ThumbnailCache extends LruCache<Integer, Target>
    {
        @NotNull
        private final ArrayList<Integer> trackedKeys;

        public ThumbnailCache() {
            super(100);
            this.trackedKeys = new ArrayList<Integer>();
        }

        public final void track(final int key, @NotNull final Target target) {
            this.trackedKeys.add(key);
            this.put(key, target);
        }

        public final void clearTracked() {
            this.trackedKeys.clear();
            this.evictAll();
        }

        @NotNull
        public final ArrayList<Integer> getTrackedKeys() {
            return this.trackedKeys;
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
