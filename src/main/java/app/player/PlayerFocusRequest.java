/*
 * A pending action that completes once a focus with the requested id is added, or any focus when
 * no id was given. It registers itself as a PlayerFocus2 observer on construction and unregisters
 * in both cancel and onFinished, so it stops receiving events once it ends either way.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerFocusRequest
    extends PendingAction
    implements PlayerFocus2.PriorityObserver {

    private final Integer requestedFocusId;

    public PlayerFocusRequest(@Nullable Integer id) {
        super();
        this.requestedFocusId = id;
        PlayerFocus2.Companion.addObserver(this);
    }

    @Override
    public void onAdded(int priority) {
        final Integer id = this.requestedFocusId;
        // areEqual compares the boxed id with the int by value: with an id of 3, onAdded(3)
        // completes and onAdded(4) is ignored.
        if(id == null || (Intrinsics.areEqual(id, priority))) {
            complete();
        }
    }

    @Override
    public void onChanged(int oldFocusId, int newFocusId) {
        PlayerFocus2.PriorityObserver.Defaults.onChanged(this, oldFocusId, newFocusId);
    }

    @Override
    public void cancel() {
        PlayerFocus2.Companion.removeObserver(this);
    }

    @Override
    public void onRemoved(int priority) {
        PlayerFocus2.PriorityObserver.Defaults.onRemoved(this, priority);
    }

    @Override
    protected void onFinished() {
        PlayerFocus2.Companion.removeObserver(this);
    }

    @NotNull
    @Override
    public String toString() {
        final Integer id = this.requestedFocusId;
        final String s = (id != null) ? PriorityFormatter.format(id) : null;

        // A null id, or a null from PriorityFormatter, prints as "requestFocus=any".
        return "requestFocus=" + ((s != null) ? s : "any");
    }
}
