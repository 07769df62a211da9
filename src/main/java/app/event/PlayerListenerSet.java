/*
 * Set of PlayerListener objects that visits its members in registration order and wraps view
 * notifications into ViewEvent objects, which it delivers through onViewEvent. notifyView builds
 * the event, dispatchEvent hands it to forEachListener, and the copy-on-write base gives each pass
 * its own snapshot. contains, remove and size go through typed helpers, and a non-null argument
 * that is not a listener is rejected before the base set is consulted.
 */
package app.event;

import android.view.View;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerListenerSet extends CopyOnWriteArraySet<PlayerListener> {
    /**
     * Invokes the block once per listener in registration order. An exception from one listener
     * ends the pass, so later listeners miss that notification.
     */
    public final void forEachListener(@NotNull Function1<? super PlayerListener, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        Iterator iterator = this.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            PlayerListener it = (PlayerListener)element;
            block.invoke(it);
        }

    }

    public final void notifyView(@NotNull View view, int kind, @Nullable Object payload) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each call allocates one new event, and every listener receives that same instance.
        this.dispatchEvent(new ViewEvent(view, kind, payload));
    }

    /** notifyView without a payload. */
    public final void notifyView(@NotNull View view, int kind) {
        this.notifyView(view, kind, null);
    }

    public final void dispatchEvent(@NotNull final ViewEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.forEachListener((Function1)(new Function1<PlayerListener, Unit>() {
            public Unit invoke(PlayerListener playerListener) {
                playerListener.onViewEvent(event);
                return Unit.INSTANCE;
            }
        }));
    }

    // Default-argument bridge: bit 4 of the mask means the payload was omitted.
    public static void notifyViewDefault(PlayerListenerSet set, View view, int kind, Object payload, int mask, Object marker) {
        // The value 4 marks the third argument. Example: mask 4 with a non-null payload sends
        // null, and mask 0 keeps the payload; the marker is never read.
        if ((mask & 4) != 0) {
            payload = null;
        }

        set.notifyView(view, kind, payload);
    }

    public boolean containsListener(PlayerListener element) {
        return super.contains(element);
    }

    @Override
    public final boolean contains(Object element) {
        // A non-null object of another type answers false without touching the set; null passes to
        // containsListener and on to the base lookup.
        return (element != null ? element instanceof PlayerListener : true) ? this.containsListener((PlayerListener)element) : false;
    }

    public int listenerCount() {
        return super.size();
    }

    public boolean removeListener(PlayerListener element) {
        return super.remove(element);
    }

    @Override
    public final boolean remove(Object element) {
        // Same filter as contains: an object of another type is never removed, and the call
        // reports false.
        return (element != null ? element instanceof PlayerListener : true) ? this.removeListener((PlayerListener)element) : false;
    }

    @Override
    public final int size() {
        // Goes through listenerCount, which reads the base size.
        return this.listenerCount();
    }
}
