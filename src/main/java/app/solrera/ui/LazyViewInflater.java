/*
 * Inflates a layout off the main thread and defers work until both the inflated view exists and
 * its container is in a window. inflate registers AttachWaiter or DetachWaiter on the container to
 * drive setAttached, then starts AsyncLayoutInflater. runWhenReady runs an action at once when
 * both flags hold, otherwise appends it to pendingActions. Whichever of inflation or attachment
 * completes second flushes the queue, with the inflate callback placed ahead of the other actions.
 */
package app.solrera.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyViewInflater {

    private boolean inflated;
    private boolean attached;

    /**
     * Actions waiting for readiness, in the order they will run.
     */
    private final ArrayList<Function0<Unit>> pendingActions = new ArrayList<>();

    /**
     * Queued actions keep their order and run once readiness is reached.
     */
    public void runWhenReady(Function0<Unit> action) {
        if (isReady()) {
            action.invoke();
        } else {
            pendingActions.add(action);
        }
    }

    private boolean isReady() {
        return inflated && attached;
    }

    void setAttached(boolean state) {
        attached = state;
        if (isReady() && !pendingActions.isEmpty()) {
            // Copies and clears before running so the loop walks a snapshot even if an action
            // calls back into this object.
            ArrayList<Function0<Unit>> actions = new ArrayList<>(pendingActions);
            pendingActions.clear();
            for (Function0<Unit> action : actions) {
                action.invoke();
            }
        }
    }

    public void inflate(
            @LayoutRes int layoutId,
            ViewGroup container,
            Function1<? super View, Unit> callback
    ) {
        // Track the container's attach state; pending actions run only when attached and inflated.
        if (container != null) {
            if (ViewCompat.isAttachedToWindow(container)) {
                setAttached(true);

                // Same recheck as in AttachWaiter: flushing queued actions may already have
                // detached the container.
                if (!ViewCompat.isAttachedToWindow(container)) {
                    setAttached(false);
                } else {
                    container.addOnAttachStateChangeListener(new DetachWaiter(container, this));
                }
            } else {
                container.addOnAttachStateChangeListener(new AttachWaiter(container, this));
            }
        }

        Context context;
        if (container != null) {
            context = container.getContext();
        } else {
            context = null;
        }
        // With no container there is no context, so nothing is inflated, inflated stays false and
        // queued actions stay queued.
        if (context == null) {
            return;
        }

        new AsyncLayoutInflater(context).inflate(layoutId, container, (view, resId, parent) -> {
            if (parent != null) {
                // AsyncLayoutInflater does not attach the view to its parent, so it is added here.
                parent.addView(view);
            }
            inflated = true;

            // If the container is not attached at this moment, the callback is queued ahead of the
            // other actions and they all run once the container attaches.
            if (isReady()) {
                if (callback != null) {
                    callback.invoke(view);
                }
                // Runs actions queued before inflation in insertion order, after the callback.
                Iterator<Function0<Unit>> iterator = pendingActions.iterator();
                while (iterator.hasNext()) {
                    iterator.next().invoke();
                }
                pendingActions.clear();
            } else if (callback != null) {
                // Index 0 puts the callback ahead of actions queued earlier, so setAttached(true)
                // runs it first.
                pendingActions.add(0, () -> {
                    callback.invoke(view);
                    return Unit.INSTANCE;
                });
            }
        });
    }
}
