/*
 * Read-only list view over a lazy string list. Size, elements and byte strings are read straight
 * from the wrapped list, so later changes to it show through. Iteration uses dedicated iterator
 * classes built on this view. Adding byte strings throws, and the other writes throw too, because
 * AbstractList's default add, set and remove are not overridden.
 */
package app.proto;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

@Deprecated
public final class UnmodifiableLazyStringList extends AbstractList<String> implements LazyStrings, RandomAccess {
    private final LazyStrings delegate;

    public UnmodifiableLazyStringList(LazyStrings lazyStrings) {
        this.delegate = lazyStrings;
    }

    @Override
    public final LazyStrings getUnmodifiableView() {
        return this;
    }

    @Override
    public final String get(int i) {
        return (String) this.delegate.get(i);
    }

    @Override
    public final Iterator<String> iterator() {
        return new LazyStringIterator(this);
    }

    @Override
    public final ListIterator<String> listIterator(int i) {
        return new LazyStringListIterator(this, i);
    }

    @Override
    public final void addByteString(ByteSequence bytes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object getByteString(int i) {
        return this.delegate.getByteString(i);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final List<?> getUnderlyingList() {
        return this.delegate.getUnderlyingList();
    }

    /**
     * Gives code in the same package direct access to the wrapped list.
     */
    static LazyStrings unwrap(UnmodifiableLazyStringList unmodifiableLazyStringList) {
        return unmodifiableLazyStringList.delegate;
    }
}
