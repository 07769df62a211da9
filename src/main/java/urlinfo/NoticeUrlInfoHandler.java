package urlinfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Notice pages (a "notice" path segment): the title alone (type F). No file states the URL rule; this is the plainest one the name implies. */
public final class NoticeUrlInfoHandler implements UrlInfoHandler {

    @Override
    public boolean canHandle(@NotNull String url) {
        return UrlInfoHandler.hasPathWord(url, "notice");
    }

    @NotNull
    @Override
    public TitleInfo createTitleInfo(@Nullable String title, @NotNull String url, boolean canGoBack) {
        return new TitleInfo.TitleInfoTypeF(title, 0, 0);
    }
}
