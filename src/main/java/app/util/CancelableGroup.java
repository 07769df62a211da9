/*
 * Collects Cancelables in a set and cancels them together; because the group is itself a
 * Cancelable, groups can nest. cancelAll cancels every member and then empties the set. cancel
 * cancels the members but keeps them, so a later cancel or cancelAll reaches them again.
 */
package app.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CancelableGroup implements Cancelable {
    /**
     * Copy-on-write set: adding a member that equals one already present returns false and adds
     * nothing. Loops walk a snapshot, so a member's cancel may add or remove members without a
     * ConcurrentModificationException, but those changes are not seen by the loop in progress.
     */
    private final CopyOnWriteArraySet<Cancelable> cancelables;

    public CancelableGroup() {
        this.cancelables = new CopyOnWriteArraySet<>();
    }

    public final boolean addCancelable(@NotNull Cancelable cancelable) {
        Intrinsics.checkNotNullParameter(cancelable, "cancelable");
        return this.cancelables.add(cancelable);
    }

    /**
     * Cancelling comes before clearing, so each member present at the snapshot is cancelled before
     * it is dropped.
     */
    public final void cancelAll() {
        Iterator<Cancelable> it = this.cancelables.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
        this.cancelables.clear();
    }

    public final void attach(@NotNull Cancelable cancelable) {
        Intrinsics.checkNotNullParameter(cancelable, "cancelable");
        addCancelable(cancelable);
    }

    /**
     * Unlike cancelAll, this leaves the set intact, so members can be cancelled again later.
     */
    @Override
    public void cancel() {
        Iterator<Cancelable> it = this.cancelables.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
    }

    /**
     * Chains to the no-argument constructor first so the set exists before the initial members are
     * added. Duplicates among the arguments collapse into one entry.
     */
    public CancelableGroup(@NotNull Cancelable... cancelables) {
        this();
        Intrinsics.checkNotNullParameter(cancelables, "cancelables");
        CollectionsKt.addAll(this.cancelables, cancelables);
    }

    public CancelableGroup(@NotNull Collection<? extends Cancelable> cancelables) {
        this();
        Intrinsics.checkNotNullParameter(cancelables, "cancelables");
        this.cancelables.addAll(cancelables);
    }
}
