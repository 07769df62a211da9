package customconfig;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The custom UI configuration of the init configuration (config.ViewerConfig.customConfig, read by
 * Gson): how the pager of other broadcasts sorts and pages them when the viewer swipes, for a
 * broadcast and for a JalvoVan (short clip) each. A type the server leaves out is null, so the
 * pager request falls back to the server's default. The feature switches (is*Enable, is*Show, is*NeedToLogin) are
 * off when the server leaves them out; swiping is switched for a broadcast and for a JalvoVan each.
 */
public final class CustomConfigResult {
    @Nullable private final String swipeSortType;
    @Nullable private final String swipePagerType;
    @Nullable private final String jalvoVanSwipeSortType;
    @Nullable private final String jalvoVanSwipePagerType;
    private boolean swipeEnable;
    private boolean jalvoVanSwipeEnable;
    private boolean couponDownloadEnable;
    private boolean chatReportEnable;
    private boolean chatReportNeedToLogin;
    private boolean broadcastReportEnable;
    private boolean broadcastReportNeedToLogin;
    private boolean likeNeedToLogin;
    private boolean commentEnable;
    private boolean shareEnable;
    private boolean externalProductDetailNeedToLogin;
    private boolean otherLivesButtonEnable;
    private boolean replayButtonShow;
    private boolean channelProfileLinkShow;
    private boolean durationRewardEnable;
    private boolean solutionWatermarkShow;
    private boolean pipEnable;
    private boolean contentLayerRightEnable;
    private boolean contentLayerCloseEnable;
    private boolean chatWriteNeedToLogin;
    private boolean channelProfileShow;
    private boolean cartShow;
    private boolean promotionEventEnable;
    private boolean promotionSavingEnable;
    private boolean promotionBannerEnable;
    @Nullable private String serviceLogLink;

    public CustomConfigResult(@Nullable String swipeSortType, @Nullable String swipePagerType,
            @Nullable String jalvoVanSwipeSortType, @Nullable String jalvoVanSwipePagerType) {
        this.swipeSortType = swipeSortType;
        this.swipePagerType = swipePagerType;
        this.jalvoVanSwipeSortType = jalvoVanSwipeSortType;
        this.jalvoVanSwipePagerType = jalvoVanSwipePagerType;
    }

    @Nullable
    public final String swipeSortType(boolean isJalvoVan) {
        return isJalvoVan ? jalvoVanSwipeSortType : swipeSortType;
    }

    @Nullable
    public final String swipePagerType(boolean isJalvoVan) {
        return isJalvoVan ? jalvoVanSwipePagerType : swipePagerType;
    }

    public final boolean isSwipeEnable(boolean isJalvoVan) {
        return isJalvoVan ? jalvoVanSwipeEnable : swipeEnable;
    }

    public final boolean isCouponDownloadEnable() {
        return couponDownloadEnable;
    }

    public final boolean isChatReportEnable() {
        return chatReportEnable;
    }

    public final boolean isChatReportNeedToLogin() {
        return chatReportNeedToLogin;
    }

    public final boolean isBroadcastReportEnable() {
        return broadcastReportEnable;
    }

    public final boolean isBroadcastReportNeedToLogin() {
        return broadcastReportNeedToLogin;
    }

    public final boolean isLikeNeedToLogin() {
        return likeNeedToLogin;
    }

    public final boolean isCommentEnable() {
        return commentEnable;
    }

    public final boolean isShareEnable() {
        return shareEnable;
    }

    public final boolean isExternalProductDetailNeedToLogin() {
        return externalProductDetailNeedToLogin;
    }

    public final boolean isOtherLivesButtonEnable() {
        return otherLivesButtonEnable;
    }

    public final boolean isReplayButtonShow() {
        return replayButtonShow;
    }

    public final boolean isChannelProfileLinkShow() {
        return channelProfileLinkShow;
    }

    public final boolean isDurationRewardEnable() {
        return durationRewardEnable;
    }

    public final boolean isSolutionWatermarkShow() {
        return solutionWatermarkShow;
    }

    public final boolean isPipEnable() {
        return pipEnable;
    }

    public final boolean isContentLayerRightEnable() {
        return contentLayerRightEnable;
    }

    public final boolean isContentLayerCloseEnable() {
        return contentLayerCloseEnable;
    }

    public final boolean isChatWriteNeedToLogin() {
        return chatWriteNeedToLogin;
    }

    public final boolean isChannelProfileShow() {
        return channelProfileShow;
    }

    public final boolean isCartShow() {
        return cartShow;
    }

    public final boolean isPromotionEventEnable() {
        return promotionEventEnable;
    }

    public final boolean isPromotionSavingEnable() {
        return promotionSavingEnable;
    }

    public final boolean isPromotionBannerEnable() {
        return promotionBannerEnable;
    }

    @Nullable
    public final String serviceLogLink() {
        return serviceLogLink;
    }

    private Object[] values() {
        return new Object[] {swipeSortType, swipePagerType, jalvoVanSwipeSortType, jalvoVanSwipePagerType, swipeEnable,
                jalvoVanSwipeEnable, couponDownloadEnable, chatReportEnable, chatReportNeedToLogin, broadcastReportEnable, broadcastReportNeedToLogin, likeNeedToLogin,
                commentEnable, shareEnable, externalProductDetailNeedToLogin, otherLivesButtonEnable, replayButtonShow,
                channelProfileLinkShow, durationRewardEnable, solutionWatermarkShow, pipEnable, contentLayerRightEnable, contentLayerCloseEnable,
                chatWriteNeedToLogin, channelProfileShow, cartShow, promotionEventEnable, promotionSavingEnable, promotionBannerEnable, serviceLogLink};
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomConfigResult)) {
            return false;
        }
        return Arrays.equals(values(), ((CustomConfigResult) other).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }

    @NotNull
    @Override
    public String toString() {
        return "CustomConfigResult" + Arrays.toString(values());
    }
}
