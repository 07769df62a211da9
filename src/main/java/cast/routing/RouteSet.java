/*
 * Holds a copied list of RouteKeys with a priority and a validity flag; equality and hashing use
 * only the list and the flag.
 */
package cast.routing;

import java.util.ArrayList;
import java.util.List;

final class RouteSet {
  private final int priority;
  private final List<RouteKey> routes;
  private final boolean valid;

  RouteSet(List<RouteKey> routeList, int priority, boolean valid) {
    // Copying means later changes to the caller's list do not reach this set.
    this.routes = new ArrayList<>(routeList);
    this.priority = priority;
    this.valid = valid;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof RouteSet)) {
      return false;
    }

    RouteSet set = (RouteSet)o;

    return routes.equals(set.getRoutes()) && valid == set.valid;
  }

  List<RouteKey> getRoutes() {
    return routes;
  }

  int getPriority() {
    return priority;
  }

  /**
   * Order-sensitive: List.equals compares element by element with RouteKey.equals.
   */
  boolean matchesRoutes(List<RouteKey> routeList) {
    return routes.equals(routeList);
  }

  boolean isValid() {
    return valid;
  }

  @Override
  public int hashCode() {
    int c1 = routes.hashCode();
    int c2 = Boolean.valueOf(valid).hashCode();

    return c1 ^ c2;
  }

  @Override
  public String toString() {
    return "{ " + routes + " }";
  }
}
