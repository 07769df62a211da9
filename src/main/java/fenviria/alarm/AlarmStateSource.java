/*
 * Exposes the LiveData streams that decide whether the alarm promotion shows: session status, the
 * alarm, coupon, warning and notification flags, subscription and channel data, promotion
 * visibility and login requirement. A nullable getter may return null when the source has no such
 * stream, and AlarmStateStore reads that as a null value.
 */
package fenviria.alarm;

import androidx.lifecycle.LiveData;

import channel.LiveExtras;

import calredex.viewer.model.CalreDexSessionStatus;

import subscription.LiveDetail;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AlarmStateSource {
    /**
     * Read directly rather than observed, so a change here is only noticed on the next
     * recomputation.
     */
    boolean isSavingEnabled();

    @NotNull
    LiveData<CalreDexSessionStatus> getAlarmInfo();

    @Nullable
    LiveData<Boolean> getCouponOn();

    @Nullable
    LiveData<Boolean> getAlarmOn();

    @NotNull
    LiveData<Boolean> getWarningOn();

    @NotNull
    LiveData<Boolean> getNotificationsOn();

    @Nullable
    LiveData<LiveDetail> getSubscriptionInfo();

    @Nullable
    LiveData<Boolean> getAlarmSubscribed();

    @Nullable
    LiveData<LiveExtras> getChannelInfo();

    @NotNull
    LiveData<Boolean> getPromotionVisible();

    @NotNull
    LiveData<Boolean> getLoginRequired();
}
