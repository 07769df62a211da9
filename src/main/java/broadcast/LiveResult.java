package broadcast;

/**
 * The group live a broadcast belongs to, as the socket's group-live event sends it (read by Gson).
 * The files that join so far only pass it on to the event listeners; members are added as their
 * callers join.
 */
public final class LiveResult {
}
