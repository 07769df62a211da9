/*
 * Immutable lookup key made of a start and end ClassPair, a PointSet metric and a bidirectional
 * flag, with null-tolerant equality over the first three.
 */
package cast.routing;

import histogram.stats.ClassPair;
import histogram.stats.PointSet;

final class RouteKey {
  private final ClassPair end;
  private final PointSet metric;
  private final ClassPair start;
  private final boolean bidirectional;

  RouteKey(final ClassPair start, final ClassPair end, final PointSet metric, final boolean bidirectional) {
    this.start = start;
    this.end = end;
    this.metric = metric;
    this.bidirectional = bidirectional;
  }

  @Override
  public boolean equals(final Object o) {
    if (!(o instanceof RouteKey)) {
      return false;
    }

    final RouteKey key = (RouteKey) o;

    // The bidirectional flag is left out, so two keys that differ only in that flag are equal and
    // share a hash.
    return equalsNullable(this.start, key.start) && equalsNullable(this.end, key.end) &&
        equalsNullable(this.metric, key.metric);
  }

  @Override
  public String toString() {
    return "[ " + start + " , " + end + " : " + (metric == null ? "null" : metric.getIndex()) + " ]";
  }

  private static boolean equalsNullable(final Object obj1, final Object obj2) {
    if (obj1 == null) {
      return obj2 == null;
    }

    return obj1.equals(obj2);
  }

  private static int hashCodeNullable(final Object obj) {
    if (obj == null) {
      return 0;
    }

    return obj.hashCode();
  }

  PointSet getMetric() {
    return metric;
  }

  ClassPair getStart() {
    return start;
  }

  ClassPair getEnd() {
    return end;
  }

  boolean isBidirectional() {
    return bidirectional;
  }

  public boolean hasNoEnd() {
    return end == null;
  }

  @Override
  public int hashCode() {
    int c1 = hashCodeNullable(start);
    int c2 = hashCodeNullable(end);
    int c3 = hashCodeNullable(metric);

    // XOR keeps hashCode consistent with equals but ignores order: keys with start and end swapped
    // collide, and when start equals end their hashes cancel to leave only the metric's.
    return c1 ^ c2 ^ c3;
  }
}
