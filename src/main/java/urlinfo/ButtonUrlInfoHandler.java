package urlinfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Button pages (a "button" path segment): the title alone (type A). No file states the URL rule; this is the plainest one the name implies. */
public final class ButtonUrlInfoHandler implements UrlInfoHandler {

    @Override
    public boolean canHandle(@NotNull String url) {
        return UrlInfoHandler.hasPathWord(url, "button");
    }

    @NotNull
    @Override
    public TitleInfo createTitleInfo(@Nullable String title, @NotNull String url, boolean canGoBack) {
        return new TitleInfo.TitleInfoTypeA(title, 0, 0);
    }
}
