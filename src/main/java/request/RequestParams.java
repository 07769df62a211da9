package request;

import org.jetbrains.annotations.NotNull;

/**
 * The parameters of a player-info request (ViewerContract.requestPlayerInfo,
 * ViewerPlaybackView.startPlayback): the kind of request the live extras answer ({@link #getRequestType()}).
 */
public final class RequestParams {
    @NotNull
    private RequestParamsType requestType = RequestParamsType.DEFAULT;

    @NotNull
    public final RequestParamsType getRequestType() {
        return requestType;
    }
}
