package app.media;

import com.naver.prismplayer.api.InfraApiKt;
import com.naver.prismplayer.api.playinfo.PlayInfo;
import com.naver.prismplayer.api.playinfo.dash.MPDParser;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import java.util.concurrent.Callable;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * Loads a TextSource: its text is a play info as the play API answers it, a DASH MPD (XML) or a
 * play-info JSON. The parsed play info goes to the base loader as a PlayInfoSource that keeps the
 * text source's title, description, cover, API stage and label.
 */
public final class TextSourceLoader implements MediaLoader {
    private final MediaLoader baseLoader;

    public TextSourceLoader(@NotNull MediaLoader baseLoader) {
        this.baseLoader = baseLoader;
    }

    @NotNull
    @Override
    public Single<Media> load(@NotNull MediaSource source, @NotNull final LoadParams param) {
        if (!(source instanceof TextSource)) {
            return MediaLoader.ERROR_LOADER.loadUnsupported();
        }
        final TextSource textSource = (TextSource) source;
        // Parsed on subscription, so a malformed text fails the Single instead of throwing here.
        return Single.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                String text = StringsKt.trim((CharSequence) textSource.getText()).toString();
                return text.startsWith("<") ? new MPDParser().parse("", text) : InfraApiKt.parseJson(text, PlayInfo.class);
            }
        }).flatMap(new Function<Object, SingleSource<? extends Media>>() {
            @Override
            public SingleSource<? extends Media> apply(@NotNull Object playInfo) {
                return baseLoader.load(new PlayInfoSource(playInfo, textSource.getTitle(), textSource.getDescription(),
                        textSource.getCoverUrl(), textSource.getApiStage(), textSource.getLabel()), param);
            }
        });
    }
}
