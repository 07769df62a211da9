/*
 * Null-tolerant list helpers for comparison, lookup, filtering, joining and bounds-checked access.
 * Most accept a null list and treat it as empty or absent instead of throwing. The index helpers
 * ignore out-of-range positions rather than failing.
 */
package app.extensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListExtKt {
    /**
     * Compares pairs by index. A null list or a size mismatch gives false without calling
     * condition, and the loop stops at the first pair condition rejects. Two empty lists count as
     * equal.
     */
    public static final <T> boolean equalsWith(@Nullable List<? extends T> list, @NotNull List<? extends T> other, @NotNull Function2<? super T, ? super T, Boolean> condition) {
        Intrinsics.checkNotNullParameter(other, "other");
        Intrinsics.checkNotNullParameter(condition, "condition");
        if (list == null || list.size() != other.size()) {
            return false;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (!condition.invoke(list.get(i), other.get(i)).booleanValue()) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public static final <T> T lastOrNull(@Nullable List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(list.size() - 1);
    }

    @Nullable
    public static final <T> T firstOrNullWhere(@Nullable List<? extends T> list, @NotNull Function1<? super T, Boolean> condition) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        if (list != null && !list.isEmpty()) {
            Iterator<? extends T> it = list.iterator();
            while (it.hasNext()) {
                T next = it.next();
                if (condition.invoke(next).booleanValue()) {
                    return next;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Always returns a new ArrayList holding the matches in input order; for a null list it is
     * empty.
     */
    @NotNull
    public static final <T> List<T> filterList(@Nullable List<? extends T> list, @NotNull Function1<? super T, Boolean> condition) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        ArrayList arrayList = new ArrayList();
        if (list == null) {
            return arrayList;
        }
        for (T item : list) {
            if (condition.invoke(item).booleanValue()) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * Bit 1 of mask means i was omitted and becomes 0.
     */
    public static int sizePlus$default(List list, int i, int mask, Object handler) {
        if ((mask & 1) != 0) {
            i = 0;
        }
        return sizePlus(list, i);
    }

    /**
     * Adds i to the size only for a non-empty list: [a, b] with 1 gives 3, but an empty or null
     * list gives 0 whatever i is.
     */
    public static final <T> int sizePlus(@Nullable List<? extends T> list, int i) {
        if (!(list == null || list.isEmpty())) {
            return list.size() + i;
        }
        return 0;
    }

    @NotNull
    public static final <T> String joinToStringWith(@Nullable List<? extends T> list, @NotNull String seperator) {
        Intrinsics.checkNotNullParameter(seperator, "seperator");
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (T item : list) {
            int nextIndex = i + 1;
            // Guards the running index against int overflow, as the library's indexed iteration
            // does.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            sb.append(item);
            // The separator goes between items but not after the last: [1, 2, 3] with ", " gives
            // "1, 2, 3". Null items print as "null".
            if (i != CollectionsKt.getLastIndex(list)) {
                sb.append(seperator);
            }
            i = nextIndex;
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }

    /**
     * Null on either side gives false, and lists of different sizes give true without consulting
     * predicate. Otherwise the result is true once predicate accepts a pair of same-index
     * elements, and false for two empty lists.
     */
    public static final <T, R> boolean anyPairMatch(@Nullable List<? extends T> list, @Nullable List<? extends R> other, @NotNull Function1<? super Pair<? extends T, ? extends R>, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        if (list == null || other == null) {
            return false;
        }
        if (list.size() != other.size()) {
            return true;
        }
        Iterable zip = CollectionsKt.zip(list, other);
        if (!(zip instanceof Collection) || !((Collection) zip).isEmpty()) {
            Iterator it = zip.iterator();
            do {
                if (!it.hasNext()) {
                    return false;
                }
            } while (!((Boolean) ((Function1) predicate).invoke((Pair) it.next())).booleanValue());
            return true;
        }
        return false;
    }

    /**
     * Index check for reading, where valid positions run from 0 to size - 1.
     */
    public static final boolean isIndexOutOfBounds(@NotNull List<?> list, int i) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return i < 0 || i >= list.size();
    }

    /**
     * Index check for inserting, where size itself counts as in range. For a list of 3, index 3 is
     * out of bounds above but not out of range here.
     */
    public static final boolean isIndexOutOfRange(@NotNull List<? extends Object> list, int i) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return i < 0 || i > list.size();
    }

    @Nullable
    public static final <T> T getOrNullAt(@Nullable List<? extends T> list, int i) {
        // A null result can mean a null list, a bad index or a null element stored at i.
        if (list != null && !list.isEmpty() && i < list.size() && i >= 0) {
            return list.get(i);
        }
        return null;
    }

    /**
     * Out-of-range indexes and null lists are ignored silently; setSafe behaves the same way.
     */
    public static final <T> void removeAtSafe(@Nullable List<T> list, int i) {
        if (list == null || i >= list.size() || i < 0) {
            return;
        }
        list.remove(i);
    }

    public static final <T> void setSafe(@Nullable List<T> list, int i, T item) {
        if (list == null || i >= list.size() || i < 0) {
            return;
        }
        list.set(i, item);
    }
}
