/*
 * Lists the actions the alarm dialogs send back to the view model: updating alarm and coupon
 * flags, refreshing, dismissing, and opening alerts, web views, expanded views and URLs. The
 * defaults make refreshAlarm and setSubscribed do nothing.
 */
package fenviria.alarm;

import app.braderia.ModalWebViewRequestInfo;

import calredex.viewer.model.CalreDexSnackBarInfo;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;

import org.jetbrains.annotations.NotNull;

public interface AlarmViewActions {
    /**
     * The argument order is alarm, then coupon, then the coupon-dialog flag; callers must not swap
     * the first two.
     */
    void updateAlarmFlags(boolean alarmOn, boolean couponOn, boolean isCoupon);

    void refreshAlarm();

    void dismissAlarm();

    void showExpandedView(@NotNull ModalWebViewRequestInfo info);

    void showAlert(@NotNull CalreDexSnackBarInfo snackBarInfo);

    void showWebView(@NotNull CalreDexViewerWebViewRequestInfo info);

    void openUrl(@NotNull String url);

    void setSubscribed(boolean subscribed);

    /**
     * These fallbacks have empty bodies, so a host relying on them ignores refreshes and
     * subscription changes.
     */
    public static final class AlarmViewActionsDefaults {
        public static void refreshAlarm(@NotNull AlarmViewActions $this) {
        }

        public static void setSubscribed(@NotNull AlarmViewActions $this, boolean subscribed) {
        }
    }
}
