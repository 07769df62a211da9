package app.bandwidth;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import xc.f_2;

/**
 * Pairs a listener with the handler its callbacks are posted on. The removed flag is set once and
 * never cleared, so a dropped entry stays dropped.
 */
final class EventListenerEntry {

    @NotNull
    private final Handler handler;

    @NotNull
    private final f_2.a_2 listener;

    private boolean removed;

    public EventListenerEntry(@NotNull Handler handler, @NotNull f_2.a_2 listener) {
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
    public final f_2.a_2 getListener() {
        return this.listener;
    }

    public final boolean isRemoved() {
        return this.removed;
    }

    public final void markRemoved() {
        this.removed = true;
    }

}
