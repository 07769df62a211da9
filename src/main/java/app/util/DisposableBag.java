/*
 * Wraps an RxJava CompositeDisposable and adds a tag-to-disposable map so one disposable can be
 * replaced, detached or disposed by key. Untagged adds go straight to the composite; addTagged
 * first disposes whatever the composite holds under that tag, then stores and adds the new one.
 * The container methods follow RxJava's meaning: remove detaches and disposes, delete only
 * detaches, and both also drop any tag pointing at the disposable. clear and dispose empty the tag
 * map, while isDisposed and size come from the composite.
 */
package app.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class DisposableBag implements Disposable, io.reactivex.internal.disposables.DisposableContainer {

    /**
     * Holds every added disposable, tagged or not; the map only indexes the tagged ones.
     */
    private final CompositeDisposable composite;

    private final HashMap<Object, Disposable> taggedDisposables = new HashMap<>();

    public DisposableBag() {
        this.composite = new CompositeDisposable();
    }

    @Override
    public boolean add(@Nullable Disposable disposable) {
        // A null is refused with false here, so it never reaches the composite.
        if (disposable != null) {
            return addDisposable(disposable);
        }
        return false;
    }

    public final boolean addTagged(@NotNull Object tag, @NotNull Disposable disposable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(disposable, "d");

        // Example: addTagged("load", a) then addTagged("load", b) disposes a through the
        // composite, then maps "load" to b.
        Disposable existing = this.taggedDisposables.get(tag);
        if (existing != null) {
            disposeTagged(tag);
        }

        // Overwrites any earlier entry for this tag, including one left behind by disposeTagged.
        this.taggedDisposables.put(tag, disposable);

        return addDisposable(disposable);
    }

    public final boolean addAll(@NotNull Disposable... disposables) {
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        boolean anyAdded = false;
        // Each element goes through add, so nulls are skipped; the result is true when at least
        // one add succeeded and earlier adds stay if later ones fail.
        for (Disposable d : disposables) {
            if (add(d)) {
                anyAdded = true;
            }
        }
        return anyAdded;
    }

    public final void clear() {
        this.taggedDisposables.clear();
        // CompositeDisposable.clear disposes every held item but leaves the composite usable,
        // unlike dispose.
        clearComposite();
    }

    @Override
    public boolean delete(@Nullable Disposable disposable) {
        if (disposable == null) {
            return false;
        }
        // Tags are dropped only when the composite actually held the disposable; the disposable
        // itself is not disposed.
        if (removeDisposable(disposable)) {
            removeEntriesFor(disposable);
            return true;
        }
        return false;
    }

    public final boolean removeTagged(@NotNull Object tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Detaches the tagged disposable from the composite without disposing it; this method does
        // not change the map entry.
        Disposable it = this.taggedDisposables.get(tag);
        if (it != null) {
            Disposable d = it;
            return removeDisposable(d);
        }
        return false;
    }

    @Override
    public boolean remove(@Nullable Disposable disposable) {
        if (disposable == null) {
            return false;
        }
        // CompositeDisposable.remove disposes the item when it was present, then every tag for it
        // is dropped.
        if (disposeDisposable(disposable)) {
            removeEntriesFor(disposable);
            return true;
        }
        return false;
    }

    public final boolean disposeTagged(@NotNull Object tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Disposable it = this.taggedDisposables.get(tag);
        if (it != null) {
            Disposable d = it;
            // Returns false for an unknown tag or one whose disposable is no longer in the
            // composite.
            return disposeDisposable(d);
        }
        return false;
    }

    @Override
    public void dispose() {
        this.taggedDisposables.clear();
        // Once the composite is disposed, CompositeDisposable.add disposes anything later passed
        // to it and returns false.
        disposeComposite();
    }

    private final boolean addDisposable(Disposable disposable) {
        return this.composite.add(disposable);
    }

    private final boolean removeDisposable(Disposable disposable) {
        return this.composite.delete(disposable);
    }

    private final boolean disposeDisposable(Disposable disposable) {
        return this.composite.remove(disposable);
    }

    private final void clearComposite() {
        this.composite.clear();
    }

    private final void disposeComposite() {
        this.composite.dispose();
    }

    // Drops every tag that points at the given disposable.
    private final void removeEntriesFor(Disposable disposable) {
        Map<Object, Disposable> source = this.taggedDisposables;
        // Matches are collected into a separate map first, then removed, so the HashMap is never
        // changed while its entry set is iterated.
        Map<Object, Disposable> matching = new LinkedHashMap<>();
        for (Map.Entry<Object, Disposable> entry : source.entrySet()) {
            // Comparison uses equals, so a disposable stored under several tags loses all of them.
            if (Intrinsics.areEqual(entry.getValue(), disposable)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        Iterator<Map.Entry<Object, Disposable>> it = matching.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, Disposable> element = it.next();
            this.taggedDisposables.remove(element.getKey());
        }
    }

    @Override
    public boolean isDisposed() {
        return this.composite.isDisposed();
    }

    public final int size() {
        // Counts everything in the composite, tagged or untagged.
        return this.composite.size();
    }

}
