package sessionio;

/**
 * The real-time status of a broadcast, as the socket's real-time status event sends it (read by
 * Gson). The files that join so far only pass it on to the event listeners; members are added as
 * their callers join.
 */
public final class Clock {
}
