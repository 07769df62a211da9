/*
 * Stateless RxJava mapping step, shared through INSTANCE, that MediaLoader2.load applies last on
 * its non-hint paths, returning whatever ApiMediaProcessor.applyCustomParamsForGlad gives for the
 * loaded Media.
 */
package app.media;

import androidx.annotation.NonNull;
import api.ApiMediaProcessor;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class MediaCustomizer<T, R> implements Function<Media, Media> {
    public static final MediaCustomizer INSTANCE = new MediaCustomizer();

    MediaCustomizer() {
    }

    @Override
    public final Media apply(@NonNull Media it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ApiMediaProcessor.applyCustomParamsForGlad(it);
    }
}
