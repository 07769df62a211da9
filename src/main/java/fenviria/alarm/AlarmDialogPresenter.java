/*
 * Turns an AlarmAlertInfo into the matching alarm-on, alarm-off or notification-subscribe dialog,
 * or into a snack bar for the completion types. Each dialog is built through LiveDialogFactory or
 * the common dialog Builder and shown on the host fragment's child FragmentManager. Button and
 * link callbacks send a tracking event, notify the SDK viewer event listener when one is
 * registered, and then act through this class's own AlarmViewActions methods. Every one of those
 * methods forwards unchanged to the wrapped alarmViewModel. Most dialogs are shown only while the
 * fragment has a Context; the notification-subscribe dialog only needs the child manager.
 */
package fenviria.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.solrera.ui.HostFragment;
import app.livechat.dialog.LiveDialogFactory;
import app.livechat.dialog.MultiSelection;
import app.livechat.dialog.CalreDexCommonDialog;
import app.livechat.dialog.CalreDexCommonDialog.Builder;
import app.livechat.dialog.CalreDexCommonDialog.Builder.ContentType;
import app.livechat.dialog.CalreDexCommonDialog.Builder.HeaderType;
import app.livechat.dialog.CalreDexCommonDialog.Builder.LayoutType;
import app.livechat.dialog.CalreDexCommonDialog.Builder.SelectType;
import app.braderia.ModalWebViewRequestInfo;
import app.calredex.viewer.LoginGuard;
import app.calredex.viewer.CalreDexEventTracker;
import app.ui.util.ResourceUtil;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager;

import kotlin.text.StringsKt;

import go.AppResources;
import com.navercorp.android.selective.livecommerceviewer.R;

import java.util.List;

import live.model.FlickingLogCode;

import logging.AppLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import calredex.viewer.model.AlarmAlertInfo;
import calredex.viewer.model.AlarmType;
import calredex.viewer.model.CalreDexSnackBarInfo;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;

