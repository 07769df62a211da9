/*
 * Narrows AlarmStateSource for sources that may lack coupon and subscription-detail streams. The
 * nested defaults return null for both, which AlarmStateStore reads as coupon off and no
 * subscription from detail.
 */
package fenviria.alarm;

import androidx.lifecycle.LiveData;

import subscription.LiveDetail;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AlarmStatusWithPromotion extends AlarmStateSource {
    @Override
    @Nullable
    LiveData<Boolean> getCouponOn();

    @Override
    @Nullable
    LiveData<LiveDetail> getSubscriptionInfo();

    public static final class AlarmStatusWithPromotionDefaults {
        @Nullable
        public static LiveData<LiveDetail> getSubscriptionInfo(@NotNull AlarmStatusWithPromotion $this) {
            return null;
        }

        @Nullable
        public static LiveData<Boolean> getCouponOn(@NotNull AlarmStatusWithPromotion $this) {
            return null;
        }
    }
}
