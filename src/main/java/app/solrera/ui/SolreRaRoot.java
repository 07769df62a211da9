/*
 * Defines the lifecycle hooks a live viewer root implements: create, a URL check before switching
 * live, the switch itself, and destroy. The default bodies live in SolreRaRootDefaults and take
 * the root as a parameter. Create initializes the viewer SDK config manager and starts
 * NetworkMonitor; destroy finishes and stops both, then clears logging and overlay state unless
 * PlatformInfo reports both isOverlayPip and isStartOverlay. All logging uses the tag from
 * SolreRaRootTag.
 */
package app.solrera.ui;

import android.content.Context;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.ui.common.CalreDexViewerRootActivity;

import app.live.api.OverlayPipInfoHolder;
import app.calredex.viewer.CalreDexEventTracker;
import app.ui.util.ToastUtil;

import logging.AppLogger;
import go.AppResources;
import logging2.LoggerHolder;
import network.NetworkMonitor;
import platform.PlatformInfo;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Lifecycle hooks for the live viewer root. SolreRaRootDefaults holds the shared bodies.
 */
public interface SolreRaRoot {
    /**
     * Interface fields are implicitly static and final, so every implementer shares this one tag
     * holder.
     */
    @NotNull
    SolreRaRootTag tagHolder = SolreRaRootTag.INSTANCE;

    default void onRootCreate(@NotNull Context context) { SolreRaRootDefaults.onRootCreateDefault(this, context); }

    default boolean isValidForChangeLive(@NotNull CalreDexViewerRequestInfo viewerRequestInfo) { return SolreRaRootDefaults.isValidForChangeLiveDefault(this, viewerRequestInfo); }

    /**
     * No default body; each implementer supplies the switch itself.
     */
    void changeLive(@NotNull CalreDexViewerRequestInfo viewerRequestInfo);

    default void onRootDestroy() { SolreRaRootDefaults.onRootDestroyDefault(this); }

    public static final class SolreRaRootDefaults {

        /**
         * 요청 URL이 비어 있지 않으면 true, 아니면 로그를 남기고 토스트를 표시한 뒤 false
         */
        public static boolean isValidForChangeLiveDefault(@NotNull SolreRaRoot root, @NotNull CalreDexViewerRequestInfo viewerRequestInfo) {
            Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");

            String url = viewerRequestInfo.getUrl();
            // Rejects both an empty URL and one for which StringsKt.isBlank returns true. Each rejection logs
            // the URL and shows invalid_live_url.
            if (url.length() > 0 && !StringsKt.isBlank(url)) {
                return true;
            } else {
                AppLogger logger = AppLogger.INSTANCE;
                String tag = SolreRaRootTag.getTag();
                Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                AppLogger.logDebug(tag, "ICalreDexViewerRoot > isValidForChangeLive() > url:" + url);
                ToastUtil.INSTANCE.showResToast(AppResources.string.invalid_live_url);
                return false;
            }
        }

        public static void onRootCreateDefault(@NotNull SolreRaRoot root, @NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The config manager is initialized before NetworkMonitor starts; onRootDestroyDefault
            // undoes both.
            CalreDexViewerSdkConfigsManager.INSTANCE.init(context);
            NetworkMonitor.start();
        }

        public static void onRootDestroyDefault(@NotNull SolreRaRoot root) {
            CalreDexViewerSdkConfigsManager manager = CalreDexViewerSdkConfigsManager.INSTANCE;
            // Shutdown runs before the branch, so it happens whether or not an overlay is
            // starting.
            manager.finish();
            NetworkMonitor.stop();
            CalreDexEventTracker.INSTANCE.clearStatusProvider();
            boolean isStartOverlayPip;
            // Both flags must be true; either one false takes the cleanup branch.
            if (PlatformInfo.state.isOverlayPip() && PlatformInfo.state.isStartOverlay()) {
                isStartOverlayPip = true;
            } else {
                isStartOverlayPip = false;
            }

            if (isStartOverlayPip) {
                AppLogger logger = AppLogger.INSTANCE;
                String tag = SolreRaRootTag.getTag();
                Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                // When the overlay is starting, this branch only logs, leaving the logged-in user,
                // the logger holder and OverlayPipInfoHolder as they are.
                logger.logInfo(tag, "ICalreDexViewerRoot > onRootDestroy() > isStartOverlayPip=true");
            } else {
                AppLogger logger = AppLogger.INSTANCE;
                String tag = SolreRaRootTag.getTag();
                Intrinsics.checkNotNullExpressionValue(tag, "TAG");
                logger.logInfo(tag, "ICalreDexViewerRoot > onRootDestroy() > isStartOverlayPip=false");
                LoggerHolder loggerHolder = LoggerHolder.INSTANCE;
                // The user id is read from the manager after finish() above and handed to the
                // logger holder before its reset.
                loggerHolder.setLoggedInUser(manager.getUserResultId());
                loggerHolder.reset();
                OverlayPipInfoHolder.INSTANCE.clear();
            }

        }
    }

    public static final class SolreRaRootTag {
        /**
         * Simple name of CalreDexViewerRootActivity, used as the log tag for every message
         * here.
         */
        private static final String tag = CalreDexViewerRootActivity.class.getSimpleName();
        /**
         * Singleton exposed as SolreRaRoot.tagHolder; the private constructor keeps it the only
         * instance.
         */
        static final SolreRaRootTag INSTANCE = new SolreRaRootTag();

        private SolreRaRootTag() {
        }

        @NotNull
        public static final String getTag() {
            return tag;
        }
    }
}
