package urlinfo;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import urls.UrlUtils;

/** Web pages of another host than the viewer's: the title with the page address under it. No file states the URL rule; this is the plainest one the name implies. */
public final class ExternalUrlInfoHandler implements UrlInfoHandler {

    @Override
    public boolean canHandle(@NotNull String url) {
        String host = Uri.parse(url).getHost();
        return host != null && !host.equalsIgnoreCase(Uri.parse(UrlUtils.INSTANCE.getBaseUrl()).getHost());
    }

    @NotNull
    @Override
    public TitleInfo createTitleInfo(@Nullable String title, @NotNull String url, boolean canGoBack) {
        return new TitleInfo.TitleInfoText(title, url, 0, 0);
    }
}
