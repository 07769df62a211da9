/*
 * Turns a DeferredSource into a concrete source and loads that with a base loader; any other
 * source goes to the base loader unchanged. The source's factory runs inside a Single subscribed
 * on the source's looper, or on the io scheduler when it has none. flatMap then hands the result
 * to the base loader. Nothing runs until the returned Single is subscribed.
 */
package app.media;

import androidx.annotation.NonNull;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredLoader implements MediaLoader {
    private final MediaLoader baseLoader;

    public DeferredLoader(@NonNull MediaLoader baseLoader2) {
        Intrinsics.checkNotNullParameter(baseLoader2, "baseLoader");
        this.baseLoader = baseLoader2;
    }

    @Override
    @NonNull
    public Single<Media> load(@NonNull MediaSource source, @NonNull MediaLoader.LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        if (!(source instanceof DeferredSource)) {
            return this.baseLoader.load(source, param);
        }
        DeferredSource deferredSource = (DeferredSource) source;

        // Resolve the deferred source on its looper when given, otherwise on a background scheduler.
        Scheduler scheduler = deferredSource.getLooper() != null ? AndroidSchedulers.from(deferredSource.getLooper()) : io.reactivex.schedulers.Schedulers.io();
        // subscribeOn moves the map step, and so the factory call, onto the chosen scheduler, and
        // the base loader's load is then called on that same thread. With DefaultMediaLoader as
        // the base, a factory that returns another DeferredSource is resolved again.
        Single<Media> enqueueOn = Single.just(source).map(new SourceMapper(source)).subscribeOn(scheduler).flatMap(new Function<MediaSource, SingleSource<? extends Media>>() {

            @Override
            public final SingleSource<? extends Media> apply(@NonNull MediaSource it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return DeferredLoader.getBaseLoader(DeferredLoader.this).load(it, param);
            }
        });
        Intrinsics.checkNotNullExpressionValue(enqueueOn, "Single.just(source)\n    … param)\n                }");
        return enqueueOn;
    }

    /**
     * Static accessor through which the anonymous flatMap function reads the private base loader.
     */
    public static final MediaLoader getBaseLoader(DeferredLoader $this) {
        return $this.baseLoader;
    }
}
