/*
 * Shared RxJava zip combiner for MediaLoader2's first load: it returns the Media unchanged and
 * ignores the Boolean from the second single, which is only awaited.
 */
package app.media;

import androidx.annotation.NonNull;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

final class MediaPassThrough<T1, T2, R> implements BiFunction<Media, Boolean, Media> {
    public static final MediaPassThrough INSTANCE = new MediaPassThrough();

    MediaPassThrough() {
    }

    @Override
    @NonNull
    public final Media apply(@NonNull Media media, @NonNull Boolean isFirst) {
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(isFirst, "<anonymous parameter 1>");
        return media;
    }
}
