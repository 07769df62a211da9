package calredex.coupon;

import org.jetbrains.annotations.Nullable;

/**
 * The broadcaster behind a broadcast's coupons (read by Gson): the alarm prompt that a coupon's
 * "turn the alarm on" error opens shows its nickname, profile image and end page.
 */
public final class CouponConfig {
    @Nullable
    private String nickname;
    @Nullable
    private String profileUrl;
    @Nullable
    private String broadcasterEndUrl;

    @Nullable
    public final String getNickname() {
        return nickname;
    }

    @Nullable
    public final String getProfileUrl() {
        return profileUrl;
    }

    @Nullable
    public final String getBroadcasterEndUrl() {
        return broadcasterEndUrl;
    }

    /** The broadcaster's channel, its name and how many coupons the broadcast offers (the live coupon view model). */
    @Nullable
    private Long channelId;
    @Nullable
    private String channelName;
    @Nullable
    private Integer couponCount;

    @Nullable
    public final Long getChannelId() {
        return channelId;
    }

    @Nullable
    public final String getChannelName() {
        return channelName;
    }

    @Nullable
    public final Integer getCouponCount() {
        return couponCount;
    }
}
