package request;

import org.jetbrains.annotations.Nullable;

/**
 * The broadcast's extra info (GET v3/broadcast/{id}/extras, CalreDexViewerLiveApi.requestLiveExtras, read from JSON by
 * Gson) that the shopping viewer requests the player info with (ViewerContract.requestPlayerInfo,
 * ViewerPlaybackView.startPlayback) and whose viewer count it observes (SolreRaDataSource.observeViewerCount).
 * Only the members its readers read are here.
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

    /** The live's watching-reward settings (asked for with the extras' rewardConfig flag; the overlay PIP's reward check reads them). */
    @Nullable
    private calredex.reward.LiveRewardConfigResult rewardConfig;
    @Nullable
    public calredex.reward.LiveRewardConfigResult getRewardConfig() {
        return rewardConfig;
    }
    /** The broadcast's like count (the live like view model shows it). */
    @Nullable
    private like.LikeResult likeInfo;

    @Nullable
    public like.LikeResult getLikeInfo() {
        return likeInfo;
    }

    /** The broadcast's coupons, the broadcaster behind them, and the viewer's state (the live coupon view model). */
    @Nullable
    private java.util.List<model.CouponInfo.Coupon> coupons;
    @Nullable
    private calredex.coupon.CouponConfig couponConfig;
    /** The viewer can join the channel's lounge. */
    private boolean loungeJoinable;
    /** The viewer's alarm of the channel is on. */
    private boolean alarmOn;

    @Nullable
    public java.util.List<model.CouponInfo.Coupon> getCoupons() {
        return coupons;
    }

    /** The publication numbers of {@link #getCoupons()} (null: no coupons). */
    @Nullable
    public java.util.List<String> getCouponIds() {
        if (coupons == null) {
            return null;
        }
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (model.CouponInfo.Coupon coupon : coupons) {
            ids.add(coupon.getCouponNo());
        }
        return ids;
    }

    public boolean getHasCoupons() {
        return coupons != null && !coupons.isEmpty();
    }

    @Nullable
    public calredex.coupon.CouponConfig getCouponConfig() {
        return couponConfig;
    }

    public boolean isLoungeJoinable() {
        return loungeJoinable;
    }

    public boolean isAlarmOn() {
        return alarmOn;
    }

    /** The viewer manages the broadcast (the chat writes notices), and the chat's notices on air (the live chat). */
    private boolean isManager;
    @Nullable
    private notice.LiveNotice chatNotice;
    @Nullable
    private notice.LiveNotice fixedNotice;

    public boolean isManager() {
        return isManager;
    }

    @Nullable
    public notice.LiveNotice getChatNotice() {
        return chatNotice;
    }

    @Nullable
    public notice.LiveNotice getFixedNotice() {
        return fixedNotice;
    }

    /** The broadcast offers viewer benefits (its benefits page). */
    @Nullable
    private Boolean hasBenefit;

    @Nullable
    public Boolean getHasBenefit() {
        return hasBenefit;
    }

    /**
     * These extras updated by a newer answer [other] (SolreRaViewModel.startPlayback): each value the newer answer
     * holds wins, each one it lacks keeps this answer's. The request's params don't change the answer.
     */
    @Nullable
    public LiveExtras merge(@Nullable LiveExtras other, @Nullable RequestParams params) {
        if (other == null) {
            return this;
        }
        LiveExtras merged = new LiveExtras();
        merged.rewardText = other.rewardText != null ? other.rewardText : rewardText;
        merged.polling = other.polling != null ? other.polling : polling;
        merged.extraPollingInterval = other.extraPollingInterval != null ? other.extraPollingInterval : extraPollingInterval;
        merged.commentPollingInterval = other.commentPollingInterval != null ? other.commentPollingInterval : commentPollingInterval;
        merged.groupLivePollingIntervalInMillis = other.groupLivePollingIntervalInMillis != null
                ? other.groupLivePollingIntervalInMillis : groupLivePollingIntervalInMillis;
        merged.groupLiveCountPollingIntervalInMillis = other.groupLiveCountPollingIntervalInMillis != null
                ? other.groupLiveCountPollingIntervalInMillis : groupLiveCountPollingIntervalInMillis;
        merged.changed = other.changed;
        merged.hasBenefit = other.hasBenefit != null ? other.hasBenefit : hasBenefit;
        merged.rewardConfig = other.rewardConfig != null ? other.rewardConfig : rewardConfig;
        merged.likeInfo = other.likeInfo != null ? other.likeInfo : likeInfo;
        merged.coupons = other.coupons != null ? other.coupons : coupons;
        merged.couponConfig = other.couponConfig != null ? other.couponConfig : couponConfig;
        merged.loungeJoinable = other.loungeJoinable;
        merged.alarmOn = other.alarmOn;
        merged.isManager = other.isManager;
        merged.chatNotice = other.chatNotice;
        merged.fixedNotice = other.fixedNotice;
        return merged;
    }
}
