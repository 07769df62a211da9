/*
 * Declares what the alarm feature needs from its host: the current request info, loading state,
 * channel details, and requests that switch the alarm on or off or change the notification
 * subscription. It also declares hooks that show alerts, web views and expanded views. The request
 * methods follow the Kotlin suspend shape: they take a trailing Continuation and return Object.
 * The nested defaults class supplies fallback bodies: setLoading does nothing, and
 * requestNotificationStatus and the no-argument getChannelId return null.
 */
package fenviria.alarm;

import androidx.lifecycle.LiveData;

import app.viewer.state.CalreDexViewerBaseViewModel;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import kotlin.Unit;

import calredex.viewer.model.AlarmAlertInfo;
import calredex.viewer.model.CalreDexNotificationSubscribeResult;
import calredex.viewer.model.CalreDexSnackBarInfo;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;
import calredex.viewer.model.SubscribeResult;

import app.braderia.ModalWebViewRequestInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface AlarmDataSource {
    @NotNull
    CalreDexViewerRequestInfo getCurrentRequestInfo();

    @NotNull
    CalreDexViewerBaseViewModel getAlarmState();

    @NotNull
    LiveData<Boolean> getLoadingState();

    void setLoading(boolean isLoading);

    @Nullable
    AlarmAlertInfo getAlarmInfo2();

    /**
     * The Continuation argument receives the result when the call suspends, so a non-Kotlin caller
     * has to provide one.
     */
    @Nullable
    Object requestAlarmOn2(long liveId, @Nullable Long couponId, @Nullable Long liveChannelId, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object requestAlarmOnWithFlags(long liveId, @Nullable Long couponId, @Nullable Long liveChannelId, boolean fromCoupon, boolean checkOldLoginPopup, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object requestNotificationStatus(boolean subscribe, @NotNull Continuation<? super CalreDexNotificationSubscribeResult> $completion);

    @Nullable
    Object requestAlarmOff2(long purchaseDetailInfoId, @NotNull Continuation<? super SubscribeResult> $completion);

    @Nullable
    Long getChannelId(boolean useCouponChannel);

    @Nullable
    String getChannelUrl();

    @Nullable
    String getChannelName();

    @Nullable
    Long getServiceId();

    boolean isAlarmOn();

    void showAlert(@NotNull CalreDexSnackBarInfo snackBarInfo);

    void showWebView(@NotNull CalreDexViewerWebViewRequestInfo info);

    void showExpandedView(@NotNull ModalWebViewRequestInfo info);

    void setAlarmEnabled(boolean enabled);

    public static final class AlarmDataSourceDefaults {
        public static void setLoading(@NotNull AlarmDataSource $this, boolean isLoading) {
        }

        @Nullable
        public static Object requestNotificationStatus(@NotNull AlarmDataSource $this, boolean subscribe, @NotNull Continuation<? super CalreDexNotificationSubscribeResult> $completion) {
            return null;
        }

        /**
         * Handles a call in which useCouponChannel may have been left out. When bit 0 of mask is
         * set, the argument is replaced by false before the interface method runs. For example,
         * mask 1 with true passed still calls getChannelId(false), while mask 0 keeps true. Any
         * non-null marker is rejected with UnsupportedOperationException before mask is read.
         */
        public static Long getChannelId(AlarmDataSource alarmDataSource, boolean useCouponChannel, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChannelId");
            }
            if ((mask & 1) != 0) {
                useCouponChannel = false;
            }
            return alarmDataSource.getChannelId(useCouponChannel);
        }

        /**
         * This fallback ignores the instance and returns null without consulting
         * getChannelId(boolean).
         */
        @Nullable
        public static Long getChannelId(@NotNull AlarmDataSource $this) {
            return null;
        }
    }
}
