/*
 * Implements PlaybackListener by passing each callback unchanged to a replaceable delegate, so one
 * instance can stay registered with the player while the receiver is swapped or cleared through
 * setDelegate. While no delegate is set, every callback is silently dropped and nothing is queued
 * for a later delegate.
 */
package app.exoplayer;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards playback callbacks to a delegate that can change after creation.
 */
public final class ForwardingListener implements PlaybackListener {

    //region Public

    /**
     * Delegate receiving forwarded callbacks.
     */
    @Nullable
    private PlaybackListener delegate;

    /**
     * Forwards a decoder event.
     */
    @Override
    public void onDecoderInitialized(@NotNull String name, long initializedTimestampMs,
            long initializationDurationMs, boolean isAsync) {
        // Each method reads the field once into a local, so the delegate that passed the null
        // check is the same one that gets called even if setDelegate runs in between; the other
        // methods repeat this pattern.
        PlaybackListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onDecoderInitialized(name, initializedTimestampMs, initializationDurationMs, isAsync);
        }
    }

    /**
     * Forwards a buffer.
     */
    @Override
    public void onBuffer(@NotNull ByteBuffer buffer, int size, long timestampUs) {
        PlaybackListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onBuffer(buffer, size, timestampUs);
        }
    }

    /**
     * Forwards playback start.
     */
    @Override
    public void onStart() {
        PlaybackListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onStart();
        }
    }

    /**
     * Forwards playback stop.
     */
    @Override
    public void onStop() {
        PlaybackListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onStop();
        }
    }

    /**
     * Forwards first-frame readiness.
     */
    @Override
    public void onFirstFrame() {
        PlaybackListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onFirstFrame();
        }
    }

    /**
     * Forwards media completion.
     */
    @Override
    public void onEnd() {
        PlaybackListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onEnd();
        }
    }

    /**
     * Forwards playback progress.
     */
    @Override
    public void onProgress(long currentMs, long totalMs) {
        PlaybackListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onProgress(currentMs, totalMs);
        }
    }

    /**
     * Forwards selected/deselected tracks.
     */
    @Override
    public void onEnabledChanged(boolean enabled, @Nullable Integer variant) {
        // variant is passed through as is, including null.
        PlaybackListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onEnabledChanged(enabled, variant);
        }
    }

    /**
     * Forwards video dimension changes.
     */
    @Override
    public void onSizeChanged(int width, int height) {
        PlaybackListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onSizeChanged(width, height);
        }
    }

    /**
     * Returns whatever was last set, or null if nothing has been.
     */
    @Nullable
    public final PlaybackListener getDelegate() {
        return delegate;
    }

    /**
     * Takes effect from the next callback; null stops forwarding. Neither the old nor the new
     * delegate is notified of the change.
     */
    public final void setDelegate(@Nullable PlaybackListener delegate) {
        this.delegate = delegate;
    }

    //endregion Public
}
