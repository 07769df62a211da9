/*
 * Wraps another loader to cut a time window out of the media it produces. Only ClippedMediaSource
 * inputs are accepted: the inner source is loaded through baseLoader, and the result is checked
 * and given a Clip. Errors are thrown inside the map step, so subscribers receive them as an error
 * of the returned Single.
 */
package app.media;

import app.player.ErrorCode;
import app.player.PlayerErrorsKt;
import app.player.PlayerException;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;

/**
 * A [MediaLoader] which load a clipping [Media] from [LiveResult].
 * @property baseLoader The loader which loaded the media to be clipped.
 */
public final class ClippingLoader implements MediaLoader {

    private final MediaLoader baseLoader;

    public  ClippingLoader(@NotNull MediaLoader baseLoader) {
        Intrinsics.checkNotNullParameter(baseLoader, "baseLoader");
        this.baseLoader = baseLoader;
    }

    @NotNull
    @Override
    public Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        // Any other source type gets the error loader's unsupported result instead of a throw.
        if (!(source instanceof ClippedMediaSource)) {
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(MediaLoader.ERROR_LOADER, null, 1, null);
        }
        MediaLoader mediaLoader = this.baseLoader;
        ClippedMediaSource liveResult = (ClippedMediaSource) source;
        Single<Media> load = mediaLoader.load(liveResult.getSource(), param).map(new Function<Media, Media>() {
            @Override
            public final Media apply(@NotNull Media media) throws PlayerException {
                Intrinsics.checkNotNullParameter(media, "media");
                // Live media cannot be clipped and fails with the 6301 code.
                if (media.isLive()) {
                    throw PlayerErrorsKt.createWithDefaults(ErrorCode.DecoderErrorCodes.SubtitleDecoderErrorCodes.Instance.getCode6301(), "Illegal clipping: not seekable. (live)", null, 0, null, null, 30, null);
                }

                // A negative start is clamped to 0; for example, −500 becomes 0.
                long longValue = RangesKt.coerceAtLeast(((ClippedMediaSource) source).getStartMs(), 0L);
                long startMillis = ((ClippedMediaSource) source).getEndMs();
                // Here startMillis holds the requested end, and endMillis is Long.MIN_VALUE, which
                // the next check treats as having no end.
                long endMillis = Long.MIN_VALUE;

                // Start 5000 with end 3000 fails here. Start 0 with an end of 0 or below returns
                // the media untouched. Otherwise a Clip is built: start 0, end 3000 and duration
                // 10000 give Clip(0, 3000), and an unknown duration (0 or less) keeps the end as
                // given.
                if ((startMillis  != endMillis) && ((ClippedMediaSource) source).getEndMs() <= longValue) {
                    throw PlayerErrorsKt.createWithDefaults(ErrorCode.DecoderErrorCodes.SubtitleDecoderErrorCodes.Instance.getCode6302(), "Illegal clipping: start exceeds end.", null, 0, null, null, 30, null);
                } else if (longValue <= 0 && ((ClippedMediaSource) source).getEndMs() <= 0) {
                    return media;
                } else {
                    // An end beyond the known duration is replaced by Long.MIN_VALUE.
                    return media.toBuilder().clip(new Clip(longValue, (media.getDurationInMsec() <= 0 || ((ClippedMediaSource) source).getEndMs() <= media.getDurationInMsec()) ? ((ClippedMediaSource) source).getEndMs() : endMillis)).build();
                }
            }

        });
        Intrinsics.checkNotNullExpressionValue(load, "baseLoader.load(source.s\u2026          }\n            }");
        return load;
    }

}
