package request;

/**
 * The parameters of a player-info request (ViewerContract.requestPlayerInfo,
 * ViewerPlaybackView.startPlayback). The files that join so far only pass it on.
 */
public final class RequestParams {
}
