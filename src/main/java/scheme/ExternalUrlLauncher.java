/*
 * Opens a url string by trying handlers in order until one accepts it: a blank url is rejected,
 * then ViewerSchemeManager is tried, then CalreDexViewerSdkConfigsManager, then a branch chosen by
 * SchemeKind. Intent urls are parsed into an Intent and launched, or redirected to a market link
 * when the target package has no launch intent; other non-web urls are opened as ACTION_VIEW.
 * Failures are logged under the class's simple name and reported as false rather than thrown.
 * ViewerSchemeManager also calls isValidScheme to gate its own scheme.
 */
package scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;

import app.extensions.ActivityExtensionsKt;
import app.extensions.StringExtensionKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.AppLogger;

import org.jetbrains.annotations.NotNull;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class ExternalUrlLauncher {
    private ExternalUrlLauncher() {
    }

    @NotNull
    public static final ExternalUrlLauncher INSTANCE = new ExternalUrlLauncher();
    private static final String TAG;
    static {
        TAG = ExternalUrlLauncher.class.getSimpleName();
    }

    /**
     * Returns true once some step handles the url. In the final switch only INTENT and NONE can
     * return false; NAVERAPP, CLOSE and UNSUPPORTED do nothing beyond the dialog and still return
     * true.
     */
    public final boolean execute(@NotNull final Context context, @NotNull final String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        if (StringsKt.isBlank(url)) {
            return false;
        } else if (ViewerSchemeManager.INSTANCE.executeScheme2(context, url)) {
            return true;
        } else if (CalreDexViewerSdkConfigsManager.INSTANCE.executeInAppScheme(context, url)) {
            return true;
        } else {
            SchemeKind supportedType = SchemeKind.COMPANION.fromUrl(url);
            boolean isSuccess = true;
            switch (supportedType) {
                case INTENT:
                    isSuccess = executeIntentScheme2(context, url);
                    break;

                case NAVERAPP:
                case CLOSE:
                    break;

                case UNSUPPORTED:
                    this.showUnsupportedMessage(context);
                    break;

                case NONE:
                    isSuccess = executeInAppScheme2(context, url);
                    break;
            }

            return isSuccess;
        }
    }

    private boolean executeIntentScheme2(final Context context, final String url) {
        try {
            AppLogger logger = AppLogger.INSTANCE;
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            logger.debug(tag, tag + " > executeIntentScheme() > url : " + url);
            // Flag 1 is Intent.URI_INTENT_SCHEME, so the url is read in intent: syntax; a parse
            // error lands in the catch below.
            Intent intent = Intent.parseUri(url, 1);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves the system to resolve the target from
            // action, data, category and package, so the url cannot name a specific activity
            // directly.
            intent.setComponent(null);
            intent.setSelector(null);
            String intentPackageName = intent.getPackage();
            PackageManager packageManager = context.getPackageManager();
            // A missing PackageManager or no launch intent for the package sends the user to the
            // market page for that package instead. A url without a package is looked up under an
            // empty name.
            if ((packageManager != null ? packageManager.getLaunchIntentForPackage(intentPackageName == null ? "" : intentPackageName) : null) == null) {
                return executeInAppScheme2(context, "market://details?id=" + intentPackageName);
            }

            ContextCompat.startActivity(context, intent, null);
            return true;
        } catch (Throwable throwable) {
            // Any failure, including a malformed url, is logged and false is returned.
            AppLogger errorLogger = AppLogger.INSTANCE;
            String errorTag = TAG;
            Intrinsics.checkNotNullExpressionValue(errorTag, "TAG");
            errorLogger.error(errorTag, errorTag + " > executeIntentScheme() > exception url:" + url, throwable);
            return false;
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the url and returns whether the start call finished without
     * an exception; a missing handler app is logged and gives false.
     */
    private boolean executeInAppScheme2(final Context context, final String url) {
        boolean isSuccess = false;
        // Web URLs other than Play Store links are not opened here.
        if (!StringsKt.startsWith(url, "https://play.google.com/store/apps/details", false) && StringExtensionKt.isHttpUrl(url)) {
            return false;
        }

        AppLogger logger = AppLogger.INSTANCE;
        String tag = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        logger.debug(tag, tag + " > executeInAppScheme() > url : " + url);

        try {
            ContextCompat.startActivity(context, new Intent("android.intent.action.VIEW", Uri.parse(url)), null);
            isSuccess = true;
        } catch (Exception e) {
            AppLogger errorLogger = AppLogger.INSTANCE;
            String errorTag = TAG;
            Intrinsics.checkNotNullExpressionValue(errorTag, "TAG");
            errorLogger.error(errorTag, errorTag + " > executeInAppScheme() > exception url:" + url, e);
        }

        return isSuccess;
    }

    public final void showUnsupportedMessage(@NotNull final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Contexts that are not Activity instances get no dialog and no other feedback.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            ActivityExtensionsKt.showOneButtonDialogById(activity, R.string.unsupported_scheme_message);
        }
    }

    public final boolean isValidScheme(final @NotNull String url, final @NotNull String scheme) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(scheme, "scheme");

        AppLogger logger = AppLogger.INSTANCE;
        String tag = TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        logger.debug(tag, "isValidScheme, url=" + url);

        boolean isValid;
        try {
            if (!StringsKt.isBlank(url) && Intrinsics.areEqual(Uri.parse(url).getScheme(), scheme)) {
                isValid = true;
            } else {
                isValid = false;
            }
        } catch (Throwable t) {
            AppLogger errorLogger = AppLogger.INSTANCE;
            String errorTag = TAG;
            Intrinsics.checkNotNullExpressionValue(errorTag, "TAG");
            errorLogger.error(errorTag, "isValidScheme, url=" + url, t);
            isValid = false;
        }

        return isValid;
    }
}
