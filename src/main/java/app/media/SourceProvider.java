package app.media;

import ov.Single;
import w20.NotNull;

/**
 * Implementations hand back their media wrapped in a Single.
 */
public interface SourceProvider {
    @NotNull
    Single<Media> sources();
}
