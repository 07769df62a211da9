package urlinfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Share pages (a "share" path segment): the title alone (type A). No file states the URL rule; this is the plainest one the name implies. */
public final class ShareUrlInfoHandler implements UrlInfoHandler {

    @Override
    public boolean canHandle(@NotNull String url) {
        return UrlInfoHandler.hasPathWord(url, "share");
    }

    @NotNull
    @Override
    public TitleInfo createTitleInfo(@Nullable String title, @NotNull String url, boolean canGoBack) {
        return new TitleInfo.TitleInfoTypeA(title, 0, 0);
    }
}
