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

    /** The server's polling answer: poll instead of using the socket (null: no change). */
    @Nullable
    private Boolean polling;
    /** The polling periods the server asks for (ms; null: keep the current one). */
    @Nullable
    private Integer extraPollingInterval;
    @Nullable
    private Integer commentPollingInterval;
    @Nullable
    private Integer groupLivePollingIntervalInMillis;
    @Nullable
    private Integer groupLiveCountPollingIntervalInMillis;
    /** Another broadcast took the channel's place since the page asked (the page reloads its live). */
    private boolean changed;

    @Nullable
    public Boolean getPolling() {
        return polling;
    }

    @Nullable
    public Integer getExtraPollingInterval() {
        return extraPollingInterval;
    }

    @Nullable
    public Integer getCommentPollingInterval() {
        return commentPollingInterval;
    }

    @Nullable
    public Integer getGroupLivePollingIntervalInMillis() {
        return groupLivePollingIntervalInMillis;
    }

    @Nullable
    public Integer getGroupLiveCountPollingIntervalInMillis() {
        return groupLiveCountPollingIntervalInMillis;
    }

    public boolean isChanged() {
        return changed;
    }
}
