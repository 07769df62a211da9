/*
 * Wraps an AlarmStateSource, forwards every interface getter to it, and derives two outputs from
 * it. result emits Unit while a subscribed, logged-in user qualifies for the promotion and null
 * otherwise. getPromotionVisible2 holds true only when that result is present and every alarm and
 * notification flag is off. Changes to channel or subscription info recompute the result, and
 * changes to eight streams recompute visibility. stop() posts a null result and latches the
 * stopped flag, so every later recomputation yields null; nothing clears that latch. The
 * constructor builds the LiveData fields before it registers any sources.
 */
package fenviria.alarm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.extensions.BooleanExtensionKt;
import app.extensions.LiveDataExtKt;

import channel.LiveExtras;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;

import androidx.lifecycle.Transformations;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import calredex.viewer.model.CalreDexSessionStatus;

import subscription.LiveDetail;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlarmStateStore implements AlarmStateSource {
    private final AlarmStateSource source;
    @NotNull
    private final MediatorLiveData<Unit> resultTrigger;
    @NotNull
    private final LiveData<Unit> distinctResult;
    @NotNull
    private final MediatorLiveData<Boolean> promotionVisible;
    @NotNull
    private final LiveData<Boolean> promotionVisibleLiveData;
    private boolean stopped;

    public AlarmStateStore(@NotNull AlarmStateSource alarmViewModel) {
        Intrinsics.checkNotNullParameter(alarmViewModel, "alarmViewModel");
        source = alarmViewModel;
        resultTrigger = new MediatorLiveData<>();
        LiveData distinct = Transformations.distinctUntilChanged(resultTrigger);
        Intrinsics.checkNotNullExpressionValue(distinct, "distinctUntilChanged(this)");
        distinctResult = distinct;
        promotionVisible = new MediatorLiveData<>();
        promotionVisibleLiveData = promotionVisible;
        observeSources();
        observeVisibility();
    }

    /**
     * Every call sets a value, so observers also receive false. The promotion-visible check reads
     * the source's stream, not this store's own output. A missing or null-valued stream counts as
     * off. For example, a Unit result with all flags null gives true, while a true warning flag
     * gives false.
     */
    private static final void updatePromotionVisibility(AlarmStateStore store) {
        boolean visible = false;
        if (CalreDexViewerSdkUiConfigsManager.INSTANCE.isPromotionSavingEnable() && store.resultTrigger.getValue() != null
                && store.isSavingEnabled() && BooleanExtensionKt.isFalseOrNull(store.getPromotionVisible().getValue())) {
            LiveData<Boolean> alarmOn = store.getAlarmOn();
            if (BooleanExtensionKt.isFalseOrNull(alarmOn != null ? alarmOn.getValue() : null)) {
                LiveData<Boolean> alarmSubscribed = store.getAlarmSubscribed();
                if (BooleanExtensionKt.isFalseOrNull(alarmSubscribed != null ? alarmSubscribed.getValue() : null)
                        && BooleanExtensionKt.isFalseOrNull(store.getWarningOn().getValue())
                        && BooleanExtensionKt.isFalseOrNull(store.getNotificationsOn().getValue())) {
                    LiveData<Boolean> couponOn = store.getCouponOn();
                    visible = BooleanExtensionKt.isFalseOrNull(couponOn != null ? couponOn.getValue() : null);
                }
            }
        }
        store.promotionVisible.setValue(visible);
    }

    private final void observeSources() {
        // Each change in channel or subscription info re-evaluates shouldPostResult and posts
        // either Unit or null.
        LiveDataExtKt.addSourceSafely(resultTrigger, getChannelInfo(), extras -> post(shouldPostResult(this) ? Unit.INSTANCE : null));
        LiveDataExtKt.addSourceSafely(resultTrigger, getSubscriptionInfo(), detail -> post(shouldPostResult(this) ? Unit.INSTANCE : null));
    }

    /**
     * Channel extras are checked for a subscription first, and subscription detail is checked only
     * when the extras do not say subscribed. A null login-required value counts as false. The
     * config flag and login cookies must also hold.
     */
    private static final boolean shouldPostResult(AlarmStateStore store) {
        if (store.stopped) {
            return false;
        }
        boolean hasNaverLoginCookies = CalreDexViewerSdkConfigsManager.INSTANCE.hasNaverLoginCookies();
        LiveData<LiveExtras> channelInfo = store.getChannelInfo();
        LiveExtras extras = channelInfo != null ? channelInfo.getValue() : null;
        boolean subscribed = BooleanExtensionKt.isTrue(extras != null ? extras.isSubscribed() : null);
        if (!subscribed) {
            LiveData<LiveDetail> subscriptionInfo = store.getSubscriptionInfo();
            LiveDetail detail = subscriptionInfo != null ? subscriptionInfo.getValue() : null;
            subscribed = BooleanExtensionKt.isTrue(detail != null ? detail.isSubscribed() : null);
        }
        boolean loginRequired = BooleanExtensionKt.orFalse(store.getLoginRequired().getValue());
        return CalreDexViewerSdkUiConfigsManager.INSTANCE.isPromotionSavingEnable() && hasNaverLoginCookies
                && subscribed && !loginRequired;
    }

    private final void observeVisibility() {
        promotionVisible.addSource(getAlarmInfo(), status -> updatePromotionVisibility(this));
        promotionVisible.addSource(getPromotionVisible(), visible -> updatePromotionVisibility(this));
        promotionVisible.addSource(getNotificationsOn(), notificationsOn -> updatePromotionVisibility(this));
        LiveDataExtKt.addSourceSafely(promotionVisible, getAlarmSubscribed(), alarmSubscribed -> updatePromotionVisibility(this));
        // Observing resultTrigger lets a null result, for example after stop, turn visibility back
        // to false.
        promotionVisible.addSource(resultTrigger, result -> updatePromotionVisibility(this));
        LiveDataExtKt.addSourceSafely(promotionVisible, getAlarmOn(), alarmOn -> updatePromotionVisibility(this));
        LiveDataExtKt.addSourceSafely(promotionVisible, getCouponOn(), couponOn -> updatePromotionVisibility(this));
        promotionVisible.addSource(getWarningOn(), warningOn -> updatePromotionVisibility(this));
    }

    /**
     * The null is posted before the flag is set, so the cleared result is pushed while the store
     * is still marked live. From then on, shouldPostResult returns false for good.
     */
    public final void stop() {
        post((Unit)null);
        stopped = true;
    }

    /**
     * LiveData.setValue must run on the main thread, so every path that posts has to run there.
     */
    private final void post(Unit result) {
        resultTrigger.setValue(result);
    }

    @NotNull
    public final LiveData<Boolean> getPromotionVisible2() {
        return promotionVisibleLiveData;
    }

    /**
     * Only false has an effect; passing true does not undo an earlier stop.
     */
    public final void onEnabledChanged(boolean isEnable) {
        if (!isEnable) {
            stop();
        }

    }

    /** Hides the banner for good ({@link #stop()}). */
    public final void clearBanner() {
        stop();
    }

    /** {@link #onEnabledChanged(boolean)}: a disabled store stops. */
    public final void setEnabled(boolean isEnable) {
        onEnabledChanged(isEnable);
    }

    @NotNull
    public final LiveData<Unit> getResult() {
        return distinctResult;
    }

    /**
     * This and the remaining getters forward to the wrapped source without caching.
     */
    @Override
    public boolean isSavingEnabled() {
        return source.isSavingEnabled();
    }

    @Override
    @NotNull
    public LiveData<CalreDexSessionStatus> getAlarmInfo() {
        return source.getAlarmInfo();
    }

    @Override
    @Nullable
    public LiveData<Boolean> getCouponOn() {
        return source.getCouponOn();
    }

    @Override
    @Nullable
    public LiveData<Boolean> getAlarmOn() {
        return source.getAlarmOn();
    }

    @Override
    @NotNull
    public LiveData<Boolean> getWarningOn() {
        return source.getWarningOn();
    }

    @Override
    @NotNull
    public LiveData<Boolean> getNotificationsOn() {
        return source.getNotificationsOn();
    }

    @Override
    @Nullable
    public LiveData<LiveDetail> getSubscriptionInfo() {
        return source.getSubscriptionInfo();
    }

    @Override
    @Nullable
    public LiveData<Boolean> getAlarmSubscribed() {
        return source.getAlarmSubscribed();
    }

    @Override
    @Nullable
    public LiveData<LiveExtras> getChannelInfo() {
        return source.getChannelInfo();
    }

    @Override
    @NotNull
    public LiveData<Boolean> getPromotionVisible() {
        return source.getPromotionVisible();
    }

    @Override
    @NotNull
    public LiveData<Boolean> getLoginRequired() {
        return source.getLoginRequired();
    }
}
