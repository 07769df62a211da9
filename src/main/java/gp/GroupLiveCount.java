package gp;

/**
 * The counts of a broadcast group (GET v1/broadcast-group/{id}/counts, CalreDexViewerLiveApi.requestGroupLiveCount),
 * read from JSON by Gson. The files that join so far only pass it on; members are added as their callers join.
 */
public final class GroupLiveCount {
}
