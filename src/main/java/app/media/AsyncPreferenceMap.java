/*
 * Wraps a base string map behind an in-memory pending map: reads and writes go to the pending map,
 * which is filled once from the base map and later copied back to it. The constructor schedules
 * that first load on a background task through runAsCompletable. get, set and getEntries also call
 * loadOnce, so whichever caller comes first does the load. Each ordinary set stores into the
 * pending map and then asks for an async flush, and the flushing flag allows only one queued flush
 * at a time. The shown methods touch pendingMap only while holding lock.
 */
package app.media;

import app.scheduler.PlayerSchedulersKt;
import app.util.KeyValueMap;
import app.util.MapAdapter;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AsyncPreferenceMap implements KeyValueMap<String, String> {
    @NotNull
    public static final Companion COMPANION = new Companion(null);
    // Setting this key writes pending values to the base map synchronously.
    @NotNull
    public static final String SYNC_KEY = "AsyncPreferenceMap.SYNC";
    /**
     * Base map that receives pending values on each flush and is emptied by clear.
     */
    private final KeyValueMap<String, String> delegate;
    /**
     * True from the moment an async flush is queued until a copy under lock resets it, so a burst
     * of sets queues a single task.
     */
    private final AtomicBoolean flushing;
    /**
     * Flipped to true by the first loadOnce, after which the base map is never read into
     * pendingMap again.
     */
    private AtomicBoolean loadStarted;
    private final Object lock;
    private final MapAdapter<String, String> pendingMap;

    public AsyncPreferenceMap(@NotNull KeyValueMap<String, String> baseMap) {
        Intrinsics.checkNotNullParameter(baseMap, "baseMap");
        this.delegate = baseMap;
        this.lock = new Object();
        this.pendingMap = new MapAdapter<>();
        this.loadStarted = new AtomicBoolean(false);
        this.flushing = new AtomicBoolean(false);
        final class InitTask extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invokeInit();
                return Unit.INSTANCE;
            }

            public final void invokeInit() {
                loadOnceFrom(AsyncPreferenceMap.this, "init");
            }

            InitTask() {
                super(0);
            }
        }
        // Loading off the constructing thread keeps construction from blocking; a caller that
        // arrives before this task runs performs the load itself, and the task then returns early.
        PlayerSchedulersKt.runAsCompletable(new InitTask());
    }

    private final void loadOnce(final String reason) {
        synchronized (this.lock) {
            // getAndSet runs inside the lock, so other callers wait until the copy below has
            // finished, and a second call returns at once.
            if (this.loadStarted.getAndSet(true)) {
                return;
            }
            // set calls loadOnce before writing, so base values land first and can't overwrite a
            // newer pending value for the same key.
            this.pendingMap.putAll(this.delegate);
            Unit unit = Unit.INSTANCE;
        }
    }

    public static final void loadOnceFrom(AsyncPreferenceMap target, String reason) {
        target.loadOnce(reason);
    }

    private final void flush(final boolean sync) {
        if (!sync) {
            // Only the caller that flips false to true queues a task. Later sets rely on that
            // queued task, because their values are already in pendingMap when it takes the lock.
            if (this.flushing.compareAndSet(false, true)) {
                final class FlushTask extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        invokeFlush();
                        return Unit.INSTANCE;
                    }

                    public final void invokeFlush() {
                        // Re-enters flush with sync set to true, so the copy runs on the scheduler
                        // thread under lock.
                        flushFrom(AsyncPreferenceMap.this, true);
                    }

                    FlushTask() {
                        super(0);
                    }
                }
                PlayerSchedulersKt.runAsCompletable(new FlushTask());
                return;
            }
            return;
        }
        synchronized (this.lock) {
            this.delegate.putAll(this.pendingMap);
            // The flag is reset under the same lock as the copy. Any set that writes after this
            // point sees false and queues a new flush, so its value isn't left behind.
            this.flushing.set(false);
            Unit unit = Unit.INSTANCE;
        }
    }

    public static final void flushFrom(AsyncPreferenceMap target, boolean sync) {
        target.flush(sync);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void putAll(@NotNull KeyValueMap<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        KeyValueMap.KeyValueMapCopier.putAll(this, map);
    }

    @Override
    @NotNull
    public List<Pair<String, String>> getEntries() {
        // Forces the load so the entries include base values even if the init task hasn't run yet.
        loadOnce("entries");
        List<Pair<String, String>> entries;
        synchronized (this.lock) {
            entries = this.pendingMap.getEntries();
        }
        return entries;
    }

    @Override
    public void clear() {
        synchronized (this.lock) {
            // Both maps are cleared under one lock, so a flush can't interleave and copy old
            // pending values back into the emptied base map.
            this.delegate.clear();
            this.pendingMap.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    @Nullable
    public String get(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        loadOnce("get");
        String value;
        synchronized (this.lock) {
            value = this.pendingMap.get(key);
        }
        return value;
    }

    @Override
    public void set(@NotNull String key, @Nullable String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The value is ignored and nothing is stored under this key. loadOnce is skipped here, so
        // before the first load there may be nothing pending to copy.
        if (Intrinsics.areEqual(key, SYNC_KEY)) {
            flush(true);
            return;
        }
        loadOnce("set");
        synchronized (this.lock) {
            this.pendingMap.set(key, value);
            Unit unit = Unit.INSTANCE;
        }
        // Called after the lock is released; the queued task takes the lock itself to do the copy.
        flush(false);
    }
}
