/*
 * Rx function that ManifestMediaLoader passes to flatMap, replacing each loaded Media with the
 * Single returned by ManifestLoadersKt.loadManifest; INSTANCE is reused for every call.
 */
package app.media;

import org.jetbrains.annotations.NotNull;

final class LoadManifestMapper<T, R> implements io.reactivex.functions.Function<Media, io.reactivex.SingleSource<? extends Media>> {
    public static final LoadManifestMapper INSTANCE = new LoadManifestMapper();

    LoadManifestMapper() {
    }

    @Override
    public final io.reactivex.SingleSource<? extends Media> apply(@NotNull Media it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return ManifestLoadersKt.loadManifest(it);
    }
}
