package urlinfo;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The modal's default page, the configured cart url unless one is given (the page that
 * ModalWebViewFragment.setModalStyle loads): the default header (type B).
 * No file states the URL rule; this is the plainest one the name implies.
 */
public final class DefaultUrlInfoHandler implements UrlInfoHandler {
    @Nullable
    private final String defaultUrl;

    public DefaultUrlInfoHandler(@Nullable String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public DefaultUrlInfoHandler(String defaultUrl, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CalreDexViewerSdkConfigsManager.INSTANCE.getCartUrl() : defaultUrl);
    }

    @Override
    public boolean canHandle(@NotNull String url) {
        return defaultUrl != null && !defaultUrl.isEmpty() && defaultUrl.equals(url);
    }

    @NotNull
    @Override
    public TitleInfo createTitleInfo(@Nullable String title, @NotNull String url, boolean canGoBack) {
        return new TitleInfo.TitleInfoTypeB(title, 0, 0);
    }
}
