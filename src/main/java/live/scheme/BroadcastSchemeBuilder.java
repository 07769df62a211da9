/*
 * Builds the deep-link string for a live broadcast from viewer request info, and logs it at debug
 * level before returning it.
 */
package live.scheme;

import logging.AppLogger;

import com.navercorp.android.selective.livecommerceviewer.config.ServiceAppType;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BroadcastSchemeBuilder {

    private static final String TAG = BroadcastSchemeBuilder.class.getSimpleName();
    @NotNull
    public static final BroadcastSchemeBuilder INSTANCE = new BroadcastSchemeBuilder();

    private BroadcastSchemeBuilder() {
    }

    @NotNull
    public final String buildBroadcastScheme(@NotNull CalreDexViewerRequestInfo viewerRequestInfo) {
        Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");
        // Values are inserted as given. For example, live id 123 with path name replay yields the
        // app type's scheme followed by ://broadcasts/123?type=replay.
        String scheme = ServiceAppType.CALREDEX.getScheme() + "://broadcasts/" + viewerRequestInfo.getLiveId() + "?type=" + viewerRequestInfo.getPathName();
        AppLogger logger = AppLogger.INSTANCE;
        String tag = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        logger.debug(tag, "makeBroadcastScheme() > scheme=" + scheme);
        return scheme;
    }
}
