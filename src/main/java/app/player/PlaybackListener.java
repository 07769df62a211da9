/*
 * Declares callbacks for changes in playing, repeat mode and volume; DefaultImpls gives
 * onRepeatModeChanged an empty body that implementers can delegate to.
 */
package app.player;

import org.jetbrains.annotations.NotNull;

public interface PlaybackListener {
    void onPlayingChanged(boolean playing);

    void onRepeatModeChanged(int repeatMode);

    void onVolumeChanged(float volume);

    final class DefaultImpls {
        public static void onRepeatModeChanged(@NotNull PlaybackListener receiver, int repeatMode) {
        }
    }
}
