package audio.mixing;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jetbrains.annotations.NotNull;

public abstract class BaseAudioProcessor implements AudioProcessor {
    /**
     * Buffer that data is written into; reallocated by {@link #replaceInputBuffer(int)} when it
     * is too small.
     */
    @NotNull
    private ByteBuffer inputBuffer;
    /**
     * Buffer handed out by {@link #b()}; reset to the empty buffer once it has been returned.
     */
    @NotNull
    private ByteBuffer outputBuffer;
    /**
     * volatile, so a write from one thread is seen by reads on another. setEnabled and
     * setEnabledState both write this field.
     */
    private volatile boolean enabled;

    public BaseAudioProcessor() {
        ByteBuffer byteBuffer = com.google.android.exoplayer2.audio.AudioProcessor.EMPTY_BUFFER;
        this.inputBuffer = byteBuffer;
        ByteBuffer byteBuffer1 = com.google.android.exoplayer2.audio.AudioProcessor.EMPTY_BUFFER;
        this.outputBuffer = byteBuffer1;
    }

    @Override
    @NotNull
    public ByteBuffer getOutput() {
        // Each output is handed out once; later calls return com.google.android.exoplayer2.audio.AudioProcessor.a until replaceInputBuffer runs
        // again.
        ByteBuffer output = this.outputBuffer;
        ByteBuffer emptyBuffer = com.google.android.exoplayer2.audio.AudioProcessor.EMPTY_BUFFER;
        this.outputBuffer = emptyBuffer;
        return output;
    }

    // Copies the remaining bytes of buffer into the output buffer.
    public final void queueInput(@NotNull ByteBuffer buffer) {
        int remaining = buffer.remaining();
        // With no remaining bytes nothing changes, and the output keeps its earlier value.
        if (remaining != 0) {
            ByteBuffer slice = this.replaceInputBuffer(remaining);
            slice.put(buffer);
            // After flip, position is 0 and limit is the number of bytes copied.
            slice.flip();
        }
    }

    @NotNull
    protected final ByteBuffer replaceInputBuffer(int requiredSize) {
        // The buffer only grows. When it is reused, it is cleared and its old contents are
        // overwritten.
        if (this.inputBuffer.capacity() < requiredSize) {
            ByteBuffer allocated = ByteBuffer.allocateDirect(requiredSize).order(ByteOrder.nativeOrder());
            this.inputBuffer = allocated;
        } else {
            this.inputBuffer.clear();
        }

        // Input and output now share one buffer, so a buffer returned by b() is refilled by the
        // next call here.
        this.outputBuffer = this.inputBuffer;
        return this.outputBuffer;
    }

    protected final void setInputBuffer(@NotNull ByteBuffer buffer) {
        this.inputBuffer = buffer;
    }

    protected final void setOutputBuffer(@NotNull ByteBuffer buffer) {
        this.outputBuffer = buffer;
    }

    @Override
    public void setEnabled(boolean enable){
        this.enabled= enable;
    }

    @Override
    public void setStereoVolume(float left, float right) {
        AudioProcessor.AudioProcessorDefaults.setStereoVolumeDefault(this, left, right);
    }

    @NotNull
    protected final ByteBuffer getInputBuffer() {
        return this.inputBuffer;
    }

    protected final boolean isEnabled() {
        return this.enabled;
    }

    @NotNull
    protected final ByteBuffer getOutputBuffer() {
        return this.outputBuffer;
    }

    protected final void setEnabledState(boolean enabled) {
        this.enabled = enabled;
    }
}