import app.ui.binding.ThreeTextBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlarmDialogPresenter implements AlarmViewActions {
    @NotNull
    private final HostFragment fragment;
    /**
     * Receives every action the dialogs produce; the presenter itself keeps no alarm state.
     */
    private final AlarmViewActions alarmViewModel;
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Used both as the log tag and as the prefix of the logged message.
     */
    private static final String TAG = AlarmDialogPresenter.class.getSimpleName();

    public AlarmDialogPresenter(@NotNull HostFragment fragment, @NotNull AlarmViewActions alarmViewModel) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(alarmViewModel, "alarmViewModel");
        this.fragment = fragment;
        this.alarmViewModel = alarmViewModel;
    }

    /**
     * Fragment.getContext returns null while the fragment is detached, so every caller checks for
     * null and silently shows nothing in that case.
     */
    @Nullable
    public final Context getHostContext() {
        return fragment.getContext();
    }

    /**
     * Dialogs go to the child manager so they belong to the host fragment rather than to the
     * activity.
     */
    @NotNull
    public final FragmentManager getChildManager() {
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
        return childFragmentManager;
    }

    /**
     * The click is tracked before the URL is checked, so even a null or blank URL is counted. A
     * usable URL opens as an expanded modal when the SDK runs as an external viewer, and as an
     * in-viewer web view otherwise. A null or blank URL only writes a log line that quotes the
     * value.
     */
    private final void onAlarmDialogChannelClick(final String channelUrl, final boolean isCoupon) {
        CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.ALARM.getChannelClick(isCoupon));
        if (!(channelUrl == null || StringsKt.isBlank(channelUrl))) {
            if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
                this.showExpandedView(new ModalWebViewRequestInfo(null, null, channelUrl, null, 11, (DefaultConstructorMarker)null));
            } else {
                this.showWebView(new CalreDexViewerWebViewRequestInfo(channelUrl, false, 100L, 2, (DefaultConstructorMarker)null));
            }
            return;
        }

        AppLogger.log$default(AppLogger.INSTANCE, TAG, TAG + " > onClickAlarmDialogChannel() > url:\"" + channelUrl + "\"", null, 4, null);
    }

    /**
     * The values are read positionally from info and passed on as they are, possibly null.
     * showAlarmOnDialog replaces nulls with empty strings instead. Only the negative button calls
     * dismissAlarm; the neutral button just tracks the click and notifies the listener's cancel
     * hook.
     */
    private final void showAlarmOffDialog(AlarmAlertInfo info) {
        String channelImageUrl = info.component3();
        String channelNickname = info.component2();
        final String channelUrl = info.component4();
        boolean isPartner = info.component5();
        Function0<Unit> onNegativeButtonClickCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_ALERT_ALARM_OFF);
                CalreDexViewerSdkManager.CalreDexViewerEventListener host = CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
                if (host != null) host.onClickAlarmOffOkBtn();
                AlarmDialogPresenter.this.dismissAlarm();
                return Unit.INSTANCE;
            }
        };
        Function0<Unit> onNeutralButtonClickCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.LIVE_ALERT_DELETE);
                CalreDexViewerSdkManager.CalreDexViewerEventListener host = CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
                if (host != null) host.onClickAlarmOffCancelBtn();
                return Unit.INSTANCE;
            }
        };
        // The clicked string it is ignored. The channel URL captured from info is opened, and the
        // click is always tracked as non-coupon.
        Function1<String, Unit> onChannelClickCallback = new Function1<String, Unit>() {
            @Override
            public Unit invoke(@NotNull String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AlarmDialogPresenter.this.onAlarmDialogChannelClick(channelUrl, false);
                return Unit.INSTANCE;
            }
        };
        LiveDialogFactory dialogFactory = LiveDialogFactory.INSTANCE;
        Context hostContext = getHostContext();
        if (hostContext != null) {
            dialogFactory.createChannelDialog(hostContext, channelImageUrl, channelNickname, channelUrl, isPartner, onChannelClickCallback, onNeutralButtonClickCallback, onNegativeButtonClickCallback).showFromFragmentManager(getChildManager());
        }
    }

    /**
     * isCoupon is true only for ALARM_ON_FROM_COUPON_MODAL and drives both the tracking codes and
     * the dialog variant. Null image, nickname and URL values become empty strings before they
     * reach the factory.
     */
    private final void showAlarmOnDialog(AlarmAlertInfo info) {
        AlarmType type = info.component1();
        final boolean isCoupon = type == AlarmType.ALARM_ON_FROM_COUPON_MODAL;
        String value = info.component3();
        if (value == null) {
            value = "";
        }

        String channelImageUrl = value;
        value = info.component2();
        if (value == null) {
            value = "";
        }

        String channelNickname = value;
        value = info.component4();
        if (value == null) {
            value = "";
        }

        String channelUrl = value;
        boolean isPartner = info.component5();
        Function2<Boolean, Integer, Unit> onToggleCheckedCallback = new Function2<Boolean, Integer, Unit>() {
            @Override
            public Unit invoke(Boolean isChecked, Integer index) {
                // Only the toggle at index 0 is tracked; changes to any other toggle index are
                // ignored here.
                if (index == 0) {
                    CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.ALARM.getAlarmToggle(isChecked, isCoupon));
                }
                return Unit.INSTANCE;
            }
        };
        // The dialog reports the coupon choice first and the alarm choice second. The call below
        // swaps them to match updateAlarmFlags(alarmOn, couponOn, isCoupon).
        Function2<Boolean, Boolean, Unit> onPositiveButtonClickCallback = new Function2<Boolean, Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean couponChecked, Boolean alarmChecked) {
                CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.ALARM.getAlarmConfirm(isCoupon));
                CalreDexViewerSdkManager.CalreDexViewerEventListener host = CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
                if (host != null) host.onClickAlarmOnOkBtn();
                // Tracking and the listener notification always happen. When
                // LoginGuard.checkLoginCookies returns true, the method returns early and the
                // flags are left unchanged.
                if (AlarmDialogPresenter.this.ensureLoggedIn()) {
                    return Unit.INSTANCE;
                }
                AlarmDialogPresenter.this.updateAlarmFlags(alarmChecked, couponChecked, isCoupon);
                return Unit.INSTANCE;
            }
        };
        // Unlike the alarm-off dialog, this opens the URL the dialog passes in and tracks it with
        // the coupon flag.
        Function1<String, Unit> onUrlClickCallback = new Function1<String, Unit>() {
            @Override
            public Unit invoke(@NotNull String url) {
                Intrinsics.checkNotNullParameter(url, "url");
                AlarmDialogPresenter.this.onAlarmDialogChannelClick(url, isCoupon);
                return Unit.INSTANCE;
            }
        };
        // Cancelling only tracks the click and notifies the listener; no view-model action runs.
        Function0<Unit> onNegativeButtonClickCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CalreDexEventTracker.INSTANCE.sendEvent(FlickingLogCode.ALARM.getAlarmOff(isCoupon));
                CalreDexViewerSdkManager.CalreDexViewerEventListener host = CalreDexViewerSdkManager.INSTANCE.getViewerEventListener$sdk();
                if (host != null) host.onClickAlarmOnCancelBtn();
                return Unit.INSTANCE;
            }
        };
        LiveDialogFactory dialogFactory = LiveDialogFactory.INSTANCE;
        Context hostContext = getHostContext();
        if (hostContext != null) {
            dialogFactory.createSubscribeOptionsDialog(hostContext, channelImageUrl, channelNickname, channelUrl, isCoupon, isPartner, onUrlClickCallback, onNegativeButtonClickCallback, onPositiveButtonClickCallback, onToggleCheckedCallback).showFromFragmentManager(getChildManager());
        }
    }

    /**
     * Shows a multi-select dialog with a single option. Because there is only one option, a
     * selection list of size 1 means the option was checked. A null or empty list gives
     * setSubscribed(false). refreshAlarm runs before setSubscribed on every confirm, and the
     * secondary button has no callback.
     */
    private final void showNotificationSubscribeDialog() {
        Function2<View, CalreDexCommonDialog, Unit> makeSubscribeNotify = new Function2<View, CalreDexCommonDialog, Unit>() {
            @Override
            public Unit invoke(@NotNull View view, @NotNull CalreDexCommonDialog dialog) {
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(dialog, "dialog");

                List<MultiSelection> selections = dialog.getMultiSelections();
                AlarmDialogPresenter.this.refreshAlarm();
                AlarmDialogPresenter.this.setSubscribed(selections != null && selections.size() == 1);
                return Unit.INSTANCE;
            }
        };

        new Builder().setTitleRes(AppResources.Strings.notification_subscribe_title).setTextRes(AppResources.Strings.notification_subscribe_message, null)
                                .setSelectType(SelectType.MULTI_SELECT)
                                .addOptionRes(AppResources.Strings.notification_subscribe_option)
                                .setLayoutType(LayoutType.DOUBLE)
                        .setPrimaryButtonRes(AppResources.Strings.notification_subscribe_confirm, true, makeSubscribeNotify)
                .setSecondaryButtonRes(R.string.dialog_secondary_button_text, null)
                .build()
                .showFromFragmentManager(getChildManager());
    }

    /**
     * Three types open dialogs, and the three completion types show info.component6() as a snack
     * bar only when it is non-null. Any other AlarmType falls out of the switch and does nothing.
     */
    public final void handleAlarmInfo(@NotNull final AlarmAlertInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");

        AlarmType type = info.component1();
        switch (type) {
            case ALARM_ON:
            case ALARM_ON_FROM_COUPON_MODAL:
                showAlarmOnDialog(info);
                return;
            case ALARM_ON_COMPLETE:
                CalreDexSnackBarInfo snackBarInfo = info.component6();
                if (snackBarInfo != null) {
                    showAlert(snackBarInfo);
                }

                return;
            case ALARM_OFF:
                showAlarmOffDialog(info);
                return;
            case ALARM_OFF_COMPLETE:
                snackBarInfo = info.component6();
                if (snackBarInfo != null) {
                    showAlert(snackBarInfo);
                }

                return;
            case NOTIFICATIONS_SUBSCRIBE_ON:
                showNotificationSubscribeDialog();
                return;
            case NOTIFICATIONS_SUBSCRIBE_ON_COMPLETE:
                snackBarInfo = info.component6();
                if (snackBarInfo != null) {
                    showAlert(snackBarInfo);
                }
        }
    }

    /**
     * Builds a dialog with a custom header and body. The primary button opens the device
     * notification settings through the SDK configs manager, using the Context captured when the
     * dialog was built. Nothing is shown when the fragment has no Context.
     */
    public final void showNotificationSettingDialog() {
        final Context context = this.getHostContext();
        if (context != null) {

            Function2<LayoutInflater, ViewGroup, View> createSubscribeView = new Function2<LayoutInflater, ViewGroup, View>() {
                @Override
                @NotNull
                public final View invoke(@NotNull LayoutInflater inflater, @NotNull ViewGroup parentViewGroup) {
                    Intrinsics.checkNotNullParameter(inflater, "inflater");
                    Intrinsics.checkNotNullParameter(parentViewGroup, "parentViewGroup");
                    // The attach-to-parent argument is false because the dialog adds the returned
                    // root view itself.
                    View view = ThreeTextBinding.inflate(inflater, parentViewGroup, false).getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "inflate(inflater, parentViewGroup, false).root");
                    return view;
                }
            };

            Function2<View, CalreDexCommonDialog, Unit> onApplyButtonClickCallback = new Function2<View, CalreDexCommonDialog, Unit>() {
                @Override
                public Unit invoke(@NotNull View view, @NotNull CalreDexCommonDialog dialog) {
                    Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                    Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 1>");
                    CalreDexViewerSdkConfigsManager.INSTANCE.moveDeviceNaverNotificationSetting(context);
                    return Unit.INSTANCE;
                }
            };

            new Builder()
                    .setWidth(AppResources.Dimens.notification_setting_width)
                    .setHeaderType(HeaderType.CUSTOM)
                    .setContentType(ContentType.CUSTOM)
                    .setBodyViewCreator(createSubscribeView)
                    .setLayoutType(LayoutType.DOUBLE).setPrimaryButtonRes(AppResources.Strings.notification_setting_confirm, true, onApplyButtonClickCallback)
                    .build()
                    .showFromFragmentManager(this.getChildManager());
        }
    }

    /**
     * Returns LoginGuard.checkLoginCookies directly. The guard receives a callback that opens the
     * login URL string resource through openUrl, and the guard decides when that callback runs.
     */
    private final boolean ensureLoggedIn() {
        Function0<Unit> onLoginFailed = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AlarmDialogPresenter.this.openUrl(ResourceUtil.getString(AppResources.Strings.login_url));
                return Unit.INSTANCE;
            }
        };
        return LoginGuard.INSTANCE.checkLoginCookies(onLoginFailed);
    }

    /**
     * This and each override below check for null where the parameter is annotated and then
     * forward to alarmViewModel. Dialog callbacks therefore reach the view model through the same
     * interface the presenter implements.
     */
    @Override
    public void updateAlarmFlags(boolean b, boolean b2, boolean b3) {
        alarmViewModel.updateAlarmFlags(b, b2, b3);
    }

    @Override
    public void refreshAlarm() {
        alarmViewModel.refreshAlarm();
    }

    @Override
    public void dismissAlarm() {
        alarmViewModel.dismissAlarm();
    }

    @Override
    public void showExpandedView(@NotNull ModalWebViewRequestInfo value) {
        Intrinsics.checkNotNullParameter(value, "value");
        alarmViewModel.showExpandedView(value);
    }

    @Override
    public void showAlert(@NotNull CalreDexSnackBarInfo value) {
        Intrinsics.checkNotNullParameter(value, "value");
        alarmViewModel.showAlert(value);
    }

    @Override
    public void showWebView(@NotNull CalreDexViewerWebViewRequestInfo value) {
        Intrinsics.checkNotNullParameter(value, "value");
        alarmViewModel.showWebView(value);
    }

    @Override
    public void openUrl(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        alarmViewModel.openUrl(value);
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        alarmViewModel.setSubscribed(subscribed);
    }

    /**
     * Declares no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
