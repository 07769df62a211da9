/*
 * Picks a loader for a MediaSource by its concrete type and wraps it in EnrichingMediaLoader. It
 * then shapes the resulting Single: it is moved through ioToUiSingle, joined with
 * Gpop.INSTANCE.load() on the first call only, and mapped through MediaCustomizer. Sources that
 * match none of the types go to DefaultMediaLoader's own load. The hasStarted flag is the only
 * mutable state and is shared by all calls on one instance.
 */
package app.media;

import com.naver.prismplayer.api.Gpop;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import api.ApiSource;
import api.ApiSourceLoader;
import app.util.RxExtensionsKt;
import io.reactivex.Single;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public class MediaLoader2 extends DefaultMediaLoader {
    private final Provider delegate;
    /**
     * Goes from false to true on the first load call and is never reset, so only that call carries
     * the Gpop join.
     */
    private final AtomicBoolean hasStarted;

    public MediaLoader2() {
        this(null, 1, null);
    }

    @Override
    @NonNull
    public Single<Media> load(@NonNull MediaSource source, @NonNull final MediaLoader.LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        Single single = null;
        MediaLoader mediaLoader = null;
        // Hint sources return here, skipping enrichment, the thread switch, the Gpop join and the
        // MediaCustomizer mapping.
        if (source instanceof MetaHintSource) {
            return new HintPostProcessor().load(source, param);
        }
        // The first matching instanceof wins. Only VodPlayInfoLoader receives the delegate, and
        // the last four loaders receive this loader itself.
        if (source instanceof VideoRequest) {
            mediaLoader = new VodPlayInfoLoader(this.delegate);
        } else if (source instanceof LiveSource) {
            mediaLoader = new LiveMediaLoader();
        } else if (source instanceof LiveMediaSource) {
            mediaLoader = new LiveLoader();
        } else if (source instanceof PlayInfoSource) {
            mediaLoader = new PlayInfoLoader();
        } else if (source instanceof AudioCloudSource) {
            mediaLoader = new AudioSourceLoader();
        } else if (source instanceof AudioPlayRequest) {
            mediaLoader = new AudioTokenSourceLoader();
        } else if (source instanceof PartnerMediaSource) {
            mediaLoader = new AudioAnalyticsLoader(this);
        } else if (source instanceof TextSource) {
            mediaLoader = new TextSourceLoader(this);
        } else if (source instanceof ApiSource) { //api loader
            mediaLoader = new ApiSourceLoader(this);
        } else if (source instanceof DrmMediaSource) {
            mediaLoader = new ContentProtectionLoader(this);
        }
        if (mediaLoader != null) {
            single = new EnrichingMediaLoader(mediaLoader).load(source, param);
        } else {
            single = super.load(source, param);
        }
        // compareAndSet lets exactly one call win, even under concurrent loads. zipWith waits for
        // both singles, so an error from either one fails that first load.
        if (this.hasStarted.compareAndSet(false, true)) {
            single = RxExtensionsKt.ioToUiSingle(single).zipWith(Gpop.INSTANCE.load(), MediaPassThrough.INSTANCE);
        } else {
            single = RxExtensionsKt.ioToUiSingle(single);
        }
        Single result = single.map(MediaCustomizer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "if (didOnce.compareAndSe\u2026lyCustomParamsForGlad() }");
        return result;
    }

    public MediaLoader2(@Nullable Provider Hint) {
        this.delegate = Hint;
        this.hasStarted = new AtomicBoolean(false);
    }

    public MediaLoader2(Provider Hint, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : Hint);
    }

}
