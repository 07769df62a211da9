package app.media;

import annotations.NonNull;
import api.ApiMediaProcessor;
import reactive.functions.Function;
import runtime.Intrinsics;

/**
 * Stateless singleton that maps each loaded Media through
 * ApiMediaProcessor.applyCustomParamsForGlad.
 */
final class MediaCustomizer<T, R> implements Function<Media, Media> {
    public static final MediaCustomizer INSTANCE = new MediaCustomizer();

    MediaCustomizer() {
    }

    @Override
    public final Media apply(@NonNull Media it) {
        Intrinsics.p(it, "it");
        return ApiMediaProcessor.applyCustomParamsForGlad(it);
    }
}
