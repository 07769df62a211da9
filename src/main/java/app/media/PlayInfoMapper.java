/*
 * Turns live play info into a Media built with the source's id and API stage, then returns the
 * manifest-loading SingleSource for it. It serves as LiveMediaLoader's flatMap step and needs a
 * LiveSource, since the cast throws otherwise.
 */
package app.media;

import com.naver.prismplayer.api.live.Live;
import com.naver.prismplayer.api.live.LiveCloudKt;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

final class PlayInfoMapper<T, R> implements Function<Live.PlayInfo, SingleSource<? extends Media>> {
    final MediaSource source;

    @Override
    public final SingleSource<? extends Media> apply(@NotNull Live.PlayInfo livePlayInfo) {
        Intrinsics.checkNotNullParameter(livePlayInfo, "livePlayInfo");
        return ManifestLoadersKt.loadManifest(LiveCloudKt.mediaOf(livePlayInfo, this.source.getId(), ((LiveSource) this.source).getApiStage()));
    }

    PlayInfoMapper(MediaSource baseRequest) {
        this.source = baseRequest;
    }
}
