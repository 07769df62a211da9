package shopping.solrera;

import viewerstate.ViewerListenerExtra;

import viewerstate.ViewerListenerExtra.ViewerListenerDefaults;

import calredex.viewer.model.UserResult;

import config.ViewerConfig;

import jalvovan.JalvoVanInfo;

import w20.l_2;

/**
 * Extends the base viewer listener with CalreDex-specific callbacks.
 */
public interface ViewerListener extends ViewerListenerExtra {

    /**
     * Receives exactly the text passed to setSubtitle, which may be null.
     */
    void onSubtitleChanged(@l_2 String subtitle);

    /**
     * The shown view model calls this only for a non-null clip. After a null result, listeners
     * hear nothing.
     */
    void onJalvoVanSelected(@l_2 JalvoVanInfo jalvoVan);

    /**
     * Each helper forwards to the ViewerListenerDefaults method it calls, whatever its own name
     * suggests. For example, dispatchMuted reaches onLiveChanged and dispatchPause reaches
     * onSoundChanged. Check the called method before relying on a helper's name.
     */
    final class ViewerListenerHelpers {
        public static void dispatchLayout(@l_2 ViewerListener __this__, @l_2 ViewerConfig value) {
            ViewerListenerDefaults.onLiveInfoChanged(__this__, value);
        }

        public static void dispatchPlayback(@l_2 ViewerListener __this__, @l_2 UserResult value) {
            ViewerListenerDefaults.onBannerChanged(__this__, value);
        }

        public static void dispatchOnAir(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onControlsVisibleChanged(__this__, value);
        }

        public static void dispatchMuted(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onLiveChanged(__this__, value);
        }

        public static void dispatchCaption(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onChatVisibleChanged(__this__, value);
        }

        public static void dispatchFullscreen(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onHiddenChanged(__this__, value);
        }

        public static void dispatchChat(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onLoadingChanged(__this__, value);
        }

        public static void dispatchLike(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onReconnectingChanged(__this__, value);
        }

        public static void dispatchShare(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onReadyChanged(__this__, value);
        }

        public static void dispatchFollow(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onFullscreenChanged(__this__, value);
        }

        public static void dispatchBuy(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onSeekingChanged(__this__, value);
        }

        public static void dispatchNotice(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onPausedChanged(__this__, value);
        }

        public static void dispatchReplay(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onEndedChanged(__this__, value);
        }

        public static void dispatchPause(@l_2 ViewerListener __this__, boolean value) {
            ViewerListenerDefaults.onSoundChanged(__this__, value);
        }

        public static void dispatchProgress(@l_2 ViewerListener __this__, long value) {
            ViewerListenerDefaults.onPositionChanged(__this__, value);
        }

        /**
         * Takes no value and forwards only the listener to onReset.
         */
        public static void dispatchClose(@l_2 ViewerListener __this__) {
            ViewerListenerDefaults.onReset(__this__);
        }

        /**
         * Ignores both arguments and returns at once. The same holds for onSubtitleUpdate.
         */
        public static void onJalvoVanUpdate(@l_2 ViewerListener __this__, @l_2 JalvoVanInfo value) {
        }

        public static void onSubtitleUpdate(@l_2 ViewerListener __this__, @l_2 String value) {
        }
    }

}
