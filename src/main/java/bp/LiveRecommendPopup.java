package bp;

/**
 * The broadcasts a live recommends in its popup (GET v1/broadcast/{id}/lives/recommend-popup,
 * CalreDexViewerLiveApi.requestLiveRecommendPopup), read from JSON by Gson. The files that join so far only pass it
 * on; members are added as their callers join.
 */
public final class LiveRecommendPopup {
}
