/*
 * Models the app's lifecycle state as seen through ActivityLifecycleTracker and lets callers query
 * it or subscribe to it. Each constant carries a mutable released flag, and a STOPPED or DESTROYED
 * state counts as pending until that flag is set. The static methods forward to Companion, which
 * reads the tracker's current or per-class state or subscribes to its RxJava streams.
 * Subscriptions are returned as a Runnable wrapping the Disposable.
 */
package app.media;

import app.media.ActivityLifecycleTracker.ActivityInfo;
import app.util.DisposableRunnable;
import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public enum PlayerState {
    CREATED,
    STARTED,
    STOPPED,
    DESTROYED;
    
    /**
     * Enum constants are singletons, so this flag is shared by every holder of a given state;
     * setting it on STOPPED changes it for all references to STOPPED.
     */
    private boolean released;

    public static final PlayerState.Companion companion = new PlayerState.Companion();

    public final boolean getReleased() {
        return this.released;
    }

    public final void setReleased(boolean value) {
        this.released = value;
    }

    /**
     * CREATED and STARTED are alive, while STOPPED and DESTROYED are not, whatever released holds.
     */
    public final boolean isAlive() {
        switch (this) {
            case CREATED:
            case STARTED:
                return true;
            default:
                return false;
        }
    }

    /** The app is in the foreground: an activity is started. */
    public final boolean isForeground() {
        return this == STARTED;
    }

    /** The app went to the background: its activities are stopped. */
    public final boolean isBackground() {
        return this == STOPPED;
    }

    /**
     * True only for STOPPED while released is still false; for example, after setReleased(true) on
     * STOPPED this returns false.
     */
    public final boolean isStoppedPending() {
        switch (this) {
            case STOPPED:
                return !this.released;
            default:
                return false;
        }
    }
    
    /**
     * Same rule as isStoppedPending, applied to DESTROYED.
     */
    public final boolean isDestroyedPending() {
        switch (this) {
            case DESTROYED:
                return !this.released;
            default:
                return false;
        }
    }

    public static @NotNull PlayerState fromClass(@NotNull Class<?> clazz) {
        return PlayerState.companion.fromClass(clazz);
    }

    public static @NotNull Runnable observeClass(@NotNull Class<?> clazz, @NotNull Function1<? super PlayerState, Unit> observer) {
        return PlayerState.companion.observeClass(clazz, observer);
    }

    public static @NotNull Runnable observe(@NotNull Function1<? super PlayerState, Unit> observer) {
        return PlayerState.companion.observe(observer);
    }

    public static final class Companion {
        private Companion() {
        }

        @JvmStatic
        @NotNull public final PlayerState fromClass(@NotNull Class<?> clazz) {
            // Reports the state the tracker holds for activities of the given class.
            return ActivityLifecycleTracker.INSTANCE.getStateOf(clazz);
        }

        @NotNull public final PlayerState current() {
            return ActivityLifecycleTracker.INSTANCE.getCurrentState();
        }

        @JvmStatic
        public final @NotNull Runnable observeClass(@NotNull Class<?> clazz, @NotNull final Function1<? super PlayerState, Unit> observer) {
            // An activity event passes the filter only if its referenced activity is an instance
            // of clazz, and a null from get() fails isInstance, so those events are dropped; the
            // observer receives the state of each event that passes.
            io.reactivex.disposables.Disposable disposable = ActivityLifecycleTracker.INSTANCE.getActivityEvents()
                    .filter(new io.reactivex.functions.Predicate<ActivityInfo>() {
                        @Override
                        public final boolean test(@NotNull ActivityInfo it) {
                            return clazz.isInstance(it.getActivityRef().get());
                        }
                    })
                    .subscribe(new io.reactivex.functions.Consumer<ActivityInfo>() {
                        @Override
                        public final void accept(ActivityInfo info) {
                            observer.invoke(info.getState());
                        }
                    });

            // The disposable is not kept anywhere else, so this Runnable is the caller's only
            // handle on the subscription.
            return new DisposableRunnable(disposable);
        }

        @JvmStatic
        public final @NotNull Runnable observe(@NotNull final Function1<? super PlayerState, Unit> observer) {
            // Unlike observeClass, every lifecycle change reaches the observer without filtering.
            io.reactivex.disposables.Disposable disposable = ActivityLifecycleTracker.INSTANCE.getLifecycleChanges().subscribe(new io.reactivex.functions.Consumer<PlayerState>() {
                @Override
                public final void accept(PlayerState it) {
                    Function1<? super PlayerState, Unit> o = observer;
                    o.invoke(it);
                }
            });

            return new DisposableRunnable(disposable);
        }
    }
}
