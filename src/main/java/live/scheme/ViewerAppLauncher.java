/*
 * Opens a deep-link scheme in the viewer app when that package has a launcher activity, and
 * otherwise opens the app's store details page. Any failure to start an activity is logged, not
 * thrown.
 */
package live.scheme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import logging.AppLogger;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewerAppLauncher {

    @NotNull
    private static final String MARKET_URI = "market://details?id=com.navercorp.android.calredex";

    @NotNull
    private static final String SHOPPING_LIVE_PACKAGE = "com.navercorp.android.calredex";

    @NotNull
    public static final ViewerAppLauncher INSTANCE = new ViewerAppLauncher();
    /**
     * Declared after INSTANCE, so static initialisation has already assigned INSTANCE when
     * getClass is called here.
     */
    private static final String TAG = INSTANCE.getClass().getSimpleName();

    private ViewerAppLauncher() {
    }

    public final void launchViewer(@NotNull Context context, @NotNull String scheme) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        // Only packages that expose a MAIN/LAUNCHER activity appear in this list, so an installed
        // viewer without one is treated as absent.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(new Intent("android.intent.action.MAIN", (Uri) null).addCategory("android.intent.category.LAUNCHER"), 0);
        // Looks for the viewer app among the installed launcher activities
        ResolveInfo resolveInfo = null;
        for (ResolveInfo info : activities) {
            if (Intrinsics.areEqual(info.activityInfo.packageName, "com.navercorp.android.calredex")) {
                resolveInfo = info;
                break;
            }
        }
        try {
            // When the viewer is not found, the store page opens and the given scheme is not used.
            if (resolveInfo == null) {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.navercorp.android.calredex")));
            } else {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(scheme));
                context.startActivity(intent);
            }
        } catch (Throwable th) {
            AppLogger logger = AppLogger.INSTANCE;
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            logger.error(tag, "startViewer ==> ", th);
        }
    }
}
