/*
 * Declares three operations for a frame consumer: setting up its size and density, writing frames
 * as ByteBuffers, and releasing it.
 */
package app.player;

import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public interface FrameSink {
    void configure(int width, int height, int density);

    void release();

    void writeFrame(@NotNull ByteBuffer frame);
}
