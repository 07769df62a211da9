/*
 * Orders focuses by ascending priority and breaks ties by getDuration(), larger value first. A
 * zero result makes a TreeSet treat the two as one element.
 */
package app.player;

import java.util.Comparator;

final class PriorityComparator<T> implements Comparator<PlayerFocus> {
    public static final PriorityComparator INSTANCE = new PriorityComparator<>();

    @Override
    public final int compare(PlayerFocus left, PlayerFocus right) {
        int diff = Integer.compare(left.getPriority(), right.getPriority());
        return diff == 0 ? (int) (right.getDuration() - left.getDuration()) : diff;
    }
}
