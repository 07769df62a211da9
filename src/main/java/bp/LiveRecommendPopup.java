package bp;

/**
 * The broadcasts a live recommends in its popup (GET v1/broadcast/{id}/lives/recommend-popup,
 * CalreDexViewerLiveApi.requestLiveRecommendPopup), read from JSON by Gson. The files in the build only pass it
 * on; it has no members.
 */
public final class LiveRecommendPopup {
}
