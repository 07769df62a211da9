/*
 * Two planning states, NONE and PLANNING, with no behavior.
 */
package live.state;

public enum PlanningState {
    NONE,
    PLANNING,
}
