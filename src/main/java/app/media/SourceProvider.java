/*
 * Supplies media asynchronously as an RxJava Single that emits one Media.
 */
package app.media;

import io.reactivex.Single;
import org.jetbrains.annotations.NotNull;

public interface SourceProvider {
    @NotNull
    Single<Media> sources();
}
