package app.model;

/**
 * The share URL of a broadcast with its rebate (GET v1/broadcast/{broadcastId}/share-rebate-url,
 * CalreDexViewerLiveApi.requestShareUrl), read from JSON by Gson. The files that join so far only pass it on;
 * members are added as their callers join.
 */
public final class ShareRebateUrl {
}
