/*
 * Handles urls in the shoppingliveviewer scheme: after ExternalUrlLauncher.isValidScheme confirms
 * the scheme, SchemeAction picks an action from the host, and START_SHOPPING_LIVE rebuilds the url
 * onto UrlUtils' base url and opens CalreDexViewerRootActivity with it. Log lines use the class's
 * simple name as tag. Returning true tells the caller, such as ExternalUrlLauncher.execute, that
 * the url was taken even if no screen opened.
 */
package scheme;

import android.content.Context;
import android.net.Uri;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.ui.common.CalreDexViewerRootActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

import org.jetbrains.annotations.NotNull;

import urls.UrlUtils;

public final class ViewerSchemeManager {
    private ViewerSchemeManager() {
    }

    public final boolean executeScheme2(@NotNull final Context context, @NotNull final String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");

        AppLogger logger = AppLogger.INSTANCE;
        String tag = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        logger.info(tag, "CalreDexViewerSchemeManager > executeScheme() > url=" + url);

        ExternalUrlLauncher launcher = ExternalUrlLauncher.INSTANCE;
        boolean handled = false;
        // Any other scheme returns false so the caller can try its next handler.
        if (!launcher.isValidScheme(url, SCHEME_NAME)) {
            return false;
        } else {
            SchemeAction action = SchemeAction.COMPANION.fromUrl(url);
            // NONE reports false; UNSUPPORTED and START_SHOPPING_LIVE report true, the latter even
            // when buildLiveEndUrl fails and nothing starts. A new SchemeAction constant without
            // its own case reaches default and throws.
            switch (action) {
                case NONE:
                    return handled;

                case UNSUPPORTED:
                    launcher.showUnsupportedMessage(context);
                    break;

                case START_SHOPPING_LIVE:
                    this.startViewer2(context, url);
                    break;

                default:
                    throw new NoWhenBranchMatchedException();

            }

            return true;
        }
    }

    private String buildLiveEndUrl(final String url) {
        String liveEndUrl;
        try {
            Uri schemeUri = Uri.parse(url);
            StringBuilder builder = new StringBuilder();
            UrlUtils urlUtils = UrlUtils.INSTANCE;
            String baseUrl = urlUtils.getBaseUrl();
            builder.append(baseUrl).append(schemeUri.getPath());
            String query = schemeUri.getQuery();
            if (query != null) {
                builder.append("?").append(query);
            }
            liveEndUrl = builder.toString();
        } catch (Throwable e) {
            AppLogger logger = AppLogger.INSTANCE;
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            logger.error(tag, "CalreDexViewerSchemeManager > makeLiveEndUrlFromUri(): schemeUrl=" + url + ", ==> ", e);
            liveEndUrl = null;
        }

        return liveEndUrl;
    }

    private void startViewer2(final Context context, final String url) {
        String viewerUrl = this.buildLiveEndUrl(url);
        // A null url from buildLiveEndUrl means the failure was already logged, so nothing is
        // launched.
        if (viewerUrl == null) {
            return;
        } else {
            AppLogger logger = AppLogger.INSTANCE;
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            logger.info(tag, "startViewer() : url = " + viewerUrl);
            CalreDexViewerRootActivity.Companion.startWithInfo(context, new CalreDexViewerRequestInfo(viewerUrl));
        }
    }

    @NotNull
    private static final String SCHEME_NAME = "shoppingliveviewer";
    @NotNull
    public static final ViewerSchemeManager INSTANCE = new ViewerSchemeManager();
    private static final String TAG;

    static {
        TAG = ViewerSchemeManager.class.getSimpleName();
    }
}
