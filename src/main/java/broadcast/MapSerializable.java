package broadcast;

/**
 * The view counts of a broadcast group, as the socket's group-counts event sends them (read by Gson).
 * The files that join so far only pass it on to the event listeners; members are added as their
 * callers join.
 */
public final class MapSerializable {
}
