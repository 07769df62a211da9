/*
 * Derives a one-shot nudge visibility signal from an integer LiveData. A mediator turns true the
 * first time the source's current value is 0, then turns false once the view reports the nudge
 * shown through setNudgeVisible(true). visibleDistinct drops repeats of the mediator's value. The
 * nudgeShown flag blocks further shows until resetNudgeShown is called. requestFinish emits a
 * separate finish event. All writes use setValue, so every call must come from the main thread.
 */
package app.solrera.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 넛지 표시/숨김과 종료 이벤트를 관리하는 클래스
 * <p>
 * nudgeVisibility 값이 0 이 되면 한 번만 넛지를 표시한다.
 */
public final class NudgeViewModel {

    @NotNull
    private final LiveData<Integer> nudgeVisibility;

    @NotNull
    private final MutableLiveData<Boolean> visibilityState;

    @NotNull
    private final LiveData<Boolean> visible;

    @NotNull
    private final MediatorLiveData<Boolean> visibleMediator;

    @NotNull
    private final LiveData<Boolean> visibleDistinct;

    @NotNull
    private final MutableLiveData<Unit> finishTrigger;

    @NotNull
    private final LiveData<Unit> finishEvent;

    /**
     * Set on the first show. Without it, every later 0 from the source would show the nudge again.
     */
    private boolean nudgeShown;

    public NudgeViewModel(@NotNull LiveData<Integer> nudgeVisibility) {
        Intrinsics.checkNotNullParameter(nudgeVisibility, "nudgeVisibility");
        this.nudgeVisibility = nudgeVisibility;
        MutableLiveData<Boolean> visibilityStateData = new MutableLiveData<>();
        this.visibilityState = visibilityStateData;
        // visible only emits when the reported state actually changes, so repeated
        // setNudgeVisible(true) calls do not re-trigger the mediator.
        LiveData liveDataA = Transformations.distinctUntilChanged(visibilityStateData);
        Intrinsics.checkNotNullExpressionValue(liveDataA, "distinctUntilChanged(this)");
        this.visible = liveDataA;
        MediatorLiveData<Boolean> mediator = new MediatorLiveData<>();
        this.visibleMediator = mediator;
        LiveData liveDataA2 = Transformations.distinctUntilChanged(mediator);
        Intrinsics.checkNotNullExpressionValue(liveDataA2, "distinctUntilChanged(this)");
        this.visibleDistinct = liveDataA2;
        MutableLiveData<Unit> finishTriggerData = new MutableLiveData<>();
        this.finishTrigger = finishTriggerData;
        // finishEvent is the same object as finishTrigger, exposed only as read-only LiveData.
        this.finishEvent = finishTriggerData;
        // Must run after all fields are assigned, because the sources it registers are those
        // fields.
        observeSources();
    }

    private final void observeSources() {
        MediatorLiveData<Boolean> mediator = this.visibleMediator;
        NudgeViewModel nudgeViewModel = this;
        // Mediator sources are observed only while the mediator has an active observer, for
        // example through visibleDistinct. Until then, neither callback runs.
        mediator.addSource(this.nudgeVisibility, integer -> onNudgeVisibilityChanged(nudgeViewModel, integer));
        mediator.addSource(this.visible, b -> onVisibleChanged(nudgeViewModel, b));
    }

    private static final void onNudgeVisibilityChanged(NudgeViewModel nudgeViewModel, Integer integer) {
        Intrinsics.checkNotNullParameter(nudgeViewModel, "this$0");
        boolean shouldShow = true;
        Integer value = nudgeViewModel.nudgeVisibility.getValue();
        // This reads the source's current value, not the callback argument. Trace: a value of 0
        // with nudgeShown false sets nudgeShown and the mediator to true, while 3, null or an
        // earlier show change nothing.
        if ((value == null || value.intValue() != 0 ? 0 : 1) == 0 || nudgeViewModel.nudgeShown) {
            shouldShow = false;
        } else {
            nudgeViewModel.nudgeShown = true;
        }
        if (shouldShow) {
            nudgeViewModel.postVisible(true);
        }
    }

    private static final void onVisibleChanged(NudgeViewModel nudgeViewModel, Boolean bool) {
        Intrinsics.checkNotNullParameter(nudgeViewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // Trace: the mediator is true, then setNudgeVisible(true) makes visible emit true and the
        // mediator becomes false. A false report changes nothing.
        if (bool.booleanValue()) {
            nudgeViewModel.postVisible(false);
        }
    }

    public final void setNudgeVisible(boolean visible) {
        setVisibilityState(visible);
    }

    private final void setVisibilityState(boolean visible) {
        this.visibilityState.setValue(Boolean.valueOf(visible));
    }

    private final void postVisible(boolean visible) {
        this.visibleMediator.setValue(Boolean.valueOf(visible));
    }

    public final void resetNudgeShown() {
        // Allows the next 0 from the source to show the nudge once more.
        this.nudgeShown = false;
    }

    @NotNull
    public final LiveData<Unit> getFinishEvent() {
        return this.finishEvent;
    }

    @NotNull
    public final LiveData<Boolean> getVisible() {
        return this.visible;
    }

    @NotNull
    public final LiveData<Boolean> getVisibleDistinct() {
        return this.visibleDistinct;
    }

    public final void requestFinish() {
        // Each call sets Unit again, and LiveData re-delivers the last value to newly active
        // observers, so a late observer also receives it.
        this.finishTrigger.setValue(Unit.INSTANCE);
    }
}
