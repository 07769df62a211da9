package request;

import org.jetbrains.annotations.Nullable;

/**
 * The broadcast's extra info (GET v3/broadcast/{id}/extras, CalreDexViewerLiveApi.requestLiveExtras, read from JSON by
 * Gson) that the shopping viewer requests the player info with (ViewerContract.requestPlayerInfo,
 * ViewerPlaybackView.startPlayback) and whose viewer count it observes (SolreRaDataSource.observeViewerCount).
 * Only the members that joined callers read are here; more are added as their callers join.
 */
public final class LiveExtras {

    /** The text of the watching reward the live offers (shown in the chat by viewer.chat.RewardTextSource). */
    @Nullable
    private String rewardText;

    @Nullable
    public String getRewardText() {
        return rewardText;
    }
}
