package app.media;

import io.reactivex.functions.Function;
import org.jetbrains.annotations.NotNull;

final class ResultMapper<T, R> implements Function<Media, Media>  {

    /**
     * Applies the filter of the filtered source to the loaded media.
     */
    @NotNull
    @Override
    public final Media apply(@NotNull Media it) {

        // The source must be a FilteredSource, or this cast throws once a load succeeds.
        return ((FilteredSource) source).getFilter().invoke(it);
    }

    ResultMapper(MediaSource source) {
        this.source = source;
    }

    final MediaSource source;
}
