package gp;

/**
 * The event banner of a broadcast (GET v3/event-banner?broadcastId=, CalreDexViewerLiveApi.requestEventBanner),
 * read from JSON by Gson. The files that join so far only pass it on; members are added as their callers join.
 */
public final class EventBanner {
}
