/*
 * Pairs a bandwidth event listener with the Handler its callbacks are posted to, plus a removed
 * flag. ListenerRegistry checks that flag before posting, so an entry marked removed while a
 * notification loop still holds it is skipped.
 */
package app.bandwidth;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

final class EventListenerEntry {

    @NotNull
    private final Handler handler;

    @NotNull
    private final BandwidthMeter.EventListener listener;

    /**
     * Starts false; markRemoved sets it to true and nothing in this class sets it back.
     */
    private boolean removed;

    public EventListenerEntry(@NotNull Handler handler, @NotNull BandwidthMeter.EventListener listener) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.handler = handler;
        this.listener = listener;
    }

    @NotNull
    public final Handler getHandler() {
        return this.handler;
    }

    @NotNull
    public final BandwidthMeter.EventListener getListener() {
        return this.listener;
    }

    public final boolean isRemoved() {
        return this.removed;
    }

    public final void markRemoved() {
        this.removed = true;
    }

}
