package urlinfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Product pages (a "product" path segment): the title with the page address (type E). No file states the URL rule; this is the plainest one the name implies. */
public final class ProductUrlInfoHandler implements UrlInfoHandler {

    @Override
    public boolean canHandle(@NotNull String url) {
        return UrlInfoHandler.hasPathWord(url, "product");
    }

    @NotNull
    @Override
    public TitleInfo createTitleInfo(@Nullable String title, @NotNull String url, boolean canGoBack) {
        return new TitleInfo.TitleInfoTypeE(title, url, 0, 0);
    }
}
