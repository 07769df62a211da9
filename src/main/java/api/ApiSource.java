package api;

import app.media.MediaSource;
import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;

/**
 * A source the host resolves through its own API: the answer is the source to play (a video
 * request, play info, a plain URL ...), which MediaLoader2 then loads like any other (ApiSourceLoader).
 */
public interface ApiSource {
    @NotNull
    Single<MediaSource> requestSource();
}
