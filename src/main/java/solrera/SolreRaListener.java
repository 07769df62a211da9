/*
 * Declares the callbacks that SolreRaViewModel calls on registered listeners when live info,
 * detail, the ready flag, the chat flag or a result changes, alongside the ViewerListener
 * callbacks. ControlDefaults supplies static bodies that take the listener as an explicit $this
 * argument. Some of them pass the call to a ViewerListenerDefaults method with the same receiver
 * and value; the rest have empty bodies and do nothing.
 */
package solrera;

import app.viewer.state.ViewerListener;
import app.viewer.state.ViewerListener.ViewerListenerDefaults;

import live.state.LiveInfo;

import detail.LiveDetail;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import config.ViewerConfig;

import calredex.viewer.model.UserResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SolreRaListener extends ViewerListener {
    /**
     * Called on every setChatEnabled, repeats included, because the fan-out does not go through
     * the distinct LiveData.
     */
    void onChatEnabledChanged(boolean visible);
    /**
     * SolreRaViewModel calls this only for a non-null detail; a null passed to setDetail reaches
     * the LiveData but no listener.
     */
    void onDetailChanged(@NotNull LiveDetail detail);
    /**
     * Receives the callback from publishResult exactly as given, null included.
     */
    void notifyResult(@Nullable Function0<Unit> callback);
    /**
     * Delivered only for non-null info, after the SDK config manager and the LiveData have been
     * updated.
     */
    void onLiveInfoChanged(@NotNull LiveInfo info);
    void onReadyChanged2(boolean visible);

    /**
     * Default bodies for the methods of SolreRaListener.
     */
    final class ControlDefaults {
        /**
         * Each forwarding default uses a target fixed per method; here, for example, the buffering
         * flag goes to onHiddenChanged.
         */
        public static void setBuffering(@NotNull SolreRaListener $this, boolean buffering) {
            ViewerListenerDefaults.onHiddenChanged($this, buffering);
        }

        public static void setScreenOn(@NotNull SolreRaListener $this, boolean screenOn) {
            ViewerListenerDefaults.onPausedChanged($this, screenOn);
        }

        public static void setReset(@NotNull SolreRaListener $this) {
            ViewerListenerDefaults.onReset($this);
        }

        public static void setSeeking(@NotNull SolreRaListener $this, boolean seeking) {
            ViewerListenerDefaults.onLoadingChanged($this, seeking);
        }

        public static void setError(@NotNull SolreRaListener $this, boolean hasError) {
            ViewerListenerDefaults.onReadyChanged($this, hasError);
        }

        /**
         * Empty body: a listener using this default ignores the ended flag.
         */
        public static void setEnded(@NotNull SolreRaListener $this, boolean ended) {
        }

        public static void setWithNotAllowedLiveBeta(@NotNull SolreRaListener $this, boolean empty) {
            ViewerListenerDefaults.onLiveChanged($this, empty);
        }

        /**
         * Empty default, as are setDetailDefault, clearResult and setChatEnabledDefault; the value
         * is left unused.
         */
        public static void setLiveInfoDefault(@NotNull SolreRaListener $this, @NotNull LiveInfo liveInfo) {
        }

        public static void setDetailDefault(@NotNull SolreRaListener $this, @NotNull LiveDetail detail) {
        }

        public static void setElapsed(@NotNull SolreRaListener $this, long elapsed) {
            ViewerListenerDefaults.onPositionChanged($this, elapsed);
        }

        public static void setRetry(@NotNull SolreRaListener $this, boolean retry) {
            ViewerListenerDefaults.onFullscreenChanged($this, retry);
        }

        public static void setChat(@NotNull SolreRaListener $this, boolean isVisible) {
            ViewerListenerDefaults.onSoundChanged($this, isVisible);
        }

        public static void setFullscreen(@NotNull SolreRaListener $this, boolean fullscreen) {
            ViewerListenerDefaults.onChatVisibleChanged($this, fullscreen);
        }

        public static void setAutoPlay(@NotNull SolreRaListener $this, boolean autoPlay) {
            ViewerListenerDefaults.onEndedChanged($this, autoPlay);
        }

        /**
         * The callback is neither stored nor invoked, so passing null has no effect.
         */
        public static void clearResult(@NotNull SolreRaListener $this, @Nullable Function0<Unit> callback) {
        }

        public static void setBanner(@NotNull SolreRaListener $this, @NotNull UserResult banner) {
            ViewerListenerDefaults.onBannerChanged($this, banner);
        }

        public static void setConfig(@NotNull SolreRaListener $this, @NotNull ViewerConfig config) {
            ViewerListenerDefaults.onLiveInfoChanged($this, config);
        }

        public static void setLoading(@NotNull SolreRaListener $this, boolean loading) {
            ViewerListenerDefaults.onControlsVisibleChanged($this, loading);
        }

        public static void setLive(@NotNull SolreRaListener $this, boolean live) {
            ViewerListenerDefaults.onReconnectingChanged($this, live);
        }

        public static void setPlaying(@NotNull SolreRaListener $this, boolean controlsVisible) {
            ViewerListenerDefaults.onSeekingChanged($this, controlsVisible);
        }

        public static void setChatEnabledDefault(@NotNull SolreRaListener $this, boolean chatEnabled) {
        }
    }
}
