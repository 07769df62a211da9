/*
 * Wraps a FrameSink so writeFrame, configure and release run one at a time under a private lock.
 * Once a write or configure throws, the released flag turns every later write and configure into a
 * no-op, and the exception is swallowed rather than reaching the caller. release ignores the flag
 * and always calls the delegate; a throw there also sets it.
 */
package app.exoplayer;

import app.player.FrameSink;

import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Serializes calls to a frame sink through a lock and stops forwarding once a call has failed.
 */
public final class ThreadSafeSink implements FrameSink {

    /**
     * Set only when a delegate call throws and never cleared, so a sink that failed once stays
     * silent for writes and configures.
     */
    private boolean released;
    @NotNull
    private final FrameSink delegate;
    private final Object lock;

    public ThreadSafeSink(@NotNull FrameSink sink) {
        this.delegate = sink;
        this.lock = new Object();
    }

    /**
     * Checking the flag and making the call under the same lock means a failure on one thread
     * stops every later call on all threads.
     */
    private final void runSafely(Function0<Unit> block) {
        synchronized (this.lock) {
            if (this.released) {
                return;
            }
            try {
                block.invoke();
            } catch (Throwable exception) {
                this.released = true;
            }
        }
    }

    @Override
    public void writeFrame(@NotNull final ByteBuffer buffer) {
        // The call happens while the lock is held, so a writer waits for any configure or release
        // that is in progress.
        this.runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getDelegate().writeFrame(buffer);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void configure(final int width, final int height, final int format) {
        this.runSafely(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getDelegate().configure(width, height, format);
                return Unit.INSTANCE;
            }
        });
    }

    @NotNull
    public final FrameSink getDelegate() {
        return this.delegate;
    }

    @Override
    public void release() {
        // No released check here, so release reaches the delegate even after an earlier failure.
        synchronized (this.lock) {
            try {
                getDelegate().release();
            } catch (Throwable exception) {
                this.released = true;
            }
        }
    }
}
