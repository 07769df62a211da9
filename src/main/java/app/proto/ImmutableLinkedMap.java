/*
 * LinkedHashMap that keeps insertion order, rejects null keys and values, and can be frozen.
 * Before makeImmutable is called it behaves as a normal map. After that, put, putAll,
 * putAllIfNotEmpty, remove and clear throw UnsupportedOperationException. Equality and hashing
 * compare byte array values by content. A single frozen empty instance is shared, and mutableCopy
 * gives a new writable map.
 */
package app.proto;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Shared by every caller of emptyMap and frozen in the static block below, so writing to it
     * through put or clear throws.
     */
    private static final ImmutableLinkedMap<?, ?> EMPTY_MAP = new ImmutableLinkedMap<>();
    private boolean mutable = true;

    /**
     * Byte arrays are hashed by content so that the hash agrees with equals. EnumLite values throw
     * rather than being hashed.
     */
    private static int hashOf(Object obj) {
        if (obj instanceof byte[]) {
            return com.google.protobuf.Internal.hashCode((byte[]) obj);
        }
        if (obj instanceof com.google.protobuf.Internal.EnumLite) {
            throw new UnsupportedOperationException();
        }
        return obj.hashCode();
    }

    private final void ensureMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Mutability is checked first, so a frozen map throws even when the argument is empty.
     */
    public final void putAllIfNotEmpty(ImmutableLinkedMap<K, V> immutableLinkedMap) {
        ensureMutable();
        if (!immutableLinkedMap.isEmpty()) {
            putAll(immutableLinkedMap);
        }
    }

    @Override
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    /**
     * Only this map's entries are checked against the other map. Equal sizes plus every key found
     * with an equal value is enough, because both maps then hold the same set of keys.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        boolean equal;
        if (this != map) {
            if (size() != map.size()) {
                return false;
            }
            equal = true;
            for (Map.Entry<K, V> entry : entrySet()) {
                if (!map.containsKey(entry.getKey())) {
                    equal = false;
                    break;
                }
                Object value = entry.getValue();
                Object otherValue = map.get(entry.getKey());
                // byte arrays are compared by content
                if ((value instanceof byte[]) && (otherValue instanceof byte[])) {
                    if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                        equal = false;
                        break;
                    }
                } else if (!value.equals(otherValue)) {
                    equal = false;
                    break;
                }
            }
        } else {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Each entry adds key hash XOR value hash to a sum, so the result does not depend on
        // order. Maps holding {a=x, b=y} inserted in either order get the same hash, which matches
        // equals.
        int i = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            i += hashOf(entry.getValue()) ^ hashOf(entry.getKey());
        }
        return i;
    }

    @Override
    public final V put(K k, V v) {
        ensureMutable();
        // Rejecting nulls here is what lets equals call value.equals without a null check.
        java.util.Objects.requireNonNull(k);
        java.util.Objects.requireNonNull(v);
        return super.put(k, v);
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        ensureMutable();
        // Every key and value is checked before anything is copied, so one null fails the whole
        // call and no entries are added.
        for (K key : map.keySet()) {
            java.util.Objects.requireNonNull(key);
            java.util.Objects.requireNonNull(map.get(key));
        }
        super.putAll(map);
    }

    @Override
    public final V remove(Object obj) {
        ensureMutable();
        return super.remove(obj);
    }

    private ImmutableLinkedMap() {
    }

    private ImmutableLinkedMap(Map<K, V> map) {
        super(map);
    }

    public static <K, V> ImmutableLinkedMap<K, V> emptyMap() {
        return (ImmutableLinkedMap<K, V>) EMPTY_MAP;
    }

    public final ImmutableLinkedMap<K, V> mutableCopy() {
        // The new map starts writable, because the mutable field defaults to true, even when this
        // map is frozen.
        return isEmpty() ? new ImmutableLinkedMap<>() : new ImmutableLinkedMap<>(this);
    }

    /**
     * The change cannot be undone, because no method sets the flag back to true.
     */
    public final void makeImmutable() {
        this.mutable = false;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // Empty maps return a shared empty set instead of the backing set.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    public final boolean isMutable() {
        return this.mutable;
    }

    static {
        EMPTY_MAP.mutable = false;
    }
}
