/*
 * Passes each loaded Media, with its LiveSource's alternate and secondary ids, to
 * overrideAdRequestIfEmpty as the last map step of LiveMediaLoader; the source must be a
 * LiveSource or the casts throw.
 */
package app.media;

import com.naver.prismplayer.api.MediaExtensionKt;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class AdTagOverrider<T, R> implements Function<Media, Media> {
    final MediaSource source;

    @Override
    public final Media apply(@NotNull Media media) {
        Intrinsics.checkNotNullParameter(media, "media");
        return MediaExtensionKt.overrideAdRequestIfEmpty(media, ((LiveSource) this.source).getAlternateId(), ((LiveSource) this.source).getSecondaryId());
    }

    AdTagOverrider(MediaSource baseRequest) {
        this.source = baseRequest;
    }
}
