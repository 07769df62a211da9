package request;

/**
 * The broadcast's extra info that the shopping viewer requests the player info with
 * (ViewerContract.requestPlayerInfo, ViewerPlaybackView.startPlayback) and whose viewer count
 * it observes (SolreRaDataSource.observeViewerCount). The files that join so far only pass it on.
 */
public final class LiveExtras {
}
