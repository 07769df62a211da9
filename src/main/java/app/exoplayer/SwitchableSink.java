/*
 * Forwards audio buffers from a TeeAudioProcessor to a FrameSink that can be swapped at any time.
 * It remembers the last width, height and rotation from flush, so a new output is configured at
 * once. release tears down the current output once, and after it all buffers and flushes are
 * dropped.
 */
package app.exoplayer;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import app.player.FrameSink;

import app.util.AppUtilsKt;

import com.google.android.exoplayer2.audio.TeeAudioProcessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SwitchableSink implements TeeAudioProcessor.AudioBufferSink {
    /**
     * A value of -1 means no flush has arrived yet, so setOutput skips configuring.
     */
    private int width = -1;
    private int height = -1;
    private int rotation = -1;
    private final AtomicBoolean released = new AtomicBoolean(false);
    @Nullable
    private FrameSink output;

    @Override
    public void handleBuffer(@NotNull ByteBuffer buffer) {
        if (AppUtilsKt.isFalse(this.released)) {
            FrameSink frameSink = this.output;
            if (frameSink != null) {
                frameSink.writeFrame(buffer);
            }
        }
    }

    @Override
    public void flush(int targetWidth, int targetHeight, int targetRotation) {
        if (this.released.get()) {
            return;
        }
        // Repeating the same three values does not reconfigure the output.
        if (this.width == targetWidth && this.height == targetHeight && this.rotation == targetRotation) {
            return;
        }
        this.width = targetWidth;
        this.height = targetHeight;
        this.rotation = targetRotation;
        FrameSink frameSink = this.output;
        if (frameSink != null) {
            frameSink.configure(this.width, this.height, this.rotation);
        }
    }

    public final void release() {
        // getAndSet lets only the first of several release calls, even concurrent ones, release
        // the output.
        if (!this.released.getAndSet(true)) {
            FrameSink frameSink = this.output;
            if (frameSink != null) {
                frameSink.release();
            }
            // With a null argument, setOutput configures nothing and just clears the field.
            this.setOutput(null);
        }
    }

    public final void setOutput(@Nullable FrameSink frameSink) {
        // A new output gets the last known configuration right away
        if (this.width != -1 && AppUtilsKt.isFalse(this.released) && frameSink != null) {
            frameSink.configure(this.width, this.height, this.rotation);
        }
        this.output = frameSink;
    }

    @Nullable
    public final FrameSink getOutput() {
        return this.output;
    }
}
