/*
 * Adds two callbacks to the base viewer listener, which CalreDexViewerViewModel calls on each
 * registered listener of this type, and holds a static helper class. setSubtitle calls
 * onSubtitleChanged after publishing the text, and onJalvoVanResult calls onJalvoVanSelected only
 * for a non-null clip. Each helper takes the listener as an explicit receiver and passes its value
 * to one ViewerListenerDefaults method, so callers reach the base defaults through the helper's
 * name.
 */
package shopping.solrera;


import app.viewer.state.ViewerListener.ViewerListenerDefaults;

import calredex.viewer.model.UserResult;

import config.ViewerConfig;

import jalvovan.JalvoVanInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Extends the base viewer listener with CalreDex-specific callbacks.
 */
public interface ViewerListener extends app.viewer.state.ViewerListener {

    /**
     * setSubtitle calls this after subtitleSource holds the new text, so observers of getClipText
     * already see the same value.
     */
    void onSubtitleChanged(@NotNull String subtitle);

    /**
     * Never gets null: onJalvoVanResult returns before the first call when the clip is null. The
     * null is still stored in the config manager and in jalvoVanSource first.
     */
    void onJalvoVanSelected(@NotNull JalvoVanInfo jalvoVan);

    /**
     * Each helper passes its value to a default with a different name: for example, dispatchLayout
     * sends the ViewerConfig to onLiveInfoChanged, and dispatchMuted sends its flag to
     * onLiveChanged.
     */
    final class ViewerListenerHelpers {
        public static void dispatchLayout(@NotNull ViewerListener __this__, @NotNull ViewerConfig value) {
            ViewerListenerDefaults.onLiveInfoChanged(__this__, value);
        }

        public static void dispatchPlayback(@NotNull ViewerListener __this__, @NotNull UserResult value) {
            ViewerListenerDefaults.onBannerChanged(__this__, value);
        }

        public static void dispatchOnAir(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onControlsVisibleChanged(__this__, value);
        }

        public static void dispatchMuted(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onLiveChanged(__this__, value);
        }

        public static void dispatchCaption(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onChatVisibleChanged(__this__, value);
        }

        public static void dispatchFullscreen(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onHiddenChanged(__this__, value);
        }

        public static void dispatchChat(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onLoadingChanged(__this__, value);
        }

        public static void dispatchLike(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onReconnectingChanged(__this__, value);
        }

        public static void dispatchShare(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onReadyChanged(__this__, value);
        }

        public static void dispatchFollow(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onFullscreenChanged(__this__, value);
        }

        public static void dispatchBuy(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onSeekingChanged(__this__, value);
        }

        public static void dispatchNotice(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onPausedChanged(__this__, value);
        }

        public static void dispatchReplay(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onEndedChanged(__this__, value);
        }

        public static void dispatchPause(@NotNull ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onSoundChanged(__this__, value);
        }

        /**
         * Passes a long position to onPositionChanged, unlike the boolean helpers above it.
         */
        public static void dispatchProgress(@NotNull ViewerListener __this__, long value) {
            ViewerListenerDefaults.onPositionChanged(__this__, value);
        }

        /**
         * Takes no value and passes only the listener to onReset.
         */
        public static void dispatchClose(@NotNull ViewerListener __this__) {
            ViewerListenerDefaults.onReset(__this__);
        }

        public static void onJalvoVanUpdate(@NotNull ViewerListener __this__, @NotNull JalvoVanInfo value) {
        }

        public static void onSubtitleUpdate(@NotNull ViewerListener __this__, @NotNull String value) {
        }
    }

}
