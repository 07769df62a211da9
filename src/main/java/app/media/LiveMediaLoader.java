/*
 * Loads Media for a LiveSource in three chained steps. It first requests play info from the live
 * API with the source's ids, DRM and preview flags, partner key, stage and DRM system.
 * PlayInfoMapper then turns that into a manifest-loaded Media, and AdTagOverrider passes the
 * result on.
 */
package app.media;

import com.naver.prismplayer.api.live.Live;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * 라이브 VOD에 대해서 API를 사용해 Media를 로딩하는 MediaLoader
 */
public final class LiveMediaLoader implements MediaLoader {
    @NotNull
    @Override
    public Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        if(source instanceof LiveSource) {
            return Live.INSTANCE.requestPlayInfo(source.getId(), ((LiveSource) source).getAlternateId(), ((LiveSource) source).getSecondaryId(), ((LiveSource) source).isDrmEnabled(), ((LiveSource) source).isPreview(), ((LiveSource) source).getPartnerKey(), ((LiveSource) source).getApiStage(), ((LiveSource) source).getDrmSystem())
                    .flatMap(new PlayInfoMapper<Live.PlayInfo, SingleSource<Media>>(source))

                    .map(new AdTagOverrider<Media, Media>(source));
        } else {
            // Any other source type gets an error Single carrying an UnsupportedOperationException
            // with a null message (mask bit 1).
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(MediaLoader.ERROR_LOADER, null, 1, null);
        }
    }
}
