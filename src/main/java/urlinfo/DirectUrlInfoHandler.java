package urlinfo;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Addresses that are not web pages (tel:, intent:, market: ...): the header shows no page title. No file states the URL rule; this is the plainest one the name implies. */
public final class DirectUrlInfoHandler implements UrlInfoHandler {

    @Override
    public boolean canHandle(@NotNull String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https");
    }

    @NotNull
    @Override
    public TitleInfo createTitleInfo(@Nullable String title, @NotNull String url, boolean canGoBack) {
        return new TitleInfo.TitleInfoEmpty(title, 0, 0);
    }
}
