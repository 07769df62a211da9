/*
 * Declares yes-or-no playback state queries plus a surface-change callback that receives a
 * listener, width and height. DefaultImpls supplies a fallback for each query that ignores its
 * argument and returns false; onSurfaceChanged has no fallback.
 */
package app.player;

import org.jetbrains.annotations.NotNull;

public interface PlaybackStateQuery {
    boolean isBuffering();

    boolean isFinished();

    boolean isPaused();

    void onSurfaceChanged(@NotNull PlaybackListener surface, int width, int height);

    boolean isPrepared();

    boolean isSeekable();

    public final class DefaultImpls {
        public static boolean isPrepared(@NotNull PlaybackStateQuery query) {
            return false;
        }

        public static boolean isBuffering(@NotNull PlaybackStateQuery query) {
            return false;
        }

        public static boolean isPaused(@NotNull PlaybackStateQuery query) {
            return false;
        }

        public static boolean isSeekable(@NotNull PlaybackStateQuery query) {
            return false;
        }

        public static boolean isFinished(@NotNull PlaybackStateQuery query) {
            return false;
        }
    }
}
