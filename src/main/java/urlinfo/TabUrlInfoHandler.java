package urlinfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Tab pages (a "tab" path segment): the title alone (type F); ModalWebViewViewModel also raises its tab event for them. No file states the URL rule; this is the plainest one the name implies. */
public final class TabUrlInfoHandler implements UrlInfoHandler {

    @Override
    public boolean canHandle(@NotNull String url) {
        return UrlInfoHandler.hasPathWord(url, "tab");
    }

    @NotNull
    @Override
    public TitleInfo createTitleInfo(@Nullable String title, @NotNull String url, boolean canGoBack) {
        return new TitleInfo.TitleInfoTypeF(title, 0, 0);
    }
}
