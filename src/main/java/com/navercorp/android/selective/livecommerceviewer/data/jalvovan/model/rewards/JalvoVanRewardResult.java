package com.navercorp.android.selective.livecommerceviewer.data.jalvovan.model.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import jalvovan.reward.UserActionType;

import org.jetbrains.annotations.Nullable;

/**
 * One short-clip reward as the reward popup shows it: its title, the links to the reward history
 * and details, the points paid and the most that can be paid, the action it rewards, and whether
 * the maximum is reached or the rewards are used up. Parcelable, so the popup fragment carries it
 * in its arguments. (Also imported as data.shortclip.model.rewards.JalvoVanRewardResult.)
 */
public final class JalvoVanRewardResult implements Parcelable {
    @Nullable
    private final String titleAlt;
    @Nullable
    private final String historyLinkUrlAlt;
    @Nullable
    private final String detailLinkUrlAlt;
    @Nullable
    private final Integer payPointAlt;
    @Nullable
    private final Integer maxPayPointAlt;
    @Nullable
    private final UserActionType userActionTypeAlt;
    @Nullable
    private final Boolean maximumAlt;
    @Nullable
    private final Boolean exhaustedAlt;

    public JalvoVanRewardResult(@Nullable String titleAlt, @Nullable String historyLinkUrlAlt, @Nullable String detailLinkUrlAlt,
            @Nullable Integer payPointAlt, @Nullable Integer maxPayPointAlt, @Nullable UserActionType userActionTypeAlt,
            @Nullable Boolean maximumAlt, @Nullable Boolean exhaustedAlt) {
        this.titleAlt = titleAlt;
        this.historyLinkUrlAlt = historyLinkUrlAlt;
        this.detailLinkUrlAlt = detailLinkUrlAlt;
        this.payPointAlt = payPointAlt;
        this.maxPayPointAlt = maxPayPointAlt;
        this.userActionTypeAlt = userActionTypeAlt;
        this.maximumAlt = maximumAlt;
        this.exhaustedAlt = exhaustedAlt;
    }

    @Nullable
    public final String getTitleAlt() {
        return titleAlt;
    }

    @Nullable
    public final String getHistoryLinkUrlAlt() {
        return historyLinkUrlAlt;
    }

    @Nullable
    public final String getDetailLinkUrlAlt() {
        return detailLinkUrlAlt;
    }

    @Nullable
    public final Integer getPayPointAlt() {
        return payPointAlt;
    }

    @Nullable
    public final Integer getMaxPayPointAlt() {
        return maxPayPointAlt;
    }

    @Nullable
    public final UserActionType getUserActionTypeAlt() {
        return userActionTypeAlt;
    }

    @Nullable
    public final Boolean getMaximumAlt() {
        return maximumAlt;
    }

    @Nullable
    public final Boolean getExhaustedAlt() {
        return exhaustedAlt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(titleAlt);
        out.writeString(historyLinkUrlAlt);
        out.writeString(detailLinkUrlAlt);
        out.writeValue(payPointAlt);
        out.writeValue(maxPayPointAlt);
        out.writeString(userActionTypeAlt == null ? null : userActionTypeAlt.name());
        out.writeValue(maximumAlt);
        out.writeValue(exhaustedAlt);
    }

    public static final Creator<JalvoVanRewardResult> CREATOR = new Creator<JalvoVanRewardResult>() {
        @Override
        public JalvoVanRewardResult createFromParcel(Parcel in) {
            ClassLoader loader = JalvoVanRewardResult.class.getClassLoader();
            String title = in.readString();
            String history = in.readString();
            String detail = in.readString();
            Integer pay = (Integer) in.readValue(loader);
            Integer maxPay = (Integer) in.readValue(loader);
            String action = in.readString();
            Boolean maximum = (Boolean) in.readValue(loader);
            Boolean exhausted = (Boolean) in.readValue(loader);
            return new JalvoVanRewardResult(title, history, detail, pay, maxPay,
                    action == null ? null : UserActionType.valueOf(action), maximum, exhausted);
        }

        @Override
        public JalvoVanRewardResult[] newArray(int size) {
            return new JalvoVanRewardResult[size];
        }
    };
}
