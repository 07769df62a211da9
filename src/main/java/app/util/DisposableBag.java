package app.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.b_2;
import tv.c_2;

/**
 * Wraps composite with a tag map. Every tagged disposable is also added to composite, so size
 * counts tagged and untagged alike.
 */
public final class DisposableBag implements c_2, xv.c_2 {

    private final b_2 composite;

    private final HashMap<Object, c_2> taggedDisposables = new HashMap<>();

    public DisposableBag() {
        this.composite = new b_2();
    }

    /**
     * Null is ignored and reported as not added.
     */
    @Override
    public boolean b(@Nullable c_2 disposable) {
        if (disposable != null) {
            return addDisposable(disposable);
        }
        return false;
    }

    public final boolean addTagged(@NotNull Object tag, @NotNull c_2 disposable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(disposable, "d");

        // A disposable already under this tag is disposed before the new one takes the tag.
        c_2 existing = this.taggedDisposables.get(tag);
        if (existing != null) {
            disposeTagged(tag);
        }

        this.taggedDisposables.put(tag, disposable);

        return addDisposable(disposable);
    }

    public final boolean addAll(@NotNull c_2... disposables) {
        Intrinsics.checkNotNullParameter(disposables, "disposables");
        boolean anyAdded = false;
        // Every element is tried, nulls are skipped, and the result is true if at least one was
        // added.
        for (c_2 d : disposables) {
            if (b(d)) {
                anyAdded = true;
            }
        }
        return anyAdded;
    }

    /**
     * Both clear and dispose drop every tag first. They differ only in the composite call that
     * follows.
     */
    public final void clear() {
        this.taggedDisposables.clear();
        clearComposite();
    }

    @Override
    public boolean a(@Nullable c_2 disposable) {
        if (disposable == null) {
            return false;
        }
        // Tags are dropped only when composite reports that it removed the disposable.
        if (removeDisposable(disposable)) {
            removeEntriesFor(disposable);
            return true;
        }
        return false;
    }

    /**
     * Returns false when no disposable is stored under the tag.
     */
    public final boolean removeTagged(@NotNull Object tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        c_2 it = this.taggedDisposables.get(tag);
        if (it != null) {
            c_2 d = it;
            return removeDisposable(d);
        }
        return false;
    }

    @Override
    public boolean c(@Nullable c_2 disposable) {
        if (disposable == null) {
            return false;
        }
        // As with removal, tags are dropped only when composite reports success.
        if (disposeDisposable(disposable)) {
            removeEntriesFor(disposable);
            return true;
        }
        return false;
    }

    public final boolean disposeTagged(@NotNull Object tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        c_2 it = this.taggedDisposables.get(tag);
        if (it != null) {
            c_2 d = it;
            return disposeDisposable(d);
        }
        return false;
    }

    @Override
    public void dispose() {
        this.taggedDisposables.clear();
        disposeComposite();
    }

    private final boolean addDisposable(c_2 disposable) {
        return this.composite.b(disposable);
    }

    private final boolean removeDisposable(c_2 disposable) {
        return this.composite.a(disposable);
    }

    private final boolean disposeDisposable(c_2 disposable) {
        return this.composite.c(disposable);
    }

    private final void clearComposite() {
        this.composite.e();
    }

    private final void disposeComposite() {
        this.composite.dispose();
    }

    // Drops every tag that points at the given disposable.
    private final void removeEntriesFor(c_2 disposable) {
        // Matching keys are collected first and removed afterwards, because removing from the
        // HashMap while iterating its entries would throw ConcurrentModificationException.
        Map<Object, c_2> source = this.taggedDisposables;
        Map<Object, c_2> matching = new LinkedHashMap<>();
        for (Map.Entry<Object, c_2> entry : source.entrySet()) {
            // Matches by equals, so every tag holding an equal disposable is dropped, not just
            // one.
            if (Intrinsics.areEqual(entry.getValue(), disposable)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }
        Iterator<Map.Entry<Object, c_2>> it = matching.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Object, c_2> element = it.next();
            this.taggedDisposables.remove(element.getKey());
        }
    }

    @Override
    public boolean isDisposed() {
        return this.composite.isDisposed();
    }

    public final int size() {
        return this.composite.g();
    }

}
