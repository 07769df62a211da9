/*
 * Reads the track list of one media URI by preparing a progressive ExoPlayer source and turning
 * its first period's track groups into a TrackBundle. extract builds a Single whose subscription,
 * run on the player scheduler, creates a TrackPreparer wired to the emitter through
 * EmitterCallback; the result is observed on the calling scheduler, bounded by the timeout, and
 * handed to the callback. The preparer and its emitter live in fields shared by every extraction
 * on the instance, and each completion or disposal posts a release check to the player thread.
 */
package app.exoplayer;

import android.content.Context;
import android.net.Uri;

import app.player.Player;
import app.scheduler.PlayerSchedulersKt;
import app.util.Cancelable;
import app.util.DisposableCanceller;

import ads2.TrackBundle;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.disposables.Disposable;

import com.google.android.exoplayer2.MediaItem;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

/**
 * Converts media into the app's selectable track bundle.
 *
 * Each extraction starts by releasing the previous preparer, and the current preparer is released on the
 * player thread once the request finishes.
 */
public final class MediaExtractor {

    //region Public

    /**
     * Default time in milliseconds to wait for the tracks.
     */
    public static final long DEFAULT_TIMEOUT_MS = 15_000L;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Uses the player's application context and the 15-second default.
     */
    public MediaExtractor() {
        this(defaultContext(), DEFAULT_TIMEOUT_MS);
    }

    /**
     * Creates an extractor that loads media through an HTTP data-source factory.
     */
    public MediaExtractor(@NotNull Context context, long timeoutMs) {
        this.timeoutMs = timeoutMs;
        // lazy defers building the HTTP factory until the first subscription and then builds it
        // only once for this extractor.
        dataSourceFactory = LazyKt.lazy(new DataSourceFactoryInitializer(context));
    }

    /**
     * Reads the tracks for one media URI and delivers the result or the error to the callback.
     */
    @NotNull
    public final Cancelable extract(
            @NotNull Uri uri,
            @NotNull Function2<? super TrackBundle, ? super Throwable, Unit> callback
    ) {
        // Work runs on the player scheduler and results return on currentScheduler. If neither a
        // bundle nor an error arrives within timeoutMs, timeout fails the Single with a
        // TimeoutException and disposes the upstream emitter, so a late result is dropped by
        // EmitterCallback.
        Disposable disposable = prepareMediaSourceHolder(uri)
                .subscribeOn(PlayerSchedulersKt.getPlayerScheduler())
                .observeOn(PlayerSchedulersKt.currentScheduler())
                .timeout(timeoutMs, TimeUnit.MILLISECONDS)
                .doOnDispose(new Action() {
                    @Override
                    public final void run() {
                        // Fires when the caller cancels through the returned Cancelable, so the
                        // preparer is also reclaimed when no result is ever delivered.
                        scheduleRelease();
                    }
                })
                .subscribe(new Consumer<TrackBundle>() {
                    @Override
                    public final void accept(TrackBundle trackBundle) {
                        // The release is posted before the callback runs; it only takes effect
                        // once the owner emitter reports disposed, which it does after delivering
                        // its single result.
                        scheduleRelease();
                        callback.invoke(trackBundle, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        scheduleRelease();
                        callback.invoke(null, error);
                    }
                });
        return new DisposableCanceller(disposable);
    }

    //endregion Public

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    //region Private

    private TrackPreparer preparer;

    /**
     * Emitter of the latest subscription. scheduleRelease releases only when this is null or
     * disposed, so a release posted by a finished request cannot tear down the preparer of a newer
     * request whose emitter is still live.
     */
    private SingleEmitter<TrackBundle> owner;

    private final long timeoutMs;

    private final Lazy<DataSource.Factory> dataSourceFactory;

    // region Helpers
    private final DataSource.Factory getDataSourceFactory() {
        // The first call runs DataSourceFactoryInitializer; later calls return the same factory.
        return dataSourceFactory.getValue();
    }
    // endregion

    // region Manifest source factory
    @NotNull
    private final Single<TrackBundle> prepareMediaSourceHolder(Uri uri) {
        return Single.create(new SingleOnSubscribe<TrackBundle>() {
            @Override
            public final void subscribe(@NotNull SingleEmitter<TrackBundle> emitter) {
                // A subscription disposed before it runs creates nothing and leaves the current
                // preparer untouched.
                if (emitter.isDisposed()) {
                    return;
                }
                // The previous preparer is released first, so one extractor holds at most one
                // prepared source at a time.
                releasePreparer();
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(getDataSourceFactory())
                        .createMediaSource(MediaItem.fromUri(uri));
                // Trimming allocator with 65536-byte individual allocations, used only for the
                // period created during preparation.
                DefaultAllocator allocator = new DefaultAllocator(true, 65536);
                EmitterCallback emitterCallback = new EmitterCallback(emitter);
                TrackPreparer holder = new TrackPreparer(mediaSource, allocator, emitterCallback);
                holder.prepare();
                // Stored so the next subscription's releasePreparer and scheduleRelease can find
                // this holder and its emitter.
                preparer = holder;
                owner = emitter;
            }
        });
    }
    // endregion Manifest source factory

    //region Preparer lifecycle

    private final void releasePreparer() {
        TrackPreparer current = preparer;
        if (current != null) {
            current.release();
        }
        preparer = null;
    }
    // endregion Preparer lifecycle

    //region Release timer

    private final void scheduleRelease() {
        // Posted to the player thread rather than run inline on the scheduler that delivered the
        // result or the disposal.
        PlayerSchedulersKt.postToPlayerThread(new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                if (owner == null || owner.isDisposed()) {
                    releasePreparer();
                }
                return Unit.INSTANCE;
            }
        });
    }
    //endregion

    @NotNull
    private static Context defaultContext() {
        return Player.companion.getInstance().getApplication().getApplicationContext();
    }
}
