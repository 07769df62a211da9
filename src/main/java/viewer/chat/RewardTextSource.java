/*
 * Derives a reward text stream from two LiveData inputs: the session status and the extra result.
 * A change in either input reruns one update, which publishes the extras' reward text only when
 * every condition in canShowReward holds; otherwise the previous text stays. The mediator feeds a
 * distinctUntilChanged view, so observers see only changes, and clearRewardText pushes null
 * through the same path. The mediator's sources run only while getRewardText has an active
 * observer.
 */
package viewer.chat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;

import request.LiveExtras;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import calredex.viewer.model.CalreDexSessionStatus;

public final class RewardTextSource {

    @NotNull
    private final LiveData<CalreDexSessionStatus> liveStatus;

    @NotNull
    private final LiveData<LiveExtras> extraResult;

    @NotNull
    private final MediatorLiveData<String> rewardTextMediator;

    @NotNull
    private final LiveData<String> rewardText;

    public RewardTextSource(@NotNull LiveData<CalreDexSessionStatus> liveStatus, @NotNull LiveData<LiveExtras> liveExtraResult) {
        Intrinsics.checkNotNullParameter(liveStatus, "liveStatus");
        Intrinsics.checkNotNullParameter(liveExtraResult, "liveExtraResult");
        this.liveStatus = liveStatus;
        this.extraResult = liveExtraResult;
        MediatorLiveData<String> mediator = new MediatorLiveData<>();
        RewardTextSource rewardTextSource = this;
        // Both sources run the same update, so the result depends only on the current values of
        // both inputs, not on which one changed; the values passed to the listeners are ignored.
        mediator.addSource(liveExtraResult, (Observer<LiveExtras>) liveExtras -> onExtraResultChanged(rewardTextSource, mediator, liveExtras));
        mediator.addSource(liveStatus, (Observer<CalreDexSessionStatus>) status -> onLiveStatusChanged(rewardTextSource, mediator, status));
        this.rewardTextMediator = mediator;
        // Drops repeats, so the same text published by two updates in a row reaches observers
        // once.
        LiveData<String> distinctRewardText = Transformations.distinctUntilChanged(this.rewardTextMediator);
        Intrinsics.checkNotNullExpressionValue(distinctRewardText, "distinctUntilChanged(this)");
        this.rewardText = distinctRewardText;
    }

    private static final void onExtraResultChanged(RewardTextSource source, MediatorLiveData<String> mediator, LiveExtras liveExtras) {
        Intrinsics.checkNotNullParameter(source, "this$0");
        Intrinsics.checkNotNullParameter(mediator, "$this_apply");
        updateRewardText(source, mediator);
    }

    private static final void onLiveStatusChanged(RewardTextSource source, MediatorLiveData<String> mediator, CalreDexSessionStatus status) {
        Intrinsics.checkNotNullParameter(source, "this$0");
        Intrinsics.checkNotNullParameter(mediator, "$this_apply");
        updateRewardText(source, mediator);
    }

    private static final void updateRewardText(RewardTextSource source, MediatorLiveData<String> mediator) {
        String text;
        if (source.canShowReward()) {
            LiveExtras liveExtras = source.extraResult.getValue();
            if (liveExtras != null) {
                text = liveExtras.getRewardText();
            } else {
                text = null;
            }
            // A missing or empty text, like a failed check, leaves the previous value in place.
            // For example, a status change from on air to another state keeps the last text, and
            // only clearRewardText sets null.
            if (text == null || text.length() == 0) {
                return;
            }
            mediator.setValue(text);
        }
    }

    private final boolean canShowReward() {
        CalreDexSessionStatus calreDexSessionStatus = this.liveStatus.getValue();
        // All conditions must hold: the reward feature is enabled, the user is logged in, extras
        // are present, and the status is on air or temporary. A null status fails the last
        // condition.
        if (CalreDexViewerSdkUiConfigsManager.INSTANCE.isDurationRewardEnable() && CalreDexViewerSdkConfigsManager.INSTANCE.isNaverLoggedIn() && this.extraResult.getValue() != null && ((calreDexSessionStatus != null && calreDexSessionStatus.isOnAir()) || (calreDexSessionStatus != null && calreDexSessionStatus.isTemporary()))) {
            return true;
        }
        return false;
    }

    @NotNull
    public final LiveData<String> getRewardText() {
        return this.rewardText;
    }

    /** = {@link #getRewardText()}, the name the live chat view model reads. */
    @NotNull
    public final LiveData<String> getText() {
        return getRewardText();
    }

    /** = {@link #clearRewardText()}: a page left behind forgets its reward text. */
    public final void reset() {
        clearRewardText();
    }

    public final void clearRewardText() {
        // setValue must run on the main thread. The null passes through distinctUntilChanged, so
        // observers see the text go away unless it was already null.
        this.rewardTextMediator.setValue(null);
    }
}
