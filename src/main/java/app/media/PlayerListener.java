/*
 * Declares the callbacks a player reports to: errors and warnings, video size, media prepared,
 * changed and removed, and release, plus a hook that may supply a MediaLoader for a MediaSource.
 * ListenerFactory builds a listener from a MediaSource. DefaultImpls holds static no-op bodies
 * that take the listener as their first argument, so implementers can forward to them instead of
 * writing each method.
 */
package app.media;

import app.player.Player;
import app.player.PlayerException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerListener {
    /**
     * Receives the MediaSource the new listener will serve.
     */
    interface ListenerFactory {
        @NotNull PlayerListener create(@NotNull MediaSource source);
    }

    void onPlayerError(@NotNull Player player, @NotNull PlayerException error);
    void onPlayerWarning(@NotNull Player player, @NotNull PlayerException error);

    /**
     * A null result means this listener supplies no loader for the source, and the default body
     * returns exactly that.
     */
    @Nullable MediaLoader createMediaSource(@NotNull Player player, @NotNull MediaSource source);
    void onVideoSizeChanged(@NotNull Player player, int width, int height);
    void onMediaPrepared(@NotNull Player player, @NotNull Media media);
    void onMediaChanged(@NotNull Player player, @NotNull Media media);
    void onMediaRemoved(@NotNull Player player, @NotNull Media media);
    void onPlayerReleased(@NotNull Player player);

    /* No-op default implementations of the listener methods */  
    public static final class DefaultImpls {
        public static void onPlayerError(@NotNull PlayerListener listener, @NotNull Player player, @NotNull PlayerException error) {
        }

        public static void onPlayerWarning(@NotNull PlayerListener listener, @NotNull Player player, @NotNull PlayerException error) {
        }

        public static @Nullable MediaLoader createMediaSource(@NotNull PlayerListener listener, @NotNull Player player, @NotNull MediaSource source) {
            return null;
        }

        public static void onMediaChanged(@NotNull PlayerListener listener, @NotNull Player player, @NotNull Media media) {
        }

        public static void onMediaRemoved(@NotNull PlayerListener listener, @NotNull Player player, @NotNull Media media) {
        }

        public static void onVideoSizeChanged(@NotNull PlayerListener listener, @NotNull Player player, int width, int height) {
        }

        public static void onPlayerReleased(@NotNull PlayerListener listener, @NotNull Player player) {
        }

        public static void onMediaPrepared(@NotNull PlayerListener listener, @NotNull Player player, @NotNull Media media) {
        }
    }
}
