/*
 * Turns a PlayInfoSource into a Media Single according to the runtime type of the object it
 * carries. A PlayInfo goes through MediaLoadingKt.loadMedia and an MPD through MPDUtil.loadMedia,
 * both given the source's API stage and label. Any other payload yields an "Unsupported PlayInfo
 * Type" error Single, and a source that is not a PlayInfoSource gets the error loader's default
 * unsupported message.
 */
package app.media;

import com.naver.prismplayer.api.playinfo.PlayInfo;
import com.naver.prismplayer.api.playinfo.dash.MPD;
import com.naver.prismplayer.api.playinfo.dash.MPDUtil;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PlayInfoLoader implements MediaLoader {
    @Override
    @NotNull
    public Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");

        if (source instanceof PlayInfoSource) {
            Object playInfo = ((PlayInfoSource) source).getPlayInfo();

            return playInfo instanceof PlayInfo ? MediaLoadingKt.loadMedia$default((PlayInfo) playInfo, 0L, ((PlayInfoSource) source).getApiStage(), ((PlayInfoSource) source).getLabel(), 1, null) : (playInfo instanceof MPD ? MPDUtil.loadMedia((MPD) playInfo, ((PlayInfoSource) source).getApiStage(), ((PlayInfoSource) source).getLabel()) : MediaLoader.ERROR_LOADER.loadUnsupportedMessage("Unsupported PlayInfo Type"));
        } else {
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(MediaLoader.ERROR_LOADER, (String) null, 1, null);
        }
    }
}
