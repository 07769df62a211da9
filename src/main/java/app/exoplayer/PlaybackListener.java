/*
 * Callbacks a player reports to: video size, first frame, enable changes with an optional reason,
 * raw buffers with size and timestamp, progress, decoder setup details, and start, end and stop.
 */
package app.exoplayer;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlaybackListener {
    public void onSizeChanged(int width, int height);

    public void onFirstFrame();

    public void onEnabledChanged(boolean enabled, @Nullable Integer reason);

    public void onBuffer(@NotNull ByteBuffer buffer, int size, long timeUs);

    public void onProgress(long position, long duration);

    public void onDecoderInitialized(@NotNull String decoderName, long initializedTimestampMs, long initializationDurationMs, boolean isHardware);

    public void onStart();

    public void onEnd();

    public void onStop();
}
