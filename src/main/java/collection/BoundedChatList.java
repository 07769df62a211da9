package collection;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The chat list the live chat shows: a list that keeps at most {@code capacity} items. When more are
 * added, the oldest ones (at the front) are dropped, so 990 items plus 20 new ones leave the last 1000.
 */
public final class BoundedChatList<T> extends ArrayList<T> {

    /** The capacity when the caller names none: the live chat's 1000 messages. */
    public static final int DEFAULT_CAPACITY = 1000;

    private final int capacity;

    public BoundedChatList(int capacity) {
        this.capacity = capacity;
    }

    /** The Kotlin default-argument form: mask bit 1 leaves capacity to {@link #DEFAULT_CAPACITY}. */
    public BoundedChatList(int capacity, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? DEFAULT_CAPACITY : capacity);
    }

    public int getCapacity() {
        return capacity;
    }

    @Override
    public boolean add(T item) {
        boolean added = super.add(item);
        trim();
        return added;
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        boolean added = super.addAll(items);
        trim();
        return added;
    }

    private void trim() {
        int excess = size() - capacity;
        if (excess > 0) {
            removeRange(0, excess);
        }
    }
}
