/*
 * Loads per-second live thumbnails with Picasso for a seek position and passes each decoded bitmap
 * to a callback. updateProgress turns a seek progress into a thumbnail index and calls
 * loadThumbnail. loadThumbnail reuses a cached target for that index or for a nearby one, and
 * starts a new request unless one is already pending for it. Targets live in two places:
 * pendingTargets for requests in flight, and an LRU cache for targets that have loaded. The
 * cache's capacity and the sample interval are recomputed from the media duration and shared with
 * the target callbacks.
 */
package live.player;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.collection.LruCache;

import logging.AppLogger;
import app.media.LiveThumbnail;
import app.player.Player;
import app.ui.UiContext;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveThumbnailLoader {

    @NotNull
    public static final String TAG = "LiveThumbnailLoader";

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final ThumbnailCache cache;

    /**
     * Strong references to in-flight targets, keyed by thumbnail index; Picasso keeps only weak
     * references to targets. Being a ConcurrentHashMap, it lets onBitmapLoaded remove entries
     * while iterating over it.
     */
    @NotNull
    private final ConcurrentHashMap<Integer, Target> pendingTargets;
    /**
     * Width in seconds of the window used to reuse a nearby cached target. It is 1 until
     * updateProgress computes it, and is then kept within 2 to 30.
     */
    private int sampleInterval;

    @NotNull
    private final Function1<Bitmap, Unit> successCallback;

    @NotNull
    private final UiContext uiContext;

    @NotNull
    private final LiveThumbnail liveThumbnail;
    private long position;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    @SuppressWarnings("unchecked")
    public LiveThumbnailLoader(@NotNull UiContext uiContext, @NotNull LiveThumbnail liveThumbnail, @NotNull Function1<? super Bitmap, Unit> successCallback) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        Intrinsics.checkNotNullParameter(liveThumbnail, "liveThumbnail");
        Intrinsics.checkNotNullParameter(successCallback, "successCallback");
        this.uiContext = uiContext;
        this.liveThumbnail = liveThumbnail;
        this.successCallback = (Function1<Bitmap, Unit>) successCallback;
        this.sampleInterval = 1;
        this.cache = new ThumbnailCache();
        this.pendingTargets = new ConcurrentHashMap<>();
    }

    public static final ThumbnailCache access$getCache$p(LiveThumbnailLoader loader) {
        return loader.cache;
    }

    public static final LiveThumbnail access$getLiveThumbnail$p(LiveThumbnailLoader loader) {
        return loader.liveThumbnail;
    }

    public static final ConcurrentHashMap access$getPendingTargets$p(LiveThumbnailLoader loader) {
        return loader.pendingTargets;
    }

    public static final Function1 access$getSuccessCallback$p(LiveThumbnailLoader loader) {
        return loader.successCallback;
    }

    private final long currentPosition() {
        Player player = this.uiContext.getPlayer();
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public final void loadThumbnail(final int index, boolean forward) {
        // For an index that has already loaded, its target is loaded again with the same URI, so
        // its onBitmapLoaded fires and the callback receives the bitmap once more.
        Target cached = this.cache.get(index);
        if (cached != null) {
            Picasso.get().load(this.liveThumbnail.getThumbnailUri(index)).into(cached);
            return;
        }
        // Reuses a cached thumbnail within one sample interval behind (forward) or ahead of the index
        Integer nearIndex = null;
        Iterator<Integer> iterator = this.cache.getRecentIndices().iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            int intValue = next.intValue();
            // Example: with an interval of 5 and index 40, a forward seek accepts 35 to 40 and a
            // backward seek accepts 40 to 45. The first match in insertion order wins, not the
            // closest one.
            int lower = forward ? index - this.sampleInterval : index;
            int upper = forward ? index : this.sampleInterval + index;
            if (lower <= intValue && intValue <= upper) {
                nearIndex = next;
                break;
            }
        }
        if (nearIndex != null) {
            Target cached2 = this.cache.get(nearIndex.intValue());
            // recentIndices is never pruned on eviction, so a matching index may no longer be in
            // the cache and get can return null.
            if (cached2 != null) {
                // The nearby target is given the URI of the requested index, so its callback
                // delivers the new thumbnail while the dedicated request below runs.
                Picasso.get().load(this.liveThumbnail.getThumbnailUri(index)).into(cached2);
            }
        }
        if (!this.pendingTargets.containsKey(Integer.valueOf(index))) {
            Target target = new Target() {
                @Override
                public void onBitmapFailed(@Nullable Exception exception, @Nullable Drawable errorDrawable) {
                    Uri uri = LiveThumbnailLoader.this.liveThumbnail.getThumbnailUri(index);
                    String message = exception != null ? exception.getMessage() : null;
                    Logger.error$default(LiveThumbnailLoader.TAG, "onBitmapFailed target uri = " + uri + ", e = " + message, null, 4, null);
                    AppLogger logger = AppLogger.INSTANCE;
                    Uri failedUri = LiveThumbnailLoader.this.liveThumbnail.getThumbnailUri(index);
                    String failedMessage = exception != null ? exception.getMessage() : null;
                    logger.error(LiveThumbnailLoader.TAG, "onBitmapFailed target uri = " + failedUri + ", e = " + failedMessage, exception);
                    // The two-argument remove drops the entry only if it still maps to this
                    // target, so a newer target stored for the same index is kept.
                    LiveThumbnailLoader.this.pendingTargets.remove(Integer.valueOf(index), this);
                }

                @Override
                public void onPrepareLoad(@Nullable Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapLoaded(@Nullable Bitmap bitmap, @Nullable Picasso.LoadedFrom from) {
                    if (bitmap != null) {
                        LiveThumbnailLoader liveThumbnailLoader = LiveThumbnailLoader.this;
                        liveThumbnailLoader.cache.put(index, this);
                        // If the index is no longer pending, for example after updateProgress
                        // cleared the map, other requests keep running. Otherwise every pending
                        // target, this one included, is removed and its request cancelled.
                        if (liveThumbnailLoader.pendingTargets.containsKey(Integer.valueOf(index))) {
                            for (Map.Entry<Integer, Target> entry : liveThumbnailLoader.pendingTargets.entrySet()) {
                                Target pendingTarget = liveThumbnailLoader.pendingTargets.remove(entry.getKey());
                                if (pendingTarget != null) {
                                    Picasso.get().cancelRequest(pendingTarget);
                                }
                            }
                        }
                        liveThumbnailLoader.successCallback.invoke(bitmap);
                    }
                }
            };
            this.pendingTargets.put(Integer.valueOf(index), target);
            Picasso.get().load(this.liveThumbnail.getThumbnailUri(index)).into(target);
        }
    }

    public final long getPosition() {
        return this.position;
    }

    public final int getSampleInterval() {
        return this.sampleInterval;
    }

    public final void clearCache() {
        this.cache.reset();
    }

    public final void setPosition(long position) {
        this.position = position;
    }

    public final void setSampleInterval(int sampleInterval) {
        this.sampleInterval = sampleInterval;
    }

    public final void updateProgress(int seekDivider, int progress, boolean fastForwarding) {
        if (!fastForwarding) {
            Player player = this.uiContext.getPlayer();
            long duration = player != null ? player.getDuration() : 0L;
            if (duration <= 0L) {
                return;
            }
            // The interval is duration / seekDivider in whole seconds, clamped to 2..30. For
            // example, 3,600,000 ms / 60 gives 60 s, clamped to 30, and the cache is then sized
            // 3600 / 30 = 120. seekDivider must be non-zero, since long division by zero throws
            // ArithmeticException.
            this.sampleInterval = RangesKt.coerceIn((int) TimeUnit.MILLISECONDS.toSeconds(duration / seekDivider), new IntRange(2, 30));
            // Rebasing position on progress makes elapsed below 0, so this call loads the
            // thumbnail for the player's current second with forward false.
            this.position = progress;
            this.pendingTargets.clear();
            // Example: 600 s / 6 allows up to 100 cached targets.
            this.cache.resize(RangesKt.coerceAtLeast((int) (TimeUnit.MILLISECONDS.toSeconds(duration) / this.sampleInterval), 1));
        }
        long elapsed = progress - this.position;
        long millisPerSecond = 1000;
        // The offset is truncated toward zero. For example, position 10,000 and progress 25,500
        // give 15 s, and at a player position of 120,000 ms, index 135 is loaded with forward
        // true.
        int offsetSeconds = (int) (elapsed / millisPerSecond);
        if (offsetSeconds > 0) {
            RangesKt.coerceAtLeast(offsetSeconds, offsetSeconds);
        } else {
            RangesKt.coerceAtMost(offsetSeconds, -offsetSeconds);
        }
        loadThumbnail((int) (currentPosition() / millisPerSecond + offsetSeconds), offsetSeconds > 0);
    }

    /**
     * LRU cache of loaded targets, holding 100 entries until it is resized. It also keeps an
     * insertion-order list of every index ever put, duplicates included, which the nearby search
     * scans.
     */
    public final class ThumbnailCache extends LruCache<Integer, Target> {

        @NotNull
        private final ArrayList<Integer> recentIndices = new ArrayList<>();

        public ThumbnailCache() {
            super(100);
        }

        @NotNull
        public final ArrayList<Integer> getRecentIndices() {
            return this.recentIndices;
        }

        public final void put(int index, @NotNull Target target) {
            Intrinsics.checkNotNullParameter(target, "target");
            this.recentIndices.add(Integer.valueOf(index));
            super.put(index, target);
        }

        public final void reset() {
            this.recentIndices.clear();
            evictAll();
        }
    }
}
