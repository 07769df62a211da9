package extras;

import org.jetbrains.annotations.NotNull;

/**
 * One request of the broadcast's extras (GET v3/broadcast/{id}/extras): why it is made ({@link #getType()}) and the
 * seventeen query values in the API's order (CalreDexViewerOverlayPipApi.requestLiveExtras), which LiveRepository
 * passes on as param1 to param17: statUniqueId, coupons, eventSupplyInfo, extraAuthority, extraCount, hasBridge,
 * recentNotice, rewardConfig, shareRebatePolicy, benefits, liveSubscribeInfo, replyCommentCount, viewerServiceId,
 * polling, extraPollingInterval, commentPollingInterval, tr.
 */
public final class LiveExtrasParams {
    @NotNull private final LiveExtrasType type;
    @NotNull private final String statUniqueId;
    private final boolean coupons;
    private final boolean eventSupplyInfo;
    private final boolean extraAuthority;
    private final boolean extraCount;
    private final boolean hasBridge;
    private final boolean recentNotice;
    private final boolean rewardConfig;
    private final boolean shareRebatePolicy;
    private final boolean benefits;
    private final boolean liveSubscribeInfo;
    private final boolean replyCommentCount;
    @NotNull private final String viewerServiceId;
    private final boolean polling;
    private final boolean extraPollingInterval;
    private final boolean commentPollingInterval;
    @NotNull private final String tr;

    public LiveExtrasParams(@NotNull LiveExtrasType type, @NotNull String statUniqueId, boolean coupons,
            boolean eventSupplyInfo, boolean extraAuthority, boolean extraCount, boolean hasBridge, boolean recentNotice,
            boolean rewardConfig, boolean shareRebatePolicy, boolean benefits, boolean liveSubscribeInfo,
            boolean replyCommentCount, @NotNull String viewerServiceId, boolean polling, boolean extraPollingInterval,
            boolean commentPollingInterval, @NotNull String tr) {
        this.type = type;
        this.statUniqueId = statUniqueId;
        this.coupons = coupons;
        this.eventSupplyInfo = eventSupplyInfo;
        this.extraAuthority = extraAuthority;
        this.extraCount = extraCount;
        this.hasBridge = hasBridge;
        this.recentNotice = recentNotice;
        this.rewardConfig = rewardConfig;
        this.shareRebatePolicy = shareRebatePolicy;
        this.benefits = benefits;
        this.liveSubscribeInfo = liveSubscribeInfo;
        this.replyCommentCount = replyCommentCount;
        this.viewerServiceId = viewerServiceId;
        this.polling = polling;
        this.extraPollingInterval = extraPollingInterval;
        this.commentPollingInterval = commentPollingInterval;
        this.tr = tr;
    }

    @NotNull public LiveExtrasType getType() { return type; }
    @NotNull public String getParam1() { return statUniqueId; }
    public boolean getParam2() { return coupons; }
    public boolean getParam3() { return eventSupplyInfo; }
    public boolean getParam4() { return extraAuthority; }
    public boolean getParam5() { return extraCount; }
    public boolean getParam6() { return hasBridge; }
    public boolean getParam7() { return recentNotice; }
    public boolean getParam8() { return rewardConfig; }
    public boolean getParam9() { return shareRebatePolicy; }
    public boolean getParam10() { return benefits; }
    public boolean getParam11() { return liveSubscribeInfo; }
    public boolean getParam12() { return replyCommentCount; }
    @NotNull public String getParam13() { return viewerServiceId; }
    public boolean getParam14() { return polling; }
    public boolean getParam15() { return extraPollingInterval; }
    public boolean getParam16() { return commentPollingInterval; }
    @NotNull public String getParam17() { return tr; }
}
