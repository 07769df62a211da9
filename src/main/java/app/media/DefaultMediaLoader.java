/*
 * Chooses a loader for a media source by its runtime type and returns the Single that loader
 * produces. A MetaHintSource goes straight to LorbeTorPostProcessor. Every other source is loaded
 * through an EnrichingMediaLoader wrapped around the chosen delegate. The deferred, concat,
 * DrmMediaSource2, clipped and filtered loaders are given this loader as their base loader.
 */
package app.media;

import androidx.annotation.NonNull;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public class DefaultMediaLoader implements MediaLoader {

    @Override
    @NonNull
    public Single<Media> load(@NonNull MediaSource source, @NonNull MediaLoader.LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        if (source instanceof MetaHintSource) {
            return new LorbeTorPostProcessor().load(source, param);
        }
        // The checks run top to bottom and the first matching type wins, so reordering them
        // changes which loader a subtype reaches. A source of none of these types is judged by its
        // URL: a recognized StreamType selects ManifestMediaLoader over PlainUriLoader, otherwise
        // StaticMediaSource is used.
        return (new EnrichingMediaLoader(

                source instanceof MediaProxySource ? (MediaLoader) new PassthroughLoader() :
                source instanceof DownloadSource ? new DownloadSourceLoader() :
                source instanceof SecureSource ? new SecureVodSourceResolver() :
                source instanceof ConcatSource ? new ConcatLoader(this) :
                source instanceof DrmMediaSource2 ? (MediaLoader) new WrappingMediaLoader(this) :
                source instanceof MediaItem ? (MediaLoader) new LiveMediaLoader2() :
                source instanceof ClippedMediaSource ? (MediaLoader) new ClippingLoader(this) :
                source instanceof FilteredSource ? new FilteredLoader(this) :
                source instanceof DeferredSource ? new DeferredLoader(this) :
                source instanceof MediaStreamGroup ? (MediaLoader) new SourceLoader() :
                source instanceof LoaderSource ? new LoaderSelector(null,1,null) :
                StreamType.Companion.fromString(source.getUrl()) != StreamType.UNKNOWN ?
                        new ManifestMediaLoader(new PlainUriLoader()):
                        new StaticMediaSource()

               )).load(source,param);
    }
}
