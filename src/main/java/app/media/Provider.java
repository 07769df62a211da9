package app.media;

import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;

/**
 * The host's resolver of a video request's play key (the "inKey"): MediaLoader2 hands it to the VOD
 * loader (VodPlayInfoLoader, where it is the KeyLoader), which asks it only for requests that come
 * without a sourceUrl and then loads the request it answers.
 */
public interface Provider {
    @NotNull
    Single<VideoRequest> load(@NotNull VideoRequest request);
}
