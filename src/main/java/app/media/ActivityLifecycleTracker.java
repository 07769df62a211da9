/*
 * Tracks every activity in the app through Application lifecycle callbacks and reduces them to one
 * app-wide PlayerState. Created, started, stopped and destroyed callbacks update a per-activity
 * ActivityInfo kept in a static list. Each update goes through updateState, which first emits that
 * entry on the activity event stream, then recomputes the aggregate state and publishes it only
 * when it changes. Paused, resumed and save-state callbacks only log or do nothing. Other code
 * reads the aggregate through getCurrentState, subscribes to the lifecycle subject, or asks for
 * the state of one activity class with getStateOf.
 */
package app.media;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @NotNull
    public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

    @NotNull public static final String TAG = "LifecycleObserver";
    /**
     * Insertion-ordered list of tracked activities, shared by all lookups and by the aggregate
     * count; entries are added on create and removed on destroy.
     */
    private static final List<ActivityInfo> activityInfos = new ArrayList<>();

    /**
     * Starts at DESTROYED so a new subscriber always receives a value; it also holds the last
     * published aggregate used by the change check in updateState.
     */
    @NotNull
    private static final BehaviorSubject<PlayerState> lifecycleSubject =
            BehaviorSubject.createDefault(PlayerState.DESTROYED);

    /**
     * Emits the entry of each create, start, stop or destroy callback for a tracked activity, with
     * no replay to late subscribers.
     */
    @NotNull
    private static final PublishSubject<ActivityInfo> activitySubject = PublishSubject.create();

    public static final class ActivityInfo {

        @NotNull
        private final WeakReference<Activity> activityRef;

        @NotNull
        private PlayerState state;

        public ActivityInfo(@NotNull Activity activity) {
            activityRef = new WeakReference<>(activity);
            state = PlayerState.CREATED;
        }

        @NotNull
        public WeakReference<Activity> getActivityRef() {
            return activityRef;
        }

        @NotNull
        public PlayerState getState() {
            return state;
        }

        public void setState(@NotNull PlayerState state) {
            this.state = state;
        }
    }

    private ActivityLifecycleTracker() {}

    /**
     * Returns the first entry whose referent equals the given activity, or null for a null
     * activity or when no entry matches.
     */
    @Nullable
    private ActivityInfo findInfo(Activity activity) {

        if (activity == null) {
            return null;
        }

        for (ActivityInfo activityInfo : activityInfos) {
            if (Intrinsics.areEqual(activityInfo.getActivityRef().get(), activity)) {
                return activityInfo;
            }
        }

        return null;
    }

    /**
     * Returns the first entry in insertion order whose activity is an instance of the class,
     * subclasses included; cleared references never match because isInstance(null) is false.
     */
    @Nullable
    private ActivityInfo findInfoByClass(Class<?> clazz) {
        for (ActivityInfo it : activityInfos) {
            if (clazz.isInstance(it.getActivityRef().get())) {
                return it;
            }
        }

        return null;
    }

    /**
     * Emits the changed entry first, then counts tracked entries per state, and DESTROYED entries
     * add to no counter. Example: an activity being destroyed is still in the list here, so the
     * list is not empty but all counters are zero and the final else yields DESTROYED; with one
     * STARTED and one STOPPED entry the result is STARTED.
     */
    private void updateState(ActivityInfo info, boolean configChanging) {

        activitySubject.onNext(info);

        PlayerState state;

        int created = 0;
        int started = 0;
        int stopped = 0;

        for (ActivityInfo activityInfo : activityInfos) {
            switch (activityInfo.getState()) {
                case CREATED:
                    created ++;
                    break;

                case STARTED:
                    started ++;
                    break;

                case STOPPED:
                    stopped ++;
                    break;
            }
        }

        // The app-wide state is the most active state among all tracked activities.
        if (activityInfos.isEmpty()) {
            state = PlayerState.DESTROYED;

        } else if (started > 0) {
            state = PlayerState.STARTED;

        } else if (created > 0) {
            state = PlayerState.CREATED;

        } else if (stopped > 0) {
            state = PlayerState.STOPPED;

        } else {
            state = PlayerState.DESTROYED;
        }

        // PlayerState is an enum, so this flag lives on the shared constant and is seen by everyone
        // holding it.
        state.setReleased(configChanging);

        // The released flag above is set even when the state is unchanged, but only a real change
        // is logged and published, so subscribers never get the same state twice in a row.
        if (state == lifecycleSubject.getValue()) {
            return;
        }

        Logger2.logDebug(TAG, "lifecycle=" + state);
        lifecycleSubject.onNext(state);
    }

    /**
     * Uses the first tracked activity of the class and falls back to DESTROYED when none is
     * tracked.
     */
    @NotNull
    public PlayerState getStateOf(@NotNull Class<?> clazz) {

        PlayerState state = null;

        ActivityInfo info = findInfoByClass(clazz);

        if (info != null) {
            state = info.getState();
        }

        if (state == null) {
            state = PlayerState.DESTROYED;
        }

        return state;
    }

    @NotNull
    public PublishSubject<ActivityInfo> getActivityEvents() {
        return activitySubject;
    }

    /**
     * The subject is created with a default, so the null fallback only covers the nullable getter.
     */
    @NotNull
    public PlayerState getCurrentState() {
        PlayerState state = lifecycleSubject.getValue();
        if (state == null) {
            state = PlayerState.DESTROYED;
        }

        return state;
    }

    @NotNull
    public BehaviorSubject<PlayerState> getLifecycleSubject() {
        return lifecycleSubject;
    }

    /**
     * skip(1) drops the value the BehaviorSubject replays on subscribe, so subscribers see only
     * later changes.
     */
    @NotNull
    public Observable<PlayerState> getLifecycleChanges() {
        return lifecycleSubject.skip(1);
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {}

    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {

        Logger2.log(
                TAG,
                "onActivityCreated : " + activity.getLocalClassName() + " " + activity.isChangingConfigurations());

        // A new entry is appended on every create callback, including recreation after a
        // configuration change; the old instance's entry is removed in its own destroy callback.
        ActivityInfo info = new ActivityInfo(activity);
        info.setState(PlayerState.CREATED);
        activityInfos.add(info);

        updateState(info, activity.isChangingConfigurations());
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {

        Logger2.log(
                TAG,
                "onActivityDestroyed : " + activity.getLocalClassName() + " " + activity.isChangingConfigurations());

        // The entry is marked DESTROYED and passed through updateState before it is removed, so
        // event subscribers still receive it and it counts toward no state in the aggregate.
        ActivityInfo info = findInfo(activity);
        if (info != null) {
            info.setState(PlayerState.DESTROYED);
            updateState(info, activity.isChangingConfigurations());
            // Stop tracking the destroyed activity.
            CollectionsKt.removeAll(activityInfos, new ActivityMatcher(info));
        }

        // Runs on every destroy callback except a recreation on a configuration change;
        // disposeTagged itself acts only once no activity and no player remain.
        if (!activity.isChangingConfigurations()) {
            SubscriptionUtilsKt.disposeTagged("All activities are destroyed.");
        }
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        Logger2.log(
                TAG,
                "onActivityPaused : " + activity.getLocalClassName() + " " + activity.isChangingConfigurations());
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        Logger2.log(
                TAG,
                "onActivityResumed : " + activity.getLocalClassName() + " " + activity.isChangingConfigurations());
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {

        Logger2.log(
                TAG,
                "onActivityStarted : " + activity.getLocalClassName() + " " + activity.isChangingConfigurations());

        // An activity with no entry from onActivityCreated is ignored here, and the stop and
        // destroy callbacks do the same.
        ActivityInfo info = findInfo(activity);

        if (info != null) {
            info.setState(PlayerState.STARTED);
            updateState(info, activity.isChangingConfigurations());
        }
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {

        Logger2.log(
                TAG,
                "onActivityStopped : " + activity.getLocalClassName() + " " + activity.isChangingConfigurations());

        ActivityInfo info = findInfo(activity);

        if (info != null) {
            info.setState(PlayerState.STOPPED);
            updateState(info, activity.isChangingConfigurations());
        }
    }
}
