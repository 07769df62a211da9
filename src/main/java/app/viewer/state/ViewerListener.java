/*
 * Callbacks that ViewerStateHolder calls after it writes a state value, one per property. The
 * nested ViewerListenerDefaults class offers static bodies that do nothing beyond a null check,
 * taking the listener as the first argument, so an implementation can forward to them for
 * callbacks it does not care about. Listeners are called in the order they were added, and most
 * calls arrive even when the value did not change.
 */
package app.viewer.state;

import config.ViewerConfig;

import kotlin.jvm.internal.Intrinsics;

import calredex.viewer.model.UserResult;

import org.jetbrains.annotations.NotNull;

public interface ViewerListener {
    /**
     * Only called when the new value differs by equals from the old one and is not null.
     */
    void onLiveInfoChanged(@NotNull ViewerConfig value);

    /**
     * Called by ViewerStateHolder.reset, which changes no stored value itself.
     */
    void onReset4();

    final class ViewerListenerDefaults {
        public static void onLiveInfoChanged(@NotNull ViewerListener listener, @NotNull ViewerConfig value
        ) {
            Intrinsics.checkNotNullParameter(value, "value");
        }

        public static void onControlsVisibleChanged(@NotNull ViewerListener listener, boolean isVisible) {
        }

        public static void onLiveChanged(@NotNull ViewerListener listener, boolean isLive) {
        }

        public static void onChatVisibleChanged(@NotNull ViewerListener listener, boolean isVisible) {
        }

        public static void onHiddenChanged(@NotNull ViewerListener listener, boolean isHidden) {
        }

        public static void onLoadingChanged(@NotNull ViewerListener listener, boolean isLoading) {
        }

        public static void onReconnectingChanged(@NotNull ViewerListener listener, boolean isReconnecting) {
        }

        public static void onFullscreenChanged(@NotNull ViewerListener listener, boolean isFullscreen) {
        }

        public static void onSeekingChanged(@NotNull ViewerListener listener, boolean isSeeking) {
        }

        public static void onPausedChanged(@NotNull ViewerListener listener, boolean isPaused) {
        }

        public static void onEndedChanged(@NotNull ViewerListener listener, boolean isEnded) {
        }

        public static void onSoundChanged(@NotNull ViewerListener listener, boolean isMuted) {
        }

        public static void onPositionChanged(@NotNull ViewerListener listener, long seconds) {
        }

        public static void onReset(@NotNull ViewerListener listener) {
        }

        public static void onBannerChanged(@NotNull ViewerListener listener, @NotNull UserResult value) {
            Intrinsics.checkNotNullParameter(value, "value");
        }

        public static void onReadyChanged(@NotNull ViewerListener listener, boolean isReady) {
        }
    }

    /**
     * Skipped when setSeeking is given notify false.
     */
    void onSeekingChanged(boolean isSeeking);

    void onPausedChanged(boolean isPaused);

    void onSoundChanged(boolean isMuted);

    void onPositionChanged(long seconds);

    void onEndedChanged(boolean isEnded);

    void onReconnectingChanged(boolean isReconnecting);

    void onLoadingChanged(boolean isLoading);

    void onControlsVisibleChanged(boolean isVisible);

    void onChatVisibleChanged(boolean isVisible);

    void onFullscreenChanged(boolean isFullscreen);

    void onLiveChanged(boolean isLive);

    void onHiddenChanged(boolean isHidden);

    /**
     * Never called with null: setBanner stops before notifying when given null.
     */
    void onBannerChanged(@NotNull UserResult value);

    /**
     * Only called when the ready value actually changes, including the first set from no value.
     */
    void onReadyChanged(boolean isReady);
}
