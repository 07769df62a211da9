/*
 * Wires an inflated image-label binding into a dismissible notification banner. The constructor
 * first assigns lazy view lookups and lazily built texts. It then attaches throttled click
 * handlers, accessibility roles and LiveData observers, in that order. A tap on the label asks the
 * alarm helper to request an alarm, and a tap on the icon calls stop on the alarm state store.
 * Each emission of the store's result LiveData rewrites the label's text and content description,
 * and the store's visibility LiveData shows or hides the whole banner layout.
 */
package app.solrera.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.navercorp.android.selective.livecommerceviewer.ui.common.alarm.CalreDexViewerAlarmHelper;

import app.ui.binding.ImageLabelBinding;

import app.ui.util.AccessibilityRole;
import app.ui.util.AccessibilityUtils;
import app.ui.util.ResourceUtil;

import app.extensions.LiveDataExtKt;
import app.extensions.StringExtensionKt;
import app.extensions.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import fenviria.alarm.AlarmStateStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import go.AppResources;

/**
 * 알림 배너 View와 상태를 관리하는 클래스
 */
public final class NotificationBannerHolder {

    @NotNull
    private final ImageLabelBinding binding;

    /**
     * When this is null, tapping the banner text does nothing.
     */
    @Nullable
    private final CalreDexViewerAlarmHelper alarmHelper;

    /**
     * When this is null, no observers are registered and the close tap does nothing. Nothing in
     * this class then sets the banner text or its visibility.
     */
    @Nullable
    private final AlarmStateStore viewModel;

    /**
     * The observers are bound to this owner, so they only receive updates while it is active and
     * are removed when it is destroyed.
     */
    @NotNull
    private final LifecycleOwner lifecycleOwner;

    /**
     * The view lookups are resolved through the binding on first access, and the same view is
     * returned afterwards.
     */
    @NotNull
    private final Lazy bannerLayout;

    @NotNull
    private final Lazy bannerText;

    @NotNull
    private final Lazy closeButton;

    @NotNull
    private final Lazy description;

    /**
     * Built once, so every refresh sets the same SpannableStringBuilder instance on the label.
     */
    @NotNull
    private final Lazy spannedText;

