/*
 * Wraps a SourceProvider as a media source whose id is the provider's toString(), so
 * LoaderSelector can take the provider back out and load from it.
 */
package app.media;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

public final class LoaderSource extends MediaSource {
    @NonNull
    private final SourceProvider loader;

    public LoaderSource(@NonNull SourceProvider loader2) {
        super(loader2.toString(), null, null, null, null, null, null, 126, null);
        Intrinsics.checkNotNullParameter(loader2, "loader");
        this.loader = loader2;
    }

    @NonNull
    public final SourceProvider getLoader() {
        return this.loader;
    }

}
