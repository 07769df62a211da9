package urlinfo;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Picks the modal header (a TitleInfo) for a web page address. ModalWebViewViewModel asks its
 * handlers in order and takes the first one whose canHandle accepts the url.
 * No file states the page-address rules: each handler takes the plainest rule its name implies.
 */
public interface UrlInfoHandler {

    boolean canHandle(@NotNull String url);

    @NotNull
    TitleInfo createTitleInfo(@Nullable String title, @NotNull String url, boolean canGoBack);

    /**
     * No file states the page address rules, so a page kind is named by a path segment of the
     * url: the kind's word or its plural, in any case.
     */
    static boolean hasPathWord(@NotNull String url, @NotNull String word) {
        for (String segment : Uri.parse(url).getPathSegments()) {
            if (segment.equalsIgnoreCase(word) || segment.equalsIgnoreCase(word + "s")) {
                return true;
            }
        }
        return false;
    }
}