    public NotificationBannerHolder(@NotNull ImageLabelBinding binding, @Nullable CalreDexViewerAlarmHelper alarmHelper,
            @Nullable AlarmStateStore viewModel, @NotNull LifecycleOwner viewLifecycleOwner) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewLifecycleOwner, "viewLifecycleOwner");
        this.binding = binding;
        this.alarmHelper = alarmHelper;
        this.viewModel = viewModel;
        this.lifecycleOwner = viewLifecycleOwner;
        final class BannerLayoutSupplier extends Lambda<ConstraintLayout> implements Function0<ConstraintLayout> {
            BannerLayoutSupplier() {
                super(0);
            }

            @Override
            @NotNull
            public final ConstraintLayout invoke() {
                // Goes through the static getBinding accessor because this local class reads the
                // enclosing holder's private field.
                return NotificationBannerHolder.getBinding(NotificationBannerHolder.this).getRoot();
            }
        }
        this.bannerLayout = LazyKt.lazy(new BannerLayoutSupplier());
        final class BannerTextViewSupplier extends Lambda<TextView> implements Function0<TextView> {
            BannerTextViewSupplier() {
                super(0);
            }

            @Override
            @NotNull
            public final TextView invoke() {
                return NotificationBannerHolder.getBinding(NotificationBannerHolder.this).label;
            }
        }
        this.bannerText = LazyKt.lazy(new BannerTextViewSupplier());
        final class CloseButtonSupplier extends Lambda<ImageView> implements Function0<ImageView> {
            CloseButtonSupplier() {
                super(0);
            }

            @Override
            @NotNull
            public final ImageView invoke() {
                return NotificationBannerHolder.getBinding(NotificationBannerHolder.this).icon;
            }
        }
        this.closeButton = LazyKt.lazy(new CloseButtonSupplier());
        this.description = LazyKt.lazy(BannerTextProvider.INSTANCE);
        final class BannerSpannedTextSupplier extends Lambda<SpannableStringBuilder> implements Function0<SpannableStringBuilder> {
            @Override
            @NotNull
            public final SpannableStringBuilder invoke() {
                // The visible message uses a different string resource from the content
                // description, with the same service name filled in.
                SpannableStringBuilder sb = new SpannableStringBuilder(ResourceUtil.getFormattedString(AppResources.string.notification_banner_message, ResourceUtil.getString(AppResources.string.alarm_service_name)));
                // The root view's Context is needed to resolve the icon drawable for the image
                // span.
                Context context = NotificationBannerHolder.getBinding(NotificationBannerHolder.this).getRoot().getContext();
                // Finds the first case-sensitive occurrence of the marker phrase, and both spans
                // below are placed relative to that index.
                int indexOf$default = StringsKt.indexOf(sb, "알림받기하면", 0, false);
                // 강조 색상과 아이콘을 문구 위치 기준으로 적용
                StringExtensionKt.appendColorResourceSpan(sb, AppResources.color.notification_banner_highlight, indexOf$default, indexOf$default + 4);
                // Offsets are relative to the phrase start. For example, a phrase at index 10 gets
                // color over 10 to 14 and the icon over 18 to 21.
                StringExtensionKt.appendIconSpan(sb, context, AppResources.drawable.notification_banner_icon, indexOf$default + 8, indexOf$default + 11);
                return sb;
            }

            BannerSpannedTextSupplier() {
                super(0);
            }
        }
        this.spannedText = LazyKt.lazy(new BannerSpannedTextSupplier());
        // These calls read the lazy getters, so every Lazy field must already be assigned above
        // them.
        setupClickListeners();
        setupBannerAccessibility();
        observeNudge();
    }

    private final void setupBannerAccessibility() {
        // The banner text is announced as a button, with the action string describing what a tap
        // does.
        TextView tvNotificationBanner = getBannerText();
        Intrinsics.checkNotNullExpressionValue(tvNotificationBanner, "tvNotificationBanner");
        AccessibilityRole accessibilityRole = AccessibilityRole.BUTTON;
        AccessibilityUtils.setAccessibilityRole(tvNotificationBanner, accessibilityRole, AppResources.string.notification_banner_action, null, 4, null);
        View ivClose = getCloseButton();
        Intrinsics.checkNotNullExpressionValue(ivClose, "");
        // The close icon has no text of its own, so it gets an explicit content description plus a
        // button role with its own action string.
        ivClose.setContentDescription(ViewUtils.getString(ivClose, AppResources.string.notification_banner_close));
        AccessibilityUtils.setAccessibilityRole(ivClose, accessibilityRole, AppResources.string.notification_banner_close_action, null, 4, null);
    }

    private final void observeNudge() {
        // The store is read once into a local, and with no store neither observer is attached.
        AlarmStateStore alarmStateStore = this.viewModel;
        if (alarmStateStore != null) {
            final class BannerStateObserver extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((Unit) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(@NotNull Unit it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The emitted Unit carries no data, so every result emission just rebuilds the
                    // text. LiveData also delivers an already-set value once the owner becomes
                    // active.
                    NotificationBannerHolder.refreshBanner(NotificationBannerHolder.this);
                }

                BannerStateObserver() {
                    super(1);
                }
            }
            LiveDataExtKt.observeLiveData(alarmStateStore.getResult(), this.lifecycleOwner, new BannerStateObserver());
            LiveData bannerVisible = alarmStateStore.getPromotionVisible2();
            LifecycleOwner owner = this.lifecycleOwner;
            ConstraintLayout layoutNotificationBanner = getNotificationLayout();
            Intrinsics.checkNotNullExpressionValue(layoutNotificationBanner, "layoutNotificationBanner");
            // The banner visibility follows this LiveData directly, including null values, through
            // BannerVisibilityBinder.
            LiveDataExtKt.observeLiveData(bannerVisible, owner, new BannerVisibilityBinder(layoutNotificationBanner));
        }
    }

    private final void setupClickListeners() {
        TextView tvNotificationBanner = getBannerText();
        Intrinsics.checkNotNullExpressionValue(tvNotificationBanner, "tvNotificationBanner");
        final class BannerClickHandler extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                handleClick();
                return Unit.INSTANCE;
            }

            public final void handleClick() {
                // The helper is looked up at tap time, so a null helper makes the tap a no-op
                // instead of failing.
                CalreDexViewerAlarmHelper alarmHelper = NotificationBannerHolder.getAlarmHelper(NotificationBannerHolder.this);
                if (alarmHelper != null) {
                    alarmHelper.requestAlarm();
                }
            }

            BannerClickHandler() {
                super(0);
            }
        }
        // Taps go through ViewUtils' throttled listener rather than a plain OnClickListener.
        ViewUtils.setOnThrottleClickListener(tvNotificationBanner, 0L, new BannerClickHandler(), 1, null);
        ImageView ivCloseNotificationBanner = getCloseButton();
        Intrinsics.checkNotNullExpressionValue(ivCloseNotificationBanner, "ivCloseNotificationBanner");
        final class CloseClickHandler extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                handleClose();
                return Unit.INSTANCE;
            }

            public final void handleClose() {
                AlarmStateStore viewModel = NotificationBannerHolder.getViewModel(NotificationBannerHolder.this);
                if (viewModel != null) {
                    // This handler never touches the views. Any hiding has to come back through
                    // the store's visibility LiveData observed in observeNudge.
                    viewModel.stop();
                }
            }

            CloseClickHandler() {
                super(0);
            }
        }
        ViewUtils.setOnThrottleClickListener(ivCloseNotificationBanner, 0L, new CloseClickHandler(), 1, null);
    }

    private final void updateBannerText() {
        TextView tvBanner = getBannerText();
        // The content description gets the plain description string, while the label shows the
        // spanned text that carries the icon span.
        tvBanner.setContentDescription(getDescription());
        tvBanner.setText(getSpannedText());
    }

    /**
     * This and the next three static accessors let the local classes built in the constructor
     * reach the holder's private members.
     */
    public static final CalreDexViewerAlarmHelper getAlarmHelper(NotificationBannerHolder notificationBannerHolder) {
        return notificationBannerHolder.alarmHelper;
    }

    public static final ImageLabelBinding getBinding(NotificationBannerHolder notificationBannerHolder) {
        return notificationBannerHolder.binding;
    }

    public static final AlarmStateStore getViewModel(NotificationBannerHolder notificationBannerHolder) {
        return notificationBannerHolder.viewModel;
    }

    public static final void refreshBanner(NotificationBannerHolder notificationBannerHolder) {
        notificationBannerHolder.updateBannerText();
    }

    private final ImageView getCloseButton() {
        // The first call of each getter triggers its Lazy supplier, and later calls return the
        // cached value.
        return (ImageView) this.closeButton.getValue();
    }

    private final ConstraintLayout getNotificationLayout() {
        return (ConstraintLayout) this.bannerLayout.getValue();
    }

    private final String getDescription() {
        return (String) this.description.getValue();
    }

    private final SpannableStringBuilder getSpannedText() {
        return (SpannableStringBuilder) this.spannedText.getValue();
    }

    private final TextView getBannerText() {
        return (TextView) this.bannerText.getValue();
    }
}
