/*
 * Holds the MediaSource given at construction and, for each Media passed to apply, returns a
 * rebuilt copy made through toBuilder. Each of the three values falls back to the media's own
 * value independently of the other two.
 */
package app.media;

import android.net.Uri;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import io.reactivex.functions.Function;

// Overrides cover, title and description of the loaded media with non-empty values from the source.
final class MediaEnricher<T, R> implements Function<Media, Media> {
    final MediaSource source;

    @Override // io.reactivex.functions.Function
    public final Media apply(@NotNull Media media) {
        Intrinsics.checkNotNullParameter(media, "media");
        String coverUrl = this.source.getCoverUrl();
        String nonEmptyCoverUrl;
        Uri coverUri;
        // The cover falls back to the resource's existing cover image when the URL is null, when
        // takeIfNotEmpty yields null, or when stringToUri yields null.
        if (coverUrl == null || (nonEmptyCoverUrl = AppUtilsKt.takeIfNotEmpty(coverUrl)) == null || (coverUri = AppUtilsKt.stringToUri(nonEmptyCoverUrl)) == null) {
            coverUri = media.getMediaResource().getCoverImage();
        }
        String title = this.source.getTitle();
        String resolvedTitle;
        if (title == null || (resolvedTitle = AppUtilsKt.takeIfNotEmpty(title)) == null) {
            resolvedTitle = media.getMediaMeta().getTitle();
        }
        String description = this.source.getDescription();
        String resolvedDescription;
        if (description == null || (resolvedDescription = AppUtilsKt.takeIfNotEmpty(description)) == null) {
            resolvedDescription = media.getMediaMeta().getDescription();
        }
        // Mask 62 clears only bit 1, marking the cover as the one argument passed; mask 16777023
        // has all low 24 bits set except 64 and 128, the bits of the seventh and eighth arguments,
        // which carry the resolved title and description.
        return media.toBuilder().mediaResource(MediaResource.copy$default(media.getMediaResource(), coverUri, null, null, null, null, null, 62, null))
                .mediaMeta(MediaMeta.copyWithDefaults(media.getMediaMeta(), null, null, null, null, null, 0, resolvedTitle, resolvedDescription, 0L, 0, null, null, false, null, null, false, false, false, 0L, null, null, null, 0L, null, 16777023, null)).build();
    }

    MediaEnricher(MediaSource mediaSource) {
        this.source = mediaSource;
    }
}
